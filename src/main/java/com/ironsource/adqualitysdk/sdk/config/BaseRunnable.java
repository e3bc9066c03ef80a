/*
 * Common Runnable base type with no behaviour of its own; the SDK's tasks extend it.
 */
package com.ironsource.adqualitysdk.sdk.config;

abstract class BaseRunnable implements Runnable {
}
