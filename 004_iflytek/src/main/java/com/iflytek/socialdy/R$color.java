/*
 * Gives each color resource a Java name bound to the int id that resource lookups take, so callers
 * pass a checked field instead of a raw number. Every member is a public static final int set from
 * a hexadecimal literal, and no code here reads or changes them. All ids share the top two bytes
 * 0x7f0b, and the low 16 bits tell one entry from another. The fields fall into two name-sorted
 * runs, 0x7f0b0000 to 0x7f0b011a and 0x7f0b011b to 0x7f0b012b, but the declarations interleave
 * them, so file order is not id order.
 */
package com.iflytek.socialdy;

/**
 * Final, and holds only static fields, so callers read the ids through the class name without an
 * instance or a subclass.
 */
public final class R$color {

	

	/**
	 * Each initializer is a constant expression, so javac copies the number into every class that
	 * reads the field; if an id here changes, classes compiled against the old value keep the old
	 * number until they are recompiled too. These three take ids 0x0001 to 0x0003 of the first
	 * run, though they are declared ahead of its 0x0000 entry.
	 */
	public static final int abc_search_url_text_normal = 0x7f0b0001;

	public static final int abc_search_url_text_pressed = 0x7f0b0002;

	public static final int abc_search_url_text_selected = 0x7f0b0003;

	/**
	 * The second run starts here: the ids climb by one per line from 0x7f0b011b up to
	 * volunteer_checkbox_text_color at 0x7f0b012b. It is declared above most of the first run, so
	 * a field's position in this file says nothing about the size of its id.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f0b011b;

	public static final int abc_background_cache_hint_selector_material_light = 0x7f0b011c;

	public static final int abc_color_highlight_material = 0x7f0b011d;

	public static final int abc_primary_text_disable_only_material_dark = 0x7f0b011e;

	public static final int abc_primary_text_disable_only_material_light = 0x7f0b011f;

	public static final int abc_primary_text_material_dark = 0x7f0b0120;

	public static final int abc_primary_text_material_light = 0x7f0b0121;

	public static final int abc_search_url_text = 0x7f0b0122;

	public static final int abc_secondary_text_material_dark = 0x7f0b0123;

	public static final int abc_secondary_text_material_light = 0x7f0b0124;

	/**
	 * Worked split of an id: 0x7f0b0125 has top two bytes 0x7f0b, shared by every field in this
	 * class, and low 16 bits 0x0125. Only that low part separates it from
	 * tv_attention_btn_selector at 0x7f0b0128, so the full int must be kept and compared whole.
	 */
	public static final int dy_tv_attention_btn_selector = 0x7f0b0125;

	public static final int switch_thumb_material_dark = 0x7f0b0126;

	public static final int switch_thumb_material_light = 0x7f0b0127;

	public static final int tv_attention_btn_selector = 0x7f0b0128;

	public static final int tv_photo_text_selector = 0x7f0b0129;

	public static final int tv_sure_btn_selector = 0x7f0b012a;

	/**
	 * 0x7f0b012b is the largest id in this class. A new field here needs a value no other field
	 * uses, because two names with one id would look up the same resource.
	 */
	public static final int volunteer_checkbox_text_color = 0x7f0b012b;

	/**
	 * The smallest id, 0x7f0b0000, is declared only after the 0x0001 to 0x0003 entries and the
	 * second run. Code must not take the first declared field as the lowest id, or reach one color
	 * by adding or subtracting from another's id.
	 */
	public static final int abc_input_method_navigation_guard = 0x7f0b0000;

	/**
	 * From here to the end of the class the first run continues in name order, comparing character
	 * codes. blueColor therefore falls between blue and blueviolet, and color_hight comes after
	 * colorPrimaryDark. The id climbs by one per line from 0x7f0b0004. Neighbouring ids come only
	 * from that sorted listing and tie no two colors together.
	 */
	public static final int accent_material_dark = 0x7f0b0004;

	public static final int accent_material_light = 0x7f0b0005;

	public static final int account_border = 0x7f0b0006;

	public static final int alarm_text_color = 0x7f0b0007;

	public static final int aliceblue = 0x7f0b0008;

	public static final int antiquewhite = 0x7f0b0009;

	public static final int app_bar_bg = 0x7f0b000a;

	public static final int app_bg = 0x7f0b000b;

