// Stand-in for Facebook Audience Network: only the members this project uses.
package com.facebook.ads.internal.adapters;

import com.facebook.ads.internal.protocol.AdPlacementType;

public interface AdAdapter {

    AdPlacementType getPlacementType();
}
