/*
 * Runnable that records a pause. It queues an activity_paused event built by
 * ActivityTrackerCallback.describeActivityOf and posts a detach notice for the activity's content
 * view to the main thread. It then asks the tracker to persist its in-memory queue.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

final class ActivityPausedTask extends BaseRunnable {
    private final ActivityTrackerCallback callback;
    private final Activity activity;

    ActivityPausedTask(ActivityTrackerCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void run() {
        callback.tracker.track("activity_paused", ActivityTrackerCallback.describeActivityOf(activity));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                // Runs later on the main looper, where the view hierarchy is touched, so it may
                // run after the flush has already been requested.
                ViewListenerRegistry.getInstance().notifyDetached(activity.findViewById(android.R.id.content));
            }
        });
        // flush only schedules ActivityTrackerTask on TaskExecutor, so the write to the store
        // happens asynchronously.
        callback.tracker.flush();
    }
}
