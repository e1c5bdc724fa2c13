// Stands in for Google Mobile Ads' InterstitialAd (not served here). It serves no ads: loadAd marks
// it loaded; show() on a loaded ad reports it opened, then closed, as no ad screen exists.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String adUnitId) { }

    public void loadAd(AdRequest request) {
        // Loaded at once; the SDK loads asynchronously and needs an ad unit ID.
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
