/*
 * Tests the start screen, TormeviaStartActivity: the language radios, opening home through the
 * interstitial, the settings icon, the exit dialog, the ad area with removed ads or no network,
 * and the EEA consent flow. isHindi is static, so each test starts in English. The banner helper
 * takes the first child of the adMobView container as the AdView. Its isLoading turns true once
 * loadAd is called, which lets the tests see whether an ad was requested.
 */
package com.tormevia.teenpatti.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdView;
import com.tormevia.teenpatti.guide.classes.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Before
    public void english() {
        AppHelper.isHindi = false;
    }

    private TormeviaStartActivity start() {
        return Robolectric.buildActivity(TormeviaStartActivity.class).setup().get();
    }

    private static AdView banner(Activity activity) {
        return (AdView) ((RelativeLayout) activity.findViewById(R.id.adMobView)).getChildAt(0);
    }

    @Test
    public void pickingHindiShowsTheGuideInHindi() {
        TormeviaStartActivity activity = start();
        // Picking Hindi sets the shared flag, so an introduction screen built afterwards shows the
        // Hindi text; the English radio sets the flag back.
        activity.findViewById(R.id.radio_hindi).performClick();
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        assertEquals(activity.getString(R.string.intro_1_hindi), intro.intro1_text.getText().toString());

        activity.findViewById(R.id.radio_english).performClick();
        assertFalse(AppHelper.isHindi);
    }

    @Test
    public void startOpensHomeThroughTheInterstitialThenStraightAway() {
        TormeviaStartActivity activity = start();
        // The first tap is expected to show the loaded interstitial, which clears its loaded flag,
        // and still open home; the second tap, with nothing loaded, opens home directly.
        activity.findViewById(R.id.rl_start).performClick();
        assertFalse(activity.mInterstitialAd.isLoaded());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.rl_start).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsIconOpensSettings() {
        TormeviaStartActivity activity = start();
        activity.findViewById(R.id.img_settings).performClick();
        assertEquals(InfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExit() {
        TormeviaStartActivity activity = start();
        // Back only opens a confirm dialog: No closes it and leaves the screen running, and Yes
        // finishes the screen.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adAreaHiddenWhenAdsRemovedOrOffline() {
        TormeviaStartActivity activity = start();
        // Online with ads allowed, the ad area is expected to show and the banner to have been
        // asked for an ad.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_layout).getVisibility());
        assertTrue(banner(activity).isLoading());

        // With REMOVE_ADS_KEY stored, the ad area is expected to hide and no ad to be requested,
        // neither by the start screen nor by the introduction screen's banner.
        FastSave.getInstance().saveBoolean(TormeViaHelper.REMOVE_ADS_KEY, true);
        TormeviaStartActivity ad_free = start();
        assertEquals(View.GONE, ad_free.findViewById(R.id.ad_layout).getVisibility());
        assertFalse(ad_free.mInterstitialAd.isLoaded());
        assertFalse(banner(Robolectric.buildActivity(IntroductionActivity.class).setup().get()).isLoading());

        FastSave.getInstance().saveBoolean(TormeViaHelper.REMOVE_ADS_KEY, false);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the outer ad_layout hides while the adMobView container inside
        // keeps VISIBLE, so only the outer layout is expected to be hidden.
        shadowOf(manager).setActiveNetworkInfo(null);
        TormeviaStartActivity offline = start();
        assertEquals(View.GONE, offline.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.adMobView).getVisibility());
    }

    @Test
    public void noConsentAskedOutsideTheEea() {
        // Under the default test locale, which is outside the EEA list, no dialog appears.
        // EEA_USER_KEY is read with a default of true, so false proves it was written.
        start();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(FastSave.getInstance().getBoolean(TormeViaHelper.EEA_USER_KEY, true));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void eeaUserIsAskedOnceAndTheAnswerStored() {
        TormeviaStartActivity activity = start();
        assertFalse(banner(activity).isLoading());
        assertFalse(activity.mInterstitialAd.isLoaded());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No means non-personalised, so all three flags are expected to read true afterwards.
        dialog.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(FastSave.getInstance().getBoolean(TormeViaHelper.EEA_USER_KEY, false));
        assertTrue(FastSave.getInstance().getBoolean(TormeViaHelper.ADS_CONSENT_SET_KEY, false));
        assertTrue(FastSave.getInstance().getBoolean(TormeViaHelper.SHOW_NON_PERSONALIZE_ADS_KEY, false));

        // Resetting ShadowDialog leaves only dialogs from the second start. With the answer
        // stored, no dialog is expected and the interstitial loads.
        ShadowDialog.reset();
        assertTrue(start().mInterstitialAd.isLoaded());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
