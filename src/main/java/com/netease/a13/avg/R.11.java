package com.netease.a13.avg;

public final class R {
  public static final class drawable {
    public static final int asnp_scrollbar=0x7f0801d3;

    public static final int asnp_video_replay_icon=0x7f0801d4;

    public static final int asnp_voice_off=0x7f0801d5;

    public static final int asnp_voice_on=0x7f0801d6;

    public static final int audio_arc_icon=0x7f0801d7;

    public static final int audio_deafault=0x7f0801d8;

    public static final int author_member_item_bg=0x7f0801d9;

    public static final int author_reward_name_item_bg=0x7f0801da;

    public static final int avatar=0x7f0801db;

    public static final int avatar_buy_success_bg=0x7f0801dc;

    public static final int avatar_buy_success_close=0x7f0801dd;

    public static final int avatar_demo=0x7f0801de;

    public static final int avatar_detail_empty=0x7f0801df;

    public static final int avatar_detail_info_bg=0x7f0801e0;

    public static final int avatar_download_bg=0x7f0801e1;

    public static final int avatar_edit_info_icon=0x7f0801e2;

    public static final int avatar_equip_selected_bg=0x7f0801e3;

    public static final int avatar_expire_bg=0x7f0801e4;

    public static final int avatar_had_lost=0x7f0801e5;

    public static final int avatar_list_header_bg=0x7f0801e6;

    public static final int avatar_list_header_bg_1=0x7f0801e7;

    public static final int avatar_mall_tips=0x7f0801e8;

    public static final int avatar_pay_fail=0x7f0801e9;

    public static final int avatar_price_icon=0x7f0801ea;

    public static final int avatar_timelimimt_tag_bg=0x7f0801eb;

    public static final int avatart_own_tag=0x7f0801ec;

    public static final int avd_hide_password=0x7f0801ed;

    public static final int avd_show_password=0x7f0801ee;

    public static final int avg_app=0x7f0801ef;

    public static final int avg_login_a13_btn_bg=0x7f0801f0;

    public static final int avg_login_a13_btn_no_bg=0x7f0801f1;

    public static final int avg_login_bt_bg=0x7f0801f2;

    public static final int avg_login_edit_bg=0x7f0801f3;

    public static final int avg_theme_bg=0x7f0801f4;

    public static final int aw_api_logo=0x7f0801f5;

    public static final int aw_ic_download=0x7f0801f6;

    public static final int aw_ic_player_center_start=0x7f0801f7;

    public static final int aw_ic_player_mute=0x7f0801f8;

    public static final int aw_ic_player_unmute=0x7f0801f9;

    public static final int aw_icon_close_home=0x7f0801fa;

    public static final int aw_icon_reward=0x7f0801fb;

    public static final int aw_icon_rotating=0x7f0801fc;

    public static final int aw_icon_shark=0x7f0801fd;

    public static final int aw_img_back_arrow=0x7f0801fe;

    public static final int aw_img_loading=0x7f0801ff;

    public static final int aw_img_video_close=0x7f080200;

    public static final int aw_img_web_close=0x7f080201;

    public static final int aw_progress_bar=0x7f080202;

    public static final int b_1=0x7f080203;

    public static final int back_white_shadow=0x7f080204;

    public static final int badge_all_more=0x7f080205;

    public static final int badge_bg_new=0x7f080206;

    public static final int badge_item_right=0x7f080207;

    public static final int badge_list_fragment_bg=0x7f080208;

    public static final int badge_shadow=0x7f080209;

    public static final int badge_tips_bg=0x7f08020a;

    public static final int bag_bag=0x7f08020b;

    public static final int bag_bg_3=0x7f08020c;

    public static final int bag_bg_gree=0x7f08020d;

    public static final int bag_bg_red=0x7f08020e;

    public static final int bag_dialog_title=0x7f08020f;

    public static final int bag_diaolig_bg=0x7f080210;

    public static final int bag_jia_bg=0x7f080211;

    public static final int bag_quan1=0x7f080212;

    public static final int bag_rotate_ani=0x7f080213;

    public static final int baidu=0x7f080214;

    public static final int banner_game_history_bg=0x7f080215;

    public static final int banner_mask_bg=0x7f080216;

