// Stand-in for the AdMob SDK (an ad service, not rebuilt here): each load ends, later on the main
// thread, in a no-fill failure to the listener set by then; nothing is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.noFillLater(() -> adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing, unlike AdMob, which displays a loaded ad.
     */
    public void show() {
    }
}
