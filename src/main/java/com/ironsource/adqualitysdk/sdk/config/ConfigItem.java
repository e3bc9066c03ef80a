/*
 * Wraps a single JSON item; lists of these are attached to ConfigNode.
 */
package com.ironsource.adqualitysdk.sdk.config;

import org.json.JSONObject;

final class ConfigItem {
    final JSONObject json;

    ConfigItem(JSONObject json) {
        this.json = json;
    }
}
