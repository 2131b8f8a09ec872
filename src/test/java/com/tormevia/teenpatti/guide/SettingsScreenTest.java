/*
 * Checks the settings screen, InfoActivity: the version text, the purchase dialog, the consent
 * row, the share, rate, privacy and licence entries, and the interstitial shown on back. Flags are
 * stored in FastSave before the screen is built, because the tests expect the screen to read them
 * at creation. Dialogs and toasts are read back through ShadowDialog and ShadowToast, and started
 * intents through the activity's shadow.
 */
package com.tormevia.teenpatti.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private static InfoActivity settings() {
        return Robolectric.buildActivity(InfoActivity.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionAndPurchaseStaysUnpaid() {
        InfoActivity activity = settings();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.setting_txt_version)).getText().toString());

        activity.findViewById(R.id.setting_rel_ad_free).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Confirm Your In-App Purchase", text(dialog, R.id.dialog_conform_txt_header));
        // Tapping yes in the purchase dialog must close it without storing REMOVE_ADS_KEY, so the
        // ad-free row stays visible.
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(FastSave.getInstance().getBoolean(TormeViaHelper.REMOVE_ADS_KEY, false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_rel_ad_free).getVisibility());

        // A fresh purchase dialog must also close on its no button.
        activity.findViewById(R.id.setting_rel_ad_free).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void consentRowAsksAgainOnlineAndRefusesOffline() {
        // With nothing stored, EEA_USER_KEY reads false, so the consent row is expected to be
        // hidden.
        assertEquals(View.GONE, settings().findViewById(R.id.setting_rel_user_consent).getVisibility());

        // All three flags are stored before the screen is built, since the row's visibility and
        // the ad request are expected to be set up at creation.
        FastSave.getInstance().saveBoolean(TormeViaHelper.EEA_USER_KEY, true);
        FastSave.getInstance().saveBoolean(TormeViaHelper.ADS_CONSENT_SET_KEY, true);
        FastSave.getInstance().saveBoolean(TormeViaHelper.SHOW_NON_PERSONALIZE_ADS_KEY, true);
        InfoActivity activity = settings();
        View consent = activity.findViewById(R.id.setting_rel_user_consent);
        assertEquals(View.VISIBLE, consent.getVisibility());
        // With the non-personalised flag true, the interstitial request is expected to carry an
        // AdMob extras bundle whose npa entry is "1".
        assertEquals("1", activity.interstitial_adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        consent.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping Personalised overwrites the stored choice with false. The read defaults to true,
        // so the assertion fails if nothing was written.
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertFalse(FastSave.getInstance().getBoolean(TormeViaHelper.SHOW_NON_PERSONALIZE_ADS_KEY, true));

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes isOnline false, so the row only shows a toast. The
        // latest dialog is still the earlier one, which proves no new dialog opened.
        shadowOf(manager).setActiveNetworkInfo(null);
        consent.performClick();
        assertEquals("Please enable your internet connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void personalisedRequestCarriesNoNpaExtra() {
        // A fresh store has no non-personalised flag, so no AdMob bundle is added, and
        // getNetworkExtrasBundle returns null for an adapter that was never put in the map.
        assertNull(settings().interstitial_adRequest.getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void shareRatePrivacyAndLicenses() {
        InfoActivity activity = settings();
        // Share and rate are both expected to use this link: the store prefix plus the package
        // name.
        String store_link = TormeViaHelper.rate_url + activity.getPackageName();

        activity.findViewById(R.id.setting_rel_share_app).performClick();
        // Share goes through a chooser, so the send intent is the EXTRA_INTENT inside the started
        // chooser intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store_link, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.setting_rel_rate_us).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store_link, rate.getDataString());

        activity.findViewById(R.id.setting_rel_privacy).performClick();
        // The privacy screen is built from the intent the row started, so the URL its WebView
        // loaded can be compared with the policy address.
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView web_view = privacy.findViewById(R.id.privacy_web_view);
        assertEquals(TormeViaHelper.privacy_policy_url, shadowOf(web_view).getLastLoadedUrl());

        activity.findViewById(R.id.setting_rel_license).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backShowsTheInterstitialThenLeaves() {
        final InfoActivity activity = settings();
        final InterstitialAd ad = activity.ad_mob_interstitial;
        final boolean[] finishing_when_shown = {true};
        // Wraps the real interstitial in an anonymous subclass that delegates to it and records
        // whether the activity was already finishing when show() ran.
        activity.ad_mob_interstitial = new InterstitialAd(activity) {
            @Override
            public boolean isLoaded() {
                return ad.isLoaded();
            }

            @Override
            public void show() {
                finishing_when_shown[0] = activity.isFinishing();
                ad.show();
            }
        };
        // The ad must be loaded before back. show() clears the loaded flag, so false afterwards
        // proves the ad was shown.
        assertTrue(ad.isLoaded());
        activity.onBackPressed();
        // The ad must be shown before the activity starts finishing, and the activity must be
        // finishing once back returns.
        assertFalse(finishing_when_shown[0]);
        assertFalse(ad.isLoaded());
        assertTrue(activity.isFinishing());
    }
}
