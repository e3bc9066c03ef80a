package com.ironsource.adqualitysdk.sdk.config;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class TouchDispatcher implements View.OnTouchListener {
    private final List<TouchListener> listeners = new CopyOnWriteArrayList<>();

    interface TouchListener {
        boolean onTouch(TouchDispatcher touchDispatcher, View view, MotionEvent motionEvent);
    }

    void addListener(TouchListener listener) {
        listeners.add(listener);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        for (TouchListener listener : listeners) {
            listener.onTouch(this, view, motionEvent);
        }
        return false;
    }
}
