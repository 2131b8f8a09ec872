/*
 * Shows a reference screen of six hand ranks, each a bold title over justified body text, in Hindi
 * or English depending on AppHelper.isHindi as it stands when onCreate runs. onCreate stores the
 * static instance reference, builds the toolbar, fills the texts, then adds a banner ad view that
 * loads only when TormeviaClass.CanRequestAds() allows. Each onResume runs AdMobConsent, which
 * reads FastSave flags and the network state to either hide the ad layout or hand off to
 * TormeviaClass.DoConsentProcess. The language is read only during creation, so changing the flag
 * later does not redraw an open screen.
 */
package com.tormevia.teenpatti.guide;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tormevia.teenpatti.guide.classes.AppHelper;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

public class RankingActivity extends AppCompatActivity{

    /**
     * Static reference to the latest instance, passed to the consent process as the Activity; it is
     * cleared when that instance is destroyed.
     */
    public static Activity ranking_activity;

    /**
     * Body texts are JustifiedTextView so paragraphs render justified, while titles are plain
     * TextViews; all fourteen are bound and filled in setview and used nowhere else.
     */
    JustifiedTextView more_txt,high_c_text,trio_txt,s_run_text,n_run_text,color_text,pair_text,rank_txt;
    TextView trio_title,s_run_title,n_run_title,color_title,pair_title,high_c_title;

    ActionBar actionBar;
    private TextView txt_actionTitle;
    /**
     * Both fonts come from the app's assets in setview: the body font from the path held in
     * AppHelper, the bold title font from a fixed file name.
     */
    private Typeface main_txt_font,title_txt_bold;

