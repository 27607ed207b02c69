package com.netease.a13.avg;

// Generated resource class. The nested color constants map resource names to their numeric IDs.
public final class R {
	public static final class color {
		public static final int mtrl_tabs_ripple_color = 0x7f060165;

		public static final int mtrl_text_btn_text_color_selector = 0x7f060166;

		public static final int mtrl_textinput_default_box_stroke_color = 0x7f060167;

		public static final int mtrl_textinput_disabled_color = 0x7f060168;

		public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060169;

		public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06016a;

		public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06016b;

		public static final int netease_mpay__action_bar_title_text = 0x7f0602be;

		public static final int netease_mpay__alert_dialog_background_body = 0x7f0602ce;

		public static final int netease_mpay__alert_dialog_button_text = 0x7f0602cc;

		public static final int netease_mpay__alert_dialog_message = 0x7f0602cb;

		public static final int netease_mpay__alert_dialog_yield_button_text = 0x7f0602cd;

		public static final int netease_mpay__balance_description = 0x7f0602d3;

		public static final int netease_mpay__balance_description_highlight = 0x7f0602d4;

		public static final int netease_mpay__border = 0x7f0602bd;

		public static final int netease_mpay__button__common = 0x7f0602da;

		public static final int netease_mpay__button_distinct = 0x7f0602d8;

		public static final int netease_mpay__button_hl_common = 0x7f0602db;

		public static final int netease_mpay__button_hl_distinct = 0x7f0602d9;

		public static final int netease_mpay__button_hl_yield = 0x7f0602dd;

		public static final int netease_mpay__button_stroke_yield = 0x7f0602de;

		public static final int netease_mpay__button_yield = 0x7f0602dc;

		public static final int netease_mpay__channel_option_negative_background = 0x7f0602c9;

		public static final int netease_mpay__channel_option_positive_background = 0x7f0602c8;

		public static final int netease_mpay__channel_selector_background = 0x7f0602bf;

		public static final int netease_mpay__channel_selector_button = 0x7f0602c0;

		public static final int netease_mpay__channel_selector_button_disabled = 0x7f0602c2;

		public static final int netease_mpay__channel_selector_button_stroke = 0x7f0602c3;

		public static final int netease_mpay__channel_selector_description = 0x7f0602c5;

		public static final int netease_mpay__channel_selector_hl_button = 0x7f0602c1;

		public static final int netease_mpay__channel_selector_price = 0x7f0602c6;

		public static final int netease_mpay__channel_selector_warning = 0x7f0602c7;

		public static final int netease_mpay__crucial_text = 0x7f0602e1;

		public static final int netease_mpay__divider = 0x7f0602ca;

		public static final int netease_mpay__editable_body = 0x7f0602d6;

		public static final int netease_mpay__editable_border = 0x7f0602d5;

		public static final int netease_mpay__editable_text = 0x7f0602d7;

		public static final int netease_mpay__hint_text = 0x7f0602e0;

		public static final int netease_mpay__login_alert_button = 0x7f0602e5;

		public static final int netease_mpay__login_alert_text = 0x7f0602e6;

		public static final int netease_mpay__login_alert_window_body = 0x7f0602e4;

		public static final int netease_mpay__login_border = 0x7f0602e2;

		public static final int netease_mpay__login_button_crucial = 0x7f0602f8;

		public static final int netease_mpay__login_button_crucial_text = 0x7f0602f7;

		public static final int netease_mpay__login_button_distinct = 0x7f060301;

		public static final int netease_mpay__login_button_distinct_text = 0x7f060300;

		public static final int netease_mpay__login_button_hl_crucial = 0x7f0602f9;

		public static final int netease_mpay__login_button_hl_distinct = 0x7f060302;

		public static final int netease_mpay__login_button_hl_salient = 0x7f0602fc;

		public static final int netease_mpay__login_button_hl_vigilant = 0x7f0602ff;

		public static final int netease_mpay__login_button_normal_border = 0x7f0602f0;

		public static final int netease_mpay__login_button_normal_end = 0x7f0602f2;

		public static final int netease_mpay__login_button_normal_hl_border = 0x7f0602f4;

		public static final int netease_mpay__login_button_normal_hl_end = 0x7f0602f6;

		public static final int netease_mpay__login_button_normal_hl_start = 0x7f0602f5;

		public static final int netease_mpay__login_button_normal_start = 0x7f0602f1;

