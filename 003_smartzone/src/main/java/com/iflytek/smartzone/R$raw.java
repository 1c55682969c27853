/*
 * Holds the single raw resource ID: package 0x7f, type 0x36, entry 0.
 */
package com.iflytek.smartzone;

public final class R$raw {
    public static final int public_static_final_host_raw_1 = 0x7f360000;

    public R$raw() {
    }
}
