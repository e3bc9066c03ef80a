/*
 * Wraps a MediaPlayer seek-complete listener. onSeekComplete passes the event to a Callback,
 * reports any throwable from it to ErrorReporter as non-fatal, then forwards the event to the
 * wrapped listener when one is set. The report's tag and message come from decode, which rebuilds
 * a string from a first character plus deltas read backwards from a static table. decode holds
 * ChainDecodeState.LOCK because that state is static and shared across all callers. The static
 * counters flowSeed and flowState are updated modulo 128 on each call.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class SeekCompleteListenerWrapper extends ListenerWrapper<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {
    private Callback callback;
    private static byte[] byteData = {};

    public interface Callback {
        void handleSeekComplete(SeekCompleteListenerWrapper seekCompleteListenerWrapper, MediaPlayer mediaPlayer);
    }

    public SeekCompleteListenerWrapper(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener, Callback callback) {
        super(onSeekCompleteListener);
        this.callback = callback;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        try {
            // Failures here are caught below so the wrapped listener is still reached.
            this.callback.handleSeekComplete(this, mp);
        } catch (Throwable e) {
            int firstChar = android.os.Process.getGidForName("") + 1589423939;
            int index = ExpandableListView.getPackedPositionChild(0L) + 1880005265;
            byte key = (byte) (-78 - TextUtils.getCapsMode("", 0, 0));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            String tag = decode(firstChar, index, key,
                    (short) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                    ExpandableListView.getPackedPositionChild(0L) - 1).intern();
            long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter.report(tag,
                    decode(1589423929 - (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1),
                    1880005295 - Color.blue(0), (byte) (-16777344 - Color.rgb(0, 0, 0)),
                    (short) TextUtils.getOffsetAfter("", 0), ExpandableListView.getPackedPositionChild(0L) - 1).intern(),
                    e, false);
        }
        // When no listener is wrapped, only the callback receives the event.
        if (getListener() != null) {
            int step = flowSeed + 25;
            flowState = step % 128;
            if (step % 2 != 0) {
                getListener().onSeekComplete(mp);
                ((SeekCompleteListenerWrapper) null).superHashCode();
                throw null;
            }
            getListener().onSeekComplete(mp);
        }
        int nextStep = flowState + 3;
        flowSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((SeekCompleteListenerWrapper) null).superHashCode();
            throw null;
        }
    }

    // Control-flow counters
    private static int flowSeed = 1;
    private static int flowState;
    private static int indexScalar = -1589423859;
    private static int indexOffset = -1880005264;
    private static int shortScalar = 1;
    // Decodes a string by chaining character deltas read backwards from the byte (or short) table
    private static String decode(int firstChar, int index, byte key, short delta, int lengthBase) {
        String result;
        synchronized (ChainDecodeState.LOCK) {
            StringBuilder value = new StringBuilder();
            // shortScalar is added both to lengthBase and to any length read from the table.
            int offset = shortScalar;
            int keyOffset = lengthBase + offset;
            int fromTable = 0;
            // A computed length of exactly -1 means the real length is stored in the table at
            // indexOffset + index. For example, lengthBase -2 plus 1 gives -1.
            if (keyOffset == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                byte[] bytes = byteData;
                if (bytes != null) {
                    // The byte cast wraps the stored length into -128..127; a result of zero or
                    // below yields an empty string.
                    keyOffset = (byte) (bytes[indexOffset + index] + offset);
                } else {
                    keyOffset = (short) (shortData[indexOffset + index] + offset);
                }
            }
            // For lengths of zero or below, the builder stays empty and an empty string is
            // returned.
            if (keyOffset > 0) {
                // The read position starts at the string's last table entry and moves down. For
                // example, index + indexOffset = 10 and length 4 gives 12, so entries 12, 11 and
                // 10 are read. With fromTable 1 it starts at 13, which keeps entry 10 for the
                // stored length.
                ChainDecodeState.position = index + keyOffset - 2 + indexOffset + fromTable;
                ChainDecodeState.xorKey = key;
                // The first character is computed directly and never read from the table.
                ChainDecodeState.current = (char) (firstChar + indexScalar);
                value.append(ChainDecodeState.current);
                ChainDecodeState.previous = ChainDecodeState.current;
                ChainDecodeState.count = 1;
                while (ChainDecodeState.count < keyOffset) {
                    byte[] bytes = byteData;
                    // The short table is used only when byteData is null.
                    if (bytes != null) {
                        byte data = bytes[ChainDecodeState.position--];
                        // Each character is the previous one plus the table value, which is
                        // shifted by delta, narrowed to a byte and XORed with key; the char cast
                        // wraps modulo 65536.
                        ChainDecodeState.current = (char) (ChainDecodeState.previous + ((byte) (data + delta) ^ ChainDecodeState.xorKey));
                    } else {
                        short data = shortData[ChainDecodeState.position--];
                        ChainDecodeState.current = (char) (ChainDecodeState.previous + ((short) (data + delta) ^ ChainDecodeState.xorKey));
                    }
                    value.append(ChainDecodeState.current);
                    ChainDecodeState.previous = ChainDecodeState.current;
                    ChainDecodeState.count++;
                }
            }
            result = value.toString();
        }
        return result;
    }

    private static short[] shortData;

    /**
     * Calls the inherited hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