		public static final int netease_mpay__login_button_normal_text = 0x7f0602f3;

		public static final int netease_mpay__login_button_salient = 0x7f0602fb;

		public static final int netease_mpay__login_button_salient_text = 0x7f0602fa;

		public static final int netease_mpay__login_button_vigilant = 0x7f0602fe;

		public static final int netease_mpay__login_button_vigilant_text = 0x7f0602fd;

		public static final int netease_mpay__login_center_username = 0x7f060311;

		public static final int netease_mpay__login_center_wait_text = 0x7f060313;

		public static final int netease_mpay__login_center_warn_background = 0x7f060312;

		public static final int netease_mpay__login_displaying_background = 0x7f0602ed;

		public static final int netease_mpay__login_editable_body = 0x7f0602e8;

		public static final int netease_mpay__login_editable_border = 0x7f0602e7;

		public static final int netease_mpay__login_editable_description_text = 0x7f0602eb;

		public static final int netease_mpay__login_editable_text = 0x7f0602e9;

		public static final int netease_mpay__login_editable_text_hint = 0x7f0602ea;

		public static final int netease_mpay__login_fail_reason = 0x7f060306;

		public static final int netease_mpay__login_float_window_body = 0x7f0602e3;

		public static final int netease_mpay__login_linkable_text = 0x7f060303;

		public static final int netease_mpay__login_logout_text_normal = 0x7f0602ef;

		public static final int netease_mpay__login_other_channels = 0x7f06030e;

		public static final int netease_mpay__login_points_link_text_highlight = 0x7f06030c;

		public static final int netease_mpay__login_points_link_text_norml = 0x7f06030b;

		public static final int netease_mpay__login_points_normal_text = 0x7f06030a;

		public static final int netease_mpay__login_points_records_text = 0x7f06030d;

		public static final int netease_mpay__login_points_vip_level_rule_link = 0x7f060326;

		public static final int netease_mpay__login_progress_bar_background = 0x7f060308;

		public static final int netease_mpay__login_progress_bar_progress = 0x7f060309;

		public static final int netease_mpay__login_register_suggestion = 0x7f060304;

		public static final int netease_mpay__login_selectable_background = 0x7f0602ec;

		public static final int netease_mpay__login_text_normal = 0x7f0602ee;

		public static final int netease_mpay__login_warnning_text = 0x7f060307;

		public static final int netease_mpay__login_welcome_background_body = 0x7f060305;

		public static final int netease_mpay__manage_list_item = 0x7f060310;

		public static final int netease_mpay__manage_username = 0x7f06030f;

		public static final int netease_mpay__mcard_selector_title_normal = 0x7f0602cf;

		public static final int netease_mpay__normal_text = 0x7f0602df;

		public static final int netease_mpay__order_info_background = 0x7f0602c4;

		public static final int netease_mpay__selector_option_button = 0x7f0602d0;

		public static final int netease_mpay__selector_option_text_highlight = 0x7f0602d2;

		public static final int netease_mpay__selector_option_text_normal = 0x7f0602d1;

		public static final int netease_permissionkit_sdk__pe_1 = 0x7f060327;

		public static final int netease_permissionkit_sdk__pe_2 = 0x7f060328;

		public static final int netease_permissionkit_sdk__pe_3 = 0x7f060329;

		public static final int netease_permissionkit_sdk__pe_5 = 0x7f06032a;

		public static final int noah_black = 0x7f06016c;

		public static final int noah_green_babanongchang = 0x7f06016d;

		public static final int noah_hc_voucher_keyword_color = 0x7f06016e;

		public static final int noah_line_color = 0x7f06016f;

		public static final int noah_render_style_19_convert_type_color = 0x7f060170;

		public static final int noah_white = 0x7f060171;

		public static final int notification_action_color_filter = 0x7f060172;

		public static final int notification_icon_bg_color = 0x7f060173;

		public static final int notification_material_background_media_default_color = 0x7f060174;

		public static final int oct_text_selector = 0x7f060175;

		public static final int oset_colorAccent = 0x7f060176;

		public static final int oset_colorPrimary = 0x7f060177;

		public static final int oset_colorPrimaryDark = 0x7f060178;

		public static final int oset_colorWhite = 0x7f060179;

		public static final int oset_progress_red = 0x7f06017a;

		public static final int oset_text_select = 0x7f06017b;

		public static final int oset_text_type_select = 0x7f06017c;

		public static final int oset_text_type_unselect = 0x7f06017d;

