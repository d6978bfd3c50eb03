// Stand-in for Smaato SDK: only the members this project uses.
package com.smaato.soma.video;

import com.smaato.soma.AdSettings;

public class RewardedVideo {
    public AdSettings getAdSettings() {
        return null;
    }
}
