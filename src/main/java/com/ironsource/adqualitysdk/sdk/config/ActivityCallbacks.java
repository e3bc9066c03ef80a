/*
 * Lifecycle-callback interface with empty defaults for every callback except onActivityResumed and
 * onActivityPaused, so an implementer only has to supply those two.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

interface ActivityCallbacks extends Application.ActivityLifecycleCallbacks {
    @Override
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    default void onActivityStarted(Activity activity) {
    }

    @Override
    default void onActivityStopped(Activity activity) {
    }

    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    default void onActivityDestroyed(Activity activity) {
    }
}
