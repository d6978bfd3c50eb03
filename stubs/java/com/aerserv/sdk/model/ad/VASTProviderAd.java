// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk.model.ad;

import com.aerserv.sdk.model.vast.VAST;

public class VASTProviderAd {

    public VAST getVast() {
        return null;
    }
}
