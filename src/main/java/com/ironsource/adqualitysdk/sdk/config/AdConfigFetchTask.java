/*
 * Loads a configuration for a key and descriptor, then applies it. When something loads, it calls
 * applyLoadedConfigOf with the flag set to true and passes onDone along. When nothing loads,
 * onDone runs at once, so the caller's continuation is still reached.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.content.Context;

final class AdConfigFetchTask extends BaseRunnable {
    private String key;
    private AdConfig adConfig;
    private Context context;
    private String name;
    private String tag;
    private Descriptor descriptor;
    private BaseRunnable onDone;
    private DescriptorBase descriptorBase;

    AdConfigFetchTask(AdConfig adConfig, Context context, String key, Descriptor descriptor, String name, String tag, DescriptorBase descriptorBase, BaseRunnable onDone) {
        this.adConfig = adConfig;
        this.context = context;
        this.key = key;
        this.descriptor = descriptor;
        this.name = name;
        this.tag = tag;
        this.descriptorBase = descriptorBase;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        LoadedConfig config = AdConfig.loadConfigOf(this.adConfig, this.context, this.key, this.descriptor);
        // A null result means nothing was loaded; only then is onDone run directly here.
        if (config != null) {
            AdConfig.applyLoadedConfigOf(this.adConfig, this.context, this.name, this.tag, this.descriptorBase, config, true, this.descriptor, this.onDone);
            return;
        }
        TaskExecutor.runNow(this.onDone);
    }
}
