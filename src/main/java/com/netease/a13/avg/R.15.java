package com.netease.a13.avg;

// This file is an excerpt of a larger generated resource class. It shows the drawable
// resource identifiers from one section of that class.
public final class R {
  public static final class drawable {
    public static final int netease_mpay__login_dropdown_selectable_item_state_highlight=0x7f08124b;

    public static final int netease_mpay__login_dropdown_selectable_item_state_normal=0x7f08124c;

    public static final int netease_mpay__login_enter_icon=0x7f08124d;

    public static final int netease_mpay__login_error_edit_ic=0x7f08124e;

    public static final int netease_mpay__login_fail_reason_background=0x7f08124f;

    public static final int netease_mpay__login_forget_pw=0x7f081250;

    public static final int netease_mpay__login_guest_button_icon=0x7f081251;

    public static final int netease_mpay__login_guest_editable_icon=0x7f081252;

    public static final int netease_mpay__login_guest_editable_icon_highlight=0x7f081253;

    public static final int netease_mpay__login_guest_icon=0x7f081254;

    public static final int netease_mpay__login_guest_logo=0x7f081255;

    public static final int netease_mpay__login_logo=0x7f081256;

    public static final int netease_mpay__login_more_icon=0x7f081257;

    public static final int netease_mpay__login_progress_bar_background=0x7f081258;

    public static final int netease_mpay__login_progress_bar_progress=0x7f081259;

    public static final int netease_mpay__login_reg_netease=0x7f08125a;

    public static final int netease_mpay__login_reg_phone=0x7f08125b;

    public static final int netease_mpay__login_right_edit_ic=0x7f08125c;

    public static final int netease_mpay__login_security_icon=0x7f08125d;

    public static final int netease_mpay__login_selectable_background=0x7f08125e;

    public static final int netease_mpay__login_tool_icon_bind=0x7f08125f;

    public static final int netease_mpay__login_tool_icon_exit=0x7f081260;

    public static final int netease_mpay__login_tool_icon_forum=0x7f081261;

    public static final int netease_mpay__login_tool_icon_forum_disable=0x7f081262;

    public static final int netease_mpay__login_tool_icon_invites=0x7f081263;

    public static final int netease_mpay__login_tool_icon_points=0x7f081264;

    public static final int netease_mpay__login_urs_avatar=0x7f081265;

    public static final int netease_mpay__login_urs_button_icon=0x7f081266;

    public static final int netease_mpay__login_urs_editable_icon=0x7f081267;

    public static final int netease_mpay__login_urs_editable_icon_gray=0x7f081268;

    public static final int netease_mpay__login_urs_editable_icon_highlight=0x7f081269;

    public static final int netease_mpay__login_urs_icon=0x7f08126a;

    public static final int netease_mpay__login_urs_regist_separator=0x7f08126b;

    public static final int netease_mpay__login_weibo_button_icon=0x7f08126c;

    public static final int netease_mpay__login_weibo_editable_icon=0x7f08126d;

    public static final int netease_mpay__login_weibo_editable_icon_highlight=0x7f08126e;

    public static final int netease_mpay__login_weibo_icon=0x7f08126f;

    public static final int netease_mpay__login_weibo_logo=0x7f081270;

    public static final int netease_mpay__manage_listview_background=0x7f081271;

    public static final int netease_mpay__menu_back=0x7f081311;

    public static final int netease_mpay__menu_more_overflow=0x7f081312;

    public static final int netease_mpay__order_info_background=0x7f081272;

    public static final int netease_mpay__pull_down_icon=0x7f081273;

    public static final int netease_mpay__selector_option_full_sides_button=0x7f081274;

    public static final int netease_mpay__selector_option_full_sides_button_disabled=0x7f081275;

    public static final int netease_mpay__selector_option_full_sides_button_state_highlight=0x7f081276;

    public static final int netease_mpay__selector_option_full_sides_button_state_normal=0x7f081277;

    public static final int netease_mpay__selector_option_hide_left_side_button=0x7f081278;

    public static final int netease_mpay__selector_option_hide_left_side_button_disabled=0x7f081279;

    public static final int netease_mpay__selector_option_hide_left_side_button_state_highlight=0x7f08127a;

    public static final int netease_mpay__selector_option_hide_left_side_button_state_normal=0x7f08127b;

