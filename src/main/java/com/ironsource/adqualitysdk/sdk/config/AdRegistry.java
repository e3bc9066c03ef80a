package com.ironsource.adqualitysdk.sdk.config;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdRegistry {
    Map<String, AdInstance> adInstances = new HashMap<>();

    public AdRegistry() {
        new Handler(Looper.getMainLooper());
    }

    public interface Callback extends SdkListener {
    }

    final void register(String str) {
        this.adInstances.put(str, new AdInstance(str));
    }

    public final synchronized boolean isAllInactive() {
        for (AdInstance adInstance : new ArrayList<>(this.adInstances.values())) {
            if (adInstance.isActive()) {
                return false;
            }
        }
        return true;
    }

    final String getAdId(String str) {
        AdInstance adInstance;
        Map<String, AdInstance> map = this.adInstances;
        if (map != null) {
            adInstance = map.get(str);
        } else {
            adInstance = null;
        }
        return adInstance != null ? adInstance.getId() : null;
    }

    static AdInstance adInstanceOf(AdRegistry registry, String str) {
        Map<String, AdInstance> map = registry.adInstances;
        if (map != null) {
            return map.get(str);
        }
        return null;
    }
}
