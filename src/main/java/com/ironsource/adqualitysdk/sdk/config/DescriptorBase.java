/*
 * Abstract contract for objects that report a class name, a label, a target Class and a Descriptor
 * value.
 */
package com.ironsource.adqualitysdk.sdk.config;

abstract class DescriptorBase {
    public abstract String getClassName();

    public abstract String getLabel();

    public abstract Class getTargetClass();

    public abstract Descriptor getDescriptor();
}
