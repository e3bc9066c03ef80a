/*
 * Process-wide entry point of the SDK, and initialize must run before the static accessors are
 * used. It keeps the application context, creates the ActivityTracker and registers lifecycle
 * callbacks that feed it, and attaches the touch overlay. It then creates the AdConfig and
 * AdActionController and starts an asynchronous config load from the given URL. The package-level
 * static accessors let helper classes read this state.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.app.Application;
import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

public final class AdQualityController {
    private static AdQualityController instance;
    private Context context;
    private String appKey;
    private ActivityTracker tracker;
    private AdConfig adConfig;
    private AdActionController actionController;

    private AdQualityController() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized AdQualityController getInstance() {
        if (instance == null) {
            instance = new AdQualityController();
        }
        return instance;
    }

    public void initialize(Context context, String appKey, String configUrl) {
        // Needs a non-null context whose application context is an Application, because of the
        // cast two lines below.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        // Calling initialize again registers another callback and replaces this tracker, while the
        // earlier callback keeps the tracker it was given.
        tracker = new ActivityTracker(this.context);
        ((Application) this.context).registerActivityLifecycleCallbacks(new ActivityTrackerCallback(tracker));
        TouchOverlayManager.getInstance().attach();
        adConfig = new AdConfig(this.context);
        actionController = new AdActionController(tracker);
        new ConfigLoadHandler(this).load(configUrl);
    }

    static ActivityTracker trackerOf(AdQualityController controller) {
        return controller.tracker;
    }

    static AdConfig adConfigOf(AdQualityController controller) {
        return controller.adConfig;
    }

    static Context contextOf(AdQualityController controller) {
        return controller.context;
    }

    static String appKeyOf(AdQualityController controller) {
        return controller.appKey;
    }

    static void reportInitErrorOf(AdQualityController controller, ISAdQualityInitError error, String message) {
        DebugLogger.log("AdQualityController", "init failed: " + error + " " + message);
        // The error is logged, then SdkState is stopped.
        SdkState.getInstance().stop();
    }
}