    /**
     * Looked up again on each path that hides it, so it stays null until one of those paths has
     * run.
     */
    public RelativeLayout fb_ad_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);

        // Set before setup so that onResume, which always follows onCreate, hands the consent
        // process this instance.
        ranking_activity = this;

        setupActionbar();

        setview();

        // The banner is created in code and added to the adMobView container whether or not a
        // request is sent afterwards.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        // Reuses the banner unit id from TormeviaStartActivity so both screens report under one ad
        // unit.
        adView.setAdUnitId(TormeviaStartActivity.BANNER);

        RelativeLayout adContainer = findViewById(R.id.adMobView);
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The request is always built, but it is sent only when CanRequestAds returns true.
        if (TormeviaClass.CanRequestAds()) {
            adView.loadAd(adRequest);
        }

    }

    /**
     * Binding has to come first because the font and text steps below use the fields it sets.
     */
    private void setview(){

        rank_txt = findViewById(R.id.rank_txt);
        more_txt = findViewById(R.id.more_text);

        trio_title = findViewById(R.id.trio_title);
        trio_txt = findViewById(R.id.trio_txt);

        s_run_text = findViewById(R.id.s_run_text);
        s_run_title = findViewById(R.id.s_run_title);

        n_run_text = findViewById(R.id.n_run_text);
        n_run_title = findViewById(R.id.n_run_title);

        color_title = findViewById(R.id.color_title);
        color_text = findViewById(R.id.color_text);

        pair_title = findViewById(R.id.pair_title);
        pair_text = findViewById(R.id.pair_text);

        high_c_text = findViewById(R.id.high_c_text);
        high_c_title = findViewById(R.id.high_c_title);

        // If either asset file is missing, createFromAsset throws and onCreate fails.
        main_txt_font = Typeface.createFromAsset(getAssets(), AppHelper.main_txt_path);
        title_txt_bold = Typeface.createFromAsset(getAssets(), "CALIBRIB.TTF");

        trio_title.setTypeface(title_txt_bold);
        trio_txt.setTypeface(main_txt_font);

        s_run_text.setTypeface(main_txt_font);
        s_run_title.setTypeface(title_txt_bold);

        n_run_text.setTypeface(main_txt_font);
        n_run_title.setTypeface(title_txt_bold);

        color_title.setTypeface(title_txt_bold);
        color_text.setTypeface(main_txt_font);

        pair_title.setTypeface(title_txt_bold);
        pair_text.setTypeface(main_txt_font);

        high_c_text.setTypeface(main_txt_font);
        high_c_title.setTypeface(title_txt_bold);

        rank_txt.setTypeface(main_txt_font);
        more_txt.setTypeface(main_txt_font);

        // Bodies come from string resources, with a _hindi suffix in this branch, while titles are
        // literals written in each branch; both branches set the same fourteen views, so a new
        // hand rank needs entries in both.
        if (AppHelper.isHindi){

            rank_txt.setText(getResources().getString(R.string.rank_txt_hindi));
            more_txt.setText(getResources().getString(R.string.more_rank_txt_hindi));

            trio_txt.setText(getResources().getString(R.string.trio_txt_hindi));
            trio_title.setText("तिकड़ी");

            s_run_text.setText(getResources().getString(R.string.s_run_txt_hindi));
            s_run_title.setText("सीधी दौड़");

            n_run_text.setText(getResources().getString(R.string.n_run_txt_hindi));
            n_run_title.setText("सामान्य रन");

            color_title.setText("रंग");
            color_text.setText(getResources().getString(R.string.color_txt_hindi));

            pair_title.setText("जोड़ा");
            pair_text.setText(getResources().getString(R.string.pair_txt_hindi));

            high_c_title.setText("हाई कार्ड");
            high_c_text.setText(getResources().getString(R.string.high_c_hindi));


        }else {

            rank_txt.setText(getResources().getString(R.string.rank_txt));
            more_txt.setText(getResources().getString(R.string.more_rank_txt));

            trio_txt.setText(getResources().getString(R.string.trio_txt));
            trio_title.setText("Trio");

            s_run_text.setText(getResources().getString(R.string.s_run_txt));
            s_run_title.setText("Straight run");

            n_run_text.setText(getResources().getString(R.string.n_run_txt));
            n_run_title.setText("Normal run");

            color_title.setText("Colour");
            color_text.setText(getResources().getString(R.string.color_txt));

            pair_title.setText("Pair");
            pair_text.setText(getResources().getString(R.string.pair_txt));

            high_c_title.setText("High card");
            high_c_text.setText(getResources().getString(R.string.high_c_txt));

        }

    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and is handled as a back press; the
     * superclass call still runs afterwards and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {

            onBackPressed();

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The title is shown through the custom toolbar_title view in fixed English even in Hindi
     * mode, and the built-in title is turned off so only that view's text appears.
     */
    private void setupActionbar() {

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText("The ranking of hands");
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Consent and ad visibility are rechecked every time the screen returns to the foreground.
        AdMobConsent();
    }

    /**
     * Checks run in this order: REMOVE_ADS hides the ad layout; otherwise no network hides it;
     * otherwise a non-EEA user, or an EEA user with ADS_CONSENT_SET, goes to FBAdsProcess; only an
     * EEA user without stored consent reaches DoConsentProcess. Every flag defaults to false, so a
     * fresh install that is online counts as non-EEA and goes straight to FBAdsProcess.
     */
    private void AdMobConsent(){

        if (FastSave.getInstance().getBoolean("REMOVE_ADS",false)) {

            fb_ad_layout = findViewById(R.id.ad_layout);
            fb_ad_layout.setVisibility(View.GONE);

        } else {

            if (!TormeviaClass.isOnline(this)) {

                fb_ad_layout = findViewById(R.id.ad_layout);
                fb_ad_layout.setVisibility(View.GONE);

            } else {

                if (!FastSave.getInstance().getBoolean("EEA_USER", false)) {

                    FBAdsProcess();

                } else {

                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {

                        FBAdsProcess();

                    } else {

                        // Passes this screen twice, once as the context and once through the
                        // static reference set in onCreate.
                        TormeviaClass.DoConsentProcess(RankingActivity.this,ranking_activity);

                    }

                }

            }

        }
    }

    /**
     * When GOOGLE_PLAY_STORE_USER_ONLY is true, the ad layout is left as it is; otherwise it is
     * hidden.
     */
    private void FBAdsProcess(){

        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {

            return;

        }

        fb_ad_layout = findViewById(R.id.ad_layout);
        fb_ad_layout.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If another instance has already replaced the reference, it is left in place.
        if (ranking_activity == this) {
            ranking_activity = null;
        }
    }

    /**
     * BackScreen is reached only when REMOVE_ADS is set.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {

            BackScreen();
        }

    }

    public void BackScreen(){

        finish();

    }

}
