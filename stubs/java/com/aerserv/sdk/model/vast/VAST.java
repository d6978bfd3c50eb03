// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk.model.vast;

import java.util.TreeSet;

public class VAST {

    public TreeSet<Ad> getAds() {
        return null;
    }
}
