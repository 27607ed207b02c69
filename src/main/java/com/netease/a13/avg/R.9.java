package com.netease.a13.avg;

public final class R {

    public static final class id {
        public static final int spb_interpolator_acceleratedecelerate = 0x7f091994;

        public static final int spb_interpolator_decelerate = 0x7f091995;

        public static final int spb_interpolator_linear = 0x7f091996;

        public static final int special_1 = 0x7f091997;

        public static final int special_2 = 0x7f091998;

        public static final int special_3 = 0x7f091999;

        public static final int special_des_layout = 0x7f09199a;

        public static final int special_effects_controller_view_tag = 0x7f09199b;

        public static final int special_fans_num_1 = 0x7f09199c;

        public static final int special_fans_num_2 = 0x7f09199d;

        public static final int special_fans_num_3 = 0x7f09199e;

        public static final int special_icon_1 = 0x7f09199f;

        public static final int special_icon_2 = 0x7f0919a0;

        public static final int special_icon_3 = 0x7f0919a1;

        public static final int special_layout = 0x7f0919a2;

        public static final int special_name_1 = 0x7f0919a3;

        public static final int special_name_2 = 0x7f0919a4;

        public static final int special_name_3 = 0x7f0919a5;

        public static final int special_title_1 = 0x7f0919a6;

        public static final int special_title_2 = 0x7f0919a7;

        public static final int special_title_3 = 0x7f0919a8;

        public static final int speed = 0x7f0919a9;

        public static final int splash_end_card_view = 0x7f0919aa;

        public static final int splash_full_tk_play_card_view = 0x7f0919ab;

        public static final int splash_play_card_view = 0x7f0919ac;

        public static final int splash_tk_play_card_view = 0x7f0919ad;

        public static final int spline = 0x7f0919ae;

        public static final int split_action_bar = 0x7f0919af;

        public static final int sponsor_layout = 0x7f0919b0;

        public static final int spread = 0x7f0919b1;

        public static final int spread_inside = 0x7f0919b2;

        public static final int spu_name = 0x7f0919b3;

        public static final int square = 0x7f0919b4;

        public static final int src_atop = 0x7f0919b5;

        public static final int src_in = 0x7f0919b6;

        public static final int src_over = 0x7f0919b7;

        public static final int srl_tag = 0x7f0919b8;

        public static final int ssd_activity_sdk_interstitial_btn = 0x7f0919b9;

        public static final int ssd_activity_sdk_interstitial_cacel = 0x7f0919ba;

        public static final int ssd_activity_sdk_interstitial_cardview = 0x7f0919bb;

        public static final int ssd_activity_sdk_interstitial_containerRL = 0x7f0919bc;

        public static final int ssd_activity_sdk_interstitial_desc = 0x7f0919bd;

        public static final int ssd_activity_sdk_interstitial_icon = 0x7f0919be;

        public static final int ssd_activity_sdk_interstitial_imageBg = 0x7f0919bf;

        public static final int ssd_activity_sdk_interstitial_imageview = 0x7f0919c0;

        public static final int ssd_activity_sdk_interstitial_logo = 0x7f0919c1;

        public static final int ssd_activity_sdk_interstitial_mediaContainer = 0x7f0919c2;

        public static final int ssd_activity_sdk_interstitial_rl_container = 0x7f0919c3;

        public static final int ssd_activity_sdk_interstitial_score = 0x7f0919c4;

        public static final int ssd_activity_sdk_interstitial_title = 0x7f0919c5;

        public static final int ssd_activity_sdk_interstitial_touchAdContainer = 0x7f0919c6;

        public static final int ssd_ad_container_class_recycler = 0x7f0919c7;

        public static final int ssd_ad_container_tag_recycler = 0x7f0919c8;

        public static final int ssd_dialog_download_appdetail = 0x7f0919c9;

        public static final int ssd_dialog_download_cancel = 0x7f0919ca;

        public static final int ssd_dialog_download_divider = 0x7f0919cb;

        public static final int ssd_dialog_download_downloadBtn = 0x7f0919cc;

