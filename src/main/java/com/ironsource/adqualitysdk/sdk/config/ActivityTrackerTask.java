/*
 * Flushes an ActivityTracker's write queue on a background runnable. If the flush throws anything,
 * it logs a decoded tag and message with the throwable and drops the tracker's queue instead.
 * decode rebuilds a string as a chain of characters: the first comes from charBase plus
 * charOffset, and each later one is the previous character plus a table entry shifted by delta and
 * XORed with key. The table is read from a start position downward.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

final class ActivityTrackerTask extends BaseRunnable {
    private ActivityTracker tracker;
    private static int counter = 1;
    private static int flowState = 0;
    /**
     * Added to lengthDelta in decode to give the string length.
     */
    private static final int lengthOffset = 57;
    /**
     * Added to charBase to form the first decoded character.
     */
    private static final int charOffset = 604340001;
    /**
     * Added to positionDelta to index into byteTable or shortTable.
     */
    private static final int positionOffset = 1514376062;
    /**
     * Non-null, so decode always takes the byte branch and never reads shortTable.
     */
    private static final byte[] byteTable = {};
    private static short[] shortTable;

    ActivityTrackerTask(ActivityTracker activityTracker) {
        this.tracker = activityTracker;
    }

    @Override
    public final void run() {
        int next = counter + 21;
        flowState = next % 128;
        int parity = next % 2;
        // Throwable is caught, not just Exception, so errors during the flush also take the
        // log-and-drop path.
        try {
            if (parity != 0) {
                ActivityTracker.writeQueueOf(this.tracker);
                ((ActivityTrackerTask) null).superHashCode();
                throw null;
            }
            ActivityTracker.writeQueueOf(this.tracker);
        } catch (Throwable th) {
            String tag = decode(TextUtils.indexOf("", "", 0, 0) - 604339936, -1514376062 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16), (short) (60 - View.combineMeasuredStates(0, 0)), (ViewConfiguration.getFadingEdgeLength() >> 16) - 48).intern();
            String message = decode(TextUtils.lastIndexOf("", '0') - 604339931, -1514376054 - View.MeasureSpec.makeMeasureSpec(0, 0), (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), (short) (123 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), (-26) - KeyEvent.normalizeMetaState(0)).intern();
            DebugLogger.log(tag, message, th);
            // The queue is dropped only after logging, and the early return skips the trailing
            // counter update.
            ActivityTracker.dropQueueOf(this.tracker);
            return;
        }
        int after = counter + 55;
        flowState = after % 128;
        int afterParity = after % 2;
    }

    // Decodes an obfuscated string constant from the tables above.
    private static String decode(int charBase, int positionDelta, byte key, short delta, int lengthDelta) {
        String result;
        synchronized (ChainDecodeState.LOCK) {
            StringBuilder sb = new StringBuilder();
            int base = lengthOffset;
            // For example, a lengthDelta of -48 gives 9 characters, while -58 gives -1, which
            // switches to reading the length from the table.
            int length = lengthDelta + base;
            int fromTable = 0;
            if (length == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The table entry plus base is cut to a byte, so the length read from the
                    // table can come out negative.
                    length = (byte) (bytes[positionOffset + positionDelta] + base);
                } else {
                    length = (short) (shortTable[positionOffset + positionDelta] + base);
                }
            }
            // A length of zero or less skips decoding and returns an empty string.
            if (length > 0) {
                // The start index places the chain's last table entry at the lowest position,
                // since the loop reads the table downward.
                ChainDecodeState.position = positionDelta + length - 2 + positionOffset + fromTable;
                ChainDecodeState.xorKey = key;
                // Adding charOffset and casting to char keeps only the low 16 bits of the sum.
                ChainDecodeState.current = (char) (charBase + charOffset);
                sb.append(ChainDecodeState.current);
                ChainDecodeState.previous = ChainDecodeState.current;
                ChainDecodeState.count = 1;
                while (ChainDecodeState.count < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte b = bytes[ChainDecodeState.position--];
                        // For example, a previous character of 97 with (b + delta) = 3 and key 0
                        // gives 100.
                        ChainDecodeState.current = (char) (ChainDecodeState.previous + ((byte) (b + delta) ^ ChainDecodeState.xorKey));
                    } else {
                        short s = shortTable[ChainDecodeState.position--];
                        ChainDecodeState.current = (char) (ChainDecodeState.previous + ((short) (s + delta) ^ ChainDecodeState.xorKey));
                    }
                    sb.append(ChainDecodeState.current);
                    ChainDecodeState.previous = ChainDecodeState.current;
                    ChainDecodeState.count++;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
