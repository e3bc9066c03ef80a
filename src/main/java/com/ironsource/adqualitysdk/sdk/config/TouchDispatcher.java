/*
 * Becomes a view's single OnTouchListener. Each event goes first to every SDK listener, then to
 * the app's listener that was already on the view. Only the app listener's answer decides whether
 * the event is consumed, so normal click handling goes on when the app has none or it returns
 * false.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class TouchDispatcher implements View.OnTouchListener {
    // One listener of each kind: every layout pass of a screen hands in a new one.
    private final Map<Class<?>, TouchListener> listeners = new ConcurrentHashMap<>();
    private final View.OnTouchListener appListener;

    interface TouchListener {
        boolean onTouch(TouchDispatcher touchDispatcher, View view, MotionEvent motionEvent);
    }

    TouchDispatcher(View.OnTouchListener appListener) {
        this.appListener = appListener;
    }

    void addListener(TouchListener listener) {
        // Keying by class means a second instance of the same class replaces the first rather than
        // running beside it.
        listeners.put(listener.getClass(), listener);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Iteration order over the concurrent map is unspecified, and the SDK listeners' return
        // values are ignored.
        for (TouchListener listener : listeners.values()) {
            listener.onTouch(this, view, motionEvent);
        }
        return appListener != null && appListener.onTouch(view, motionEvent);
    }
}
