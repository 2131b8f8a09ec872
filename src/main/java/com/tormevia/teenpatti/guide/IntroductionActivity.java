/*
 * Shows the two-part introduction text in justified text views, picking Hindi or English strings
 * from AppHelper.isHindi, and adds an AdMob banner built in code. onCreate sets up the toolbar,
 * the text and the banner request. Each onResume then reads FastSave flags to decide whether to
 * hide the ad layout, leave it as it is, or pass the screen to TormeviaClass.DoConsentProcess. The
 * static intro_activity field gives that consent call the current screen and is cleared on destroy
 * only by the instance that set it.
 */
package com.tormevia.teenpatti.guide;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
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

public class IntroductionActivity extends AppCompatActivity {

    private Typeface main_txt_font;
    JustifiedTextView intro1_text, intro2_text;
    ActionBar actionBar;
    private TextView txt_actionTitle;
    public static Activity intro_activity;
    public RelativeLayout fb_ad_layout;
    public LinearLayout mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // The static reference is handed to TormeviaClass.DoConsentProcess in AdMobConsent, so it
        // must be set before onResume runs.
        intro_activity = IntroductionActivity.this;
        setupActionbar();
        setview();

        // adMobView must be a RelativeLayout in activity_intro or the cast below throws; the
        // banner takes its unit id from TormeviaStartActivity.BANNER.
        View adMobView = findViewById(R.id.adMobView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(TormeviaStartActivity.BANNER);
        ((RelativeLayout)adMobView).addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // The request is always built but is sent only when TormeviaClass.CanRequestAds() returns
        // true; otherwise the banner stays in the layout without content.
        if (TormeviaClass.CanRequestAds()) {
            adView.loadAd(adRequest);
        }
    }
    /**
     * Both views share one Typeface loaded from AppHelper.main_txt_path, and a missing asset makes
     * createFromAsset throw. The language flag is read only here, so a later change to
     * AppHelper.isHindi shows only after the activity is created again.
     */
    private void setview() {
        intro1_text = findViewById(R.id.intro1_text);
        intro2_text = findViewById(R.id.intro2_text);
        main_txt_font = Typeface.createFromAsset(getAssets(), AppHelper.main_txt_path);
        intro1_text.setTypeface(main_txt_font);
        intro2_text.setTypeface(main_txt_font);
        if (AppHelper.isHindi)
        {
            intro1_text.setText(getResources().getString(R.string.intro_1_hindi));
            intro2_text.setText(getResources().getString(R.string.intro_2_hindi));
        }
        else
        {
            intro1_text.setText(getResources().getString(R.string.intro_1));
            intro2_text.setText(getResources().getString(R.string.intro_2));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow goes through onBackPressed so it closes the screen the same way
        // the back key does; every item still falls through to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupActionbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText("Introduction");
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The built-in title is hidden because toolbar_title already shows the fixed text set
        // above.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            AdMobConsent();
        }
        catch (Exception e)
        {
        }
    }
    /**
     * Every stored flag defaults to false when it is missing. Remove-ads or no connection hides
     * ad_layout at once. Otherwise a non-EEA user, or an EEA user whose consent flag is set, goes
     * to FBAdsProcess. For example, EEA true with consent false calls DoConsentProcess on every
     * resume until ADS_CONSENT_SET_KEY reads true.
     */
    private void AdMobConsent() {
        boolean isRemoveAds = FastSave.getInstance().getBoolean(TormeViaHelper.REMOVE_ADS_KEY, false);
        if (isRemoveAds){
            fb_ad_layout=findViewById(R.id.ad_layout);
            fb_ad_layout.setVisibility(View.GONE);
        }
        else {
            if (!TormeviaClass.isOnline(IntroductionActivity.this)) {
                fb_ad_layout=findViewById(R.id.ad_layout);
                fb_ad_layout.setVisibility(View.GONE);
            } else {
                boolean isEEA = FastSave.getInstance().getBoolean(TormeViaHelper.EEA_USER_KEY, false);
                if (!isEEA) {
                    //do non eea process
                    FBAdsProcess();
                } else {
                    boolean isAdsSet = FastSave.getInstance().getBoolean(TormeViaHelper.ADS_CONSENT_SET_KEY, false);
                    if (isAdsSet) {
                        FBAdsProcess();
                    } else {
                        TormeviaClass.DoConsentProcess(IntroductionActivity.this, intro_activity);
                    }
                }
            }
        }
    }

    /**
     * When the Play Store flag is true, ad_layout keeps its current visibility. In every other
     * case it is hidden, including when the flag was never stored.
     */
    private void FBAdsProcess() {
        boolean isGooglePlayStore = FastSave.getInstance().getBoolean(TormeViaHelper.GOOGLE_PLAY_STORE_USER_KEY, false);
        if (isGooglePlayStore) {
            return;
        }
        fb_ad_layout=findViewById(R.id.ad_layout);
        fb_ad_layout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This compares before clearing so that an instance created later keeps its own reference.
        if (intro_activity == this) {
            intro_activity = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    public void BackScreen(){
        finish();
    }
}
