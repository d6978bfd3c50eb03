// Stand-in for Smaato SDK: only the members this project uses.
package com.smaato.soma.internal;

import com.smaato.soma.AdType;

public class ReceivedBanner {
    public AdType getAdType() {
        return null;
    }

    public String getClickUrl() {
        return null;
    }
}
