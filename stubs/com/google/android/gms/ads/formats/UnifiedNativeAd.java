// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the assets of a served native ad.
// No ad is ever served, so nothing creates one.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class UnifiedNativeAd extends NativeAd {
    /** Advertiser. */
    public abstract String a();

    /** Body. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** Icon. */
    public abstract NativeAd.Image e();

    /** Images. */
    public abstract List<NativeAd.Image> f();

    /** Price. */
    public abstract String g();

    /** Star rating. */
    public abstract Double h();

    /** Store. */
    public abstract String i();

    public abstract VideoController j();

    public interface OnUnifiedNativeAdLoadedListener {
        /** An ad loaded; the same event as onUnifiedNativeAdLoaded. */
        default void a(UnifiedNativeAd ad) {
            onUnifiedNativeAdLoaded(ad);
        }

        default void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        }
    }
}