    public static final int banner_mask_bg_1=0x7f080217;

    public static final int bd_bg_app_icon=0x7f080218;

    public static final int bd_bg_black_round_rectangle=0x7f080219;

    public static final int bd_bg_blur_white=0x7f08021a;

    public static final int bd_bg_hot_recommendation=0x7f08021b;

    public static final int bd_bg_magnetic_sticker_middle=0x7f08021c;

    public static final int bd_bg_magnetic_sticker_right=0x7f08021d;

    public static final int bd_bg_red_circle=0x7f08021e;

    public static final int bd_bg_red_rect=0x7f08021f;

    public static final int bd_bg_red_ribbon_circle=0x7f080220;

    public static final int bd_bg_red_ribbon_rect=0x7f080221;

    public static final int bd_bg_round_corner_blue=0x7f080222;

    public static final int bd_bg_splash_noti_bg=0x7f080223;

    public static final int bd_bg_square_round_corner_blue=0x7f080224;

    public static final int bd_ic_arrow_up=0x7f080225;

    public static final int bd_ic_black_arrow_left=0x7f080226;

    public static final int bd_ic_black_cross=0x7f080227;

    public static final int bd_ic_black_three_points=0x7f080228;

    public static final int bd_ic_blue_no_ad=0x7f080229;

    public static final int bd_ic_fallback=0x7f08022a;

    public static final int bd_ic_fallback_gray=0x7f08022b;

    public static final int bd_ic_gift_box=0x7f08022c;

    public static final int bd_ic_gift_ribbon=0x7f08022d;

    public static final int bd_ic_gold_star=0x7f08022e;

    public static final int bd_ic_gray_ad=0x7f08022f;

    public static final int bd_ic_gray_ad_logo=0x7f080230;

    public static final int bd_ic_gray_bqt_logo=0x7f080231;

    public static final int bd_ic_gray_complaints=0x7f080232;

    public static final int bd_ic_gray_cross=0x7f080233;

    public static final int bd_ic_gray_cross_black_round=0x7f080234;

    public static final int bd_ic_gray_cross_white_oval=0x7f080235;

    public static final int bd_ic_gray_left_quot=0x7f080236;

    public static final int bd_ic_gray_logo=0x7f080237;

    public static final int bd_ic_gray_low_quality=0x7f080238;

    public static final int bd_ic_gray_repeat=0x7f080239;

    public static final int bd_ic_gray_right_quot=0x7f08023a;

    public static final int bd_ic_gray_star=0x7f08023b;

    public static final int bd_ic_gray_unlike=0x7f08023c;

    public static final int bd_ic_guide_circle=0x7f08023d;

    public static final int bd_ic_guide_finger=0x7f08023e;

    public static final int bd_ic_half_gold_star=0x7f08023f;

    public static final int bd_ic_light_gray_cross=0x7f080240;

    public static final int bd_ic_live=0x7f080241;

    public static final int bd_ic_orange_cross=0x7f080242;

    public static final int bd_ic_slide_arrow_duplicate=0x7f080243;

    public static final int bd_ic_slide_arrow_point=0x7f080244;

    public static final int bd_ic_splash_guide_arrow=0x7f080245;

    public static final int bd_ic_splash_guide_default_icon=0x7f080246;

    public static final int bd_ic_stars=0x7f080247;

    public static final int bd_ic_twist_phone=0x7f080248;

    public static final int bd_ic_video_play=0x7f080249;

    public static final int bd_ic_white_ad_gray_bg=0x7f08024a;

    public static final int bd_ic_white_ad_logo=0x7f08024b;

    public static final int bd_ic_white_ad_logo_gray_bg=0x7f08024c;

    public static final int bd_ic_white_answer_error=0x7f08024d;

    public static final int bd_ic_white_answer_right=0x7f08024e;

    public static final int bd_ic_white_apo=0x7f08024f;

    public static final int bd_ic_white_arrow_left=0x7f080250;

    public static final int bd_ic_white_arrow_right=0x7f080251;

    public static final int bd_ic_white_bqt_gray_bg=0x7f080252;

    public static final int bd_ic_white_bqt_logo=0x7f080253;

    public static final int bd_ic_white_bqt_logo_gray_bg=0x7f080254;

    public static final int bd_ic_white_comments=0x7f080255;

