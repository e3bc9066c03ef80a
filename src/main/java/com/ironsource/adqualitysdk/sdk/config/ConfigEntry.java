/*
 * One config entry: AdConfig.apply stores a LoadedConfig under key, passes title to the check task
 * and keeps json.
 */
package com.ironsource.adqualitysdk.sdk.config;

import org.json.JSONObject;

public final class ConfigEntry {
    final String title;
    final String key;
    final JSONObject json;

    ConfigEntry(String title, String key, JSONObject json) {
        this.title = title;
        this.key = key;
        this.json = json;
    }
}
