package com.velreto;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080010;
        public static final int activity_vertical_margin=0x7f080044;
    }
    public static final class drawable {
        public static final int beautiful=0x7f02004a;
        public static final int ic_launcher=0x7f020059;
        public static final int sea=0x7f0200b3;
    }
    public static final class id {
        public static final int action_settings=0x7f0c0176;
        public static final int btn_bitmap=0x7f0c00e6;
        public static final int imageView1=0x7f0c00e7;
        public static final int iv_blur=0x7f0c00a3;
        public static final int iv_round_combine=0x7f0c00a0;
        public static final int iv_round_origin=0x7f0c009e;
        public static final int radius_big=0x7f0c00a2;
        public static final int radius_small=0x7f0c00a1;
        public static final int textView1=0x7f0c009d;
        public static final int textView2=0x7f0c009f;
        public static final int title=0x7f0c0069;
    }
    public static final class layout {
        public static final int activity_bitmap=0x7f04001e;
        public static final int activity_main=0x7f040023;
        public static final int activity_view_finder=0x7f040029;
    }
    public static final class menu {
        public static final int main=0x7f0d0000;
    }
    public static final class string {
        public static final int action_settings=0x7f060078;
        public static final int app_name=0x7f06007c;
        public static final int hello_world=0x7f06008b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090004;
        public static final int AppTheme=0x7f090084;
    }
}
