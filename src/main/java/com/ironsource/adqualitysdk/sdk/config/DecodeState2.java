package com.ironsource.adqualitysdk.sdk.config;

final class DecodeState2 {
    static final Object lock = new Object();
    static int position;
    static byte key;
    static char current;
    static char previous;
    static int index;
}
