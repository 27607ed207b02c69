package com.netease.a13.avg;

public final class R {
  public static final class layout {
    public static final int ksad_video_action_bar_landscape_layout = 0x7f0c04a1;

    public static final int ksad_video_action_bar_portrait_layout = 0x7f0c04a2;

    public static final int ksad_video_actionbar_app_landscape = 0x7f0c04a3;

    public static final int ksad_video_actionbar_app_portrait = 0x7f0c04a4;

    public static final int ksad_video_actionbar_h5 = 0x7f0c04a5;

    public static final int ksad_video_close_dialog = 0x7f0c04a6;

    public static final int ksad_video_close_extend_dialog = 0x7f0c04a7;

    public static final int ksad_video_play_bar_app_portrait_for_live = 0x7f0c04a8;

    public static final int ksad_video_tf_bar_app_landscape = 0x7f0c04a9;

    public static final int ksad_video_tf_bar_app_portrait_horizontal = 0x7f0c04aa;

    public static final int ksad_video_tf_bar_app_portrait_vertical = 0x7f0c04ab;

    public static final int ksad_video_tf_bar_h5_landscape = 0x7f0c04ac;

    public static final int ksad_video_tf_bar_h5_portrait_horizontal = 0x7f0c04ad;

    public static final int ksad_video_tf_bar_h5_portrait_vertical = 0x7f0c04ae;

    public static final int ksad_video_tf_view_landscape_horizontal = 0x7f0c04af;

    public static final int ksad_video_tf_view_landscape_vertical = 0x7f0c04b0;

    public static final int ksad_video_tf_view_portrait_horizontal = 0x7f0c04b1;

    public static final int ksad_video_tf_view_portrait_vertical = 0x7f0c04b2;

    public static final int ksad_video_tk_dialog_layout = 0x7f0c04b3;

    public static final int ksad_web_exit_intercept_content_layout = 0x7f0c04b4;

    public static final int ksad_yoda_web_container = 0x7f0c04b5;

    public static final int large_role_card_view_layout = 0x7f0c04b6;

    public static final int layout_bd_oauth_sdk_loading_timeout = 0x7f0c04b7;

    public static final int layout_bd_oauth_sdk_network_unavailable = 0x7f0c04b8;

    public static final int layout_bd_oauth_sdk_title_bar = 0x7f0c04b9;

    public static final int layout_bd_oauth_sdk_webview_with_title = 0x7f0c04ba;

    public static final int layout_native_self = 0x7f0c04bb;

    public static final int left_icon_text = 0x7f0c04bc;

    public static final int level_up_dialog = 0x7f0c04bd;

    public static final int like_shine_anim_dialog_layout = 0x7f0c04be;

    public static final int likes_fragment_main_layout = 0x7f0c04bf;

    public static final int limit_activities_item_layout_v2 = 0x7f0c04c0;

    public static final int live_init_progress_dialog = 0x7f0c04c1;

    public static final int login_main_activity_layout = 0x7f0c04c2;

    public static final int login_tips_dialog_layout = 0x7f0c04c3;

    public static final int lottie_gift = 0x7f0c04c4;

    public static final int lucky_bag_reward_dialog_layout = 0x7f0c04c5;

    public static final int lucky_bag_success_dialog_layout = 0x7f0c04c6;

    public static final int main = 0x7f0c04c7;

    public static final int main_message_header_layout = 0x7f0c04c8;

    public static final int make_sure_dialog_2 = 0x7f0c04c9;

    public static final int make_sure_dialog_layout = 0x7f0c04ca;

    public static final int make_sure_dialog_v2 = 0x7f0c04cb;

    public static final int make_sure_line_layout = 0x7f0c04cc;

    public static final int mall_home_header_layout = 0x7f0c04cd;

    public static final int mall_home_item_layout = 0x7f0c04ce;

    public static final int mall_order_list_item = 0x7f0c04cf;

    public static final int mall_order_list_item_sku = 0x7f0c04d0;

