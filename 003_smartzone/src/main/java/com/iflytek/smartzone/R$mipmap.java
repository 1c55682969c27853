/*
 * Holds nine mipmap resource IDs with package 0x7f and type byte 0x31. Their entries run from
 * 0x0000 to 0x0008, and each is an inlined compile-time constant.
 */
package com.iflytek.smartzone;

public final class R$mipmap {
    public static final int app_icon = 0x7f310001;
    public static final int ic_launcher = 0x7f310002;
    public static final int icon_share = 0x7f310003;
    public static final int icon_share_pyq = 0x7f310004;
    public static final int icon_share_qq = 0x7f310005;
    public static final int icon_share_sina = 0x7f310006;
    public static final int icon_share_wx = 0x7f310007;
    /**
     * Entry 0x0000 is declared out of order here. Only the literal values decide which resource
     * each name refers to; the order of the fields has no effect.
     */
    public static final int public_static_final_host_mipmap_1 = 0x7f310000;
    public static final int top_pop_diliver = 0x7f310008;

    public R$mipmap() {
    }
}
