/*
 * Callback pair that receives attach and detach notices for views.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.view.View;

interface ViewAttachListener {
    void onViewAttached(View view);

    void onViewDetached(View view);
}
