/*
 * Mutable tree node for parsed config. One constructor builds an inner node with a child map, a
 * listener node and a root flag; the other builds a leaf holding JSON under a key. Either kind can
 * collect values through put and a list of ConfigItems through setItems.
 */
package com.ironsource.adqualitysdk.sdk.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ConfigNode {
    Map<String, ConfigNode> children;
    ConfigNode listener;
    boolean root;
    JSONObject json;
    String key;
    final Map<String, Object> values = new HashMap<>();
    List<ConfigItem> items;

    ConfigNode(Map<String, ConfigNode> children, ConfigNode listener, boolean root) {
        this.children = children;
        this.listener = listener;
        this.root = root;
    }

    ConfigNode(JSONObject json, String key) {
        this.json = json;
        this.key = key;
    }

    /**
     * A repeated key overwrites the earlier value.
     */
    void put(String key, Object value) {
        values.put(key, value);
    }

    void setItems(List<ConfigItem> items) {
        this.items = items;
    }
}
