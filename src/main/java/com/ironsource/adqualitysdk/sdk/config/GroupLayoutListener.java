/*
 * Layout-change callback tied to one ViewGroup. After each layout of that group, and only while
 * the TouchOverlayManager reports itself attached, it passes the group and itself back to the
 * manager. Because it passes itself, the manager can reuse this same instance as the group's
 * listener.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.view.View;
import android.view.ViewGroup;

final class GroupLayoutListener implements View.OnLayoutChangeListener {
    private final TouchOverlayManager manager;
    private final ViewGroup viewGroup;

    GroupLayoutListener(TouchOverlayManager manager, ViewGroup viewGroup) {
        this.manager = manager;
        this.viewGroup = viewGroup;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Once the manager is detached, layout passes are ignored, so a later layout cannot add
        // anything back.
        if (manager.isAttached()) {
            TouchOverlayManager.handleViewGroupOf(manager, viewGroup, this);
        }
    }
}
