/*
 * Shows the privacy policy by loading TormeViaHelper's shared policy address into the layout's
 * WebView when the screen is created.
 */
package com.tormevia.teenpatti.guide;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        WebView web_view = findViewById(R.id.privacy_web_view);
        web_view.loadUrl(TormeViaHelper.privacy_policy_url);
    }
}
