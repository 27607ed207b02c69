package com.netease.avg.a13;

/**
 * Every field in this class is a public static final int with a literal value, so it is a
 * compile-time constant. Java copies such values into each class that reads them, so a changed
 * number only reaches callers that are compiled again. The same fact lets these fields appear in
 * switch case labels and in annotation arguments, where a non-constant field would not compile.
 */
public final class R2 {
    public final static class attr {
        /**
         * The attr ids run from 164 to 329 with no gaps, one per field, which gives 329 - 164 + 1
         * = 166 entries. The names are in character-code order. Upper case sorts before lower
         * case, so the OSET names come before "action". Adding a name in the middle while keeping
         * the run unbroken would shift every later value by one.
         */
        @androidx.annotation.AttrRes
        public static final int OSETbackColor = 164;
        @androidx.annotation.AttrRes
        public static final int OSETbackWidth = 165;
        @androidx.annotation.AttrRes
        public static final int OSETprogColor = 166;
        @androidx.annotation.AttrRes
        public static final int OSETprogFirstColor = 167;
        @androidx.annotation.AttrRes
        public static final int OSETprogStartColor = 168;
        @androidx.annotation.AttrRes
        public static final int OSETprogWidth = 169;
        @androidx.annotation.AttrRes
        public static final int OSETprogress = 170;
        /**
         * This is where the upper-case names end and the lower-case ones begin. 'O' is 79 and 'a'
         * is 97, so every OSET name sorts ahead of every name that starts with a lower-case
         * letter.
         */
        @androidx.annotation.AttrRes
        public static final int action = 171;
        @androidx.annotation.AttrRes
        public static final int actionBarDivider = 172;
        @androidx.annotation.AttrRes
        public static final int actionBarItemBackground = 173;
        @androidx.annotation.AttrRes
        public static final int actionBarPopupTheme = 174;
        @androidx.annotation.AttrRes
        public static final int actionBarSize = 175;
        @androidx.annotation.AttrRes
        public static final int actionBarSplitStyle = 176;
        @androidx.annotation.AttrRes
        public static final int actionBarStyle = 177;
        @androidx.annotation.AttrRes
        public static final int actionBarTabBarStyle = 178;
        @androidx.annotation.AttrRes
        public static final int actionBarTabStyle = 179;
        @androidx.annotation.AttrRes
        public static final int actionBarTabTextStyle = 180;
        @androidx.annotation.AttrRes
        public static final int actionBarTheme = 181;
        @androidx.annotation.AttrRes
        public static final int actionBarWidgetTheme = 182;
        @androidx.annotation.AttrRes
        public static final int actionButtonStyle = 183;
        @androidx.annotation.AttrRes
        public static final int actionDropDownStyle = 184;
        @androidx.annotation.AttrRes
        public static final int actionLayout = 185;
        @androidx.annotation.AttrRes
        public static final int actionMenuTextAppearance = 186;
        @androidx.annotation.AttrRes
        public static final int actionMenuTextColor = 187;
        @androidx.annotation.AttrRes
        public static final int actionModeBackground = 188;
        @androidx.annotation.AttrRes
        public static final int actionModeCloseButtonStyle = 189;
        @androidx.annotation.AttrRes
        public static final int actionModeCloseContentDescription = 190;
        @androidx.annotation.AttrRes
        public static final int actionModeCloseDrawable = 191;
        @androidx.annotation.AttrRes
        public static final int actionModeCopyDrawable = 192;
        @androidx.annotation.AttrRes
        public static final int actionModeCutDrawable = 193;
        @androidx.annotation.AttrRes
        public static final int actionModeFindDrawable = 194;
        @androidx.annotation.AttrRes
        public static final int actionModePasteDrawable = 195;
        @androidx.annotation.AttrRes
        public static final int actionModePopupWindowStyle = 196;
        @androidx.annotation.AttrRes
        public static final int actionModeSelectAllDrawable = 197;
        @androidx.annotation.AttrRes
        public static final int actionModeShareDrawable = 198;
        @androidx.annotation.AttrRes
        public static final int actionModeSplitBackground = 199;
        @androidx.annotation.AttrRes
        public static final int actionModeStyle = 200;
        @androidx.annotation.AttrRes
        public static final int actionModeTheme = 201;
        @androidx.annotation.AttrRes
        public static final int actionModeWebSearchDrawable = 202;
        @androidx.annotation.AttrRes
        public static final int actionOverflowButtonStyle = 203;
        @androidx.annotation.AttrRes
        public static final int actionOverflowMenuStyle = 204;
        @androidx.annotation.AttrRes
        public static final int actionProviderClass = 205;
        @androidx.annotation.AttrRes
        public static final int actionTextColorAlpha = 206;
        @androidx.annotation.AttrRes
        public static final int actionViewClass = 207;
        @androidx.annotation.AttrRes
        public static final int activityAction = 208;
        @androidx.annotation.AttrRes
        public static final int activityChooserViewStyle = 209;
        @androidx.annotation.AttrRes
        public static final int activityName = 210;
        @androidx.annotation.AttrRes
        public static final int actualImageResource = 211;
        @androidx.annotation.AttrRes
        public static final int actualImageScaleType = 212;
        @androidx.annotation.AttrRes
        public static final int actualImageUri = 213;
        @androidx.annotation.AttrRes
        public static final int adScopeCircleColor = 214;
        @androidx.annotation.AttrRes
        public static final int adScopeRadius = 215;
        @androidx.annotation.AttrRes
        public static final int adScopeRingBgColor = 216;
        @androidx.annotation.AttrRes
        public static final int adScopeRingColor = 217;
        @androidx.annotation.AttrRes
        public static final int adScopeStrokeWidth = 218;
        @androidx.annotation.AttrRes
        public static final int adScopeTextColor = 219;
        @androidx.annotation.AttrRes
        public static final int adSetMaxHeight = 220;
        @androidx.annotation.AttrRes
        public static final int adSetMaxWidth = 221;
        @androidx.annotation.AttrRes
        public static final int adscope_bav_arrow_style = 222;
        @androidx.annotation.AttrRes
        public static final int adscope_bav_color = 223;
        @androidx.annotation.AttrRes
        public static final int adscope_bav_stroke_width = 224;
        @androidx.annotation.AttrRes
        public static final int alertDialogButtonGroupStyle = 225;
        @androidx.annotation.AttrRes
        public static final int alertDialogCenterButtons = 226;
        @androidx.annotation.AttrRes
        public static final int alertDialogStyle = 227;
        @androidx.annotation.AttrRes
        public static final int alertDialogTheme = 228;
        @androidx.annotation.AttrRes
        public static final int alignContent = 229;
        @androidx.annotation.AttrRes
        public static final int alignItems = 230;
        @androidx.annotation.AttrRes
        public static final int allowStacking = 231;
        @androidx.annotation.AttrRes
        public static final int alpha = 232;
        @androidx.annotation.AttrRes
        public static final int alphaFactor = 233;
        @androidx.annotation.AttrRes
        public static final int alphabeticModifiers = 234;
        @androidx.annotation.AttrRes
        public static final int altSrc = 235;
        @androidx.annotation.AttrRes
        public static final int alwaysExpand = 236;
        @androidx.annotation.AttrRes
        public static final int animDuration = 237;
        @androidx.annotation.AttrRes
        public static final int animate_relativeTo = 238;
        @androidx.annotation.AttrRes
        public static final int animationMode = 239;
        @androidx.annotation.AttrRes
        public static final int api_key = 240;
        @androidx.annotation.AttrRes
        public static final int appBarLayoutStyle = 241;
        @androidx.annotation.AttrRes
        public static final int applyMotionScene = 242;
        @androidx.annotation.AttrRes
        public static final int arcMode = 243;
        @androidx.annotation.AttrRes
        public static final int argType = 244;
        @androidx.annotation.AttrRes
        public static final int arrowHeadLength = 245;
        @androidx.annotation.AttrRes
        public static final int arrowShaftLength = 246;
        @androidx.annotation.AttrRes
        public static final int assetName = 247;
        @androidx.annotation.AttrRes
        public static final int attributeName = 248;
        @androidx.annotation.AttrRes
        public static final int autoCompleteTextViewStyle = 249;
        @androidx.annotation.AttrRes
        public static final int autoPlayDuration = 250;
        @androidx.annotation.AttrRes
        public static final int autoSizeMaxTextSize = 251;
        @androidx.annotation.AttrRes
        public static final int autoSizeMinTextSize = 252;
        @androidx.annotation.AttrRes
        public static final int autoSizePresetSizes = 253;
        @androidx.annotation.AttrRes
        public static final int autoSizeStepGranularity = 254;
        @androidx.annotation.AttrRes
        public static final int autoSizeTextType = 255;
        @androidx.annotation.AttrRes
        public static final int autoTransition = 256;
        @androidx.annotation.AttrRes
        public static final int auto_refresh_interval = 257;
        @androidx.annotation.AttrRes
        public static final int aw_clip_background = 258;
        @androidx.annotation.AttrRes
        public static final int aw_clip_padding = 259;
        @androidx.annotation.AttrRes
        public static final int aw_cornerRadius = 260;
        @androidx.annotation.AttrRes
        public static final int aw_placeholderBackgroundColor = 261;
        @androidx.annotation.AttrRes
        public static final int aw_placeholderText = 262;
        @androidx.annotation.AttrRes
        public static final int aw_placeholderTextColor = 263;
        @androidx.annotation.AttrRes
        public static final int aw_placeholderTextSize = 264;
        @androidx.annotation.AttrRes
        public static final int aw_round_as_circle = 265;
        @androidx.annotation.AttrRes
        public static final int aw_round_corner = 266;
        @androidx.annotation.AttrRes
        public static final int aw_round_corner_bottom_left = 267;
        @androidx.annotation.AttrRes
        public static final int aw_round_corner_bottom_right = 268;
        @androidx.annotation.AttrRes
        public static final int aw_round_corner_top_left = 269;
        @androidx.annotation.AttrRes
        public static final int aw_round_corner_top_right = 270;
        @androidx.annotation.AttrRes
        public static final int aw_round_stroke_color = 271;
        @androidx.annotation.AttrRes
        public static final int aw_round_stroke_width = 272;
        @androidx.annotation.AttrRes
        public static final int background = 273;
        @androidx.annotation.AttrRes
        public static final int backgroundColor = 274;
        @androidx.annotation.AttrRes
        public static final int backgroundImage = 275;
        @androidx.annotation.AttrRes
        public static final int backgroundInsetBottom = 276;
        @androidx.annotation.AttrRes
        public static final int backgroundInsetEnd = 277;
        @androidx.annotation.AttrRes
        public static final int backgroundInsetStart = 278;
        @androidx.annotation.AttrRes
        public static final int backgroundInsetTop = 279;
        @androidx.annotation.AttrRes
        public static final int backgroundOverlayColorAlpha = 280;
        @androidx.annotation.AttrRes
        public static final int backgroundSplit = 281;
        @androidx.annotation.AttrRes
        public static final int backgroundStacked = 282;
        @androidx.annotation.AttrRes
        public static final int backgroundTint = 283;
        @androidx.annotation.AttrRes
        public static final int backgroundTintMode = 284;
        @androidx.annotation.AttrRes
        public static final int background_checked = 285;
        @androidx.annotation.AttrRes
        public static final int background_normal = 286;
        @androidx.annotation.AttrRes
        public static final int background_pressed = 287;
        @androidx.annotation.AttrRes
        public static final int background_selected = 288;
        @androidx.annotation.AttrRes
        public static final int background_unable = 289;
        @androidx.annotation.AttrRes
        public static final int badgeGravity = 290;
        @androidx.annotation.AttrRes
        public static final int badgeStyle = 291;
        @androidx.annotation.AttrRes
        public static final int badgeTextColor = 292;
        @androidx.annotation.AttrRes
        public static final int barLength = 293;
        @androidx.annotation.AttrRes
        public static final int barrierAllowsGoneWidgets = 294;
        @androidx.annotation.AttrRes
        public static final int barrierDirection = 295;
        @androidx.annotation.AttrRes
        public static final int barrierMargin = 296;
        @androidx.annotation.AttrRes
        public static final int behavior_autoHide = 297;
        @androidx.annotation.AttrRes
        public static final int behavior_autoShrink = 298;
        @androidx.annotation.AttrRes
        public static final int behavior_draggable = 299;
        @androidx.annotation.AttrRes
        public static final int behavior_expandedOffset = 300;
        @androidx.annotation.AttrRes
        public static final int behavior_fitToContents = 301;
        @androidx.annotation.AttrRes
        public static final int behavior_halfExpandedRatio = 302;
        @androidx.annotation.AttrRes
        public static final int behavior_hideable = 303;
        @androidx.annotation.AttrRes
        public static final int behavior_overlapTop = 304;
        @androidx.annotation.AttrRes
        public static final int behavior_peekHeight = 305;
        @androidx.annotation.AttrRes
        public static final int behavior_saveFlags = 306;
        @androidx.annotation.AttrRes
        public static final int behavior_skipCollapsed = 307;
        @androidx.annotation.AttrRes
        public static final int beizi_adSize = 308;
        @androidx.annotation.AttrRes
        public static final int beizi_adSizes = 309;
        @androidx.annotation.AttrRes
        public static final int beizi_adUnitId = 310;
        @androidx.annotation.AttrRes
        public static final int beizi_bav_arrow_style = 311;
        @androidx.annotation.AttrRes
        public static final int beizi_bav_color = 312;
        @androidx.annotation.AttrRes
        public static final int beizi_bav_stroke_width = 313;
        @androidx.annotation.AttrRes
        public static final int bigEmojiconRows = 314;
        @androidx.annotation.AttrRes
        public static final int borderWidth = 315;
        @androidx.annotation.AttrRes
        public static final int border_color = 316;
        @androidx.annotation.AttrRes
        public static final int border_color_checked = 317;
        @androidx.annotation.AttrRes
        public static final int border_color_normal = 318;
        @androidx.annotation.AttrRes
        public static final int border_color_pressed = 319;
        @androidx.annotation.AttrRes
        public static final int border_color_selected = 320;
        @androidx.annotation.AttrRes
        public static final int border_color_unable = 321;
        @androidx.annotation.AttrRes
        public static final int border_dash_gap = 322;
        @androidx.annotation.AttrRes
        public static final int border_dash_width = 323;
        @androidx.annotation.AttrRes
        public static final int border_width = 324;
        @androidx.annotation.AttrRes
        public static final int border_width_checked = 325;
        @androidx.annotation.AttrRes
        public static final int border_width_normal = 326;
        @androidx.annotation.AttrRes
        public static final int border_width_pressed = 327;
        @androidx.annotation.AttrRes
        public static final int border_width_selected = 328;
        /**
         * This is the last attr entry, 329. The next group starts at 1886, so the values between
         * the two groups are not used by any field in this class.
         */
        @androidx.annotation.AttrRes
        public static final int border_width_unable = 329;
    }
    public final static class bool {
        @androidx.annotation.BoolRes
        public static final int abc_action_bar_embed_tabs = 1886;
        @androidx.annotation.BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 1887;
        @androidx.annotation.BoolRes
        public static final int enable_system_alarm_service_default = 1888;
        @androidx.annotation.BoolRes
        public static final int enable_system_foreground_service_default = 1889;
        @androidx.annotation.BoolRes
        public static final int enable_system_job_service_default = 1890;
        @androidx.annotation.BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 1891;
        @androidx.annotation.BoolRes
        public static final int spb_default_mirror_mode = 1892;
        @androidx.annotation.BoolRes
        public static final int spb_default_progressiveStart_activated = 1893;
        @androidx.annotation.BoolRes
        public static final int spb_default_reversed = 1894;
        /**
         * This is the last bool entry, 1895. Because of the name order it comes after the "spb_"
         * names, since 'w' sorts after 's'.
         */
        @androidx.annotation.BoolRes
        public static final int workmanager_test_configuration = 1895;
    }

