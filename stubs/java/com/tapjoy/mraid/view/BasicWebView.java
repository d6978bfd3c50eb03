// Stand-in for Tapjoy: only the members this project uses.
package com.tapjoy.mraid.view;

public class BasicWebView {
}
