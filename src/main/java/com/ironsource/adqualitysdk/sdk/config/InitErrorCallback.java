/*
 * Reports configuration-load failures to the owning handler's controller. ErrorListeners calls
 * onConfigTimeout or onNoNetwork. Each picks the matching ISAdQualityInitError and a lookup offset
 * taken from a ViewConfiguration value, builds message text with decodeText, interns it and passes
 * both to AdQualityController.reportInitErrorOf. The static flowCounter and flowState are shared
 * by every instance, while the table-walk counters used inside decodeText live in CharTableState
 * and are guarded by its lock.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import java.nio.charset.StandardCharsets;

final class InitErrorCallback implements ErrorListeners.Callback {
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * Subtracted from every character read out of charTable before it becomes an output char.
     */
    private static int charBase = 264;
    /**
     * Neither flag is reassigned in this class, and useBytes is tested first, so decodeText takes
     * the byte-string branch on every call.
     */
    private static boolean useChars = true;
    private static boolean useBytes = true;
    /**
     * decodeText indexes this table by a code plus or minus the caller's offset.
     */
    private static char[] charTable = {};
    /**
     * Only its controller field is read, once per callback.
     */
    private ConfigLoadHandler owner;

    InitErrorCallback(ConfigLoadHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfigTimeout() {
        // With the initial flowCounter of 1, step is 14, which is even, so the else branch runs
        // and flowState becomes 14.
        int step = flowCounter + 13;
        flowState = step % 128;
        AdQualityController controller;
        ISAdQualityInitError error;
        int offset;
        if (step % 2 != 0) {
            controller = this.owner.controller;
            error = ISAdQualityInitError.CONFIG_LOAD_TIMEOUT;
            // Java masks an int shift distance to five bits, so >> 52 acts as >> 20, and the
            // offset is 0 for any timeout below 2^20.
            offset = (ViewConfiguration.getDoubleTapTimeout() >> 52) * 124;
        } else {
            controller = this.owner.controller;
            error = ISAdQualityInitError.CONFIG_LOAD_TIMEOUT;
            // For any timeout below 65536 the shift yields 0, giving offset 127.
            offset = 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        }
        AdQualityController.reportInitErrorOf(controller, error,
                decodeText(null, null, offset,
                "")
                .intern());
    }

    @Override
    public final void onNoNetwork() {
        // With flowCounter 1, step is 66, so the else branch runs and flowState becomes 66.
        int step = flowCounter + 65;
        flowState = step % 128;
        AdQualityController controller;
        ISAdQualityInitError error;
        int offset;
        if (step % 2 != 0) {
            controller = this.owner.controller;
            error = ISAdQualityInitError.NO_NETWORK_CONNECTION;
            // Division binds before the shift, so an edge slop under 66 shifts by 0 and gives
            // offset 125.
            offset = 125 >> ViewConfiguration.getEdgeSlop() / 66;
        } else {
            controller = this.owner.controller;
            error = ISAdQualityInitError.NO_NETWORK_CONNECTION;
            offset = 127 - (ViewConfiguration.getEdgeSlop() >> 16);
        }
        AdQualityController.reportInitErrorOf(controller, error,
                decodeText(null, null, offset,
                "")
                .intern());
        // Advances the shared counter for the next callback; from flowState 66 this gives 153,
        // which is odd, so flowCounter becomes 25.
        int nextStep = flowState + 87;
        flowCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((InitErrorCallback) null).superHashCode();
            throw null;
        }
    }

    // Looks up each input code (read back to front) in the char table and subtracts the base.
    private static String decodeText(int[] codes, String chars, int offset, String bytesText) {
        try {
            // ISO-8859-1 maps each char from 0 to 255 to one byte, but Java bytes are signed, so
            // chars above 127 reach the table index as negative values before the offset is added.
            byte[] bytes = (byte[]) (bytesText != null ? bytesText.getBytes(StandardCharsets.ISO_8859_1) : bytesText);
            char[] charArray = (char[]) (chars != null ? chars.toCharArray() : chars);
            String result;
            // The loop index and length are static fields of CharTableState, so concurrent decodes
            // would corrupt each other without this lock.
            synchronized (CharTableState.lock) {
                char[] table = charTable;
                int base = charBase;
                if (useBytes) {
                    char[] decoded = new char[CharTableState.length = bytes.length];
                    CharTableState.index = 0;
                    while (CharTableState.index < CharTableState.length) {
                        // For length 3, index 0 reads bytes[2] and index 2 reads bytes[0], so
                        // output order is the reverse of input order.
                        decoded[CharTableState.index] = (char) (table[bytes[CharTableState.length - 1 - CharTableState.index] + offset] - base);
                        CharTableState.index++;
                    }
                    return new String(decoded);
                }
                if (useChars) {
                    char[] decoded = new char[CharTableState.length = charArray.length];
                    CharTableState.index = 0;
                    while (CharTableState.index < CharTableState.length) {
                        decoded[CharTableState.index] = (char) (table[charArray[CharTableState.length - 1 - CharTableState.index] - offset] - base);
                        CharTableState.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[CharTableState.length = codes.length];
                CharTableState.index = 0;
                while (CharTableState.index < CharTableState.length) {
                    decoded[CharTableState.index] = (char) (table[codes[CharTableState.length - 1 - CharTableState.index] - offset] - base);
                    CharTableState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including an out-of-range table index, leaves this method unchanged and
            // unchecked through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass without a
        // throws clause, and the return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Returns the identity hash from Object, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
