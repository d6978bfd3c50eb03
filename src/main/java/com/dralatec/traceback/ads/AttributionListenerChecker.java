package com.dralatec.traceback.ads;

import com.kochava.base.AttributionListener;
import com.dralatec.traceback.ObjectField;
import com.dralatec.traceback.ObjectFieldChecker;

final class AttributionListenerChecker implements ObjectFieldChecker {
    private KochavaAttributionTracker tracker;

    AttributionListenerChecker(KochavaAttributionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean check(ObjectField objectField) {
        if (AttributionListener.class.isAssignableFrom(objectField.getField().getType())) {
            return true;
        }
        return false;
    }
}
