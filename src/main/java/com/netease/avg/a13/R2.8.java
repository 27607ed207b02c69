package com.netease.avg.a13;

/**
 * Holds view-id constants only. Every field is a compile-time constant, so callers compiled
 * against this class get the number copied in at build time, not a field read. Changing a value
 * here does nothing for a caller that is not recompiled.
 */
public final class R2 {

  /**
   * The values form one unbroken run with no gaps or repeats. It starts at 15046
   * (third_et_nickname) and ends at 15426 (tv_level_tag), which gives 15426 - 15046 + 1 = 381
   * fields. Each field is exactly one more than the field above it, so two names never share a
   * number.
   */
  public static final class id {

    @androidx.annotation.IdRes
    public static final int third_et_nickname = 15046;

    @androidx.annotation.IdRes
    public static final int third_et_uid = 15047;

    @androidx.annotation.IdRes
    public static final int three_item_layout = 15048;

    @androidx.annotation.IdRes
    public static final int thumb = 15049;

    @androidx.annotation.IdRes
    public static final int tie_zi_header = 15050;

    @androidx.annotation.IdRes
    public static final int tie_zi_num = 15051;

    @androidx.annotation.IdRes
    public static final int tie_zi_text = 15052;

    @androidx.annotation.IdRes
    public static final int tie_zi_view = 15053;

    @androidx.annotation.IdRes
    public static final int tiezhi_layout = 15054;

    @androidx.annotation.IdRes
    public static final int tiktok = 15055;

    @androidx.annotation.IdRes
    public static final int tiktok_text = 15056;

    @androidx.annotation.IdRes
    public static final int tiktok_tip = 15057;

    @androidx.annotation.IdRes
    public static final int time = 15058;

    /**
     * Names are ordered by character code, not by reading order. Digits (0x31 to 0x36) sort before
     * '_' (0x5F), so time1 to time6 (15059 to 15064) come before time_1 (15065). A new name has to
     * be placed by the same rule to keep the run in order.
     */
    @androidx.annotation.IdRes
    public static final int time1 = 15059;

    @androidx.annotation.IdRes
    public static final int time2 = 15060;

    @androidx.annotation.IdRes
    public static final int time3 = 15061;

    @androidx.annotation.IdRes
    public static final int time4 = 15062;

    @androidx.annotation.IdRes
    public static final int time5 = 15063;

    @androidx.annotation.IdRes
    public static final int time6 = 15064;

    /**
     * Inserting a name anywhere shifts every later value up by one. For example, adding a name
     * between time6 and time_1 would move time_1 from 15065 to 15066, which is the number time_2
     * holds now. Any caller that was not rebuilt would then point at the wrong view.
     */
    @androidx.annotation.IdRes
    public static final int time_1 = 15065;

    @androidx.annotation.IdRes
    public static final int time_2 = 15066;

    @androidx.annotation.IdRes
    public static final int time_3 = 15067;

    @androidx.annotation.IdRes
    public static final int time_4 = 15068;

    @androidx.annotation.IdRes
    public static final int time_layout = 15069;

    @androidx.annotation.IdRes
    public static final int time_number = 15070;

    @androidx.annotation.IdRes
    public static final int time_text_0 = 15071;

    @androidx.annotation.IdRes
    public static final int time_text_1 = 15072;

    @androidx.annotation.IdRes
    public static final int time_text_2 = 15073;

    @androidx.annotation.IdRes
    public static final int tip = 15074;

    @androidx.annotation.IdRes
    public static final int tip_alyout = 15075;

    @androidx.annotation.IdRes
    public static final int tip_author = 15076;

    @androidx.annotation.IdRes
    public static final int tip_dialog_rl = 15077;

    @androidx.annotation.IdRes
    public static final int tip_icon = 15078;

    @androidx.annotation.IdRes
    public static final int tip_icon_2 = 15079;

    @androidx.annotation.IdRes
    public static final int tip_layout = 15080;

    @androidx.annotation.IdRes
    public static final int tip_point_num = 15081;

    @androidx.annotation.IdRes
    public static final int tip_text = 15082;

    @androidx.annotation.IdRes
    public static final int tip_textview = 15083;

    /**
     * tips (15084) is a separate id from tip (15074). It sorts after every tip_ name because '_'
     * (0x5F) is below 's' (0x73).
     */
    @androidx.annotation.IdRes
    public static final int tips = 15084;

