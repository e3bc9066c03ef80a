package com.ironsource.adqualitysdk.sdk.config;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;

public class EventTracker {

    // Counters driving the branch checks spread through this class.
    private static int counterC = 1;
    private static int counterD;

    public interface DoneCallback {
        void onDone();
    }

    public interface ReadCallback {
        void onResult(String value);
    }

    private static Handler workerHandler;

    private static char[] encodedTable = {};

    private KeyValueStore store;

    public static Handler getHandler() {
        Handler handler;
        synchronized (EventTracker.class) {
            if (workerHandler == null) {
                HandlerThread thread = new HandlerThread(decodeChars("", new int[]{}, true).intern());
                thread.start();
                workerHandler = new Handler(thread.getLooper());
            }
            handler = workerHandler;
        }
        return handler;
    }

    public EventTracker(Context context, String name, String keyPrefix) {
        store = new KeyValueStore(context, name, keyPrefix);
    }

    public final int count(String prefix) {
        int i1 = counterD + 79;
        counterC = i1 % 128;
        int i2 = i1 % 2;
        int result = store.count(prefix);
        int i3 = counterC + 73;
        counterD = i3 % 128;
        int i4 = i3 % 2;
        return result;
    }

    public final HashMap<String, String> getAll(String prefix, int max) {
        int i1 = counterD + 49;
        counterC = i1 % 128;
        int i2 = i1 % 2;
        HashMap<String, String> tracks = store.getAll(prefix, max);
        int i3 = counterC + 75;
        counterD = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 6 / 0;
        }
        return tracks;
    }

    public final String get(String key) {
        int i1 = counterC + 15;
        counterD = i1 % 128;
        int i2 = i1 % 2;
        if (i2 != 0) {
            store.get(key);
            ((EventTracker) null).superHashCode();
            throw null;
        }
        return store.get(key);
    }

    public final void get(final String key, final ReadCallback callback) {
        final EventTracker tracker = this;
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                callback.onResult(tracker.get(key));
            }
        });

        int i1 = counterC + 23;
        counterD = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 65 / 0;
        }
    }

    public final void remove(String key) {
        int i1 = counterC + 21;
        counterD = i1 % 128;
        if (i1 % 2 != 0) {
            store.remove(key);
            ((EventTracker) null).superHashCode();
            throw null;
        }
        store.remove(key);

        int i2 = counterC + 107;
        counterD = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    public final void put(String key, String value) {
        int i1 = counterC + 85;
        counterD = i1 % 128;
        if (i1 % 2 != 0) {
            store.put(key, value);
            int i2 = 74 / 0;
        } else {
            store.put(key, value);
        }

        int i2 = counterC + 37;
        counterD = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 66 / 0;
        }
    }

    public final void putQuietly(String key, String value) {
        int i1 = counterC + 123;
        counterD = i1 % 128;
        int i2 = i1 % 2;
        put(key, value, null);
        if (i2 != 0) {
            throw null;
        }
        int i3 = counterC + 89;
        counterD = i3 % 128;
        int i4 = i3 % 2;
    }

    public final void put(final String key, final String value, final DoneCallback callback) {
        final EventTracker tracker = this;
        getHandler().post(new SafeRunnable() {
            @Override
            public final void runSafely() {
                tracker.put(key, value);
                tracker.notifyDone(callback);
            }
        });
        int i1 = counterD + 87;
        counterC = i1 % 128;
        int i2 = i1 % 2;
    }

    public final void putWithTimestamp(String key, String value) {
        int i1 = counterD + 61;
        counterC = i1 % 128;
        int i2 = i1 % 2;
        put(key, value);
        put(suffixKey(key), Long.toString(TimeUtils.now()));
        int i3 = counterC + 73;
        counterD = i3 % 128;
        int i4 = i3 % 2;
    }

    public final void putWithTimestamp(final String key, final String value, final DoneCallback callback) {
        final EventTracker tracker = this;
        getHandler().post(new SafeRunnable() {
            @Override
            public final void runSafely() {
                tracker.putWithTimestamp(key, value);
                tracker.notifyDone(callback);
            }
        });
        int i1 = counterC + 57;
        counterD = i1 % 128;
        if (i1 % 2 != 0) {
            ((EventTracker) null).superHashCode();
            throw null;
        }
    }

    private static String suffixKey(String key) {
        String result = new StringBuilder().append(key)
                .append(decodeChars("", new int[]{}, true).intern()).toString();
        int i1 = counterD + 99;
        counterC = i1 % 128;
        if (i1 % 2 == 0) {
            ((EventTracker) null).superHashCode();
            throw null;
        }
        return result;
    }

    private void notifyDone(final DoneCallback callback) {
        int i1 = counterC + 105;
        counterD = i1 % 128;
        int i2 = i1 % 2;
        if (callback != null) {
            TaskExecutor.execute(new SafeRunnable() {
                @Override
                public final void runSafely() {
                    callback.onDone();
                }
            });

            int i3 = counterD + 103;
            counterC = i3 % 128;
            int i4 = i3 % 2;
        }

        int i3 = counterC + 123;
        counterD = i3 % 128;
        if (i3 % 2 != 0) {
            ((EventTracker) null).superHashCode();
            throw null;
        }
    }

    // Decodes an obfuscated string from the char table: bit expansion, rotation, optional reversal, then shift.
    private static String decodeChars(String encoded, int[] params, boolean reverse) {
        try {
            byte[] bits = encoded != null ? encoded.getBytes("") : null;
            String result;
            synchronized (CharDecodeState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = EventTracker.encodedTable;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (bits != null) {
                    char[] expanded = new char[length];
                    CharDecodeState.index = 0;
                    char previous = '\u0000';
                    while (CharDecodeState.index < length) {
                        if (bits[CharDecodeState.index] == 1) {
                            expanded[CharDecodeState.index] = (char) (((chars[CharDecodeState.index] << 1) + 1) - previous);
                        } else {
                            expanded[CharDecodeState.index] = (char) ((chars[CharDecodeState.index] << 1) - previous);
                        }
                        previous = expanded[CharDecodeState.index];
                        CharDecodeState.index++;
                    }
                    chars = expanded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    CharDecodeState.index = 0;
                    while (CharDecodeState.index < length) {
                        reversed[CharDecodeState.index] = chars[length - CharDecodeState.index - 1];
                        CharDecodeState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    CharDecodeState.index = 0;
                    while (CharDecodeState.index < length) {
                        chars[CharDecodeState.index] = (char) (chars[CharDecodeState.index] - params[2]);
                        CharDecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