	public static final int appoint_text_content = 0x7f0b000c;

	public static final int appoint_text_title = 0x7f0b000d;

	public static final int aqua = 0x7f0b000e;

	public static final int aquamarine = 0x7f0b000f;

	public static final int azure = 0x7f0b0010;

	/**
	 * A _dark entry and its _light partner are separate resources on consecutive ids, here
	 * 0x7f0b0011 and 0x7f0b0012. Nothing in this class links a pair, so each caller must choose
	 * the id it wants.
	 */
	public static final int background_floating_material_dark = 0x7f0b0011;

	public static final int background_floating_material_light = 0x7f0b0012;

	public static final int background_material_dark = 0x7f0b0013;

	public static final int background_material_light = 0x7f0b0014;

	public static final int beige = 0x7f0b0015;

	public static final int bg = 0x7f0b0016;

	public static final int biggreyColor = 0x7f0b0017;

	public static final int bisque = 0x7f0b0018;

	/**
	 * Because the fields are compile-time constants, they can serve as case labels in a switch
	 * over a color id as well as be passed as arguments.
	 */
	public static final int black = 0x7f0b0019;

	public static final int black_overlay = 0x7f0b001a;

	public static final int blanchedalmond = 0x7f0b001b;

	public static final int blue = 0x7f0b001c;

	public static final int blueColor = 0x7f0b001d;

	public static final int blueviolet = 0x7f0b001e;

	public static final int bottom_button_text_gray = 0x7f0b001f;

	public static final int bottom_button_text_red = 0x7f0b0020;

	public static final int bright_foreground_disabled_material_dark = 0x7f0b0021;

	public static final int bright_foreground_disabled_material_light = 0x7f0b0022;

	public static final int bright_foreground_inverse_material_dark = 0x7f0b0023;

	public static final int bright_foreground_inverse_material_light = 0x7f0b0024;

	public static final int bright_foreground_material_dark = 0x7f0b0025;

	public static final int bright_foreground_material_light = 0x7f0b0026;

	public static final int brown = 0x7f0b0027;

	public static final int burlywood = 0x7f0b0028;

	public static final int button_material_dark = 0x7f0b0029;

	public static final int button_material_light = 0x7f0b002a;

	public static final int cadetblue = 0x7f0b002b;

	public static final int card_shadow = 0x7f0b002c;

	public static final int chartreuse = 0x7f0b002d;

	public static final int chocolate = 0x7f0b002e;

	public static final int colorAccent = 0x7f0b002f;

	public static final int colorPrimary = 0x7f0b0030;

	public static final int colorPrimaryDark = 0x7f0b0031;

	public static final int color_hight = 0x7f0b0032;

	public static final int color_low = 0x7f0b0033;

	public static final int color_pressed = 0x7f0b0034;

	public static final int color_pressed_def = 0x7f0b0035;

	public static final int comm_black = 0x7f0b0036;

	public static final int coral = 0x7f0b0037;

	public static final int cornflowerblue = 0x7f0b0038;

	public static final int cornsilk = 0x7f0b0039;

	public static final int crimson = 0x7f0b003a;

	public static final int cyan = 0x7f0b003b;

	public static final int dark_gray_text_color = 0x7f0b003c;

	public static final int darkblue = 0x7f0b003d;

	public static final int darkcyan = 0x7f0b003e;

	public static final int darkgoldenrod = 0x7f0b003f;

	/**
	 * darkgray (0x7f0b0040) and darkgrey (0x7f0b0042) are two resources with their own ids. The
	 * ids alone do not show whether the colors behind them match, so swapping one name for the
	 * other in a caller can change what it gets.
	 */
	public static final int darkgray = 0x7f0b0040;

	public static final int darkgreen = 0x7f0b0041;

	public static final int darkgrey = 0x7f0b0042;

	public static final int darkkhaki = 0x7f0b0043;

	public static final int darkmagenta = 0x7f0b0044;

	public static final int darkolivegreen = 0x7f0b0045;

	public static final int darkorange = 0x7f0b0046;

	public static final int darkorchid = 0x7f0b0047;

	public static final int darkred = 0x7f0b0048;

	public static final int darksalmon = 0x7f0b0049;

	public static final int darkseagreen = 0x7f0b004a;

	public static final int darkslateblue = 0x7f0b004b;

	public static final int darkslategray = 0x7f0b004c;

