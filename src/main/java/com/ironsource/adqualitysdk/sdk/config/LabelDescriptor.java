/*
 * Descriptor whose value is a label string, stored unchanged.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class LabelDescriptor extends Descriptor {
    LabelDescriptor(String label) {
        super(label);
    }
}
