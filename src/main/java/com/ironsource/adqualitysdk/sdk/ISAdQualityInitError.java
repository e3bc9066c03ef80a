/*
 * Reasons SDK initialization can fail; AdQualityController.reportInitErrorOf logs them and stops
 * the SDK.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityInitError {
    CONFIG_LOAD_TIMEOUT,
    NO_NETWORK_CONNECTION
}
