/*
 * Starts the SDK against the stub config server, then takes an Activity through resume and pause.
 * It checks that the tracker's store holds exactly one entry of each kind naming the activity
 * class, then empties the store and flushes it.
 */
package com.ironsource.adqualitysdk.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackingTest {

    @Test
    public void resumedAndPausedEventsLandInTheStoreWithTheActivityName() throws Exception {
        ActivityTracker tracker = AdQualityController.trackerOf(TestSdk.start());

        // setup() drives the activity through create, start and resume; pause() then adds the
        // single pause event.
        Robolectric.buildActivity(Activity.class).setup().pause();
        TestSdk.settle();

        Map<String, String> resumed = tracker.store.getAll("activity_resumed", 10);
        Map<String, String> paused = tracker.store.getAll("activity_paused", 10);
        assertEquals(1, resumed.size());
        assertEquals(1, paused.size());
        assertTrue(resumed.values().iterator().next().contains(Activity.class.getName()));
        assertTrue(paused.values().iterator().next().contains(Activity.class.getName()));

        // Every stored key is removed before flush, so the store count is expected to be zero
        // afterward.
        for (String key : tracker.store.getAll("", 10).keySet()) {
            tracker.store.remove(key);
        }
        tracker.flush();
        TestSdk.settle();
        assertEquals(0, tracker.store.count(""));
    }
}
