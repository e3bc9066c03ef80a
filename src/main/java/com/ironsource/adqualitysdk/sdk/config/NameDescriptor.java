/*
 * Descriptor whose value is a name string, stored unchanged.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class NameDescriptor extends Descriptor {
    NameDescriptor(String name) {
        super(name);
    }
}
