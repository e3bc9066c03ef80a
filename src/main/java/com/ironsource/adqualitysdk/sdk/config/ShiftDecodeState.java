/*
 * Static holder for a shared lock object and one mutable int, index.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class ShiftDecodeState {
    static final Object LOCK = new Object();
    static int index;
}
