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

    AdConfigFetchTask(AdConfig adConfig2, Context context2, String str, Descriptor descriptor, String str2, String str3, DescriptorBase descriptorBase, BaseRunnable baseRunnable) {
        this.adConfig = adConfig2;
        this.context = context2;
        this.key = str;
        this.descriptor = descriptor;
        this.name = str2;
        this.tag = str3;
        this.descriptorBase = descriptorBase;
        this.onDone = baseRunnable;
    }

    @Override
    public final void run() {
        LoadedConfig config = AdConfig.loadConfigOf(this.adConfig, this.context, this.key, this.descriptor);
        if (config != null) {
            AdConfig.applyLoadedConfigOf(this.adConfig, this.context, this.name, this.tag, this.descriptorBase, config, true, this.descriptor, this.onDone);
            return;
        }
        TaskExecutor.runNow(this.onDone);
    }
}
