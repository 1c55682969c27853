/*
 * Gives each dimension resource a Java name bound to the int id that resource lookups take. Every
 * member is a public static final int set from a hexadecimal literal, and no code here reads or
 * changes them. All ids share the top two bytes 0x7f08, and the low 16 bits pick the entry.
 * Declaration order does not follow id order, so a field's place in the file says nothing about
 * its value.
 */
package com.iflytek.socialdy;

/**
 * Final, with only static fields, so callers use the ids through the class name and never need an
 * instance.
 */
public final class R$dimen {

	

	/**
	 * Each value is a constant expression that javac copies into every class that reads it, so a
	 * changed id reaches those classes only when they are recompiled. The ids run from 0x7f080000
	 * here to 0x7f080069 at ui_radius2.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f080000;

	

	public static final int abc_action_bar_default_height_material = 0x7f080001;

	

	public static final int abc_action_bar_progress_bar_size = 0x7f080002;

	

	public static final int abc_config_prefDialogWidth = 0x7f080005;

	

	public static final int abc_dialog_fixed_height_major = 0x7f080006;

	

	public static final int abc_dialog_fixed_height_minor = 0x7f080007;

	

	public static final int abc_dialog_fixed_width_major = 0x7f080008;

	

	public static final int abc_dialog_fixed_width_minor = 0x7f080009;

	

	public static final int abc_dialog_min_width_major = 0x7f08000a;

	

	public static final int abc_dialog_min_width_minor = 0x7f08000b;

	

	public static final int abc_search_view_text_min_width = 0x7f08000c;

	

	public static final int abc_action_bar_content_inset_material = 0x7f08000d;

	

	public static final int abc_action_bar_default_padding_end_material = 0x7f08000e;

	

	public static final int abc_action_bar_default_padding_start_material = 0x7f08000f;

	

	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080012;

	

	public static final int abc_action_bar_overflow_padding_end_material = 0x7f080013;

	

	public static final int abc_action_bar_overflow_padding_start_material = 0x7f080014;

	

	public static final int abc_action_bar_stacked_max_height = 0x7f080015;

	

	public static final int abc_action_bar_stacked_tab_max_width = 0x7f080016;

	

	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080017;

	

	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080018;

	

	public static final int abc_action_button_min_height_material = 0x7f080019;

	

	public static final int abc_action_button_min_width_material = 0x7f08001a;

	

	public static final int abc_action_button_min_width_overflow_material = 0x7f08001b;

	

	public static final int abc_button_inset_horizontal_material = 0x7f08001c;

	

	public static final int abc_button_inset_vertical_material = 0x7f08001d;

	

	public static final int abc_button_padding_horizontal_material = 0x7f08001e;

	

	public static final int abc_button_padding_vertical_material = 0x7f08001f;

	

	public static final int abc_control_corner_material = 0x7f080020;

	

	public static final int abc_control_inset_material = 0x7f080021;

	

	public static final int abc_control_padding_material = 0x7f080022;

	

	public static final int abc_dialog_list_padding_vertical_material = 0x7f080023;

	

	public static final int abc_dialog_padding_material = 0x7f080024;

	

	public static final int abc_dialog_padding_top_material = 0x7f080025;

	

	/**
	 * The id gives only the name of the entry, not its unit or kind. Whatever a caller reads
	 * through these alpha entries depends on the lookup it makes and the value stored under the
	 * name.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f080026;

	

	public static final int abc_disabled_alpha_material_light = 0x7f080027;

	

	public static final int abc_dropdownitem_icon_width = 0x7f080028;

	

	public static final int abc_dropdownitem_text_padding_left = 0x7f080029;

	

	public static final int abc_dropdownitem_text_padding_right = 0x7f08002a;

	

	public static final int abc_edit_text_inset_bottom_material = 0x7f08002b;

	

	public static final int abc_edit_text_inset_horizontal_material = 0x7f08002c;

	

	public static final int abc_edit_text_inset_top_material = 0x7f08002d;

	

	public static final int abc_floating_window_z = 0x7f08002e;

	

	public static final int abc_list_item_padding_horizontal_material = 0x7f08002f;

	

	public static final int abc_panel_menu_list_width = 0x7f080030;

	

	public static final int abc_search_view_preferred_width = 0x7f080031;

	

	public static final int abc_seekbar_track_background_height_material = 0x7f080032;

	

	public static final int abc_seekbar_track_progress_height_material = 0x7f080033;

	

	public static final int abc_select_dialog_padding_start_material = 0x7f080034;

	

	/**
	 * abc_switch_padding holds 0x7f080011 but is declared between 0x7f080034 and 0x7f080035. The
	 * same low 16 bits appear in the color class too, as 0x7f0b0011, so a dimen id and a color id
	 * with equal low parts name different resources and must not be mixed up.
	 */
	public static final int abc_switch_padding = 0x7f080011;

	

