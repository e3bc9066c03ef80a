/*
 * Lock and shared static loop index for a character decoder; read or write index only while
 * holding lock.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class CharDecodeState {
    static final Object lock = new Object();
    static int index;
}
