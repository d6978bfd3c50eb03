// Stand-in for Vungle: only the members this project uses.
package com.vungle.warren.model;

import java.util.List;

public class Advertisement {

    public String getAdMarketId() {
        return null;
    }

    public String getCampaign() {
        return null;
    }

    public List<String> getDownloadableUrls() {
        return null;
    }
}