	public static final int abc_text_size_body_1_material = 0x7f080035;

	

	public static final int abc_text_size_body_2_material = 0x7f080036;

	

	public static final int abc_text_size_button_material = 0x7f080037;

	

	public static final int abc_text_size_caption_material = 0x7f080038;

	

	public static final int abc_text_size_display_1_material = 0x7f080039;

	

	public static final int abc_text_size_display_2_material = 0x7f08003a;

	

	public static final int abc_text_size_display_3_material = 0x7f08003b;

	

	public static final int abc_text_size_display_4_material = 0x7f08003c;

	

	public static final int abc_text_size_headline_material = 0x7f08003d;

	

	public static final int abc_text_size_large_material = 0x7f08003e;

	

	public static final int abc_text_size_medium_material = 0x7f08003f;

	

	public static final int abc_text_size_menu_material = 0x7f080040;

	

	public static final int abc_text_size_small_material = 0x7f080041;

	

	public static final int abc_text_size_subhead_material = 0x7f080042;

	

	/**
	 * This toolbar subtitle size takes 0x7f080003 and the title size below it takes 0x7f080004,
	 * although both are declared near the end of the abc_ block. Code must not expect the abc_ ids
	 * to climb in file order.
	 */
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f080003;

	

	public static final int abc_text_size_title_material = 0x7f080043;

	

	public static final int abc_text_size_title_material_toolbar = 0x7f080004;

	

	/**
	 * activity_horizontal_margin (0x7f080010) and activity_vertical_margin (0x7f080044) are
	 * declared side by side but their ids are far apart. A caller needing both must name each one.
	 */
	public static final int activity_horizontal_margin = 0x7f080010;

	

	public static final int activity_vertical_margin = 0x7f080044;

	

	public static final int disabled_alpha_material_dark = 0x7f08004a;

	

	public static final int disabled_alpha_material_light = 0x7f08004b;

	

	public static final int header_footer_left_right_padding = 0x7f080051;

	

	public static final int header_footer_top_bottom_padding = 0x7f080052;

	

	public static final int highlight_alpha_material_colored = 0x7f080053;

	

	public static final int highlight_alpha_material_dark = 0x7f080054;

	

	public static final int highlight_alpha_material_light = 0x7f080055;

	

	public static final int item_height = 0x7f080059;

	

	public static final int item_padding_v = 0x7f08005a;

	

	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f08005b;

	

	public static final int notification_large_icon_height = 0x7f08005c;

	

	public static final int notification_large_icon_width = 0x7f08005d;

	

	public static final int notification_subtext_size = 0x7f08005e;

	

	/**
	 * From assist_text_size through ui_radius2 the ids run from 0x7f080045 to 0x7f080069, with
	 * gaps where entries declared earlier take values in between. 0x7f08004a and 0x7f08004b, for
	 * example, belong to the disabled_alpha fields above.
	 */
	public static final int assist_text_size = 0x7f080045;

	

	public static final int content_text_size = 0x7f080046;

	

	public static final int content_text_size2 = 0x7f080047;

	

	public static final int default_center_margin = 0x7f080048;

	

	public static final int default_gap = 0x7f080049;

	

	public static final int dy_title_text_size = 0x7f08004c;

	

	public static final int fab_margin = 0x7f08004d;

	

	public static final int gap_margin = 0x7f08004e;

	

	public static final int head_image_width = 0x7f08004f;

	

	public static final int head_radius_image_width = 0x7f080050;

	

	public static final int page_padding = 0x7f08005f;

	

	public static final int reg_person_margin_top = 0x7f080060;

	

	public static final int reg_person_text_size = 0x7f080061;

	

	public static final int reg_person_title_text_size = 0x7f080062;

	

	public static final int textandiconmargin = 0x7f080063;

	

	public static final int title_icon_margin = 0x7f080064;

	

	public static final int title_text_size = 0x7f080065;

	

	public static final int title_text_size2 = 0x7f080066;

	

	public static final int top_margin = 0x7f080067;

	

	public static final int ui_radius = 0x7f080068;

	

	public static final int ui_radius2 = 0x7f080069;

	

	/**
	 * The indicator entries come last in the file, but their ids, 0x7f080056 to 0x7f080058, sit
	 * between highlight_alpha_material_light (0x7f080055) and item_height (0x7f080059). The
	 * largest id therefore belongs to ui_radius2, not to the last field.
	 */
	public static final int indicator_corner_radius = 0x7f080056;

	

	public static final int indicator_internal_padding = 0x7f080057;

	

	public static final int indicator_right_padding = 0x7f080058;

}