    public static final int netease_mpay__selector_option_hide_top_left_side_button=0x7f08127c;

    public static final int netease_mpay__selector_option_hide_top_left_side_button_disabled=0x7f08127d;

    public static final int netease_mpay__selector_option_hide_top_left_side_button_state_highlight=0x7f08127e;

    public static final int netease_mpay__selector_option_hide_top_left_side_button_state_normal=0x7f08127f;

    public static final int netease_mpay__selector_option_hide_top_side_button=0x7f081280;

    public static final int netease_mpay__selector_option_hide_top_side_button_disabled=0x7f081281;

    public static final int netease_mpay__selector_option_hide_top_side_button_state_highlight=0x7f081282;

    public static final int netease_mpay__selector_option_hide_top_side_button_state_normal=0x7f081283;

    public static final int netease_mpay__user_center_menu_rule=0x7f081313;

    public static final int netease_permissionkit_sdk__dialog_ui_left_btn=0x7f081314;

    public static final int netease_permissionkit_sdk__dialog_ui_right_btn=0x7f081315;

    public static final int netease_permissionkit_sdk__permission_btn_01_normal=0x7f081316;

    public static final int netease_permissionkit_sdk__permission_btn_01_pressed=0x7f081317;

    public static final int netease_permissionkit_sdk__permission_btn_02_normal=0x7f081318;

    public static final int netease_permissionkit_sdk__permission_btn_02_pressed=0x7f081319;

    public static final int netease_permissionkit_sdk__permission_line=0x7f08131a;

    public static final int netease_permissionkit_sdk__permission_popup_bg=0x7f08131c;

    public static final int netease_permissionkit_sdk__toast_background=0x7f08131b;

    public static final int new_badge_bg=0x7f080a90;

    public static final int new_badge_frame=0x7f080a91;

    public static final int new_common_loading_bg=0x7f080a92;

    public static final int new_empty_img=0x7f080a93;

    public static final int new_fans_rank_11=0x7f080a94;

    public static final int new_fans_rank_12=0x7f080a95;

    public static final int new_fans_rank_13=0x7f080a96;

    public static final int new_fans_rank_14=0x7f080a97;

    public static final int new_home_search_icon=0x7f080a98;

    public static final int new_loading_img=0x7f080a99;

    public static final int new_phone_bind_icon=0x7f080a9a;

    public static final int new_rank_filter_tags_bg=0x7f080a9b;

    public static final int new_setting=0x7f080a9c;

    public static final int new_user_center_coin=0x7f080a9d;

    public static final int new_user_center_coin_1=0x7f080a9e;

    public static final int new_user_center_credit=0x7f080a9f;

    public static final int new_user_center_star=0x7f080aa0;

    public static final int new_welfare_enter=0x7f080aa1;

    public static final int new_welfare_enter2=0x7f080aa2;

    public static final int news_bg_=0x7f080aa3;

    public static final int news_ic_activity=0x7f080aa4;

    public static final int news_ic_like=0x7f080aa5;

    public static final int news_ic_reply=0x7f080aa6;

    public static final int no_collect_icon=0x7f080aa7;

    public static final int no_game_history_icon=0x7f080aa8;

    public static final int no_net_bt_bg=0x7f080aa9;

    public static final int noah_ad_loading=0x7f080aaa;

    public static final int noah_ad_swipe_hand=0x7f080aab;

    public static final int noah_ad_swipe_trace_line=0x7f080aac;

    public static final int noah_adn_inact_browser_back=0x7f080aad;

    public static final int noah_adn_inact_browser_close=0x7f080aae;

    public static final int noah_adn_player_start=0x7f080aaf;

    public static final int noah_adn_reward_banner_bg=0x7f080ab0;

    public static final int noah_adn_reward_cta_tip_bg=0x7f080ab1;

    public static final int noah_adn_reward_cta_tip_v2_bg=0x7f080ab2;

    public static final int noah_adn_shape_bg_hc_dialog_withcornor=0x7f080ab3;

    public static final int noah_adn_shape_bg_hc_tip=0x7f080ab4;

    public static final int noah_adn_sound_close=0x7f080ab5;

    public static final int noah_adn_sound_open=0x7f080ab6;

    public static final int noah_adq_close=0x7f080ab7;

    public static final int noah_banner_live_shape_bg=0x7f080ab8;

