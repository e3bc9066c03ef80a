/*
 * Holds one JSONObject, exposed as a final field.
 */
package com.ironsource.adqualitysdk.sdk.config;

import org.json.JSONObject;

final class LoadedConfig {
    final JSONObject json;

    LoadedConfig(JSONObject json) {
        this.json = json;
    }
}
