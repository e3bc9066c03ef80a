/*
 * Runnable that adds an overlay layout to a ViewGroup and registers a layout-change listener on
 * that group. Both happen on whatever thread runs the task, which must therefore be allowed to
 * modify the view hierarchy.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class OverlayPostTask implements Runnable {
    private final ViewGroup viewGroup;
    private final RelativeLayout overlay;
    private final View.OnLayoutChangeListener layoutListener;

    OverlayPostTask(ViewGroup viewGroup, RelativeLayout overlay, View.OnLayoutChangeListener layoutListener) {
        this.viewGroup = viewGroup;
        this.overlay = overlay;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void run() {
        // MATCH_PARENT in both directions makes the overlay span the group's full area.
        viewGroup.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Removing the listener before adding it keeps it registered once even if this task runs
        // again for the same group. View keeps layout listeners in a list that would otherwise
        // hold duplicates.
        viewGroup.removeOnLayoutChangeListener(layoutListener);
        viewGroup.addOnLayoutChangeListener(layoutListener);
    }
}
