/*
 * Holds one compile-time int constant per layout resource, each a 32-bit Android resource ID of
 * the form 0xPPTTEEEE: package byte 0x7f, a type byte of 0x33 shared by every entry here, and a
 * 16-bit entry index. The indices run without gaps from 0x0000 to 0x00f4, so the class names 245
 * layouts, and after the first entry the names are in alphabetical order, which is also index
 * order. The class has no state and no logic; other code reads these fields by name. Because each
 * field is a static final int set from a literal, javac copies its value into every class that
 * uses it, so a changed value only reaches callers once they are recompiled.
 */
package com.iflytek.smartzone;

/**
 * Declared final, so it cannot be subclassed. Every member is static, so an instance carries
 * nothing; the class only serves as a namespace for the IDs.
 */
public final class R$layout {
    /**
     * Entry index 0x0000 comes first and stands outside the alphabetical run that follows. Values
     * here must match entries in the app's compiled resource table; a lookup through
     * android.content.res.Resources with an ID that is not in that table throws
     * Resources.NotFoundException.
     */
    public static final int public_static_final_host_layout_1 = 0x7f330000;
    /**
     * Worked split: 0x7f330001 gives package 0x7f, type 0x33 and entry 0x0001. Each following line
     * adds one to the entry, so the nth constant in this class has entry index n minus 1; for
     * example, the 26th constant, activity_about, is 0x001a.
     */
    public static final int abc_action_bar_title_item = 0x7f330001;
    public static final int abc_action_bar_up_container = 0x7f330002;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f330003;
    public static final int abc_action_menu_item_layout = 0x7f330004;
    public static final int abc_action_menu_layout = 0x7f330005;
    public static final int abc_action_mode_bar = 0x7f330006;
    public static final int abc_action_mode_close_item_material = 0x7f330007;
    public static final int abc_activity_chooser_view = 0x7f330008;
    public static final int abc_activity_chooser_view_list_item = 0x7f330009;
    public static final int abc_alert_dialog_button_bar_material = 0x7f33000a;
    public static final int abc_alert_dialog_material = 0x7f33000b;
    public static final int abc_dialog_title_material = 0x7f33000c;
    public static final int abc_expanded_menu_layout = 0x7f33000d;
    public static final int abc_list_menu_item_checkbox = 0x7f33000e;
    public static final int abc_list_menu_item_icon = 0x7f33000f;
    public static final int abc_list_menu_item_layout = 0x7f330010;
    public static final int abc_list_menu_item_radio = 0x7f330011;
    public static final int abc_popup_menu_item_layout = 0x7f330012;
    public static final int abc_screen_content_include = 0x7f330013;
    public static final int abc_screen_simple = 0x7f330014;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f330015;
    public static final int abc_screen_toolbar = 0x7f330016;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f330017;
    public static final int abc_search_view = 0x7f330018;
    public static final int abc_select_dialog_material = 0x7f330019;
    /**
     * The activity_ run starts here at entry 0x001a (26) and ends at activity_work_search, 0x0068
     * (104), which makes 79 consecutive layouts. The names sort alphabetically, so
     * activity_feedback (0x0030) comes before activity_feedback_detail (0x0031), and both come
     * before activity_feedback_old (0x0032).
     */
    public static final int activity_about = 0x7f33001a;
    public static final int activity_bigimage = 0x7f33001b;
    public static final int activity_browse = 0x7f33001c;
    public static final int activity_busdetail = 0x7f33001d;
    public static final int activity_business_location = 0x7f33001e;
    public static final int activity_camera_film = 0x7f33001f;
    public static final int activity_card = 0x7f330020;
    public static final int activity_certify = 0x7f330021;
    public static final int activity_certify_confirm = 0x7f330022;
    public static final int activity_certify_success = 0x7f330023;
    public static final int activity_certify_upload = 0x7f330024;
    public static final int activity_change_password = 0x7f330025;
    public static final int activity_chat = 0x7f330026;
    public static final int activity_choose_zone = 0x7f330027;
    public static final int activity_chose_location = 0x7f330028;
    public static final int activity_community = 0x7f330029;
    public static final int activity_community_news = 0x7f33002a;
    public static final int activity_community_news_detail = 0x7f33002b;
    public static final int activity_convenient_life = 0x7f33002c;
    public static final int activity_convenient_work = 0x7f33002d;
    public static final int activity_convenient_work_detail = 0x7f33002e;
    public static final int activity_family_service = 0x7f33002f;
    public static final int activity_feedback = 0x7f330030;
    public static final int activity_feedback_detail = 0x7f330031;
    public static final int activity_feedback_old = 0x7f330032;
    public static final int activity_find_housemaster = 0x7f330033;
    public static final int activity_find_property = 0x7f330034;
    public static final int activity_forget_password = 0x7f330035;
    public static final int activity_gender = 0x7f330036;
    public static final int activity_guide = 0x7f330037;
    public static final int activity_help = 0x7f330038;
    public static final int activity_issue_type = 0x7f330039;
    public static final int activity_issues_setbytype = 0x7f33003a;
    public static final int activity_join = 0x7f33003b;
    public static final int activity_live = 0x7f33003c;
    public static final int activity_location = 0x7f33003d;
    public static final int activity_login = 0x7f33003e;
    public static final int activity_main = 0x7f33003f;
    /**
     * The three activity_map_ layouts take entries 0x0040 to 0x0042. They are separate from the
     * map_ item layouts further down, which start at 0x00c1, because alphabetical order places
     * activity_ names first.
     */
    public static final int activity_map_busstation = 0x7f330040;
    public static final int activity_map_location_collect = 0x7f330041;
    public static final int activity_map_setting_homeorcompany = 0x7f330042;
    public static final int activity_medical = 0x7f330043;
    public static final int activity_message = 0x7f330044;
    public static final int activity_modify_address = 0x7f330045;
    public static final int activity_modify_telephone = 0x7f330046;
    public static final int activity_my_attention = 0x7f330047;
    public static final int activity_my_community = 0x7f330048;
    public static final int activity_my_fans = 0x7f330049;
    public static final int activity_my_feedback = 0x7f33004a;
    public static final int activity_my_follow = 0x7f33004b;
    public static final int activity_my_info = 0x7f33004c;
    public static final int activity_news_comment = 0x7f33004d;
    public static final int activity_nickname = 0x7f33004e;
    public static final int activity_other_community = 0x7f33004f;
    public static final int activity_other_home = 0x7f330050;
    public static final int activity_photo_album = 0x7f330051;
    public static final int activity_photo_wall = 0x7f330052;
    public static final int activity_pick_point = 0x7f330053;
    public static final int activity_preview = 0x7f330054;
    public static final int activity_protocol = 0x7f330055;
    public static final int activity_recommend_detail = 0x7f330056;
    public static final int activity_register = 0x7f330057;
    public static final int activity_search_issue = 0x7f330058;
    public static final int activity_search_zone = 0x7f330059;
    public static final int activity_setting = 0x7f33005a;
    public static final int activity_speech = 0x7f33005b;
    public static final int activity_test = 0x7f33005c;
    public static final int activity_tip_window = 0x7f33005d;
    /**
     * The activity_transit_ layouts take seven consecutive entries, from 0x005e to 0x0064.
     * Removing or inserting a constant here does not renumber the others, because each value is a
     * literal and is not computed from its position.
     */
    public static final int activity_transit = 0x7f33005e;
    public static final int activity_transit_route_list_detail = 0x7f33005f;
    public static final int activity_transit_route_map_detail = 0x7f330060;
    public static final int activity_transit_route_map_step = 0x7f330061;
    public static final int activity_transit_route_result = 0x7f330062;
    public static final int activity_transit_search = 0x7f330063;
    public static final int activity_transit_search_result = 0x7f330064;
    public static final int activity_update = 0x7f330065;
    public static final int activity_viewpager = 0x7f330066;
    public static final int activity_welcome = 0x7f330067;
    public static final int activity_work_search = 0x7f330068;
    /**
     * Six names with unique prefixes, adapter_ to choice_img_count, take entries 0x0069 (105) to
     * 0x006e (110), between the activity_ and design_ runs.
     */
    public static final int adapter_speech_result = 0x7f330069;
    public static final int arrow_image = 0x7f33006a;
    public static final int base_container = 0x7f33006b;
    public static final int btn_back = 0x7f33006c;
    public static final int choice_img_complete = 0x7f33006d;
    public static final int choice_img_count = 0x7f33006e;
    /**
     * The design_ run spans 0x006f (111) to 0x0079 (121), which is 11 layouts.
     */
    public static final int design_layout_snackbar = 0x7f33006f;
    public static final int design_layout_snackbar_include = 0x7f330070;
    public static final int design_layout_tab_icon = 0x7f330071;
    public static final int design_layout_tab_text = 0x7f330072;
    public static final int design_menu_item_action_area = 0x7f330073;
    public static final int design_navigation_item = 0x7f330074;
    public static final int design_navigation_item_header = 0x7f330075;
    public static final int design_navigation_item_separator = 0x7f330076;
    public static final int design_navigation_item_subheader = 0x7f330077;
    public static final int design_navigation_menu = 0x7f330078;
    public static final int design_navigation_menu_item = 0x7f330079;
    /**
     * The dialog_ run spans 0x007a (122) to 0x008a (138), which is 17 layouts. The five
     * dialog_weather names sit at its end, 0x0086 to 0x008a.
     */
    public static final int dialog_certify_notice = 0x7f33007a;
    public static final int dialog_common = 0x7f33007b;
    public static final int dialog_gps_enable = 0x7f33007c;
    public static final int dialog_grid = 0x7f33007d;
    public static final int dialog_guide = 0x7f33007e;
    public static final int dialog_list = 0x7f33007f;
    public static final int dialog_loading = 0x7f330080;
    public static final int dialog_poi_search = 0x7f330081;
    public static final int dialog_progress = 0x7f330082;
    public static final int dialog_prompt = 0x7f330083;
    public static final int dialog_share = 0x7f330084;
    public static final int dialog_view = 0x7f330085;
    public static final int dialog_weather = 0x7f330086;
    public static final int dialog_weather_cloud = 0x7f330087;
    public static final int dialog_weather_rain = 0x7f330088;
    public static final int dialog_weather_snow = 0x7f330089;
    public static final int dialog_weather_sunny = 0x7f33008a;
    /**
     * The fragment_ run spans 0x008b (139) to 0x0094 (148), which is 10 layouts.
     */
    public static final int fragment_about_me = 0x7f33008b;
    public static final int fragment_community_infomation = 0x7f33008c;
    public static final int fragment_community_notification = 0x7f33008d;
    public static final int fragment_fxhome = 0x7f33008e;
    public static final int fragment_home = 0x7f33008f;
    public static final int fragment_mine = 0x7f330090;
    public static final int fragment_personal_msg = 0x7f330091;
    public static final int fragment_recommend = 0x7f330092;
    public static final int fragment_system_msg = 0x7f330093;
    public static final int fragment_type = 0x7f330094;
    /**
     * gallery_layout to guide_step_two take entries 0x0095 (149) to 0x009a (154).
     */
    public static final int gallery_layout = 0x7f330095;
    public static final int grid_item = 0x7f330096;
    public static final int gridview_add_image = 0x7f330097;
    public static final int guide_bg = 0x7f330098;
    public static final int guide_step_one = 0x7f330099;
    public static final int guide_step_two = 0x7f33009a;
    /**
     * The item_ run is the second largest block: 0x009b (155) to 0x00be (190), which is 36
     * layouts.
     */
    public static final int item_about_me = 0x7f33009b;
    public static final int item_add_pic_gridview = 0x7f33009c;
    public static final int item_attention_listview = 0x7f33009d;
    public static final int item_busline = 0x7f33009e;
    public static final int item_busline_suggestion = 0x7f33009f;
    public static final int item_buslinedetail = 0x7f3300a0;
    public static final int item_camera = 0x7f3300a1;
    public static final int item_chat = 0x7f3300a2;
    public static final int item_choose_zone_gridview = 0x7f3300a3;
    public static final int item_community_listview = 0x7f3300a4;
    public static final int item_delete_history = 0x7f3300a5;
    public static final int item_dialog_choose_zone = 0x7f3300a6;
    public static final int item_end = 0x7f3300a7;
    public static final int item_find_housemaster = 0x7f3300a8;
    public static final int item_find_property = 0x7f3300a9;
    public static final int item_gridview_share = 0x7f3300aa;
    public static final int item_issue_type_listview = 0x7f3300ab;
    public static final int item_issues_listview = 0x7f3300ac;
    public static final int item_live = 0x7f3300ad;
    public static final int item_my_community_listview = 0x7f3300ae;
    public static final int item_my_feedback_listview = 0x7f3300af;
    public static final int item_my_follow = 0x7f3300b0;
    public static final int item_other_community_listview = 0x7f3300b1;
    public static final int item_personal_msg = 0x7f3300b2;
    public static final int item_photo_album_listview = 0x7f3300b3;
    public static final int item_photo_type = 0x7f3300b4;
    public static final int item_poi_search = 0x7f3300b5;
    public static final int item_search_community_listview = 0x7f3300b6;
    public static final int item_search_listview = 0x7f3300b7;
    public static final int item_start = 0x7f3300b8;
    public static final int item_step = 0x7f3300b9;
    public static final int item_suggestion = 0x7f3300ba;
    public static final int item_system_msg = 0x7f3300bb;
    public static final int item_transit_plan = 0x7f3300bc;
    public static final int item_update = 0x7f3300bd;
    public static final int item_update_dialog = 0x7f3300be;
    /**
     * The two loading_ layouts take 0x00bf and 0x00c0. The map_ item layouts then take 0x00c1 to
     * 0x00c6, which is six entries. nodata follows at 0x00c7.
     */
    public static final int loading_progress = 0x7f3300bf;
    public static final int loading_progress_wh = 0x7f3300c0;
    public static final int map_delete_history_item = 0x7f3300c1;
    public static final int map_location_collect_item = 0x7f3300c2;
    public static final int map_location_history_item = 0x7f3300c3;
    public static final int map_location_mylocation_item = 0x7f3300c4;
    public static final int map_path_history_item = 0x7f3300c5;
    public static final int map_searchbus_history_item = 0x7f3300c6;
    public static final int nodata = 0x7f3300c7;
    /**
     * The notification_ run spans 0x00c8 (200) to 0x00cf (207), which is 8 layouts.
     */
    public static final int notification_media_action = 0x7f3300c8;
    public static final int notification_media_cancel_action = 0x7f3300c9;
    public static final int notification_template_big_media = 0x7f3300ca;
    public static final int notification_template_big_media_narrow = 0x7f3300cb;
    public static final int notification_template_lines = 0x7f3300cc;
    public static final int notification_template_media = 0x7f3300cd;
    public static final int notification_template_part_chronometer = 0x7f3300ce;
    public static final int notification_template_part_time = 0x7f3300cf;
    /**
     * Three photo_ layouts and four pop/popup layouts take 0x00d0 to 0x00d6. Under alphabetical
     * order, pop_ sorts before popup_, and popup_ before popupwindow_.
     */
    public static final int photo_arrow_down_icon = 0x7f3300d0;
    public static final int photo_back_icon = 0x7f3300d1;
    public static final int photo_wall_item = 0x7f3300d2;
    public static final int pop_business_layout = 0x7f3300d3;
    public static final int pop_msg_detail_operation = 0x7f3300d4;
    public static final int pop_msg_operation = 0x7f3300d5;
    public static final int popup_photo_type = 0x7f3300d6;
    /**
     * The popupwindow_ run spans 0x00d7 (215) to 0x00e3 (227), which is 13 layouts.
     */
    public static final int popupwindow_choose_zone = 0x7f3300d7;
    public static final int popupwindow_community = 0x7f3300d8;
    public static final int popupwindow_exit = 0x7f3300d9;
    public static final int popupwindow_fans = 0x7f3300da;
    public static final int popupwindow_follow = 0x7f3300db;
    public static final int popupwindow_guide_login = 0x7f3300dc;
    public static final int popupwindow_no_network = 0x7f3300dd;
    public static final int popupwindow_not_volunteer = 0x7f3300de;
    public static final int popupwindow_phone = 0x7f3300df;
    public static final int popupwindow_select_photo = 0x7f3300e0;
    public static final int popupwindow_share = 0x7f3300e1;
    public static final int popupwindow_title_right_menu = 0x7f3300e2;
    public static final int popupwindow_update = 0x7f3300e3;
    /**
     * pull_to_refresh, select_dialog and speech names fill 0x00e4 (228) to 0x00e9 (233).
     */
    public static final int pull_to_refresh_header_horizontal = 0x7f3300e4;
    public static final int pull_to_refresh_header_vertical = 0x7f3300e5;
    public static final int select_dialog_item_material = 0x7f3300e6;
    public static final int select_dialog_multichoice_material = 0x7f3300e7;
    public static final int select_dialog_singlechoice_material = 0x7f3300e8;
    public static final int speech_search_help_dialog = 0x7f3300e9;
    /**
     * The ssdk_oks_skyblue_ run takes six entries, from 0x00ea (234) to 0x00ef (239).
     */
    public static final int ssdk_oks_skyblue_editpage = 0x7f3300ea;
    public static final int ssdk_oks_skyblue_editpage_at_layout = 0x7f3300eb;
    public static final int ssdk_oks_skyblue_editpage_inc_image_layout = 0x7f3300ec;
    public static final int ssdk_oks_skyblue_share_actionbar = 0x7f3300ed;
    public static final int ssdk_oks_skyblue_share_platform_list = 0x7f3300ee;
    public static final int ssdk_oks_skyblue_share_platform_list_item = 0x7f3300ef;
    public static final int station_layout = 0x7f3300f0;
    public static final int support_simple_spinner_dropdown_item = 0x7f3300f1;
    public static final int view_custom_loading_data = 0x7f3300f2;
    public static final int voice_dialog = 0x7f3300f3;
    /**
     * This is the highest entry, 0x00f4 = 244. Counting entry 0x0000, the class holds 245 IDs, and
     * all of them are distinct. The 16-bit entry field allows indices up to 0xffff within this
     * type byte.
     */
    public static final int zoom_controls_layout = 0x7f3300f4;

    /**
     * The constructor is empty. Since there are no instance fields, an instance gives access to
     * nothing beyond what the class name already gives.
     */
    public R$layout() {
    }
}
