/*
 * Lock and loop index for a decoder; the index is static, so use it only while holding lock.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class BlockDecodeState {
    static final Object lock = new Object();
    static int index;
}
