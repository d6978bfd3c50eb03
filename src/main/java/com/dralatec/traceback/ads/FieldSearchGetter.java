package com.dralatec.traceback.ads;

import com.dralatec.traceback.FieldGetter;

import java.lang.reflect.Field;

final class FieldSearchGetter implements FieldGetter {
    private KochavaAttributionTracker tracker;

    FieldSearchGetter(KochavaAttributionTracker tracker){
        this.tracker = tracker;
    }

    @Override
    public Field[] get(Object trackerObj) {
        return FieldFinder.getDeclaredAndInheritedFields(
                trackerObj.getClass(),
                true, -1, null);
    }
}
