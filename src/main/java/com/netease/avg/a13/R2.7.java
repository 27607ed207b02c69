package com.netease.avg.a13;
import androidx.annotation.IdRes;

/**
 * Holds view ids as compile-time constants. Because they are constants, they can be used wherever
 * Java requires a constant expression, such as switch case labels or annotation arguments. Javac
 * copies each value into every class that reads it, so a changed value reaches a caller only after
 * that caller is recompiled.
 */
public final class R2 {

    /**
     * View id constants.
     */
    public static final class id {
        @IdRes
        public static final int ksad_interstitial_video_blur = 0x2b8f;
        @IdRes
        public static final int ksad_js_container = 0x2b90;
        @IdRes
        public static final int ksad_js_full_card = 0x2b91;
        @IdRes
        public static final int ksad_js_interact = 0x2b92;
        @IdRes
        public static final int ksad_js_live_card = 0x2b93;
        @IdRes
        public static final int ksad_js_reward_card = 0x2b94;
        @IdRes
        public static final int ksad_js_reward_image_card = 0x2b95;
        @IdRes
        public static final int ksad_js_task = 0x2b96;
        @IdRes
        public static final int ksad_js_tk_back_dialog = 0x2b97;
        @IdRes
        public static final int ksad_js_topfloor = 0x2b98;
        @IdRes
        public static final int ksad_kwad_titlebar = 0x2b99;
        @IdRes
        public static final int ksad_kwad_titlebar_title = 0x2b9a;
        @IdRes
        public static final int ksad_kwad_web_navi_back = 0x2b9b;
        @IdRes
        public static final int ksad_kwad_web_navi_close = 0x2b9c;
        @IdRes
        public static final int ksad_kwad_web_title_bar = 0x2b9d;
        @IdRes
        public static final int ksad_land_page_logo = 0x2b9e;
        @IdRes
        public static final int ksad_land_page_root = 0x2b9f;
        @IdRes
        public static final int ksad_landing_page_container = 0x2ba0;
        @IdRes
        public static final int ksad_landing_page_root = 0x2ba1;
        @IdRes
        public static final int ksad_landing_page_webview = 0x2ba2;
        @IdRes
        public static final int ksad_live_actionbar_btn = 0x2ba3;
        @IdRes
        public static final int ksad_live_ad_container = 0x2ba4;
        @IdRes
        public static final int ksad_live_author_icon = 0x2ba5;
        @IdRes
        public static final int ksad_live_bg_img = 0x2ba6;
        @IdRes
        public static final int ksad_live_comments_container = 0x2ba7;
        @IdRes
        public static final int ksad_live_comments_recyclerview = 0x2ba8;
        @IdRes
        public static final int ksad_live_container = 0x2ba9;
        @IdRes
        public static final int ksad_live_end_bg_mantle = 0x2baa;
        @IdRes
        public static final int ksad_live_end_bottom_action_btn = 0x2bab;
        /**
         * Landscape variants get their own ids, each one above its portrait counterpart (0x2bab,
         * then 0x2bac). Code choosing a view by orientation must pick the matching id itself,
         * because the two values are not interchangeable.
         */
        @IdRes
        public static final int ksad_live_end_bottom_action_btn_landscape = 0x2bac;
        @IdRes
        public static final int ksad_live_end_bottom_des_btn = 0x2bad;
        @IdRes
        public static final int ksad_live_end_bottom_des_btn_landscape = 0x2bae;
        @IdRes
        public static final int ksad_live_end_bottom_divider = 0x2baf;
        @IdRes
        public static final int ksad_live_end_bottom_divider_landscape = 0x2bb0;
        @IdRes
        public static final int ksad_live_end_bottom_title = 0x2bb1;
        @IdRes
        public static final int ksad_live_end_bottom_title_landscape = 0x2bb2;
        @IdRes
        public static final int ksad_live_end_detail_layout = 0x2bb3;
        @IdRes
        public static final int ksad_live_end_detail_layout_landscape = 0x2bb4;
        @IdRes
        public static final int ksad_live_end_detail_like_person_count = 0x2bb5;
        /**
         * The wrapped initializer is still a single constant expression. Its value, 0x2bb6, sits
         * directly after the portrait entry's 0x2bb5.
         */
        @IdRes
        public static final int ksad_live_end_detail_like_person_count_landscape =
                0x2bb6;
        @IdRes
        public static final int ksad_live_end_detail_watch_person_count = 0x2bb7;
        @IdRes
        public static final int ksad_live_end_detail_watch_person_count_landscape =
                0x2bb8;
        @IdRes
        public static final int ksad_live_end_detail_watch_time = 0x2bb9;
        @IdRes
        public static final int ksad_live_end_detail_watch_time_landscape = 0x2bba;
        @IdRes
        public static final int ksad_live_end_page_author_icon = 0x2bbb;
        @IdRes
        public static final int ksad_live_end_page_author_icon_landscape = 0x2bbc;
        @IdRes
        public static final int ksad_live_end_page_bg = 0x2bbd;
        @IdRes
        public static final int ksad_live_end_page_bg_landscape = 0x2bbe;
        @IdRes
        public static final int ksad_live_end_page_close_btn = 0x2bbf;
        @IdRes
        public static final int ksad_live_end_page_layout_root = 0x2bc0;
        @IdRes
        public static final int ksad_live_end_page_layout_root_landscape = 0x2bc1;
        @IdRes
        public static final int ksad_live_end_text = 0x2bc2;
        @IdRes
        public static final int ksad_live_end_top_divider = 0x2bc3;
        @IdRes
        public static final int ksad_live_end_top_divider_landscape = 0x2bc4;
        @IdRes
        public static final int ksad_live_end_txt = 0x2bc5;
        @IdRes
        public static final int ksad_live_end_txt_landscape = 0x2bc6;
        @IdRes
        public static final int ksad_live_frag_root = 0x2bc7;
        @IdRes
        public static final int ksad_live_history_comment_tip_background_view =
                0x2bc8;
        @IdRes
        public static final int ksad_live_history_comment_tip_container_view = 0x2bc9;
        @IdRes
        public static final int ksad_live_history_comment_tip_text_view = 0x2bca;
        @IdRes
        public static final int ksad_live_horizontal_swipe_layout = 0x2bcb;
        @IdRes
        public static final int ksad_live_subscribe_dialog_btn_close = 0x2bcc;
        @IdRes
        public static final int ksad_live_subscribe_dialog_btn_continue = 0x2bcd;
        @IdRes
        public static final int ksad_live_subscribe_dialog_btn_deny = 0x2bce;
        @IdRes
        public static final int ksad_live_subscribe_dialog_content = 0x2bcf;
        @IdRes
        public static final int ksad_live_subscribe_dialog_content_txt = 0x2bd0;
        @IdRes
        public static final int ksad_live_subscribe_dialog_icon = 0x2bd1;
        @IdRes
        public static final int ksad_live_subscribe_dialog_title = 0x2bd2;
        @IdRes
        public static final int ksad_live_subscribe_dialog_vide_detail = 0x2bd3;
        @IdRes
        public static final int ksad_live_subscribe_end_btn_close = 0x2bd4;
        @IdRes
        public static final int ksad_live_subscribe_end_btn_subscribe = 0x2bd5;
        @IdRes
        public static final int ksad_live_subscribe_end_icon = 0x2bd6;
        @IdRes
        public static final int ksad_live_subscribe_end_root = 0x2bd7;
        @IdRes
        public static final int ksad_live_subscribe_end_start_time = 0x2bd8;
        @IdRes
        public static final int ksad_live_subscribe_end_subscribe_count = 0x2bd9;
        @IdRes
        public static final int ksad_live_subscribe_end_title = 0x2bda;
        @IdRes
        public static final int ksad_live_video_container = 0x2bdb;
        @IdRes
        public static final int ksad_logo_container = 0x2bdc;
        @IdRes
        public static final int ksad_logo_icon = 0x2bdd;
        @IdRes
        public static final int ksad_logo_text = 0x2bde;
        @IdRes
        public static final int ksad_manual_tips_view = 0x2bdf;
        @IdRes
        public static final int ksad_merchant_web_container = 0x2be0;
        @IdRes
        public static final int ksad_message_toast_txt = 0x2be1;
        @IdRes
        public static final int ksad_middle_end_card = 0x2be2;
        @IdRes
        public static final int ksad_middle_end_card_webview_container = 0x2be3;
        @IdRes
        public static final int ksad_multi_ad_container = 0x2be4;
        @IdRes
        public static final int ksad_multi_ad_indicator = 0x2be5;
        @IdRes
        public static final int ksad_native_container_stub = 0x2be6;
        @IdRes
        public static final int ksad_native_tk_container = 0x2be7;
        @IdRes
        public static final int ksad_no_title_common_content_layout = 0x2be8;
        @IdRes
        public static final int ksad_no_title_common_content_text = 0x2be9;
        @IdRes
        public static final int ksad_no_title_common_dialog_layout = 0x2bea;
        @IdRes
        public static final int ksad_no_title_common_negative_btn = 0x2beb;
        @IdRes
        public static final int ksad_no_title_common_positive_btn = 0x2bec;
        @IdRes
        public static final int ksad_normal_text = 0x2bed;
        @IdRes
        public static final int ksad_origin_live_bottom_layout = 0x2bee;
        @IdRes
        public static final int ksad_origin_live_bottom_text = 0x2bef;
        @IdRes
        public static final int ksad_outside_circle = 0x2bf0;
        @IdRes
        public static final int ksad_play_detail_top_toolbar = 0x2bf1;
        @IdRes
        public static final int ksad_play_end_top_toolbar = 0x2bf2;
        @IdRes
        public static final int ksad_play_end_web_card_container = 0x2bf3;
        @IdRes
        public static final int ksad_play_right_area = 0x2bf4;
        @IdRes
        public static final int ksad_play_right_area_bg_img = 0x2bf5;
        @IdRes
        public static final int ksad_play_right_area_container = 0x2bf6;
        @IdRes
        public static final int ksad_play_web_card_webView = 0x2bf7;
        /**
         * Callers refer to each field by its exact spelling, as in ksad_playabale_end_blur_img, so
         * renaming any field here breaks every reader of it.
         */
        @IdRes
        public static final int ksad_playabale_end_blur_img = 0x2bf8;
        @IdRes
        public static final int ksad_playabale_end_btn_action = 0x2bf9;
        @IdRes
        public static final int ksad_playabale_end_btn_container = 0x2bfa;
        @IdRes
        public static final int ksad_playabale_end_card = 0x2bfb;
        @IdRes
        public static final int ksad_playabale_end_content = 0x2bfc;
        @IdRes
        public static final int ksad_playabale_end_desc = 0x2bfd;
        @IdRes
        public static final int ksad_playabale_end_icon = 0x2bfe;
        @IdRes
        public static final int ksad_playabale_end_title = 0x2bff;
        /**
         * Adding one to 0x2bff carries into the next hex digit, so the sequence stays unbroken
         * through 0x2bfe, 0x2bff, 0x2c00, 0x2c01. An entry slotted into the middle would have to
         * shift every later value to keep both the one-step order and distinctness.
         */
        @IdRes
        public static final int ksad_playabale_logo = 0x2c00;
        @IdRes
        public static final int ksad_playabale_middle_divider = 0x2c01;
        @IdRes
        public static final int ksad_playabale_try = 0x2c02;
        @IdRes
        public static final int ksad_playabel_pre_tips_icon = 0x2c03;
        @IdRes
        public static final int ksad_playabel_pre_tips_text = 0x2c04;
        @IdRes
        public static final int ksad_playable_activity_root = 0x2c05;
        @IdRes
        public static final int ksad_playable_end_stub = 0x2c06;
        @IdRes
        public static final int ksad_playable_end_tags = 0x2c07;
        @IdRes
        public static final int ksad_playable_pre_tips_root = 0x2c08;
        @IdRes
        public static final int ksad_playable_pre_tips_stub = 0x2c09;
        @IdRes
        public static final int ksad_playable_webview = 0x2c0a;
        @IdRes
        public static final int ksad_playend_native_container = 0x2c0b;
        @IdRes
        public static final int ksad_playend_native_jinniu = 0x2c0c;
        @IdRes
        public static final int ksad_pre_form_card = 0x2c0d;
        @IdRes
        public static final int ksad_preload_left_container = 0x2c0e;
        @IdRes
        public static final int ksad_preload_right_container = 0x2c0f;
        @IdRes
        public static final int ksad_preview_topbar_close = 0x2c10;
        @IdRes
        public static final int ksad_preview_topbar_progress = 0x2c11;
        @IdRes
        public static final int ksad_preview_topbar_reward_count = 0x2c12;
        @IdRes
        public static final int ksad_preview_topbar_reward_gift_icon = 0x2c13;
        @IdRes
        public static final int ksad_preview_topbar_reward_tips = 0x2c14;
        @IdRes
        public static final int ksad_preview_webview_container = 0x2c15;
        @IdRes
        public static final int ksad_product_price = 0x2c16;
        @IdRes
        public static final int ksad_progress_bar = 0x2c17;
        @IdRes
        public static final int ksad_progress_bg = 0x2c18;
        /**
         * Referenced as R2.id.ksad_push_ad_contaiber with exactly this spelling.
         */
        @IdRes
        public static final int ksad_push_ad_contaiber = 0x2c19;
        @IdRes
        public static final int ksad_recycler_container = 0x2c1a;
        @IdRes
        public static final int ksad_recycler_view = 0x2c1b;
        @IdRes
        public static final int ksad_reward_apk_info_card_h5 = 0x2c1c;
        @IdRes
        public static final int ksad_reward_apk_info_card_native_container = 0x2c1d;
        @IdRes
        public static final int ksad_reward_apk_info_card_root = 0x2c1e;
        @IdRes
        public static final int ksad_reward_apk_info_desc = 0x2c1f;
        @IdRes
        public static final int ksad_reward_apk_info_desc_2 = 0x2c20;
        @IdRes
        public static final int ksad_reward_apk_info_icon = 0x2c21;
        @IdRes
        public static final int ksad_reward_apk_info_install_action = 0x2c22;
        @IdRes
        public static final int ksad_reward_apk_info_install_container = 0x2c23;
        @IdRes
        public static final int ksad_reward_apk_info_install_start = 0x2c24;
        @IdRes
        public static final int ksad_reward_apk_info_name = 0x2c25;
        @IdRes
        public static final int ksad_reward_apk_info_score = 0x2c26;
        @IdRes
        public static final int ksad_reward_apk_info_stub = 0x2c27;
        @IdRes
        public static final int ksad_reward_apk_info_tags = 0x2c28;
        @IdRes
        public static final int ksad_reward_app_download_btn = 0x2c29;
        @IdRes
        public static final int ksad_reward_btn_for_live_cover = 0x2c2a;
        @IdRes
        public static final int ksad_reward_close_extend_dialog_btn_continue =
                0x2c2b;
        @IdRes
        public static final int ksad_reward_close_extend_dialog_btn_deny = 0x2c2c;
        @IdRes
        public static final int ksad_reward_close_extend_dialog_gift = 0x2c2d;
        @IdRes
        public static final int ksad_reward_close_extend_dialog_play_time_tips =
                0x2c2e;
        @IdRes
        public static final int ksad_reward_deep_task_count_down = 0x2c2f;
        @IdRes
        public static final int ksad_reward_deep_task_count_down_playend = 0x2c30;
        @IdRes
        public static final int ksad_reward_deep_task_sound_switch = 0x2c31;
        @IdRes
        public static final int ksad_reward_jinniu_btn_buy = 0x2c32;
        @IdRes
        public static final int ksad_reward_jinniu_card = 0x2c33;
        @IdRes
        public static final int ksad_reward_jinniu_coupon = 0x2c34;
        @IdRes
        public static final int ksad_reward_jinniu_coupon_layout = 0x2c35;
        @IdRes
        public static final int ksad_reward_jinniu_coupon_prefix = 0x2c36;
        @IdRes
        public static final int ksad_reward_jinniu_desc = 0x2c37;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_btn_close = 0x2c38;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_btn_continue = 0x2c39;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_btn_deny = 0x2c3a;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_desc = 0x2c3b;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_detail = 0x2c3c;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_icon = 0x2c3d;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_play_time_tips = 0x2c3e;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_title = 0x2c3f;
        @IdRes
        public static final int ksad_reward_jinniu_end_btn_buy = 0x2c40;
        @IdRes
        public static final int ksad_reward_jinniu_end_btn_vide_detail = 0x2c41;
        @IdRes
        public static final int ksad_reward_jinniu_end_card = 0x2c42;
        @IdRes
        public static final int ksad_reward_jinniu_end_card_root = 0x2c43;
        @IdRes
        public static final int ksad_reward_jinniu_end_desc = 0x2c44;
        @IdRes
        public static final int ksad_reward_jinniu_end_icon = 0x2c45;
        @IdRes
        public static final int ksad_reward_jinniu_end_price = 0x2c46;
        @IdRes
        public static final int ksad_reward_jinniu_end_title = 0x2c47;
        @IdRes
        public static final int ksad_reward_jinniu_icon = 0x2c48;
        @IdRes
        public static final int ksad_reward_jinniu_light_sweep = 0x2c49;
        @IdRes
        public static final int ksad_reward_jinniu_price = 0x2c4a;
        @IdRes
        public static final int ksad_reward_jinniu_price_layout = 0x2c4b;
        @IdRes
        public static final int ksad_reward_jinniu_right_label = 0x2c4c;
        @IdRes
        public static final int ksad_reward_jinniu_root = 0x2c4d;
        @IdRes
        public static final int ksad_reward_jinniu_text_area = 0x2c4e;
        @IdRes
        public static final int ksad_reward_jinniu_title = 0x2c4f;
        @IdRes
        public static final int ksad_reward_land_page_open_colon = 0x2c50;
        @IdRes
        public static final int ksad_reward_land_page_open_desc = 0x2c51;
        @IdRes
        public static final int ksad_reward_land_page_open_minute = 0x2c52;
        @IdRes
        public static final int ksad_reward_land_page_open_second = 0x2c53;
        @IdRes
        public static final int ksad_reward_land_page_open_tip = 0x2c54;
        @IdRes
        public static final int ksad_reward_live_kwai_logo = 0x2c55;
        @IdRes
        public static final int ksad_reward_live_subscribe_badge = 0x2c56;
        @IdRes
        public static final int ksad_reward_live_subscribe_btn_follow = 0x2c57;
        @IdRes
        public static final int ksad_reward_live_subscribe_count = 0x2c58;
        @IdRes
        public static final int ksad_reward_live_subscribe_desc = 0x2c59;
        @IdRes
        public static final int ksad_reward_live_subscribe_follower_area = 0x2c5a;
        @IdRes
        public static final int ksad_reward_live_subscribe_follower_icon1 = 0x2c5b;
        @IdRes
        public static final int ksad_reward_live_subscribe_follower_icon2 = 0x2c5c;
        @IdRes
        public static final int ksad_reward_live_subscribe_follower_icon3 = 0x2c5d;
        @IdRes
        public static final int ksad_reward_live_subscribe_icon = 0x2c5e;
        @IdRes
        public static final int ksad_reward_live_subscribe_kwai_logo = 0x2c5f;
        @IdRes
        public static final int ksad_reward_live_subscribe_name = 0x2c60;
        @IdRes
        public static final int ksad_reward_live_subscribe_right = 0x2c61;
        @IdRes
        public static final int ksad_reward_live_subscribe_root = 0x2c62;
        @IdRes
        public static final int ksad_reward_live_subscribe_stub = 0x2c63;
        @IdRes
        public static final int ksad_reward_order_btn_buy = 0x2c64;
        @IdRes
        public static final int ksad_reward_order_card = 0x2c65;
        @IdRes
        public static final int ksad_reward_order_coupon = 0x2c66;
        @IdRes
        public static final int ksad_reward_order_coupon_list = 0x2c67;
        @IdRes
        public static final int ksad_reward_order_dialog_btn_close = 0x2c68;
        @IdRes
        public static final int ksad_reward_order_dialog_btn_deny = 0x2c69;
        @IdRes
        public static final int ksad_reward_order_dialog_btn_view_detail = 0x2c6a;
        @IdRes
        public static final int ksad_reward_order_dialog_desc = 0x2c6b;
        @IdRes
        public static final int ksad_reward_order_dialog_icon = 0x2c6c;
        @IdRes
        public static final int ksad_reward_order_end_btn_buy = 0x2c6d;
        @IdRes
        public static final int ksad_reward_order_end_btn_close = 0x2c6e;
        @IdRes
        public static final int ksad_reward_order_end_card = 0x2c6f;
        @IdRes
        public static final int ksad_reward_order_end_card_root = 0x2c70;
        @IdRes
        public static final int ksad_reward_order_end_desc = 0x2c71;
        @IdRes
        public static final int ksad_reward_order_end_icon = 0x2c72;
        @IdRes
        public static final int ksad_reward_order_end_price = 0x2c73;
        @IdRes
        public static final int ksad_reward_order_end_title = 0x2c74;
        @IdRes
        public static final int ksad_reward_order_icon = 0x2c75;
        @IdRes
        public static final int ksad_reward_order_kwai_logo = 0x2c76;
        @IdRes
        public static final int ksad_reward_order_price = 0x2c77;
        @IdRes
        public static final int ksad_reward_order_root = 0x2c78;
        @IdRes
        public static final int ksad_reward_order_text_area = 0x2c79;
        @IdRes
        public static final int ksad_reward_order_title = 0x2c7a;
        @IdRes
        public static final int ksad_reward_origin_live_base1 = 0x2c7b;
        @IdRes
        public static final int ksad_reward_origin_live_base_stub = 0x2c7c;
        @IdRes
        public static final int ksad_reward_origin_live_end_page_stub = 0x2c7d;
        @IdRes
        public static final int ksad_reward_origin_live_end_page_stub_landscape =
                0x2c7e;
        @IdRes
        public static final int ksad_reward_origin_live_relative = 0x2c7f;
        @IdRes
        public static final int ksad_reward_origin_live_root = 0x2c80;
        @IdRes
        public static final int ksad_reward_origin_live_shop_stub = 0x2c81;
        @IdRes
        public static final int ksad_reward_play_layout = 0x2c82;
        @IdRes
        public static final int ksad_reward_preview_hand_slide = 0x2c83;
        @IdRes
        public static final int ksad_reward_preview_hand_slide_container = 0x2c84;
        @IdRes
        public static final int ksad_reward_preview_logo = 0x2c85;
        @IdRes
        public static final int ksad_reward_preview_topbar = 0x2c86;
        @IdRes
        public static final int ksad_reward_right_arrow = 0x2c87;
        @IdRes
        public static final int ksad_reward_task_dialog_abandon = 0x2c88;
        @IdRes
        public static final int ksad_reward_task_dialog_continue = 0x2c89;
        @IdRes
        public static final int ksad_reward_task_dialog_icon = 0x2c8a;
        @IdRes
        public static final int ksad_reward_task_dialog_steps = 0x2c8b;
        @IdRes
        public static final int ksad_reward_task_dialog_title = 0x2c8c;
        @IdRes
        public static final int ksad_reward_task_step_item_icon = 0x2c8d;
        @IdRes
        public static final int ksad_reward_task_step_item_icon_text = 0x2c8e;
        @IdRes
        public static final int ksad_reward_task_step_item_text = 0x2c8f;
        /**
         * Referenced as R2.id.ksad_reward_text_aera with exactly this spelling.
         */
        @IdRes
        public static final int ksad_reward_text_aera = 0x2c90;
        @IdRes
        public static final int ksad_reward_time_close_dialog_btn_continue = 0x2c91;
        @IdRes
        public static final int ksad_reward_time_close_dialog_btn_deny = 0x2c92;
        @IdRes
        public static final int ksad_reward_time_close_dialog_desc = 0x2c93;
        @IdRes
        public static final int ksad_reward_time_close_dialog_detail = 0x2c94;
        @IdRes
        public static final int ksad_reward_time_close_dialog_icon = 0x2c95;
        @IdRes
        public static final int ksad_reward_time_close_dialog_play_time_tips =
                0x2c96;
        @IdRes
        public static final int ksad_reward_time_close_dialog_title = 0x2c97;
        @IdRes
        public static final int ksad_right_area_webview = 0x2c98;
        @IdRes
        public static final int ksad_right_area_webview_container = 0x2c99;
        @IdRes
        public static final int ksad_right_close = 0x2c9a;
        @IdRes
        public static final int ksad_root_container = 0x2c9b;
        @IdRes
        public static final int ksad_root_live_container = 0x2c9c;
        @IdRes
        public static final int ksad_rotate_action = 0x2c9d;
        @IdRes
        public static final int ksad_rotate_combo_action_text = 0x2c9e;
        @IdRes
        public static final int ksad_rotate_combo_layout = 0x2c9f;
        @IdRes
        public static final int ksad_rotate_combo_root = 0x2ca0;
        @IdRes
        public static final int ksad_rotate_combo_rotate_view = 0x2ca1;
        @IdRes
        public static final int ksad_rotate_combo_slide_action_text = 0x2ca2;
        @IdRes
        public static final int ksad_rotate_combo_slide_arrow_bottom = 0x2ca3;
        @IdRes
        public static final int ksad_rotate_combo_slide_arrow_top = 0x2ca4;
        @IdRes
        public static final int ksad_rotate_combo_slide_round_img = 0x2ca5;
        @IdRes
        public static final int ksad_rotate_layout = 0x2ca6;
        @IdRes
        public static final int ksad_rotate_root = 0x2ca7;
        @IdRes
        public static final int ksad_rotate_text = 0x2ca8;
        @IdRes
        public static final int ksad_rotate_view = 0x2ca9;
        /**
         * ksad_score_fifth gets the lower value than ksad_score_fourth only because entries follow
         * name sort order. No code should rely on ordering or arithmetic between these two values.
         */
        @IdRes
        public static final int ksad_score_fifth = 0x2caa;
        @IdRes
        public static final int ksad_score_fourth = 0x2cab;
        /**
         * Referenced as R2.id.ksad_second_confirm_cancle with exactly this spelling.
         */
        @IdRes
        public static final int ksad_second_confirm_cancle = 0x2cac;
        @IdRes
        public static final int ksad_second_confirm_content_view = 0x2cad;
        @IdRes
        public static final int ksad_second_confirm_ensure = 0x2cae;
        @IdRes
        public static final int ksad_second_confirm_root_view = 0x2caf;
        @IdRes
        public static final int ksad_shake_action = 0x2cb0;
        @IdRes
        public static final int ksad_shake_center_circle_area = 0x2cb1;
        /**
         * This is the last entry, so the next value in the sequence is 0x2cb3, which no field here
         * uses.
         */
        @IdRes
        public static final int ksad_shake_center_circle_area_bg = 0x2cb2;

    }
}
