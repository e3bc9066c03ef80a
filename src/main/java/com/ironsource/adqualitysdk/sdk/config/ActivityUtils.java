/*
 * Finds the Activity behind a view by walking its context chain.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

final class ActivityUtils {
    private ActivityUtils() {
    }

    static Activity getActivity(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers through getBaseContext until an Activity appears. Returns
        // null if the chain ends at a non-wrapper context first, for example when the view was
        // built from the application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