    public static final int bd_ic_white_cross=0x7f080256;

    public static final int bd_ic_white_cross_circle_shadow=0x7f080257;

    public static final int bd_ic_white_cross_dark_round=0x7f080258;

    public static final int bd_ic_white_cross_in_circle=0x7f080259;

    public static final int bd_ic_white_dl=0x7f08025a;

    public static final int bd_ic_white_finger_shadow=0x7f08025b;

    public static final int bd_ic_white_fullscreen_shrink=0x7f08025c;

    public static final int bd_ic_white_fullscreen_stretch=0x7f08025d;

    public static final int bd_ic_white_link=0x7f08025e;

    public static final int bd_ic_white_logo=0x7f08025f;

    public static final int bd_ic_white_logo_gray_bg=0x7f080260;

    public static final int bd_ic_white_pause=0x7f080261;

    public static final int bd_ic_white_pause_gray_round=0x7f080262;

    public static final int bd_ic_white_play=0x7f080263;

    public static final int bd_ic_white_replay=0x7f080264;

    public static final int bd_ic_white_replay_gray_round=0x7f080265;

    public static final int bd_ic_white_shake_gesture=0x7f080266;

    public static final int bd_ic_white_speed075=0x7f080267;

    public static final int bd_ic_white_speed100=0x7f080268;

    public static final int bd_ic_white_speed125=0x7f080269;

    public static final int bd_ic_white_speed150=0x7f08026a;

    public static final int bd_ic_white_speed175=0x7f08026b;

    public static final int bd_ic_white_speed200=0x7f08026c;

    public static final int bd_ic_white_three_points=0x7f08026d;

    public static final int bd_ic_white_voice=0x7f08026e;

    public static final int bd_ic_white_voice_mute=0x7f08026f;

    public static final int bd_ic_yellow_dl_black_bg=0x7f080270;

    public static final int bd_ic_yellow_lp_black_bg=0x7f080271;

    public static final int bd_mob_ad_bookmark_line=0x7f080272;

    public static final int bd_mob_tpl_discount_bg=0x7f080273;

    public static final int bd_oauth_sdk_btn_back=0x7f080274;

    public static final int bd_oauth_sdk_btn_blue=0x7f080275;

    public static final int bd_oauth_sdk_icon_connection_failed=0x7f080276;

    public static final int bd_oauth_sdk_icon_network_unavailable=0x7f080277;

    public static final int bd_progress_bar_horizontal_blue=0x7f080278;

    public static final int bd_rsp_big_red_heart=0x7f080279;

    public static final int bd_rsp_small_red_heart=0x7f08027a;

    public static final int beizi_ad_action_bg=0x7f08027b;

    public static final int beizi_anim_shake=0x7f08027c;

    public static final int beizi_anim_shake_download=0x7f08027d;

    public static final int beizi_banner_da_close=0x7f08027e;

    public static final int beizi_bg_circle=0x7f08027f;

    public static final int beizi_bg_operate_button=0x7f080280;

    public static final int beizi_bg_place_holder=0x7f080281;

    public static final int beizi_blue_corner=0x7f080282;

    public static final int beizi_button_close_background=0x7f080283;

    public static final int beizi_button_count_down_background=0x7f080284;

    public static final int beizi_button_count_down_interstitial_background=0x7f080285;

    public static final int beizi_click_arrow=0x7f080286;

    public static final int beizi_close=0x7f080287;

    public static final int beizi_close_two=0x7f080288;

    public static final int beizi_complaint_button_disable_shape=0x7f080289;

    public static final int beizi_complaint_button_enable_shape=0x7f08028a;

    public static final int beizi_complaint_dialog_close=0x7f08028b;

    public static final int beizi_complaint_dialog_shape=0x7f08028c;

    public static final int beizi_complaint_edit_suggest=0x7f08028d;

    public static final int beizi_complaint_edittext_bg=0x7f08028e;

    public static final int beizi_complaint_edittext_cursor=0x7f08028f;

    public static final int beizi_complaint_edittext_normal=0x7f080290;

    public static final int beizi_custom_dialog_shape=0x7f080291;

    public static final int beizi_divider_dotted_line=0x7f080292;

    public static final int beizi_download_button_shape=0x7f080293;

