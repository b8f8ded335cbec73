/*
 * Shows the user's saved creations from an app-named folder on external storage in a grid,
 * alongside an AdMob native ad and a Facebook interstitial. onCreate sets the layout, then runs
 * setupGrid, loadNativeAd and loadInterstitialAd in that order. setupGrid asks for read permission
 * on API 23 and later and rescans into the shared AppConfig.creationList. It then switches between
 * an empty-state image and the grid, and binds the reversed list to a CreationAdapter. A
 * permission grant arriving in onRequestPermissionsResult runs setupGrid again, while the
 * interstitial races a 5 second timer behind a non-cancellable progress dialog.
 */
package com.di.diwaliphotosuit.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.di.diwaliphotosuit.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.Collections;

import adapters.CreationAdapter;

public class MyCreation extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Non-null only from loadInterstitialAd until the first of timeout, error, dismissal or
     * onDestroy, so every callback checks it before use.
     */
    private InterstitialAd interstitialAd;
    GridView gridView;
    CreationAdapter adapter;
    ImageView backButton, noVideoImage;
    private ProgressDialog progressDialog;

    /**
     * The empty-state test runs right after the permission check. While permission is still
     * pending it reflects whatever the shared list already held.
     */
    private void setupGrid() {
        noVideoImage = findViewById(R.id.novideoimg);
        gridView = findViewById(R.id.lstList);
        checkPermissionAndLoad();
        if (com.di.diwaliphotosuit.parser.AppConfig.creationList.size() <= 0) {
            noVideoImage.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            noVideoImage.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                finish();
            }
        });

        // Reverses the shared list in place before binding, so the adapter shows the entries in
        // the opposite order to the scan.
        Collections.reverse(com.di.diwaliphotosuit.parser.AppConfig.creationList);
        adapter = new CreationAdapter(this, com.di.diwaliphotosuit.parser.AppConfig.creationList);
        gridView.setAdapter(adapter);

    }
    /**
     * Fills each asset view and registers it on the ad view. setNativeAd is called last, after all
     * of them are in place.
     */
    private void populateAdView(UnifiedNativeAd ad, UnifiedNativeAdView adview) {
        VideoController vc = ad.getVideoController();

        // The callback only defers to super, so video lifecycle events change nothing here.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void a() {
                super.a();
            }
        });

        MediaView mediaView = adview.findViewById(R.id.ad_media);
        ImageView mainImageView = adview.findViewById(R.id.ad_image);

        // Exactly one of the media view and the main image is kept. The else branch shows element
        // 0 of ad.getImages() when the ad has any image.
        if (vc.hasVideoContent()) {
            adview.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adview.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            if (!ad.getImages().isEmpty()) {
                mainImageView.setImageDrawable(ad.getImages().get(0).getDrawable());
            }
        }

        adview.setHeadlineView(adview.findViewById(R.id.ad_headline));
        adview.setBodyView(adview.findViewById(R.id.ad_body));
        adview.setCallToActionView(adview.findViewById(R.id.ad_call_to_action));
        adview.setIconView(adview.findViewById(R.id.ad_app_icon));
        adview.setPriceView(adview.findViewById(R.id.ad_price));
        adview.setStarRatingView(adview.findViewById(R.id.ad_stars));
        adview.setStoreView(adview.findViewById(R.id.ad_store));
        adview.setAdvertiserView(adview.findViewById(R.id.ad_advertiser));

        ((TextView) adview.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adview.getBodyView()).setText(ad.getBody());
        ((Button) adview.getCallToActionView()).setText(ad.getCallToAction());

        if (ad.getIcon() == null) {
            adview.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adview.getIconView()).setImageDrawable(
                    ad.getIcon().getDrawable());
            adview.getIconView().setVisibility(View.VISIBLE);
        }

        // Price and store use INVISIBLE, which keeps their space in the layout, while the icon and
        // stars use GONE and collapse.
        if (ad.getPrice() == null) {
            adview.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adview.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adview.getPriceView()).setText(ad.getPrice());
        }

        if (ad.getStore() == null) {
            adview.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adview.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adview.getStoreView()).setText(ad.getStore());
        }

        if (ad.getStarRating() == null) {
            adview.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adview.getStarRatingView())
                    .setRating(ad.getStarRating().floatValue());
            adview.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (ad.getAdvertiser() != null) {
            ((TextView) adview.getAdvertiserView()).setText(ad.getAdvertiser());
        }

        // The advertiser text is filled when present, but the view is hidden in every case.
        adview.getAdvertiserView().setVisibility(View.GONE);

        adview.setNativeAd(ad);
    }

    /**
     * Clears the shared list before scanning, so each rescan of /mnt/sdcard/<app name>/ starts
     * from an empty list.
     */
    private void loadCreations() {
        com.di.diwaliphotosuit.parser.AppConfig.creationList.clear();
        com.di.diwaliphotosuit.parser.AppConfig.scanDirectory
                (new File("/mnt/sdcard/" + getResources().getString(R.string.app_name) + "/"));
    }
    /**
     * On API 23+ without read permission, this requests it with code 5 and returns without
     * scanning. The list then keeps whatever it already held until onRequestPermissionsResult
     * sets the grid up again on a grant.
     */
    private void checkPermissionAndLoad() {
        // Request code 5 must match the check in onRequestPermissionsResult, or a grant would
        // never rebuild the grid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
            }
            return;
        }
        loadCreations();
    }
    /**
     * Shows the dialog, starts the timer and then starts the load. Whichever of onAdLoaded,
     * onError and the 5000 ms timer comes first dismisses the dialog.
     */
    private void loadInterstitialAd() {
        this.progressDialog = new ProgressDialog(this,R.style.FbAdDialogStyle);
        this.progressDialog.setMessage("Loading Ads..");
        this.progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            public void run()
            {
                if (MyCreation.this.progressDialog.isShowing())
                {
                    MyCreation.this.progressDialog.dismiss();
                    // Destroying and dropping the ad on timeout means no ad pops up after the
                    // dialog is gone. onDestroy may have dropped it already.
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                    }
                    interstitialAd = null;
                }
            }
        }, 5000);
        // Setting this after show still applies, so the back key cannot dismiss the dialog while
        // the ad loads.
        this.progressDialog.setCancelable(false);
        this.interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        InterstitialAdListener adListener = new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
                // The dialog was already dismissed in onAdLoaded before showing, so only the
                // reference needs clearing here.
                interstitialAd = null;
            }

            public void onError(Ad ad, AdError adError) {
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                interstitialAd = null;
                progressDialog.dismiss();
            }

            public void onAdLoaded(Ad ad) {
                // After the timeout or an error the field is null, so a late load is never shown.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    progressDialog.dismiss();
                    interstitialAd.show();
                }
            }
        };
        this.interstitialAd.setAdListener(adListener);
        this.interstitialAd.loadAd();
    }
    /**
     * Loads an AdMob native ad into the given container. The cv_native_ad card is hidden on load
     * failure, and the onAdLoaded override sets it visible.
     */
    public void loadNativeAd(final LinearLayout fl) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_advance));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unit_admob_med, null);
                populateAdView(unifiedNativeAd, adView);
                // Clears the container first, so each load leaves exactly one ad view in it.
                fl.removeAllViews();
                fl.addView(adView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();
        // The video options are built with defaults only and passed through unchanged.
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hides the whole card rather than only the container, so no card shows after a
                // failed load.
                CardView cv = findViewById(R.id.cv_native_ad);
                cv.setVisibility(View.GONE);
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                CardView cv = findViewById(R.id.cv_native_ad);
                cv.setVisibility(View.VISIBLE);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    @Override
    public void onBackPressed()
    {
        // Back only finishes the activity, with no ad shown on the way out.
        finish();
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // setupGrid must run after setContentView, since it looks up its views by id.
        setupGrid();
        loadNativeAd(findViewById(R.id.native_ad_container));
        loadInterstitialAd();
    }
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the ad releases its listener, so no pending callback reaches the gone activity.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant for request code 5 rebuilds the grid, which rescans and rebinds. A denial
        // leaves the screen as onCreate set it up.
        if (requestCode == 5 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setupGrid();
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
