// Stand-in for Tapjoy: only the members this project uses.
package com.tapjoy;

public class TJPlacementData {

    public String getPlacementName() {
        return null;
    }

    public String getUrl() {
        return null;
    }

    public String getHttpResponse() {
        return null;
    }
}
