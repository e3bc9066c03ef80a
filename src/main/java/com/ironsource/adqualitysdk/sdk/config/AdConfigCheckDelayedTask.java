/*
 * Runs the given AdConfigCheckTask's onComplete runnable; its body is the same as
 * AdConfigCheckCallback's.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class AdConfigCheckDelayedTask extends BaseRunnable {
    private final AdConfigCheckTask task;

    AdConfigCheckDelayedTask(AdConfigCheckTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.onComplete.run();
    }
}
