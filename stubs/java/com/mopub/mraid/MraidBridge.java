// Stand-in for MoPub: only the members this project uses.
package com.mopub.mraid;

public class MraidBridge {

    public static class MraidWebView {
    }

    public interface MraidBridgeListener {
    }
}