    public static final int mall_order_list_item_sku_goods = 0x7f0c04d1;

    public static final int map_tag_item_layout = 0x7f0c04d2;

    public static final int match_list_item_layout = 0x7f0c04d3;

    public static final int match_rank_header_layout = 0x7f0c04d4;

    public static final int match_rank_list_fragment = 0x7f0c04d5;

    public static final int material_add_pics_dynamic_layout = 0x7f0c04d6;

    public static final int material_all_tab_layout = 0x7f0c04d7;

    public static final int material_buy_result_dialog_layout = 0x7f0c04d8;

    public static final int material_chip_input_combo = 0x7f0c04d9;

    public static final int material_clock_display = 0x7f0c04da;

    public static final int material_clock_display_divider = 0x7f0c04db;

    public static final int material_clock_period_toggle = 0x7f0c04dc;

    public static final int material_clock_period_toggle_land = 0x7f0c04dd;

    public static final int material_clockface_textview = 0x7f0c04de;

    public static final int material_clockface_view = 0x7f0c04df;

    public static final int material_fragment_my_content_ayout = 0x7f0c04e0;

    public static final int material_indicator_item_layout = 0x7f0c04e1;

    public static final int material_radial_view_group = 0x7f0c04e2;

    public static final int material_refresh_header = 0x7f0c04e3;

    public static final int material_textinput_timepicker = 0x7f0c04e4;

    public static final int material_theme_item_layout = 0x7f0c04e5;

    public static final int material_time_chip = 0x7f0c04e6;

    public static final int material_time_input = 0x7f0c04e7;

    public static final int material_timepicker = 0x7f0c04e8;

    public static final int material_timepicker_dialog = 0x7f0c04e9;

    public static final int material_timepicker_textinput_display = 0x7f0c04ea;

    public static final int message_fan_list_item = 0x7f0c04eb;

    public static final int message_like_list_item = 0x7f0c04ec;

    public static final int message_match_message_header_layout = 0x7f0c04ed;

    public static final int message_reply_list_item = 0x7f0c04ee;

    public static final int middle_role_card_view_layout = 0x7f0c04ef;

    public static final int mine_badge_layout = 0x7f0c04f0;

    public static final int mine_bag_item = 0x7f0c04f1;

    public static final int mine_bag_open_layout = 0x7f0c04f2;

    public static final int mine_bag_open_layout_new = 0x7f0c04f3;

    public static final int mine_config_item = 0x7f0c04f4;

    public static final int mobads_cutom_notification_layout = 0x7f0c04f5;

    public static final int modify_watermask_fragment_layout = 0x7f0c04f6;

    public static final int more_collection_list_item = 0x7f0c04f7;

    public static final int more_info_item_layout = 0x7f0c04f8;

    public static final int mp_dfg_preview_audio = 0x7f0c04f9;

    public static final int mp_fragment_loading = 0x7f0c04fa;

    public static final int mp_fragment_media_picker = 0x7f0c04fb;

    public static final int mp_fragment_play_video = 0x7f0c04fc;

    public static final int mp_fragment_preview_image = 0x7f0c04fd;

    public static final int mp_layout_frame = 0x7f0c04fe;

    public static final int mp_layout_toolbar = 0x7f0c04ff;

    public static final int mp_rv_bucket_item = 0x7f0c0500;

    public static final int mp_rv_media_item = 0x7f0c0501;

    public static final int mp_rv_preview_item = 0x7f0c0502;

    public static final int ms_activity_meishu_alert_dialog = 0x7f0c0503;

    public static final int ms_activity_meishu_detail = 0x7f0c0504;

    public static final int ms_activity_meishu_download_detail = 0x7f0c0505;

    public static final int ms_activity_meishu_reward_h5 = 0x7f0c0506;

    public static final int ms_activity_meishu_reward_landscape_video = 0x7f0c0507;

    public static final int ms_activity_meishu_reward_portrait_video = 0x7f0c0508;

