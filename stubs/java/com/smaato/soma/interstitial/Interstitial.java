// Stand-in for Smaato SDK: only the members this project uses.
package com.smaato.soma.interstitial;

import com.smaato.soma.AdSettings;

public class Interstitial {
    public AdSettings getAdSettings() {
        return null;
    }
}
