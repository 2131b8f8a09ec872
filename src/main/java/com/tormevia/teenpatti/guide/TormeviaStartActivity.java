/*
 * Runs the start screen, where the user picks English or Hindi, which sets the shared
 * AppHelper.isHindi flag that screens such as RankingActivity read while they build their text. A
 * tap on the start area goes to HomeActivity, first showing the interstitial if it has loaded, and
 * the interstitial's close callback carries on to the same screen. onCreate requests a banner and
 * one interstitial, both gated by TormeviaClass.CanRequestAds(). Each onResume hides the ad layout
 * for REMOVE_ADS users or when offline, and otherwise starts TormeviaClass.DoConsentProcess. The
 * back key opens an exit confirmation dialog instead of leaving at once.
 */
package com.tormevia.teenpatti.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tormevia.teenpatti.guide.classes.AppHelper;

import java.util.Calendar;

public class TormeviaStartActivity extends AppCompatActivity {

    private Switch tb_lang;
    RadioGroup radiolanguage;
    ImageView img_settings;
    Animation push_animation;
    RelativeLayout rl_start;
    /**
     * Set to this in setview and passed to the consent process; it is an instance field, so it
     * lives only as long as this activity object and needs no clearing.
     */
    Activity start_activity = null;

    /**
     * Public static so other screens, such as RankingActivity, use the same banner unit id.
     */
    public static String BANNER = "ca-app-pub-0000000000000000/0000000001";
    public static String INTERSTITIAL = "ca-app-pub-0000000000000000/0000000002";

    /**
     * Created in each onCreate; whether it has loaded decides what a tap on rl_start does.
     */
    InterstitialAd mInterstitialAd;
    RelativeLayout rel_native_ad,rel_dialog_native_ad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        setview();

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER);

        RelativeLayout adContainer = findViewById(R.id.adMobView);
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        if (TormeviaClass.CanRequestAds()) {
            adView.loadAd(adRequest);
        }

        // The interstitial is requested once per onCreate, unless CanRequestAds says no. A tap on
        // start shows it only if it has finished loading by then.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(INTERSTITIAL);

        // Only onAdClosed does any work; the load and failure callbacks just call the superclass,
        // so after a failed load isLoaded stays false and taps go straight to HomeActivity.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdClosed() {
                // Continue to the home screen once the interstitial is dismissed
                Intent intent = new Intent(TormeviaStartActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        AdRequest adRequest1 = new AdRequest.Builder().build();

        if (TormeviaClass.CanRequestAds()) {
            mInterstitialAd.loadAd(adRequest1);
        }

    }

    private void setview(){

        start_activity = this;

        img_settings = findViewById(R.id.img_settings);

        push_animation = AnimationUtils.loadAnimation(this,R.anim.viewpush);

        rl_start = findViewById(R.id.rl_start);

        radiolanguage = findViewById(R.id.radiolanguage);

        // A choice only updates the static flag; nothing on this screen is redrawn, and screens
        // created afterwards read the new value during their own setup.
        radiolanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the id of the selected RadioButton
                RadioButton rb = group.findViewById(checkedId);

                // checkedId is -1 when the group is cleared, and rb is null if the id is not
                // found; in both cases the flag keeps its old value. Only labels exactly equal to
                // English or Hindi change it, and any other label leaves it as it was.
                if ((null != rb && checkedId > -1)) {

                    if (rb.getText().equals("English")){

                        AppHelper.isHindi = false;

                    }else if (rb.getText().equals("Hindi")){

                        AppHelper.isHindi = true;

                    }
                }
            }
        });

        img_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The press animation plays on the icon while InfoActivity is started.
                v.startAnimation(push_animation);

                Intent intent = new Intent(TormeviaStartActivity.this,InfoActivity.class);
                startActivity(intent);

            }
        });

        rl_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the ad is shown, navigation waits for onAdClosed; otherwise the view
                // animates and HomeActivity starts at once. No new load is requested after a show.
                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();
                } else {

                    v.startAnimation(push_animation);

                    Intent intent = new Intent(TormeviaStartActivity.this, HomeActivity.class);
                    startActivity(intent);

                }
            }
        });

    }

    /**
     * Builds today's 10:00:00.000 in the default time zone and moves it one day ahead when the
     * current time is already past it. At 11:30 this gives 10:00 tomorrow; at 09:00, or exactly at
     * 10:00:00.000 where after is false, it stays 10:00 today.
     */
    public void MorningTask() {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 10);
        cal.set(Calendar.MINUTE, 00);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Calendar c = Calendar.getInstance();

        if (c.after(cal)) {
            cal.add(Calendar.DATE, 1);
        }
    }

    /**
     * Same rule as MorningTask but with an 18:00 target; at 19:00 this gives 18:00 tomorrow.
     */
    public void EveningTask() {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 18);
        cal.set(Calendar.MINUTE, 00);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Calendar c = Calendar.getInstance();

        if (c.after(cal)) {
            cal.add(Calendar.DATE, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AdMobConsent();
    }

    /**
     * Unlike RankingActivity, this has no EEA or stored-consent check, so every online resume
     * without REMOVE_ADS runs DoConsentProcess. REMOVE_ADS defaults to false, so a fresh install
     * that is online always reaches it.
     */
    private void AdMobConsent(){

        if (FastSave.getInstance().getBoolean("REMOVE_ADS",false)) {

            rel_native_ad = findViewById(R.id.ad_layout);
            rel_native_ad.setVisibility(View.GONE);

        } else {

            if (!TormeviaClass.isOnline(this)) {

                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);

            } else {

                TormeviaClass.DoConsentProcess(TormeviaStartActivity.this,start_activity);

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Back never leaves directly; the screen closes only through the dialog's Exit button.
     */
    @Override
    public void onBackPressed() {

        ExitDialog();

    }

    /**
     * Builds a new dialog on each back press, with a transparent style and no title bar, and sets
     * its fonts and labels in code over the dialog_exit layout.
     */
    public void ExitDialog(){
        final Dialog dialog = new Dialog(this, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);

        final Button dialog_conform_btn_yes = dialog.findViewById(R.id.dialog_conform_btn_yes);
        final Button dialog_conform_btn_no = dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView dialog_conform_txt_header = dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView dialog_conform_txt_message = dialog.findViewById(R.id.dialog_conform_txt_message);

        // The font path comes from TormeViaHelper rather than AppHelper; a missing asset makes
        // createFromAsset throw before the dialog is shown.
        Typeface tf = Typeface.createFromAsset(this.getAssets(), TormeViaHelper.roboto_font_path);

        rel_dialog_native_ad = dialog.findViewById(R.id.dialog_ad_layout);
        rel_dialog_native_ad.setVisibility(View.GONE);

        if (FastSave.getInstance().getBoolean("REMOVE_ADS",false)) {
            rel_dialog_native_ad.setVisibility(View.GONE);
        }else{
            rel_dialog_native_ad.setVisibility(View.GONE);
        }

        dialog_conform_btn_yes.setTypeface(tf);
        dialog_conform_btn_no.setTypeface(tf);
        dialog_conform_txt_header.setTypeface(tf);
        dialog_conform_txt_message.setTypeface(tf);

        dialog_conform_txt_header.setText("Exit");
        dialog_conform_txt_message.setText("Are you sure you want to exit from application?");
        dialog_conform_btn_yes.setText("Exit");
        dialog_conform_btn_no.setText("Cancel");

        dialog_conform_btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed right after finish so it is not left attached to the
                // finishing activity.
                finish();
                dialog.dismiss();
            }
        });

        dialog_conform_btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
