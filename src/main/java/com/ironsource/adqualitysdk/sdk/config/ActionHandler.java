/*
 * Abstract set of action entry points. Each takes JSON data, a target, sometimes an extra, and a
 * host. The first eight take plain Objects; AdActionController.ActionEventHandler casts target to
 * View and host to Activity and forwards each to one of the eight typed View/Activity methods.
 * Those methods record the data as a tracked event, and a subclass must implement all sixteen.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

abstract class ActionHandler {
    /**
     * The implementation casts target to View and host to Activity without a check, so other types
     * throw ClassCastException.
     */
    public abstract void applyToActivity(JSONObject data, Object target, Object host);

    public abstract void applyToView(JSONObject data, Object target, Object extra, Object host);

    public abstract void applyFallback(JSONObject data, Object target, Object host);

    public abstract void applyWithCheck(JSONObject data, Object target, Object extra, Object host);

    public abstract void applyToTarget(JSONObject data, Object target, Object host);

    public abstract void applyAlternate(JSONObject data, Object target, Object host);

    public abstract void applyWithHolder(JSONObject data, Object target, Object extra, Object host);

    public abstract void applyDefault(JSONObject data, Object target, Object host);

    /**
     * Typed variants. In the shown implementation only the JSON data ends up in the tracked event;
     * view, extra and activity are passed along but not stored.
     */
    public abstract void applyToViewActivity(JSONObject data, View view, Activity activity);

    public abstract void applyWithFlip(JSONObject data, View view, Activity activity);

    public abstract void applyWithObject(JSONObject data, View view, Object extra, Activity activity);

    public abstract void applyWithObjectAlt(JSONObject data, View view, Object extra, Activity activity);

    public abstract void applyDefaultView(JSONObject data, View view, Activity activity);

    public abstract void applyRandomView(JSONObject data, View view, Activity activity);

    public abstract void applyStringView(JSONObject data, View view, Object extra, Activity activity);

    public abstract void applyStringActivity(JSONObject data, View view, Activity activity);
}
