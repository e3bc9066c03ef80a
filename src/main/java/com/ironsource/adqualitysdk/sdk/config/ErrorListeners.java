/*
 * Singleton that downloads a URL body as UTF-8 text, with fixed 3-second connect and read
 * timeouts. Failure is never thrown: load reports it through the Callback and returns null.
 * Success returns the text and fires no callback. The class also answers whether a key maps to an
 * active ad instance in an AdRegistry.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

final class ErrorListeners {
    private static final ErrorListeners instance = new ErrorListeners();
    /**
     * The same value is used for both the connect and the read limit, so one request can take
     * longer than 3000 ms in total.
     */
    private static final int TIMEOUT_MILLIS = 3000;

    interface Callback {
        void onConfigTimeout();

        void onNoNetwork();
    }

    private ErrorListeners() {
    }

    static ErrorListeners getInstance() {
        return instance;
    }

    long getTimeout() {
        return TIMEOUT_MILLIS;
    }

    /**
     * True only when the registry holds an instance for the key and that instance reports itself
     * active. An unknown key gives false.
     */
    boolean isBlocked(String key, AdRegistry registry) {
        AdInstance adInstance = AdRegistry.adInstanceOf(registry, key);
        return adInstance != null && adInstance.isActive();
    }

    /**
     * Returns the response body, or null after exactly one callback. A missing or disconnected
     * network gives onNoNetwork, a socket timeout gives onConfigTimeout, and any other I/O
     * failure, including an HTTP error status that makes getInputStream throw, also gives
     * onNoNetwork.
     */
    String load(Context context, String url, Callback callback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The connectivity check runs first, so when offline no connection is attempted at all.
        if (network == null || !network.isConnected()) {
            callback.onNoNetwork();
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // With HttpURLConnection, the request is sent here, so a slow or silent server
            // surfaces as a timeout on this call or during the reads below.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until end of stream, so a body of any length is
            // accumulated whole before it is decoded.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (SocketTimeoutException e) {
            callback.onConfigTimeout();
        } catch (IOException e) {
            callback.onNoNetwork();
        } finally {
            // Runs on every path, success included, so the connection is released even after a
            // callback has fired.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }
}