    /**
     * The color ids run from 2420 to 2566 without a break, one per field, which makes 2566 - 2420
     * + 1 = 147 entries. All "yq_" names come before all "ysf_" names because 'q' sorts before
     * 's'.
     */
    public final static class color {
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_black_alpha20_common = 2420;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_black_alpha30_common = 2421;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_black_alpha40_common = 2422;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_black_alpha50_common = 2423;
        /**
         * This entry sits after alpha50 and before alpha60 because names are ordered by character
         * code, not by numeric value. '0' (48) sorts before '_' (95), so "alpha50" comes before
         * "alpha5_", and '5' sorts before '6'. Under this order, alpha5 takes 2424, between 2423
         * and 2425.
         */
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_black_alpha5_common = 2424;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_black_alpha60_common = 2425;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_black_alpha80_common = 2426;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_card_background = 2427;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_green = 2428;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_modal_background = 2429;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_modal_background_dark = 2430;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_orange = 2431;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_plink = 2432;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_red = 2433;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_red_tint = 2434;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_separator_line = 2435;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_text_darkgreen = 2436;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_text_primary = 2437;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_text_quarternary = 2438;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_text_secondary = 2439;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_text_tertiary = 2440;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha05_common = 2441;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha100_common = 2442;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha10_common = 2443;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha20_common = 2444;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha30_common = 2445;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha40_common = 2446;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha50_common = 2447;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha60_common = 2448;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha70_common = 2449;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha80_common = 2450;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha90_common = 2451;
        @androidx.annotation.ColorRes
        public static final int yq_ad_review_view_background_color = 2452;
        @androidx.annotation.ColorRes
        public static final int yq_ad_reward_sign_in_ad_view_bg_color = 2453;
        @androidx.annotation.ColorRes
        public static final int yq_ad_text_primary = 2454;
        @androidx.annotation.ColorRes
        public static final int yq_ad_text_primary_dark = 2455;
        @androidx.annotation.ColorRes
        public static final int yq_ad_text_tertiary = 2456;
        @androidx.annotation.ColorRes
        public static final int yq_ad_text_tertiary_dark = 2457;
        @androidx.annotation.ColorRes
        public static final int yq_ad_transparent = 2458;
        @androidx.annotation.ColorRes
        public static final int yq_ad_view_background_color = 2459;
        @androidx.annotation.ColorRes
        public static final int yq_ad_white = 2460;
        @androidx.annotation.ColorRes
        public static final int yq_ad_ycy_pink = 2461;
        @androidx.annotation.ColorRes
        public static final int yq_ad_ycy_text_primary_color = 2462;
        @androidx.annotation.ColorRes
        public static final int yq_ad_yellow = 2463;
        /**
         * This is the first "ysf_" name. It takes 2464, the value right after the last "yq_" entry
         * (2463), so the two name families share one unbroken run.
         */
        @androidx.annotation.ColorRes
        public static final int ysf_album_dropdown_count_text = 2464;
        @androidx.annotation.ColorRes
        public static final int ysf_album_dropdown_thumbnail_placeholder = 2465;
        @androidx.annotation.ColorRes
        public static final int ysf_album_dropdown_title_text = 2466;
        @androidx.annotation.ColorRes
        public static final int ysf_album_empty_view = 2467;
        @androidx.annotation.ColorRes
        public static final int ysf_album_popup_bg = 2468;
        @androidx.annotation.ColorRes
        public static final int ysf_announcement_back = 2469;
        @androidx.annotation.ColorRes
        public static final int ysf_black = 2470;
        @androidx.annotation.ColorRes
        public static final int ysf_black_222222 = 2471;
        @androidx.annotation.ColorRes
        public static final int ysf_black_2b2b2b = 2472;
        @androidx.annotation.ColorRes
        public static final int ysf_black_30000000 = 2473;
        @androidx.annotation.ColorRes
        public static final int ysf_black_333333 = 2474;
        @androidx.annotation.ColorRes
        public static final int ysf_black_80000000 = 2475;
        @androidx.annotation.ColorRes
        public static final int ysf_black_b3000000 = 2476;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_337EFF = 2477;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_4F82AE = 2478;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_5092e1 = 2479;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_529DF9 = 2480;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_5e94e2 = 2481;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_61a7ea = 2482;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_81d4fa = 2483;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_9ac0fe = 2484;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_bbd6f5 = 2485;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_cbe0ff = 2486;
        @androidx.annotation.ColorRes
        public static final int ysf_bot_logistic_text_color_selector = 2487;
        @androidx.annotation.ColorRes
        public static final int ysf_bot_logistic_time_color_selector = 2488;
        @androidx.annotation.ColorRes
        public static final int ysf_btn_circle_text_color = 2489;
        @androidx.annotation.ColorRes
        public static final int ysf_btn_common_text_color_selector = 2490;
        @androidx.annotation.ColorRes
        public static final int ysf_button_color_state_list = 2491;
        @androidx.annotation.ColorRes
        public static final int ysf_capture = 2492;
        @androidx.annotation.ColorRes
        public static final int ysf_check_original_radio_disable = 2493;
        @androidx.annotation.ColorRes
        public static final int ysf_color_EBEDF0 = 2494;
        @androidx.annotation.ColorRes
        public static final int ysf_edit_text_border_default = 2495;
        @androidx.annotation.ColorRes
        public static final int ysf_evaluation_dialog_select_text_selector = 2496;
        @androidx.annotation.ColorRes
        public static final int ysf_evaluator_label_color = 2497;
        @androidx.annotation.ColorRes
        public static final int ysf_evaluator_robot_label_color = 2498;
        @androidx.annotation.ColorRes
        public static final int ysf_file_colorAccent = 2499;
        @androidx.annotation.ColorRes
        public static final int ysf_file_colorPrimary = 2500;
        @androidx.annotation.ColorRes
        public static final int ysf_file_colorPrimaryDark = 2501;
        @androidx.annotation.ColorRes
        public static final int ysf_file_defaultColor = 2502;
        @androidx.annotation.ColorRes
        public static final int ysf_file_gray = 2503;
        @androidx.annotation.ColorRes
        public static final int ysf_file_lightgray = 2504;
        @androidx.annotation.ColorRes
        public static final int ysf_file_pick_item_text_color = 2505;
        @androidx.annotation.ColorRes
        public static final int ysf_gery_959595 = 2506;
        /**
         * "gery" sorts before "green" because at the second letter 'e' comes before 'r'. Both
         * spellings are separate names, and each keeps its own value.
         */
        @androidx.annotation.ColorRes
        public static final int ysf_gery_f2f3f5 = 2507;
        @androidx.annotation.ColorRes
        public static final int ysf_green_61e19b = 2508;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_555555 = 2509;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_666666 = 2510;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_76838F = 2511;
        /**
         * Suffixes compare one character at a time, not by length or numeric size. "9976838F"
         * follows "76838F" because '9' is greater than '7', and it comes before "999999" because
         * at the third character '7' is less than '9'.
         */
        @androidx.annotation.ColorRes
        public static final int ysf_grey_9976838F = 2512;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_999999 = 2513;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_DDDDDD = 2514;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_E1E3E6 = 2515;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_EFEFEF = 2516;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_F5F6F7 = 2517;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_F9F9F9 = 2518;
        /**
         * The same character-code order puts every upper-case hex-style suffix before the
         * lower-case ones. ysf_grey_F9F9F9 (2518) therefore comes before ysf_grey_b1b1b1 (2519),
         * even though the letters look the same ignoring case.
         */
        @androidx.annotation.ColorRes
        public static final int ysf_grey_b1b1b1 = 2519;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_b3b3b3 = 2520;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_bfbfbf = 2521;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_c5c4c4 = 2522;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_cccccc = 2523;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_d9d9d9 = 2524;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_dbdbdb = 2525;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_e0e0e0 = 2526;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_e4e4e4 = 2527;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_e6e6e6 = 2528;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_eaeaea = 2529;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_ededed = 2530;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_f1f1f1 = 2531;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_f3f3f3 = 2532;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_f7f7f7 = 2533;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_fafafa = 2534;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_pressed = 2535;
        @androidx.annotation.ColorRes
        public static final int ysf_input_panel_text_757572 = 2536;
        @androidx.annotation.ColorRes
        public static final int ysf_item_checkCircle_borderColor = 2537;
        @androidx.annotation.ColorRes
        public static final int ysf_item_placeholder = 2538;
        @androidx.annotation.ColorRes
        public static final int ysf_line_color_E9E9E9 = 2539;
        @androidx.annotation.ColorRes
        public static final int ysf_line_color_e6e7eb = 2540;
        @androidx.annotation.ColorRes
        public static final int ysf_notification_bg = 2541;
        @androidx.annotation.ColorRes
        public static final int ysf_notification_text = 2542;
        @androidx.annotation.ColorRes
        public static final int ysf_picker_unselected_color = 2543;
        @androidx.annotation.ColorRes
        public static final int ysf_play_audio_mode_background = 2544;
        @androidx.annotation.ColorRes
        public static final int ysf_rec_f24957 = 2545;
        @androidx.annotation.ColorRes
        public static final int ysf_recording_background_color = 2546;
        @androidx.annotation.ColorRes
        public static final int ysf_red_9d3b39 = 2547;
        @androidx.annotation.ColorRes
        public static final int ysf_red_e64340 = 2548;
        @androidx.annotation.ColorRes
        public static final int ysf_red_f25058 = 2549;
        @androidx.annotation.ColorRes
        public static final int ysf_red_ff611b = 2550;
        @androidx.annotation.ColorRes
        public static final int ysf_robot_evaluate_text_selector = 2551;
        @androidx.annotation.ColorRes
        public static final int ysf_tab_text_color = 2552;
        @androidx.annotation.ColorRes
        public static final int ysf_text_link_color_blue = 2553;
        @androidx.annotation.ColorRes
        public static final int ysf_theme_color_disabled = 2554;
        @androidx.annotation.ColorRes
        public static final int ysf_theme_color_pressed = 2555;
        @androidx.annotation.ColorRes
        public static final int ysf_tips_background_fefcec = 2556;
        @androidx.annotation.ColorRes
        public static final int ysf_tips_text_f76a24 = 2557;
        @androidx.annotation.ColorRes
        public static final int ysf_title_bar_text_color_dark_selector = 2558;
        @androidx.annotation.ColorRes
        public static final int ysf_title_bar_text_color_light_selector = 2559;
        @androidx.annotation.ColorRes
        public static final int ysf_title_bar_title_color = 2560;
        @androidx.annotation.ColorRes
        public static final int ysf_transparent = 2561;
        @androidx.annotation.ColorRes
        public static final int ysf_transparent_color = 2562;
        @androidx.annotation.ColorRes
        public static final int ysf_white = 2563;
        @androidx.annotation.ColorRes
        public static final int ysf_white_99FFFFFF = 2564;
        @androidx.annotation.ColorRes
        public static final int ysf_window_background = 2565;
        @androidx.annotation.ColorRes
        public static final int ysf_yellow_ff9900 = 2566;
    }
}
