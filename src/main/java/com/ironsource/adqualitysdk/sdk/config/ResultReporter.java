/*
 * Runnable that files a configuration request with the controller's ActivityTracker. It reaches
 * the controller, token, fallback and reportAfter flags through
 * owner.retryFlow.readyFlow.loadFlow. The tracking name comes from decodeText. The token is the
 * flow's own token, a decoded default, or null. The request built by RequestFactory.create carries
 * this instance's own fallback flag. When the flow asks for it, the tracker is flushed after
 * tracking. decodeText keeps its loop state in static CharShiftState fields guarded by their
 * shared lock.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final class ResultReporter extends BaseRunnable {
    private static int flowCounter;
    private static int flowState = 1;
    /**
     * Subtracted from every shifted char in decodeText after the add amount is applied.
     */
    private static int charShift = 195;
    private ReportTask owner;
    /**
     * Passed to RequestFactory.create. It is separate from loadFlow.fallback, which only decides
     * whether a token is sent.
     */
    private boolean fallback;

    ResultReporter(ReportTask owner, boolean fallback) {
        this.owner = owner;
        this.fallback = fallback;
    }

    @Override
    public final void run() {
        ActivityTracker tracker = AdQualityController.trackerOf(this.owner.retryFlow.readyFlow.loadFlow.controller);
        // KeyEvent.normalizeMetaState(0) returns 0, so the rotation here is 6. The length is 7 for
        // any maximum fling velocity below 65536.
        String name = decodeText(7 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), "",
                303 - ExpandableListView.getPackedPositionType(0L), false, KeyEvent.normalizeMetaState(0) + 6).intern();
        String token;
        // When the flow is not in fallback mode the request carries no token at all.
        if (this.owner.retryFlow.readyFlow.loadFlow.fallback) {
            if (this.owner.retryFlow.readyFlow.loadFlow.token != null) {
                token = this.owner.retryFlow.readyFlow.loadFlow.token;
                int step = flowCounter + 61;
                flowState = step % 128;
                int parity = step % 2;
            } else {
                // The length is 4 plus the default size, the add is 305 for thread ids below 2^22,
                // and the rotation is 3 for jump-tap timeouts below 65536. This call also
                // reverses.
                token = decodeText(View.getDefaultSize(0, 0) + 4, "",
                        305 - (Process.myTid() >> 22), true,
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 3).intern();
            }
        } else {
            token = null;
        }
        AdConfig config = AdQualityController.adConfigOf(this.owner.retryFlow.readyFlow.loadFlow.controller);
        new LoadTracker(AdQualityController.contextOf(this.owner.retryFlow.readyFlow.loadFlow.controller));
        AdQualityController.contextOf(this.owner.retryFlow.readyFlow.loadFlow.controller);
        tracker.track(name, RequestFactory.create(token, config, this.fallback, AdQualityController.appKeyOf(this.owner.retryFlow.readyFlow.loadFlow.controller)));
        // The tracker is fetched again for the flush, and the flush runs in both parity branches.
        if (this.owner.retryFlow.readyFlow.loadFlow.reportAfter) {
            int step = flowCounter + 33;
            flowState = step % 128;
            if (step % 2 == 0) {
                AdQualityController.trackerOf(this.owner.retryFlow.readyFlow.loadFlow.controller).flush();
                int quotient = 27 / 0;
            } else {
                AdQualityController.trackerOf(this.owner.retryFlow.readyFlow.loadFlow.controller).flush();
            }
        }
        // Moves the shared counter on by 47 and stores the result mod 128 in flowState.
        int step = flowCounter + 47;
        flowState = step % 128;
        if (step % 2 == 0) {
            ((ResultReporter) null).superHashCode();
            throw null;
        }
    }

    // Shifts each char, rotates the result left by the given amount and optionally reverses it.
    private static String decodeText(int length, String source, int add, boolean reverse, int rotation) {
        char[] sourceChars = (char[]) (source != null ? source.toCharArray() : source);
        String result;
        // index, current and rotation are static fields shared by every caller, so the whole
        // decode runs under one lock.
        synchronized (CharShiftState.lock) {
            char[] decoded = new char[length];
            CharShiftState.index = 0;
            while (CharShiftState.index < length) {
                CharShiftState.current = sourceChars[CharShiftState.index];
                decoded[CharShiftState.index] = (char) (CharShiftState.current + add);
                // The compound subtraction casts back to char, so 'A' (65) with add 303 and
                // charShift 195 becomes 368 - 195 = 173.
                decoded[CharShiftState.index] -= charShift;
                CharShiftState.index++;
            }
            // A rotation larger than length would give arraycopy a negative count and throw.
            if (rotation > 0) {
                CharShiftState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                // For "abcde" with rotation 2, the first two chars move to the end and the rest
                // move to the front, giving "cdeab".
                System.arraycopy(copy, 0, decoded, length - CharShiftState.rotation, CharShiftState.rotation);
                System.arraycopy(copy, CharShiftState.rotation, decoded, 0, length - CharShiftState.rotation);
            }
            // Reversal runs after rotation, so swapping these steps would change the output
            // whenever both are used.
            if (reverse) {
                char[] reversed = new char[length];
                CharShiftState.index = 0;
                while (CharShiftState.index < length) {
                    reversed[CharShiftState.index] = decoded[length - CharShiftState.index - 1];
                    CharShiftState.index++;
                }
                decoded = reversed;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Returns the identity hash inherited through BaseRunnable.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