        public static final int ssd_dialog_download_imageview = 0x7f0919cd;

        public static final int ssd_dialog_download_owner = 0x7f0919ce;

        public static final int ssd_dialog_download_privacy = 0x7f0919cf;

        public static final int ssd_dialog_download_title = 0x7f0919d0;

        public static final int ssd_dialog_download_version = 0x7f0919d1;

        public static final int ssd_dialog_layout = 0x7f0919d2;

        public static final int ssd_download_layer_textview = 0x7f0919d3;

        public static final int ssd_img_ad_tag = 0x7f0919d4;

        public static final int ssd_jump_btn = 0x7f0919d5;

        public static final int ssd_layout_native_interstitial_ll = 0x7f0919d6;

        public static final int ssd_layout_native_splash_bg = 0x7f0919d7;

        public static final int ssd_layout_native_splash_cardView = 0x7f0919d8;

        public static final int ssd_layout_native_splash_cid = 0x7f0919d9;

        public static final int ssd_layout_native_splash_ll = 0x7f0919da;

        public static final int ssd_layout_native_splash_logo = 0x7f0919db;

        public static final int ssd_layout_native_splash_logo_ll = 0x7f0919dc;

        public static final int ssd_layout_native_splash_shake_img = 0x7f0919dd;

        public static final int ssd_native_splash_ad_container = 0x7f0919de;

        public static final int ssd_skipView = 0x7f0919df;

        public static final int ssr = 0x7f0919e0;

        public static final int stack_cards = 0x7f0919e1;

        public static final int standard = 0x7f0919e2;

        public static final int star_detail = 0x7f0919e3;

        public static final int star_edge_content = 0x7f0919e4;

        public static final int star_edge_header = 0x7f0919e5;

        public static final int star_edge_img1 = 0x7f0919e6;

        public static final int star_edge_img2 = 0x7f0919e7;

        public static final int star_edge_img3 = 0x7f0919e8;

        public static final int star_edge_layout = 0x7f0919e9;

        public static final int star_edge_layout1 = 0x7f0919ea;

        public static final int star_edge_layout2 = 0x7f0919eb;

        public static final int star_edge_layout3 = 0x7f0919ec;

        public static final int star_edge_line = 0x7f0919ed;

        public static final int star_edge_more = 0x7f0919ee;

        public static final int star_edge_more_layout = 0x7f0919ef;

        public static final int star_edge_num = 0x7f0919f0;

        public static final int star_edge_recycler = 0x7f0919f1;

        public static final int star_edge_text = 0x7f0919f2;

        public static final int star_edge_view = 0x7f0919f3;

        public static final int star_icon = 0x7f0919f4;

        public static final int star_info_layout = 0x7f0919f5;

        public static final int star_input = 0x7f0919f6;

        public static final int star_layout = 0x7f0919f7;

        public static final int star_num = 0x7f0919f8;

        public static final int star_num1 = 0x7f0919f9;

        public static final int star_sand = 0x7f0919fa;

        public static final int start = 0x7f0919fb;

        public static final int startHorizontal = 0x7f0919fc;

        public static final int startInside = 0x7f0919fd;

        public static final int startToEnd = 0x7f0919fe;

        public static final int startVertical = 0x7f0919ff;

        public static final int start_1 = 0x7f091a00;

        public static final int start_all = 0x7f091a01;

        public static final int start_lottery = 0x7f091a02;

        public static final int start_read_novel = 0x7f091a03;

        public static final int start_tag = 0x7f091a04;

        public static final int state_aspect_ratio = 0x7f091a05;

        public static final int state_rotate = 0x7f091a06;

        public static final int state_scale = 0x7f091a07;

        public static final int staticLayout = 0x7f091a08;

        public static final int staticPostLayout = 0x7f091a09;

        public static final int static_loading = 0x7f091a0a;

        public static final int status = 0x7f091a0b;

        public static final int status_bar_fix = 0x7f091a0c;

        public static final int status_bar_latest_event_content = 0x7f091a0d;

