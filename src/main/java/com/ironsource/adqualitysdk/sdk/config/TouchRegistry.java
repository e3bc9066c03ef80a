/*
 * Gives each view at most one TouchDispatcher. The map holds views weakly, so an entry can go away
 * once its view is collected. The first registration for a view swaps its touch listener for a
 * dispatcher that wraps the app's previous listener. Later registrations only add to that
 * dispatcher.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.view.View;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

final class TouchRegistry {
    private static final Map<View, TouchDispatcher> dispatchers = new WeakHashMap<>();

    private TouchRegistry() {
    }

    /**
     * Synchronized so that two threads registering the same view cannot create and install two
     * dispatchers.
     */
    static synchronized void register(View view, TouchDispatcher.TouchListener listener) {
        TouchDispatcher dispatcher = dispatchers.get(view);
        // Only the first registration calls setOnTouchListener. The previous listener is read
        // before that call, because the call overwrites it.
        if (dispatcher == null) {
            dispatcher = new TouchDispatcher(touchListenerOf(view));
            dispatchers.put(view, dispatcher);
            view.setOnTouchListener(dispatcher);
        }
        dispatcher.addListener(listener);
    }

    // The app's own listener, which setOnTouchListener would drop; View has no getter for it.
    static View.OnTouchListener touchListenerOf(View view) {
        try {
            // Reads private framework fields by name. Any ReflectiveOperationException gives null,
            // and then no app listener is chained.
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listenerInfo = info.get(view);
            // The view has no listener info until some listener has been set on it, so null here
            // means the app set no touch listener.
            if (listenerInfo == null) {
                return null;
            }
            Field touch = listenerInfo.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            // After register, this returns the installed dispatcher itself, since the dispatcher
            // is now the view's listener.
            return (View.OnTouchListener) touch.get(listenerInfo);
        } catch (ReflectiveOperationException e) {
            DebugLogger.log("TouchRegistry", "app touch listener not read", e);
            return null;
        }
    }
}
