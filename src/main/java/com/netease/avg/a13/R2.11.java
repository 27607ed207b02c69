package com.netease.avg.a13;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

/**
 * Every field is a static final int with a constant initializer, so under Java rules it is a
 * compile-time constant. Classes that read these fields copy the number into their own bytecode.
 * Changing a value here has no effect on already compiled callers until they are recompiled too.
 * Because they are constants, these fields can also be used as annotation arguments and switch
 * labels.
 */
public final class R2 {

    /**
     * Color ids run without gaps from 1896 to 2098, which is 203 entries, and rise by one per
     * field in name order. Adding or removing a name shifts the number of every later field, so
     * callers holding the old numbers must be rebuilt along with this class.
     */
    public static final class color {
        /**
         * Names are ordered by plain character code, not by dictionary order ignoring case.
         * Uppercase letters and digits sort before the underscore, and the underscore sorts before
         * lowercase letters. That is why this all-uppercase name comes first and gets the lowest
         * color id, 1896.
         */
        @ColorRes
        public static final int EA9F25 = 1896;
        @ColorRes
        public static final int F23A2F = 1897;
        @ColorRes
        public static final int F8F7 = 1898;
        @ColorRes
        public static final int FAFAFA = 1899;
        @ColorRes
        public static final int FFF4D5 = 1900;
        @ColorRes
        public static final int FFF8E6 = 1901;
        /**
         * Names starting with an underscore come after the uppercase names above and before every
         * lowercase name. An underscore ranks after uppercase letters and before lowercase letters
         * by character code.
         */
        @ColorRes
        public static final int __picker_black_100 = 1902;
        @ColorRes
        public static final int __picker_black_40 = 1903;
        @ColorRes
        public static final int __picker_common_primary = 1904;
        @ColorRes
        public static final int __picker_item_photo_border_n = 1905;
        @ColorRes
        public static final int __picker_item_photo_border_selected = 1906;
        @ColorRes
        public static final int __picker_main_header_color = 1907;
        @ColorRes
        public static final int __picker_pager_bg = 1908;
        @ColorRes
        public static final int __picker_preview_mask_color = 1909;
        @ColorRes
        public static final int __picker_selected_bg = 1910;
        @ColorRes
        public static final int __picker_text_120 = 1911;
        @ColorRes
        public static final int __picker_text_40 = 1912;
        @ColorRes
        public static final int __picker_text_80 = 1913;
        @ColorRes
        public static final int __picker_trans = 1914;
        /**
         * The digit in "a13" sorts before the letter "b", so this entry comes before all the
         * "abc_" names. It takes 1915, right after the last "__picker" entry at 1914.
         */
        @ColorRes
        public static final int a13_main_theme_color = 1915;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 1916;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 1917;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 1918;
        @ColorRes
        public static final int abc_btn_colored_text_material = 1919;
        @ColorRes
        public static final int abc_color_highlight_material = 1920;
        @ColorRes
        public static final int abc_decor_view_status_guard = 1921;
        @ColorRes
        public static final int abc_decor_view_status_guard_light = 1922;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 1923;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 1924;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 1925;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 1926;
        @ColorRes
        public static final int abc_primary_text_material_dark = 1927;
        @ColorRes
        public static final int abc_primary_text_material_light = 1928;
        @ColorRes
        public static final int abc_search_url_text = 1929;
        @ColorRes
        public static final int abc_search_url_text_normal = 1930;
        @ColorRes
        public static final int abc_search_url_text_pressed = 1931;
        @ColorRes
        public static final int abc_search_url_text_selected = 1932;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 1933;
        @ColorRes
        public static final int abc_secondary_text_material_light = 1934;
        @ColorRes
        public static final int abc_tint_btn_checkable = 1935;
        @ColorRes
        public static final int abc_tint_default = 1936;
        @ColorRes
        public static final int abc_tint_edittext = 1937;
        @ColorRes
        public static final int abc_tint_seek_thumb = 1938;
        @ColorRes
        public static final int abc_tint_spinner = 1939;
        @ColorRes
        public static final int abc_tint_switch_track = 1940;
        @ColorRes
        public static final int accent_material_dark = 1941;
        @ColorRes
        public static final int accent_material_light = 1942;
        @ColorRes
        public static final int adn_download_notification_paused_progress_bg_color = 1943;
        @ColorRes
        public static final int adn_download_notification_paused_progress_color = 1944;
        @ColorRes
        public static final int adn_download_notification_paused_secondary_progress_color = 1945;
        @ColorRes
        public static final int adn_download_notification_running_progress_bg_color = 1946;
        @ColorRes
        public static final int adn_download_notification_running_progress_color = 1947;
        @ColorRes
        public static final int adn_download_notification_running_secondary_progress_color = 1948;
        @ColorRes
        public static final int adscope_appinfo_tab_selected_color = 1949;
        @ColorRes
        public static final int adscope_appinfo_tab_unselected_color = 1950;
        @ColorRes
        public static final int adscope_color_transparent_white = 1951;
        @ColorRes
        public static final int adscope_view_divider_bg = 1952;
        @ColorRes
        public static final int alpha_white_70 = 1953;
        /**
         * "androidx" comes after "alpha" because "n" follows "l". Ordering is decided character by
         * character, never by word or prefix group.
         */
        @ColorRes
        public static final int androidx_core_ripple_material_light = 1954;
        @ColorRes
        public static final int androidx_core_secondary_text_default_material_light = 1955;
        @ColorRes
        public static final int appinfo_tab_selected_color = 1956;
        @ColorRes
        public static final int appinfo_tab_unselected_color = 1957;
        @ColorRes
        public static final int aw_native_bg = 1958;
        @ColorRes
        public static final int aw_native_source = 1959;
        @ColorRes
        public static final int aw_native_space = 1960;
        @ColorRes
        public static final int aw_native_title = 1961;
        @ColorRes
        public static final int aw_transparent = 1962;
        @ColorRes
        public static final int aw_white = 1963;
        @ColorRes
        public static final int background = 1964;
        @ColorRes
        public static final int background_floating_material_dark = 1965;
        @ColorRes
        public static final int background_floating_material_light = 1966;
        @ColorRes
        public static final int background_gray = 1967;
        @ColorRes
        public static final int background_material_dark = 1968;
        @ColorRes
        public static final int background_material_light = 1969;
        @ColorRes
        public static final int bd_oauth_sdk_background_color = 1970;
        @ColorRes
        public static final int bd_oauth_sdk_btn_text_color = 1971;
        @ColorRes
        public static final int bd_oauth_sdk_edit_text_color = 1972;
        @ColorRes
        public static final int bd_oauth_sdk_image_recommend_background_white = 1973;
        @ColorRes
        public static final int bd_oauth_sdk_sdk_edit_neting_color = 1974;
        @ColorRes
        public static final int bd_oauth_sdk_title_division_line_color = 1975;
        @ColorRes
        public static final int bd_oauth_sdk_transparent = 1976;
        @ColorRes
        public static final int beizi_button_text_selector = 1977;
        @ColorRes
        public static final int black = 1978;
        @ColorRes
        public static final int black_80 = 1979;
        @ColorRes
        public static final int bottom_container_bg = 1980;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 1981;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 1982;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 1983;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 1984;
        @ColorRes
        public static final int bright_foreground_material_dark = 1985;
        @ColorRes
        public static final int bright_foreground_material_light = 1986;
        @ColorRes
        public static final int button_background = 1987;
        @ColorRes
        public static final int button_border = 1988;
        @ColorRes
        public static final int button_material_dark = 1989;
        @ColorRes
        public static final int button_material_light = 1990;
        @ColorRes
        public static final int call_notification_answer_color = 1991;
        @ColorRes
        public static final int call_notification_decline_color = 1992;
        @ColorRes
        public static final int card_background = 1993;
        @ColorRes
        public static final int cardview_dark_background = 1994;
        @ColorRes
        public static final int cardview_light_background = 1995;
        @ColorRes
        public static final int cardview_shadow_end_color = 1996;
        @ColorRes
        public static final int cardview_shadow_start_color = 1997;
        /**
         * This all-lowercase name sorts among the other "c" names. It does not sort with the
         * uppercase names at the top of the class, because letter case changes the character code.
         */
        @ColorRes
        public static final int cccccc = 1998;
        @ColorRes
        public static final int checkbox_themeable_attribute_color = 1999;
        /**
         * The camel-case names starting with "color" sort before "color_33" and its neighbours.
         * Uppercase "A" through "T" rank below the underscore, so colorTextWhite at 2013 is
         * followed by color_33 at 2014.
         */
        @ColorRes
        public static final int colorAccent = 2000;
        @ColorRes
        public static final int colorAccentDark = 2001;
        @ColorRes
        public static final int colorAccentLight = 2002;
        @ColorRes
        public static final int colorBlack = 2003;
        @ColorRes
        public static final int colorDivider = 2004;
        @ColorRes
        public static final int colorPrimary = 2005;
        @ColorRes
        public static final int colorPrimaryDark = 2006;
        @ColorRes
        public static final int colorTextBlack = 2007;
        @ColorRes
        public static final int colorTextBlackLight = 2008;
        @ColorRes
        public static final int colorTextGray = 2009;
        @ColorRes
        public static final int colorTextGrayDark = 2010;
        @ColorRes
        public static final int colorTextGrayLight = 2011;
        @ColorRes
        public static final int colorTextHint = 2012;
        @ColorRes
        public static final int colorTextWhite = 2013;
        @ColorRes
        public static final int color_33 = 2014;
        @ColorRes
        public static final int color_33_60 = 2015;
        @ColorRes
        public static final int color_606060 = 2016;
        @ColorRes
        public static final int color_66 = 2017;
        @ColorRes
        public static final int color_909090 = 2018;
        @ColorRes
        public static final int color_99 = 2019;
        @ColorRes
        public static final int color_b0 = 2020;
        @ColorRes
        public static final int color_black_alpha50 = 2021;
        @ColorRes
        public static final int color_ff799c = 2022;
        @ColorRes
        public static final int color_gold = 2023;
        @ColorRes
        public static final int color_primary = 2024;
        @ColorRes
        public static final int color_primary_dark = 2025;
        @ColorRes
        public static final int color_unit = 2026;
        @ColorRes
        public static final int color_white_ffffff = 2027;
        @ColorRes
        public static final int common_color_transparent = 2028;
        @ColorRes
        public static final int contents_text = 2029;
        @ColorRes
        public static final int cpb_default_color = 2030;
        @ColorRes
        public static final int dark_text_disabled = 2031;
        @ColorRes
        public static final int dark_text_primary = 2032;
        @ColorRes
        public static final int dark_text_secondary = 2033;
        @ColorRes
        public static final int defaultbg = 2034;
        @ColorRes
        public static final int delete1_text_color = 2035;
        @ColorRes
        public static final int delete_text_color = 2036;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2037;
        @ColorRes
        public static final int design_box_stroke_color = 2038;
        @ColorRes
        public static final int design_dark_default_color_background = 2039;
        @ColorRes
        public static final int design_dark_default_color_error = 2040;
        @ColorRes
        public static final int design_dark_default_color_on_background = 2041;
        @ColorRes
        public static final int design_dark_default_color_on_error = 2042;
        @ColorRes
        public static final int design_dark_default_color_on_primary = 2043;
        @ColorRes
        public static final int design_dark_default_color_on_secondary = 2044;
        @ColorRes
        public static final int design_dark_default_color_on_surface = 2045;
        @ColorRes
        public static final int design_dark_default_color_primary = 2046;
        @ColorRes
        public static final int design_dark_default_color_primary_dark = 2047;
        @ColorRes
        public static final int design_dark_default_color_primary_variant = 2048;
        @ColorRes
        public static final int design_dark_default_color_secondary = 2049;
        @ColorRes
        public static final int design_dark_default_color_secondary_variant = 2050;
        @ColorRes
        public static final int design_dark_default_color_surface = 2051;
        @ColorRes
        public static final int design_default_color_background = 2052;
        @ColorRes
        public static final int design_default_color_error = 2053;
        @ColorRes
        public static final int design_default_color_on_background = 2054;
        @ColorRes
        public static final int design_default_color_on_error = 2055;
        @ColorRes
        public static final int design_default_color_on_primary = 2056;
        @ColorRes
        public static final int design_default_color_on_secondary = 2057;
        @ColorRes
        public static final int design_default_color_on_surface = 2058;
        @ColorRes
        public static final int design_default_color_primary = 2059;
        @ColorRes
        public static final int design_default_color_primary_dark = 2060;
        @ColorRes
        public static final int design_default_color_primary_variant = 2061;
        @ColorRes
        public static final int design_default_color_secondary = 2062;
        @ColorRes
        public static final int design_default_color_secondary_variant = 2063;
        @ColorRes
        public static final int design_default_color_surface = 2064;
        @ColorRes
        public static final int design_error = 2065;
        @ColorRes
        public static final int design_fab_shadow_end_color = 2066;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 2067;
        @ColorRes
        public static final int design_fab_shadow_start_color = 2068;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2069;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2070;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2071;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2072;
        @ColorRes
        public static final int design_icon_tint = 2073;
        @ColorRes
        public static final int design_snackbar_background_color = 2074;
        @ColorRes
        public static final int dialog_body = 2075;
        @ColorRes
        public static final int dialog_message_color = 2076;
        @ColorRes
        public static final int dialog_title_bar = 2077;
        @ColorRes
        public static final int dialog_title_color = 2078;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2079;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2080;
        @ColorRes
        public static final int dim_foreground_material_dark = 2081;
        @ColorRes
        public static final int dim_foreground_material_light = 2082;
        @ColorRes
        public static final int divider = 2083;
        @ColorRes
        public static final int dp_6_color = 2084;
        @ColorRes
        public static final int dp_6_line_color = 2085;
        @ColorRes
        public static final int ec_store_window_background = 2086;
        @ColorRes
        public static final int emojicon_tab_nomal = 2087;
        @ColorRes
        public static final int emojicon_tab_selected = 2088;
        @ColorRes
        public static final int encode_view = 2089;
        @ColorRes
        public static final int error_color_material_dark = 2090;
        @ColorRes
        public static final int error_color_material_light = 2091;
        /**
         * These lowercase names lead with "f", so they sort after the "error_" entries. They do
         * not sort next to the uppercase names starting with "F" at the top of the class.
         */
        @ColorRes
        public static final int f4d4d4d = 2092;
        @ColorRes
        public static final int ff666666 = 2093;
        @ColorRes
        public static final int ff7f000000 = 2094;
        @ColorRes
        public static final int filter_category_greenish_dummy = 2095;
        @ColorRes
        public static final int filter_category_greenish_normal = 2096;
        @ColorRes
        public static final int foreground_material_dark = 2097;
        /**
         * This is the highest color id, 2098. Its value equals 1896 plus the number of color
         * fields minus one. If a field is inserted anywhere above, that sum no longer holds unless
         * every later value moves up by one.
         */
        @ColorRes
        public static final int foreground_material_light = 2098;
    }