        public static final int status_icon = 0x7f091a0e;

        public static final int status_icon_0 = 0x7f091a0f;

        public static final int status_icon_1 = 0x7f091a10;

        public static final int status_icon_2 = 0x7f091a11;

        public static final int status_layout = 0x7f091a12;

        public static final int status_tag = 0x7f091a13;

        public static final int status_tag1 = 0x7f091a14;

        public static final int status_text = 0x7f091a15;

        public static final int status_text_0 = 0x7f091a16;

        public static final int status_text_1 = 0x7f091a17;

        public static final int status_text_2 = 0x7f091a18;

        public static final int status_view = 0x7f091a19;

        public static final int status_view_0 = 0x7f091a1a;

        public static final int status_view_1 = 0x7f091a1b;

        public static final int status_view_2 = 0x7f091a1c;

        public static final int status_view_layout = 0x7f091a1d;

        public static final int status_view_layout_1 = 0x7f091a1e;

        public static final int status_view_layout_2 = 0x7f091a1f;

        public static final int step_buubles = 0x7f091a20;

        public static final int step_current_progress = 0x7f091a21;

        public static final int step_progress = 0x7f091a22;

        public static final int step_progress_tip = 0x7f091a23;

        public static final int step_text_1 = 0x7f091a24;

        public static final int step_text_2 = 0x7f091a25;

        public static final int step_text_3 = 0x7f091a26;

        public static final int step_text_4 = 0x7f091a27;

        public static final int step_text_5 = 0x7f091a28;

        public static final int step_title = 0x7f091a29;

        public static final int sticker_desc_label = 0x7f091a2a;

        public static final int sticker_num = 0x7f091a2b;

        public static final int sticker_thumb_image = 0x7f091a2c;

        public static final int stop = 0x7f091a2d;

        public static final int stop_actor = 0x7f091a2e;

        public static final int stop_confirm = 0x7f091a2f;

        public static final int stretch = 0x7f091a30;

        public static final int strike = 0x7f091a31;

        public static final int studio_avatar_layout = 0x7f091a32;

        public static final int studio_avatar_tips = 0x7f091a33;

        public static final int studio_change_avatar_tips = 0x7f091a34;

        public static final int studio_change_icon = 0x7f091a35;

        public static final int studio_desc_input = 0x7f091a36;

        public static final int studio_desc_layout = 0x7f091a37;

        public static final int studio_desc_num = 0x7f091a38;

        public static final int studio_desc_tip = 0x7f091a39;

        public static final int studio_icon = 0x7f091a3a;

        public static final int studio_info = 0x7f091a3b;

        public static final int studio_layout = 0x7f091a3c;

        public static final int studio_list = 0x7f091a3d;

        public static final int studio_name = 0x7f091a3e;

        public static final int studio_name_input = 0x7f091a3f;

        public static final int studio_name_layout = 0x7f091a40;

        public static final int studio_name_num = 0x7f091a41;

        public static final int studio_name_tip = 0x7f091a42;

        public static final int studio_reward = 0x7f091a43;

        public static final int sub_download = 0x7f091a44;

        public static final int sub_game = 0x7f091a45;

        public static final int sub_image = 0x7f091a46;

        public static final int sub_item = 0x7f091a47;

        public static final int sub_line = 0x7f091a48;

        public static final int sub_name = 0x7f091a49;

        public static final int sub_novel = 0x7f091a4a;

        public static final int sub_num = 0x7f091a4b;

        public static final int sub_rank1 = 0x7f091a4c;

        public static final int sub_rank2 = 0x7f091a4d;

        public static final int sub_rank3 = 0x7f091a4e;

        public static final int sub_rank4 = 0x7f091a4f;

        public static final int sub_recycler = 0x7f091a50;

        public static final int sub_swear = 0x7f091a51;

        public static final int sub_title = 0x7f091a52;

        public static final int submenuarrow = 0x7f091a53;

        public static final int submit = 0x7f091a54;

        public static final int submit_area = 0x7f091a55;