		public static final int oset_text_unselect = 0x7f06017e;

		public static final int oset_weather_theme = 0x7f06017f;

		public static final int oset_yd_video_bg = 0x7f060180;

		public static final int pink_1 = 0x7f060181;

		public static final int possible_result_points = 0x7f060182;

		public static final int primary_dark_material_dark = 0x7f060183;

		public static final int primary_dark_material_light = 0x7f060184;

		public static final int primary_material_dark = 0x7f060185;

		public static final int primary_material_light = 0x7f060186;

		public static final int primary_purple = 0x7f060187;

		public static final int primary_purple_dark = 0x7f060188;

		public static final int primary_text_default_material_dark = 0x7f060189;

		public static final int primary_text_default_material_light = 0x7f06018a;

		public static final int primary_text_disabled_material_dark = 0x7f06018b;

		public static final int primary_text_disabled_material_light = 0x7f06018c;

		public static final int purple = 0x7f06018d;

		public static final int purple_200 = 0x7f06018e;

		public static final int purple_500 = 0x7f06018f;

		public static final int purple_700 = 0x7f060190;

		public static final int px_2_color = 0x7f060191;

		public static final int px_2_line_color = 0x7f060192;

		public static final int radiobutton_themeable_attribute_color = 0x7f060193;

		public static final int refresh_color = 0x7f060194;

		public static final int result_minor_text = 0x7f060195;

		public static final int result_points = 0x7f060196;

		public static final int result_text = 0x7f060197;

		public static final int result_view = 0x7f060198;

		public static final int rippelColor = 0x7f060199;

		public static final int ripple_material_dark = 0x7f06019a;

		public static final int ripple_material_light = 0x7f06019b;

		public static final int secondary_text_default_material_dark = 0x7f06019c;

		public static final int secondary_text_default_material_light = 0x7f06019d;

		public static final int secondary_text_disabled_material_dark = 0x7f06019e;

		public static final int secondary_text_disabled_material_light = 0x7f06019f;

		public static final int setting_translucent_bg = 0x7f0602ba;

		public static final int skeleton_color = 0x7f0601a0;

		public static final int spb_default_color = 0x7f0601a1;

		public static final int ss_text_selector = 0x7f0601a2;

		public static final int ssd_download_button_color = 0x7f0601a3;

		public static final int ssd_reward_video_bar = 0x7f0601a4;

		public static final int ssd_reward_video_button_text_color = 0x7f0601a5;

		public static final int ssd_reward_video_desc_text_color = 0x7f0601a6;

		public static final int ssd_reward_video_title_text_color = 0x7f0601a7;

		public static final int ssd_sub_text_color = 0x7f0601a8;

		public static final int staticSplashScreenBackgroundColor = 0x7f0601a9;

		public static final int status_text = 0x7f0601aa;

		public static final int style_color = 0x7f0601ab;

		public static final int switch_off = 0x7f0601ac;

		public static final int switch_on = 0x7f0601ad;

		public static final int switch_thumb_disabled_material_dark = 0x7f0601ae;

		public static final int switch_thumb_disabled_material_light = 0x7f0601af;

		public static final int switch_thumb_material_dark = 0x7f0601b0;

		public static final int switch_thumb_material_light = 0x7f0601b1;

		public static final int switch_thumb_normal_material_dark = 0x7f0601b2;

		public static final int switch_thumb_normal_material_light = 0x7f0601b3;

		public static final int tab_selected = 0x7f0601b4;

		public static final int tab_unselected = 0x7f0601b5;

		public static final int tag_color_1 = 0x7f0601b6;

		public static final int tag_color_2 = 0x7f0601b7;

		public static final int tag_color_3 = 0x7f0601b8;

		public static final int tag_color_4 = 0x7f0601b9;

		public static final int tag_color_5 = 0x7f0601ba;

		public static final int teal_200 = 0x7f0601bb;

		public static final int teal_700 = 0x7f0601bc;

		public static final int test_mtrl_calendar_day = 0x7f0601bd;

		public static final int test_mtrl_calendar_day_selected = 0x7f0601be;

		public static final int text = 0x7f0601bf;

		public static final int text_color_00 = 0x7f0601c0;

		public static final int text_color_00_03 = 0x7f0601c1;

		public static final int text_color_00_38 = 0x7f0601c2;

		public static final int text_color_00_60 = 0x7f0601c3;

		public static final int text_color_15 = 0x7f0601c4;

