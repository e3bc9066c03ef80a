/*
 * Converts org.json objects and arrays into Java maps and lists. Callers supply a factory that
 * builds each element. Null input is treated differently depending on the method.
 */
package com.ironsource.adqualitysdk.sdk.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class JsonUtils {

    interface EntryFactory<T> {
        T create(JSONObject object, String key);
    }

    interface ItemFactory<T> {
        T create(JSONObject item);
    }

    private JsonUtils() {
    }

    /**
     * A null object yields an empty map. The factory receives the whole object plus the key, so it
     * decides how to read the value. JSON keys are unique, so no entry is ever overwritten.
     */
    static <T> Map<String, T> toMap(JSONObject object, EntryFactory<T> factory) {
        Map<String, T> map = new HashMap<>();
        if (object != null) {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, factory.create(object, key));
            }
        }
        return map;
    }

    /**
     * A null array yields an empty list.
     */
    static <T> List<T> toList(JSONArray array, ItemFactory<T> factory) {
        List<T> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // Entries that are not JSON objects come back null and are skipped. For example,
            // [{"a":1}, 5, null] produces a list of one item.
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(factory.create(item));
            }
        }
        return list;
    }

    /**
     * Unlike toMap, a null object yields null rather than an empty map.
     */
    static Map<String, String> toStringMap(JSONObject object) {
        if (object == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString renders non-string values as text, so a value of 5 is stored as "5".
            map.put(key, object.optString(key));
        }
        return map;
    }
}
