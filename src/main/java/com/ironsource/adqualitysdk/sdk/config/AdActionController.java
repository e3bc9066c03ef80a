package com.ironsource.adqualitysdk.sdk.config;

import java.util.List;

import org.json.JSONObject;

final class AdActionController {
    private final ActivityTracker tracker;
    private final ActionHandler actionHandler;

    AdActionController(ActivityTracker tracker) {
        this.tracker = tracker;
        this.actionHandler = new AdActionController$11(this, true);
    }

    ActionHandler getActionHandler() {
        return actionHandler;
    }

    static void access$37500(AdActionController controller, String name, boolean enabled, boolean flag, List<Object> args) {
        if (enabled) {
            controller.tracker.track(name, (JSONObject) args.get(0));
        }
    }
}
