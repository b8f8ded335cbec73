/*
 * Shows a grid of twenty frames and opens ImageEditingActivity for the tapped one, passing the
 * frame's id with request code 111. When that editor returns RESULT_OK, this activity also
 * finishes with RESULT_OK. onCreate loads a native ad into the layout and a Facebook interstitial
 * behind a non-cancelable progress dialog that times out after five seconds. Each onResume builds
 * and loads a fresh AdMob interstitial, which a grid tap shows only if it has loaded. Both
 * interstitial fields are set to null when their ad fails, closes or times out, so every show path
 * checks for null first.
 */
package com.di.diwaliphotosuit.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.di.diwaliphotosuit.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import adapter.FrameAdapter;
import model.FrameItem;

public class FrameList extends AppCompatActivity {
    GridView gridFrame;
    /**
     * Holds the frames in grid order, so a clicked grid position indexes straight into this list.
     */
    ArrayList<FrameItem> frames;
    FrameAdapter frameAdapter;

    /**
     * Shared by the timeout runnable and the Facebook listener; whichever dismisses it first makes
     * the other's isShowing check see it gone.
     */
    private ProgressDialog progressDialog;

    /**
     * Set to null on error, on dismissal and on timeout; onDestroy destroys it only while it is
     * still set.
     */
    private InterstitialAd facebookInterstitial;
    /**
     * Replaced with a new instance on every onResume, so a tap only ever sees the most recently
     * loaded ad.
     */
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * Releases only the Facebook interstitial; the AdMob interstitial is simply left to be dropped
     * with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
    }

    /**
     * Runs after onCreate and again on every return from the editor, so a newly loaded
     * interstitial is ready for the next tap.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAdmobInterstitial(this);
    }


    /**
     * Builds a new interstitial from the admob_interstitial string, starts loading it and
     * registers a listener that clears the field when it no longer holds a usable ad.
     */
    private void loadAdmobInterstitial(final Context context) {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        admobInterstitial.loadAd(new AdRequest.Builder().build());

        admobInterstitial.setAdListener(new AdListener() {

            @Override
            public void a() {
                super.a();
                admobInterstitial = null;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                admobInterstitial = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: "+i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void e() {
                super.e();
            }
        });

    }

    /**
     * Registers each asset view on the ad view, fills it from the ad and hides the ones whose
     * value is absent. The icon is hidden with GONE, while price, store, stars and advertiser use
     * INVISIBLE and keep their space. setNativeAd runs last, after every asset view is registered.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void a() {
                super.a();
            }

        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // Show the video when the ad has one, otherwise its first image
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // With no images, the image view stays registered but gets no drawable.
            if (!nativeAd.getImages().isEmpty()) {
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

    }

    /**
     * Builds twenty items in fixed order, each pairing the t-numbered and f-numbered mipmap of the
     * same index; t1/f1 is item 0, t20/f20 is item 19.
     */
    private void initFrames() {
        frames = new ArrayList<>();
        frames.add(new FrameItem(R.mipmap.t1, R.mipmap.f1));
        frames.add(new FrameItem(R.mipmap.t2, R.mipmap.f2));
        frames.add(new FrameItem(R.mipmap.t3, R.mipmap.f3));
        frames.add(new FrameItem(R.mipmap.t4, R.mipmap.f4));
        frames.add(new FrameItem(R.mipmap.t5, R.mipmap.f5));

        frames.add(new FrameItem(R.mipmap.t6, R.mipmap.f6));
        frames.add(new FrameItem(R.mipmap.t7, R.mipmap.f7));
        frames.add(new FrameItem(R.mipmap.t8, R.mipmap.f8));
        frames.add(new FrameItem(R.mipmap.t9, R.mipmap.f9));
        frames.add(new FrameItem(R.mipmap.t10, R.mipmap.f10));

        frames.add(new FrameItem(R.mipmap.t11, R.mipmap.f11));
        frames.add(new FrameItem(R.mipmap.t12, R.mipmap.f12));
        frames.add(new FrameItem(R.mipmap.t13, R.mipmap.f13));
        frames.add(new FrameItem(R.mipmap.t14, R.mipmap.f14));
        frames.add(new FrameItem(R.mipmap.t15, R.mipmap.f15));

        frames.add(new FrameItem(R.mipmap.t16, R.mipmap.f16));
        frames.add(new FrameItem(R.mipmap.t17, R.mipmap.f17));
        frames.add(new FrameItem(R.mipmap.t18, R.mipmap.f18));
        frames.add(new FrameItem(R.mipmap.t19, R.mipmap.f19));
        frames.add(new FrameItem(R.mipmap.t20, R.mipmap.f20));
    }

    private void showAdmobInterstitial() {
        // Needs both a non-null field and a finished load; otherwise the tap opens the editor with
        // no ad.
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        }
    }

    /**
     * Shows the progress dialog before loading, so the ad's callbacks and the five-second timeout
     * decide between them who dismisses it.
     */
    private void loadFacebookInterstitial() {
        progressDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        progressDialog.setMessage("Loading Ads..");
        progressDialog.show();

        // Give up on the ad if it has not loaded within five seconds
        final Handler handler = new Handler();
        // The delay is 5000 milliseconds, measured from when the dialog is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the ad already loaded or failed, the dialog is gone and this does nothing.
                // Otherwise the ad is destroyed and cleared, so no late onAdLoaded shows it.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                    facebookInterstitial = null;
                }
            }
        }, 5000);

        // The dialog cannot be closed by the user, so only a load, an error or the timeout removes
        // it.
        progressDialog.setCancelable(false);
        facebookInterstitial = new InterstitialAd(this, getString(R.string.fb_interstitial));

        facebookInterstitial.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                // Clearing the field and dismissing the dialog here leaves the timeout runnable
                // with nothing to do.
                facebookInterstitial = null;
                progressDialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // The dialog is dismissed before the ad is shown, so the pending timeout finds it
                // gone and leaves the ad alone.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    progressDialog.dismiss();
                    facebookInterstitial.show();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The field is cleared without calling destroy, so onDestroy later skips this ad.
                facebookInterstitial = null;
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });

        facebookInterstitial.loadAd();
    }

    /**
     * Each loaded ad inflates a fresh ad_unit_admob_small view and replaces whatever the container
     * held. The listener shows or hides the cv_native_ad card, which it looks up in the activity's
     * layout, not inside the container.
     */
    public void loadAdmobNativeAd(final LinearLayout container) {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_advance));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob_small, null);

                populateNativeAdView(unifiedNativeAd, adView);
                container.removeAllViews();
                container.addView(adView);
            }
        });

        // Uses default video options so video ads load with the loader's standard settings.
        VideoOptions videoOptions = new VideoOptions.Builder().build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                CardView cv=findViewById(R.id.cv_native_ad);
                // On failure the whole card is hidden, so no empty ad frame is left in the layout.
                cv.setVisibility(View.GONE);
                Log.i("dsityadmobnative", "onAdFailedToLoad: "+errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                CardView cv=findViewById(R.id.cv_native_ad);
                cv.setVisibility(View.VISIBLE);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 111 matches the request code used for a grid tap; any other result or a cancelled editor
        // leaves this activity open.
        if(resultCode==RESULT_OK && requestCode==111){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_frame_list);
        // The list must be filled before the adapter is built, since the adapter is given this
        // list.
        initFrames();
        LinearLayout native_ad_container = findViewById(R.id.native_ad_container);
        loadAdmobNativeAd(native_ad_container);

        gridFrame = findViewById(R.id.grid_Frame);

        frameAdapter = new FrameAdapter(this, frames);
        gridFrame.setAdapter(frameAdapter);

        gridFrame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(FrameList.this, ImageEditingActivity.class);
                // Passes the frame id of the item at the tapped position under the "FrmID" key.
                intent.putExtra("FrmID", frames.get(position).getFrameId());
                startActivityForResult(intent,111);
                // The interstitial is shown right after the editor is started, and only if one is
                // loaded.
                showAdmobInterstitial();
            }
        });

        // The Facebook interstitial is requested once per creation, after the grid is set up,
        // whereas the AdMob one reloads on every resume.
        loadFacebookInterstitial();

    }

}