    public static final int beizi_download_confirm_background_confirm=0x7f080294;

    public static final int beizi_download_confirm_background_landscape=0x7f080295;

    public static final int beizi_download_confirm_background_portrait=0x7f080296;

    public static final int beizi_download_dialog_shape=0x7f080297;

    public static final int beizi_euler_angle=0x7f080298;

    public static final int beizi_hand=0x7f080299;

    public static final int beizi_ic_download_confirm_close=0x7f08029a;

    public static final int beizi_ic_white_close=0x7f08029b;

    public static final int beizi_icon_back_left=0x7f08029c;

    public static final int beizi_icon_checkbox=0x7f08029d;

    public static final int beizi_icon_shake_native=0x7f08029e;

    public static final int beizi_icon_shake_native_download=0x7f08029f;

    public static final int beizi_interstitial_close=0x7f0802a0;

    public static final int beizi_logo_text_background=0x7f0802a1;

    public static final int beizi_progress=0x7f0802a2;

    public static final int beizi_progress_bg=0x7f0802a3;

    public static final int beizi_scrollbar=0x7f0802a4;

    public static final int beizi_shake_one=0x7f0802a5;

    public static final int beizi_shake_one_download=0x7f0802a6;

    public static final int beizi_shake_two=0x7f0802a7;

    public static final int beizi_shake_two_download=0x7f0802a8;

    public static final int beizi_slide_down_close_ad=0x7f0802a9;

    public static final int beizi_slide_down_one=0x7f0802aa;

    public static final int beizi_slide_down_three=0x7f0802ab;

    public static final int beizi_slide_down_two=0x7f0802ac;

    public static final int beizi_twist_roll=0x7f0802ad;

    public static final int beizi_twist_roll_one=0x7f0802ae;

    public static final int beizi_twist_roll_two=0x7f0802af;

    public static final int beizi_twist_roo_go_image=0x7f0802b0;

    public static final int beizi_voice_off=0x7f0802b1;

    public static final int beizi_voice_on=0x7f0802b2;

    public static final int beizi_white_corner=0x7f0802b3;

    public static final int bg_288dff_radius_10=0x7f0802b4;

    public static final int bg_3379fb__raduis_3=0x7f0802b5;

    public static final int bg_3379fb_raduis_10=0x7f0802b6;

    public static final int bg_3379fb_raduis_30=0x7f0802b7;

    public static final int bg_909090_radius_50_stroke_2=0x7f0802b8;

    public static final int bg_999999__raduis_3=0x7f0802b9;

    public static final int bg_999999_color_radius_6=0x7f0802ba;

    public static final int bg_99_color_stroke_19=0x7f0802bb;

    public static final int bg_add_dynamic=0x7f0802bc;

    public static final int bg_add_sticker_num=0x7f0802bd;

    public static final int bg_ai_chat_entry_gradient=0x7f0802be;

    public static final int bg_ai_chat_entry_shadow=0x7f0802bf;

    public static final int bg_ai_chat_experience_btn=0x7f0802c0;

    public static final int bg_ai_chat_like_badge=0x7f0802c1;

    public static final int bg_ai_chat_role_card=0x7f0802c2;

    public static final int bg_ai_chat_role_painting=0x7f0802c3;

    public static final int bg_ai_gift_f8f8f8_radius_5=0x7f0802c4;

    public static final int bg_ai_level_10_radius_20=0x7f0802c5;

    public static final int bg_ai_level_1_radius_20=0x7f0802c6;

    public static final int bg_ai_level_2_radius_20=0x7f0802c7;

    public static final int bg_ai_level_3_radius_20=0x7f0802c8;

    public static final int bg_ai_level_4_radius_20=0x7f0802c9;

    public static final int bg_ai_level_5_radius_20=0x7f0802ca;

    public static final int bg_ai_level_6_radius_20=0x7f0802cb;

    public static final int bg_ai_level_7_radius_20=0x7f0802cc;

    public static final int bg_ai_level_8_radius_20=0x7f0802cd;

    public static final int bg_ai_level_9_radius_20=0x7f0802ce;

    public static final int bg_ai_result_gradient=0x7f0802cf;

    public static final int bg_ai_result_position_9=0x7f0802d0;

