/*
 * Shared lock, length and index for a table-based decoder; the static fields are valid only while
 * holding lock.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class CharTableState {
    static final Object lock = new Object();
    static int length;
    static int index;
}
