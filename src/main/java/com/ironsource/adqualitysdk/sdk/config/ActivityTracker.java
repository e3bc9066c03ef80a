/*
 * Two-stage event log. track buffers events in memory under unique keys. flush hands a task to
 * TaskExecutor that, through writeQueueOf, copies the buffer into the persistent EventTracker and
 * empties it. All access to the queue locks on the tracker instance.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

final class ActivityTracker {
    final EventTracker store;
    /**
     * Insertion-ordered, so events are written to the store in the order they were tracked.
     */
    private final Map<String, String> queue = new LinkedHashMap<>();

    ActivityTracker(Context context) {
        store = new EventTracker(context, "sdk_events", "tracked/");
    }

    synchronized void track(String name, JSONObject data) {
        // The random UUID suffix keeps repeated names apart: two activity_paused events get
        // different keys instead of one overwriting the other. String.valueOf turns null data into
        // "null".
        queue.put(name + "_" + UUID.randomUUID(), String.valueOf(data));
    }

    void flush() {
        TaskExecutor.execute(new ActivityTrackerTask(this));
    }

    static void writeQueueOf(ActivityTracker tracker) {
        synchronized (tracker) {
            for (Map.Entry<String, String> event : tracker.queue.entrySet()) {
                tracker.store.put(event.getKey(), event.getValue());
            }
            // Cleared under the same lock as the copy, so an event tracked during the write is
            // neither lost nor written twice.
            tracker.queue.clear();
        }
    }

    static void dropQueueOf(ActivityTracker tracker) {
        synchronized (tracker) {
            tracker.queue.clear();
        }
    }
}
