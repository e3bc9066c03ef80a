/*
 * Static scratch fields for a character decoder: position, byte key, current and previous char,
 * and a count. All are shared, so hold LOCK.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class ChainDecodeState {
    static final Object LOCK = new Object();
    static int position;
    static byte xorKey;
    static char current;
    static char previous;
    static int count;
}
