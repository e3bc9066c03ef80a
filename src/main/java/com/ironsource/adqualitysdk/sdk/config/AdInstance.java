/*
 * Immutable holder of an ad id; isActive always returns true.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class AdInstance {
    private final String id;

    AdInstance(String id) {
        this.id = id;
    }

    String getId() {
        return id;
    }

    boolean isActive() {
        return true;
    }
}
