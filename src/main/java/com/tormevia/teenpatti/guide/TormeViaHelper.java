/*
 * Holds shared constants as static fields: the preference key names that the activities pass to
 * FastSave, and configuration strings for ads, billing, rating and notification messages. It
 * extends Application but adds no lifecycle code. The non-final fields can be reassigned at
 * runtime, and several have no initial value, so they stay null until something sets them.
 */
package com.tormevia.teenpatti.guide;

import android.app.Application;

public class TormeViaHelper extends Application {

    /**
     * Each key is read through FastSave.getBoolean with a default of false, so an unset key
     * behaves the same as a stored false.
     */
    public static final String REMOVE_ADS_KEY = "REMOVE_ADS";
    public static final String GOOGLE_PLAY_STORE_USER_KEY = "GOOGLE_PLAY_STORE_USER_ONLY";
    public static final String EEA_USER_KEY = "EEA_USER";
    public static final String ADS_CONSENT_SET_KEY = "ADS_CONSENT_SET";
    public static final String SHOW_NON_PERSONALIZE_ADS_KEY = "SHOW_NON_PERSONALIZE_ADS";
    public static final String privacy_policy_url = "http://apps.example/privacy_policy.html";

    public static String In_App_Public_Key = "";
    public static String roboto_font_path = "Roboto-Regular.ttf";

    public static String REMOVE_ADS_PRODUCT_ID = "ad.free_remove.ads";
    public static String MERCHANT_ID;
    public static String rate_url = "https://play.google.com/store/apps/details?id=";

    public static String more_url = "https://play.google.com/store/apps/developer?id=Sample+Studio";

    public static String fire_base_key = "";
    public static String fire_base_morning_message = "Click here to get to know the history of Teen Patti card game."; //morning message
    public static String fire_base_evening_message = "Click here to get complete tips of how to play teen patti."; //evening message

    public static String fb_native_id = "";
    public static String fb_native_banner_id = "";

    public static String ad_mob_app_id;
    public static String ad_mob_pub_id;
    public static String ad_mob_banner_id;
    public static String ad_mob_interstitial_id;
    public static String ad_mob_native_ad_id;

    public static String remove_ads_sku = "ad.free_remove.ads";

}
