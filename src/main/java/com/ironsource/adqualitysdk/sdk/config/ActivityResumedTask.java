/*
 * Records a resume: it queues an activity_resumed event and posts an attach notice for the content
 * view to the main thread. Unlike the pause task it does not flush, so the resume event stays in
 * memory until a later flush, such as the next pause.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

final class ActivityResumedTask extends BaseRunnable {
    private final ActivityTrackerCallback callback;
    private final Activity activity;

    ActivityResumedTask(ActivityTrackerCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void run() {
        callback.tracker.track("activity_resumed", ActivityTrackerCallback.describeActivityOf(activity));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                ViewListenerRegistry.getInstance().notifyAttached(activity.findViewById(android.R.id.content));
            }
        });
    }
}
