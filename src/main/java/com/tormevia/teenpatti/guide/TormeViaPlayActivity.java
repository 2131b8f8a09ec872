/*
 * Shows the menu for the three how-to-play topics: hand ranking, betting and variations. A tap
 * either opens the topic at once or shows an interstitial ad first. AD_ID records which topic was
 * tapped so that the ad's close callback can open it. onCreate also adds a banner, and every
 * onResume calls TormeviaClass.DoConsentProcess with the static play_activity reference. That
 * reference is cleared on destroy only by the instance that set it.
 */
package com.tormevia.teenpatti.guide;

import android.app.Activity;
import android.content.Intent;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tormevia.teenpatti.guide.classes.AppHelper;

public class TormeViaPlayActivity extends AppCompatActivity {

    RelativeLayout ranking_layout, betting_layout, variation_layout;
    TextView ranking_toggle, betting_toggle, variation_toggle;
    LinearLayout fb_ad_layout;
    private Typeface roboto_font_type;
    ActionBar actionBar;
    public static Activity play_activity;
    private InterstitialAd mInterstitialAd;
    /**
     * 0 means ranking, 1 betting and 2 variations. It starts at 0, and onAdClosed opens nothing
     * for any other value.
     */
    private int AD_ID;
    private TextView txt_actionTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        play_activity = TormeViaPlayActivity.this;
        setupActionbar();

        ranking_layout = findViewById(R.id.ranking_layout);
        betting_layout = findViewById(R.id.betting_layout);
        variation_layout = findViewById(R.id.variation_layout);

        ranking_toggle = findViewById(R.id.ranking_toggle);
        betting_toggle = findViewById(R.id.betting_toggle);
        variation_toggle = findViewById(R.id.variation_toggle);

        roboto_font_type = Typeface.createFromAsset(getAssets(), AppHelper.main_txt_path);
        ranking_toggle.setTypeface(roboto_font_type);
        betting_toggle.setTypeface(roboto_font_type);
        variation_toggle.setTypeface(roboto_font_type);

        // Only the three toggle labels change with the language flag, and they are set once when
        // the activity is created.
        if (AppHelper.isHindi)
        {
            ranking_toggle.setText("हाथों की रैंकिंग");
            betting_toggle.setText("सट्टेबाजी प्रक्रिया");
            variation_toggle.setText("बदलाव");
        }
        else
        {
            ranking_toggle.setText("The Ranking Of Hands");
            betting_toggle.setText("The Betting Process");
            variation_toggle.setText("Variations");
        }

        ranking_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AD_ID is set before the loaded check so that onAdClosed knows the destination if
                // the ad shows. If no interstitial has loaded, the ranking screen opens directly.
                // The other two listeners follow the same pattern.
                AD_ID = 0;
                if (mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }
                else
                {
                    Intent ranking_intent = new Intent(TormeViaPlayActivity.this, RankingActivity.class);
                    startActivity(ranking_intent);
                }
            }
        });

        betting_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AD_ID = 1;
                if (mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }
                else
                {
                    Intent betting_intent = new Intent(TormeViaPlayActivity.this, TormeViaBettingActivity.class);
                    startActivity(betting_intent);
                }
            }
        });

        variation_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AD_ID = 2;
                if (mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }
                else
                {
                    Intent variation_intent = new Intent(TormeViaPlayActivity.this, VariationsActivity.class);
                    startActivity(variation_intent);
                }
            }
        });


        // The banner container must be a RelativeLayout; the banner is only requested when
        // CanRequestAds() returns true.
        View adMobView = findViewById(R.id.adMobView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(TormeviaStartActivity.BANNER);
        ((RelativeLayout)adMobView).addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        if (TormeviaClass.CanRequestAds()) {
            adView.loadAd(adRequest);
        }


        // The interstitial is created after the click listeners are attached but still inside
        // onCreate, so it already exists by the time any tap is handled.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(TormeviaStartActivity.INTERSTITIAL);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                // Closing the ad opens the tapped screen. For example, a tap on betting sets AD_ID
                // to 1, the ad shows, and closing it starts TormeViaBettingActivity.
                if(AD_ID == 0)
                {
                    Intent ranking_intent = new Intent(TormeViaPlayActivity.this, RankingActivity.class);
                    startActivity(ranking_intent);
                }
                else if(AD_ID == 1)
                {
                    Intent betting_intent = new Intent(TormeViaPlayActivity.this, TormeViaBettingActivity.class);
                    startActivity(betting_intent);
                }
                else if(AD_ID == 2)
                {
                    Intent variation_intent = new Intent(TormeViaPlayActivity.this, VariationsActivity.class);
                    startActivity(variation_intent);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });

        // Each onCreate makes exactly one interstitial request. If CanRequestAds() returns false,
        // isLoaded stays false and every tap navigates directly.
        AdRequest adRequest_full = new AdRequest.Builder().build();
        if (TormeviaClass.CanRequestAds()) {
            mInterstitialAd.loadAd(adRequest_full);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow reuses the back-press path, which finishes this screen.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupActionbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText("How to Play Teenpatti?");
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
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
     * Unlike the introduction screen, no stored flags are checked here, so the consent process
     * runs on every resume.
     */
    private void AdMobConsent() {
        TormeviaClass.DoConsentProcess(TormeViaPlayActivity.this, play_activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The comparison leaves a newer instance's reference in place.
        if (play_activity == this) {
            play_activity = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    private void BackScreen() {
        finish();
    }
}
