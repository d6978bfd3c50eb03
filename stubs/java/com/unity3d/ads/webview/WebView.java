// Stand-in for Unity Ads: only the members this project uses.
package com.unity3d.ads.webview;

public class WebView {
}
