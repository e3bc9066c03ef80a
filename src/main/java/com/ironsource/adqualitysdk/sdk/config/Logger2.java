package com.ironsource.adqualitysdk.sdk.config;

import android.util.Log;

final class Logger2 {
    private Logger2() {
    }

    static void log(String tag, String message) {
        Log.d(tag, message);
    }

    static void log(String tag, String message, Throwable th) {
        Log.d(tag, message, th);
    }
}
