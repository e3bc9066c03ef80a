/*
 * Shared lock, key and index for a cipher loop; the static fields must be used only while holding
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class CipherState {
    static final Object lock = new Object();
    static int key;
    static int index;
}
