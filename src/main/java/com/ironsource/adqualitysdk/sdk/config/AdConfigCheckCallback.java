/*
 * Runnable that completes an AdConfigCheckTask by running that task's onComplete runnable.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class AdConfigCheckCallback extends BaseRunnable {
    private final AdConfigCheckTask task;

    AdConfigCheckCallback(AdConfigCheckTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.onComplete.run();
    }
}
