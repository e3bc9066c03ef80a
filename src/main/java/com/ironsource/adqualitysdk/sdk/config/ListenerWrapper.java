package com.ironsource.adqualitysdk.sdk.config;

/**
 * Abstract holder of one wrapped listener, fixed at construction and read back through
 * getListener.
 */
abstract class ListenerWrapper<T> {
    private final T listener;

    ListenerWrapper(T listener) {
        this.listener = listener;
    }

    final T getListener() {
        return listener;
    }
}
