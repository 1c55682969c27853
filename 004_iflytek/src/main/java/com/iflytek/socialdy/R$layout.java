/*
 * Maps each layout resource name to the int identifier the Android resource system uses to find
 * that layout. Code in the app reads these as R.layout.name and passes them to calls such as
 * Activity.setContentView or LayoutInflater.inflate. Every value has three parts. The top byte
 * 0x7f marks the application's own package. The next byte, 0x04, is the type shared by every
 * constant in this class. The low 16 bits are the entry index inside that type. The class has only
 * static constants and no mutable state, so no call order matters.
 */
package com.iflytek.socialdy;

/**
 * Each field is a static final int set from a literal, which makes it a compile-time constant
 * under Java rules. Its value is copied into every class that reads it. Editing a number here
 * therefore leaves classes compiled against the old number unchanged. Each number must also match
 * its entry in the packaged resource table, or Resources.getLayout and inflation throw
 * Resources.NotFoundException.
 */
public final class R$layout {
    /**
     * This value splits into package 0x7f, type 0x04 and entry 0x0000, so it is the first layout
     * entry.
     */
    public static final int abc_action_bar_title_item = 0x7f040000;
    public static final int abc_action_bar_up_container = 0x7f040001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f040002;
    public static final int abc_action_menu_item_layout = 0x7f040003;
    public static final int abc_action_menu_layout = 0x7f040004;
    public static final int abc_action_mode_bar = 0x7f040005;
    public static final int abc_action_mode_close_item_material = 0x7f040006;
    public static final int abc_activity_chooser_view = 0x7f040007;
    public static final int abc_activity_chooser_view_include = 0x7f040008;
    public static final int abc_activity_chooser_view_list_item = 0x7f040009;
    public static final int abc_alert_dialog_button_bar_material = 0x7f04000a;
    public static final int abc_alert_dialog_material = 0x7f04000b;
    public static final int abc_dialog_title_material = 0x7f04000c;
    public static final int abc_expanded_menu_layout = 0x7f04000d;
    public static final int abc_list_menu_item_checkbox = 0x7f04000e;
    public static final int abc_list_menu_item_icon = 0x7f04000f;
    public static final int abc_list_menu_item_layout = 0x7f040010;
    public static final int abc_list_menu_item_radio = 0x7f040011;
    public static final int abc_popup_menu_item_layout = 0x7f040012;
    public static final int abc_screen_content_include = 0x7f040013;
    public static final int abc_screen_simple = 0x7f040014;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f040015;
    public static final int abc_screen_toolbar = 0x7f040016;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f040017;
    public static final int abc_search_view = 0x7f040018;
    public static final int abc_select_dialog_material = 0x7f040019;
    public static final int abc_simple_dropdown_hint = 0x7f04001a;
    /**
     * Indexes rise by exactly one per line with no gaps. Names sort in ascending character order,
     * so activities_list_item (0x1b = 27) comes before activity_activities_list (0x1d = 29),
     * because 'i' sorts before 'y'.
     */
    public static final int activities_list_item = 0x7f04001b;
    public static final int activities_string_item = 0x7f04001c;
    public static final int activity_activities_list = 0x7f04001d;
    public static final int activity_bigimage = 0x7f04001e;
    public static final int activity_bitmap = 0x7f04001f;
    public static final int activity_branch_detail = 0x7f040020;
    public static final int activity_browse = 0x7f040021;
    public static final int activity_camera_film = 0x7f040022;
    public static final int activity_certificate_upload = 0x7f040023;
    public static final int activity_common_web = 0x7f040024;
    public static final int activity_detail_accessory_item = 0x7f040025;
    public static final int activity_dycd = 0x7f040026;
    public static final int activity_dycd_comment_item = 0x7f040027;
    public static final int activity_dycd_detail = 0x7f040028;
    public static final int activity_dycd_detail_header = 0x7f040029;
    public static final int activity_dycd_praise_item = 0x7f04002a;
    public static final int activity_dyjl = 0x7f04002b;
    public static final int activity_event_info = 0x7f04002c;
    public static final int activity_event_persons = 0x7f04002d;
    public static final int activity_gyhd_search = 0x7f04002e;
    public static final int activity_home = 0x7f04002f;
    public static final int activity_kinds_activities_list = 0x7f040030;
    public static final int activity_lzwdk = 0x7f040031;
    /**
     * Worked index: the low bits 0x0032 are 3 × 16 + 2 = 50, so this is the 51st layout entry.
     */
    public static final int activity_main = 0x7f040032;
    public static final int activity_my_publish = 0x7f040033;
    public static final int activity_new_topic = 0x7f040034;
    public static final int activity_note_info = 0x7f040035;
    public static final int activity_other_personal = 0x7f040036;
    public static final int activity_party_build = 0x7f040037;
    public static final int activity_party_member_do_promise = 0x7f040038;
    public static final int activity_party_member_promise = 0x7f040039;
    public static final int activity_party_member_report = 0x7f04003a;
    public static final int activity_personal = 0x7f04003b;
    public static final int activity_personal_specialty = 0x7f04003c;
    public static final int activity_picker_view = 0x7f04003d;
    public static final int activity_preview = 0x7f04003e;
    public static final int activity_register_address = 0x7f04003f;
    public static final int activity_register_result = 0x7f040040;
    public static final int activity_reply_conmment = 0x7f040041;
    public static final int activity_resource_detail = 0x7f040042;
    public static final int activity_score_explain = 0x7f040043;
    public static final int activity_shyk_detail_comment_item = 0x7f040044;
    public static final int activity_shyk_detail_reply_item = 0x7f040045;
    public static final int activity_shyk_layout = 0x7f040046;
    public static final int activity_shyk_list_item = 0x7f040047;
    public static final int activity_shyk_meeting_detail = 0x7f040048;
    public static final int activity_shyk_meeting_detail_header = 0x7f040049;
    public static final int activity_shyk_notice_detail = 0x7f04004a;
    public static final int activity_sign_up = 0x7f04004b;
    public static final int activity_sport = 0x7f04004c;
    public static final int activity_star_comment = 0x7f04004d;
    public static final int activity_take_certificate = 0x7f04004e;
    public static final int activity_video_detail = 0x7f04004f;
    public static final int activity_view_finder = 0x7f040050;
    public static final int activity_xmgy = 0x7f040051;
    public static final int activity_xxzl_list = 0x7f040052;
    public static final int activity_zbgj = 0x7f040053;
    public static final int adapter_djxsy_item = 0x7f040054;
    /**
     * The double underscore puts this name (index 0x55) before adapter_lzwdx_item (0x56), because
     * '_' (0x5F) sorts below 'i' (0x69) at the point where the two names differ.
     */
    public static final int adapter_lzwdx__recycle_item = 0x7f040055;
    public static final int adapter_lzwdx_item = 0x7f040056;
    public static final int adapter_notice_item = 0x7f040057;
    public static final int adapter_person_topic = 0x7f040058;
    public static final int adapter_shyk_item = 0x7f040059;
    public static final int adapter_star_comment = 0x7f04005a;
    public static final int adapter_topic = 0x7f04005b;
    public static final int adapter_xxzl_item = 0x7f04005c;
    /**
     * A mipmap constant has the same name, add_lable, with value 0x7f030002. The two IDs differ
     * only in the type byte, 0x04 here and 0x03 there, so they never collide. Taking the constant
     * from the wrong class would address a different resource type.
     */
    public static final int add_lable = 0x7f04005d;
    public static final int alert_dialog = 0x7f04005e;
    public static final int back_icon = 0x7f04005f;
    public static final int base_container = 0x7f040060;
    public static final int btn_back = 0x7f040061;
    public static final int center_title_my_publish = 0x7f040062;
    public static final int choice_img_complete = 0x7f040063;
    public static final int choice_img_count = 0x7f040064;
    public static final int circle_detail_more_layout = 0x7f040065;
    public static final int clear_root = 0x7f040066;
    public static final int common_recycle_view_layout = 0x7f040067;
    public static final int confirm_icon = 0x7f040068;
    public static final int dialog_back_person = 0x7f040069;
    public static final int dialog_certify = 0x7f04006a;
    public static final int dialog_del_recomment = 0x7f04006b;
    public static final int dialog_delete = 0x7f04006c;
    public static final int dialog_for_promise_success = 0x7f04006d;
    public static final int dialog_grid = 0x7f04006e;
    public static final int dialog_list = 0x7f04006f;
    /**
     * Worked index: 0x0070 is 7 × 16 = 112.
     */
    public static final int dialog_loading = 0x7f040070;
    public static final int dialog_prompt = 0x7f040071;
    public static final int dialog_select_time = 0x7f040072;
    public static final int dialog_share_del = 0x7f040073;
    public static final int dialog_transfer = 0x7f040074;
    public static final int dialog_view = 0x7f040075;
    public static final int dy_home_nodata_layout = 0x7f040076;
    public static final int dy_widget_home_header_view = 0x7f040077;
    public static final int empty_data = 0x7f040078;
    public static final int empty_layout = 0x7f040079;
    public static final int empty_layout_2 = 0x7f04007a;
    public static final int foot_rename_circle = 0x7f04007b;
    public static final int fragment_activity_layout = 0x7f04007c;
    public static final int fragment_recycle_sgv = 0x7f04007d;
    public static final int grid_item = 0x7f04007e;
    public static final int gridview_add_image = 0x7f04007f;
    public static final int guide_dyjl = 0x7f040080;
    public static final int guide_home = 0x7f040081;
    public static final int header_personal = 0x7f040082;
    public static final int header_personal_dy = 0x7f040083;
    public static final int home_popup_list_item = 0x7f040084;
    /**
     * Worked index: 0x0085 is 8 × 16 + 5 = 133.
     */
    public static final int item_activities = 0x7f040085;
    public static final int item_branch_source = 0x7f040086;
    public static final int item_camera = 0x7f040087;
    public static final int item_event_person = 0x7f040088;
    public static final int item_party_branch = 0x7f040089;
    public static final int item_photo_fall = 0x7f04008a;
    public static final int item_photo_type = 0x7f04008b;
    public static final int item_staggered_home = 0x7f04008c;
    public static final int layout_empty_view = 0x7f04008d;
    public static final int listview_footer = 0x7f04008e;
    public static final int listview_header = 0x7f04008f;
    public static final int listview_header_plugin = 0x7f040090;
    public static final int loading_progress = 0x7f040091;
    public static final int loading_view = 0x7f040092;
    public static final int nodata_layout = 0x7f040093;
    public static final int note_info_imageview = 0x7f040094;
    public static final int note_list_item = 0x7f040095;
    /**
     * Worked index: 0x0096 is 9 × 16 + 6 = 150, so this entry is followed directly by
     * notification_media_cancel_action at 151.
     */
    public static final int notification_media_action = 0x7f040096;
    public static final int notification_media_cancel_action = 0x7f040097;
    public static final int notification_template_big_media = 0x7f040098;
    public static final int notification_template_big_media_narrow = 0x7f040099;
    public static final int notification_template_lines = 0x7f04009a;
    public static final int notification_template_media = 0x7f04009b;
    public static final int notification_template_part_chronometer = 0x7f04009c;
    public static final int notification_template_part_time = 0x7f04009d;
    public static final int other_right_view = 0x7f04009e;
    public static final int pagling_listview_loading_view = 0x7f04009f;
    public static final int party_loop_image = 0x7f0400a0;
    public static final int photo_arrow_down_icon = 0x7f0400a1;
    public static final int point_detail_more_layout = 0x7f0400a2;
    public static final int pop_home_menu = 0x7f0400a3;
    public static final int pop_my_publish_menu = 0x7f0400a4;
    public static final int pop_publish_menu = 0x7f0400a5;
    public static final int pop_select_dialog = 0x7f0400a6;
    /**
     * This entry sits at 0xa7, between pop_select_dialog (0xa6) and pop_select_dialog_item (0xa8).
     * That is because '2' (0x32) sorts before '_' (0x5F). The same pattern gives
     * pop_select_dialog_item2 the next slot, 0xa9.
     */
    public static final int pop_select_dialog2 = 0x7f0400a7;
    public static final int pop_select_dialog_item = 0x7f0400a8;
    public static final int pop_select_dialog_item2 = 0x7f0400a9;
    public static final int popup_add_label = 0x7f0400aa;
    public static final int popup_comment_menu = 0x7f0400ab;
    public static final int popup_date_selected = 0x7f0400ac;
    public static final int popup_edit = 0x7f0400ad;
    public static final int popup_photo_type = 0x7f0400ae;
    public static final int popup_slide_from_bottom = 0x7f0400af;
    public static final int popup_window_item = 0x7f0400b0;
    public static final int pull_to_refresh_head = 0x7f0400b1;
    public static final int pull_to_refresh_header_horizontal = 0x7f0400b2;
    public static final int pull_to_refresh_header_vertical = 0x7f0400b3;
    public static final int recyclerview_header = 0x7f0400b4;
    public static final int reg_person_list_activity = 0x7f0400b5;
    public static final int reg_person_list_item = 0x7f0400b6;
    public static final int right_friend_confirm = 0x7f0400b7;
    public static final int right_image_share = 0x7f0400b8;
    public static final int right_search = 0x7f0400b9;
    /**
     * This follows right_search (0xb9) with index 0xba, because '_' sorts below 'v' at the sixth
     * character.
     */
    public static final int rightview = 0x7f0400ba;
    public static final int rightview_help = 0x7f0400bb;
    public static final int search_title = 0x7f0400bc;
    public static final int select_dialog_item_material = 0x7f0400bd;
    public static final int select_dialog_multichoice_material = 0x7f0400be;
    public static final int select_dialog_singlechoice_material = 0x7f0400bf;
    public static final int service_field_textview = 0x7f0400c0;
    public static final int servicerang_layout_checkbox = 0x7f0400c1;
    public static final int servicerang_layout_checkboxno = 0x7f0400c2;
    public static final int sign_dialog = 0x7f0400c3;
    /**
     * Worked index: 0x00c4 is 12 × 16 + 4 = 196.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f0400c4;
    public static final int sure_icon = 0x7f0400c5;
    public static final int verify_wait_layout = 0x7f0400c6;
    public static final int waitting_publish_layout = 0x7f0400c7;
    public static final int widget_home_menu_item = 0x7f0400c8;
    public static final int widget_loop_image = 0x7f0400c9;
    /**
     * This is the last entry, 0x00ca = 202. The class therefore holds 203 layout identifiers, with
     * indexes 0 through 202 and no gaps.
     */
    public static final int widget_loop_image_item = 0x7f0400ca;

    /**
     * The constructor has an empty body. Every member is static, so an instance gives access to
     * nothing beyond what the class name already reaches.
     */
    public R$layout() {
    }
}
