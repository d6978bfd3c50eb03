// Stand-in for MoPub: only the members this project uses.
package com.mopub.nativeads;

public interface ImpressionInterface {

    int getImpressionMinTimeViewed();
}
