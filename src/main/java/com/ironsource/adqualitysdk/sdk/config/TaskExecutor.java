/*
 * Sends background work to one shared thread, so queued and scheduled tasks run one at a time in
 * submission order. runNow skips the queue and runs the task synchronously on the caller's thread.
 */
package com.ironsource.adqualitysdk.sdk.config;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class TaskExecutor {
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private TaskExecutor() {
    }

    static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    static void schedule(Runnable runnable, long delayMillis) {
        // The delay is in milliseconds. A delayed task still waits behind any task running at that
        // moment.
        executor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    static void runNow(Runnable runnable) {
        runnable.run();
    }
}
