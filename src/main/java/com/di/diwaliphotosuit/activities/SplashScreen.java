/*
 * onCreate makes the window untitled and full-screen, builds the interstitial and starts its load,
 * then posts goToMain after the delay. goToMain is the one exit, and it chooses between showing
 * the ad and skipping it by whether the ad has loaded by then.
 */
package com.di.diwaliphotosuit.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.di.diwaliphotosuit.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Full-screen splash that waits a fixed 4000 ms, then opens MainActivity, showing the AdMob
 * interstitial on top when it has loaded.
 */
public class SplashScreen extends AppCompatActivity {

    private InterstitialAd interstitialAd;

    /**
     * Every override in this listener only calls super, so the splash never reacts to load success
     * or failure.
     */
    private void loadInterstitial(Context context)
    {
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        this.interstitialAd.setAdListener(new AdListener()
        {
            public void a()
            {
                super.a();

            }
            public void onAdFailedToLoad(int i)
            {
                super.onAdFailedToLoad(i);

            }
            public void onAdLeftApplication()
            {
                super.onAdLeftApplication();
            }
            public void onAdLoaded()
            {
                super.onAdLoaded();
            }
            public void e()
            {
                super.e();
            }
        });
    }
    /**
     * Does nothing unless loadInterstitial has already created the ad, so it must be called after
     * it.
     */
    private void requestAd()
    {
        if(this.interstitialAd != null)
        {
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
    private void goToMain()
    {
        // An ad that finishes loading after this check is never shown, since the splash finishes
        // here either way.
        if(this.interstitialAd != null && this.interstitialAd.isLoaded())
        {
            // MainActivity is started before show() is called, and the splash finishes on both
            // branches, so only MainActivity remains underneath.
            startActivity(new Intent(SplashScreen.this, MainActivity.class));
            this.interstitialAd.show();
        }
        else
        {
            startActivity(new Intent(SplashScreen.this, MainActivity.class));
            this.interstitialAd = null;
        }
        finish();
    }
    /**
     * Empty, so the back key is ignored for the whole splash delay.
     */
    public void onBackPressed() {
    }
    protected void onCreate(Bundle savedInstanceState) {
        // The title and full-screen settings come before setContentView, because window features
        // must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spash_screen);
        loadInterstitial(this);
        requestAd();
        // The delay does not wait on the ad, so a slow or failed load never lengthens the splash.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SplashScreen.this.goToMain();
            }
        }, 4000);
    }
}
