/*
 * Robolectric test that runs the SDK end to end. It starts a local config server, initializes the
 * controller against it, and builds a full-screen activity so the lifecycle callbacks and the
 * touch overlay see it. It sends a down/up tap to the button through the decor view, pauses the
 * activity, and calls settle so the background executor and the main looper can drain. Then it
 * prints every stored event and the last touch the overlay recorded, and stops the server.
 */
package com.ironsource.adqualitysdk.sdk.config;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import configserver.ConfigServer;

import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's part: starts the SDK, shows a full-screen ad screen, touches its button and pauses it. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class Example {

    public static class AdActivity extends Activity {
        Button button;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // ActivityFilter.isAllowed checks for this flag, so without it the screen would count
            // as blocked.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LinearLayout layout = new LinearLayout(this);
            button = new Button(this);
            button.setText("Close");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("button clicked");
                }
            });
            layout.addView(button);
            setContentView(layout);
        }
    }

    @Test
    public void run() throws Exception {
        ConfigServer server = ConfigServer.start(Paths.get("stubs/configserver/config.json"));
        AdQualityController.getInstance().initialize(RuntimeEnvironment.getApplication(), "example-app-key", server.url());

        ActivityController<AdActivity> screen = Robolectric.buildActivity(AdActivity.class).setup();
        settle();
        // Gets the window coordinates of the button's top-left corner; adding 10 to each puts the
        // tap inside the button.
        int[] at = new int[2];
        screen.get().button.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        View window = screen.get().getWindow().getDecorView();
        // Down and up share the same downTime and their event times differ by 50, so the view sees
        // them as one tap lasting 50 ms.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        // Pausing triggers ActivityPausedTask, which queues activity_paused and asks the tracker
        // to flush its queue into the store.
        screen.pause();
        settle();

        // Reads up to 100 entries from the tracker's persistent EventTracker, so only flushed
        // events show here and events still queued in memory do not.
        for (Map.Entry<String, String> event : AdQualityController.trackerOf(AdQualityController.getInstance()).store.getAll("", 100).entrySet()) {
            System.out.println("event " + event.getKey() + " = " + event.getValue());
        }
        ViewState state = TouchOverlayManager.getInstance().getState();
        System.out.println("last touch at (" + state.x + ", " + state.y + "), down " + state.downTime + ", event " + state.eventTime);
        server.stop();
    }

    /**
     * Runs three rounds. Each round posts a latch-counting task to TaskExecutor, waits up to 10
     * seconds for it to run, then idles the main looper. The repeats give work that hops between
     * the executor and the main thread, such as the main-thread posts of the resume and pause
     * tasks, a chance to finish.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            final CountDownLatch latch = new CountDownLatch(1);
            TaskExecutor.execute(latch::countDown);
            latch.await(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