		public static final int text_color_22 = 0x7f0601c5;

		public static final int text_color_33 = 0x7f0601c6;

		public static final int text_color_3f = 0x7f0601c7;

		public static final int text_color_66 = 0x7f0601c8;

		public static final int text_color_99 = 0x7f0601c9;

		public static final int text_color_black = 0x7f0601ca;

		public static final int text_color_cc = 0x7f0601cb;

		public static final int text_color_excellent_1 = 0x7f0601cc;

		public static final int text_color_excellent_2 = 0x7f0601cd;

		public static final int text_color_excellent_3 = 0x7f0601ce;

		public static final int text_color_excellent_normal = 0x7f0601cf;

		public static final int text_color_normal = 0x7f0601d0;

		public static final int text_color_red = 0x7f0601d1;

		public static final int text_color_title_black = 0x7f0601d2;

		public static final int text_color_white = 0x7f0601d3;

		public static final int text_dark = 0x7f0601d4;

		public static final int text_hint = 0x7f0601d5;

		public static final int text_light = 0x7f0601d6;

		public static final int text_primary = 0x7f0601d7;

		public static final int text_secondary = 0x7f0601d8;

		public static final int theme_blue = 0x7f0601d9;

		public static final int theme_blue_disable = 0x7f0601da;

		public static final int theme_red = 0x7f0601db;

		public static final int titlebar = 0x7f0601dc;

		public static final int tm = 0x7f0601dd;

		public static final int tooltip_background_dark = 0x7f0601de;

		public static final int tooltip_background_light = 0x7f0601df;

		public static final int top_comment_text = 0x7f0601e0;

		public static final int transparent = 0x7f0601e1;

		public static final int ucrop_color_active_controls_color = 0x7f0601e2;

		public static final int ucrop_color_crop_background = 0x7f0601e3;

		public static final int ucrop_color_default_crop_frame = 0x7f0601e4;

		public static final int ucrop_color_default_crop_grid = 0x7f0601e5;

		public static final int ucrop_color_default_dimmed = 0x7f0601e6;

		public static final int ucrop_color_default_logo = 0x7f0601e7;

		public static final int ucrop_color_progress_wheel_line = 0x7f0601e8;

		public static final int ucrop_color_statusbar = 0x7f0601e9;

		public static final int ucrop_color_toolbar = 0x7f0601ea;

		public static final int ucrop_color_toolbar_widget = 0x7f0601eb;

		public static final int ucrop_color_widget = 0x7f0601ec;

		public static final int ucrop_color_widget_active = 0x7f0601ed;

		public static final int ucrop_color_widget_background = 0x7f0601ee;

		public static final int ucrop_color_widget_rotate_mid_line = 0x7f0601ef;

		public static final int ucrop_color_widget_text = 0x7f0601f0;

		public static final int ucrop_scale_text_view_selector = 0x7f0601f1;

		public static final int un_read_message = 0x7f0601f2;

		public static final int unisdk__anti_addiction_font_13 = 0x7f06032b;

		public static final int unisdk__anti_addiction_font_15 = 0x7f06032c;

		public static final int unisdk__font_h15 = 0x7f06032d;

		public static final int unisdk__font_h15_pressed = 0x7f06032e;

		public static final int unisdk__font_h16 = 0x7f06032f;

		public static final int unisdk__transparent = 0x7f060330;

		public static final int unisdk_alert_dialog__selector_font_h15 = 0x7f060331;

		public static final int unisdk_protocol_color_dark_green = 0x7f060332;

		public static final int unisdk_protocol_color_dark_red = 0x7f060333;

		public static final int unisdk_protocol_color_light_green = 0x7f060334;

		public static final int unisdk_protocol_color_light_red = 0x7f060335;

		public static final int unisdk_protocol_color_white = 0x7f060336;

		public static final int ursColorPrimary = 0x7f0601f3;

		public static final int ursColorSecondary = 0x7f0601f4;

		public static final int ursListDivider = 0x7f0601f5;

		public static final int ursTextColorPrimary = 0x7f0601f6;

		public static final int ursTextColorSecondary = 0x7f0601f7;

		public static final int ursWindowBackground = 0x7f0601f8;

		public static final int ursWindowText = 0x7f0601f9;

		public static final int ursWindowTextSecondary = 0x7f0601fa;

		public static final int view_divider_bg = 0x7f0601fb;

		public static final int viewfinder_laser = 0x7f0601fc;

