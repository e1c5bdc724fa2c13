// Stands in for Google Mobile Ads' AdListener (not served here): the ad events InterstitialAd
// reports. All do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() { }

    public void onAdClicked() { }

    public void onAdOpened() { }
}
