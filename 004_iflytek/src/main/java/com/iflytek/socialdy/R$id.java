/*
 * Defines named int constants as public static final fields of one final class. Other code reads a
 * value by name alone. There are no methods besides an empty constructor and no mutable state, so
 * calls need no order. Every field has a literal initializer, which makes it a compile-time
 * constant. Java copies such a constant into each class that reads it, so a changed value only
 * reaches readers after they are recompiled. For the same reason these names can serve as case
 * labels in a switch statement, where two fields with equal values would make that switch fail to
 * compile.
 */
package com.iflytek.socialdy;

/**
 * The class is final and declares only static fields, so any instance carries no data. Fields are
 * listed by name in character-code order, which puts capitalised names such as BallBeat and
 * TriangleSkewSpin ahead of all-lowercase names such as action0. That listing order says nothing
 * about the values: neighbouring names can hold distant numbers, and numerically adjacent values
 * can sit far apart in the list.
 */
public final class R$id
{

  /**
   * The 28 fields from BallBeat through TriangleSkewSpin, leaving out Rl_all, hold one unbroken
   * run of values from 2131492886 to 2131492913. Worked check: 2131492886 + 27 = 2131492913,
   * TriangleSkewSpin's value. Inserting a name into this group in source does not shift the
   * others, because each value is written out literally.
   */
  public static final int BallBeat = 2131492886;
  public static final int BallClipRotate = 2131492887;
  public static final int BallClipRotateMultiple = 2131492888;
  public static final int BallClipRotatePulse = 2131492889;
  public static final int BallGridBeat = 2131492890;
  public static final int BallGridPulse = 2131492891;
  public static final int BallPulse = 2131492892;
  public static final int BallPulseRise = 2131492893;
  public static final int BallPulseSync = 2131492894;
  public static final int BallRotate = 2131492895;
  public static final int BallScale = 2131492896;
  public static final int BallScaleMultiple = 2131492897;
  public static final int BallScaleRipple = 2131492898;
  public static final int BallScaleRippleMultiple = 2131492899;
  public static final int BallSpinFadeLoader = 2131492900;
  public static final int BallTrianglePath = 2131492901;
  public static final int BallZigZag = 2131492902;
  public static final int BallZigZagDeflect = 2131492903;
  public static final int CubeTransition = 2131492904;
  public static final int LineScale = 2131492905;
  public static final int LineScaleParty = 2131492906;
  public static final int LineScalePulseOut = 2131492907;
  public static final int LineScalePulseOutRapid = 2131492908;
  public static final int LineSpinFadeLoader = 2131492909;
  public static final int Pacman = 2131492910;
  /**
   * Rl_all sorts here because 'R' comes after 'P' and before 'S', yet its value 2131493181 is 271
   * above Pacman's 2131492910. A value cannot be inferred from a field's position or from its
   * neighbours.
   */
  public static final int Rl_all = 2131493181;
  public static final int SemiCircleSpin = 2131492911;
  public static final int SquareSpin = 2131492912;
  public static final int TriangleSkewSpin = 2131492913;
  /**
   * The digit '0' sorts before '_', so action0 is listed ahead of action_bar even though its value
   * 2131493481 is 464 larger than action_bar's 2131493017.
   */
  public static final int action0 = 2131493481;
  public static final int action_bar = 2131493017;
  /**
   * The values 2131492864 through 2131492885 are held by action_bar_activity_content,
   * action_bar_spinner, action_menu_divider, action_menu_presenter, gridview, home, the four
   * id_stickynavlayout fields, the three id_tag_autolayout fields,
   * item_touch_helper_previous_elevation, progress_circular, progress_horizontal, scrollview,
   * split_action_bar, titleLayoutID, up, viewHodlerID and webview. That range ends one below
   * BallBeat's 2131492886.
   */
  public static final int action_bar_activity_content = 2131492864;
  public static final int action_bar_container = 2131493016;
  public static final int action_bar_root = 2131493012;
  public static final int action_bar_spinner = 2131492865;
  public static final int action_bar_subtitle = 2131492986;
  public static final int action_bar_title = 2131492985;
  public static final int action_context_bar = 2131493018;
  public static final int action_divider = 2131493485;
  public static final int action_menu_divider = 2131492866;
  public static final int action_menu_presenter = 2131492867;
  public static final int action_mode_bar = 2131493014;
  public static final int action_mode_bar_stub = 2131493013;
  public static final int action_mode_close_button = 2131492987;
  /**
   * At 2131493556 this value leaves 15990091 of headroom below Integer.MAX_VALUE (2147483647). Int
   * arithmetic that adds more than that to it wraps to a negative number, so offsets computed from
   * these ids must stay small or use long.
   */
  public static final int action_settings = 2131493556;
  public static final int activity_chooser_view_content = 2131492988;
  public static final int activity_layout = 2131493185;
  public static final int activity_show_layout = 2131493184;
  public static final int add_lable_cancle = 2131493512;
  public static final int add_lable_confirm = 2131493513;
  public static final int alertTitle = 2131493000;
  /**
   * alignBounds (2131492944) through top (2131492959) cover 16 consecutive values. In value order
   * they are alignBounds, alignMargins, bottom, center, center_horizontal, center_vertical,
   * clip_horizontal, clip_vertical, end, fill, fill_horizontal, fill_vertical, left, right, start,
   * top. That happens to match their name order, unlike most fields here.
   */
  public static final int alignBounds = 2131492944;
  public static final int alignMargins = 2131492945;
  /**
   * always, collapseActionView, ifRoom, never and withText hold 2131492962 to 2131492966 in a row,
   * directly after beginning (2131492960) and middle (2131492961).
   */
  public static final int always = 2131492962;
  public static final int applyer_number_tv = 2131493334;
  public static final int attention_layout = 2131493437;
  public static final int attention_text = 2131493438;
  public static final int author_img = 2131493358;
  public static final int author_name_tv = 2131493359;
  public static final int auto_scroll_pager = 2131493497;
  public static final int back_btn = 2131493366;
  public static final int back_to_homepage = 2131493377;
  public static final int beginning = 2131492960;
  public static final int bg_imgview = 2131493461;
  public static final int both = 2131492971;
  public static final int bottom = 2131492946;
  public static final int bottom_line_left = 2131493409;
  public static final int bottom_line_right = 2131493412;
  public static final int branch_img = 2131493063;
  public static final int branch_intro = 2131493066;
  public static final int branch_name = 2131493459;
  public static final int branch_score = 2131493065;
  public static final int branch_star = 2131493064;
  public static final int branch_text = 2131493444;
  public static final int btn_bitmap = 2131493176;
  public static final int btn_cancle = 2131493369;
  public static final int btn_hd = 2131493067;
  public static final int btn_layout = 2131493434;
  public static final int btn_view_finder = 2131493177;
  public static final int btn_zy = 2131493068;
  public static final int buttonPanel = 2131492995;
  public static final int cancel_action = 2131493482;
  public static final int cancel_btn = 2131493379;
  public static final int cb_skill = 2131493547;
  public static final int center = 2131492947;
  public static final int center_down_layout = 2131493370;
  public static final int center_down_tv = 2131493371;
  public static final int center_horizontal = 2131492948;
  public static final int center_vertical = 2131492949;
  public static final int cercle_text = 2131493440;
  public static final int certify_img = 2131493309;
  /**
   * checkbox is 2131493009, with expanded_menu at 2131493008, shortcut at 2131493010 and radio at
   * 2131493011. These numeric neighbours are scattered across the listing.
   */
  public static final int checkbox = 2131493009;
  public static final int choice_type = 2131493516;
  public static final int chronometer = 2131493488;
  public static final int circle = 2131492983;
  public static final int circle_layout = 2131493439;
  public static final int circle_list_layout = 2131493441;
  public static final int clear_recoder = 2131493375;
  public static final int click_to_dismiss = 2131493503;
  public static final int clip_horizontal = 2131492950;
  public static final int clip_vertical = 2131492951;
  public static final int close_image = 2131493388;
  public static final int collapseActionView = 2131492963;
  public static final int comment_root_layout = 2131493305;
  public static final int confirm_btn = 2131493380;
  public static final int content = 2131492967;
  public static final int contentPanel = 2131493001;
  public static final int content_container = 2131493368;
  public static final int content_tv = 2131493277;
  public static final int custom = 2131493007;
  public static final int customPanel = 2131493006;
  public static final int decor_content_parent = 2131493015;
  public static final int default_activity_button = 2131492991;
  public static final int del_btn = 2131493383;
  public static final int del_item = 2131493404;
  public static final int delete_btn = 2131493360;
  public static final int delete_cancel = 2131493385;
  public static final int delete_confirm = 2131493384;
  public static final int dialog_root = 2131493381;
  public static final int disableHome = 2131492917;
  public static final int disabled = 2131492972;
  public static final int divider_line = 2131493506;
  public static final int djxsy_time_tv = 2131493322;
  public static final int djxsy_title_tv = 2131493321;
  public static final int dot_layout = 2131493498;
  public static final int dp_test = 2131493401;
  public static final int dybd_btn = 2131493424;
  public static final int dybd_layout = 2131493423;
  public static final int dycd_reply_list = 2131493099;
  public static final int dyjl_btn = 2131493422;
  public static final int dzb_name_tv = 2131493331;
  public static final int edit_query = 2131493019;
  public static final int edt_comment_text = 2131493265;
  /**
   * content, empty, error and loading hold the consecutive values 2131492967 to 2131492970. A
   * switch over these four can be written with adjacent case labels, but nothing here guarantees
   * the run stays contiguous if values are regenerated.
   */
  public static final int empty = 2131492968;
  public static final int empty_layout = 2131493303;
  public static final int empty_textview = 2131493530;
  public static final int empty_tv = 2131493414;
  public static final int end = 2131492952;
  public static final int end_padder = 2131493493;
  public static final int error = 2131492969;
  public static final int etSearch = 2131493542;
  public static final int et_edit_info = 2131493395;
  public static final int expand_activities_button = 2131492989;
  public static final int expanded_menu = 2131493008;
  public static final int fill = 2131492953;
  public static final int fill_horizontal = 2131492954;
  public static final int fill_vertical = 2131492955;
  public static final int fl_inner = 2131493524;
  public static final int flip = 2131492978;
  public static final int footer_container = 2131493391;
  public static final int friend_confirm = 2131493537;
  public static final int fx_loop_layout = 2131493205;
  /**
   * gridView (2131493502) and gridview (2131492868) differ only in the case of one letter but hold
   * different values. Java names are case-sensitive, so writing one in place of the other compiles
   * and silently yields the other identifier.
   */
  public static final int gridView = 2131493502;
  public static final int gridview = 2131492868;
  public static final int gridview_add = 2131493195;
  public static final int gv_pictrue_stream = 2131493071;
  public static final int gyhd_btn = 2131493426;
  public static final int gyhd_layout = 2131493425;
  public static final int head = 2131493500;
  /**
   * By value, the head_ group runs head_contentLayout 2131493519, head_arrowImageView 2131493520,
   * head_progressBar 2131493521, head_tipsTextView 2131493522, head_lastUpdatedTextView
   * 2131493523, then fl_inner 2131493524. That differs from their alphabetical order here, so code
   * that walks these ids numerically gets that sequence.
   */
  public static final int head_arrowImageView = 2131493520;
  public static final int head_contentLayout = 2131493519;
  public static final int head_lastUpdatedTextView = 2131493523;
  public static final int head_progressBar = 2131493521;
  public static final int head_tipsTextView = 2131493522;
  public static final int header_container = 2131493389;
  public static final int header_image_view = 2131493346;
  public static final int headlayout = 2131493418;
  /**
   * height through width fill 13 consecutive values, 2131492924 to 2131492936, in the order
   * height, margin, marginBottom, marginLeft, marginRight, marginTop, padding, paddingBottom,
   * paddingLeft, paddingRight, paddingTop, textSize, width. multiply continues the run at
   * 2131492937.
   */
  public static final int height = 2131492924;
  public static final int hint_tv = 2131493387;
  public static final int home = 2131492869;
  public static final int homeAsUp = 2131492918;
  /**
   * horizontal (2131492942) and vertical (2131492943) are adjacent values, sitting between
   * src_over at 2131492941 and alignBounds at 2131492944.
   */
  public static final int horizontal = 2131492942;
  public static final int hot_lay = 2131493407;
  public static final int hot_txt = 2131493408;
  public static final int icon = 2131492993;
  public static final int id_item_image = 2131493419;
  public static final int id_item_select = 2131493420;
  public static final int id_num = 2131493466;
  public static final int id_stickynavlayout_indicator = 2131492870;
  public static final int id_stickynavlayout_innerscrollview = 2131492871;
  public static final int id_stickynavlayout_topview = 2131492872;
  public static final int id_stickynavlayout_viewpager = 2131492873;
  /**
   * The three id_tag_autolayout fields hold 2131492874, 2131492875 and 2131492876 in margin,
   * padding, size order. Those fields share a prefix, unlike the scattered names around them.
   */
  public static final int id_tag_autolayout_margin = 2131492874;
  public static final int id_tag_autolayout_padding = 2131492875;
  public static final int id_tag_autolayout_size = 2131492876;
  public static final int ifRoom = 2131492964;
  public static final int image = 2131492990;
  public static final int imageView = 2131493386;
  public static final int imageView1 = 2131493314;
  public static final int image_accessory = 2131493082;
  public static final int image_dycd_comment_item_cover = 2131493095;
  public static final int image_dycd_praise_item_cover = 2131493114;
  public static final int image_meeting_comment_item_cover = 2131493270;
  public static final int image_meeting_item_accessory = 2131493284;
  public static final int image_meeting_item_cover = 2131493282;
  public static final int image_search = 2131493539;
  public static final int image_share = 2131493538;
  public static final int image_text = 2131493196;
  /**
   * image_view_1 is 2131493351 and image_view_2 is 2131493353, not 2131493352, because
   * three_image_layout holds the value between them. Numbered names do not imply consecutive
   * values; image_view_3 and image_view_4 then follow at 2131493354 and 2131493355.
   */
  public static final int image_view_1 = 2131493351;
  public static final int image_view_2 = 2131493353;
  public static final int image_view_3 = 2131493354;
  public static final int image_view_4 = 2131493355;
  public static final int img = 2131493415;
  public static final int img1 = 2131493432;
  public static final int img2 = 2131493433;
  public static final int img_layout = 2131493308;
  public static final int indicator_comment_and_praise = 2131493113;
  public static final int info = 2131493492;
  public static final int input_skill = 2131493511;
  public static final int item_touch_helper_previous_elevation = 2131492877;
  public static final int item_tx = 2131493518;
  public static final int iv = 2131493555;
  public static final int ivDeleteText = 2131493543;
  public static final int iv_activities_list = 2131493033;
  public static final int iv_add_image = 2131493421;
  public static final int iv_back = 2131493052;
  public static final int iv_blur = 2131493062;
  public static final int iv_camera = 2131493456;
  public static final int iv_choice_artwork = 2131493070;
  public static final int iv_delete_image = 2131493055;
  public static final int iv_loading = 2131493179;
  public static final int iv_no_data = 2131493529;
  public static final int iv_round_combine = 2131493059;
  public static final int iv_round_origin = 2131493057;
  public static final int iv_upload_certificate = 2131493079;
  public static final int iv_upload_identity = 2131493245;
  public static final int join_in_img = 2131493406;
  public static final int last_refresh_time = 2131493472;
  public static final int layout = 2131493548;
  public static final int layout_accessory_count = 2131493294;
  public static final int layout_branch_info = 2131493235;
  public static final int layout_detail_from_and_date = 2131493290;
  public static final int layout_detail_main = 2131493287;
  public static final int layout_dycd_detail_main = 2131493100;
  public static final int layout_report_comment = 2131493288;
  public static final int left = 2131492956;
  public static final int line = 2131493117;
  public static final int line1 = 2131493486;
  public static final int line3 = 2131493490;
  public static final int list = 2131493390;
  /**
   * listMode, normal and tabMode hold 2131492914, 2131492915 and 2131492916, which is their value
   * order, not their name order. disableHome continues the run at 2131492917.
   */
  public static final int listMode = 2131492914;
  /**
   * listView is 2131493515 while listview is 2131493141 and list is 2131493390. The three names
   * differ only in case or suffix, so each must be spelled exactly to get its own value.
   */
  public static final int listView = 2131493515;
  public static final int list_item = 2131492992;
  public static final int list_layout = 2131493514;
  public static final int list_view_shyk_meeting = 2131493281;
  public static final int listview = 2131493141;
  public static final int listview_foot_more = 2131493468;
  public static final int listview_foot_progress = 2131493467;
  /**
   * By value, listview_header_content (2131493469) and listview_header_text (2131493470) come
   * first. refresh_status_textview (2131493471) and last_refresh_time (2131493472) follow, then
   * listview_header_arrow (2131493473), listview_header_progressbar (2131493474) and progressbar
   * (2131493475). Fields with unrelated prefixes can share one numeric block.
   */
  public static final int listview_header_arrow = 2131493473;
  public static final int listview_header_content = 2131493469;
  public static final int listview_header_progressbar = 2131493474;
  public static final int listview_header_text = 2131493470;
  public static final int ll_activities_list_renshu = 2131493038;
  public static final int ll_date_of_birth = 2131493225;
  public static final int ll_education = 2131493241;
  public static final int ll_location_branch = 2131493231;
  public static final int ll_location_group = 2131493233;
  public static final int ll_nationality = 2131493239;
  public static final int ll_personal_specialty = 2131493246;
  public static final int ll_preview = 2131493072;
  public static final int ll_show_selected_count = 2131493074;
  public static final int ll_time_of_join_party = 2131493229;
  public static final int ll_upload_identity = 2131493243;
  public static final int load_image = 2131493144;
  public static final int loading = 2131492970;
  public static final int loading_img = 2131493393;
  public static final int loading_view = 2131493494;
  public static final int mApplyedLay = 2131493171;
  public static final int mApplyedTxt = 2131493172;
  public static final int mApplyingLay = 2131493168;
  public static final int mApplyingTxt = 2131493169;
  /**
   * Numerically, mDoingLay 2131493165 and mDoingTxt 2131493166 come first, then mBackLine1
   * 2131493167. mApplyingLay and mApplyingTxt take 2131493168 and 2131493169, then mBackLine2
   * 2131493170. mApplyedLay and mApplyedTxt take 2131493171 and 2131493172, then mBackLine3
   * 2131493173. Each mBackLine value comes right after one Lay/Txt pair, although the listing
   * groups all three mBackLine fields together.
   */
  public static final int mBackLine1 = 2131493167;
  public static final int mBackLine2 = 2131493170;
  public static final int mBackLine3 = 2131493173;
  public static final int mBranchTxt = 2131493248;
  public static final int mCancleBtn = 2131493365;
  public static final int mChangeBtn = 2131493218;
  public static final int mCommentAndPraiseLayout = 2131493102;
  public static final int mCommentListView = 2131493101;
  public static final int mCommunicationLay = 2131493251;
  public static final int mContentV = 2131493041;
  public static final int mCountDownTv = 2131493216;
  public static final int mDZBNameTv = 2131493149;
  public static final int mDialogCancleBtn = 2131493549;
  public static final int mDialogConfirmBtn = 2131493550;
  public static final int mDjxsyLayout = 2131493087;
  public static final int mDjxsyMoreTv = 2131493086;
  public static final int mDoBtn = 2131493137;
  public static final int mDoPromiseLayout = 2131493214;
  public static final int mDoPromiseTv = 2131493215;
  public static final int mDoingLay = 2131493165;
  public static final int mDoingTxt = 2131493166;
  public static final int mDurationNameTxt = 2131493133;
  public static final int mDzbNameTv = 2131493313;
  public static final int mEmptyView = 2131493143;
  public static final int mEventAddresssTxt = 2131493124;
  public static final int mEventContentGrd = 2131493123;
  public static final int mEventCountsTxt = 2131493125;
  public static final int mEventDescriptionWeb = 2131493136;
  public static final int mEventDirectorTxt = 2131493135;
  public static final int mEventImg = 2131493120;
  public static final int mEventNoteLay = 2131493129;
  public static final int mEventNoteTxt = 2131493130;
  public static final int mEventOrganizationTxt = 2131493131;
  public static final int mEventPersonsLay = 2131493127;
  public static final int mEventPersonsRcy = 2131493138;
  public static final int mEventPersonsTxt = 2131493128;
  public static final int mEventPointsTxt = 2131493126;
  public static final int mEventStatusTxt = 2131493121;
  public static final int mEventTimeTxt = 2131493132;
  public static final int mEventTxt = 2131493122;
  public static final int mEventsTxt = 2131493254;
  public static final int mExplainTv = 2131493269;
  public static final int mFaileNameTxt = 2131493262;
  public static final int mFaileReasonTxt = 2131493263;
  public static final int mFinishBtn = 2131493264;
  public static final int mGoodEmptyView = 2131493452;
  public static final int mGoodLay = 2131493253;
  public static final int mGridLayout = 2131493247;
  public static final int mGridView = 2131493175;
  public static final int mGyxmrlTv = 2131493319;
  public static final int mImg = 2131493258;
  public static final int mIntegrationTxt = 2131493252;
  public static final int mLoopImageLayout = 2131493085;
  public static final int mMenuDycd = 2131493154;
  public static final int mMenuDyjf = 2131493159;
  public static final int mMenuDyjl = 2131493155;
  public static final int mMenuGyhd = 2131493158;
  public static final int mMenuLayout = 2131493152;
  /**
   * The mMenu fields hold 2131493152 to 2131493159 in the order mMenuLayout, mMenuQyhdj,
   * mMenuDycd, mMenuDyjl, mMenuShyk, mMenuXjcp, mMenuGyhd, mMenuDyjf. That is unrelated to the
   * alphabetical order used for listing, so mMenuDycd being listed first gives it no lowest value.
   */
  public static final int mMenuQyhdj = 2131493153;
  public static final int mMenuShyk = 2131493156;
  public static final int mMenuXjcp = 2131493157;
  public static final int mMultiStateView = 2131493174;
  public static final int mNameTxt = 2131493260;
  public static final int mNeonImageView = 2131493219;
  public static final int mNoteAddressTxt = 2131493199;
  public static final int mNoteDateTxt = 2131493200;
  public static final int mNoteImageSrv = 2131493201;
  public static final int mNoteImagell = 2131493202;
  public static final int mNoteNameTxt = 2131493198;
  public static final int mNoteScrollView = 2131493197;
  public static final int mNoteTxtWeb = 2131493203;
  public static final int mPartyCommunicationStateV = 2131493448;
  public static final int mPhotoImg = 2131493259;
  public static final int mPrjLv = 2131493050;
  public static final int mPrjStateV = 2131493049;
  public static final int mPromiseInfoTv = 2131493211;
  public static final int mPromiseNameTv = 2131493212;
  public static final int mPromiseNumberTv = 2131493217;
  public static final int mPromiseTimeTv = 2131493213;
  public static final int mRLayoutNoData = 2131493528;
  public static final int mRateTxt = 2131493250;
  public static final int mRatingBar = 2131493150;
  public static final int mRecyclerView = 2131493320;
  public static final int mRefreshSV = 2131493116;
  public static final int mRegisterBtn = 2131493081;
  public static final int mResourceTitleTv = 2131493267;
  public static final int mResultTxt = 2131493261;
  public static final int mScoreTv = 2131493151;
  public static final int mScoreTxt = 2131493249;
  public static final int mScrollView = 2131493119;
  public static final int mShykAllLayout = 2131493160;
  public static final int mShykLayout = 2131493162;
  public static final int mShykMoreTv = 2131493161;
  public static final int mSignWallLayout = 2131493220;
  public static final int mSortIv = 2131493044;
  public static final int mSortLayout = 2131493042;
  public static final int mSortTv = 2131493043;
  public static final int mSqwhgxTv = 2131493318;
  public static final int mStateLayout = 2131493047;
  public static final int mStateTv = 2131493048;
  public static final int mSxjyylTv = 2131493316;
  public static final int mTagContainerLayout = 2131493134;
  public static final int mTimeTv = 2131493268;
  public static final int mTitle = 2131493552;
  public static final int mTitleTv = 2131493312;
  public static final int mToPromiseBtn = 2131493221;
  public static final int mTypeLayout = 2131493045;
  public static final int mTypeTv = 2131493046;
  public static final int mUserImageView = 2131493147;
  public static final int mUserInfoLayout = 2131493146;
  public static final int mUserNameTv = 2131493148;
  public static final int mWdk1Layout = 2131493090;
  public static final int mWdk2Layout = 2131493091;
  public static final int mWdk3Layout = 2131493092;
  public static final int mWebView = 2131493110;
  public static final int mWmjygjTv = 2131493315;
  public static final int mXlfzyfwTv = 2131493317;
  public static final int mXxzlLayout = 2131493094;
  public static final int mXxzlMoreTv = 2131493093;
  public static final int mZxhdLayout = 2131493164;
  public static final int mZxhdMoreTv = 2131493163;
  public static final int mZxwdkLayout = 2131493089;
  public static final int mZxwdkMoreTv = 2131493088;
  /**
   * both 2131492971, disabled 2131492972 and manualOnly 2131492973 lead into pullDownFromTop,
   * pullFromEnd, pullFromStart and pullUpFromBottom at 2131492974 to 2131492977.
   */
  public static final int manualOnly = 2131492973;
  public static final int margin = 2131492925;
  public static final int marginBottom = 2131492926;
  public static final int marginLeft = 2131492927;
  public static final int marginRight = 2131492928;
  public static final int marginTop = 2131492929;
  public static final int media_actions = 2131493484;
  public static final int menu_delete = 2131493508;
  public static final int menu_icon = 2131493454;
  public static final int menu_listview = 2131493501;
  public static final int menu_ll = 2131493453;
  public static final int menu_name_tv = 2131493553;
  public static final int menu_praise_layout = 2131493104;
  public static final int menu_reply = 2131493507;
  public static final int menu_reply_layout = 2131493103;
  public static final int menu_state_image_view = 2131493554;
  public static final int menu_tv = 2131493455;
  public static final int middle = 2131492961;
  /**
   * multiply 2131492937, screen 2131492938, src_atop 2131492939, src_in 2131492940 and src_over
   * 2131492941 run on directly from width's 2131492936.
   */
  public static final int multiply = 2131492937;
  public static final int my_publish_arrow = 2131493372;
  public static final int my_publish_list_view = 2131493178;
  public static final int name_layout = 2131493430;
  public static final int name_tv = 2131493275;
  public static final int never = 2131492965;
  public static final int new_activity_cb_person = 2131493190;
  public static final int new_activity_et_location = 2131493189;
  public static final int new_activity_et_number = 2131493191;
  public static final int new_activity_et_time = 2131493187;
  public static final int new_activity_iv_date = 2131493188;
  public static final int new_content_et_desc = 2131493192;
  public static final int new_content_et_title = 2131493183;
  public static final int new_lay = 2131493410;
  public static final int new_txt = 2131493411;
  public static final int no_data_iv = 2131493476;
  /**
   * none (2131492919) lies inside the run disableHome 2131492917, homeAsUp 2131492918, none,
   * showCustom 2131492920, showHome 2131492921, showTitle 2131492922, useLogo 2131492923. Its
   * value is a positive id like every other field here, so it must not be mistaken for a zero or
   * empty marker.
   */
  public static final int none = 2131492919;
  public static final int normal = 2131492915;
  public static final int note_content_txt = 2131493480;
  public static final int note_date_txt = 2131493479;
  public static final int note_info_img = 2131493477;
  public static final int note_photo_img = 2131493478;
  public static final int notice_title_tv = 2131493330;
  public static final int outmost_container = 2131493367;
  public static final int padding = 2131492930;
  public static final int paddingBottom = 2131492931;
  public static final int paddingLeft = 2131492932;
  public static final int paddingRight = 2131492933;
  public static final int paddingTop = 2131492934;
  public static final int panel_content = 2131493460;
  public static final int parentPanel = 2131492997;
  public static final int party_intro = 2131493206;
  public static final int party_layout = 2131493450;
  public static final int party_listview = 2131493210;
  public static final int party_num = 2131493209;
  public static final int party_text = 2131493451;
  public static final int person_attention_btn = 2131493435;
  public static final int person_detail_list_view = 2131493449;
  public static final int person_good_list_view = 2131493204;
  public static final int person_img = 2131493429;
  public static final int person_info_layout = 2131493428;
  public static final int person_item_name = 2131493458;
  public static final int person_item_photo = 2131493457;
  public static final int person_list = 2131493531;
  public static final int person_name = 2131493431;
  public static final int person_send_msg_btn = 2131493436;
  public static final int personal_root = 2131493427;
  public static final int pic_count_tv = 2131493462;
  public static final int picker_month = 2131493510;
  public static final int picker_year = 2131493509;
  public static final int popup_anima = 2131493504;
  public static final int popuwind = 2131493398;
  public static final int position_tv = 2131493344;
  public static final int praise_btn_tv = 2131493463;
  public static final int praise_icon = 2131493336;
  public static final int praise_image_view = 2131493328;
  public static final int praise_layout = 2131493327;
  public static final int praise_num = 2131493337;
  public static final int praise_number_tv = 2131493329;
  public static final int praise_status_image = 2131493105;
  public static final int preview_load_iv = 2131493257;
  public static final int preview_rl = 2131493256;
  public static final int progressDialog = 2131493392;
  public static final int progressDialog_text = 2131493394;
  public static final int progress_circular = 2131492878;
  public static final int progress_horizontal = 2131492879;
  public static final int progressbar = 2131493475;
  public static final int pullDownFromTop = 2131492974;
  public static final int pullFromEnd = 2131492975;
  public static final int pullFromStart = 2131492976;
  public static final int pullUpFromBottom = 2131492977;
  public static final int pull_to_refresh_image = 2131493525;
  public static final int pull_to_refresh_sub_text = 2131493527;
  public static final int pull_to_refresh_text = 2131493526;
  public static final int radio = 2131493011;
  public static final int radius_big = 2131493061;
  public static final int radius_small = 2131493060;
  public static final int rank_text = 2131493447;
  public static final int rating_bar = 2131493445;
  public static final int recent_search = 2131493140;
  public static final int recoder_listview = 2131493142;
  /**
   * flip 2131492978, rotate 2131492979, wrap_content 2131492980, rectangle 2131492981, round
   * 2131492982, circle 2131492983 and rect 2131492984 form one consecutive run. rect and rectangle
   * differ by 3 despite sharing a prefix.
   */
  public static final int rect = 2131492984;
  public static final int rectangle = 2131492981;
  public static final int refresh_status_textview = 2131493471;
  public static final int reply_btn = 2131493382;
  public static final int reply_list = 2131493274;
  public static final int retake = 2131493310;
  public static final int right = 2131492957;
  public static final int rightTxt = 2131493499;
  public static final int rightbtn = 2131493374;
  public static final int right_confirm = 2131493376;
  public static final int right_friend_confirm = 2131493536;
  public static final int rlSearchFrameDelete = 2131493540;
  public static final int rl_choice = 2131493505;
  public static final int rl_image_status = 2131493032;
  public static final int root_view = 2131493323;
  public static final int rotate = 2131492979;
  public static final int round = 2131492982;
  public static final int score_text = 2131493446;
  public static final int score_tv = 2131493350;
  public static final int screen = 2131492938;
  public static final int scrollIndicatorDown = 2131493005;
  public static final int scrollIndicatorUp = 2131493002;
  /**
   * scrollView (2131493003) and scrollview (2131492880) are distinct values separated by 123.
   * Choosing the wrong capitalisation compiles without complaint and gives the other number.
   */
  public static final int scrollView = 2131493003;
  public static final int scrollview = 2131492880;
  public static final int searchImage = 2131493541;
  public static final int search_badge = 2131493021;
  public static final int search_bar = 2131493020;
  public static final int search_button = 2131493022;
  public static final int search_cancel = 2131493544;
  public static final int search_close_btn = 2131493027;
  public static final int search_edit_frame = 2131493023;
  public static final int search_go_btn = 2131493029;
  public static final int search_mag_icon = 2131493024;
  public static final int search_plate = 2131493025;
  public static final int search_src_text = 2131493026;
  public static final int search_voice_btn = 2131493030;
  public static final int select_dialog_listview = 2131493031;
  public static final int send_topic_btn = 2131493118;
  public static final int server_detail_root = 2131493306;
  public static final int service_content_tx = 2131493546;
  public static final int service_skill_tx = 2131493545;
  public static final int shadowviw = 2131493397;
  public static final int share_item = 2131493403;
  public static final int shortcut = 2131493010;
  public static final int showCustom = 2131492920;
  public static final int showHome = 2131492921;
  public static final int showTitle = 2131492922;
  public static final int show_post_activity = 2131493182;
  public static final int show_post_topic = 2131493193;
  public static final int show_text = 2131493145;
  public static final int shyk_dzb_name_tv = 2131493342;
  public static final int shyk_image_view = 2131493340;
  public static final int shyk_time_tv = 2131493343;
  public static final int shyk_title_tv = 2131493341;
  public static final int sign_content = 2131493302;
  public static final int sign_phone = 2131493301;
  public static final int spacer = 2131492996;
  public static final int split_action_bar = 2131492881;
  public static final int src_atop = 2131492939;
  public static final int src_in = 2131492940;
  public static final int src_over = 2131492941;
  public static final int star_layout = 2131493348;
  public static final int star_number_icon = 2131493347;
  public static final int star_view = 2131493349;
  /**
   * start is 2131492958, one below top's 2131492959 and two above left's 2131492956. right at
   * 2131492957 falls between them.
   */
  public static final int start = 2131492958;
  public static final int status_bar_latest_event_content = 2131493483;
  public static final int strPicker = 2131493517;
  public static final int string_textview = 2131493040;
  public static final int submit_area = 2131493028;
  public static final int sure = 2131493311;
  public static final int sure_btn = 2131493551;
  public static final int tabMode = 2131492916;
  public static final int text = 2131493491;
  public static final int text2 = 2131493489;
  public static final int textSize = 2131492935;
  public static final int textSpacerNoButtons = 2131493004;
  public static final int textView = 2131493413;
  public static final int textView1 = 2131493056;
  public static final int textView2 = 2131493058;
  public static final int text_accessory_size = 2131493084;
  public static final int text_accessory_title = 2131493083;
  public static final int three_image_layout = 2131493352;
  public static final int time = 2131493487;
  public static final int time_tv = 2131493276;
  public static final int tip_layout = 2131493307;
  public static final int title = 2131492994;
  public static final int titleLayoutID = 2131492882;
  public static final int title_layout = 2131493464;
  public static final int title_template = 2131492999;
  public static final int title_tv = 2131493332;
  public static final int top = 2131492959;
  public static final int topPanel = 2131492998;
  public static final int topic_del = 2131493339;
  public static final int topic_image_layout = 2131493356;
  public static final int topic_image_view = 2131493357;
  public static final int topic_img = 2131493333;
  public static final int topic_layout = 2131493442;
  public static final int topic_owner = 2131493335;
  public static final int topic_text = 2131493443;
  public static final int topic_time = 2131493338;
  public static final int toptic_content = 2131493194;
  public static final int tp_test = 2131493402;
  public static final int tv_activities_list_join = 2131493039;
  public static final int tv_activities_list_location = 2131493037;
  public static final int tv_activities_list_status = 2131493034;
  public static final int tv_activities_list_time = 2131493036;
  public static final int tv_activities_list_title = 2131493035;
  public static final int tv_add_lable = 2131493364;
  public static final int tv_address = 2131493228;
  public static final int tv_birth_date = 2131493226;
  public static final int tv_branch = 2131493236;
  public static final int tv_branch_contact = 2131493237;
  public static final int tv_branch_contact_num = 2131493238;
  public static final int tv_cancel = 2131493399;
  public static final int tv_certificate_number = 2131493223;
  public static final int tv_choice_artwork = 2131493078;
  public static final int tv_count = 2131493054;
  public static final int tv_dialog_title = 2131493378;
  public static final int tv_education = 2131493242;
  public static final int tv_image_choice_count = 2131493076;
  public static final int tv_image_choice_count_another = 2131493373;
  public static final int tv_join_party = 2131493230;
  public static final int tv_know = 2131493396;
  public static final int tv_left_count = 2131493075;
  public static final int tv_loading = 2131493180;
  public static final int tv_location_branch = 2131493232;
  public static final int tv_location_group = 2131493234;
  public static final int tv_nationality = 2131493240;
  public static final int tv_new_activity_activity = 2131493186;
  public static final int tv_ok = 2131493400;
  public static final int tv_position = 2131493053;
  public static final int tv_preview = 2131493073;
  public static final int tv_private_letter = 2131493534;
  public static final int tv_real_name = 2131493222;
  public static final int tv_reg_person_list_desc = 2131493535;
  public static final int tv_reg_person_list_number = 2131493533;
  public static final int tv_reg_person_list_title = 2131493532;
  public static final int tv_right_count = 2131493077;
  public static final int tv_sex = 2131493224;
  public static final int tv_skill_lable = 2131493255;
  public static final int tv_text_indi = 2131493266;
  /**
   * tv_upload_prove (2131493244) sits between iv_upload_identity (2131493245) and tv_education
   * (2131493242) by value. ll_upload_identity holds 2131493243, one below iv_upload_identity.
   */
  public static final int tv_upload_prove = 2131493244;
  public static final int tv_word_unit = 2131493227;
  public static final int txt_dycd_comment_item_content = 2131493098;
  public static final int txt_dycd_comment_item_name = 2131493096;
  public static final int txt_dycd_comment_item_time = 2131493097;
  public static final int txt_dycd_detail_date = 2131493108;
  public static final int txt_dycd_detail_from = 2131493107;
  public static final int txt_dycd_detail_summary = 2131493111;
  /**
   * By value the txt_dycd_detail fields run title 2131493106, from 2131493107, date 2131493108.
   * view_dycd_detail_video then holds 2131493109, mWebView 2131493110, txt_dycd_detail_summary
   * 2131493111 and webview_dycd_detail_body 2131493112.
   */
  public static final int txt_dycd_detail_title = 2131493106;
  public static final int txt_dycd_praise_item_name = 2131493115;
  public static final int txt_meeting_comment_item_content = 2131493273;
  public static final int txt_meeting_comment_item_name = 2131493271;
  public static final int txt_meeting_comment_item_time = 2131493272;
  public static final int txt_meeting_detail_accessory_count = 2131493295;
  public static final int txt_meeting_detail_date = 2131493292;
  public static final int txt_meeting_detail_from = 2131493291;
  /**
   * txt_meeting_detail_title is 2131493289 and txt_meeting_detail_from is 2131493291, because
   * layout_detail_from_and_date takes 2131493290 between them. webview_meeting_detail_content
   * (2131493293) and layout_accessory_count (2131493294) sit before
   * txt_meeting_detail_accessory_count at 2131493295.
   */
  public static final int txt_meeting_detail_title = 2131493289;
  public static final int txt_meeting_item_branch = 2131493285;
  public static final int txt_meeting_item_date = 2131493286;
  public static final int txt_meeting_item_title = 2131493283;
  public static final int txt_news_tip = 2131493279;
  public static final int txt_notice_detail_branch = 2131493298;
  public static final int txt_notice_detail_content = 2131493300;
  public static final int txt_notice_detail_date = 2131493299;
  public static final int txt_notice_detail_title = 2131493297;
  public static final int up = 2131492883;
  public static final int useLogo = 2131492923;
  public static final int user_icon_img = 2131493465;
  public static final int user_image_layout = 2131493345;
  public static final int vertical = 2131492943;
  public static final int video_image_view = 2131493325;
  public static final int video_item_image = 2131493495;
  public static final int video_item_label = 2131493496;
  public static final int video_layout = 2131493324;
  public static final int video_name_tv = 2131493326;
  public static final int view1 = 2131493139;
  public static final int viewHodlerID = 2131492884;
  public static final int view_accessory_item = 2131493296;
  public static final int view_container = 2131493405;
  public static final int view_dycd_detail_video = 2131493109;
  public static final int view_multi_state = 2131493280;
  public static final int view_notify = 2131493278;
  public static final int viewpager_container = 2131493417;
  public static final int vp_big_image = 2131493051;
  public static final int vp_imageView = 2131493069;
  public static final int vp_indicator_layout = 2131493416;
  public static final int web_view_layout = 2131493080;
  /**
   * webview (2131492885), mWebView (2131493110) and webview_layout (2131493304) are three separate
   * values. Code must name the exact field, since the similar spellings do not share an
   * identifier.
   */
  public static final int webview = 2131492885;
  public static final int webview_dycd_detail_body = 2131493112;
  public static final int webview_layout = 2131493304;
  public static final int webview_meeting_detail_content = 2131493293;
  public static final int width = 2131492936;
  public static final int withText = 2131492966;
  public static final int wrap_content = 2131492980;
  public static final int xmgj_tv = 2131493208;
  public static final int xxzl_image_view = 2131493361;
  public static final int xxzl_time_tv = 2131493363;
  public static final int xxzl_title_tv = 2131493362;
  /**
   * zbgx_tv is listed last only because of its name; its value 2131493207 is smaller than many
   * earlier fields, for example action_settings at 2131493556.
   */
  public static final int zbgx_tv = 2131493207;

  /**
   * The public no-argument constructor has an empty body and the class declares no instance
   * fields, so a created object holds nothing. Every value is read through the class name rather
   * than through an instance.
   */
  public R$id()
  {
  }
}
