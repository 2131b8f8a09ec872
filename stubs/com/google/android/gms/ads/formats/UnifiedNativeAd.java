// Stand-in for the Google Mobile Ads 19 native ad (an ad service, not rebuilt).
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract void destroy();
}
