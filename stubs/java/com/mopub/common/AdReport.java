// Stand-in for MoPub: only the members this project uses.
package com.mopub.common;

public class AdReport {

    public String getResponseString() {
        return null;
    }

    public String getDspCreativeId() {
        return null;
    }
}
