/*
 * Forwards activity resume and pause callbacks to background tasks bound to one ActivityTracker,
 * and builds a JSON object describing an activity by its runtime class name. Both callbacks only
 * queue a task on TaskExecutor, so no tracking work runs on the caller's thread. The static
 * counter and flowState fields are read and rewritten by several methods here, each time reduced
 * modulo 128. Key and log strings are rebuilt at runtime by decode, which holds a shared lock
 * while it works.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivityTrackerCallback implements ActivityCallbacks {
    static int counter = 1;
    static int flowState = 0;
    /**
     * Mixed into every decoded character by decode, so changing it changes every key and log text
     * this class produces.
     */
    private static long xorKey = 820256484906025445L;
    final ActivityTracker tracker;

    ActivityTrackerCallback(ActivityTracker activityTracker) {
        this.tracker = activityTracker;
    }

    /**
     * Returns the same object that describeActivity built; the only extra work is the update to
     * counter.
     */
    static JSONObject describeActivityOf(Activity activity) {
        int next = flowState + 91;
        counter = next % 128;
        int parity = next % 2;
        JSONObject object = describeActivity(activity);
        int after = flowState + 27;
        counter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return object;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // The task receives this callback and the activity, so the tracker is reached through the
        // callback's tracker field when the task runs.
        TaskExecutor.execute(new ActivityResumedTask(this, activity));
        int next = flowState + 5;
        counter = next % 128;
        if (next % 2 == 0) {
            int invalid = 99 / 0;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Pause handling mirrors resume: a separate task is queued, and nothing is done inline.
        TaskExecutor.execute(new ActivityPausedTask(this, activity));
        int next = flowState + 27;
        counter = next % 128;
        if (next % 2 == 0) {
            ((ActivityTrackerCallback) null).superHashCode();
            throw null;
        }
    }

    /**
     * Returns a fresh JSON object; when put fails it is returned as is, possibly without the
     * class-name entry.
     */
    static JSONObject describeActivity(Activity activity) {
        JSONObject object = IronSourceNetworkBridge.jsonObjectInit();
        try {
            // getClass().getName() gives the runtime class's binary name, so a subclass of an
            // activity is reported under its own name.
            object.put(decode("", View.MeasureSpec.getMode(0) + 40847).intern(), activity.getClass().getName());
        } catch (JSONException e) {
            // The JSONException is logged with two decoded strings and then swallowed, so callers
            // never see it.
            DebugLogger.log(decode("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 10321).intern(), decode("", 7583 - Gravity.getAbsoluteGravity(0, 0)).intern());
            return object;
        }
        int next = counter + 29;
        flowState = next % 128;
        int parity = next % 2;
        return object;
    }

    // Decodes an obfuscated string constant with the given key.
    private static String decode(String str, int key) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        // DecodeState holds the key and loop index as shared static fields, so this lock keeps two
        // concurrent decodes from overwriting each other's index.
        synchronized (DecodeState.lock) {
            DecodeState.key = key;
            char[] decoded = new char[charArray.length];
            DecodeState.index = 0;
            while (DecodeState.index < charArray.length) {
                // Each character is XORed with its index times the key and with xorKey, then cut
                // to 16 bits; at index 0 the middle term is 0, so only xorKey applies.
                decoded[DecodeState.index] = (char) (int) (charArray[DecodeState.index] ^ DecodeState.index * DecodeState.key ^ xorKey);
                DecodeState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
