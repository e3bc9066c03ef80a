/*
 * Describes a service class: the abstract base gives a class name built by a chain decoder over
 * its static tables. Two nested final subclasses each add a label, a target class (the two API
 * client classes imported from different packages) and a Descriptor. ApiClientDescriptor wraps
 * getClassName in a NameDescriptor and decodes its label with an unpack, rotate, reverse and shift
 * decoder. WarrenApiClientDescriptor uses a position-XOR decoder over its own char table for both
 * its label and its LabelDescriptor. Each class keeps separate static flowSeed and flowState
 * counters updated modulo 128, and each decoder locks its own shared state object.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.vungle.ads.internal.network.VungleApiClient;

import java.nio.charset.StandardCharsets;

public abstract class ServiceDescriptor extends DescriptorBase {
    // Control-flow counters
    private static int flowSeed = 1;
    private static int flowState;
    /**
     * Added to firstChar to give the first decoded character.
     */
    private static int charBase = -1747355307;
    /**
     * Added to index to turn it into a table position.
     */
    private static int indexBase = 1992385126;
    /**
     * Added to lengthBase; a sum of -1 makes decode read the length from the table.
     */
    private static int lengthOffset = 43;
    private static short[] shortData;
    private static byte[] byteData = {};

    @Override
    public final String getClassName() {
        int step = flowSeed + 121;
        flowState = step % 128;
        int parity = step % 2;
        // All arguments are derived from platform calls, so the name is rebuilt on every call and
        // interned.
        String result = decode(View.resolveSizeAndState(0, 0, 0) + 1747355425, -1992385127 - MotionEvent.axisFromString(""),
                (byte) (-94 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                (short) ((ViewConfiguration.getTouchSlop() >> 8) - 41), TextUtils.getOffsetBefore("", 0) - 44).intern();
        int nextStep = flowSeed + 1;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((ServiceDescriptor) null).superHashCode();
            throw null;
        }
        return result;
    }

    // Decodes a string by chaining character deltas read backwards from the byte (or short) table
    private static String decode(int firstChar, int index, byte key, short delta, int lengthBase) {
        String result;
        synchronized (ChainDecodeState.LOCK) {
            StringBuilder builder = new StringBuilder();
            int offset = lengthOffset;
            // For example, lengthBase -40 gives 3 characters, while lengthBase -44 gives -1 and
            // switches to the stored length.
            int charCount = lengthBase + offset;
            int fromTable = 0;
            if (charCount == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                byte[] bytes = byteData;
                if (bytes != null) {
                    // The stored entry plus lengthOffset, narrowed to a byte, becomes the
                    // character count.
                    charCount = (byte) (bytes[indexBase + index] + offset);
                } else {
                    charCount = (short) (shortData[indexBase + index] + offset);
                }
            }
            if (charCount > 0) {
                // Points at the last table entry of this string; fromTable skips past the
                // stored-length entry.
                ChainDecodeState.position = index + charCount - 2 + indexBase + fromTable;
                ChainDecodeState.xorKey = key;
                ChainDecodeState.current = (char) (firstChar + charBase);
                builder.append(ChainDecodeState.current);
                ChainDecodeState.previous = ChainDecodeState.current;
                ChainDecodeState.count = 1;
                while (ChainDecodeState.count < charCount) {
                    byte[] bytes = byteData;
                    if (bytes != null) {
                        byte value = bytes[ChainDecodeState.position--];
                        // The next character is the previous one plus the narrowed (value + delta)
                        // XOR key, so one wrong entry corrupts every later character.
                        ChainDecodeState.current = (char) (ChainDecodeState.previous + ((byte) (value + delta) ^ ChainDecodeState.xorKey));
                    } else {
                        short value = shortData[ChainDecodeState.position--];
                        ChainDecodeState.current = (char) (ChainDecodeState.previous + ((short) (value + delta) ^ ChainDecodeState.xorKey));
                    }
                    builder.append(ChainDecodeState.current);
                    ChainDecodeState.previous = ChainDecodeState.current;
                    ChainDecodeState.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    public static final class ApiClientDescriptor extends ServiceDescriptor {
        // Control-flow counters
        private static int flowSeed = 1;
        private static int flowState;
        /**
         * Each slice of this table is selected by start and length in params.
         */
        private static char[] charData = {};

        @Override
        public final String getLabel() {
            int step = flowSeed + 67;
            flowState = step % 128;
            int parity = step % 2;
            String result = decode("",
                    new int[]{}, false).intern();
            int nextStep = flowSeed + 49;
            flowState = nextStep % 128;
            if (nextStep % 2 != 0) {
                ((ApiClientDescriptor) null).superHashCode();
                throw null;
            }
            return result;
        }

        @Override
        public final Class getTargetClass() {
            // Returns a fixed class; the counters are updated but do not affect the result.
            int seed = ApiClientDescriptor.flowSeed;
            int step = seed + 5;
            flowState = step % 128;
            int parity = step % 2;
            int nextStep = seed + 31;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
            return VungleApiClient.class;
        }

        @Override
        public final Descriptor getDescriptor() {
            // Uses the name from the base class, so it always agrees with getClassName.
            NameDescriptor descriptor = new NameDescriptor(getClassName());
            int step = flowSeed + 11;
            flowState = step % 128;
            int parity = step % 2;
            return descriptor;
        }

        // Decodes a slice of the char table: unpacks with the bit mask, rotates, optionally reverses and shifts
        private static String decode(String mask, int[] params, boolean reverse) {
            // ISO_8859_1 maps each mask character to one byte, keeping mask positions aligned with
            // chars.
            byte[] maskBytes = mask != null ? mask.getBytes(StandardCharsets.ISO_8859_1) : null;
            String result;
            synchronized (ShiftDecodeState.LOCK) {
                // params is read as start, length, shift and rotation, in that order.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = charData;
                char[] chars = new char[length];
                // start + length must lie within charData, or arraycopy throws.
                System.arraycopy(source, start, chars, 0, length);
                if (maskBytes != null) {
                    char[] unpacked = new char[length];
                    ShiftDecodeState.index = 0;
                    char last = '\0';
                    while (ShiftDecodeState.index < length) {
                        // A mask byte of 1 adds one. Each character is (packed << 1) + bit -
                        // previous unpacked character; for example, packed 50, bit 1 and previous
                        // 3 give 98.
                        if (maskBytes[ShiftDecodeState.index] == 1) {
                            unpacked[ShiftDecodeState.index] = (char) ((chars[ShiftDecodeState.index] << 1) + 1 - last);
                        } else {
                            unpacked[ShiftDecodeState.index] = (char) ((chars[ShiftDecodeState.index] << 1) - last);
                        }
                        last = unpacked[ShiftDecodeState.index];
                        ShiftDecodeState.index++;
                    }
                    chars = unpacked;
                }
                // Rotates left: for abcde with rotation 2, cde moves to the front and ab to
                // positions 3 and 4, giving cdeab.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, chars, tail, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tail);
                }
                // Reversal runs after rotation, so the two steps cannot be swapped without
                // changing the output.
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        reversed[ShiftDecodeState.index] = chars[length - ShiftDecodeState.index - 1];
                        ShiftDecodeState.index++;
                    }
                    chars = reversed;
                }
                // The shift is subtracted last, after unpacking, rotating and reversing.
                if (shift > 0) {
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        chars[ShiftDecodeState.index] = (char) (chars[ShiftDecodeState.index] - params[2]);
                        ShiftDecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    public static final class WarrenApiClientDescriptor extends ServiceDescriptor {
        // Control-flow counters
        private static int flowSeed = 1;
        private static int flowState;
        private static char[] charData = {};
        /**
         * Multiplied by the position inside decode, so each character gets a different XOR term.
         */
        private static long xorKey = 9017991070990489404L;

        @Override
        public final String getLabel() {
            int step = flowSeed + 33;
            flowState = step % 128;
            int parity = step % 2;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // Reads a slice of charData starting at the computed offset; the length comes from the
            // third argument.
            String result = decode((char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                    TextUtils.indexOf("", ""), KeyEvent.getDeadChar(0, 0) + 33).intern();
            int nextStep = flowSeed + 125;
            flowState = nextStep % 128;
            if (nextStep % 2 != 0) {
                int fault = 11 / 0;
            }
            return result;
        }

        @Override
        public final Class getTargetClass() {
            // Unlike getLabel, this method starts from flowState and writes the result into
            // flowSeed.
            int step = flowState + 67;
            int seed = flowSeed = step % 128;
            int parity = step % 2;
            Class<com.vungle.warren.VungleApiClient> target = com.vungle.warren.VungleApiClient.class;
            int nextStep = seed + 91;
            flowState = nextStep % 128;
            if (nextStep % 2 != 0) {
                throw null;
            }
            return target;
        }

        @Override
        public final Descriptor getDescriptor() {
            // Decodes a different slice of charData from getLabel, with its own start and length.
            LabelDescriptor descriptor = new LabelDescriptor(decode((char) KeyEvent.normalizeMetaState(0), 33 - Color.argb(0, 0, 0, 0),
                    TextUtils.indexOf("", "", 0) + 6).intern());
            int step = flowSeed + 11;
            flowState = step % 128;
            int parity = step % 2;
            return descriptor;
        }

        // Decodes a slice of the char table with a position-dependent XOR
        private static String decode(char key, int start, int length) {
            String result;
            synchronized (XorDecodeState.LOCK) {
                // start + length must lie within charData, or the loop throws
                // ArrayIndexOutOfBoundsException.
                char[] chars = new char[length];
                XorDecodeState.index = 0;
                while (XorDecodeState.index < length) {
                    // At index 0 the product is zero, so the first character is just
                    // charData[start] XOR key. The int and char casts keep the low 16 bits of the
                    // long result.
                    chars[XorDecodeState.index] = (char) (int) (charData[XorDecodeState.index + start] ^ XorDecodeState.index * xorKey ^ key);
                    XorDecodeState.index++;
                }
                result = new String(chars);
            }
            return result;
        }
    }

    /**
     * Calls the inherited hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
