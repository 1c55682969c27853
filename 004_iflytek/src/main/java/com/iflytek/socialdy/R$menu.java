/*
 * Holds Android menu resource identifiers: package byte 0x7f, type byte 0x0d, and indexes 0
 * through 6 for seven menus.
 */
package com.iflytek.socialdy;

public final class R$menu {
    public static final int main = 0x7f0d0000;
    public static final int menu_circle_head_img = 0x7f0d0001;
    public static final int menu_main = 0x7f0d0002;
    public static final int menu_member = 0x7f0d0003;
    public static final int menu_picker_view = 0x7f0d0004;
    public static final int menu_rename_circle = 0x7f0d0005;
    public static final int menu_search_circle = 0x7f0d0006;

    public R$menu() {
    }
}