    public static final int noah_banner_voucher_bg=0x7f080ab9;

    public static final int noah_bg_rewardvideo_dialog_btn=0x7f080aba;

    public static final int noah_bottom_banner_close=0x7f080abb;

    public static final int noah_carouse_ic_left_arrow=0x7f080abc;

    public static final int noah_click_tips_v2_bg=0x7f080abd;

    public static final int noah_click_tips_v2_hand=0x7f080abe;

    public static final int noah_click_tips_v2_reward_bg=0x7f080abf;

    public static final int noah_component_101_content=0x7f080ac0;

    public static final int noah_component_101_hand=0x7f080ac1;

    public static final int noah_component_101_triangle=0x7f080ac2;

    public static final int noah_component_102_arrow=0x7f080ac3;

    public static final int noah_component_102_bg=0x7f080ac4;

    public static final int noah_component_102_bg_babanongchang=0x7f080ac5;

    public static final int noah_component_102_bg_fulizhu=0x7f080ac6;

    public static final int noah_component_102_progressbar=0x7f080ac7;

    public static final int noah_component_104_back=0x7f080ac8;

    public static final int noah_component_104_bottom_bar_bg=0x7f080ac9;

    public static final int noah_component_104_close=0x7f080aca;

    public static final int noah_component_104_countdown_bg=0x7f080acb;

    public static final int noah_component_104_detail_bg=0x7f080acc;

    public static final int noah_component_104_mute=0x7f080acd;

    public static final int noah_component_104_sound=0x7f080ace;

    public static final int noah_component_104_sound_stat=0x7f080acf;

    public static final int noah_component_104_top_bar_bg=0x7f080ad0;

    public static final int noah_component_202_bottom_bg=0x7f080ad1;

    public static final int noah_component_30_bg=0x7f080ad2;

    public static final int noah_component_30_cta_bg=0x7f080ad3;

    public static final int noah_component_30_info_bg=0x7f080ad4;

    public static final int noah_component_30_task_finish=0x7f080ad5;

    public static final int noah_component_app_default_icon=0x7f080ad6;

    public static final int noah_component_bg=0x7f080ad7;

    public static final int noah_component_progressbar_bg_blue=0x7f080ad8;

    public static final int noah_config_forward_arrow=0x7f080ad9;

    public static final int noah_default_card_background=0x7f080ada;

    public static final int noah_dg_shape_search=0x7f080adb;

    public static final int noah_dots_bg=0x7f080adc;

    public static final int noah_download_progressbar_bg_blue=0x7f080add;

    public static final int noah_hc_adn_logo=0x7f080ade;

    public static final int noah_hc_banner_bg=0x7f080adf;

    public static final int noah_hc_btn_close=0x7f080ae0;

    public static final int noah_hc_dialog_button_confirm_red=0x7f080ae1;

    public static final int noah_hc_download_dialog_bg=0x7f080ae2;

    public static final int noah_hc_download_progressbar_bg_blue=0x7f080ae3;

    public static final int noah_hc_download_progressbar_bg_red=0x7f080ae4;

    public static final int noah_hc_falling_rain_bg=0x7f080ae5;

    public static final int noah_hc_fellow_shape_bg=0x7f080ae6;

    public static final int noah_hc_red_bag_icon=0x7f080ae7;

    public static final int noah_hc_red_rain_bn_close=0x7f080ae8;

    public static final int noah_hc_red_rain_text=0x7f080ae9;

    public static final int noah_hc_reward_endcard_bg=0x7f080aea;

    public static final int noah_hc_reward_landing_click_tips_bg=0x7f080aeb;

    public static final int noah_hc_reward_tips_bg=0x7f080aec;

    public static final int noah_hc_reward_transparent_bg=0x7f080aed;

    public static final int noah_hc_reward_web_mask=0x7f080aee;

    public static final int noah_hc_reward_web_tips=0x7f080aef;

    public static final int noah_hc_rewardvideo_gift=0x7f080af0;

    public static final int noah_hc_rewardvideo_gift_bg=0x7f080af1;

    public static final int noah_hc_rewardvideo_speed_circle=0x7f080af2;

    public static final int noah_hc_rewardvideo_speed_hand=0x7f080af3;

    public static final int noah_hc_rewardvideo_speed_play=0x7f080af4;

