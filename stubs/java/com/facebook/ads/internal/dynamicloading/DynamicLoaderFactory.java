// Stand-in for Facebook Audience Network: only the members this project uses.
package com.facebook.ads.internal.dynamicloading;

public class DynamicLoaderFactory {

    public static Object getDynamicLoader() {
        return null;
    }
}
