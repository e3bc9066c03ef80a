/*
 * Next step after RetryFlow: runs a ResultReporter synchronously, passing the load handler's
 * fallback value, which is reached through the chain.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class ReportTask extends SafeRunnable {
    final RetryFlow retryFlow;

    ReportTask(RetryFlow retryFlow) {
        this.retryFlow = retryFlow;
    }

    @Override
    final void runSafely() {
        TaskExecutor.runNow(new ResultReporter(this, retryFlow.readyFlow.loadFlow.fallback));
    }
}