        public static final int subtitle = 0x7f091a56;

        public static final int subtitleTv = 0x7f091a57;

        public static final int suceess_layout = 0x7f091a58;

        public static final int sugar_layout = 0x7f091a59;

        public static final int summary = 0x7f091a5a;

        public static final int summary_tag = 0x7f091a5b;

        public static final int summary_text = 0x7f091a5c;

        public static final int summary_title = 0x7f091a5d;

        public static final int summon = 0x7f091a5e;

        public static final int summon_num = 0x7f091a5f;

        public static final int summon_show_more = 0x7f091a60;

        public static final int sup_1 = 0x7f091a61;

        public static final int sup_10 = 0x7f091a62;

        public static final int sup_1_disable = 0x7f091a63;

        public static final int sup_99 = 0x7f091a64;

        public static final int super_delete = 0x7f091a65;

        public static final int super_game_block = 0x7f091a66;

        public static final int super_game_mute = 0x7f091a67;

        public static final int super_layout = 0x7f091a68;

        public static final int super_line = 0x7f091a69;

        public static final int super_line_block = 0x7f091a6a;

        public static final int supper_1 = 0x7f091a6b;

        public static final int supper_2 = 0x7f091a6c;

        public static final int supper_3 = 0x7f091a6d;

        public static final int supper_4 = 0x7f091a6e;

        public static final int supper_5 = 0x7f091a6f;

        public static final int supper_6 = 0x7f091a70;

        public static final int supper_layout = 0x7f091a71;

        public static final int surface_container = 0x7f091a72;

        public static final int sv_diary_sessions = 0x7f091a73;

        public static final int swap_btn = 0x7f091a74;

        public static final int swap_coin_layout = 0x7f091a75;

        public static final int swap_coin_title = 0x7f091a76;

        public static final int swap_text = 0x7f091a77;

        public static final int swap_tip_arrow = 0x7f091a78;

        public static final int swear = 0x7f091a79;

        public static final int sweep = 0x7f091a7a;

        public static final int swipe_refresh_layout = 0x7f091a7b;

        public static final int switchLayout = 0x7f091a7c;

        public static final int switch_account = 0x7f091a7d;

        public static final int switch_cameras = 0x7f091a7e;

        public static final int switch_user = 0x7f091a7f;

        public static final int t1 = 0x7f091a80;

        public static final int t2 = 0x7f091a81;

        public static final int t3 = 0x7f091a82;

        public static final int t4 = 0x7f091a83;

        public static final int tabMode = 0x7f091a84;

        public static final int tab_actor_layout = 0x7f091a85;

        public static final int tab_actor_line = 0x7f091a86;

        public static final int tab_actor_text = 0x7f091a87;

        public static final int tab_ai_summonedrole_layout = 0x7f091a88;

        public static final int tab_ai_summonedrole_line = 0x7f091a89;

        public static final int tab_ai_summonedrole_text = 0x7f091a8a;

        public static final int tab_bar = 0x7f091a8b;

        public static final int tab_bulletin = 0x7f091a8c;

        public static final int tab_card_layout = 0x7f091a8d;

        public static final int tab_card_line = 0x7f091a8e;

        public static final int tab_card_text = 0x7f091a8f;

        public static final int tab_checkin = 0x7f091a90;

        public static final int tab_collection_layout = 0x7f091a91;

        public static final int tab_collection_line = 0x7f091a92;

        public static final int tab_collection_text = 0x7f091a93;

        public static final int tab_comment = 0x7f091a94;

        public static final int tab_comment_layout = 0x7f091a95;

        public static final int tab_comment_line = 0x7f091a96;

        public static final int tab_comment_num = 0x7f091a97;

        public static final int tab_comment_text = 0x7f091a98;

        public static final int tab_container = 0x7f091a99;

        public static final int tab_detail = 0x7f091a9a;

        public static final int tab_detail_layout = 0x7f091a9b;

        public static final int tab_detail_line = 0x7f091a9c;

        public static final int tab_detail_num = 0x7f091a9d;

