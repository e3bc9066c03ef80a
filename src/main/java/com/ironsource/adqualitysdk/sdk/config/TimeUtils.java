/*
 * Returns wall-clock milliseconds since the epoch, so it can jump if the device clock changes.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class TimeUtils {
    private TimeUtils() {
    }

    static long now() {
        return System.currentTimeMillis();
    }
}
