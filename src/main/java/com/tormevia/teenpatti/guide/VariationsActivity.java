package com.tormevia.teenpatti.guide;

import android.os.Bundle;
import android.widget.TextView;

import com.tormevia.teenpatti.guide.classes.AppHelper;

/**
 * Shows the variations text, chosen by language, on the betting screen's layout.
 */
public class VariationsActivity extends TormeViaBettingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.toolbar_title)).setText("Variations");
        // betting_text belongs to the betting screen's layout, which super.onCreate sets up. The
        // language flag is read only here, when the screen is built.
        betting_text.setText(AppHelper.isHindi ? R.string.variations_txt_hindi : R.string.variations_txt);
    }
}
