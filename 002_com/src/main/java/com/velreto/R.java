package com.velreto;

public final class R {
    public static final class style {
        public static final int AppBaseTheme=0x7f090004;
        public static final int AppTheme=0x7f090086;
    }
    public static final class string {
        public static final int action_settings=0x7f060021;
        public static final int app_name=0x7f060029;
        public static final int hello_world=0x7f060052;
    }
    public static final class menu {
        public static final int main=0x7f0d0000;
    }
    public static final class layout {
        public static final int activity_bitmap=0x7f04001d;
        public static final int activity_main=0x7f040026;
        public static final int activity_view_finder=0x7f040034;
    }
    public static final class id {
        public static final int action_settings=0x7f0c01f8;
        public static final int btn_bitmap=0x7f0c00c8;
        public static final int btn_view_finder=0x7f0c00c9;
        public static final int imageView1=0x7f0c00fd;
        public static final int iv_blur=0x7f0c00b3;
        public static final int iv_round_combine=0x7f0c00b0;
        public static final int iv_round_origin=0x7f0c00ae;
        public static final int radius_big=0x7f0c00b2;
        public static final int radius_small=0x7f0c00b1;
        public static final int textView1=0x7f0c00ad;
        public static final int textView2=0x7f0c00af;
        public static final int title=0x7f0c007e;
    }
    public static final class drawable {
        public static final int beautiful=0x7f020048;
        public static final int ic_launcher=0x7f020067;
        public static final int sea=0x7f0200b5;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080010;
        public static final int activity_vertical_margin=0x7f080044;
    }
}
