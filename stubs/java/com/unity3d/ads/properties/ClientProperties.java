// Stand-in for Unity Ads: only the members this project uses.
package com.unity3d.ads.properties;

public class ClientProperties {

    public static String getGameId() {
        return null;
    }
}
