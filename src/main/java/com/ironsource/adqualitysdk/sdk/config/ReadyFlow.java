/*
 * SdkTask that wraps the held text in a RemoteConfig with an empty, unflagged root ConfigNode. It
 * applies that config to the controller's AdConfig and passes a RetryFlow that links back to this
 * object.
 */
package com.ironsource.adqualitysdk.sdk.config;

import java.util.HashMap;

final class ReadyFlow extends SafeRunnable {
    final ConfigLoadHandler loadFlow;
    private final String text;

    ReadyFlow(ConfigLoadHandler loadFlow, String text) {
        this.loadFlow = loadFlow;
        this.text = text;
    }

    @Override
    final void runSafely() {
        RemoteConfig config = new RemoteConfig(text, new ConfigNode(new HashMap<String, ConfigNode>(), null, false));
        // The RetryFlow lets later steps reach loadFlow through readyFlow.
        AdQualityController.adConfigOf(loadFlow.controller).apply(config, new RetryFlow(this));
    }
}
