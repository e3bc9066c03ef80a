/*
 * Static helper that writes a tagged message and throwable to the Android log at error level.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.util.Log;

final class SdkLogger {
    private SdkLogger() {
    }

    static void logError(String tag, String message, Throwable th) {
        Log.e(tag, message, th);
    }
}
