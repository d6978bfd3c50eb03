// Stand-in for LifeStreet SDK: only the members this project uses.
package com.lifestreet.android.lsmsdk;

import java.util.Map;

public class SlotContext {
    public SlotType getSlotType() {
        return null;
    }

    public String getSlotUrl() {
        return null;
    }

    public String getSlotTag() {
        return null;
    }

    public Map getSlotQueryParams() {
        return null;
    }
}
