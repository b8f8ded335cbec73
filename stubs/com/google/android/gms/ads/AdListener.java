// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the callbacks a listener overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void e() {
    }
}