        public static final int tab_dynamic_layout = 0x7f091a9e;

        public static final int tab_dynamic_line = 0x7f091a9f;

        public static final int tab_dynamic_text = 0x7f091aa0;

        public static final int tab_essential = 0x7f091aa1;

        public static final int tab_game_comment = 0x7f091aa2;

        public static final int tab_game_comment_layout = 0x7f091aa3;

        public static final int tab_game_comment_line = 0x7f091aa4;

        public static final int tab_game_comment_text = 0x7f091aa5;

        public static final int tab_grid_view = 0x7f091aa6;

        public static final int tab_hot = 0x7f091aa7;

        public static final int tab_hot_new = 0x7f091aa8;

        public static final int tab_join_layout = 0x7f091aa9;

        public static final int tab_join_line = 0x7f091aaa;

        public static final int tab_join_text = 0x7f091aab;

        public static final int tab_layout = 0x7f091aac;

        public static final int tab_layout_view = 0x7f091aad;

        public static final int tab_line = 0x7f091aae;

        public static final int tab_name = 0x7f091aaf;

        public static final int tab_new = 0x7f091ab0;

        public static final int tab_raiders = 0x7f091ab1;

        public static final int tab_role_chat_layout = 0x7f091ab2;

        public static final int tab_role_chat_line = 0x7f091ab3;

        public static final int tab_role_chat_text = 0x7f091ab4;

        public static final int tab_same_one = 0x7f091ab5;

        public static final int tab_select = 0x7f091ab6;

        public static final int tab_select_arrow = 0x7f091ab7;

        public static final int tab_select_rl = 0x7f091ab8;

        public static final int tab_team_chat_num = 0x7f091ab9;

        public static final int tab_title = 0x7f091aba;

        public static final int tab_top_mask = 0x7f091abb;

        public static final int tab_topic = 0x7f091abc;

        public static final int tab_topic_comment = 0x7f091abd;

        public static final int tab_topic_comment_layout = 0x7f091abe;

        public static final int tab_topic_comment_line = 0x7f091abf;

        public static final int tab_topic_comment_text = 0x7f091ac0;

        public static final int tab_topic_layout = 0x7f091ac1;

        public static final int tab_topic_line = 0x7f091ac2;

        public static final int tab_topic_num = 0x7f091ac3;

        public static final int table = 0x7f091ac4;

        public static final int table1 = 0x7f091ac5;

        public static final int tabs = 0x7f091ac6;

        public static final int tabs_layout = 0x7f091ac7;

        public static final int tag = 0x7f091ac8;

        public static final int tag1 = 0x7f091ac9;

        public static final int tag_0 = 0x7f091aca;

        public static final int tag_1 = 0x7f091acb;

        public static final int tag_2 = 0x7f091acc;

        public static final int tag_accessibility_actions = 0x7f091acd;

        public static final int tag_accessibility_clickable_spans = 0x7f091ace;

        public static final int tag_accessibility_heading = 0x7f091acf;

        public static final int tag_accessibility_pane_title = 0x7f091ad0;

        public static final int tag_bottom_view = 0x7f091ad1;

        public static final int tag_id = 0x7f091ad2;

        public static final int tag_layout = 0x7f091ad3;

        public static final int tag_layout_1 = 0x7f091ad4;

        public static final int tag_map_ranks = 0x7f091ad5;

        public static final int tag_mask = 0x7f091ad6;

        public static final int tag_mask_1 = 0x7f091ad7;

        public static final int tag_on_apply_window_listener = 0x7f091ad8;

        public static final int tag_on_receive_content_listener = 0x7f091ad9;

        public static final int tag_on_receive_content_mime_types = 0x7f091ada;

        public static final int tag_screen_reader_focusable = 0x7f091adb;

        public static final int tag_scroll_view = 0x7f091adc;

        public static final int tag_scroll_view_layout = 0x7f091add;

        public static final int tag_state_description = 0x7f091ade;

        public static final int tag_transition_group = 0x7f091adf;

