/*
 * Keeps ad instances keyed by id, creating a new AdInstance for each registered id. It can report
 * whether every instance is inactive and look up an instance or its id, returning null for ids
 * that were never registered.
 */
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

    final void register(String id) {
        // Registering an existing id replaces its instance with a fresh one.
        this.adInstances.put(id, new AdInstance(id));
    }

    public final synchronized boolean isAllInactive() {
        // Iterates over a copy of the values, so the loop does not iterate the live map; an empty
        // registry yields true.
        for (AdInstance adInstance : new ArrayList<>(this.adInstances.values())) {
            if (adInstance.isActive()) {
                return false;
            }
        }
        return true;
    }

    final String getAdId(String id) {
        AdInstance adInstance;
        Map<String, AdInstance> map = this.adInstances;
        if (map != null) {
            adInstance = map.get(id);
        } else {
            adInstance = null;
        }
        // Yields null both for an unknown id and when the map field is null.
        return adInstance != null ? adInstance.getId() : null;
    }

    static AdInstance adInstanceOf(AdRegistry registry, String id) {
        Map<String, AdInstance> map = registry.adInstances;
        if (map != null) {
            return map.get(id);
        }
        return null;
    }
}