    public static final int bg_ai_share_color_radius_5=0x7f0802d1;

    public static final int bg_ai_share_white_bottom_radius_5=0x7f0802d2;

    public static final int bg_ai_share_white_top_radius_5=0x7f0802d3;

    public static final int bg_avatar_artist=0x7f0802d4;

    public static final int bg_avatar_buy_done=0x7f0802d5;

    public static final int bg_avatar_detail=0x7f0802d6;

    public static final int bg_badge_gradient=0x7f0802d7;

    public static final int bg_birthday_dialog_card=0x7f0802d8;

    public static final int bg_birthday_gift_item_selected=0x7f0802d9;

    public static final int bg_birthday_input=0x7f0802da;

    public static final int bg_birthday_random_btn=0x7f0802db;

    public static final int bg_birthday_send_btn=0x7f0802dc;

    public static final int bg_black_50_color_stroke_20=0x7f0802dd;

    public static final int bg_book_mark_color_stroke_5_solid=0x7f0802de;

    public static final int bg_bottom_btn_normal=0x7f0802df;

    public static final int bg_bottom_btn_pressed=0x7f0802e0;

    public static final int bg_bottom_btn_selector=0x7f0802e1;

    public static final int bg_btn_focus_secondary=0x7f0802e2;

    public static final int bg_btn_start_focus=0x7f0802e3;

    public static final int bg_button=0x7f0802e4;

    public static final int bg_button_primary=0x7f0802e5;

    public static final int bg_c6c6c6_stroke_radius_50=0x7f0802e6;

    public static final int bg_card=0x7f0802e7;

    public static final int bg_card_box_badge=0x7f0802e8;

    public static final int bg_cc_50=0x7f0802e9;

    public static final int bg_cc_color_radius_20=0x7f0802ea;

    public static final int bg_cc_color_radius_50=0x7f0802eb;

    public static final int bg_cc_color_stroke_4=0x7f0802ec;

    public static final int bg_champion_dark_radius_100=0x7f0802ed;

    public static final int bg_champion_light_radius_100=0x7f0802ee;

    public static final int bg_chat_bubble_left=0x7f0802ef;

    public static final int bg_chat_bubble_right=0x7f0802f0;

    public static final int bg_chat_input_bar=0x7f0802f1;

    public static final int bg_color_222222_radius_3=0x7f0802f2;

    public static final int bg_color_369eff_stroke_30=0x7f0802f3;

    public static final int bg_color_605e60_radius_11=0x7f0802f4;

    public static final int bg_color_605e60_radius_6=0x7f0802f5;

    public static final int bg_color_75000000_radius_11=0x7f0802f6;

    public static final int bg_color_999999_radius_30_stroke_2=0x7f0802f7;

    public static final int bg_color_c4c4c4_radius_5=0x7f0802f8;

    public static final int bg_color_e1e1e1_stroke_3=0x7f0802f9;

    public static final int bg_color_e4f1ff_radius_30=0x7f0802fa;

    public static final int bg_color_f0eeee_radius_3=0x7f0802fb;

    public static final int bg_color_f6f7f9_radius_4=0x7f0802fc;

    public static final int bg_color_fafafa_radius_11=0x7f0802fd;

    public static final int bg_color_fbfbfb_radius_top_18=0x7f0802fe;

    public static final int bg_color_fcfcfc_radius_top_18=0x7f0802ff;

    public static final int bg_color_ff6060_radius_7_ltrb_2rtlb=0x7f080300;

    public static final int bg_color_ff98a7_radius_30=0x7f080301;

    public static final int bg_color_ff98a7_radius_30_left=0x7f080302;

    public static final int bg_color_ff98a7_radius_30_right=0x7f080303;

    public static final int bg_color_ffe2e9_radius_30=0x7f080304;

    public static final int bg_color_ffe2e9_radius_30_left=0x7f080305;

    public static final int bg_color_ffeff3_radius_3=0x7f080306;

    public static final int bg_color_ffffff_radius_top_8=0x7f080307;

    public static final int bg_color_novel_menu_radius_top_18=0x7f080308;

    public static final int bg_color_white_bottom_radius_10=0x7f080309;

    public static final int bg_color_white_bottom_radius_4=0x7f08030a;

