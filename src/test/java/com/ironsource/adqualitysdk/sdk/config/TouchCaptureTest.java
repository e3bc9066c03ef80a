/*
 * Robolectric tests of touch capture through the SDK overlay and the per-view touch dispatchers.
 * Activities are built, SDK work is allowed to settle, and touches are sent through the decor view
 * like real input. The tests then count overlay children of the content view and read the
 * manager's last ViewState. Each test starts from a freshly started SDK.
 */
package com.ironsource.adqualitysdk.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchCaptureTest {
    /**
     * Id of the SDK overlay view. The tests count direct children of the content view that carry
     * it.
     */
    private static final int OVERLAY_ID = 160766228;

    /**
     * Plain screen with one button. Its click listener records a click, and its app touch listener
     * counts events and returns false, so the click still fires.
     */
    public static class AppScreen extends Activity {
        View target;
        boolean clicked;
        int appTouches;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(this);
            Button button = new Button(this);
            button.setOnClickListener(view -> clicked = true);
            button.setOnTouchListener((view, event) -> {
                appTouches++;
                return false;
            });
            layout.addView(button);
            target = button;
            setContentView(layout);
        }
    }

    /**
     * Same layout as AppScreen but with FLAG_FULLSCREEN added before super.onCreate. In these
     * tests, that flag is what makes the screen get an overlay while AppScreen gets none.
     */
    public static class AdScreen extends AppScreen {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Screen whose content view holds only TextViews. It is expected to get no overlay and to
     * record no touch.
     */
    public static class TextScreen extends Activity {
        View target;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(this);
            setContentView(layout);
            ViewGroup content = findViewById(android.R.id.content);
            content.removeAllViews();
            target = new TextView(this);
            content.addView(target);
            content.addView(new TextView(this));
        }
    }

    @Before
    public void start() throws Exception {
        TestSdk.start();
    }

    @Test
    public void adScreenGetsOneOverlayThatRecordsTouches() throws Exception {
        AdScreen screen = open(AdScreen.class);
        // Signals the attach explicitly so the SDK handles the content view after the activity is
        // built.
        ViewListenerRegistry.getInstance().notifyAttached(content(screen));
        TestSdk.settle();

        assertEquals(1, overlays(screen));
        assertTouchRecordedAndClicked(screen);
    }

    @Test
    public void appScreenGetsOneListenerPerViewAndKeepsItsOwnAcrossLayouts() throws Exception {
        AppScreen screen = open(AppScreen.class);
        // Two layout passes hand in new listeners. Keying by class must leave exactly one per
        // dispatcher.
        for (int i = 0; i < 2; i++) {
            screen.target.requestLayout();
            TestSdk.settle();
        }

        assertEquals(0, overlays(screen));
        Field listeners = TouchDispatcher.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        // touchListenerOf returns the dispatcher here, because it has replaced the button's
        // listener.
        assertEquals(1, ((Map<?, ?>) listeners.get(TouchRegistry.touchListenerOf(screen.target))).size());
        assertTouchRecordedAndClicked(screen);
        // Down and up both reach the app's own listener, so it counts 2.
        assertEquals(2, screen.appTouches);
    }

    @Test
    public void contentOfOnlyTextViewsIsLeftAlone() throws Exception {
        TextScreen screen = open(TextScreen.class);
        ViewState before = TouchOverlayManager.getInstance().getState();

        touch(screen, screen.target);

        assertEquals(0, overlays(screen));
        // assertSame proves that no new ViewState was stored for a touch on this screen.
        assertSame(before, TouchOverlayManager.getInstance().getState());
    }

    @Test
    public void detachRemovesTheOverlayAndALaterLayoutAddsNone() throws Exception {
        AdScreen screen = open(AdScreen.class);
        // The ad screen already has its overlay right after opening, so it is fetched before
        // detaching.
        View overlay = screen.findViewById(OVERLAY_ID);

        TouchOverlayManager.getInstance().detach();
        content(screen).requestLayout();
        TestSdk.settle();

        // After detach the overlay has no parent, and the layout that follows adds none back.
        assertNull(overlay.getParent());
        assertEquals(0, overlays(screen));
    }

    @Test
    public void aStoppedSdkDetachesOnTheNextAttachedView() throws Exception {
        // The SDK is stopped before the screen opens, so the attach notice leads to a detach and
        // no overlay is added.
        SdkState.getInstance().stop();

        AdScreen screen = open(AdScreen.class);
        ViewListenerRegistry.getInstance().notifyAttached(content(screen));
        TestSdk.settle();

        assertEquals(0, overlays(screen));
    }

    private static void assertTouchRecordedAndClicked(AppScreen screen) throws Exception {
        int[] at = touch(screen, screen.target);
        ViewState state = TouchOverlayManager.getInstance().getState();
        // An obtained event's raw coordinates equal the window coordinates given to it, which is
        // why they can be compared with state.x and state.y.
        assertEquals(at[0], state.x);
        assertEquals(at[1], state.y);
        assertTrue(screen.clicked);
    }

    private static <T extends Activity> T open(Class<T> type) throws Exception {
        // setup() creates, starts and resumes the activity and attaches its window; settle then
        // lets the SDK finish.
        T activity = Robolectric.buildActivity(type).setup().get();
        TestSdk.settle();
        return activity;
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Counts only direct children of the content view, so a result of 1 also rules out duplicate
     * overlays.
     */
    private static int overlays(Activity activity) {
        int count = 0;
        for (int i = 0; i < content(activity).getChildCount(); i++) {
            count += content(activity).getChildAt(i).getId() == OVERLAY_ID ? 1 : 0;
        }
        return count;
    }

    private static int[] touch(Activity activity, View target) throws Exception {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // Moves 5 px inside the target's top-left corner so the touch lands on the view and not on
        // its edge.
        at[0] += 5;
        at[1] += 5;
        long time = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // A down and an up at the same point 10 ms apart make a tap, so the button's click
        // listener fires.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, at[0], at[1], 0));
        TestSdk.settle();
        return at;
    }
}
