/*
 * Maps each drawable name to a distinct int in the form of the Android R.drawable resource table,
 * so other code can name a drawable by a field instead of a literal number. The class holds only
 * constants, with no logic or state. Its 249 values rise by exactly one per line, from 2130837504
 * (0x7F020000) to 2130837752 (0x7F0200F8). They therefore share one high 16-bit half and differ
 * only in the low half. Declaration order follows the names alphabetically, except for the last
 * entry.
 */
package com.iflytek.socialdy;

/**
 * The class is final and has only static fields, so it is used through its fields and never needs
 * an instance. Each field is a primitive compile-time constant, so Java copies its value into any
 * class that reads it. A value changed here reaches those readers only once they are compiled
 * again.
 */
public final class R$drawable
{
    /**
     * First and lowest value. Every later field is this value plus its position, so
     * abc_btn_check_material, the sixth field, is 2130837504 + 5 = 2130837509. No two names share
     * a value, so each of these ints can serve as its own case label in a switch.
     */
    public static final int abc_ab_share_pack_holo_dark = 2130837504;
    public static final int abc_ab_share_pack_holo_light = 2130837505;
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837506;
    public static final int abc_action_bar_item_background_material = 2130837507;
    public static final int abc_btn_borderless_material = 2130837508;
    public static final int abc_btn_check_material = 2130837509;
    /**
     * Only the 000 and 015 frames of this sequence have fields, so there is no constant for any
     * other frame number. The two values are adjacent: 2130837510 and 2130837511.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837510;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837511;
    public static final int abc_btn_colored_material = 2130837512;
    public static final int abc_btn_default_mtrl_shape = 2130837513;
    public static final int abc_btn_radio_material = 2130837514;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837515;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837516;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837517;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837518;
    /**
     * The frame suffixes here have five digits (00001 and 00012), unlike the three-digit suffixes
     * of the check and radio pairs above. They still take consecutive values, 2130837519 and
     * 2130837520.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837519;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837520;
    public static final int abc_cab_background_internal_bg = 2130837521;
    public static final int abc_cab_background_top_material = 2130837522;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837523;
    public static final int abc_control_background_material = 2130837524;
    public static final int abc_dialog_material_background_dark = 2130837525;
    public static final int abc_dialog_material_background_light = 2130837526;
    public static final int abc_edit_text_material = 2130837527;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837528;
    public static final int abc_ic_clear_mtrl_alpha = 2130837529;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837530;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837532;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837533;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837534;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837535;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837536;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837537;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837538;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837539;
    public static final int abc_item_background_holo_dark = 2130837540;
    public static final int abc_item_background_holo_light = 2130837541;
    public static final int abc_list_divider_mtrl_alpha = 2130837542;
    public static final int abc_list_focused_holo = 2130837543;
    public static final int abc_list_longpressed_holo = 2130837544;
    public static final int abc_list_pressed_holo_dark = 2130837545;
    public static final int abc_list_pressed_holo_light = 2130837546;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837547;
    public static final int abc_list_selector_background_transition_holo_light = 2130837548;
    public static final int abc_list_selector_disabled_holo_dark = 2130837549;
    public static final int abc_list_selector_disabled_holo_light = 2130837550;
    public static final int abc_list_selector_holo_dark = 2130837551;
    public static final int abc_list_selector_holo_light = 2130837552;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837553;
    public static final int abc_popup_background_mtrl_mult = 2130837554;
    public static final int abc_ratingbar_full_material = 2130837555;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2130837556;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837557;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837558;
    public static final int abc_scrubber_primary_mtrl_alpha = 2130837559;
    public static final int abc_scrubber_track_mtrl_alpha = 2130837560;
    public static final int abc_seekbar_thumb_material = 2130837561;
    public static final int abc_seekbar_track_material = 2130837562;
    public static final int abc_spinner_mtrl_am_alpha = 2130837563;
    public static final int abc_spinner_textfield_background_material = 2130837564;
    public static final int abc_switch_thumb_material = 2130837565;
    public static final int abc_switch_track_mtrl_alpha = 2130837566;
    public static final int abc_tab_indicator_material = 2130837567;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837568;
    public static final int abc_text_cursor_material = 2130837569;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837570;
    public static final int abc_textfield_default_mtrl_alpha = 2130837571;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837572;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837573;
    public static final int abc_textfield_search_material = 2130837574;
    /**
     * The names without the abc_ prefix start here and continue the same run of values with no
     * gap: anim_loading is 2130837575, one past abc_textfield_search_material.
     */
    public static final int anim_loading = 2130837575;
    public static final int beautiful = 2130837576;
    public static final int bg_title_btn_selected = 2130837577;
    public static final int btn_add_bg = 2130837578;
    public static final int btn_certify = 2130837579;
    public static final int btn_com_selector = 2130837580;
    public static final int btn_lable_selector = 2130837581;
    public static final int btn_person_attention_selector = 2130837582;
    public static final int btn_praise_selector = 2130837583;
    public static final int btn_pressed = 2130837584;
    public static final int btn_selected = 2130837585;
    public static final int btn_selector = 2130837586;
    public static final int btn_send_selector = 2130837587;
    public static final int btn_share_selector = 2130837588;
    public static final int btn_sure_selector = 2130837589;
    public static final int checkbox_attention_shape = 2130837590;
    public static final int choiced = 2130837591;
    public static final int create_circle_success_dialog_bg = 2130837592;
    /**
     * The two pull-to-refresh style entries are adjacent, 2130837593 and 2130837594, because their
     * names sort next to each other.
     */
    public static final int default_ptr_flip = 2130837593;
    public static final int default_ptr_rotate = 2130837594;
    public static final int dialog_delete = 2130837595;
    public static final int dot_focus = 2130837596;
    public static final int dot_unfocus = 2130837597;
    public static final int dy_btn_person_attention_selector = 2130837598;
    public static final int dy_tv_selector = 2130837599;
    public static final int edit_bg = 2130837600;
    public static final int edit_dialog = 2130837601;
    public static final int edit_popup_bg = 2130837602;
    /**
     * Number-word names such as eight, five, four, one, seven, six, three and two sit in
     * alphabetical places, so their values do not follow numeric order. For example, one is
     * 2130837651 while two is 2130837744, and eight at 2130837603 is lower than both.
     */
    public static final int eight = 2130837603;
    public static final int filter_image_list_selector = 2130837604;
    public static final int filter_text_list_selector = 2130837605;
    public static final int five = 2130837606;
    public static final int four = 2130837607;
    public static final int gif_loading = 2130837608;
    public static final int half_transparent_black_bg = 2130837609;
    public static final int home_popup_list_bg = 2130837610;
    public static final int ic_launcher = 2130837611;
    public static final int ic_loading_rotate = 2130837612;
    public static final int ic_pulltorefresh_arrow = 2130837613;
    /**
     * The three icon_loading values are consecutive, 2130837614 to 2130837616. Here, adding the
     * suffix difference to icon_loading1 does land on the matching field, because single-digit
     * suffixes sort in numeric order.
     */
    public static final int icon_loading1 = 2130837614;
    public static final int icon_loading2 = 2130837615;
    public static final int icon_loading3 = 2130837616;
    public static final int image_status_shape2 = 2130837617;
    public static final int img_df_round = 2130837618;
    public static final int indicator_arrow = 2130837619;
    public static final int indicator_bg_bottom = 2130837620;
    public static final int indicator_bg_top = 2130837621;
    public static final int item_home_popu_selector = 2130837622;
    public static final int item_home_praise_selector = 2130837623;
    /**
     * loading_01 to loading_12 use zero-padded suffixes, so alphabetical order matches numeric
     * order and loading_01 + 11 equals loading_12 at 2130837635. The loading_white names below
     * spell their numbers out and do not keep that order.
     */
    public static final int loading_01 = 2130837624;
    public static final int loading_02 = 2130837625;
    public static final int loading_03 = 2130837626;
    public static final int loading_04 = 2130837627;
    public static final int loading_05 = 2130837628;
    public static final int loading_06 = 2130837629;
    public static final int loading_07 = 2130837630;
    public static final int loading_08 = 2130837631;
    public static final int loading_09 = 2130837632;
    public static final int loading_10 = 2130837633;
    public static final int loading_11 = 2130837634;
    public static final int loading_12 = 2130837635;
    public static final int loading_begin = 2130837636;
    public static final int loading_data = 2130837637;
    /**
     * Because the numbers are spelled out, loading_white_five comes first and loading_white_two
     * comes last. So loading_white_one at 2130837640 is neither the lowest nor the highest of the
     * seven, and adding to it does not step through the frames in numeric order.
     */
    public static final int loading_white_five = 2130837638;
    public static final int loading_white_four = 2130837639;
    public static final int loading_white_one = 2130837640;
    public static final int loading_white_seven = 2130837641;
    public static final int loading_white_six = 2130837642;
    public static final int loading_white_three = 2130837643;
    public static final int loading_white_two = 2130837644;
    public static final int login_btn_hover = 2130837645;
    public static final int login_select_bg = 2130837646;
    public static final int me_unhead = 2130837647;
    public static final int neon_bg = 2130837648;
    public static final int no_choiced = 2130837649;
    public static final int no_data = 2130837650;
    public static final int one = 2130837651;
    public static final int pop_share_bg = 2130837652;
    /**
     * The suffixes are ordered as text, not as numbers. So pprogress10 and the 101 to 105 entries
     * fall between pprogress1 and pprogress12, and pprogress1 + 1 gives pprogress10 (2130837654),
     * not pprogress5.
     */
    public static final int pprogress1 = 2130837653;
    public static final int pprogress10 = 2130837654;
    public static final int pprogress101 = 2130837655;
    public static final int pprogress102 = 2130837656;
    public static final int pprogress103 = 2130837657;
    public static final int pprogress104 = 2130837658;
    public static final int pprogress105 = 2130837659;
    public static final int pprogress12 = 2130837660;
    public static final int pprogress15 = 2130837661;
    public static final int pprogress20 = 2130837662;
    public static final int pprogress25 = 2130837663;
    public static final int pprogress30 = 2130837664;
    public static final int pprogress35 = 2130837665;
    public static final int pprogress40 = 2130837666;
    public static final int pprogress45 = 2130837667;
    /**
     * pprogress5 sits between pprogress45 and pprogress50, for the same text-order reason. Its
     * value, 2130837668, is fifteen above pprogress1.
     */
    public static final int pprogress5 = 2130837668;
    public static final int pprogress50 = 2130837669;
    public static final int pprogress55 = 2130837670;
    public static final int pprogress60 = 2130837671;
    /**
     * The progress series repeats the pprogress suffixes without the 101 to 105 entries. Its
     * fourteen values run from 2130837672 to 2130837685 in the same text order, so progress5 is
     * 2130837682, near the end rather than second.
     */
    public static final int progress1 = 2130837672;
    public static final int progress10 = 2130837673;
    public static final int progress12 = 2130837674;
    public static final int progress15 = 2130837675;
    public static final int progress20 = 2130837676;
    public static final int progress25 = 2130837677;
    public static final int progress30 = 2130837678;
    public static final int progress35 = 2130837679;
    public static final int progress40 = 2130837680;
    public static final int progress45 = 2130837681;
    public static final int progress5 = 2130837682;
    public static final int progress50 = 2130837683;
    public static final int progress55 = 2130837684;
    public static final int progress60 = 2130837685;
    public static final int progressbar = 2130837686;
    public static final int progressloading = 2130837687;
    public static final int progressloading_ptf = 2130837688;
    public static final int progressloadingplugin = 2130837689;
    public static final int promise_dialog_bg = 2130837690;
    public static final int promiss_btn_bg = 2130837691;
    public static final int publish_popup_list_bg = 2130837692;
    public static final int red_line = 2130837693;
    public static final int red_round_bg = 2130837694;
    public static final int sea = 2130837695;
    public static final int search_bg = 2130837696;
    public static final int selector_circle_headimg = 2130837697;
    public static final int selector_dot = 2130837698;
    public static final int selector_service_checkbox = 2130837699;
    public static final int selector_service_checkbox_no = 2130837700;
    public static final int send_letter_shape = 2130837701;
    public static final int send_letter_time_shape = 2130837702;
    public static final int sending_letter_shape = 2130837703;
    public static final int seven = 2130837704;
    /**
     * The shape_ names form one block of twenty-nine consecutive values, 2130837705 through
     * 2130837733, ending at shape_wait.
     */
    public static final int shape_action_bar_gradient = 2130837705;
    public static final int shape_alert = 2130837706;
    public static final int shape_bg_transfer = 2130837707;
    public static final int shape_btn_baodao = 2130837708;
    public static final int shape_btn_register = 2130837709;
    public static final int shape_button_publish = 2130837710;
    public static final int shape_dialog_delete = 2130837711;
    public static final int shape_follow = 2130837712;
    public static final int shape_image_detail_button = 2130837713;
    public static final int shape_image_detail_button_normal = 2130837714;
    public static final int shape_image_detail_dialog = 2130837715;
    public static final int shape_linearlayout_deliver = 2130837716;
    public static final int shape_linearlayout_deliver_h = 2130837717;
    public static final int shape_linearlayout_deliver_v = 2130837718;
    public static final int shape_person_head_gradient = 2130837719;
    public static final int shape_rounded_rectangle = 2130837720;
    public static final int shape_send_letter = 2130837721;
    public static final int shape_service_checkbox_check = 2130837722;
    public static final int shape_service_checkbox_check_no = 2130837723;
    public static final int shape_service_checkbox_normal = 2130837724;
    public static final int shape_service_skill_txt = 2130837725;
    public static final int shape_stroll_join = 2130837726;
    public static final int shape_stroll_search = 2130837727;
    public static final int shape_tag = 2130837728;
    public static final int shape_transparent_black = 2130837729;
    public static final int shape_unfollow = 2130837730;
    public static final int shape_volunteer_letter_btn_check = 2130837731;
    public static final int shape_volunteer_letter_btn_check_1 = 2130837732;
    public static final int shape_wait = 2130837733;
    /**
     * The remaining alphabetical names run on without a gap, closing at white_round_bg with
     * 2130837751.
     */
    public static final int similar_img_df = 2130837734;
    public static final int six = 2130837735;
    public static final int three = 2130837736;
    public static final int title_button_selector = 2130837737;
    public static final int toast_bg = 2130837738;
    public static final int top_pop_bg = 2130837739;
    public static final int tv_color_selector = 2130837740;
    public static final int tv_photo_text_selector = 2130837741;
    public static final int tv_selector = 2130837742;
    public static final int tv_text_color_selected = 2130837743;
    public static final int two = 2130837744;
    public static final int type_activity_icon = 2130837745;
    public static final int type_dy_activity_icon = 2130837746;
    public static final int type_dy_topic_icon = 2130837747;
    public static final int type_topic_icon = 2130837748;
    public static final int wheel_bg = 2130837749;
    public static final int wheel_val = 2130837750;
    public static final int white_round_bg = 2130837751;
    /**
     * This is the only entry out of alphabetical order. It comes after white_round_bg and holds
     * the highest value, 2130837752, whose low half 0x00F8 is 248, one less than the number of
     * fields.
     */
    public static final int notification_template_icon_bg = 2130837752;
}
