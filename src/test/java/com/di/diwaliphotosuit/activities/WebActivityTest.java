/*
 * Checks the privacy page. It must load AppConfig.privacyPolicyUrl over https, keep https links
 * inside the WebView, and send other schemes such as mailto out as an ACTION_VIEW Intent. It must
 * also drop such a link when no app can take it and show a load error's description as a toast.
 */
package com.di.diwaliphotosuit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.di.diwaliphotosuit.R;
import com.di.diwaliphotosuit.parser.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void showsPrivacyPolicyAndSendsOtherSchemesOut() {
        WebActivity page = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView webView = page.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(AppConfig.privacyPolicyUrl, shadowOf(webView).getLastLoadedUrl());
        assertTrue(AppConfig.privacyPolicyUrl.startsWith("https:"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // false means the WebView loads the page itself, so no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.example.com/terms"));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        // true means the page is not loaded here; instead the link goes out as an ACTION_VIEW
        // Intent carrying the same data.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:privacy@example.com"));
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:privacy@example.com", out.getDataString());

        // With no app that handles the scheme, the tap is dropped instead of crashing the page.
        shadowOf(page.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:privacy@example.com"));

        // -2 is WebViewClient's host-lookup error code; only the description reaches the toast.
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", AppConfig.privacyPolicyUrl);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }
}
