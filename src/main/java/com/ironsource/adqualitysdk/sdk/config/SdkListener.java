package com.ironsource.adqualitysdk.sdk.config;

/**
 * Public interface that declares no methods.
 */
public interface SdkListener {
}
