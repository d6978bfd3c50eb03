package com.dralatec.traceback.ads;

import com.kochava.base.AttributionListener;
import com.kochava.base.AttributionUpdateListener;
import com.kochava.base.Tracker;
import com.dralatec.traceback.ObjectField;
import com.dralatec.traceback.SafeRunnable;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

final class AttributionSetupTask extends SafeRunnable {
    private AttributionReadyListener callback;
    private KochavaAttributionTracker tracker;

    AttributionSetupTask(AttributionReadyListener callback, KochavaAttributionTracker tracker){
        this.callback = callback;
        this.tracker = tracker;
    }

    @Override
    public void safeRun() {

        try {

            final Field trackerField = tracker.fieldCaches.getFieldCache().findField(Tracker.class, Tracker.class, 0, true, 8, 0, false, 0);
            trackerField.setAccessible(true);

            final Object trackerObj = trackerField.get(null);
            final List keyFragments = Arrays.asList(new String[]{KochavaAttributionTracker.decodeString("").intern()});

            FieldSearchGetter getter = new FieldSearchGetter(tracker);

            // Wraps the listener held by the Kochava tracker so attribution is also reported here.
            if (tracker.hasUpdateListenerClass()) {
                ObjectField field = tracker.methodCaches.getMethodCache().findField(trackerObj,
                        new AttributionUpdateListenerChecker(tracker),
                        getter, keyFragments, 4, false);

                if (field == null) {
                    return;
                }

                AttributionUpdateListener usersListener = (AttributionUpdateListener) field.getValue();
                if (!(usersListener instanceof KochavaAttributionTracker.UpdateListenerWrapper)) {
                    field.setValue(tracker.new UpdateListenerWrapper(usersListener, callback));
                }
            } else if (tracker.hasListenerClass()) {
                ObjectField field = tracker.methodCaches.getMethodCache().findField(trackerObj,
                        new AttributionListenerChecker(
                                tracker),
                        getter, keyFragments, 4, false);

                if (field == null) {
                    return;
                }

                AttributionListener usersListener = (AttributionListener) field.getValue();
                if (usersListener instanceof KochavaAttributionTracker.ListenerWrapper) {
                    return;
                }
                field.setValue(tracker.new ListenerWrapper(usersListener, callback));
            }
        } catch (Throwable e) {
            DebugLog.logDetailed(KochavaAttributionTracker.decodeString("").intern(), KochavaAttributionTracker.decodeString("").intern(),
                    KochavaAttributionTracker.decodeString("").intern(), e, null);
        }
    }
}
