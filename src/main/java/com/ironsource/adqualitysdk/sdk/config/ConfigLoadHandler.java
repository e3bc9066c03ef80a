/*
 * Loads the remote config off the caller's thread. load schedules a task on TaskExecutor that
 * fetches the text through ErrorListeners, with an InitErrorCallback for failures. A non-null
 * result continues at once with ReadyFlow; a null result ends the flow here.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class ConfigLoadHandler {
    final AdQualityController controller;
    boolean fallback;
    String token;
    boolean reportAfter = true;

    ConfigLoadHandler(AdQualityController controller) {
        this.controller = controller;
    }

    void load(final String url) {
        final ConfigLoadHandler handler = this;
        TaskExecutor.execute(new SafeRunnable() {
            @Override
            public final void runSafely() {
                String text = ErrorListeners.getInstance().load(AdQualityController.contextOf(controller), url, new InitErrorCallback(handler));
                if (text != null) {
                    TaskExecutor.runNow(new ReadyFlow(handler, text));
                }
            }
        });
    }
}
