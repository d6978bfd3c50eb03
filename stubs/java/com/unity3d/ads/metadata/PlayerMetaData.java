// Stand-in for Unity Ads: only the members this project uses.
package com.unity3d.ads.metadata;

import android.content.Context;

/**
 * Player metadata; the server id is kept under the key "serverId".
 */
public class PlayerMetaData extends MetaData {

    public PlayerMetaData(Context context) {
        super(context);
    }

    public void setServerId(String serverId) {
        set("serverId", serverId);
    }
}
