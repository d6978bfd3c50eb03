// Stand-in for the AppsFlyer SDK: only the members this project uses.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {

    // Found by type and read by reflection (AttributionTracker.registerConversionListener).
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return null;
    }

    public String getAppsFlyerUID(Context context) {
        return null;
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
    }
}
