package com.ironsource.adqualitysdk.sdk.config;

import android.content.Context;

/**
 * Holds a Context captured at construction and has no other behavior.
 */
final class LoadTracker {
    private final Context context;

    LoadTracker(Context context) {
        this.context = context;
    }
}
