/*
 * Abstract base that carries one string value, fixed at construction, for its subclasses.
 */
package com.ironsource.adqualitysdk.sdk.config;

abstract class Descriptor {
    final String value;

    Descriptor(String value) {
        this.value = value;
    }
}