        public static final int tag_unhandled_key_event_manager = 0x7f091ae0;

        public static final int tag_unhandled_key_listeners = 0x7f091ae1;

        public static final int tag_view = 0x7f091ae2;

        public static final int tag_window_insets_animation_callback = 0x7f091ae3;

        public static final int tags = 0x7f091ae4;

        public static final int tags_container = 0x7f091ae5;

        public static final int tail_lucky_bag_icon = 0x7f091ae6;

        public static final int tail_text = 0x7f091ae7;

        public static final int tail_tip = 0x7f091ae8;

        public static final int take_video = 0x7f091ae9;

        public static final int tang = 0x7f091aea;

        public static final int tang_img = 0x7f091aeb;

        public static final int tang_img_1 = 0x7f091aec;

        public static final int tang_img_2 = 0x7f091aed;

        public static final int tang_img_3 = 0x7f091aee;

        public static final int tang_img_4 = 0x7f091aef;

        public static final int tang_info_1 = 0x7f091af0;

        public static final int tang_info_2 = 0x7f091af1;

        public static final int tang_info_3 = 0x7f091af2;

        public static final int tang_info_4 = 0x7f091af3;

        public static final int tang_layout_1 = 0x7f091af4;

        public static final int tang_layout_2 = 0x7f091af5;

        public static final int tang_layout_3 = 0x7f091af6;

        public static final int tang_layout_4 = 0x7f091af7;

        public static final int task_icon = 0x7f091af8;

        public static final int task_name = 0x7f091af9;

        public static final int task_num = 0x7f091afa;

        public static final int tb_mp_media_picker_bar = 0x7f091afb;

        public static final int te_xiao = 0x7f091afc;

        public static final int team_chat = 0x7f091afd;

        public static final int team_chat_content = 0x7f091afe;

        public static final int team_chat_join = 0x7f091aff;

        public static final int team_chat_layout = 0x7f091b00;

        public static final int team_chat_line = 0x7f091b01;

        public static final int team_chat_num = 0x7f091b02;

        public static final int team_chat_show_more = 0x7f091b03;

        public static final int team_chat_title = 0x7f091b04;

        public static final int team_chat_view_1 = 0x7f091b05;

        public static final int team_chat_view_2 = 0x7f091b06;

        public static final int team_chat_view_3 = 0x7f091b07;

        public static final int teen = 0x7f091b08;

        public static final int teen_exit = 0x7f091b09;

        public static final int teen_title = 0x7f091b0a;

        public static final int test = 0x7f091b0b;

        public static final int test_box = 0x7f091b0c;

        public static final int test_btns_layout = 0x7f091b0d;

        public static final int test_checkbox_android_button_tint = 0x7f091b0e;

        public static final int test_checkbox_app_button_tint = 0x7f091b0f;

        public static final int test_game_layout = 0x7f091b10;

        public static final int test_radiobutton_android_button_tint = 0x7f091b11;

        public static final int test_radiobutton_app_button_tint = 0x7f091b12;

        public static final int testing = 0x7f091b13;

        public static final int text = 0x7f091b14;

        public static final int text1 = 0x7f091b15;

        public static final int text2 = 0x7f091b16;

        public static final int text3 = 0x7f091b17;

        public static final int textAlignCenter = 0x7f091b18;

        public static final int textAlignLeft = 0x7f091b19;

        public static final int textAlignRight = 0x7f091b1a;

        public static final int textEnd = 0x7f091b1b;

        public static final int textMessageLayout = 0x7f091b1c;

        public static final int textSpacerNoButtons = 0x7f091b1d;

        public static final int textSpacerNoTitle = 0x7f091b1e;

        public static final int textStart = 0x7f091b1f;

        public static final int textTop = 0x7f091b20;

        public static final int textView = 0x7f091b21;

        public static final int text_1 = 0x7f091b22;

        public static final int text_2 = 0x7f091b23;

        public static final int text_3 = 0x7f091b24;

        public static final int text_4 = 0x7f091b25;

        public static final int text_account = 0x7f091b26;