    public static final int ms_activity_meishu_webview = 0x7f0c0509;

    public static final int ms_activity_sdk_interstitial = 0x7f0c050a;

    public static final int ms_ad_tag_view_banner_right = 0x7f0c050b;

    public static final int ms_ad_tag_view_left = 0x7f0c050c;

    public static final int ms_ad_tag_view_right = 0x7f0c050d;

    public static final int ms_banner_ad_layout = 0x7f0c050e;

    public static final int ms_dialog = 0x7f0c050f;

    public static final int ms_dialog_meishu_download = 0x7f0c0510;

    public static final int ms_dialog_meishu_download_landscape = 0x7f0c0511;

    public static final int ms_download_info_layer = 0x7f0c0512;

    public static final int ms_draw_ad_layout = 0x7f0c0513;

    public static final int ms_full_screen_video_player_layout = 0x7f0c0514;

    public static final int ms_gdt_paster_layout = 0x7f0c0515;

    public static final int ms_item_list = 0x7f0c0516;

    public static final int ms_item_pre_render_large_image = 0x7f0c0517;

    public static final int ms_item_pre_render_large_image_top = 0x7f0c0518;

    public static final int ms_item_pre_render_large_image_top_v2 = 0x7f0c0519;

    public static final int ms_item_pre_render_large_image_top_v2_601 = 0x7f0c051a;

    public static final int ms_item_pre_render_large_image_v2 = 0x7f0c051b;

    public static final int ms_item_pre_render_smallimage = 0x7f0c051c;

    public static final int ms_item_pre_render_smallimage_left = 0x7f0c051d;

    public static final int ms_item_pre_render_smallimage_left_v2 = 0x7f0c051e;

    public static final int ms_item_pre_render_smallimage_v2 = 0x7f0c051f;

    public static final int ms_item_pre_render_three_img = 0x7f0c0520;

    public static final int ms_item_pre_render_three_img_v2 = 0x7f0c0521;

    public static final int ms_layout_hw_paster = 0x7f0c0522;

    public static final int ms_layout_native_splash = 0x7f0c0523;

    public static final int ms_layout_native_splash_1 = 0x7f0c0524;

    public static final int ms_layout_native_splash_2 = 0x7f0c0525;

    public static final int ms_layout_sdk_interstitial_1 = 0x7f0c0526;

    public static final int ms_layout_sdk_interstitial_2 = 0x7f0c0527;

    public static final int ms_normal_video_player_layout = 0x7f0c0528;

    public static final int ms_normal_video_player_layout2 = 0x7f0c0529;

    public static final int ms_notification_item = 0x7f0c052a;

    public static final int ms_oppo_media_view = 0x7f0c052b;

    public static final int ms_splash_ad_layout = 0x7f0c052c;

    public static final int mtrl_alert_dialog = 0x7f0c052d;

    public static final int mtrl_alert_dialog_actions = 0x7f0c052e;

    public static final int mtrl_alert_dialog_title = 0x7f0c052f;

    public static final int mtrl_alert_select_dialog_item = 0x7f0c0530;

    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c0531;

    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c0532;

    public static final int mtrl_calendar_day = 0x7f0c0533;

    public static final int mtrl_calendar_day_of_week = 0x7f0c0534;

    public static final int mtrl_calendar_days_of_week = 0x7f0c0535;

    public static final int mtrl_calendar_horizontal = 0x7f0c0536;

    public static final int mtrl_calendar_month = 0x7f0c0537;

    public static final int mtrl_calendar_month_labeled = 0x7f0c0538;

    public static final int mtrl_calendar_month_navigation = 0x7f0c0539;

    public static final int mtrl_calendar_months = 0x7f0c053a;

    public static final int mtrl_calendar_vertical = 0x7f0c053b;

    public static final int mtrl_calendar_year = 0x7f0c053c;

    public static final int mtrl_layout_snackbar = 0x7f0c053d;

    public static final int mtrl_layout_snackbar_include = 0x7f0c053e;

