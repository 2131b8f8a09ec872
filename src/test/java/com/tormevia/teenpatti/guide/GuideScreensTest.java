/*
 * Drives the guide screens under Robolectric: home to the introduction and play menu, the play
 * menu to each topic, and back or up out of each screen. Navigation goes through the tap helper,
 * which clicks a view, reads the intent that the click started and builds the activity it names.
 * AppHelper.isHindi is static and shared between tests, so it is reset to English before each one.
 */
package com.tormevia.teenpatti.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.InterstitialAd;
import com.tormevia.teenpatti.guide.classes.AppHelper;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    @Before
    public void english() {
        AppHelper.isHindi = false;
    }

    /** Taps the view and opens, as the app would, the screen that the tap started. */
    private static Activity tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The class named by the started intent is built with that same intent, so the new screen
        // sees its extras; if the click started nothing, the intent is null and the test fails
        // here.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeOpensIntroductionAndPlay() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With isHindi reset, the introduction is expected to show the English texts.
        Activity intro = tap(home, R.id.intro_layout);
        assertEquals(intro.getString(R.string.intro_1), text(intro, R.id.intro1_text));
        assertEquals(intro.getString(R.string.intro_2), text(intro, R.id.intro2_text));

        assertTrue(tap(home, R.id.play_layout) instanceof TormeViaPlayActivity);
    }

    @Test
    public void removedAdsSkipTheInterstitialOnHome() throws Exception {
        // REMOVE_ADS_KEY is stored before home is built, so home sees it at creation.
        FastSave.getInstance().saveBoolean(TormeViaHelper.REMOVE_ADS_KEY, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(tap(home, R.id.play_layout) instanceof TormeViaPlayActivity);
        // The private interstitial field is read by reflection. InterstitialAd reports loaded once
        // loadAd is called, so false here means no ad was ever requested, while Play still opens.
        Field ad = HomeActivity.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        assertFalse(((InterstitialAd) ad.get(home)).isLoaded());
    }

    @Test
    public void playMenuOpensEachTopic() throws Exception {
        TormeViaPlayActivity play = Robolectric.buildActivity(TormeViaPlayActivity.class).setup().get();
        // One play screen opens all three topics in turn; each tap builds a fresh screen from its
        // intent.
        Activity ranking = tap(play, R.id.ranking_layout);
        assertEquals(play.getString(R.string.trio_txt), text(ranking, R.id.trio_txt));
        assertEquals("High card", text(ranking, R.id.high_c_title));

        Activity betting = tap(play, R.id.betting_layout);
        assertEquals(play.getString(R.string.betting_txt), text(betting, R.id.betting_text));

        Activity variations = tap(play, R.id.variation_layout);
        assertEquals("Variations", text(variations, R.id.toolbar_title));
        assertEquals(play.getString(R.string.variations_txt), text(variations, R.id.betting_text));

        // Setting the flag after the play screen exists still changes the result, because the
        // variations screen reads it when it is built.
        AppHelper.isHindi = true;
        variations = tap(play, R.id.variation_layout);
        assertEquals(play.getString(R.string.variations_txt_hindi), text(variations, R.id.betting_text));
    }

    @Test
    public void backAndUpLeaveTheScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Back must finish home; each other screen must finish on the toolbar's up item,
        // android.R.id.home.
        home.onBackPressed();
        assertTrue(home.isFinishing());

        for (Class<? extends Activity> screen : Arrays.asList(IntroductionActivity.class,
                TormeViaPlayActivity.class, RankingActivity.class, TormeViaBettingActivity.class, VariationsActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            shadowOf(activity).clickMenuItem(android.R.id.home);
            // The screen's simple name is the assertion message, so a failure names the screen
            // that stayed open.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
