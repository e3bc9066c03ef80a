/*
 * Namespaced string store over a private SharedPreferences file. Every key is prefixed with
 * keyPrefix on write and read. Writes use apply, so they are visible in memory at once and reach
 * disk later. getAll and count scan the whole file.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

final class KeyValueStore {
    private final SharedPreferences preferences;
    private final String keyPrefix;

    KeyValueStore(Context context, String name, String keyPrefix) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.keyPrefix = keyPrefix;
    }

    void put(String key, String value) {
        // apply writes to disk asynchronously, so a get right after a put already sees the new
        // value.
        preferences.edit().putString(keyPrefix + key, value).apply();
    }

    String get(String key) {
        return preferences.getString(keyPrefix + key, null);
    }

    void remove(String key) {
        preferences.edit().remove(keyPrefix + key).apply();
    }

    /**
     * Counts by collecting every match with no limit, so the cost grows with the size of the whole
     * preferences file.
     */
    int count(String prefix) {
        return getAll(prefix, Integer.MAX_VALUE).size();
    }

    /**
     * Returns keys with only keyPrefix stripped; the caller's prefix stays. For example, with
     * keyPrefix "net/", a stored key "net/click_1" comes back as "click_1". Values are converted
     * with String.valueOf. A max of 0 gives an empty map.
     */
    HashMap<String, String> getAll(String prefix, int max) {
        HashMap<String, String> entries = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // The limit is checked before each add, so at most max entries are returned. The
            // preferences map has no fixed iteration order, so which matches are kept is
            // unspecified.
            if (entries.size() >= max) {
                break;
            }
            if (entry.getKey().startsWith(keyPrefix + prefix)) {
                entries.put(entry.getKey().substring(keyPrefix.length()), String.valueOf(entry.getValue()));
            }
        }
        return entries;
    }
}