		public static final int viewfinder_mask = 0x7f0601fd;

		public static final int viewfinder_rect_deocr = 0x7f0601fe;

		public static final int white = 0x7f0601ff;

		public static final int yq_ad_ad_mask = 0x7f060200;

		public static final int yq_ad_adv_progress_circle_color = 0x7f060201;

		public static final int yq_ad_background_secondary = 0x7f060202;

		public static final int yq_ad_background_secondary_dark = 0x7f060203;

		public static final int yq_ad_black = 0x7f060204;

		public static final int yq_ad_lofter_background_primary = 0x7f060205;

		public static final int yq_ad_lofter_background_primary_dark = 0x7f060206;

		public static final int yq_ad_lofter_background_secondary = 0x7f060207;

		public static final int yq_ad_lofter_background_secondary_alpha50 = 0x7f060208;

		public static final int yq_ad_lofter_black_alpha0_common = 0x7f060209;

		public static final int yq_ad_lofter_black_alpha100_common = 0x7f06020a;

		public static final int yq_ad_lofter_black_alpha10_common = 0x7f06020b;

		public static final int yq_ad_lofter_black_alpha20_common = 0x7f06020c;

		public static final int yq_ad_lofter_black_alpha30_common = 0x7f06020d;

		public static final int yq_ad_lofter_black_alpha40_common = 0x7f06020e;

		public static final int yq_ad_lofter_black_alpha50_common = 0x7f06020f;

		public static final int yq_ad_lofter_black_alpha5_common = 0x7f060210;

		public static final int yq_ad_lofter_black_alpha60_common = 0x7f060211;

		public static final int yq_ad_lofter_black_alpha80_common = 0x7f060212;

		public static final int yq_ad_lofter_card_background = 0x7f060213;

		public static final int yq_ad_lofter_green = 0x7f060214;

		public static final int yq_ad_lofter_modal_background = 0x7f060215;

		public static final int yq_ad_lofter_modal_background_dark = 0x7f060216;

		public static final int yq_ad_lofter_orange = 0x7f060217;

		public static final int yq_ad_lofter_plink = 0x7f060218;

		public static final int yq_ad_lofter_red = 0x7f060219;

		public static final int yq_ad_lofter_red_tint = 0x7f06021a;

		public static final int yq_ad_lofter_separator_line = 0x7f06021b;

		public static final int yq_ad_lofter_text_darkgreen = 0x7f06021c;

		public static final int yq_ad_lofter_text_primary = 0x7f06021d;

		public static final int yq_ad_lofter_text_quarternary = 0x7f06021e;

		public static final int yq_ad_lofter_text_secondary = 0x7f06021f;

		public static final int yq_ad_lofter_text_tertiary = 0x7f060220;

		public static final int yq_ad_lofter_white_alpha05_common = 0x7f060221;

		public static final int yq_ad_lofter_white_alpha100_common = 0x7f060222;

		public static final int yq_ad_lofter_white_alpha10_common = 0x7f060223;

		public static final int yq_ad_lofter_white_alpha20_common = 0x7f060224;

		public static final int yq_ad_lofter_white_alpha30_common = 0x7f060225;

		public static final int yq_ad_lofter_white_alpha40_common = 0x7f060226;

		public static final int yq_ad_lofter_white_alpha50_common = 0x7f060227;

		public static final int yq_ad_lofter_white_alpha60_common = 0x7f060228;

		public static final int yq_ad_lofter_white_alpha70_common = 0x7f060229;

		public static final int yq_ad_lofter_white_alpha80_common = 0x7f06022a;

		public static final int yq_ad_lofter_white_alpha90_common = 0x7f06022b;

		public static final int yq_ad_review_view_background_color = 0x7f06022c;

		public static final int yq_ad_reward_sign_in_ad_view_bg_color = 0x7f06022d;

		public static final int yq_ad_text_primary = 0x7f06022e;

		public static final int yq_ad_text_primary_dark = 0x7f06022f;

		public static final int yq_ad_text_tertiary = 0x7f060230;

		public static final int yq_ad_text_tertiary_dark = 0x7f060231;

		public static final int yq_ad_transparent = 0x7f060232;

		public static final int yq_ad_view_background_color = 0x7f060233;

		public static final int yq_ad_white = 0x7f060234;

		public static final int yq_ad_ycy_pink = 0x7f060235;

		public static final int yq_ad_ycy_text_primary_color = 0x7f060236;