    @androidx.annotation.IdRes
    public static final int tips_text = 15085;

    @androidx.annotation.IdRes
    public static final int title = 15086;

    /**
     * title2 (15087) sits before titleDividerNoCustom because '2' (0x32) sorts below 'D' (0x44).
     */
    @androidx.annotation.IdRes
    public static final int title2 = 15087;

    /**
     * Uppercase letters sort below '_', so the camel-case names titleDividerNoCustom and titleTv
     * (15088, 15089) come before every title_ name.
     */
    @androidx.annotation.IdRes
    public static final int titleDividerNoCustom = 15088;

    @androidx.annotation.IdRes
    public static final int titleTv = 15089;

    @androidx.annotation.IdRes
    public static final int title_1 = 15090;

    @androidx.annotation.IdRes
    public static final int title_2 = 15091;

    /**
     * title_20 falls between title_2 (15091) and title_3 (15093) because the order compares
     * characters one by one rather than numbers. It holds 15092, so a lookup that assumes title_N
     * values follow N would land on the wrong view.
     */
    @androidx.annotation.IdRes
    public static final int title_20 = 15092;

    @androidx.annotation.IdRes
    public static final int title_3 = 15093;

    @androidx.annotation.IdRes
    public static final int title_4 = 15094;

    @androidx.annotation.IdRes
    public static final int title_bar = 15095;

    @androidx.annotation.IdRes
    public static final int title_buy_tips = 15096;

    @androidx.annotation.IdRes
    public static final int title_choose_good = 15097;

    @androidx.annotation.IdRes
    public static final int title_choose_watermask = 15098;

    @androidx.annotation.IdRes
    public static final int title_collection = 15099;

    @androidx.annotation.IdRes
    public static final int title_container = 15100;

    @androidx.annotation.IdRes
    public static final int title_create_studio = 15101;

    @androidx.annotation.IdRes
    public static final int title_edit = 15102;

    @androidx.annotation.IdRes
    public static final int title_header_layout = 15103;

    @androidx.annotation.IdRes
    public static final int title_img = 15104;

    @androidx.annotation.IdRes
    public static final int title_info = 15105;

    @androidx.annotation.IdRes
    public static final int title_layout = 15106;

    @androidx.annotation.IdRes
    public static final int title_left_icon = 15107;

    @androidx.annotation.IdRes
    public static final int title_matter = 15108;

    @androidx.annotation.IdRes
    public static final int title_num = 15109;

    @androidx.annotation.IdRes
    public static final int title_report = 15110;

    @androidx.annotation.IdRes
    public static final int title_right_icon = 15111;

    @androidx.annotation.IdRes
    public static final int title_select_cover = 15112;

    @androidx.annotation.IdRes
    public static final int title_special_des = 15113;

    @androidx.annotation.IdRes
    public static final int title_status = 15114;

    @androidx.annotation.IdRes
    public static final int title_template = 15115;

    @androidx.annotation.IdRes
    public static final int title_text = 15116;

    @androidx.annotation.IdRes
    public static final int title_text1 = 15117;

    /**
     * title_text_1 (15118) and title_text1 (15117) are distinct ids with adjacent values.
     * Referring to one where the other is meant still compiles and yields a valid but different
     * view id.
     */
    @androidx.annotation.IdRes
    public static final int title_text_1 = 15118;

    @androidx.annotation.IdRes
    public static final int title_text_2 = 15119;

    @androidx.annotation.IdRes
    public static final int title_text_layout = 15120;

    @androidx.annotation.IdRes
    public static final int title_tips = 15121;

    @androidx.annotation.IdRes
    public static final int title_topic = 15122;

    @androidx.annotation.IdRes
    public static final int titles_layout = 15123;

    @androidx.annotation.IdRes
    public static final int to_my_card = 15124;

    @androidx.annotation.IdRes
    public static final int toast_info = 15125;

    @androidx.annotation.IdRes
    public static final int together = 15126;

    @androidx.annotation.IdRes
    public static final int toggle = 15127;

    @androidx.annotation.IdRes
    public static final int tomorrow_index_img_bottom = 15128;

    @androidx.annotation.IdRes
    public static final int tomorrow_index_img_top = 15129;

