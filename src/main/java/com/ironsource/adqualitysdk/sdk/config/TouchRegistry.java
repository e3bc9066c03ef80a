package com.ironsource.adqualitysdk.sdk.config;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

final class TouchRegistry {
    private static final Map<View, TouchDispatcher> dispatchers = new WeakHashMap<>();

    private TouchRegistry() {
    }

    static synchronized void register(View view, TouchDispatcher.TouchListener listener) {
        TouchDispatcher dispatcher = dispatchers.get(view);
        if (dispatcher == null) {
            dispatcher = new TouchDispatcher();
            dispatchers.put(view, dispatcher);
            view.setOnTouchListener(dispatcher);
        }
        dispatcher.addListener(listener);
    }
}