	public static final int darkslategrey = 0x7f0b004d;

	public static final int darkturquoise = 0x7f0b004e;

	public static final int darkviolet = 0x7f0b004f;

	public static final int deeppink = 0x7f0b0050;

	public static final int deepskyblue = 0x7f0b0051;

	public static final int defaultColor = 0x7f0b0052;

	public static final int default_text_color = 0x7f0b0053;

	public static final int dim_foreground_disabled_material_dark = 0x7f0b0054;

	public static final int dim_foreground_disabled_material_light = 0x7f0b0055;

	public static final int dim_foreground_material_dark = 0x7f0b0056;

	public static final int dim_foreground_material_light = 0x7f0b0057;

	public static final int dimgray = 0x7f0b0058;

	public static final int dimgrey = 0x7f0b0059;

	public static final int disable_text_color = 0x7f0b005a;

	public static final int dodgerblue = 0x7f0b005b;

	public static final int dy_app_statusbar = 0x7f0b005c;

	public static final int dy_app_text_count = 0x7f0b005d;

	public static final int edit_border = 0x7f0b005e;

	public static final int edit_popup_bg_color = 0x7f0b005f;

	public static final int edit_popup_outside = 0x7f0b0060;

	public static final int edit_popup_txt = 0x7f0b0061;

	public static final int edit_popup_txt1 = 0x7f0b0062;

	public static final int event_apply_success = 0x7f0b0063;

	public static final int event_applying = 0x7f0b0064;

	public static final int firebrick = 0x7f0b0065;

	public static final int floralwhite = 0x7f0b0066;

	public static final int foreground_material_dark = 0x7f0b0067;

	public static final int foreground_material_light = 0x7f0b0068;

	public static final int forestgreen = 0x7f0b0069;

	public static final int fragment_background = 0x7f0b006a;

	public static final int fragment_header = 0x7f0b006b;

	public static final int fuchsia = 0x7f0b006c;

	public static final int gainsboro = 0x7f0b006d;

	public static final int ghostwhite = 0x7f0b006e;

	public static final int gold = 0x7f0b006f;

	public static final int goldenrod = 0x7f0b0070;

	/**
	 * gray (0x7f0b0071) and grey (0x7f0b0074) are likewise two ids, as are the dimgray, lightgray,
	 * slategray, darkslategray and lightslategray pairs further on. Each spelling resolves on its
	 * own.
	 */
	public static final int gray = 0x7f0b0071;

	public static final int green = 0x7f0b0072;

	public static final int greenyellow = 0x7f0b0073;

	public static final int grey = 0x7f0b0074;

	public static final int greyColor = 0x7f0b0075;

	public static final int hid_text = 0x7f0b0076;

	public static final int highlighted_text_material_dark = 0x7f0b0077;

	public static final int highlighted_text_material_light = 0x7f0b0078;

	public static final int hint_foreground_material_dark = 0x7f0b0079;

	public static final int hint_foreground_material_light = 0x7f0b007a;

	public static final int honeydew = 0x7f0b007b;

	public static final int hotpink = 0x7f0b007c;

	public static final int indianred = 0x7f0b007d;

	public static final int indigo = 0x7f0b007e;

	public static final int ivory = 0x7f0b007f;

	public static final int jf_item_title_color = 0x7f0b0080;

	public static final int jf_item_title_color2 = 0x7f0b0081;

	public static final int khaki = 0x7f0b0082;

	public static final int lavender = 0x7f0b0083;

	public static final int lavenderblush = 0x7f0b0084;

	public static final int lawngreen = 0x7f0b0085;

	public static final int lemonchiffon = 0x7f0b0086;

	public static final int light_gray_text_color = 0x7f0b0087;

	public static final int lightblue = 0x7f0b0088;

	public static final int lightcoral = 0x7f0b0089;

	public static final int lightcyan = 0x7f0b008a;

	public static final int lightgoldenrodyellow = 0x7f0b008b;

	public static final int lightgray = 0x7f0b008c;

	public static final int lightgreen = 0x7f0b008d;

	public static final int lightgrey = 0x7f0b008e;

	public static final int lightpink = 0x7f0b008f;

	public static final int lightsalmon = 0x7f0b0090;

	public static final int lightseagreen = 0x7f0b0091;

	public static final int lightskyblue = 0x7f0b0092;