    public static final int mtrl_navigation_rail_item = 0x7f0c053f;

    public static final int mtrl_picker_actions = 0x7f0c0540;

    public static final int mtrl_picker_dialog = 0x7f0c0541;

    public static final int mtrl_picker_fullscreen = 0x7f0c0542;

    public static final int mtrl_picker_header_dialog = 0x7f0c0543;

    public static final int mtrl_picker_header_fullscreen = 0x7f0c0544;

    public static final int mtrl_picker_header_selection_text = 0x7f0c0545;

    public static final int mtrl_picker_header_title_text = 0x7f0c0546;

    public static final int mtrl_picker_header_toggle = 0x7f0c0547;

    public static final int mtrl_picker_text_input_date = 0x7f0c0548;

    public static final int mtrl_picker_text_input_date_range = 0x7f0c0549;

    public static final int my_ai_role_item_layout = 0x7f0c054a;

    public static final int my_ai_role_item_layout_v2 = 0x7f0c054b;

    public static final int my_bi_fragment = 0x7f0c054c;

    public static final int my_card_list_item_layout = 0x7f0c054d;

    public static final int my_common_collection_item_layout = 0x7f0c054e;

    public static final int my_credit_fragment = 0x7f0c054f;

    public static final int my_fudai_detail_item_3 = 0x7f0c0550;

    public static final int my_progress_dialog_layout = 0x7f0c0551;

    public static final int my_star_layout = 0x7f0c0552;

    public static final int my_staredge_list_item_layout = 0x7f0c0553;

    public static final int my_total_card_bottom_pop = 0x7f0c0554;

    public static final int my_total_card_fragment_layout = 0x7f0c0555;

    public static final int my_total_card_item_layout = 0x7f0c0556;

    public static final int my_wallet_fragment = 0x7f0c0557;

    public static final int native_game_charge_dialog_hor_layout = 0x7f0c0558;

    public static final int native_game_charge_dialog_layout = 0x7f0c0559;

    public static final int native_game_charge_video_ad_dialog_hor_layout = 0x7f0c055a;

    public static final int native_game_charge_video_ad_dialog_layout = 0x7f0c055b;

    public static final int new_activity_dialog_layout = 0x7f0c055c;

    public static final int new_avatart_list_item = 0x7f0c055d;

    public static final int new_badge_item_layout = 0x7f0c055e;

    public static final int new_badge_list_footer = 0x7f0c055f;

    public static final int new_badge_list_fragment_layout = 0x7f0c0560;

    public static final int new_comment_card_item = 0x7f0c0561;

    public static final int new_common_empty_layout = 0x7f0c0562;

    public static final int new_common_loading_layout = 0x7f0c0563;

    public static final int new_data_update_toast_layout = 0x7f0c0564;

    public static final int new_rank_filter_tag_layout_item = 0x7f0c0565;

    public static final int new_rank_oneclass_title_layout_item = 0x7f0c0566;

    public static final int new_rank_sub_list_fragment = 0x7f0c0567;

    public static final int new_sdk_commom_loading_dialog_layout = 0x7f0c0568;

    public static final int new_twoclass_rank_header_layout = 0x7f0c0569;

    public static final int new_user_gift_package_dialog = 0x7f0c056a;

    public static final int new_user_reward_dialog_layout = 0x7f0c056b;

    public static final int new_user_withdraw_dialog_layout = 0x7f0c056c;

    public static final int news_message_item = 0x7f0c056d;

    public static final int nice_refresh_header = 0x7f0c056e;

    public static final int no_bag_dialog = 0x7f0c056f;

    public static final int noah_activity_ad_test_external = 0x7f0c0570;

    public static final int noah_activity_hc_debug_v2 = 0x7f0c0571;

    public static final int noah_activity_mediation = 0x7f0c0572;

    public static final int noah_activity_noah_debug_v2 = 0x7f0c0573;

    public static final int noah_activity_noah_setting = 0x7f0c0574;

