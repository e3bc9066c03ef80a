// Stand-in for the monitoring service's logger: writes to android.util.Log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("Logger", message);
    }
}
