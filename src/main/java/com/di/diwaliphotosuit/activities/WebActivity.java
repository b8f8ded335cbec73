package com.di.diwaliphotosuit.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.di.diwaliphotosuit.R;

/**
 * Displays AppConfig.privacyPolicyUrl in a WebView with JavaScript enabled.
 */
public class WebActivity extends AppCompatActivity {
    private WebView webView;
    @Override
    public void onBackPressed() {
        finish();
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        this.webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are shown as a short toast carrying the WebView's description text.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            // http and https links stay inside the WebView because the method returns false. Every
            // other scheme is handed to the system as an ACTION_VIEW intent and is not loaded
            // here, nor opened when no app handles it.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    WebActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });
        this.webView.loadUrl(com.di.diwaliphotosuit.parser.AppConfig.privacyPolicyUrl);
    }
}
