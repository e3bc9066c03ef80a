/*
 * Writes a tagged message and throwable to the Android log at error level.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.util.Log;

final class ErrorReporter {
    private ErrorReporter() {
    }

    static void report(String tag, String message, Throwable th, boolean flag) {
        Log.e(tag, message, th);
    }
}
