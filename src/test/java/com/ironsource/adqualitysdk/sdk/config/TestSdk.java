/*
 * Test helper for bringing the SDK up and then waiting until the executor thread and the main
 * looper have both gone idle.
 */
package com.ironsource.adqualitysdk.sdk.config;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import configserver.ConfigServer;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

/** Starts the SDK (the stopped flag of an earlier test cleared) and waits for its background work. */
final class TestSdk {
    private TestSdk() {
    }

    static AdQualityController start() throws Exception {
        // The stub server serves a config file from a path relative to the working directory. It
        // is stopped only after start has waited for the config load.
        ConfigServer server = ConfigServer.start(Paths.get("stubs/configserver/config.json"));
        start(server.url());
        server.stop();
        return AdQualityController.getInstance();
    }

    static void start(String configUrl) throws Exception {
        // The flag is reset through reflection because SdkState itself only ever sets it.
        Field stopped = SdkState.class.getDeclaredField("stopped");
        stopped.setAccessible(true);
        stopped.set(SdkState.getInstance(), false);
        AdQualityController.getInstance().initialize(RuntimeEnvironment.getApplication(), "test-app-key", configUrl);
        settle();
    }

    /**
     * Each round waits for the executor to reach a marker task, then runs everything posted to the
     * main looper. Several rounds are used because work on one side can post more work to the
     * other. A latch timeout of 10 s is not treated as failure.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            TaskExecutor.execute(latch::countDown);
            latch.await(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
