/*
 * Holds a config settings JSON object exactly as given.
 */
package com.ironsource.adqualitysdk.sdk.config;

import org.json.JSONObject;

public final class ConfigSettings {
    final JSONObject json;

    ConfigSettings(JSONObject json) {
        this.json = json;
    }
}
