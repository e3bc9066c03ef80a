/*
 * Runnable that queues a ReportTask for the same chain on the shared single-thread executor and
 * returns at once.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class RetryFlow extends BaseRunnable {
    final ReadyFlow readyFlow;

    RetryFlow(ReadyFlow readyFlow) {
        this.readyFlow = readyFlow;
    }

    @Override
    public final void run() {
        TaskExecutor.execute(new ReportTask(this));
    }
}
