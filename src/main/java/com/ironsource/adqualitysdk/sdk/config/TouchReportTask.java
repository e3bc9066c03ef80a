/*
 * Captures one touch as a ViewState holding raw screen coordinates truncated to int and the down
 * and event times. It stores that state on the manager, then recycles the event.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.view.MotionEvent;

final class TouchReportTask extends BaseRunnable {
    private final TouchOverlayManager manager;
    private final MotionEvent event;

    TouchReportTask(TouchOverlayManager manager, MotionEvent event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public final void run() {
        TouchOverlayManager.setStateOf(manager, new ViewState((int) event.getRawX(), (int) event.getRawY(), event.getDownTime(), event.getEventTime()));
        // Recycling hands the MotionEvent back for reuse, so the event must be one this task owns
        // and nothing may read it afterward.
        event.recycle();
    }
}