    public static final int noah_activity_tab_debug = 0x7f0c0575;

    public static final int noah_adapter_log = 0x7f0c0576;

    public static final int noah_adapter_mediation = 0x7f0c0577;

    public static final int noah_adn_browser_layout = 0x7f0c0578;

    public static final int noah_adn_dialog_download = 0x7f0c0579;

    public static final int noah_adn_dialog_download_horizontal = 0x7f0c057a;

    public static final int noah_adn_dialog_rewardvideo_close = 0x7f0c057b;

    public static final int noah_adn_dl_task_item = 0x7f0c057c;

    public static final int noah_adn_feed_video_layout = 0x7f0c057d;

    public static final int noah_adn_hc_dialog_wifi_remind = 0x7f0c057e;

    public static final int noah_adn_interstitial_banner = 0x7f0c057f;

    public static final int noah_adn_loading_layout = 0x7f0c0580;

    public static final int noah_adn_progress_layout = 0x7f0c0581;

    public static final int noah_adn_reward_advance_web_layout = 0x7f0c0582;

    public static final int noah_adn_reward_component_13 = 0x7f0c0583;

    public static final int noah_adn_reward_component_15 = 0x7f0c0584;

    public static final int noah_adn_reward_component_17 = 0x7f0c0585;

    public static final int noah_adn_reward_component_18 = 0x7f0c0586;

    public static final int noah_adn_reward_component_19 = 0x7f0c0587;

    public static final int noah_adn_reward_component_20 = 0x7f0c0588;

    public static final int noah_adn_rewardvideo_banner = 0x7f0c0589;

    public static final int noah_adn_rewardvideo_banner_v1 = 0x7f0c058a;

    public static final int noah_adn_rewardvideo_banner_v2 = 0x7f0c058b;

    public static final int noah_adn_rewardvideo_banner_v3 = 0x7f0c058c;

    public static final int noah_adn_rewardvideo_doublespeed_view = 0x7f0c058d;

    public static final int noah_adn_rewardvideo_end_horizontal = 0x7f0c058e;

    public static final int noah_adn_rewardvideo_end_portrait = 0x7f0c058f;

    public static final int noah_adn_rewardvideo_end_v2 = 0x7f0c0590;

    public static final int noah_adn_rewardvideo_hc_querying = 0x7f0c0591;

    public static final int noah_adn_rewardvideo_layout = 0x7f0c0592;

    public static final int noah_adn_rewardvideo_layout_v1 = 0x7f0c0593;

    public static final int noah_adn_rewardvideo_layout_v1002 = 0x7f0c0594;

    public static final int noah_adn_rewardvideo_layout_v16 = 0x7f0c0595;

    public static final int noah_adn_rewardvideo_layout_v2 = 0x7f0c0596;

    public static final int noah_adn_rewardvideo_layout_v3 = 0x7f0c0597;

    public static final int noah_adn_rewardvideo_layout_v4 = 0x7f0c0598;

    public static final int noah_adn_rewardvideo_layout_v5 = 0x7f0c0599;

    public static final int noah_adn_rewardvideo_logo = 0x7f0c059a;

    public static final int noah_adn_rewardvideo_quizcard = 0x7f0c059b;

    public static final int noah_adn_rewardvideo_quizcard_tips = 0x7f0c059c;

    public static final int noah_adn_rewardvideo_topbar = 0x7f0c059d;

    public static final int noah_adn_splash_multiple_btn_layout = 0x7f0c059e;

    public static final int noah_adn_splash_slide_lp_layout = 0x7f0c059f;

    public static final int noah_adn_splash_slide_unlock_horizontal_layout = 0x7f0c05a0;

    public static final int noah_adn_splash_slide_unlock_layout = 0x7f0c05a1;

    public static final int noah_adn_splash_slide_unlock_vertical_layout = 0x7f0c05a2;

    public static final int noah_adn_splash_slide_unlock_vertical_two_arrow_layout = 0x7f0c05a3;