    @androidx.annotation.IdRes
    public static final int tomorrow_reward = 15130;

    @androidx.annotation.IdRes
    public static final int tong_yi = 15131;

    @androidx.annotation.IdRes
    public static final int toolbar = 15132;

    @androidx.annotation.IdRes
    public static final int toolbar_menu_title = 15133;

    @androidx.annotation.IdRes
    public static final int toolbar_title = 15134;

    @androidx.annotation.IdRes
    public static final int top = 15135;

    /**
     * topCirle and topPanel (15136, 15137) come before top_1 for the same
     * uppercase-before-underscore reason. The spelling is part of the field name that callers
     * compile against and stays as it stands.
     */
    @androidx.annotation.IdRes
    public static final int topCirle = 15136;

    @androidx.annotation.IdRes
    public static final int topPanel = 15137;

    @androidx.annotation.IdRes
    public static final int top_1 = 15138;

    @androidx.annotation.IdRes
    public static final int top_2 = 15139;

    @androidx.annotation.IdRes
    public static final int top_all = 15140;

    @androidx.annotation.IdRes
    public static final int top_arrow = 15141;

    @androidx.annotation.IdRes
    public static final int top_arrow_dot_left = 15142;

    @androidx.annotation.IdRes
    public static final int top_arrow_dot_right = 15143;

    @androidx.annotation.IdRes
    public static final int top_arrow_left = 15144;

    @androidx.annotation.IdRes
    public static final int top_arrow_right = 15145;

    @androidx.annotation.IdRes
    public static final int top_bar = 15146;

    @androidx.annotation.IdRes
    public static final int top_bg = 15147;

    @androidx.annotation.IdRes
    public static final int top_bg_img = 15148;

    @androidx.annotation.IdRes
    public static final int top_bg_img_foregroud = 15149;

    @androidx.annotation.IdRes
    public static final int top_check = 15150;

    @androidx.annotation.IdRes
    public static final int top_collect_num = 15151;

    @androidx.annotation.IdRes
    public static final int top_collect_num_layout = 15152;

    @androidx.annotation.IdRes
    public static final int top_divider_line = 15153;

    @androidx.annotation.IdRes
    public static final int top_edit_filter_panel = 15154;

    @androidx.annotation.IdRes
    public static final int top_header = 15155;

    @androidx.annotation.IdRes
    public static final int top_icon = 15156;

    @androidx.annotation.IdRes
    public static final int top_img = 15157;

    @androidx.annotation.IdRes
    public static final int top_info_layout = 15158;

    @androidx.annotation.IdRes
    public static final int top_layout = 15159;

    @androidx.annotation.IdRes
    public static final int top_like_num = 15160;

    @androidx.annotation.IdRes
    public static final int top_like_num_layout = 15161;

    @androidx.annotation.IdRes
    public static final int top_mask = 15162;

    @androidx.annotation.IdRes
    public static final int top_mask_img = 15163;

    @androidx.annotation.IdRes
    public static final int top_mask_img1 = 15164;

    @androidx.annotation.IdRes
    public static final int top_more = 15165;

    @androidx.annotation.IdRes
    public static final int top_more_text = 15166;

    @androidx.annotation.IdRes
    public static final int top_more_text2 = 15167;

    @androidx.annotation.IdRes
    public static final int top_more_text_line = 15168;

    @androidx.annotation.IdRes
    public static final int top_name_1 = 15169;

    @androidx.annotation.IdRes
    public static final int top_name_2 = 15170;

    /**
     * top_panel (15171) and topPanel (15137) differ only in case and underscore, yet they hold
     * unrelated numbers. Merging them would change the value seen by whichever set of callers is
     * rebuilt against the merged name.
     */
    @androidx.annotation.IdRes
    public static final int top_panel = 15171;

    @androidx.annotation.IdRes
    public static final int top_point = 15172;

    @androidx.annotation.IdRes
    public static final int top_rank_icon = 15173;

    @androidx.annotation.IdRes
    public static final int top_rank_text = 15174;

    @androidx.annotation.IdRes
    public static final int top_search_layout = 15175;

    @androidx.annotation.IdRes
    public static final int top_search_layout1 = 15176;

    @androidx.annotation.IdRes
    public static final int top_send_gift_img = 15177;

    @androidx.annotation.IdRes
    public static final int top_star = 15178;

