package com.ironsource.adqualitysdk.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Exercises the namespaced store behind the "net/" key prefix in its own preferences file.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    private final EventTracker store = new EventTracker(RuntimeEnvironment.getApplication(), "test_events", "net/");

    @Test
    public void putGetAndRemove() {
        store.put("token", "123");
        assertEquals("123", store.get("token"));

        store.remove("token");
        assertNull(store.get("token"));
    }

    @Test
    public void countAndGetAllFilterByPrefixAndStopAtMax() {
        store.put("click_1", "a");
        store.put("click_2", "b");
        store.put("click_3", "c");
        // The view_1 entry must not match the click_ prefix, so three entries count.
        store.put("view_1", "d");

        assertEquals(3, store.count("click_"));
        Map<String, String> some = store.getAll("click_", 2);
        // With three matches and a limit of 2, which two come back is unspecified, so only their
        // prefix is asserted.
        assertEquals(2, some.size());
        for (String key : some.keySet()) {
            assertTrue(key.startsWith("click_"));
        }
        assertEquals(0, store.count("none_"));
        assertTrue(store.getAll("none_", 5).isEmpty());
    }
}
