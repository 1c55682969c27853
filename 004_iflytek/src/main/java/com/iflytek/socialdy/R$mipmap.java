/*
 * Maps each mipmap image resource name to the int identifier Android uses to load it. These are
 * passed to calls such as ImageView.setImageResource or Resources.getDrawable. Each value has the
 * application package byte 0x7f, the type byte 0x03 shared by every constant here, and a 16-bit
 * entry index. Indexes rise by one per line in ascending name order. The class has only static
 * constants and no state.
 */
package com.iflytek.socialdy;

/**
 * The fields are compile-time constants, so their values are copied into the classes that read
 * them. A changed number takes effect only where readers are recompiled. It must also match the
 * packaged resource table, or loading throws Resources.NotFoundException.
 */
public final class R$mipmap {
    /**
     * Entry 0x0000 is the first mipmap entry.
     */
    public static final int accessory_item_bg = 0x7f030000;
    public static final int accessory_item_down_icon = 0x7f030001;
    /**
     * A layout constant has the same name, add_lable, with value 0x7f04005d. The type byte (0x03
     * here, 0x04 there) keeps the two identifiers distinct.
     */
    public static final int add_lable = 0x7f030002;
    public static final int add_lable_bg = 0x7f030003;
    public static final int addimage = 0x7f030004;
    public static final int all_bg = 0x7f030005;
    public static final int arrow = 0x7f030006;
    public static final int arrow_right_icon = 0x7f030007;
    public static final int back = 0x7f030008;
    public static final int baodao = 0x7f030009;
    public static final int bb = 0x7f03000a;
    public static final int btn_attention = 0x7f03000b;
    public static final int btn_cancle_attention = 0x7f03000c;
    public static final int btn_selected = 0x7f03000d;
    public static final int btn_sendmsg = 0x7f03000e;
    public static final int camear = 0x7f03000f;
    public static final int certificate = 0x7f030010;
    public static final int certificate_uoload_img = 0x7f030011;
    public static final int certify_photo_box = 0x7f030012;
    public static final int certify_retake = 0x7f030013;
    public static final int certify_upload_example = 0x7f030014;
    public static final int change_name_btn_bg = 0x7f030015;
    public static final int choiced = 0x7f030016;
    public static final int choiced_lable = 0x7f030017;
    public static final int choiced_skill = 0x7f030018;
    public static final int circle_choose = 0x7f030019;
    public static final int comment_count_bg = 0x7f03001a;
    public static final int common_ratingbar_focus = 0x7f03001b;
    public static final int common_ratingbar_nor = 0x7f03001c;
    /**
     * Worked index: 0x001d is 16 + 13 = 29.
     */
    public static final int default_image = 0x7f03001d;
    public static final int default_top_icon = 0x7f03001e;
    public static final int delete_icon = 0x7f03001f;
    public static final int delete_image = 0x7f030020;
    public static final int dh = 0x7f030021;
    public static final int dialog_chat_left = 0x7f030022;
    public static final int dialog_chat_right = 0x7f030023;
    public static final int dialog_close_icon = 0x7f030024;
    public static final int divider_ver = 0x7f030025;
    public static final int dy_btn_attention = 0x7f030026;
    public static final int dy_btn_attention_press = 0x7f030027;
    public static final int dy_btn_cancle_attention = 0x7f030028;
    public static final int dy_btn_cancle_attention_press = 0x7f030029;
    public static final int dy_btn_register = 0x7f03002a;
    public static final int dy_btn_sendmsg = 0x7f03002b;
    public static final int dy_date_icon = 0x7f03002c;
    public static final int dy_icon_checked = 0x7f03002d;
    public static final int dy_icon_praised = 0x7f03002e;
    public static final int dy_icon_publish_act = 0x7f03002f;
    public static final int dy_icon_publish_topic = 0x7f030030;
    public static final int dy_private_letter = 0x7f030031;
    public static final int dy_publish = 0x7f030032;
    public static final int dy_register_background = 0x7f030033;
    public static final int dy_send_msg = 0x7f030034;
    public static final int dycn_bg = 0x7f030035;
    public static final int empty_circle_image = 0x7f030036;
    public static final int event_apply_success = 0x7f030037;
    public static final int event_applying = 0x7f030038;
    public static final int fenxiang = 0x7f030039;
    public static final int ff = 0x7f03003a;
    public static final int filter_selected = 0x7f03003b;
    public static final int first = 0x7f03003c;
    public static final int full_line = 0x7f03003d;
    /**
     * These three names differ only in their last digit, so their indexes are consecutive, 0x3e
     * through 0x40.
     */
    public static final int fx_loop_01 = 0x7f03003e;
    public static final int fx_loop_02 = 0x7f03003f;
    public static final int fx_loop_03 = 0x7f030040;
    public static final int guide_dybd = 0x7f030041;
    public static final int guide_dyjl = 0x7f030042;
    public static final int guide_gyhd = 0x7f030043;
    public static final int head_unlogin = 0x7f030044;
    public static final int home_menu_disable = 0x7f030045;
    public static final int home_menu_enable = 0x7f030046;
    public static final int home_popup_top_icon = 0x7f030047;
    public static final int ic_down_arr = 0x7f030048;
    /**
     * Worked index: 0x0049 is 4 × 16 + 9 = 73.
     */
    public static final int ic_launcher = 0x7f030049;
    public static final int ic_up_arr = 0x7f03004a;
    public static final int icon_arrow_down = 0x7f03004b;
    public static final int icon_arrow_left = 0x7f03004c;
    public static final int icon_arrow_up = 0x7f03004d;
    public static final int icon_circle = 0x7f03004e;
    public static final int icon_del = 0x7f03004f;
    public static final int icon_delete_gray = 0x7f030050;
    public static final int icon_head_default = 0x7f030051;
    public static final int icon_menu = 0x7f030052;
    public static final int icon_person_item = 0x7f030053;
    public static final int icon_pic = 0x7f030054;
    public static final int icon_praise = 0x7f030055;
    public static final int icon_share = 0x7f030056;
    public static final int icon_top_share = 0x7f030057;
    public static final int iconfont_downgrey = 0x7f030058;
    public static final int imagedownload = 0x7f030059;
    public static final int img_choice_lable = 0x7f03005a;
    public static final int img_no_choiced = 0x7f03005b;
    public static final int item_img_df = 0x7f03005c;
    public static final int menu = 0x7f03005d;
    public static final int menu_dycd_icon = 0x7f03005e;
    public static final int menu_dyjf_icon = 0x7f03005f;
    public static final int menu_dyjl_icon = 0x7f030060;
    public static final int menu_gyhd_icon = 0x7f030061;
    public static final int menu_qyhdj_icon = 0x7f030062;
    public static final int menu_reply_icon = 0x7f030063;
    public static final int menu_shyk_icon = 0x7f030064;
    public static final int menu_xjcp_icon = 0x7f030065;
    public static final int mine_underline = 0x7f030066;
    public static final int near_item_img_df = 0x7f030067;
    /**
     * Worked index: 0x0068 is 6 × 16 + 8 = 104. neon_yellow follows at 105 and next at 106,
     * because "neo" sorts before "nex".
     */
    public static final int neon_red = 0x7f030068;
    public static final int neon_yellow = 0x7f030069;
    public static final int next = 0x7f03006a;
    public static final int no_choiced = 0x7f03006b;
    public static final int no_data = 0x7f03006c;
    public static final int no_network = 0x7f03006d;
    public static final int photo_count_bg = 0x7f03006e;
    public static final int photo_select_pop_bg = 0x7f03006f;
    public static final int picbg = 0x7f030070;
    public static final int point = 0x7f030071;
    public static final int pop_item_bg = 0x7f030072;
    public static final int private_letter = 0x7f030073;
    public static final int promise_dialog_close_icon = 0x7f030074;
    public static final int promise_success_bg = 0x7f030075;
    public static final int radio_button = 0x7f030076;
    public static final int red = 0x7f030077;
    public static final int red_line = 0x7f030078;
    public static final int red_search_icon = 0x7f030079;
    public static final int register_address_background = 0x7f03007a;
    public static final int result_register_fail = 0x7f03007b;
    public static final int result_register_ing = 0x7f03007c;
    public static final int result_register_success = 0x7f03007d;
    public static final int search = 0x7f03007e;
    /**
     * This entry (0x7f) falls between search (0x7e) and search_fail (0x80), because '1' (0x31)
     * sorts below '_' (0x5F).
     */
    public static final int search1 = 0x7f03007f;
    public static final int search_fail = 0x7f030080;
    public static final int search_icon = 0x7f030081;
    public static final int sencond = 0x7f030082;
    public static final int share_pop = 0x7f030083;
    public static final int shyk_ccessory_icon = 0x7f030084;
    public static final int small_location = 0x7f030085;
    public static final int small_person = 0x7f030086;
    public static final int small_time = 0x7f030087;
    /**
     * The indexes follow letter order, not the meaning of the words, so one (0x88), three (0x89)
     * and two (0x8a) run in that sequence. Code choosing among these by a rank must map each rank
     * to its named constant rather than add an offset to star_one_icon.
     */
    public static final int star_one_icon = 0x7f030088;
    public static final int star_three_icon = 0x7f030089;
    public static final int star_two_icon = 0x7f03008a;
    public static final int third = 0x7f03008b;
    public static final int top_pop_diliver = 0x7f03008c;
    public static final int upload_certificate = 0x7f03008d;
    public static final int video_icon = 0x7f03008e;
    public static final int volunteer_ok = 0x7f03008f;
    public static final int xiegang = 0x7f030090;
    public static final int zbgj_image1 = 0x7f030091;
    public static final int zbgj_image2 = 0x7f030092;
    /**
     * This is the last entry, 0x0093 = 147. The class therefore holds 148 mipmap identifiers,
     * indexes 0 through 147. The three zbgj_image values are consecutive, 0x91 to 0x93.
     */
    public static final int zbgj_image3 = 0x7f030093;

    /**
     * The constructor has an empty body. All members are static, so an instance adds nothing
     * beyond the class name.
     */
    public R$mipmap() {
    }
}
