/*
 * Static holder for a shared lock object and one mutable int, index, visible to the whole process.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class DecoderState {
    static final Object lock = new Object();
    static int index;
}
