/*
 * A process-wide singleton that watches views as they attach and captures touches on qualifying
 * containers, handing a copy of each MotionEvent to a background task. attach registers a
 * ViewAttachListener. Its callback narrows an activity's view to a container under the content
 * view, skips groups whose children are all TextView, and asks ActivityFilter which route to take.
 * Allowed activities get an invisible OverlayLayout child, and blocked ones get touch listeners on
 * every view in the subtree. Overlays are tracked weakly in overlayViews so that detach can pull
 * them out of their parents before it unregisters the listener. All view-tree changes are posted
 * to the main looper.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class TouchOverlayManager
{
    /**
     * Static counters shared by every method. Each update stores a step modulo 128, so the value
     * stays within 0..127.
     */
    static int flowCounter;
    static int flowOffset = 1;
    /**
     * XORed into every character by decode, together with the per-call key and the character
     * index.
     */
    private static long cipherKey = -7616038033188208649L;
    /**
     * Starts as ViewState(-1, -1, -1L, -1L). It is read and replaced only through the synchronized
     * getState and setState, so callers see whole objects.
     */
    ViewState state;

    private TouchOverlayManager() {
        state = new ViewState(-1, -1, -1L, -1L);
    }

    private static TouchOverlayManager instance;
    /**
     * Keys are the overlays created by addOverlay, and the values are placeholders. Weak keys let
     * an overlay be collected once nothing else refers to it, while detach can still find the live
     * ones to remove.
     */
    private Map<RelativeLayout, Object> overlayViews = new WeakHashMap<>();
    /**
     * Non-null exactly between attach and detach. isAttached reports this, and attach uses it to
     * avoid registering twice.
     */
    private ViewAttachListener viewListener;

    /**
     * Static entry point that lets the anonymous Runnable in attachTouchListeners reach the
     * private addTouchListener.
     */
    static void registerTouchListener(View view, TouchDispatcher.TouchListener touchListener) {
        int step = flowCounter + 85;
        flowOffset = step % 128;
        int parity = step % 2;
        addTouchListener(view, touchListener);
        int nextStep = flowOffset + 69;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
    }

    /**
     * Static bridge used by the posted Runnable to recurse into a child ViewGroup through the
     * private attachTouchListeners.
     */
    static void attachTouchListenersOf(TouchOverlayManager manager, ViewGroup viewGroup, View.OnLayoutChangeListener onLayoutChangeListener) {
        int step = flowOffset + 99;
        flowCounter = step % 128;
        int parity = step % 2;
        manager.attachTouchListeners(viewGroup, onLayoutChangeListener);
        int nextStep = flowCounter + 73;
        flowOffset = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Static bridge that OverlayLayout and the touch listener use to reach the package-private
     * reportTouchEvent.
     */
    static void reportTouchEventOf(TouchOverlayManager manager, MotionEvent motionEvent) {
        int step = flowCounter + 49;
        flowOffset = step % 128;
        int parity = step % 2;
        manager.reportTouchEvent(motionEvent);
        if (parity == 0) {
            throw null;
        }
        int nextStep = flowCounter + 75;
        flowOffset = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Static bridge that lets the ViewAttachListener callback reach the private handleViewGroup.
     */
    static void handleViewGroupOf(TouchOverlayManager manager, ViewGroup viewGroup, View.OnLayoutChangeListener onLayoutChangeListener) {
        int step = flowOffset + 55;
        flowCounter = step % 128;
        int parity = step % 2;
        manager.handleViewGroup(viewGroup, onLayoutChangeListener);
        if (parity != 0) {
            int trap = 97 / 0;
        }
        int nextStep = flowOffset + 73;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((TouchOverlayManager) null).superHashCode();
            throw null;
        }
    }

    /**
     * Static bridge that builds the per-group layout listener for the ViewAttachListener callback.
     */
    static View.OnLayoutChangeListener createLayoutListenerOf(TouchOverlayManager manager, ViewGroup viewGroup) {
        int step = flowCounter + 67;
        flowOffset = step % 128;
        int parity = step % 2;
        View.OnLayoutChangeListener listener = manager.createLayoutListener(viewGroup);
        if (parity == 0) {
            int trap = 89 / 0;
        }
        return listener;
    }

    /**
     * Static bridge to the private resolveContainer, used when the attached view belongs to an
     * Activity.
     */
    static ViewGroup resolveContainerOf(ViewGroup viewGroup, ViewGroup content) {
        int step = flowOffset + 117;
        flowCounter = step % 128;
        int parity = step % 2;
        ViewGroup result = resolveContainer(viewGroup, content);
        int nextStep = flowCounter + 21;
        flowOffset = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Static bridge that replaces the shared state through the synchronized setState.
     */
    static void setStateOf(TouchOverlayManager manager, ViewState viewState) {
        int step = flowOffset + 103;
        flowCounter = step % 128;
        int parity = step % 2;
        manager.setState(viewState);
        if (parity != 0) {
            int trap = 12 / 0;
        }
        int nextStep = flowCounter + 103;
        flowOffset = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 6 / 0;
        }
    }

    /**
     * Lazily creates the single instance. The method is synchronized on the class, so concurrent
     * first calls cannot create two managers.
     */
    public static synchronized TouchOverlayManager getInstance() {
        int step = flowOffset + 67;
        flowCounter = step % 128;
        check: {
            if (step % 2 != 0) {
                TouchOverlayManager current = instance;
                try {
                    int trap = 67 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (current != null) {
                    break check;
                }
            } else if (instance != null) {
                break check;
            }
            instance = new TouchOverlayManager();
        }
        TouchOverlayManager current = instance;
        int nextStep = flowOffset + 119;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return current;
    }

    /**
     * Idempotent: a second call while already attached registers nothing new.
     */
    public synchronized void attach() {
        if (this.viewListener == null) {
            final TouchOverlayManager touchOverlayManager = this;
            this.viewListener = new ViewAttachListener() {
                @Override // com.ironsource.adqualitysdk.sdk.config.ViewAttachListener
                public final void onViewAttached(View view) {
                    // Once the SDK reports it is stopped, the next attach event tears everything
                    // down instead of adding more overlays.
                    if (!SdkState.getInstance().isStopped()) {
                        if (view instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) view;
                            // The attached view becomes the root, and the walk starts from the
                            // activity's content view, so the overlay goes into a container below
                            // the attached view.
                            if (viewGroup.getContext() instanceof Activity) {
                                viewGroup = TouchOverlayManager.resolveContainerOf(viewGroup, ((Activity) viewGroup.getContext()).findViewById(android.R.id.content));
                            }
                            // Each handled group gets its own GroupLayoutListener, bound to that
                            // group.
                            TouchOverlayManager.handleViewGroupOf(touchOverlayManager, viewGroup, TouchOverlayManager.createLayoutListenerOf(touchOverlayManager, viewGroup));
                            return;
                        }
                    } else {
                        touchOverlayManager.detach();
                    }
                }

                @Override // com.ironsource.adqualitysdk.sdk.config.ViewAttachListener
                public final void onViewDetached(View view) {
                    // Nothing to do when a view goes away.
                }
            };
            // Events start arriving only after registration, which is why viewListener is assigned
            // first.
            ViewListenerRegistry.getInstance().register(this.viewListener);
            int step = flowCounter + 65;
            flowOffset = step % 128;
        }
        int step = flowOffset + 57;
        flowCounter = step % 128;
        int parity = step % 2;
    }

    /**
     * Does nothing unless attached. It removes every tracked overlay from its parent, then forgets
     * them and unregisters the attach listener, so a later attach starts fresh.
     */
    public synchronized void detach() {
        if (this.viewListener != null) {
            Iterator<RelativeLayout> iterator = this.overlayViews.keySet().iterator();
            while (iterator.hasNext()) {
                View view = iterator.next();
                ViewParent parent = view.getParent();
                // An overlay whose insertion task has not run yet, or that is already detached,
                // has no ViewGroup parent and is left alone.
                if (!(parent instanceof ViewGroup)) {
                    continue;
                }
                int step = flowCounter + 91;
                flowOffset = step % 128;
                if (step % 2 != 0) {
                    ((ViewGroup) parent).removeView(view);
                    continue;
                }
                ((ViewGroup) parent).removeView(view);
                try {
                    ((TouchOverlayManager) null).superHashCode();
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            // The map is cleared only after removal, because the loop iterates its key set.
            this.overlayViews.clear();
            ViewListenerRegistry.getInstance().unregister(this.viewListener);
            this.viewListener = null;
            int step = flowOffset + 93;
            flowCounter = step % 128;
            int parity = step % 2;
        }
    }

    /**
     * Synchronized like attach and detach, so the answer matches the latest of those calls.
     */
    synchronized boolean isAttached() {
        return this.viewListener != null;
    }

    /**
     * Synchronized with setState, so a reader never sees a half-completed replacement.
     */
    public synchronized ViewState getState() {
        int step = flowCounter + 113;
        flowOffset = step % 128;
        if (step % 2 != 0) {
            return this.state;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Replaces the whole state object under the manager lock.
     */
    synchronized void setState(ViewState viewState) {
        int step = flowOffset + 119;
        int counter = flowCounter = step % 128;
        int parity = step % 2;
        this.state = viewState;
        int nextStep = counter + 5;
        flowOffset = nextStep % 128;
        if (nextStep % 2 != 0) {
            return;
        }
        try {
            ((TouchOverlayManager) null).superHashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Walks up from the content view until the parent is the given root view.
    private static ViewGroup resolveContainer(ViewGroup root, ViewGroup group) {
        int step = flowOffset + 81;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((TouchOverlayManager) null).superHashCode();
            throw null;
        }
        if (group == null) {
            return root;
        }
        ViewGroup child = group;
        ViewGroup nextGroup;
        // child trails one step behind group. For content C with parents C→B→A→root, the walk
        // reaches A, whose parent is root, and returns B. If C's parent is root, it returns C. If
        // the chain ends at a non-ViewGroup parent first, the topmost group reached is returned.
        for (; group != null; group = nextGroup) {
            ViewParent parent = group.getParent();
            if (parent == root) {
                if (child == group) {
                    int matchStep = flowCounter + 5;
                    flowOffset = matchStep % 128;
                    if (matchStep % 2 == 0) {
                        int trap = 90 / 0;
                    }
                    return group;
                }
                return child;
            }
            if (!(parent instanceof ViewGroup)) {
                break;
            }
            int loopStep = flowCounter + 77;
            flowOffset = loopStep % 128;
            int loopParity = loopStep % 2;
            nextGroup = (ViewGroup) parent;
            child = group;
        }
        return group;
    }

    /**
     * The listener holds this manager and the group, so later layout passes can be tied back to
     * the group they came from.
     */
    private View.OnLayoutChangeListener createLayoutListener(ViewGroup viewGroup) {
        GroupLayoutListener listener = new GroupLayoutListener(this, viewGroup);
        int step = flowCounter + 85;
        flowOffset = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return listener;
    }

    /**
     * Null groups and groups whose children are all TextView are skipped. For an allowed activity
     * an overlay is added, unless one already exists. For a blocked activity touch listeners are
     * attached instead. An activity that is neither gets nothing.
     */
    private void handleViewGroup(ViewGroup viewGroup, View.OnLayoutChangeListener onLayoutChangeListener) {
        int step = flowOffset + 1;
        flowCounter = step % 128;
        int parity = step % 2;
        if (viewGroup != null && !hasOnlyTextChildren(viewGroup)) {
            Activity activity = ActivityUtils.getActivity(viewGroup);
            if (ActivityFilter.getInstance().isAllowed(activity)) {
                // findViewById searches the whole subtree, so an overlay already present at any
                // depth prevents a second one. This works only because addOverlay gives each
                // overlay this id.
                if (viewGroup.findViewById(160766228) == null) {
                    int overlayStep = flowOffset + 113;
                    flowCounter = overlayStep % 128;
                    int overlayParity = overlayStep % 2;
                    addOverlay(viewGroup, onLayoutChangeListener);
                    int doneStep = flowOffset + 97;
                    flowCounter = doneStep % 128;
                    if (doneStep % 2 != 0) {
                        int trap = 38 / 0;
                    }
                    return;
                }
            } else if (ActivityFilter.getInstance().isBlocked(activity)) {
                attachTouchListeners(viewGroup, onLayoutChangeListener);
            }
            return;
        }
        int exitStep = flowOffset + 23;
        flowCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            int trap = 16 / 0;
        }
    }

    /**
     * The overlay is made fully transparent so that it does not change what is drawn, and it is
     * tracked before insertion so that detach can find it.
     */
    private void addOverlay(ViewGroup viewGroup, View.OnLayoutChangeListener onLayoutChangeListener) {
        OverlayLayout overlayLayout = new OverlayLayout(this, viewGroup.getContext());
        overlayLayout.setAlpha(0.0f);
        synchronized (this) {
            this.overlayViews.put(overlayLayout, new Object());
        }
        // This id is what handleViewGroup's findViewById check looks for.
        overlayLayout.setId(160766228);
        // Insertion into the group happens later on the main thread, because Android view trees
        // may only be changed on the UI thread.
        new Handler(Looper.getMainLooper()).post(new OverlayPostTask(viewGroup, overlayLayout, onLayoutChangeListener));
    }

    /**
     * Every view in the subtree is hooked so that touches can be reported without an overlay. The
     * listener reports the event and returns true to the TouchDispatcher.
     */
    private void attachTouchListeners(ViewGroup viewGroup, View.OnLayoutChangeListener onLayoutChangeListener) {
        final TouchOverlayManager touchOverlayManager = this;
        final TouchDispatcher.TouchListener touchListener = new TouchDispatcher.TouchListener() {
            @Override // com.ironsource.adqualitysdk.sdk.config.TouchDispatcher.TouchListener
            public final boolean onTouch(TouchDispatcher touchDispatcher, View view, MotionEvent motionEvent) {
                TouchOverlayManager.reportTouchEventOf(touchOverlayManager, motionEvent);
                return true;
            }
        };
        new Handler(Looper.getMainLooper()).post(new BaseRunnable() {
            @Override // com.ironsource.adqualitysdk.sdk.config.BaseRunnable
            public final void run() {
                TouchOverlayManager.registerTouchListener(viewGroup, touchListener);
                // Each child ViewGroup goes back through attachTouchListeners, which posts a new
                // task for it, so deeper levels are handled in later main-thread tasks rather than
                // in this one.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt instanceof ViewGroup) {
                        TouchOverlayManager.attachTouchListenersOf(touchOverlayManager, (ViewGroup) childAt, onLayoutChangeListener);
                    } else {
                        TouchOverlayManager.registerTouchListener(childAt, touchListener);
                    }
                }
                // Removing before adding keeps one registration of the layout listener even when
                // the same group is processed again.
                viewGroup.removeOnLayoutChangeListener(onLayoutChangeListener);
                viewGroup.addOnLayoutChangeListener(onLayoutChangeListener);
            }
        });
        int step = flowOffset + 95;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 49 / 0;
        }
    }

    /**
     * Registration is delegated to TouchRegistry, which holds the view–listener pairing.
     */
    private static void addTouchListener(View view, TouchDispatcher.TouchListener touchListener) {
        int step = flowCounter + 3;
        flowOffset = step % 128;
        int parity = step % 2;
        TouchRegistry.register(view, touchListener);
        if (parity == 0) {
            int trap = 75 / 0;
        }
        int nextStep = flowCounter + 19;
        flowOffset = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Must copy the event because MotionEvent objects are recycled by the framework after
     * dispatch. The copy is handed to TouchReportTask on TaskExecutor so that the UI thread is not
     * held up.
     */
    final void reportTouchEvent(MotionEvent motionEvent) {
        try {
            MotionEvent obtain = MotionEvent.obtain(motionEvent);
            TaskExecutor.execute(new TouchReportTask(this, obtain));
        } catch (Throwable th) {
            long threadTime = SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(decode("",
                    (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 19300).intern(),
                    decode("",
                    10889 - View.MeasureSpec.getSize(0)).intern(), th, false);
            return;
        }
        int step = flowOffset + 107;
        flowCounter = step % 128;
        int parity = step % 2;
    }

    /**
     * A non-empty group whose children are all TextView gives true. The first child of any other
     * type gives false.
     */
    private static boolean hasOnlyTextChildren(ViewGroup viewGroup) {
        int step = flowCounter + 85;
        flowOffset = step % 128;
        int parity = step % 2;
        try {
            if (viewGroup.getChildCount() != 0) {
                for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                    if (!(viewGroup.getChildAt(i2) instanceof TextView)) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Throwable th) {
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            DebugLogger.log(decode("",
                    19301 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern(),
                    decode("",
                    38767 - Drawable.resolveOpacity(0, 0)).intern(), th);
            return false;
        }
        int nextStep = flowOffset + 115;
        flowCounter = nextStep % 128;
        return nextStep % 2 != 0;
    }

    // Decodes an encoded string literal with the given key.
    private static String decode(String text, int key) {
        char[] chars = text != null ? text.toCharArray() : null;
        String result;
        synchronized (CipherState.lock) {
            CipherState.key = key;
            char[] decoded = new char[chars.length];
            CipherState.index = 0;
            while (CipherState.index < chars.length) {
                decoded[CipherState.index] = (char) (int) (chars[CipherState.index] ^ CipherState.index * CipherState.key ^ cipherKey);
                CipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Calls Object's identity hash code directly.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