    @androidx.annotation.IdRes
    public static final int top_status = 15179;

    @androidx.annotation.IdRes
    public static final int top_text = 15180;

    @androidx.annotation.IdRes
    public static final int top_tip = 15181;

    @androidx.annotation.IdRes
    public static final int top_tips = 15182;

    @androidx.annotation.IdRes
    public static final int top_title = 15183;

    @androidx.annotation.IdRes
    public static final int top_title_layout = 15184;

    @androidx.annotation.IdRes
    public static final int top_to_bottom = 15185;

    @androidx.annotation.IdRes
    public static final int topic = 15186;

    @androidx.annotation.IdRes
    public static final int topic_author = 15187;

    @androidx.annotation.IdRes
    public static final int topic_author_icon = 15188;

    @androidx.annotation.IdRes
    public static final int topic_comment = 15189;

    @androidx.annotation.IdRes
    public static final int topic_comment_switch = 15190;

    @androidx.annotation.IdRes
    public static final int topic_draft_icon = 15191;

    @androidx.annotation.IdRes
    public static final int topic_draft_layout = 15192;

    @androidx.annotation.IdRes
    public static final int topic_grid_view = 15193;

    @androidx.annotation.IdRes
    public static final int topic_image = 15194;

    @androidx.annotation.IdRes
    public static final int topic_image_1 = 15195;

    @androidx.annotation.IdRes
    public static final int topic_image_view = 15196;

    /**
     * topic_img (15197) and topic_image (15194) are separate ids. The shorter name sorts later
     * because 'a' (0x61) is below 'g' (0x67) at the fourth character after "topic_im".
     */
    @androidx.annotation.IdRes
    public static final int topic_img = 15197;

    @androidx.annotation.IdRes
    public static final int topic_img_1 = 15198;

    @androidx.annotation.IdRes
    public static final int topic_img_2 = 15199;

    /**
     * topic_img_22 (15200) sits between topic_img_2 (15199) and topic_img_3 (15201). Likewise
     * topic_img_33 (15202) follows topic_img_3. The suffix digits are compared as characters, not
     * as numbers.
     */
    @androidx.annotation.IdRes
    public static final int topic_img_22 = 15200;

    @androidx.annotation.IdRes
    public static final int topic_img_3 = 15201;

    @androidx.annotation.IdRes
    public static final int topic_img_33 = 15202;

    @androidx.annotation.IdRes
    public static final int topic_img_layout = 15203;

    @androidx.annotation.IdRes
    public static final int topic_info = 15204;

    @androidx.annotation.IdRes
    public static final int topic_item_1 = 15205;

    @androidx.annotation.IdRes
    public static final int topic_item_2 = 15206;

    @androidx.annotation.IdRes
    public static final int topic_layout = 15207;

    @androidx.annotation.IdRes
    public static final int topic_line = 15208;

    @androidx.annotation.IdRes
    public static final int topic_more = 15209;

    @androidx.annotation.IdRes
    public static final int topic_name = 15210;

    @androidx.annotation.IdRes
    public static final int topic_num = 15211;

    @androidx.annotation.IdRes
    public static final int topic_num_layout = 15212;

    @androidx.annotation.IdRes
    public static final int topic_num_text = 15213;

    @androidx.annotation.IdRes
    public static final int topic_recycler = 15214;

    @androidx.annotation.IdRes
    public static final int topic_recyclerview = 15215;

    @androidx.annotation.IdRes
    public static final int topic_scroll_view = 15216;

    @androidx.annotation.IdRes
    public static final int topic_show_more = 15217;

    @androidx.annotation.IdRes
    public static final int topic_tag = 15218;

    @androidx.annotation.IdRes
    public static final int topic_text = 15219;

    @androidx.annotation.IdRes
    public static final int topic_text_line = 15220;

    @androidx.annotation.IdRes
    public static final int topic_theme_skeleton = 15221;

    @androidx.annotation.IdRes
    public static final int topic_title = 15222;

    @androidx.annotation.IdRes
    public static final int topic_title_1 = 15223;

    @androidx.annotation.IdRes
    public static final int topic_title_2 = 15224;

    @androidx.annotation.IdRes
    public static final int topic_title_layout = 15225;

    @androidx.annotation.IdRes
    public static final int total = 15226;

