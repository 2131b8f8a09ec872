/*
 * Shows the betting-process text, in Hindi or English depending on AppHelper.isHindi, under a
 * toolbar with an up arrow, plus an AdMob banner built in code. onCreate sets betting_activity,
 * builds the toolbar and text, and then requests the banner. Back handling reads the stored
 * remove-ads flag from FastSave before it calls BackScreen.
 */
package com.tormevia.teenpatti.guide;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tormevia.teenpatti.guide.classes.AppHelper;

public class TormeViaBettingActivity extends AppCompatActivity {

    private Typeface main_txt_font;
    TextView betting_text;
    ActionBar actionBar;
    /**
     * Static reference to the last created instance, cleared when it is destroyed.
     */
    public static Activity betting_activity;
    private TextView txt_actionTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting);
        betting_activity = this;
        setupActionbar();
        setview();

        // The adMobView container must be a RelativeLayout for the cast to work. The banner is
        // loaded only when TormeviaClass.CanRequestAds() returns true.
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
    }

    private void setview() {
        betting_text = findViewById(R.id.betting_text);
        // The font comes from AppHelper.main_txt_path, and a missing asset throws. The language
        // flag is read once, when the activity is created.
        main_txt_font = Typeface.createFromAsset(getAssets(), AppHelper.main_txt_path);
        betting_text.setTypeface(main_txt_font);
        if (AppHelper.isHindi)
        {
            betting_text.setText(getResources().getString(R.string.betting_txt_hindi));
        }
        else
        {
            betting_text.setText(getResources().getString(R.string.betting_txt));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow is treated as a back press; the superclass still receives every item.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupActionbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText("The betting process");
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still points to this instance, so a newer screen
        // keeps its reference.
        if (betting_activity == this) {
            betting_activity = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The superclass handles the back press first. BackScreen runs only when REMOVE_ADS_KEY is
        // stored as true; a missing value counts as false.
        if (FastSave.getInstance().getBoolean(TormeViaHelper.REMOVE_ADS_KEY, false)) {
            BackScreen();
        }
    }

    public void BackScreen(){
        finish();
    }
}
