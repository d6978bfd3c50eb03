// Stand-in for Unity Ads: only the members this project uses.
package com.unity3d.ads.webview;

import com.unity3d.ads.configuration.Configuration;
import com.unity3d.ads.webview.bridge.Invocation;
import com.unity3d.ads.webview.bridge.NativeCallback;

import java.lang.reflect.Method;

public class WebViewApp {

    public static WebViewApp getCurrentApp() {
        return null;
    }

    /**
     * Ignores the app, so getCurrentApp stays null; Unity Ads stores it for getCurrentApp.
     */
    public static void setCurrentApp(WebViewApp app) {
    }

    public WebView getWebView() {
        return null;
    }

    public void setWebView(WebView webView) {
    }

    public Configuration getConfiguration() {
        return null;
    }

    public void setConfiguration(Configuration configuration) {
    }

    public NativeCallback getCallback(String id) {
        return null;
    }

    public boolean invokeCallback(Invocation invocation) {
        return false;
    }

    public void addCallback(NativeCallback callback) {
    }

    public void removeCallback(NativeCallback callback) {
    }

    public boolean invokeMethod(String className, String methodName, Method callback, Object... params) {
        return false;
    }

    public boolean sendEvent(Enum eventCategory, Enum eventId, Object... params) {
        return false;
    }

    public void setWebAppLoaded(boolean loaded) {
    }

    public boolean isWebAppLoaded() {
        return false;
    }

    public void setWebAppInitialized(boolean initialized) {
    }

    public boolean isWebAppInitialized() {
        return false;
    }
}