    public static final int noah_adn_splash_slide_web_layout = 0x7f0c05a4;

    public static final int noah_adn_splash_slide_with_btn_unlock_layout = 0x7f0c05a5;

    public static final int noah_adn_view_hc_live_interact = 0x7f0c05a6;

    public static final int noah_adn_view_style_dialog = 0x7f0c05a7;

    public static final int noah_banner_voucher = 0x7f0c05a8;

    public static final int noah_common_params = 0x7f0c05a9;

    public static final int noah_component_100 = 0x7f0c05aa;

    public static final int noah_component_101 = 0x7f0c05ab;

    public static final int noah_component_102 = 0x7f0c05ac;

    public static final int noah_component_104 = 0x7f0c05ad;

    public static final int noah_component_2 = 0x7f0c05ae;

    public static final int noah_component_20 = 0x7f0c05af;

    public static final int noah_component_21 = 0x7f0c05b0;

    public static final int noah_component_30 = 0x7f0c05b1;

    public static final int noah_component_7 = 0x7f0c05b2;

    public static final int mini_activity_main = 0x7f0c08f6;

    public static final int mini_custom_text_toast = 0x7f0c08f7;

    public static final int mini_express_year_month_picker = 0x7f0c08f8;

    public static final int mini_guide_layout_new = 0x7f0c08f9;

    public static final int mini_key_input_popup = 0x7f0c08fa;

    public static final int mini_layout = 0x7f0c08fb;

    public static final int mini_safty_code_info_layout = 0x7f0c08fc;

    public static final int mini_ui_block = 0x7f0c08fd;

    public static final int mini_ui_button = 0x7f0c08fe;

    public static final int mini_ui_checkbox = 0x7f0c08ff;

    public static final int mini_ui_combobox = 0x7f0c0900;

    public static final int mini_ui_component = 0x7f0c0901;

    public static final int mini_ui_custom_toast = 0x7f0c0902;

    public static final int mini_ui_icon = 0x7f0c0903;

    public static final int mini_ui_image = 0x7f0c0904;

    public static final int mini_ui_label = 0x7f0c0905;

    public static final int mini_ui_lable_input = 0x7f0c0906;

    public static final int mini_ui_line = 0x7f0c0907;

    public static final int mini_ui_link = 0x7f0c0908;

    public static final int mini_ui_page_add_card = 0x7f0c0909;

    public static final int mini_ui_page_card_msg = 0x7f0c090a;

    public static final int mini_ui_password = 0x7f0c090b;

    public static final int mini_ui_radio = 0x7f0c090c;

    public static final int mini_ui_richtext = 0x7f0c090d;

    public static final int mini_ui_scroll = 0x7f0c090e;

    public static final int mini_ui_select_button = 0x7f0c090f;

    public static final int mini_ui_select_button_item = 0x7f0c0910;

    public static final int mini_ui_simple_password = 0x7f0c0911;

    public static final int mini_ui_span = 0x7f0c0912;

    public static final int mini_ui_textarea = 0x7f0c0913;

    public static final int mini_ui_webview = 0x7f0c0914;

    public static final int mini_web_view = 0x7f0c0915;

    public static final int mini_widget_label = 0x7f0c0916;

    public static final int mini_widget_label_input = 0x7f0c0917;

    public static final int mini_year_month_picker = 0x7f0c0918;

    public static final int msp_dialog_progress = 0x7f0c0919;

    public static final int netease_mpay__abc_action_bar_decor = 0x7f0c091a;

    public static final int netease_mpay__abc_action_bar_decor_include = 0x7f0c091b;

    public static final int netease_mpay__abc_action_bar_decor_overlay = 0x7f0c091c;

    public static final int netease_mpay__abc_action_bar_home = 0x7f0c091d;

    public static final int netease_mpay__abc_action_bar_tab = 0x7f0c091e;

    public static final int netease_mpay__abc_action_bar_tabbar = 0x7f0c091f;

