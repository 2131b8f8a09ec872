/*
 * The home screen offers two entries, an introduction and how to play, with labels in Hindi or
 * English depending on AppHelper.isHindi. Each tap stores its destination in action_name. If the
 * REMOVE_ADS flag in FastSave is set, the tap opens the destination directly. Otherwise it goes
 * through ShowInterstitialAd, which records AD_ID and shows the interstitial when one is loaded.
 * The interstitial's onAdClosed reads AD_ID to open the matching screen. The banner and the
 * interstitial are created in onCreate but request ads only when TormeviaClass.CanRequestAds()
 * returns true.
 */
package com.tormevia.teenpatti.guide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tormevia.teenpatti.guide.classes.AppHelper;

public class HomeActivity extends AppCompatActivity {
    private Typeface roboto_font_type;
    /**
     * Public static handle to the live instance, readable from other classes while this screen
     * exists.
     */
    public static Activity home_activity;
    RelativeLayout intro_layout,play_layout;
    TextView intro_toggle,play_toggle;

    private TextView txt_actionTitle;
    Toolbar toolbar;
    ActionBar actionBar;
    //Reklama
    private InterstitialAd mInterstitialAd;

    /**
     * Action keys compared with equalsIgnoreCase in ShowInterstitialAd; action_name starts as BACK
     * and is overwritten by each tap before that method runs.
     */
    String BACK ="back";
    String INTRO ="intro";
    String PLAY ="play";
    String action_name = BACK;
    // Native Ad
    LayoutInflater fb_inflater;
    LinearLayout fb_ad_layout,fb_adView,adChoicesContainer;
    /**
     * Destination for onAdClosed: 0 opens the introduction, 1 opens the play screen. It is set
     * just before show(), and it holds 0 until the first tap.
     */
    private int AD_ID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Static reference to this activity; onDestroy clears it.
        home_activity = this;

        setupActionbar();

        intro_layout =  findViewById(R.id.intro_layout);
        play_layout =  findViewById(R.id.play_layout);
        play_toggle = findViewById(R.id.play_toggle);
        intro_toggle = findViewById(R.id.intro_toggle);

        // One typeface loaded from the asset path in AppHelper is shared by both toggle labels.
        roboto_font_type = Typeface.createFromAsset(getAssets(), AppHelper.main_txt_path);
        intro_toggle.setTypeface(roboto_font_type);
        play_toggle.setTypeface(roboto_font_type);

        if(AppHelper.isHindi)
        {
            intro_toggle.setText("परिचय");
            play_toggle.setText(" तीन पत्ती कैसे खेलें?");
        } else {
            intro_toggle.setText("Introduction");
            play_toggle.setText("How to Play Teenpatti?");
        }

        intro_layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                action_name = INTRO;
                // The flag is read on every tap, so a value saved after this screen opened still
                // applies; when it was never saved it counts as false and the ad path runs.
                boolean is_ad_free = FastSave.getInstance().getBoolean("REMOVE_ADS",false);
                if(!is_ad_free) {
                    ShowInterstitialAd();
                }
                else  {
                    IntroductionScreen();
                }

            }
        });
        play_layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                action_name = PLAY;

                boolean is_ad_free = FastSave.getInstance().getBoolean("REMOVE_ADS",false);
                if(!is_ad_free) {
                    ShowInterstitialAd();
                }
                else  {
                    PlayScreen();
                }
            }
        });

        // Banner AdMob Code
        View adLayout = findViewById(R.id.adMobView);
        AdView adMobView = new AdView(this);
        adMobView.setAdSize(AdSize.BANNER);
        adMobView.setAdUnitId(TormeviaStartActivity.BANNER);
        ((RelativeLayout)adLayout).addView(adMobView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner view is always added to the layout, but it requests an ad only when
        // CanRequestAds allows it; otherwise it stays empty.
        if (TormeviaClass.CanRequestAds()) {
            adMobView.loadAd(adRequest);
        }
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(TormeviaStartActivity.INTERSTITIAL);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                // Any AD_ID other than 0 or 1 opens nothing after the ad closes.
                if(AD_ID == 0){
                    IntroductionScreen();
                } else if(AD_ID == 1){
                    PlayScreen();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        AdRequest adRequest2 = new AdRequest.Builder().build();
        // When no request is made, isLoaded stays false, so ShowInterstitialAd falls back to
        // opening the destination directly.
        if (TormeviaClass.CanRequestAds()) {
            mInterstitialAd.loadAd(adRequest2);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupActionbar is routed through onBackPressed, so it follows
        // the same ad-free check as the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupActionbar() {
        toolbar =  findViewById(R.id.toolbar_actionbar);
        txt_actionTitle =  findViewById(R.id.toolbar_title);
        txt_actionTitle.setText("Guide for Teenpatti");
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The built-in title is hidden because the text is shown in the custom toolbar_title view
        // set above.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older instance being destroyed from clearing a newer
        // instance's reference.
        if (home_activity == this) {
            home_activity = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        action_name = BACK;
        boolean is_ad_free = FastSave.getInstance().getBoolean("REMOVE_ADS",false);
        if(!is_ad_free) {
            ShowInterstitialAd();
        }
        else  {
            BackScreen();
        }
    }

    // Show the interstitial if loaded, otherwise go straight to the chosen screen
    public void ShowInterstitialAd(){
        // BACK finishes without an ad. For INTRO or PLAY, AD_ID is set first and the ad is shown
        // only if loaded; for example, tapping Play with no loaded ad sets AD_ID to 1 and opens
        // the play screen at once.
        if(action_name.equalsIgnoreCase(BACK)) {
            BackScreen();
        }
        else if(action_name.equalsIgnoreCase(INTRO)) {
            AD_ID = 0;
            if (mInterstitialAd.isLoaded()) {
                // Navigation is deferred until the listener's onAdClosed fires.
                mInterstitialAd.show();
            } else {
                IntroductionScreen();
            }
        } else if(action_name.equalsIgnoreCase(PLAY)){
            AD_ID = 1;
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                PlayScreen();
            }
        }
    }

    public void BackScreen(){
        finish();
    }
    public void IntroductionScreen(){
        Intent i = new Intent(HomeActivity.this,IntroductionActivity.class);
        startActivity(i);
    }
    public void PlayScreen(){
        Intent i = new Intent(HomeActivity.this,TormeViaPlayActivity.class);
        startActivity(i);
    }
}