        public static final int text_auth_status = 0x7f091b27;

        public static final int text_b = 0x7f091b28;

        public static final int text_capture_tip = 0x7f091b29;

        public static final int text_container = 0x7f091b2a;

        public static final int text_d = 0x7f091b2b;

        public static final int text_edit = 0x7f091b2c;

        public static final int text_empty_tip = 0x7f091b2d;

        public static final int text_end = 0x7f091b2e;

        public static final int text_info_layout = 0x7f091b2f;

        public static final int text_input_end_icon = 0x7f091b30;

        public static final int text_input_error_icon = 0x7f091b31;

        public static final int text_input_start_icon = 0x7f091b32;

        public static final int text_install = 0x7f091b33;

        public static final int text_l = 0x7f091b34;

        public static final int text_left = 0x7f091b35;

        public static final int text_num = 0x7f091b36;

        public static final int text_num1 = 0x7f091b37;

        public static final int text_s = 0x7f091b38;

        public static final int text_tip = 0x7f091b39;

        public static final int text_title = 0x7f091b3a;

        public static final int text_today_tip = 0x7f091b3b;

        public static final int text_total_game = 0x7f091b3c;

        public static final int text_tv = 0x7f091b3d;

        public static final int text_username = 0x7f091b3e;

        public static final int text_v = 0x7f091b3f;

        public static final int text_verifying = 0x7f091b40;

        public static final int text_view_crop = 0x7f091b41;

        public static final int text_view_rotate = 0x7f091b42;

        public static final int text_view_scale = 0x7f091b43;

        public static final int textinput_counter = 0x7f091b44;

        public static final int textinput_error = 0x7f091b45;

        public static final int textinput_helper_text = 0x7f091b46;

        public static final int textinput_placeholder = 0x7f091b47;

        public static final int textinput_prefix_text = 0x7f091b48;

        public static final int textinput_suffix_text = 0x7f091b49;

        public static final int texture_view = 0x7f091b4a;

        public static final int theme_img = 0x7f091b4b;

        public static final int theme_img_2 = 0x7f091b4c;

        public static final int theme_layout = 0x7f091b4d;

        public static final int theme_layout_2 = 0x7f091b4e;

        public static final int theme_mask = 0x7f091b4f;

        public static final int theme_name = 0x7f091b50;

        public static final int theme_name_2 = 0x7f091b51;

        public static final int theme_tag = 0x7f091b52;

        public static final int third_agreement = 0x7f091b53;

        public static final int third_et_nickname = 0x7f091b54;

        public static final int third_et_uid = 0x7f091b55;

        public static final int three_item_layout = 0x7f091b56;

        public static final int thumb = 0x7f091b57;

        public static final int tie_zi_header = 0x7f091b58;

        public static final int tie_zi_num = 0x7f091b59;

        public static final int tie_zi_text = 0x7f091b5a;

        public static final int tie_zi_view = 0x7f091b5b;

        public static final int tiezhi_layout = 0x7f091b5c;

        public static final int tiktok = 0x7f091b5d;

        public static final int tiktok_text = 0x7f091b5e;

        public static final int tiktok_tip = 0x7f091b5f;

        public static final int time = 0x7f091b60;

        public static final int time1 = 0x7f091b61;

        public static final int time2 = 0x7f091b62;

        public static final int time3 = 0x7f091b63;

        public static final int time4 = 0x7f091b64;

        public static final int time5 = 0x7f091b65;

        public static final int time6 = 0x7f091b66;

        public static final int time_1 = 0x7f091b67;

        public static final int time_2 = 0x7f091b68;

        public static final int time_3 = 0x7f091b69;

        public static final int time_4 = 0x7f091b6a;

        public static final int time_layout = 0x7f091b6b;

        public static final int time_number = 0x7f091b6c;

        public static final int time_text_0 = 0x7f091b6d;

        public static final int time_text_1 = 0x7f091b6e;

        public static final int time_text_2 = 0x7f091b6f;

        public static final int tip = 0x7f091b70;
    }
}
