package com.dralatec.traceback.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** KeevaStore over the Keeva SQLite store: keys, LIKE queries with a limit, removal, and the async calls. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final KeevaStore store = new KeevaStore(RuntimeEnvironment.getApplication(), "test.db", "events");

    @Test
    public void storesQueriesAndRemoves() {
        store.put("event_1", "a");
        store.put("event_2", "b");
        store.put("other", "c");
        store.put("event_1", "a2");

        assertEquals("a2", store.get("event_1"));
        assertEquals(2, store.count("event_%"));
        assertEquals(new HashSet<>(Arrays.asList("event_1", "event_2")), store.getAll("event_%").keySet());
        assertEquals(1, store.getAllLimited("event_%", 1).size());

        store.remove("event_1");
        assertNull(store.get("event_1"));
        assertEquals(1, store.count("event_%"));
    }

    @Test
    public void entriesOfOneRecordAreOneInAHashSet() {
        HashSet<TimestampedEntry> entries = new HashSet<>();
        entries.add(new TimestampedEntry(new TracePayload(new JSONObject(), false, "id-1")));
        entries.add(new TimestampedEntry(new TracePayload(new JSONObject(), false, "id-1")));
        assertEquals(1, entries.size());
    }

    @Test
    public void tablesAndDatabasesAreSeparate() {
        KeevaStore otherTable = new KeevaStore(RuntimeEnvironment.getApplication(), "test.db", "settings");
        store.put("key", "events");
        otherTable.put("key", "settings");
        assertEquals("events", store.get("key"));
        assertEquals("settings", otherTable.get("key"));
    }

    @Test
    public void asyncResultsArriveOnTheMainThread() {
        final List<Object> results = new ArrayList<>();
        store.putAsync("id", "42");
        store.getAsync("id", result -> {
            results.add(result);
            results.add(Looper.myLooper());
        });
        shadowOf(KeevaStore.getHandler().getLooper()).idle();
        assertEquals(0, results.size());

        shadowOf(getMainLooper()).idle();
        assertEquals("42", results.get(0));
        assertSame(getMainLooper(), results.get(1));
    }
}