    @androidx.annotation.IdRes
    public static final int total_date = 15227;

    @androidx.annotation.IdRes
    public static final int total_exchage_coin_text = 15228;

    @androidx.annotation.IdRes
    public static final int total_income = 15229;

    @androidx.annotation.IdRes
    public static final int total_income_tip = 15230;

    @androidx.annotation.IdRes
    public static final int total_layout = 15231;

    @androidx.annotation.IdRes
    public static final int total_num = 15232;

    @androidx.annotation.IdRes
    public static final int total_num_layout = 15233;

    @androidx.annotation.IdRes
    public static final int total_reader = 15234;

    @androidx.annotation.IdRes
    public static final int total_reader_num = 15235;

    @androidx.annotation.IdRes
    public static final int total_reader_tip = 15236;

    @androidx.annotation.IdRes
    public static final int total_reserve_num = 15237;

    @androidx.annotation.IdRes
    public static final int total_reserve_tip = 15238;

    @androidx.annotation.IdRes
    public static final int total_rl = 15239;

    @androidx.annotation.IdRes
    public static final int total_role_num = 15240;

    @androidx.annotation.IdRes
    public static final int total_role_tip = 15241;

    @androidx.annotation.IdRes
    public static final int total_select = 15242;

    @androidx.annotation.IdRes
    public static final int total_text = 15243;

    @androidx.annotation.IdRes
    public static final int total_text_icon = 15244;

    @androidx.annotation.IdRes
    public static final int total_text_tip_tv = 15245;

    @androidx.annotation.IdRes
    public static final int total_text_tv = 15246;

    @androidx.annotation.IdRes
    public static final int total_title = 15247;

    @androidx.annotation.IdRes
    public static final int total_title_tip = 15248;

    @androidx.annotation.IdRes
    public static final int total_word = 15249;

    @androidx.annotation.IdRes
    public static final int total_word2 = 15250;

    @androidx.annotation.IdRes
    public static final int total_word3_1 = 15251;

    @androidx.annotation.IdRes
    public static final int total_word4 = 15252;

    @androidx.annotation.IdRes
    public static final int touch_outside = 15253;

    @androidx.annotation.IdRes
    public static final int train_cancel = 15254;

    @androidx.annotation.IdRes
    public static final int train_confirm = 15255;

    @androidx.annotation.IdRes
    public static final int train_layout = 15256;

    @androidx.annotation.IdRes
    public static final int train_top_layout = 15257;

    @androidx.annotation.IdRes
    public static final int trans_mask = 15258;

    /**
     * The camel-case transition names (15259 to 15264) form one block ahead of the underscore
     * transition names (15265 to 15269), following the same character-code order as the rest of
     * the class.
     */
    @androidx.annotation.IdRes
    public static final int transitionAlpha = 15259;

    @androidx.annotation.IdRes
    public static final int transitionName = 15260;

    @androidx.annotation.IdRes
    public static final int transitionPosition = 15261;

    @androidx.annotation.IdRes
    public static final int transitionToEnd = 15262;

    @androidx.annotation.IdRes
    public static final int transitionToStart = 15263;

    @androidx.annotation.IdRes
    public static final int transitionTransform = 15264;

    @androidx.annotation.IdRes
    public static final int transition_current_scene = 15265;

    @androidx.annotation.IdRes
    public static final int transition_layout_save = 15266;

    /**
     * transition_position (15267) and transitionPosition (15261) are separate ids six apart. Code
     * that sets or reads one will not see what is stored under the other.
     */
    @androidx.annotation.IdRes
    public static final int transition_position = 15267;

    @androidx.annotation.IdRes
    public static final int transition_scene_layoutid_cache = 15268;

    /**
     * transition_transform (15269) is likewise a separate id from transitionTransform (15264).
     */
    @androidx.annotation.IdRes
    public static final int transition_transform = 15269;

    @androidx.annotation.IdRes
    public static final int triangle = 15270;

    @androidx.annotation.IdRes
    public static final int try_actor = 15271;

    @androidx.annotation.IdRes
    public static final int try_play = 15272;

    @androidx.annotation.IdRes
    public static final int try_play_img = 15273;

    @androidx.annotation.IdRes
    public static final int try_play_text = 15274;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_action = 15275;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_desc = 15276;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_progress = 15277;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_progress_new = 15278;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_size = 15279;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_status = 15280;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_success = 15281;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_success_size = 15282;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_success_status = 15283;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_text = 15284;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_icon = 15285;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_root = 15286;

