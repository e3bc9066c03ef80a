/*
 * Shared lock, index, current char and rotation for a shifting decoder; hold lock for every use.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class CharShiftState {
    static final Object lock = new Object();
    static int index;
    static char current;
    static int rotation;
}
