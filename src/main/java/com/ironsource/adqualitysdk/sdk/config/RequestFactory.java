/*
 * Builds the request JSON with appKey, token and fallback, plus a JSONObject copy of the
 * AdConfig's current results.
 */
package com.ironsource.adqualitysdk.sdk.config;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import org.json.JSONException;
import org.json.JSONObject;

final class RequestFactory {
    private RequestFactory() {
    }

    static JSONObject create(String token, AdConfig adConfig, boolean fallback, String appKey) {
        JSONObject request = IronSourceNetworkBridge.jsonObjectInit();
        try {
            // If put throws, the partly filled object is still returned, so a request can arrive
            // missing the fields after the failing one.
            request.put("appKey", appKey).put("token", token).put("fallback", fallback)
                    .put("results", new JSONObject(AdConfig.resultsOf(adConfig)));
        } catch (JSONException e) {
            DebugLogger.log("RequestFactory", "request not built", e);
        }
        return request;
    }
}
