/*
 * Singleton that sorts activities by their window flags.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.app.Activity;
import android.view.WindowManager;

final class ActivityFilter {
    private static final ActivityFilter instance = new ActivityFilter();

    private ActivityFilter() {
    }

    static ActivityFilter getInstance() {
        return instance;
    }

    boolean isAllowed(Activity activity) {
        // Allowed only when the window carries FLAG_FULLSCREEN; null is never allowed.
        return activity != null && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    boolean isBlocked(Activity activity) {
        // Null is neither allowed nor blocked; a non-null activity is always exactly one of the
        // two.
        return activity != null && !isAllowed(activity);
    }
}
