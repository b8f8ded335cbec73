// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): each load ends,
// later on the main thread, in a no-fill error to the listener set by then, unless destroyed;
// nothing is ever loaded or shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    /**
     * The context and placement ID are ignored, unlike the SDK, which uses them to request ads.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onError(InterstitialAd.this,
                        new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            }
        });
    }

    public void destroy() {
        adListener = null;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
