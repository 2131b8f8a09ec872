/*
 * Stores a static handle to the running Application and initialises FastSave, which must happen
 * before any activity calls FastSave.getInstance(). getInstance() returns null until onCreate
 * runs.
 */
package com.tormevia.teenpatti.guide;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

public class TormeViaApplication extends Application {
    public int adCount = 0;
    private static TormeViaApplication instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FastSave.init(getApplicationContext());
    }

    public static TormeViaApplication getInstance()
    {
        return instance;
    }
}
