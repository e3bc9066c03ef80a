/*
 * Holds one shared lock object and a static int index, which starts at zero.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class XorDecodeState {
    static final Object LOCK = new Object();
    static int index;
}