	public static final int lightslategray = 0x7f0b0093;

	public static final int lightslategrey = 0x7f0b0094;

	public static final int lightsteelblue = 0x7f0b0095;

	public static final int lightyellow = 0x7f0b0096;

	public static final int lime = 0x7f0b0097;

	public static final int limegreen = 0x7f0b0098;

	public static final int line = 0x7f0b0099;

	public static final int line1 = 0x7f0b009a;

	public static final int line_bg = 0x7f0b009b;

	public static final int line_color = 0x7f0b009c;

	public static final int line_for_gray = 0x7f0b009d;

	public static final int line_for_white = 0x7f0b009e;

	public static final int linen = 0x7f0b009f;

	public static final int magenta = 0x7f0b00a0;

	public static final int maroon = 0x7f0b00a1;

	/**
	 * Each material_* name, including its number suffix, is just the resource name. Like every
	 * other field here, its value is the id from its sorted position: 0x7f0b00a2 for this one, up
	 * to 0x7f0b00ad for material_grey_900.
	 */
	public static final int material_blue_grey_800 = 0x7f0b00a2;

	public static final int material_blue_grey_900 = 0x7f0b00a3;

	public static final int material_blue_grey_950 = 0x7f0b00a4;

	public static final int material_deep_teal_200 = 0x7f0b00a5;

	public static final int material_deep_teal_500 = 0x7f0b00a6;

	public static final int material_grey_100 = 0x7f0b00a7;

	public static final int material_grey_300 = 0x7f0b00a8;

	public static final int material_grey_50 = 0x7f0b00a9;

	public static final int material_grey_600 = 0x7f0b00aa;

	public static final int material_grey_800 = 0x7f0b00ab;

	public static final int material_grey_850 = 0x7f0b00ac;

	public static final int material_grey_900 = 0x7f0b00ad;

	public static final int me_gray = 0x7f0b00ae;

	public static final int me_txt = 0x7f0b00af;

	public static final int mediumaquamarine = 0x7f0b00b0;

	public static final int mediumblue = 0x7f0b00b1;

	public static final int mediumorchid = 0x7f0b00b2;

	public static final int mediumpurple = 0x7f0b00b3;

	public static final int mediumseagreen = 0x7f0b00b4;

	public static final int mediumslateblue = 0x7f0b00b5;

	public static final int mediumspringgreen = 0x7f0b00b6;

	public static final int mediumturquoise = 0x7f0b00b7;

	public static final int mediumvioletred = 0x7f0b00b8;

	public static final int midnightblue = 0x7f0b00b9;

	public static final int mintcream = 0x7f0b00ba;

	public static final int mistyrose = 0x7f0b00bb;

	public static final int moccasin = 0x7f0b00bc;

	public static final int navajowhite = 0x7f0b00bd;

	public static final int navy = 0x7f0b00be;

	public static final int near_service_detail_nor = 0x7f0b00bf;

	public static final int near_service_tab_nor = 0x7f0b00c0;

	public static final int near_tab_nor = 0x7f0b00c1;

	public static final int near_tab_selected = 0x7f0b00c2;

	public static final int norTxtColor = 0x7f0b00c3;

	public static final int oldlace = 0x7f0b00c4;

	public static final int olive = 0x7f0b00c5;

	public static final int olivedrab = 0x7f0b00c6;

	public static final int orange = 0x7f0b00c7;

	public static final int orangered = 0x7f0b00c8;

	public static final int orchid = 0x7f0b00c9;

	public static final int palegoldenrod = 0x7f0b00ca;

	public static final int palegreen = 0x7f0b00cb;

	public static final int paleturquoise = 0x7f0b00cc;

	public static final int palevioletred = 0x7f0b00cd;

	public static final int papayawhip = 0x7f0b00ce;

	public static final int party_member_text_color = 0x7f0b00cf;

	public static final int peachpuff = 0x7f0b00d0;

	public static final int peru = 0x7f0b00d1;

	public static final int pink = 0x7f0b00d2;

	public static final int plum = 0x7f0b00d3;

	public static final int popup_bg = 0x7f0b00d4;

	public static final int powderblue = 0x7f0b00d5;

	public static final int primary_dark_material_dark = 0x7f0b00d6;

	public static final int primary_dark_material_light = 0x7f0b00d7;

