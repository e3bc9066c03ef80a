/*
 * Runs one ad configuration check for a key. If ErrorListeners reports the key as blocked for this
 * AdConfig's registry, it starts the check with a callback wrapping this task. Otherwise it stores
 * an empty JSON result for the key in two places and schedules a delayed follow-up after the
 * ErrorListeners timeout.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.content.Context;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class AdConfigCheckTask extends BaseRunnable {
    final AdConfig adConfig;
    final Runnable onComplete;
    private List items;
    private String key;
    private String name;
    final Context context;
    final Map map;

    AdConfigCheckTask(AdConfig adConfig, String key, Context context, String name, List items, Map map, Runnable onComplete) {
        this.adConfig = adConfig;
        this.key = key;
        this.context = context;
        this.name = name;
        this.items = items;
        this.map = map;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        // The callback gets this task, so it can read the package-visible adConfig, context, map
        // and onComplete fields.
        if (ErrorListeners.getInstance().isBlocked(this.key, AdConfig.registryOf(this.adConfig))) {
            AdConfig.runCheckOf(this.adConfig, this.context, this.name, this.key, this.items, new AdConfigCheckCallback(this));
        } else {
            JSONObject result = IronSourceNetworkBridge.jsonObjectInit();
            // The same empty object is both registered and put in the results map, so later
            // changes to it show in both.
            AdConfig.registerOf(this.adConfig, this.key, result);
            Map results = AdConfig.resultsOf(this.adConfig);
            results.put(this.key, result);
            // The delay is read from ErrorListeners each time rather than stored with the task.
            TaskExecutor.schedule(new AdConfigCheckDelayedTask(this), ErrorListeners.getInstance().getTimeout());
        }
    }
}
