// Stand-in for Unity Ads: only the members this project uses.
package com.unity3d.services.core.webview;

public class WebView {
}
