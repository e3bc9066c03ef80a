package com.ironsource.adqualitysdk.sdk.config;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import configserver.ConfigServer;

import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

/** Starts the SDK against the config stand-in and waits for its background work. */
final class TestSdk {
    private TestSdk() {
    }

    static AdQualityController start() throws Exception {
        ConfigServer server = ConfigServer.start(Paths.get("stubs/configserver/config.json"));
        AdQualityController.getInstance().initialize(RuntimeEnvironment.getApplication(), "test-app-key", server.url());
        settle();
        server.stop();
        return AdQualityController.getInstance();
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            TaskExecutor.execute(latch::countDown);
            latch.await(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