	public static final int primary_material_dark = 0x7f0b00d8;

	public static final int primary_material_light = 0x7f0b00d9;

	public static final int primary_text_default_material_dark = 0x7f0b00da;

	public static final int primary_text_default_material_light = 0x7f0b00db;

	public static final int primary_text_disabled_material_dark = 0x7f0b00dc;

	public static final int primary_text_disabled_material_light = 0x7f0b00dd;

	public static final int publish_pop = 0x7f0b00de;

	public static final int publish_pop_checked = 0x7f0b00df;

	public static final int purple = 0x7f0b00e0;

	public static final int purple_bottom = 0x7f0b00e1;

	public static final int purple_top = 0x7f0b00e2;

	public static final int red = 0x7f0b00e3;

	public static final int redTxtColor = 0x7f0b00e4;

	public static final int ripple_color = 0x7f0b00e5;

	public static final int ripple_material_dark = 0x7f0b00e6;

	public static final int ripple_material_light = 0x7f0b00e7;

	public static final int rosybrown = 0x7f0b00e8;

	public static final int royalblue = 0x7f0b00e9;

	public static final int saddlebrown = 0x7f0b00ea;

	public static final int salmon = 0x7f0b00eb;

	public static final int sandybrown = 0x7f0b00ec;

	public static final int seagreen = 0x7f0b00ed;

	public static final int searchHintColor = 0x7f0b00ee;

	public static final int seashell = 0x7f0b00ef;

	public static final int second_backgroud = 0x7f0b00f0;

	public static final int secondary_text_default_material_dark = 0x7f0b00f1;

	public static final int secondary_text_default_material_light = 0x7f0b00f2;

	public static final int secondary_text_disabled_material_dark = 0x7f0b00f3;

	public static final int secondary_text_disabled_material_light = 0x7f0b00f4;

	public static final int sienna = 0x7f0b00f5;

	public static final int silver = 0x7f0b00f6;

	public static final int skyblue = 0x7f0b00f7;

	public static final int slateblue = 0x7f0b00f8;

	public static final int slategray = 0x7f0b00f9;

	public static final int slategrey = 0x7f0b00fa;

	public static final int snow = 0x7f0b00fb;

	public static final int splite_line = 0x7f0b00fc;

	public static final int springgreen = 0x7f0b00fd;

	public static final int steelblue = 0x7f0b00fe;

	public static final int switch_thumb_disabled_material_dark = 0x7f0b00ff;

	public static final int switch_thumb_disabled_material_light = 0x7f0b0100;

	public static final int switch_thumb_normal_material_dark = 0x7f0b0101;

	public static final int switch_thumb_normal_material_light = 0x7f0b0102;

	public static final int tab_text_check = 0x7f0b0103;

	public static final int tab_text_color = 0x7f0b0104;

	public static final int tab_text_uncheck = 0x7f0b0105;

	public static final int tan = 0x7f0b0106;

	public static final int teal = 0x7f0b0107;

	public static final int textColor = 0x7f0b0108;

	public static final int textview_content = 0x7f0b0109;

	public static final int textview_gray = 0x7f0b010a;

	public static final int thistle = 0x7f0b010b;

	public static final int title_text_color = 0x7f0b010c;

	public static final int tomato = 0x7f0b010d;

	/**
	 * transparent, transparent2, transparent3 and transparent5 take four consecutive ids,
	 * 0x7f0b010e to 0x7f0b0111. The digits belong to the names only and have no link to the id
	 * values.
	 */
	public static final int transparent = 0x7f0b010e;

	public static final int transparent2 = 0x7f0b010f;

	public static final int transparent3 = 0x7f0b0110;

	public static final int transparent5 = 0x7f0b0111;

	public static final int turquoise = 0x7f0b0112;

	public static final int usualred = 0x7f0b0113;

	public static final int violet = 0x7f0b0114;

	public static final int wheat = 0x7f0b0115;

	public static final int white = 0x7f0b0116;

	public static final int white_overlay = 0x7f0b0117;

	public static final int whitesmoke = 0x7f0b0118;

	public static final int yellow = 0x7f0b0119;

	/**
	 * yellowColor at 0x7f0b011a closes the first run, and 0x7f0b011b opens the second one near the
	 * top. The two runs therefore meet without sharing any id.
	 */
	public static final int yellowColor = 0x7f0b011a;

}