    /**
     * Dimension ids follow the same rules as colors: consecutive, one per field, in character-code
     * order of the name. Here the range is 3428 to 3541, which is 114 entries.
     */
    public static final class dimen {
        @DimenRes
        public static final int ucrop_default_crop_frame_stoke_width = 3428;
        @DimenRes
        public static final int ucrop_default_crop_grid_stoke_width = 3429;
        @DimenRes
        public static final int ucrop_default_crop_logo_size = 3430;
        @DimenRes
        public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 3431;
        @DimenRes
        public static final int ucrop_default_crop_rect_corner_touch_threshold = 3432;
        @DimenRes
        public static final int ucrop_default_crop_rect_min_size = 3433;
        @DimenRes
        public static final int ucrop_height_crop_aspect_ratio_text = 3434;
        @DimenRes
        public static final int ucrop_height_divider_shadow = 3435;
        @DimenRes
        public static final int ucrop_height_horizontal_wheel_progress_line = 3436;
        @DimenRes
        public static final int ucrop_height_wrapper_controls = 3437;
        @DimenRes
        public static final int ucrop_height_wrapper_states = 3438;
        @DimenRes
        public static final int ucrop_margin_horizontal_wheel_progress_line = 3439;
        @DimenRes
        public static final int ucrop_margit_top_widget_text = 3440;
        @DimenRes
        public static final int ucrop_padding_crop_frame = 3441;
        @DimenRes
        public static final int ucrop_progress_size = 3442;
        @DimenRes
        public static final int ucrop_size_dot_scale_text_view = 3443;
        @DimenRes
        public static final int ucrop_size_wrapper_rotate_button = 3444;
        @DimenRes
        public static final int ucrop_text_size_widget_text = 3445;
        @DimenRes
        public static final int ucrop_width_horizontal_wheel_progress_line = 3446;
        @DimenRes
        public static final int ucrop_width_middle_wheel_progress_line = 3447;
        @DimenRes
        public static final int urs_titlebar_height = 3448;
        @DimenRes
        public static final int video_progress_dialog_margin_top = 3449;
        @DimenRes
        public static final int video_volume_dialog_margin_left = 3450;
        @DimenRes
        public static final int view_pager_indicator_height = 3451;
        @DimenRes
        public static final int yq_ad_dp_0 = 3452;
        @DimenRes
        public static final int yq_ad_dp_1 = 3453;
        @DimenRes
        public static final int yq_ad_dp_10 = 3454;
        @DimenRes
        public static final int yq_ad_dp_11 = 3455;
        @DimenRes
        public static final int yq_ad_dp_12 = 3456;
        @DimenRes
        public static final int yq_ad_dp_13 = 3457;
        @DimenRes
        public static final int yq_ad_dp_14 = 3458;
        @DimenRes
        public static final int yq_ad_dp_15 = 3459;
        @DimenRes
        public static final int yq_ad_dp_16 = 3460;
        @DimenRes
        public static final int yq_ad_dp_17 = 3461;
        @DimenRes
        public static final int yq_ad_dp_18 = 3462;
        /**
         * Numbers inside names are compared as text, not as values. So "yq_ad_dp_2" follows
         * "yq_ad_dp_18" and gets 3463, because "2" ranks after "1" no matter how many digits
         * follow.
         */
        @DimenRes
        public static final int yq_ad_dp_2 = 3463;
        @DimenRes
        public static final int yq_ad_dp_20 = 3464;
        @DimenRes
        public static final int yq_ad_dp_22 = 3465;
        @DimenRes
        public static final int yq_ad_dp_24 = 3466;
        @DimenRes
        public static final int yq_ad_dp_28 = 3467;
        @DimenRes
        public static final int yq_ad_dp_30 = 3468;
        @DimenRes
        public static final int yq_ad_dp_32 = 3469;
        @DimenRes
        public static final int yq_ad_dp_34 = 3470;
        @DimenRes
        public static final int yq_ad_dp_36 = 3471;
        @DimenRes
        public static final int yq_ad_dp_38 = 3472;
        /**
         * By the same text comparison, "4" ranks after "38". So dp_4 lands between dp_38 and
         * dp_40, and dp_40 then comes before dp_5.
         */
        @DimenRes
        public static final int yq_ad_dp_4 = 3473;
        @DimenRes
        public static final int yq_ad_dp_40 = 3474;
        @DimenRes
        public static final int yq_ad_dp_5 = 3475;
        @DimenRes
        public static final int yq_ad_dp_6 = 3476;
        @DimenRes
        public static final int yq_ad_dp_7 = 3477;
        @DimenRes
        public static final int yq_ad_dp_8 = 3478;
        @DimenRes
        public static final int yq_ad_dp_9 = 3479;
        /**
         * "px" sorts after "dp" and before "radius" by their first letters, which places this
         * single entry between the two runs.
         */
        @DimenRes
        public static final int yq_ad_px_1 = 3480;
        @DimenRes
        public static final int yq_ad_radius10 = 3481;
        @DimenRes
        public static final int yq_ad_radius12 = 3482;
        /**
         * Text order puts radius10 and radius12 ahead of radius2, because "1" ranks before "2".
         * The ids therefore do not rise with the number in the name.
         */
        @DimenRes
        public static final int yq_ad_radius2 = 3483;
        @DimenRes
        public static final int yq_ad_radius4 = 3484;
        @DimenRes
        public static final int yq_ad_radius6 = 3485;
        @DimenRes
        public static final int yq_ad_radius8 = 3486;
        @DimenRes
        public static final int yq_ad_radius9 = 3487;
        @DimenRes
        public static final int ysf_action_bar_height = 3488;
        @DimenRes
        public static final int ysf_album_item_height = 3489;
        @DimenRes
        public static final int ysf_avatar_size = 3490;
        @DimenRes
        public static final int ysf_bottom_component_margin_horizontal = 3491;
        @DimenRes
        public static final int ysf_bottom_component_margin_vertical = 3492;
        @DimenRes
        public static final int ysf_bubble_content_max_width = 3493;
        @DimenRes
        public static final int ysf_bubble_content_rich_image_max_width = 3494;
        @DimenRes
        public static final int ysf_bubble_head_margin_horizontal = 3495;
        @DimenRes
        public static final int ysf_bubble_layout_margin_side = 3496;
        @DimenRes
        public static final int ysf_bubble_margin_top = 3497;
        @DimenRes
        public static final int ysf_bubble_max_width = 3498;
        @DimenRes
        public static final int ysf_bubble_name_layout_margin_bottom = 3499;
        @DimenRes
        public static final int ysf_bubble_time_layout_margin_bottom = 3500;
        @DimenRes
        public static final int ysf_bubble_time_layout_margin_top = 3501;
        @DimenRes
        public static final int ysf_bubble_unread_tip_layout_margin_top = 3502;
        @DimenRes
        public static final int ysf_button_height = 3503;
        @DimenRes
        public static final int ysf_button_max_width = 3504;
        @DimenRes
        public static final int ysf_button_small_height = 3505;
        @DimenRes
        public static final int ysf_dialog_radius = 3506;
        @DimenRes
        public static final int ysf_dialog_width = 3507;
        @DimenRes
        public static final int ysf_divider_height = 3508;
        @DimenRes
        public static final int ysf_grid_expected_size = 3509;
        @DimenRes
        public static final int ysf_input_panel_image_margin_bottom = 3510;
        @DimenRes
        public static final int ysf_input_panel_image_margin_top = 3511;
        @DimenRes
        public static final int ysf_input_send_button_corner = 3512;
        @DimenRes
        public static final int ysf_input_send_button_padding_hor = 3513;
        @DimenRes
        public static final int ysf_input_send_button_padding_ver = 3514;
        @DimenRes
        public static final int ysf_media_grid_size = 3515;
        @DimenRes
        public static final int ysf_media_grid_spacing = 3516;
        @DimenRes
        public static final int ysf_message_action_list_height = 3517;
        @DimenRes
        public static final int ysf_message_action_list_height_modify = 3518;
        @DimenRes
        public static final int ysf_message_faq_list_height = 3519;
        @DimenRes
        public static final int ysf_message_input_height = 3520;
        @DimenRes
        public static final int ysf_message_thumb_corner = 3521;
        @DimenRes
        public static final int ysf_text_size_10 = 3522;
        @DimenRes
        public static final int ysf_text_size_11 = 3523;
        @DimenRes
        public static final int ysf_text_size_12 = 3524;
        @DimenRes
        public static final int ysf_text_size_13 = 3525;
        @DimenRes
        public static final int ysf_text_size_14 = 3526;
        @DimenRes
        public static final int ysf_text_size_15 = 3527;
        @DimenRes
        public static final int ysf_text_size_16 = 3528;
        /**
         * A suffix after the digits sorts after the bare number. "16sp" follows "16" and precedes
         * "17", so it takes 3529 and pushes every later text-size id up by one.
         */
        @DimenRes
        public static final int ysf_text_size_16sp = 3529;
        @DimenRes
        public static final int ysf_text_size_17 = 3530;
        @DimenRes
        public static final int ysf_text_size_18 = 3531;
        @DimenRes
        public static final int ysf_text_size_19 = 3532;
        @DimenRes
        public static final int ysf_text_size_20 = 3533;
        @DimenRes
        public static final int ysf_text_size_21 = 3534;
        @DimenRes
        public static final int ysf_text_size_22 = 3535;
        @DimenRes
        public static final int ysf_text_size_23 = 3536;
        @DimenRes
        public static final int ysf_text_size_24 = 3537;
        /**
         * "9" ranks after "2", so the smallest text size in the name comes last among the
         * text-size entries, with 3538.
         */
        @DimenRes
        public static final int ysf_text_size_9 = 3538;
        @DimenRes
        public static final int ysf_title_bar_height = 3539;
        @DimenRes
        public static final int ysf_title_bar_icon_size = 3540;
        /**
         * This is the highest dimension id, 3541, equal to 3428 plus 113. Any insertion above it
         * changes this value and those of the fields in between.
         */
        @DimenRes
        public static final int ysf_title_bar_text_size = 3541;
    }
}
