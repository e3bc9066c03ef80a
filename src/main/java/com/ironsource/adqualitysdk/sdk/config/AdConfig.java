/*
 * Starts configuration work in parallel and waits for it with a counter. apply starts one
 * AdConfigCheckTask per config entry and one AdConfigFetchTask per service descriptor on
 * TaskExecutor, and all of them share one onDone runnable. Whichever call brings the pending count
 * to zero runs retryFlow. The static helpers are how those tasks store results by name, register
 * keys and get back the LoadedConfig saved during apply.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

final class AdConfig {
    private final Context context;
    private final AdRegistry registry = new AdRegistry();
    private final Map<String, JSONObject> results = new HashMap<>();
    private final Map<String, LoadedConfig> loadedConfigs = new HashMap<>();

    AdConfig(Context context) {
        this.context = context;
    }

    void apply(RemoteConfig config, final RetryFlow retryFlow) {
        Map<String, ConfigEntry> entries = config.getEntryMap();
        ServiceDescriptor[] descriptors = {new ServiceDescriptor.ApiClientDescriptor(), new ServiceDescriptor.WarrenApiClientDescriptor()};
        // The count is the number of entries plus the two descriptors, so three entries give 5.
        // retryFlow runs only if every task calls onDone exactly once; with no entries it still
        // waits for the two fetch tasks.
        final AtomicInteger pending = new AtomicInteger(entries.size() + descriptors.length);
        BaseRunnable onDone = new BaseRunnable() {
            @Override
            public final void run() {
                if (pending.decrementAndGet() == 0) {
                    retryFlow.run();
                }
            }
        };
        for (ConfigEntry entry : entries.values()) {
            // Stored before the task is scheduled so that loadConfigOf can already find it.
            loadedConfigs.put(entry.key, new LoadedConfig(entry.json));
            TaskExecutor.execute(new AdConfigCheckTask(this, entry.key, context, entry.title, config.getRoot().items, results, onDone));
        }
        for (ServiceDescriptor descriptor : descriptors) {
            TaskExecutor.execute(new AdConfigFetchTask(this, context, descriptor.getClassName(), descriptor.getDescriptor(),
                    descriptor.getLabel(), descriptor.getTargetClass().getName(), descriptor, onDone));
        }
    }

    static Map<String, JSONObject> resultsOf(AdConfig adConfig) {
        return adConfig.results;
    }

    static AdRegistry registryOf(AdConfig adConfig) {
        return adConfig.registry;
    }

    static void runCheckOf(AdConfig adConfig, Context context, String name, String key, List items, AdConfigCheckCallback callback) {
        // Ignores context, name, key and items and just passes the callback to
        // TaskExecutor.runNow.
        TaskExecutor.runNow(callback);
    }

    static void registerOf(AdConfig adConfig, String key, JSONObject result) {
        adConfig.registry.register(key);
    }

    static LoadedConfig loadConfigOf(AdConfig adConfig, Context context, String key, Descriptor descriptor) {
        // Returns null for a key that apply never stored.
        return adConfig.loadedConfigs.get(key);
    }

    static void applyLoadedConfigOf(AdConfig adConfig, Context context, String name, String tag, DescriptorBase descriptorBase,
            LoadedConfig loadedConfig, boolean loaded, Descriptor descriptor, BaseRunnable onDone) {
        // A later result with the same name replaces the earlier one, and a null loadedConfig
        // throws NullPointerException here. onDone then counts this task as finished.
        adConfig.results.put(name, loadedConfig.json);
        TaskExecutor.runNow(onDone);
    }
}
