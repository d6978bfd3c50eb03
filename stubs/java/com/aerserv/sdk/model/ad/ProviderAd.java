// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk.model.ad;

public class ProviderAd {

    public AdType getAdType() {
        return null;
    }
}
