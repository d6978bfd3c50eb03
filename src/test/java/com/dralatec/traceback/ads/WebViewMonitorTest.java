package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page event of a watched WebView reaches the SDK's listener and then the app's own client. */
@RunWith(RobolectricTestRunner.class)
public class WebViewMonitorTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void pageEventsReachListenerThenAppClient() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                calls.add("app finished " + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                calls.add("app navigates " + url);
                return false;
            }
        });
        WebViewMonitor monitor = WebViewMonitor.getInstance(webView, "msg:", true);
        assertSame(monitor, WebViewMonitor.getInstance(webView, "msg:", true));
        monitor.addListener(new WebViewListener() {
            public void onErrorReceived(WebView view, String source, String message) {
                calls.add("sdk message " + message);
            }

            public void onPageFlagChanged(WebView view, String url, boolean isClosing) {
                calls.add("sdk navigates " + url);
            }

            public void onPageReady(WebView view) {
                calls.add("sdk ready");
            }

            public void onPageUrlChanged(WebView view, String url) {
                calls.add("sdk url " + url);
            }
        });
        WebViewClient client = (WebViewClient) monitor.getWebViewClientWrapper();

        client.onPageFinished(webView, "https://ad.example/");
        client.shouldOverrideUrlLoading(webView, "https://shop.example/");
        assertTrue(client.shouldOverrideUrlLoading(webView, "msg:displayed?{}"));

        assertEquals(Arrays.asList("sdk ready", "app finished https://ad.example/",
                "sdk navigates https://shop.example/", "app navigates https://shop.example/",
                "sdk message displayed?{}"), calls);
    }
}