    @androidx.annotation.IdRes
    public static final int tt_group = 15287;

    @androidx.annotation.IdRes
    public static final int tt_install_button = 15288;

    @androidx.annotation.IdRes
    public static final int tt_install_desc = 15289;

    @androidx.annotation.IdRes
    public static final int tt_install_icon = 15290;

    @androidx.annotation.IdRes
    public static final int tt_install_root = 15291;

    @androidx.annotation.IdRes
    public static final int tt_install_subtitle = 15292;

    @androidx.annotation.IdRes
    public static final int turn_avatar = 15293;

    @androidx.annotation.IdRes
    public static final int turn_to_avatar = 15294;

    @androidx.annotation.IdRes
    public static final int turn_up = 15295;

    /**
     * A name that is a prefix of others sorts before all of them. tv (15296) therefore precedes
     * every tv_ name, just as time precedes time1 and tip precedes tip_alyout.
     */
    @androidx.annotation.IdRes
    public static final int tv = 15296;

    @androidx.annotation.IdRes
    public static final int tv_3d_online_risky_tip = 15297;

    @androidx.annotation.IdRes
    public static final int tv_action = 15298;

    @androidx.annotation.IdRes
    public static final int tv_ad_description = 15299;

    @androidx.annotation.IdRes
    public static final int tv_ad_name = 15300;

    @androidx.annotation.IdRes
    public static final int tv_ad_source = 15301;

    @androidx.annotation.IdRes
    public static final int tv_ad_title = 15302;

    @androidx.annotation.IdRes
    public static final int tv_add_target = 15303;

    @androidx.annotation.IdRes
    public static final int tv_ads_desc = 15304;

    @androidx.annotation.IdRes
    public static final int tv_ads_title = 15305;

    @androidx.annotation.IdRes
    public static final int tv_all_price = 15306;

    @androidx.annotation.IdRes
    public static final int tv_all_role = 15307;

    @androidx.annotation.IdRes
    public static final int tv_app_auother = 15308;

    @androidx.annotation.IdRes
    public static final int tv_app_developer = 15309;

    @androidx.annotation.IdRes
    public static final int tv_app_function = 15310;

    @androidx.annotation.IdRes
    public static final int tv_app_info = 15311;

    @androidx.annotation.IdRes
    public static final int tv_app_name = 15312;

    @androidx.annotation.IdRes
    public static final int tv_app_permission = 15313;

    @androidx.annotation.IdRes
    public static final int tv_app_privacy = 15314;

    @androidx.annotation.IdRes
    public static final int tv_app_version = 15315;

    @androidx.annotation.IdRes
    public static final int tv_artist_name = 15316;

    @androidx.annotation.IdRes
    public static final int tv_auto = 15317;

    @androidx.annotation.IdRes
    public static final int tv_auto_jump_tip = 15318;

    @androidx.annotation.IdRes
    public static final int tv_auto_shutdown_time = 15319;

    @androidx.annotation.IdRes
    public static final int tv_award_ads_text = 15320;

    @androidx.annotation.IdRes
    public static final int tv_banner = 15321;

    @androidx.annotation.IdRes
    public static final int tv_barrage_text = 15322;

    @androidx.annotation.IdRes
    public static final int tv_big_guard_days = 15323;

    @androidx.annotation.IdRes
    public static final int tv_big_widget_recent_watch_five_empty = 15324;

    @androidx.annotation.IdRes
    public static final int tv_big_widget_recent_watch_five_role_nd_text = 15325;

    @androidx.annotation.IdRes
    public static final int tv_big_widget_recent_watch_five_role_st_text = 15326;

    @androidx.annotation.IdRes
    public static final int tv_big_widget_recent_watch_five_role_text = 15327;

    @androidx.annotation.IdRes
    public static final int tv_bottom_report = 15328;

    @androidx.annotation.IdRes
    public static final int tv_box_text = 15329;

    @androidx.annotation.IdRes
    public static final int tv_brightness = 15330;

    @androidx.annotation.IdRes
    public static final int tv_button = 15331;

    @androidx.annotation.IdRes
    public static final int tv_buy_done = 15332;

