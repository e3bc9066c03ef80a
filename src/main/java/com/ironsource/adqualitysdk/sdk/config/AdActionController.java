/*
 * Turns action calls into tracked events. The controller owns one ActionEventHandler with tracking
 * enabled. Each of its eight Object-typed entry points casts its arguments and calls one typed
 * View/Activity method, which builds an event name with decodeString and passes it to sendEvent.
 * sendEvent adds a decoded prefix to the name and calls trackEventOf, which queues only the JSON
 * data in the ActivityTracker under that name. Two static counters, cycle and phase, advance on
 * every call and are shared by all handler instances.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

final class AdActionController {
    /**
     * Shared with AdQualityController; events queued here reach the persistent store only when the
     * tracker is flushed, for example on activity pause.
     */
    private final ActivityTracker tracker;
    private final ActionHandler actionHandler;

    AdActionController(ActivityTracker tracker) {
        this.tracker = tracker;
        // Created once with enabled true, so every action this handler receives is recorded.
        this.actionHandler = new ActionEventHandler(this, true);
    }

    ActionHandler getActionHandler() {
        return actionHandler;
    }

    /**
     * Records nothing when enabled is false. Otherwise it uses only args.get(0), cast to
     * JSONObject; flag and the other list elements are ignored. sendEvent puts data first in the
     * list, which this relies on.
     */
    static void trackEventOf(AdActionController controller, String name, boolean enabled, boolean flag, List<Object> args) {
        if (enabled) {
            controller.tracker.track(name, (JSONObject) args.get(0));
        }
    }

    static final class ActionEventHandler extends ActionHandler {
        /**
         * cycle and phase are a pair of counters kept in 0..127 by % 128. Each method reads one,
         * adds a constant and stores the remainder in the other. They are static, so every
         * instance and thread shares them.
         */
        private static int cycle = 1;
        private static int phase;
        /**
         * table holds the characters that decodeString reads by offset; key is mixed into every
         * character according to its position.
         */
        private static char[] table = {};
        private static long key = -5341329593623507989L;
        private AdActionController controller;
        /**
         * When false, sendEvent still builds the name but trackEventOf records nothing.
         */
        private boolean enabled;

        ActionEventHandler(AdActionController controller, boolean enabled) {
            super();
            this.controller = controller;
            this.enabled = enabled;
        }

        @Override
        public final void applyToActivity(JSONObject data, Object target, Object host) {
            // Worked example: with phase 0, next is 67, cycle becomes 67 and parity is 1; the call
            // then goes to applyRandomView.
            int next = phase + 67;
            cycle = next % 128;
            int parity = next % 2;
            // Requires target to be a View and host an Activity; any other type throws
            // ClassCastException here.
            applyRandomView(data, (View) target, (Activity) host);
            if (parity == 0) {
                int trap = 23 / 0;
            }
        }

        @Override
        public final void applyToView(JSONObject data, Object target, Object extra, Object host) {
            // Reads cycle and writes phase, the reverse of applyToActivity. For example, cycle 67
            // gives next 160, phase 32 and parity 0. The call goes to applyStringView with extra
            // passed through.
            int next = cycle + 93;
            phase = next % 128;
            int parity = next % 2;
            applyStringView(data, (View) target, extra, (Activity) host);
            if (parity != 0) {
                int trap = 95 / 0;
            }
            // Advances cycle again from the phase just written; for example, phase 32 gives 147
            // and cycle 19.
            int after = phase + 115;
            cycle = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public final void applyFallback(JSONObject data, Object target, Object host) {
            // Goes to applyStringActivity. For example, phase 32 gives next 149, so cycle becomes
            // 21 with odd parity.
            int next = phase + 117;
            cycle = next % 128;
            int parity = next % 2;
            applyStringActivity(data, (View) target, (Activity) host);
            if (parity == 0) {
                throw null;
            }
            int after = phase + 69;
            cycle = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public final void applyWithCheck(JSONObject data, Object target, Object extra, Object host) {
            // Goes to applyWithObjectAlt, passing extra through to the event call.
            int next = phase + 77;
            cycle = next % 128;
            int parity = next % 2;
            applyWithObjectAlt(data, (View) target, extra, (Activity) host);
            if (parity == 0) {
                int trap = 32 / 0;
            }
        }

        @Override
        public final void applyToTarget(JSONObject data, Object target, Object host) {
            // Goes to applyToViewActivity. Both counter updates write cycle from phase, so the
            // second write, phase + 23, replaces the first.
            int next = phase + 121;
            cycle = next % 128;
            int parity = next % 2;
            applyToViewActivity(data, (View) target, (Activity) host);
            int after = phase + 23;
            cycle = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public final void applyAlternate(JSONObject data, Object target, Object host) {
            // Goes to applyDefaultView; a second step then rewrites cycle from phase + 35.
            int next = phase + 75;
            cycle = next % 128;
            int parity = next % 2;
            applyDefaultView(data, (View) target, (Activity) host);
            if (parity == 0) {
                int trap = 74 / 0;
            }
            int after = phase + 35;
            cycle = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public final void applyWithHolder(JSONObject data, Object target, Object extra, Object host) {
            // Reads cycle and writes phase, then goes to applyWithObject with extra passed
            // through.
            int next = cycle + 59;
            phase = next % 128;
            int parity = next % 2;
            applyWithObject(data, (View) target, extra, (Activity) host);
            if (parity != 0) {
                throw null;
            }
        }

        @Override
        public final void applyDefault(JSONObject data, Object target, Object host) {
            // Goes to applyWithFlip. For example, cycle 0 gives next 1 and phase 1.
            int next = cycle + 1;
            phase = next % 128;
            int parity = next % 2;
            applyWithFlip(data, (View) target, (Activity) host);
            if (parity != 0) {
                ((ActionEventHandler) null).superHashCode();
                throw null;
            }
        }

        @Override
        public final void applyToViewActivity(JSONObject data, View view, Activity activity) {
            // The event name is read from a fixed slice of table. Mask, offset and length come
            // from platform calls on constant inputs, and the result is interned so equal names
            // share one String. This variant passes null as extra.
            int next = phase + 35;
            cycle = next % 128;
            int parity = next % 2;
            sendEvent(decodeString((char) (TextUtils.indexOf("", '0', 0, 0) + 15533), 48 - AndroidCharacter.getMirror('0'),
                    10 - MotionEvent.axisFromString("")).intern(), data, view, null, activity);
            int after = phase + 37;
            cycle = after % 128;
            if (after % 2 == 0) {
                ((ActionEventHandler) null).superHashCode();
                throw null;
            }
        }

        @Override
        public final void applyWithFlip(JSONObject data, View view, Activity activity) {
            // Picks one of two decoded names by the parity of next. Which name an event is
            // recorded under therefore depends on the counter state at the moment of the call.
            int next = phase + 93;
            cycle = next % 128;
            sendEvent((next % 2 == 0
                    ? decodeString((char) (24355 << ViewConfiguration.getMinimumFlingVelocity() - 116),
                    33 % TextUtils.indexOf("", 'E', 0, 1), TextUtils.getCapsMode("", 0, 0) + 10)
                    : decodeString((char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 30343),
                    10 - TextUtils.indexOf("", '0', 0, 0), TextUtils.getCapsMode("", 0, 0) + 16)).intern(), data, view,
                    null, activity);
            int after = phase + 87;
            cycle = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
        }

        @Override
        public final void applyWithObject(JSONObject data, View view, Object extra, Activity activity) {
            int next = cycle + 49;
            phase = next % 128;
            int parity = next % 2;
            // Passes extra through to sendEvent; mask, offset and length again come from
            // ViewConfiguration and TextUtils calls.
            sendEvent(decodeString((char) (55917 - (ViewConfiguration.getScrollBarSize() >> 8)),
                    27 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), TextUtils.indexOf("", "", 0) + 9).intern(),
                    data, view, extra, activity);
            int after = phase + 19;
            cycle = after % 128;
            if (after % 2 == 0) {
                int trap = 55 / 0;
            }
        }

        @Override
        public final void applyWithObjectAlt(JSONObject data, View view, Object extra, Activity activity) {
            int next = cycle + 61;
            phase = next % 128;
            int parity = next % 2;
            // Reads cycle, writes phase, then advances phase once more from cycle + 51 after the
            // event is sent.
            sendEvent(decodeString((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), 36 - Color.green(0),
                    ExpandableListView.getPackedPositionType(0L) + 15).intern(), data, view, extra, activity);
            int after = cycle + 51;
            phase = after % 128;
            if (after % 2 != 0) {
                throw null;
            }
        }

        @Override
        public final void applyDefaultView(JSONObject data, View view, Activity activity) {
            int next = cycle + 1;
            phase = next % 128;
            int parity = next % 2;
            // Passes null as extra; the two counter steps both read cycle, so the later one sets
            // phase.
            sendEvent(decodeString((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 29236),
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 51, 8 - TextUtils.getTrimmedLength(""))
                    .intern(), data, view, null, activity);
            int after = cycle + 115;
            phase = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public final void applyRandomView(JSONObject data, View view, Activity activity) {
            int next = phase + 11;
            cycle = next % 128;
            char mask;
            int offset;
            int length;
            // Each branch derives mask, offset and length from runtime values: the thread id,
            // AudioTrack's maximum volume and the thread's CPU time. Which table slice is read
            // therefore depends on the counter parity as well as those values.
            if (next % 2 == 0) {
                mask = (char) (38116 / (android.os.Process.myTid() % 120));
                float maxVolume = AudioTrack.getMaxVolume();
                offset = 74 >>> (maxVolume > 1.0F ? 1 : maxVolume == 1.0F ? 0 : -1);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                length = 105 >>> (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            } else {
                mask = (char) ((android.os.Process.myTid() >> 22) + 38116);
                float maxVolume = AudioTrack.getMaxVolume();
                offset = 60 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                length = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 11;
            }
            sendEvent(decodeString(mask, offset, length).intern(), data, view, null, activity);
            int after = cycle + 39;
            phase = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public final void applyStringView(JSONObject data, View view, Object extra, Activity activity) {
            int next = cycle + 39;
            phase = next % 128;
            char mask;
            int offset;
            int length;
            // Like applyRandomView, branches on the parity of next; the slice comes from
            // ViewConfiguration touch values and ExpandableListView packing.
            if (next % 2 != 0) {
                mask = (char) ((ViewConfiguration.getTouchSlop() << 37) * 36633);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                offset = 87 << (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                length = 66 >>> ViewConfiguration.getDoubleTapTimeout() * 57;
            } else {
                mask = (char) (36633 - (ViewConfiguration.getTouchSlop() >> 8));
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                offset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 71;
                length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 20;
            }
            sendEvent(decodeString(mask, offset, length).intern(), data, view, extra, activity);
        }

        @Override
        public final void applyStringActivity(JSONObject data, View view, Activity activity) {
            int next = cycle + 81;
            phase = next % 128;
            // Chooses between two decoded names by the parity of next and passes null as extra.
            sendEvent((next % 2 != 0
                    ? decodeString((char) (ViewConfiguration.getFadingEdgeLength() - 95),
                    122 << (ViewConfiguration.getTouchSlop() >> 88), 47 % Gravity.getAbsoluteGravity(1, 0))
                    : decodeString((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                    91 - (ViewConfiguration.getTouchSlop() >> 8), Gravity.getAbsoluteGravity(0, 0) + 11)).intern(), data,
                    view, null, activity);
        }

        /**
         * The full event name is a decoded prefix followed by name. The list holds data, view,
         * extra and activity in that order, so trackEventOf's args.get(0) is always the JSON data.
         */
        private void sendEvent(String name, JSONObject data, View view, Object extra, Activity activity) {
            AdActionController.trackEventOf(controller,
                    new StringBuilder()
                    .append(decodeString((char) (11126 - Drawable.resolveOpacity(0, 0)), TextUtils.getOffsetBefore("", 0) + 102,
                    15 - Gravity.getAbsoluteGravity(0, 0)).intern()).append(name).toString(), enabled, false,
                    Arrays.asList(data, view, extra, activity));
            // Advances phase from cycle after the event has been queued.
            int next = cycle + 105;
            phase = next % 128;
            int parity = next % 2;
        }

        // XORs a slice of the character table with the index-scaled key and the given mask
        private static String decodeString(char mask, int offset, int length) {
            // Requires offset + length to be no larger than table.length, or the read throws
            // ArrayIndexOutOfBoundsException; length 0 gives an empty string. The loop index lives
            // in the shared static DecoderState.index, so the whole loop holds DecoderState.lock
            // to keep two threads from moving each other's position.
            String result;
            synchronized (DecoderState.lock) {
                char[] chars = new char[length];
                DecoderState.index = 0;
                while (DecoderState.index < length) {
                    // index * key is a long, so the XOR is done in 64 bits and the char cast keeps
                    // only the low 16 bits. At index 0 the key term is 0, so only the mask changes
                    // the first character.
                    chars[DecoderState.index] = (char) (int) (table[DecoderState.index + offset] ^ DecoderState.index * key ^ mask);
                    DecoderState.index++;
                }
                result = new String(chars);
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
