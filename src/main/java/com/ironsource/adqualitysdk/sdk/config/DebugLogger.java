/*
 * Thin wrapper that writes SDK messages to Android's debug log, optionally with a throwable
 * attached.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.util.Log;

final class DebugLogger {
    private DebugLogger() {
    }

    static void log(String tag, String message) {
        Log.d(tag, message);
    }

    static void log(String tag, String message, Throwable th) {
        Log.d(tag, message, th);
    }
}
