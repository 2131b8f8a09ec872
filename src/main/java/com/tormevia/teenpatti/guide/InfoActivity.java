/*
 * The info and settings screen lists the app version and rows for remove-ads purchase, ad consent,
 * sharing, rating, privacy policy and licenses. SetView builds the views and a BillingProcessor.
 * The processor's callbacks call updateViews, which saves REMOVE_ADS as true in FastSave once the
 * remove-ads product is purchased and hides the ad-related rows. Each onResume runs AdMobConsent,
 * which uses REMOVE_ADS, connectivity, EEA_USER and ADS_CONSENT_SET to hide those rows, start the
 * consent flow, or load an interstitial. Back presses show that interstitial when it is loaded and
 * the app is not ad-free; closing the ad finishes the screen.
 */
package com.tormevia.teenpatti.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import de.psdev.licensesdialog.LicensesDialog;

public class InfoActivity extends Activity
{
    /**
     * Created in SetView and released in onDestroy; onActivityResult hands purchase results to it.
     */
    BillingProcessor billing_process;
    String LOG_TAG = "iabv3";
    /**
     * readyToPurchase turns true only in onBillingInitialized; is_eea_user is read from FastSave
     * in SetView.
     */
    boolean is_eea_user = false,readyToPurchase = false;
    Typeface font_type;
    TextView lbl_header, txt_version_name, lbl_version_name, lbl_user_consent, lbl_ad_free, lbl_share_app, lbl_rate_us, lbl_privacy, lbl_license;
    RelativeLayout rel_ad_free, rel_user_consent, rel_share_app, rel_rate_us, rel_privacy, rel_license,rel_native_ad;
    View view_below_ad_free, view_below_user_consent;
    AdRequest native_ad_request,interstitial_adRequest;
    UnifiedNativeAd unified_native_ad;
    InterstitialAd ad_mob_interstitial;
    /**
     * Static handle set in SetView and cleared in onDestroy only while it still points to this
     * instance; it is passed to the consent calls.
     */
    public static Activity info_activity;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SetView();
    }

    private void SetView()
    {
        // All setup shares one try block. If any step throws, for example the version lookup, the
        // trace is printed and every later view binding and click listener is skipped.
        try
        {
            setContentView(R.layout.activity_info);
            info_activity = this;
            font_type = Typeface.createFromAsset(getAssets(), TormeViaHelper.roboto_font_path);

            // Only a toast warning is shown here; the BillingProcessor is still constructed below.
            if(!BillingProcessor.isIabServiceAvailable(this)) {
                showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
            }
            billing_process = new BillingProcessor(this, TormeViaHelper.In_App_Public_Key, TormeViaHelper.MERCHANT_ID, new BillingProcessor.IBillingHandler()
            {
                @Override
                public void onProductPurchased(String productId, TransactionDetails details)
                {
                    // Refreshing views right after a purchase hides the remove-ads and consent
                    // rows without reopening the screen.
                    updateViews();
                }

                @Override
                public void onBillingError(int errorCode, Throwable error)
                {

                }

                @Override
                public void onBillingInitialized()
                {
                    // Checking views on initialization hides the ad rows when the account already
                    // owns the product from an earlier purchase.
                    readyToPurchase = true;
                    updateViews();
                }

                @Override
                public void onPurchaseHistoryRestored()
                {
                    // Owned products and subscriptions are only logged; updateViews then decides
                    // visibility from the remove-ads product alone.
                    for (String sku : billing_process.listOwnedProducts()) {
                        Log.d(LOG_TAG, "Owned Managed Product: " + sku);
                    }
                    for (String sku : billing_process.listOwnedSubscriptions()) {
                        Log.d(LOG_TAG, "Owned Subscription: " + sku);
                    }
                    updateViews();
                }
            });

            lbl_header = findViewById(R.id.info_lbl_header);
            lbl_header.setTypeface(font_type);

            lbl_version_name = findViewById(R.id.setting_lbl_version);
            lbl_ad_free = findViewById(R.id.setting_lbl_ad_free);
            lbl_user_consent = findViewById(R.id.setting_lbl_user_consent);
            lbl_share_app = findViewById(R.id.setting_lbl_share_app);
            lbl_rate_us = findViewById(R.id.setting_lbl_rate_us);
            lbl_privacy = findViewById(R.id.setting_lbl_privacy);
            lbl_license = findViewById(R.id.setting_lbl_license);

            txt_version_name = findViewById(R.id.setting_txt_version);

            rel_ad_free = findViewById(R.id.setting_rel_ad_free);
            rel_user_consent = findViewById(R.id.setting_rel_user_consent);
            rel_share_app = findViewById(R.id.setting_rel_share_app);
            rel_rate_us = findViewById(R.id.setting_rel_rate_us);
            rel_privacy = findViewById(R.id.setting_rel_privacy);
            rel_license = findViewById(R.id.setting_rel_license);

            view_below_ad_free = findViewById(R.id.setting_view_1);
            view_below_user_consent = findViewById(R.id.setting_view_3);

            lbl_version_name.setTypeface(font_type);
            lbl_ad_free.setTypeface(font_type);
            lbl_user_consent.setTypeface(font_type);
            lbl_share_app.setTypeface(font_type);
            lbl_rate_us.setTypeface(font_type);
            lbl_privacy.setTypeface(font_type);
            lbl_license.setTypeface(font_type);

            txt_version_name.setTypeface(font_type);
            // getPackageInfo can throw NameNotFoundException, which lands in the outer catch.
            txt_version_name.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);

            is_eea_user = FastSave.getInstance().getBoolean("EEA_USER", false);

            // The consent row and its divider are shown only for users flagged as EEA; a missing
            // flag counts as false and hides them.
            if (!is_eea_user) {
                rel_user_consent.setVisibility(View.GONE);
                view_below_user_consent.setVisibility(View.GONE);
            } else {
                rel_user_consent.setVisibility(View.VISIBLE);
                view_below_user_consent.setVisibility(View.VISIBLE);
            }
            // Buy Remove Ads In-App Purchase
            rel_ad_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConformPurchaseDialog();
                }
            });
            // Do User Consent Check
            rel_user_consent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The consent dialog starts only when online; otherwise an error toast is
                    // shown and nothing else changes.
                    if (TormeviaClass.isOnline(InfoActivity.this)) {
                        TormeviaClass.DoConsentProcessSetting(InfoActivity.this, info_activity);
                    } else {
                        TormeviaClass.ShowErrorToast(InfoActivity.this, "Please enable your internet connection!");
                    }
                }
            });
            // Share App
            rel_share_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TormeviaClass.ShareApp(InfoActivity.this);
                }
            });
            // Rate App
            rel_rate_us.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TormeviaClass.RateApp(InfoActivity.this);
                }
            });
            // Goto Privacy Policy Screen
            rel_privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrivacyPolicyScreen();
                }
            });
            // Show License to user
            rel_license.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Errors while building the license dialog are caught so the tap cannot crash
                    // the screen.
                    try {
                        LicenseAgreement();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //////////////////////////////// IAB Code to Buy Remove Ads Entitlement/////////////////////////////////////////////
    //Show In-App Purchase Dialog
    public void ConformPurchaseDialog()
    {
        // The dialog_rate layout is reused for purchase confirmation, and all four texts are
        // overwritten below.
        final Dialog dialog = new Dialog(InfoActivity.this, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);

        Button btn_yes = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_no = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView txt_header = (TextView) dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView txt_message = (TextView) dialog.findViewById(R.id.dialog_conform_txt_message);

        Typeface font_type = Typeface.createFromAsset(getAssets(), TormeViaHelper.roboto_font_path);
        btn_yes.setTypeface(font_type);
        btn_no.setTypeface(font_type);
        txt_header.setTypeface(font_type);
        txt_message.setTypeface(font_type);

        txt_header.setText("Confirm Your In-App Purchase");
        txt_message.setText("With purchasing this item all ads from application will be removed.");
        btn_yes.setText("Buy");
        btn_no.setText("Cancel");

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This starts the billing flow; its result returns through onActivityResult.
                    // The dialog is dismissed whether or not this call throws.
                    billing_process.purchase(InfoActivity.this, TormeViaHelper.REMOVE_ADS_PRODUCT_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showToast(String message) {
        TormeviaClass.ShowInfoToast(this,message);
    }

    public void updateViews()
    {
        // This only hides rows and never makes them visible again. Saving REMOVE_ADS makes
        // HomeActivity and this screen's back press skip interstitials from then on.
        if (billing_process.isPurchased(TormeViaHelper.REMOVE_ADS_PRODUCT_ID))
        {
            FastSave.getInstance().saveBoolean("REMOVE_ADS",true);
            rel_native_ad = (RelativeLayout) findViewById(R.id.ad_layout);
            rel_native_ad.setVisibility(View.GONE);

            rel_ad_free.setVisibility(View.GONE);
            view_below_ad_free.setVisibility(View.GONE);
            rel_user_consent.setVisibility(View.GONE);
            view_below_user_consent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the billing library does not claim are passed on to the default handling.
        if (!billing_process.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    //////////////////////////////// IAB Code to Buy Remove Ads Entitlement Ends/////////////////////////////////////////////

    // Application Policy Screens
    public void PrivacyPolicyScreen()
    {
        Intent i = new Intent(InfoActivity.this,PrivacyPolicyActivity.class);
        startActivity(i);
    }

    public void LicenseAgreement() {
        final LicensesDialog licensesDialog = new LicensesDialog.Builder(this)
                .setNotices(R.raw.notices)
                .build();
        licensesDialog.show();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The ad decision is rerun on every resume, so returning from the consent flow or the
        // purchase screen picks up the new flags.
        AdMobConsent();
    }

    ////////////////////////// Ads Code ////////////////////////////////////////////

    private void AdMobConsent() {
        boolean remove_ads = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        // Decision order: ad-free hides the rows. Offline hides the same rows, including the
        // remove-ads row, so buying needs a connection. Online non-EEA loads an ad. Online EEA
        // loads only once ADS_CONSENT_SET is true; before that the consent process starts.
        if (remove_ads != false) {
            rel_native_ad = findViewById(R.id.ad_layout);
            rel_native_ad.setVisibility(View.GONE);

            rel_ad_free.setVisibility(View.GONE);
            view_below_ad_free.setVisibility(View.GONE);
            rel_user_consent.setVisibility(View.GONE);
            view_below_user_consent.setVisibility(View.GONE);
        } else {
            boolean net = TormeviaClass.isOnline(InfoActivity.this);
            if (!net) {
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);
                rel_ad_free.setVisibility(View.GONE);
                view_below_ad_free.setVisibility(View.GONE);
                rel_user_consent.setVisibility(View.GONE);
                view_below_user_consent.setVisibility(View.GONE);
            } else {
                boolean is_eea_user = FastSave.getInstance().getBoolean("EEA_USER", false);
                if (is_eea_user) {
                    boolean is_ads_consent_set = FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false);
                    if (is_ads_consent_set) {
                        LoadAd();
                    } else {
                        TormeviaClass.DoConsentProcess(InfoActivity.this, info_activity);
                    }
                } else {
                    LoadAd();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The billing processor is released before super.onDestroy, so its service connection is
        // dropped while the activity is still valid.
        if (billing_process != null) {
            billing_process.release();
        }
        super.onDestroy();

        if (unified_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            unified_native_ad.destroy();
        }
        if (info_activity == this) {
            info_activity = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (unified_native_ad != null) {
            Log.e("Pause :", "Native Ad paused...");
            unified_native_ad.destroy();
        }
    }

    private void LoadAd(){
        try {
            Bundle extras = new Bundle();
            // An npa value of "1" is AdMob's non-personalized-ads signal. It is attached only when
            // SHOW_NON_PERSONALIZE_ADS is true; otherwise a plain request is built.
            extras.putString("npa", "1");
            boolean is_non_personalize_ads = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
            if (is_non_personalize_ads) {
                interstitial_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                interstitial_adRequest = new AdRequest.Builder().build();
            }

            // A fresh interstitial is created on every LoadAd call, meaning each eligible resume,
            // and replaces the previous one in ad_mob_interstitial.
            ad_mob_interstitial = new InterstitialAd(InfoActivity.this);
            ad_mob_interstitial.setAdUnitId(TormeViaHelper.ad_mob_interstitial_id);
            ad_mob_interstitial.loadAd(interstitial_adRequest);
            // Closing the ad finishes the screen, completing the back navigation that showed it;
            // load failures are ignored, and back presses then finish directly.
            ad_mob_interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    BackScreen();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void ShowInterstitialAd(){
        // The field is null when LoadAd never ran, as on the ad-free, offline or awaiting-consent
        // paths, so back finishes at once.
        if (ad_mob_interstitial == null) {
            BackScreen();
        } else {
            if (ad_mob_interstitial.isLoaded()) {
                ad_mob_interstitial.show();
            } else {
                BackScreen();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // The screen finishes through BackScreen: at once when ad-free or no ad is loaded, else once
        // the interstitial closes.
        boolean is_ad_free = FastSave.getInstance().getBoolean("REMOVE_ADS",false);
        if(!is_ad_free) {
            ShowInterstitialAd();
        }
        else {
            BackScreen();
        }
    }
    /**
     * Every exit path from this screen, with or without an ad, ends here.
     */
    public void BackScreen()
    {
        finish();
    }
}
