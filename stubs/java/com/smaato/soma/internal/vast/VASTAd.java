// Stand-in for Smaato SDK: only the members this project uses.
package com.smaato.soma.internal.vast;

import android.net.Uri;
import java.util.Vector;

public class VASTAd {
    public String getVideoClickThrough() {
        return null;
    }

    public CompanionAd getCompanionAd() {
        return null;
    }

    public Uri getVideoURL() {
        return null;
    }

    public Vector getVideoClickTracking() {
        return null;
    }

    public Vector getImpressionTracker() {
        return null;
    }
}