    public static final int bg_color_white_radius_11=0x7f08030b;

    public static final int bg_color_white_radius_4=0x7f08030c;

    public static final int bg_color_white_radius_top_18=0x7f08030d;

    public static final int bg_color_white_top_radius_11=0x7f08030e;

    public static final int bg_common_label1=0x7f08030f;

    public static final int bg_companion_action_area=0x7f080310;

    public static final int bg_companion_bottom_tab=0x7f080311;

    public static final int bg_companion_chat_wrapper=0x7f080312;

    public static final int bg_companion_tab_selected=0x7f080313;

    public static final int bg_d4d4d4_color_radius_50=0x7f080314;

    public static final int bg_d9d9d9_color_radius_50=0x7f080315;

    public static final int bg_dark_banner_ad_radius_50=0x7f080316;

    public static final int bg_dark_novel_menu_radius_top_18=0x7f080317;

    public static final int bg_dbdada_stroke_radius_7=0x7f080318;

    public static final int bg_diary_day_selected=0x7f080319;

    public static final int bg_diary_sheet=0x7f08031a;

    public static final int bg_e6f0fe_30=0x7f08031b;

    public static final int bg_e7b669_color_stroke_3=0x7f08031c;

    public static final int bg_e7b669_color_stroke_6=0x7f08031d;

    public static final int bg_eaeae8_color_stroke_6=0x7f08031e;

    public static final int bg_ecdcbb_9f8e70_gradient_color_stroke_9=0x7f08031f;

    public static final int bg_ededed_radius_3=0x7f080320;

    public static final int bg_edittext=0x7f080321;

    public static final int bg_eeeeee_radius_50=0x7f080322;

    public static final int bg_encounter_mode_companion_selected=0x7f080323;

    public static final int bg_encounter_mode_normal_selected=0x7f080324;

    public static final int bg_f0eeee_radius_100=0x7f080325;

    public static final int bg_f0f0f0_color_left_radius_6=0x7f080326;

    public static final int bg_f0f0f0_color_radius_30=0x7f080327;

    public static final int bg_f0f0f0_color_radius_6=0x7f080328;

    public static final int bg_f0f0f0_radius_50=0x7f080329;

    public static final int bg_f3f3f3_radius_30=0x7f08032a;

    public static final int bg_f3f3f3_raduis_30=0x7f08032b;

    public static final int bg_f3f3f3_raduis_5=0x7f08032c;

    public static final int bg_f3f3f5_radius_4=0x7f08032d;

    public static final int bg_f4f4f4_color_radius_4=0x7f08032e;

    public static final int bg_f54545_radius_tl_br=0x7f08032f;

    public static final int bg_f5f5f5_radio_9=0x7f080330;

    public static final int bg_f6f6f6_radius_5=0x7f080331;

    public static final int bg_f7f8f9_color_radius_6=0x7f080332;

    public static final int bg_fb4c4b_color_radius_8_left0=0x7f080333;

    public static final int bg_fb5a69_color_stroke_30=0x7f080334;

    public static final int bg_fc5544_radius_50=0x7f080335;

    public static final int bg_fef8ed_color_left_radius_6=0x7f080336;

    public static final int bg_fef8ed_color_radius_6=0x7f080337;

    public static final int bg_ff3d3d_color_stroke_50=0x7f080338;

    public static final int bg_ff4b6c_color_radius_50=0x7f080339;

    public static final int bg_ff5775_color_radius_50=0x7f08033a;

    public static final int bg_ff5b90_radius_50=0x7f08033b;

    public static final int bg_ff6d90_radius_50=0x7f08033c;

    public static final int bg_ff799c_color_radius_20=0x7f08033d;

    public static final int bg_ff799c_color_radius_50=0x7f08033e;

    public static final int bg_ff799c_color_stroke=0x7f08033f;

    public static final int bg_ff799c_color_stroke_50=0x7f080340;

    public static final int bg_ff799c_radius_30=0x7f080341;

    public static final int bg_ff799c_stroke_radius_7=0x7f080342;

    public static final int bg_ff88c3_color_stroke_30=0x7f080343;

    public static final int bg_ff943d_color_radius_6_6_0_6=0x7f080344;

    public static final int bg_ff943d_color_stroke_50=0x7f080345;
  }
}
