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

    AdConfigCheckTask(AdConfig adConfig2, String str, Context context2, String str2, List list, Map map2, Runnable runnable) {
        this.adConfig = adConfig2;
        this.key = str;
        this.context = context2;
        this.name = str2;
        this.items = list;
        this.map = map2;
        this.onComplete = runnable;
    }

    @Override
    public final void run() {
        if (ErrorListeners.getInstance().isBlocked(this.key, AdConfig.registryOf(this.adConfig))) {
            AdConfig.runCheckOf(this.adConfig, this.context, this.name, this.key, this.items, new AdConfigCheckCallback(this));
        } else {
            JSONObject jsonObjectInit = IronSourceNetworkBridge.jsonObjectInit();
            AdConfig.registerOf(this.adConfig, this.key, jsonObjectInit);
            Map results = AdConfig.resultsOf(this.adConfig);
            results.put(this.key, jsonObjectInit);
            TaskExecutor.schedule(new AdConfigCheckDelayedTask(this), ErrorListeners.getInstance().getTimeout());
        }
    }
}
