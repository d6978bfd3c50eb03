// Stand-in for Fyber SDK: only the members this project uses.
package com.fyber.requesters;

import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;

public interface AdRequestCallback {
    void onAdAvailable(Ad ad);

    void onAdNotAvailable(AdFormat format);

    void onRequestError(RequestError error);
}