    public static final int noah_hc_rewardvideo_speed_tips=0x7f080af5;

    public static final int noah_hc_shake_bg=0x7f080af6;

    public static final int noah_hc_shape_bg_tip=0x7f080af7;

    public static final int noah_hc_slide_bg=0x7f080af8;

    public static final int noah_hc_splash_info_layout_bg=0x7f080af9;

    public static final int noah_hc_splash_jump_tag=0x7f080afa;

    public static final int noah_hc_splash_logo=0x7f080afb;

    public static final int noah_hc_splash_multiple_btn_jump_bg=0x7f080afc;

    public static final int noah_hc_splash_multiple_btn_layout_bg=0x7f080afd;

    public static final int noah_hc_splash_multiple_btn_left_line_bg=0x7f080afe;

    public static final int noah_hc_splash_multiple_btn_right_line_bg=0x7f080aff;

    public static final int noah_hc_splash_shake_layout_bg=0x7f080b00;

    public static final int noah_hc_voucher_bg=0x7f080b01;

    public static final int noah_hc_voucher_content_bg=0x7f080b02;

    public static final int noah_hc_voucher_small_bg=0x7f080b03;

    public static final int noah_hclive_interact_bg=0x7f080b04;

    public static final int noah_hclive_interact_tips_bg=0x7f080b05;

    public static final int noah_hor_progressbar_bg=0x7f080b06;

    public static final int noah_hor_progressbar_bg_new=0x7f080b07;

    public static final int noah_horizontal_slide_bg=0x7f080b08;

    public static final int noah_hs_ad_logo=0x7f080b09;

    public static final int noah_ic_dl_status_downloading_day=0x7f080b0a;

    public static final int noah_ic_dl_status_downloading_night=0x7f080b0b;

    public static final int noah_ic_dl_status_pause_day=0x7f080b0c;

    public static final int noah_ic_dl_status_pause_night=0x7f080b0d;

    public static final int noah_ic_dl_task_item_close=0x7f080b0e;

    public static final int noah_ic_dl_task_item_default_icon=0x7f080b0f;

    public static final int noah_ic_upward=0x7f080b10;

    public static final int noah_icon_hc_download_default_app_logo=0x7f080b11;

    public static final int noah_icon_wifi_remind_dialog_close=0x7f080b12;

    public static final int noah_inact_browser_share=0x7f080b13;

    public static final int noah_intersitital_progressbar_bg_new=0x7f080b14;

    public static final int noah_interstitial_blue_btn_bg=0x7f080b15;

    public static final int noah_interstitial_blur_default=0x7f080b16;

    public static final int noah_interstitial_bottom_corner_bg=0x7f080b17;

    public static final int noah_interstitial_btn_bg=0x7f080b18;

    public static final int noah_interstitial_btn_blue_bg=0x7f080b19;

    public static final int noah_interstitial_card_background=0x7f080b1a;

    public static final int noah_interstitial_gift_bg=0x7f080b1b;

    public static final int noah_interstitial_half_black_bg=0x7f080b1c;

    public static final int noah_interstitial_half_text_bg=0x7f080b1d;

    public static final int noah_interstitial_left_corner_bg=0x7f080b1e;

    public static final int noah_interstitial_mask_title_bg=0x7f080b1f;

    public static final int noah_interstitial_right_corner_bg=0x7f080b20;

    public static final int noah_interstitial_tape=0x7f080b21;

    public static final int noah_interstitial_top_corner_bg=0x7f080b22;

    public static final int noah_jad_logo_normal=0x7f080b23;

    public static final int noah_jd_logo=0x7f080b24;

    public static final int noah_landing_click_tips=0x7f080b25;

    public static final int noah_live_playing=0x7f080b26;

    public static final int noah_loading_progressbar_anim=0x7f080b27;

    public static final int noah_loading_progressbar_anim_shape=0x7f080b28;

    public static final int noah_multi_slide_arrow=0x7f080b29;

    public static final int noah_native_card_background=0x7f080b2a;

    public static final int noah_native_dislike_bg=0x7f080b2b;

    public static final int noah_native_reward_coin=0x7f080b2c;

    public static final int noah_oppo_logo=0x7f080b2d;

    public static final int noah_pangolin_logo=0x7f080b2e;

    public static final int noah_query_reward_shape_bg=0x7f080b2f;

