/*
 * Process-wide one-way stop flag. Because the field is volatile, a stop() on one thread is seen by
 * isStopped() on any other. Nothing in this class clears the flag.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class SdkState {
    private static final SdkState instance = new SdkState();
    private volatile boolean stopped;

    private SdkState() {
    }

    static SdkState getInstance() {
        return instance;
    }

    boolean isStopped() {
        return stopped;
    }

    void stop() {
        stopped = true;
    }
}
