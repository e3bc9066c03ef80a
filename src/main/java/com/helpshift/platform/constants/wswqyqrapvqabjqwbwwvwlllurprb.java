/*
 * Declares six fixed int constants and no logic; as compile-time constants, their values are
 * copied into code that reads them.
 */
package com.helpshift.platform.constants;

public final class wswqyqrapvqabjqwbwwvwlllurprb {
    public static final int CDOKZMPLNM = 2089429877;
    public static final int PVWUCXGWRC = 933691669;
    public static final int QCZPQFEWVD = -1276300476;
    public static final int RWZFXFZKGT = -839422416;
    public static final int VHGGEVAOQP = 1513207978;
    public static final int WIEAGNGRBH = 136402876;

}