    public static final int noah_render_style_18_app_info_shape_bg=0x7f080b30;

    public static final int noah_render_style_18_bg=0x7f080b31;

    public static final int noah_render_style_18_close=0x7f080b32;

    public static final int noah_render_style_18_red=0x7f080b33;

    public static final int noah_render_style_18_step_1_bg=0x7f080b34;

    public static final int noah_render_style_18_step_2_bg=0x7f080b35;

    public static final int noah_render_style_18_tips=0x7f080b36;

    public static final int noah_render_style_18_tips_bg=0x7f080b37;

    public static final int noah_render_style_19_1=0x7f080b38;

    public static final int noah_render_style_19_1_bg=0x7f080b39;

    public static final int noah_render_style_19_2=0x7f080b3a;

    public static final int noah_render_style_19_2_bg=0x7f080b3b;

    public static final int noah_render_style_19_bg=0x7f080b3c;

    public static final int noah_render_style_19_cta_bg=0x7f080b3d;

    public static final int noah_render_style_19_plus=0x7f080b3e;

    public static final int noah_reward_ad_logo_bg=0x7f080b3f;

    public static final int noah_reward_banner_download_progressbar_bg=0x7f080b40;

    public static final int noah_reward_banner_download_progressbar_bg_blue=0x7f080b41;

    public static final int noah_reward_banner_download_progressbar_bg_blue_rect=0x7f080b42;

    public static final int noah_reward_black_shape_bg=0x7f080b43;

    public static final int noah_reward_black_tip_shape=0x7f080b44;

    public static final int noah_reward_button_half_transparent=0x7f080b45;

    public static final int noah_reward_card_background=0x7f080b46;

    public static final int noah_reward_close_cancel_bg=0x7f080b47;

    public static final int noah_reward_close_cancel_v2btn_bg=0x7f080b48;

    public static final int noah_reward_close_confirm_bg=0x7f080b49;

    public static final int noah_reward_close_confirm_v2btn_bg=0x7f080b4a;

    public static final int noah_reward_close_dialog_confirm_bg=0x7f080b4b;

    public static final int noah_reward_close_v2_bg=0x7f080b4c;

    public static final int noah_reward_close_v2_cancel_bg=0x7f080b4d;

    public static final int noah_reward_cta_click_tip=0x7f080b4e;

    public static final int noah_reward_dialog_button_confirm_red=0x7f080b4f;

    public static final int noah_reward_download_progressbar_bg_red=0x7f080b50;

    public static final int noah_reward_finish_tv_bg=0x7f080b51;

    public static final int noah_reward_form_gift=0x7f080b52;

    public static final int noah_reward_red_finish=0x7f080b53;

    public static final int noah_reward_red_start=0x7f080b54;

    public static final int noah_reward_scrollbar_bg=0x7f080b55;

    public static final int noah_sdk_baidu_ad_logo=0x7f080b56;

    public static final int noah_sdk_domob_ad_logo=0x7f080b57;

    public static final int noah_sdk_kuaishou_ad_logo=0x7f080b58;

    public static final int noah_sdk_meishu_ad_logo=0x7f080b59;

    public static final int noah_sdk_mimo_ad_logo=0x7f080b5a;

    public static final int noah_sdk_ptg_ad_logo=0x7f080b5b;

    public static final int noah_sdk_toast_shape=0x7f080b5c;

    public static final int noah_sdk_youku_ad_logo=0x7f080b5d;

    public static final int noah_shape_adn_dl_card_left_dark=0x7f080b5e;

    public static final int noah_shape_adn_dl_card_left_light=0x7f080b5f;

    public static final int noah_shape_adn_dl_card_right_dark=0x7f080b60;

    public static final int noah_shape_adn_dl_card_right_light=0x7f080b61;

    public static final int noah_shape_adn_dl_close_dark=0x7f080b62;

    public static final int noah_shape_adn_dl_close_night=0x7f080b63;

    public static final int noah_shape_adn_dl_icon_bg_night=0x7f080b64;

    public static final int noah_shape_adn_dl_item_bg_dark=0x7f080b65;

    public static final int noah_shape_adn_dl_item_bg_night=0x7f080b66;

    public static final int noah_shape_adn_dl_red_point_dark=0x7f080b67;

    public static final int noah_shape_adn_dl_red_point_night=0x7f080b68;

