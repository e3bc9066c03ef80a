/*
 * Runs AdConfig's check and fetch tasks directly, with latches as callbacks. Whether a latch is
 * awaited or checked at once shows whether the callback ran asynchronously or during run().
 */
package com.ironsource.adqualitysdk.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdConfig adConfig = new AdConfig(context);

    @Test
    public void aFirstCheckRecordsAResultAndASecondGoesThroughTheCallback() throws Exception {
        CountDownLatch first = new CountDownLatch(1);
        // The first check for "network" records a JSONObject result. Its callback can arrive
        // later, hence the await below.
        new AdConfigCheckTask(adConfig, "network", context, "name", new ArrayList<>(), new HashMap<>(), first::countDown).run();

        assertTrue(AdConfig.resultsOf(adConfig).get("network") instanceof JSONObject);
        assertTrue(first.await(10, TimeUnit.SECONDS));

        CountDownLatch second = new CountDownLatch(1);
        // The count is read right after run() with no wait, so a repeat check for the same network
        // must call back on the calling thread.
        new AdConfigCheckTask(adConfig, "network", context, "name", new ArrayList<>(), new HashMap<>(), second::countDown).run();

        assertEquals(0, second.getCount());
    }

    @Test
    public void aFetchWithNoLoadedConfigIsDoneAtOnce() {
        CountDownLatch done = new CountDownLatch(1);
        // With no loaded config, the fetch must finish its callback before run() returns.
        new AdConfigFetchTask(adConfig, context, "network", new NameDescriptor("network"), "name", "tag", null, new BaseRunnable() {
            @Override
            public void run() {
                done.countDown();
            }
        }).run();

        assertEquals(0, done.getCount());
    }
}
