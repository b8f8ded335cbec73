// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the callbacks a listener overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    /** Load failed; the same event as onAdFailedToLoad. */
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
