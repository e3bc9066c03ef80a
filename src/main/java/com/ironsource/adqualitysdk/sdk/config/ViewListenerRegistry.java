/*
 * Singleton that broadcasts view attach and detach events to every registered listener, on the
 * caller's thread and in registration order.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class ViewListenerRegistry {
    private static final ViewListenerRegistry instance = new ViewListenerRegistry();
    /**
     * A copy-on-write list lets listeners register or unregister during a broadcast. The running
     * broadcast keeps its snapshot, so no ConcurrentModificationException occurs.
     */
    private final List<ViewAttachListener> listeners = new CopyOnWriteArrayList<>();

    private ViewListenerRegistry() {
    }

    static ViewListenerRegistry getInstance() {
        return instance;
    }

    void register(ViewAttachListener listener) {
        // Duplicates are allowed: a listener registered twice is notified twice, and one
        // unregister removes only one copy.
        listeners.add(listener);
    }

    void unregister(ViewAttachListener listener) {
        listeners.remove(listener);
    }

    void notifyAttached(View view) {
        for (ViewAttachListener listener : listeners) {
            listener.onViewAttached(view);
        }
    }

    void notifyDetached(View view) {
        for (ViewAttachListener listener : listeners) {
            listener.onViewDetached(view);
        }
    }
}
