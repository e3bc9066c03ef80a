package com.ironsource.adqualitysdk.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Triggers the two init failures. Each must log exactly one error under the AdQualityController
 * tag naming the cause, and must leave the SDK stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class InitErrorTest {

    @Test
    public void noActiveNetworkStopsTheSdk() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, load reports no network before any connection, so the URL's port
        // is never contacted.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        TestSdk.start("http://127.0.0.1:9/config");

        assertInitError("NO_NETWORK_CONNECTION");
    }

    @Test
    public void aServerThatNeverAnswersTimesOut() throws Exception {
        // A listening socket that never accepts still completes the TCP connection through its
        // backlog. No response ever comes, so the read times out after 3000 ms. The socket closes
        // only after start returns, because start waits for the background work.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            TestSdk.start("http://127.0.0.1:" + silent.getLocalPort() + "/config");
        }

        assertInitError("CONFIG_LOAD_TIMEOUT");
    }

    private static void assertInitError(String error) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdQualityController");
        // Exactly one log line proves that the failure is reported once and not also through the
        // other callback.
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.contains(error));
        assertTrue(SdkState.getInstance().isStopped());
    }
}