    @androidx.annotation.IdRes
    public static final int tv_buy_time_tip = 15333;

    @androidx.annotation.IdRes
    public static final int tv_cancel = 15334;

    @androidx.annotation.IdRes
    public static final int tv_card_pool_card_level_tips = 15335;

    @androidx.annotation.IdRes
    public static final int tv_card_pool_person_like_num_month = 15336;

    @androidx.annotation.IdRes
    public static final int tv_card_pool_person_like_num_total = 15337;

    @androidx.annotation.IdRes
    public static final int tv_cart_count = 15338;

    @androidx.annotation.IdRes
    public static final int tv_cart_manage = 15339;

    @androidx.annotation.IdRes
    public static final int tv_chat_gift_btn = 15340;

    @androidx.annotation.IdRes
    public static final int tv_chat_message = 15341;

    @androidx.annotation.IdRes
    public static final int tv_chat_send_btn = 15342;

    @androidx.annotation.IdRes
    public static final int tv_check_rule = 15343;

    @androidx.annotation.IdRes
    public static final int tv_choose_date = 15344;

    @androidx.annotation.IdRes
    public static final int tv_choose_watermask_title = 15345;

    @androidx.annotation.IdRes
    public static final int tv_clear_his = 15346;

    @androidx.annotation.IdRes
    public static final int tv_clear_screen = 15347;

    @androidx.annotation.IdRes
    public static final int tv_clear_select = 15348;

    @androidx.annotation.IdRes
    public static final int tv_close = 15349;

    @androidx.annotation.IdRes
    public static final int tv_coin_num = 15350;

    @androidx.annotation.IdRes
    public static final int tv_collect_online_risky_tip = 15351;

    @androidx.annotation.IdRes
    public static final int tv_confirm = 15352;

    @androidx.annotation.IdRes
    public static final int tv_content = 15353;

    @androidx.annotation.IdRes
    public static final int tv_continue = 15354;

    @androidx.annotation.IdRes
    public static final int tv_continue_play_video = 15355;

    @androidx.annotation.IdRes
    public static final int tv_coupon_dialog_item_gift_amount = 15356;

    @androidx.annotation.IdRes
    public static final int tv_coupon_dialog_item_gift_words = 15357;

    @androidx.annotation.IdRes
    public static final int tv_coupon_dialog_item_increase_rate = 15358;

    @androidx.annotation.IdRes
    public static final int tv_coupon_dialog_item_name = 15359;

    @androidx.annotation.IdRes
    public static final int tv_coupon_dialog_item_time = 15360;

    @androidx.annotation.IdRes
    public static final int tv_coupon_dialog_item_use_button = 15361;

    @androidx.annotation.IdRes
    public static final int tv_coupon_name = 15362;

    @androidx.annotation.IdRes
    public static final int tv_coupon_tip = 15363;

    @androidx.annotation.IdRes
    public static final int tv_coupon_use = 15364;

    @androidx.annotation.IdRes
    public static final int tv_current = 15365;

    @androidx.annotation.IdRes
    public static final int tv_current_balance = 15366;

    @androidx.annotation.IdRes
    public static final int tv_delete_his = 15367;

    @androidx.annotation.IdRes
    public static final int tv_desc = 15368;

    @androidx.annotation.IdRes
    public static final int tv_dialog_title = 15369;

    @androidx.annotation.IdRes
    public static final int tv_diary_focus_hours = 15370;

    @androidx.annotation.IdRes
    public static final int tv_diary_month_num = 15371;

    @androidx.annotation.IdRes
    public static final int tv_diary_task_count = 15372;

    @androidx.annotation.IdRes
    public static final int tv_diary_year = 15373;

    @androidx.annotation.IdRes
    public static final int tv_dir_count = 15374;

    @androidx.annotation.IdRes
    public static final int tv_dir_name = 15375;

    @androidx.annotation.IdRes
    public static final int tv_done_his = 15376;

    @androidx.annotation.IdRes
    public static final int tv_duration = 15377;

    @androidx.annotation.IdRes
    public static final int tv_edit_publish_tips = 15378;

    @androidx.annotation.IdRes
    public static final int tv_empty = 15379;

    @androidx.annotation.IdRes
    public static final int tv_enger_num = 15380;

    @androidx.annotation.IdRes
    public static final int tv_enter = 15381;

