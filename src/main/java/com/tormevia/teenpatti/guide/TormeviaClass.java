/*
 * Groups static helpers for the guide's screens: a connectivity check, the ad consent flow,
 * toasts, and share and rate intents. Consent state lives in FastSave under three keys: whether
 * the device country is in the EEA, whether an answer was given, and whether that answer was
 * non-personalised. FastSave.init must have run first, or getInstance returns null.
 * DoConsentProcess records the EEA flag and shows the dialog when no answer is stored.
 * CanRequestAds reads the same keys to decide whether an ad may be requested. The settings entry
 * reopens the dialog whatever is stored.
 */
package com.tormevia.teenpatti.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.appizona.yehiahd.fastsave.FastSave;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Network check, the ad consent process, toasts and the share and rate entries.
 */
public class TormeviaClass {

    /**
     * Countries of the European Economic Area, by ISO 3166 code.
     */
    private static final List<String> EEA_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY",
            "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU",
            "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE");

    /**
     * True only when an active network exists and reports itself connected; a null active network
     * counts as offline, which is how the settings test forces the offline case.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network_info = manager.getActiveNetworkInfo();
        return network_info != null && network_info.isConnected();
    }

    /**
     * Judged from the default locale's country code, not from location: de-DE gives "DE", which is
     * listed, while en-US gives "US", which is not.
     */
    private static boolean IsEeaUser() {
        return EEA_COUNTRIES.contains(Locale.getDefault().getCountry());
    }

    /**
     * Stores whether the device's country is in the EEA; an EEA user with no stored consent is
     * asked for it.
     */
    public static void DoConsentProcess(Context context, Activity activity) {
        boolean is_eea_user = IsEeaUser();
        // The EEA flag is rewritten on every call, so a change of locale updates it at the next
        // start even when consent is already stored.
        FastSave.getInstance().saveBoolean(TormeViaHelper.EEA_USER_KEY, is_eea_user);
        // Once either button has been tapped, ADS_CONSENT_SET_KEY stays true, so the dialog is not
        // shown again at start.
        if (is_eea_user && !FastSave.getInstance().getBoolean(TormeViaHelper.ADS_CONSENT_SET_KEY, false)) {
            ConsentDialog(activity);
        }
    }

    /**
     * False when ads are removed, or for an EEA user (by the device's country) whose consent is not
     * stored yet: then no ad is requested.
     */
    public static boolean CanRequestAds() {
        // Trace: removed ads give false at once; otherwise a non-EEA locale gives true, and an EEA
        // locale gives true only after an answer is stored. The non-personalised choice is not
        // read here, so it never blocks a request.
        return !FastSave.getInstance().getBoolean(TormeViaHelper.REMOVE_ADS_KEY, false)
                && (!IsEeaUser()
                || FastSave.getInstance().getBoolean(TormeViaHelper.ADS_CONSENT_SET_KEY, false));
    }

    /**
     * The settings entry: asks again, whatever is stored.
     */
    public static void DoConsentProcessSetting(Context context, Activity activity) {
        // Skips the stored-answer check so the user can change the choice; a new answer overwrites
        // both stored values.
        ConsentDialog(activity);
    }

    private static void ConsentDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the dialog_rate layout and its confirm ids; the texts set below replace whatever
        // that layout holds.
        dialog.setContentView(R.layout.dialog_rate);

        Button btn_yes = dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_no = dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView txt_header = dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView txt_message = dialog.findViewById(R.id.dialog_conform_txt_message);

        // The font is loaded from assets each time the dialog opens and is applied to all four
        // views.
        Typeface font_type = Typeface.createFromAsset(activity.getAssets(), TormeViaHelper.roboto_font_path);
        btn_yes.setTypeface(font_type);
        btn_no.setTypeface(font_type);
        txt_header.setTypeface(font_type);
        txt_message.setTypeface(font_type);

        txt_header.setText("Ads Consent");
        txt_message.setText("Ads keep this guide free. May we show ads picked for you, or only ads that are not personalised?");
        btn_yes.setText("Personalised");
        btn_no.setText("Not personalised");

        // Either answer stores the consent; the no button stores the non-personalised choice.
        View.OnClickListener answer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FastSave.getInstance().saveBoolean(TormeViaHelper.ADS_CONSENT_SET_KEY, true);
                // The no button stores true (non-personalised) and the yes button stores false, so
                // answering again always overwrites the previous choice.
                FastSave.getInstance().saveBoolean(TormeViaHelper.SHOW_NON_PERSONALIZE_ADS_KEY, v.getId() == R.id.dialog_conform_btn_no);
                dialog.dismiss();
            }
        };
        btn_yes.setOnClickListener(answer);
        btn_no.setOnClickListener(answer);
        dialog.show();
    }

    public static void ShowErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void ShowInfoToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void ShareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the store prefix followed by the package name, the same link RateApp
        // opens.
        intent.putExtra(Intent.EXTRA_TEXT, TormeViaHelper.rate_url + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share App"));
    }

    public static void RateApp(Context context) {
        // Opens the same link as ShareApp, directly with ACTION_VIEW rather than through a
        // chooser.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TormeViaHelper.rate_url + context.getPackageName())));
    }
}