		public static final int yq_ad_yellow = 0x7f060237;

		public static final int ysf_album_dropdown_count_text = 0x7f060238;

		public static final int ysf_album_dropdown_thumbnail_placeholder = 0x7f060239;

		public static final int ysf_album_dropdown_title_text = 0x7f06023a;

		public static final int ysf_album_empty_view = 0x7f06023b;

		public static final int ysf_album_popup_bg = 0x7f06023c;

		public static final int ysf_announcement_back = 0x7f06023d;

		public static final int ysf_black = 0x7f06023e;

		public static final int ysf_black_222222 = 0x7f06023f;

		public static final int ysf_black_2b2b2b = 0x7f060240;

		public static final int ysf_black_30000000 = 0x7f060241;

		public static final int ysf_black_333333 = 0x7f060242;

		public static final int ysf_black_80000000 = 0x7f060243;

		public static final int ysf_black_b3000000 = 0x7f060244;

		public static final int ysf_blue_337EFF = 0x7f060245;

		public static final int ysf_blue_4F82AE = 0x7f060246;

		public static final int ysf_blue_5092e1 = 0x7f060247;

		public static final int ysf_blue_529DF9 = 0x7f060248;

		public static final int ysf_blue_5e94e2 = 0x7f060249;

		public static final int ysf_blue_61a7ea = 0x7f06024a;

		public static final int ysf_blue_81d4fa = 0x7f06024b;

		public static final int ysf_blue_9ac0fe = 0x7f06024c;

		public static final int ysf_blue_bbd6f5 = 0x7f06024d;

		public static final int ysf_blue_cbe0ff = 0x7f06024e;

		public static final int ysf_bot_logistic_text_color_selector = 0x7f06024f;

		public static final int ysf_bot_logistic_time_color_selector = 0x7f060250;

		public static final int ysf_btn_circle_text_color = 0x7f060251;

		public static final int ysf_btn_common_text_color_selector = 0x7f060252;

		public static final int ysf_button_color_state_list = 0x7f060253;

		public static final int ysf_capture = 0x7f060254;

		public static final int ysf_check_original_radio_disable = 0x7f060255;

		public static final int ysf_color_EBEDF0 = 0x7f060256;

		public static final int ysf_edit_text_border_default = 0x7f060257;

		public static final int ysf_evaluation_dialog_select_text_selector = 0x7f060258;

		public static final int ysf_evaluator_label_color = 0x7f060259;

		public static final int ysf_evaluator_robot_label_color = 0x7f06025a;

		public static final int ysf_file_colorAccent = 0x7f06025b;

		public static final int ysf_file_colorPrimary = 0x7f06025c;

		public static final int ysf_file_colorPrimaryDark = 0x7f06025d;

		public static final int ysf_file_defaultColor = 0x7f06025e;

		public static final int ysf_file_gray = 0x7f06025f;

		public static final int ysf_file_lightgray = 0x7f060260;

		public static final int ysf_file_pick_item_text_color = 0x7f060261;

		public static final int ysf_gery_959595 = 0x7f060262;

		public static final int ysf_gery_f2f3f5 = 0x7f060263;

		public static final int ysf_green_61e19b = 0x7f060264;

		public static final int ysf_grey_555555 = 0x7f060265;

		public static final int ysf_grey_666666 = 0x7f060266;

		public static final int ysf_grey_76838F = 0x7f060267;

		public static final int ysf_grey_9976838F = 0x7f060268;

		public static final int ysf_grey_999999 = 0x7f060269;

		public static final int ysf_grey_DDDDDD = 0x7f06026a;

		public static final int ysf_grey_E1E3E6 = 0x7f06026b;

		public static final int ysf_grey_EFEFEF = 0x7f06026c;

		public static final int ysf_grey_F5F6F7 = 0x7f06026d;

		public static final int ysf_grey_F9F9F9 = 0x7f06026e;

		public static final int ysf_grey_b1b1b1 = 0x7f06026f;

		public static final int ysf_grey_b3b3b3 = 0x7f060270;

		public static final int ysf_grey_bfbfbf = 0x7f060271;

		public static final int ysf_grey_c5c4c4 = 0x7f060272;

		public static final int ysf_grey_cccccc = 0x7f060273;

		public static final int ysf_grey_d9d9d9 = 0x7f060274;

		public static final int ysf_grey_dbdbdb = 0x7f060275;

		public static final int ysf_grey_e0e0e0 = 0x7f060276;
	}
}