    public static final int netease_mpay__abc_action_bar_title_item = 0x7f0c0920;

    public static final int netease_mpay__abc_action_bar_view_list_nav_layout = 0x7f0c0921;

    public static final int netease_mpay__abc_action_menu_item_layout = 0x7f0c0922;

    public static final int netease_mpay__abc_action_menu_layout = 0x7f0c0923;

    public static final int netease_mpay__abc_action_mode_bar = 0x7f0c0924;

    public static final int netease_mpay__abc_action_mode_close_item = 0x7f0c0925;

    public static final int netease_mpay__abc_activity_chooser_view = 0x7f0c0926;

    public static final int netease_mpay__abc_activity_chooser_view_include = 0x7f0c0927;

    public static final int netease_mpay__abc_activity_chooser_view_list_item = 0x7f0c0928;

    public static final int netease_mpay__abc_expanded_menu_layout = 0x7f0c0929;

    public static final int netease_mpay__abc_list_menu_item_checkbox = 0x7f0c092a;

    public static final int netease_mpay__abc_list_menu_item_icon = 0x7f0c092b;

    public static final int netease_mpay__abc_list_menu_item_layout = 0x7f0c092c;

    public static final int netease_mpay__abc_list_menu_item_radio = 0x7f0c092d;

    public static final int netease_mpay__abc_popup_menu_item_layout = 0x7f0c092e;

    public static final int netease_mpay__abc_search_dropdown_item_icons_2line = 0x7f0c092f;

    public static final int netease_mpay__abc_search_view = 0x7f0c0930;

    public static final int netease_mpay__abc_simple_decor = 0x7f0c0931;

    public static final int netease_mpay__alert_dialog = 0x7f0c0932;

    public static final int netease_mpay__channel_ecard = 0x7f0c0933;

    public static final int netease_mpay__channel_epay = 0x7f0c0934;

    public static final int netease_mpay__channel_mcard = 0x7f0c0935;

    public static final int netease_mpay__channel_mcard_denomination = 0x7f0c0936;

    public static final int netease_mpay__channel_option = 0x7f0c0937;

    public static final int netease_mpay__channel_selector = 0x7f0c0938;

    public static final int netease_mpay__login_alert_dialog = 0x7f0c0939;

    public static final int netease_mpay__login_bind_urs_login = 0x7f0c093a;

    public static final int netease_mpay__login_center_tool_item = 0x7f0c093b;

    public static final int netease_mpay__login_center_tool_item_guest = 0x7f0c093c;

    public static final int netease_mpay__login_dropdown_item = 0x7f0c093d;

    public static final int netease_mpay__login_dropdown_urs_item = 0x7f0c093e;

    public static final int netease_mpay__login_game_points = 0x7f0c093f;

    public static final int netease_mpay__login_game_points_guest = 0x7f0c0940;

    public static final int netease_mpay__login_login = 0x7f0c0941;

    public static final int netease_mpay__login_login_other_channels = 0x7f0c0942;

    public static final int netease_mpay__login_management = 0x7f0c0943;

    public static final int netease_mpay__login_popup_user_list = 0x7f0c0944;

    public static final int netease_mpay__login_progress_dialog = 0x7f0c0945;

    public static final int netease_mpay__login_tool_item = 0x7f0c0946;

    public static final int netease_mpay__login_urs_login = 0x7f0c0947;

    public static final int netease_mpay__login_web_page = 0x7f0c0948;

    public static final int netease_mpay__login_welcome_back = 0x7f0c0949;

    public static final int netease_mpay__order_details = 0x7f0c094a;

    public static final int netease_mpay__pay_result = 0x7f0c094b;

    public static final int netease_mpay__progress_dialog = 0x7f0c094c;

    public static final int netease_mpay__widget_alerter_window = 0x7f0c094d;

    public static final int netease_permissionkit_sdk__dialog_ui = 0x7f0c094e;

    public static final int netease_permissionkit_sdk__toast_layout = 0x7f0c094f;
  }
}