    public static final int noah_shape_bg_hc_download_dialog=0x7f080b69;

    public static final int noah_shape_bg_hc_download_dialog_btn=0x7f080b6a;

    public static final int noah_shape_bg_hc_download_dialog_horizontal=0x7f080b6b;

    public static final int noah_shape_bg_hc_wifi_remind_dialog=0x7f080b6c;

    public static final int noah_shape_bg_logo_view=0x7f080b6d;

    public static final int noah_shape_hc_splash_skip=0x7f080b6e;

    public static final int noah_shape_reward_form_bg=0x7f080b6f;

    public static final int noah_shape_reward_form_cta_bg=0x7f080b70;

    public static final int noah_shape_reward_form_tip_bg=0x7f080b71;

    public static final int noah_shape_shake_phone=0x7f080b72;

    public static final int noah_splash_card_background=0x7f080b73;

    public static final int noah_splash_click_banner=0x7f080b74;

    public static final int noah_splash_lp_top_arrow_down=0x7f080b75;

    public static final int noah_splash_lp_top_bg=0x7f080b76;

    public static final int noah_splash_native_bg=0x7f080b77;

    public static final int noah_splash_native_star=0x7f080b78;

    public static final int noah_splash_shake_circle=0x7f080b79;

    public static final int noah_splash_shake_circle1=0x7f080b7a;

    public static final int noah_splash_slide_unlock_arrow_horizontal=0x7f080b7b;

    public static final int noah_splash_slide_unlock_arrow_vertical=0x7f080b7c;

    public static final int noah_tanx_ad_logo=0x7f080b7d;

    public static final int noah_template_1004_bg=0x7f080b7e;

    public static final int noah_template_gradient_shape_bg=0x7f080b7f;

    public static final int noah_template_gradient_top_bg=0x7f080b80;

    public static final int noah_template_live_shape_bg=0x7f080b81;

    public static final int noah_template_move_light=0x7f080b82;

    public static final int noah_template_shadow_bottom_bg=0x7f080b83;

    public static final int noah_template_three_combine_bg=0x7f080b84;

    public static final int noah_temptate_slide_eagle_bg=0x7f080b85;

    public static final int noah_tencent_ad_logo=0x7f080b86;

    public static final int noah_text_color_selector=0x7f080b87;

    public static final int noah_voucher_ad_mask=0x7f080b88;

    public static final int noah_voucher_bg=0x7f080b89;

    public static final int noah_voucher_glow_bg=0x7f080b8a;

    public static final int noah_voucher_gold_icon=0x7f080b8b;

    public static final int noah_voucher_radius_shape_bg=0x7f080b8c;

    public static final int noah_voucher_radius_shape_night_bg=0x7f080b8d;

    public static final int noah_voucher_shape_bg=0x7f080b8e;

    public static final int noah_voucher_source_shape_bg=0x7f080b8f;

    public static final int noah_voucher_v2_bg=0x7f080b90;

    public static final int noah_voucher_v2_night_bg=0x7f080b91;

    public static final int noah_warning=0x7f080b92;

    public static final int noah_wo_long_direct_icon=0x7f080b93;

    public static final int notification_action_background=0x7f080b94;

    public static final int notification_bg=0x7f080b95;

    public static final int notification_bg_low=0x7f080b96;

    public static final int notification_bg_low_normal=0x7f080b97;

    public static final int notification_bg_low_pressed=0x7f080b98;

    public static final int notification_bg_normal=0x7f080b99;

    public static final int notification_bg_normal_pressed=0x7f080b9a;

    public static final int notification_icon_background=0x7f080b9b;

    public static final int notification_template_icon_bg=0x7f080b9c;

    public static final int notification_template_icon_low_bg=0x7f080b9d;

    public static final int notification_tile_bg=0x7f080b9e;

    public static final int notify_panel_notification_icon_bg=0x7f080b9f;

    public static final int novel_0=0x7f080ba0;

    public static final int novel_1=0x7f080ba1;

    public static final int novel_10=0x7f080ba2;

    public static final int novel_11=0x7f080ba3;

    public static final int novel_12=0x7f080ba4;

    public static final int novel_13=0x7f080ba5;

    public static final int novel_14=0x7f080ba6;

    public static final int novel_15=0x7f080ba7;

    public static final int novel_16=0x7f080ba8;
  }
}
