// Stand-in for the monitoring service's touch detector: only logs the call.
package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {
    private DetectTouchUtils() {
    }

    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
        Log.d("DetectTouchUtils", "viewOnTouch " + sdkPackage + " " + event.getActionMasked());
    }
}
