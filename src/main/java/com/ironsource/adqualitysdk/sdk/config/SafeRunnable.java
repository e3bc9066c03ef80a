/*
 * Base for tasks whose failures, Errors included, are logged through ErrorReporter instead of
 * escaping run().
 */
package com.ironsource.adqualitysdk.sdk.config;

abstract class SafeRunnable implements Runnable {

    abstract void runSafely();

    @Override
    public final void run() {
        try {
            runSafely();
        } catch (Throwable th) {
            ErrorReporter.report("SafeRunnable", "task failed", th, false);
        }
    }
}
