// Stand-in for the monitoring service's network bridge: hands back plain JSONObjects.
package com.safedk.android.internal.partials;

import org.json.JSONException;
import org.json.JSONObject;

public final class IronSourceNetworkBridge {
    private IronSourceNetworkBridge() {
    }

    public static JSONObject jsonObjectInit() {
        return new JSONObject();
    }

    public static JSONObject jsonObjectInit(String json) throws JSONException {
        return new JSONObject(json);
    }
}
