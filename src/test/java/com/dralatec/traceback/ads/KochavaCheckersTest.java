package com.dralatec.traceback.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kochava.base.AttributionListener;
import com.kochava.base.AttributionUpdateListener;

import org.junit.Test;

/** The Kochava hook replaces only a field whose type is the listener type that its checker asks for. */
public class KochavaCheckersTest {
    @Test
    public void checkersAcceptOnlyTheirListenerFields() throws Exception {
        // The checkers keep the tracker without reading it; a tracker cannot be built here, since its
        // ReflectionCaches reach TracebackManager, whose class initialiser decodes hidden strings.
        KochavaAttributionTracker tracker = null;
        ObjectFieldWrapper listenerField = field("listener");
        ObjectFieldWrapper updateField = field("updateListener");
        ObjectFieldWrapper otherField = field("other");

        assertTrue(new AttributionListenerChecker(tracker).check(listenerField));
        assertFalse(new AttributionListenerChecker(tracker).check(updateField));
        assertFalse(new AttributionListenerChecker(tracker).check(otherField));
        assertTrue(new AttributionUpdateListenerChecker(tracker).check(updateField));
        assertFalse(new AttributionUpdateListenerChecker(tracker).check(listenerField));
    }

    private static ObjectFieldWrapper field(String name) throws NoSuchFieldException {
        return new ObjectFieldWrapper(ListenerHolder.class.getDeclaredField(name), new ListenerHolder(), null);
    }

    static class ListenerHolder {
        AttributionListener listener;
        AttributionUpdateListener updateListener;
        String other;
    }
}
