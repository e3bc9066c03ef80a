/*
 * Immutable snapshot of one touch: integer raw screen coordinates, the gesture's down time and
 * this event's time, both taken from MotionEvent.
 */
package com.ironsource.adqualitysdk.sdk.config;

public final class ViewState {
    public final int x;
    public final int y;
    public final long downTime;
    public final long eventTime;

    ViewState(int x, int y, long downTime, long eventTime) {
        this.x = x;
        this.y = y;
        this.downTime = downTime;
        this.eventTime = eventTime;
    }
}
