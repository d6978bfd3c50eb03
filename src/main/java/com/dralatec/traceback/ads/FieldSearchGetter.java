package com.dralatec.traceback.ads;

import com.dralatec.traceback.FieldGetter;

import java.lang.reflect.Field;

final class FieldSearchGetter implements FieldGetter {
    private AttributionTracker2 tracker;

    FieldSearchGetter(AttributionTracker2 tracker){
        this.tracker = tracker;
    }

    @Override
    public Field[] get(Object trackerObj) {
        return FieldFinder.getDeclaredAndInheritedFields(
                trackerObj.getClass(),
                true, -1, null);
    }
}
