package com.dralatec.traceback.ads;

import com.kochava.base.AttributionUpdateListener;
import com.dralatec.traceback.ObjectField;
import com.dralatec.traceback.ObjectFieldChecker;

final class AttributionUpdateListenerChecker implements ObjectFieldChecker {
    private KochavaAttributionTracker tracker;

    AttributionUpdateListenerChecker(KochavaAttributionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean check(ObjectField objectField) {
        if (AttributionUpdateListener.class.isAssignableFrom(objectField.getField().getType())) {
            return true;
        }
        return false;
    }
}