    @androidx.annotation.IdRes
    public static final int tv_enter_action = 15382;

    @androidx.annotation.IdRes
    public static final int tv_enter_card_pool = 15383;

    @androidx.annotation.IdRes
    public static final int tv_exit = 15384;

    @androidx.annotation.IdRes
    public static final int tv_expand_his = 15385;

    @androidx.annotation.IdRes
    public static final int tv_expire_time = 15386;

    @androidx.annotation.IdRes
    public static final int tv_file_name = 15387;

    @androidx.annotation.IdRes
    public static final int tv_file_size = 15388;

    @androidx.annotation.IdRes
    public static final int tv_filter_all = 15389;

    @androidx.annotation.IdRes
    public static final int tv_filter_consume_coupon = 15390;

    @androidx.annotation.IdRes
    public static final int tv_filter_guard_coupon = 15391;

    @androidx.annotation.IdRes
    public static final int tv_filter_recharge_coupon = 15392;

    @androidx.annotation.IdRes
    public static final int tv_filter_title = 15393;

    @androidx.annotation.IdRes
    public static final int tv_filter_title1 = 15394;

    @androidx.annotation.IdRes
    public static final int tv_focus_countdown = 15395;

    @androidx.annotation.IdRes
    public static final int tv_focus_countdown_1 = 15396;

    @androidx.annotation.IdRes
    public static final int tv_focus_hint = 15397;

    @androidx.annotation.IdRes
    public static final int tv_focus_subtitle = 15398;

    @androidx.annotation.IdRes
    public static final int tv_focus_task_name = 15399;

    @androidx.annotation.IdRes
    public static final int tv_focus_title = 15400;

    @androidx.annotation.IdRes
    public static final int tv_future_body_text = 15401;

    @androidx.annotation.IdRes
    public static final int tv_game_name = 15402;

    @androidx.annotation.IdRes
    public static final int tv_gift_1 = 15403;

    /**
     * tv_gift_10 (15404) and tv_gift_100 (15405) follow tv_gift_1 (15403) directly. Each longer
     * name extends the previous one, so the prefix rule puts them in this order, not by the number
     * the suffix spells.
     */
    @androidx.annotation.IdRes
    public static final int tv_gift_10 = 15404;

    @androidx.annotation.IdRes
    public static final int tv_gift_100 = 15405;

    @androidx.annotation.IdRes
    public static final int tv_gift_msg = 15406;

    @androidx.annotation.IdRes
    public static final int tv_gift_price = 15407;

    @androidx.annotation.IdRes
    public static final int tv_go_back = 15408;

    @androidx.annotation.IdRes
    public static final int tv_go_buy = 15409;

    @androidx.annotation.IdRes
    public static final int tv_guard_days = 15410;

    @androidx.annotation.IdRes
    public static final int tv_his_text = 15411;

    @androidx.annotation.IdRes
    public static final int tv_indicator = 15412;

    @androidx.annotation.IdRes
    public static final int tv_input = 15413;

    @androidx.annotation.IdRes
    public static final int tv_intimacy_btn = 15414;

    @androidx.annotation.IdRes
    public static final int tv_intimacy_label = 15415;

    @androidx.annotation.IdRes
    public static final int tv_intimacy_num = 15416;

    @androidx.annotation.IdRes
    public static final int tv_intimacy_time = 15417;

    @androidx.annotation.IdRes
    public static final int tv_intimacy_time_glow = 15418;

    @androidx.annotation.IdRes
    public static final int tv_ip = 15419;

    @androidx.annotation.IdRes
    public static final int tv_know = 15420;

    @androidx.annotation.IdRes
    public static final int tv_ks_banner_content = 15421;

    @androidx.annotation.IdRes
    public static final int tv_ks_banner_title = 15422;

    @androidx.annotation.IdRes
    public static final int tv_leave_msg_field_item_name = 15423;

    @androidx.annotation.IdRes
    public static final int tv_leisure_btn = 15424;

    @androidx.annotation.IdRes
    public static final int tv_level_logo = 15425;

    /**
     * This is the last and highest value in the run, 15426. A name appended after it in sort order
     * would take 15427 without moving any existing value. Any insertion earlier in the list moves
     * this one too.
     */
    @androidx.annotation.IdRes
    public static final int tv_level_tag = 15426;

  }
}
