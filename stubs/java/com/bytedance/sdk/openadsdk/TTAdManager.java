// Stand-in for the TikTok (Pangle) ads SDK: only the members this project uses.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    public String getSDKVersion() {
        return null;
    }
}
