/*
 * A layout that TouchOverlayManager places over ad content. It sends every touch passing through
 * it both to its owner and to DetectTouchUtils, then lets RelativeLayout handle the touch as
 * usual.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

final class OverlayLayout extends RelativeLayout {
    private TouchOverlayManager owner;

    OverlayLayout(TouchOverlayManager touchOverlayManager, Context context) {
        super(context);
        this.owner = touchOverlayManager;
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // The event is reported before the default intercept decision, so the touch is recorded
        // whether or not children then receive it.
        TouchOverlayManager.reportTouchEventOf(this.owner, motionEvent);
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.viewOnTouch("com.supersonicads", this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
