package com.netease.avg.a13;

import androidx.annotation.IdRes;

/**
 * Holds view id constants as public static final ints. Because each value is a compile-time
 * constant, it can appear in switch case labels and annotation arguments where a non-final field
 * could not. Java copies these values into every class that reads them at compile time, so
 * changing a value here has no effect on callers until they are recompiled too.
 */
public final class R2 {

    public static final class id {
        /**
         * This is the lowest value in the run. Each following field is exactly one higher than the
         * field above it.
         */
        @IdRes public static final int ysf_evaluation_tag_layout = 0x00003f01;
        @IdRes public static final int ysf_file_pick_layout_path = 0x00003f02;
        @IdRes public static final int ysf_file_pick_tv_path = 0x00003f03;
        /**
         * Field names are sorted by raw character code, not case-insensitively. Uppercase letters
         * sort before lowercase, so ysf_fl_Photo comes before ysf_fl_announcement_parent. Because
         * the numbering follows that order, a new name placed in sorted position has no free value
         * between its neighbours. Every field after it would have to shift up by one, and every
         * class using those fields would need recompiling.
         */
        @IdRes public static final int ysf_fl_Photo = 0x00003f04;
        @IdRes public static final int ysf_fl_announcement_parent = 0x00003f05;
        @IdRes public static final int ysf_fl_check_robot_answer_tag = 0x00003f06;
        @IdRes public static final int ysf_fl_edit_and_emoji_parent = 0x00003f07;
        @IdRes public static final int ysf_gif = 0x00003f08;
        @IdRes public static final int ysf_goods_content = 0x00003f09;
        @IdRes public static final int ysf_gv_annex_list = 0x00003f0a;
        @IdRes public static final int ysf_gv_work_sheet_annex_list = 0x00003f0b;
        @IdRes public static final int ysf_hint = 0x00003f0c;
        @IdRes public static final int ysf_holder_bubble_list_line = 0x00003f0d;
        @IdRes public static final int ysf_holder_bubble_node_line = 0x00003f0e;
        @IdRes public static final int ysf_holder_bubble_node_title_line = 0x00003f0f;
        @IdRes public static final int ysf_holder_card_container = 0x00003f10;
        @IdRes public static final int ysf_holder_card_divider = 0x00003f11;
        @IdRes public static final int ysf_holder_card_layout = 0x00003f12;
        @IdRes public static final int ysf_holder_product_item_content = 0x00003f13;
        @IdRes public static final int ysf_holder_product_list_line = 0x00003f14;
        @IdRes public static final int ysf_hs_quick_scroller = 0x00003f15;
        @IdRes public static final int ysf_hsl_recommend = 0x00003f16;
        @IdRes public static final int ysf_im_dialog_product_list_line = 0x00003f17;
        @IdRes public static final int ysf_im_dialog_query_product_line = 0x00003f18;
        @IdRes public static final int ysf_image_preview_image = 0x00003f19;
        @IdRes public static final int ysf_image_preview_progress = 0x00003f1a;
        @IdRes public static final int ysf_image_preview_view_pager = 0x00003f1b;
        @IdRes public static final int ysf_image_view = 0x00003f1c;
        @IdRes public static final int ysf_item_bot_product_info_parent = 0x00003f1d;
        /**
         * The same ordering rule applies here. "Photo" starts with an uppercase P, so ysf_iv_Photo
         * sorts ahead of ysf_iv_activity_img, and ysf_item_bot_product_info_parent ("it") sorts
         * ahead of all the "iv" names.
         */
        @IdRes public static final int ysf_iv_Photo = 0x00003f1e;
        @IdRes public static final int ysf_iv_activity_img = 0x00003f1f;
        @IdRes public static final int ysf_iv_bot_product_detail_img = 0x00003f20;
        @IdRes public static final int ysf_iv_capture_cancel = 0x00003f21;
        @IdRes public static final int ysf_iv_capture_send = 0x00003f22;
        @IdRes public static final int ysf_iv_capture_video_finish = 0x00003f23;
        @IdRes public static final int ysf_iv_close_announcement = 0x00003f24;
        @IdRes public static final int ysf_iv_delete = 0x00003f25;
        @IdRes public static final int ysf_iv_dialog_product_list_close = 0x00003f26;
        @IdRes public static final int ysf_iv_dialog_query_product_close = 0x00003f27;
        @IdRes public static final int ysf_iv_file_icon = 0x00003f28;
        @IdRes public static final int ysf_iv_goods_img = 0x00003f29;
        @IdRes public static final int ysf_iv_high_light_view = 0x00003f2a;
        @IdRes public static final int ysf_iv_item_bot_product_shop_img = 0x00003f2b;
        @IdRes public static final int ysf_iv_item_recommend_empty = 0x00003f2c;
        @IdRes public static final int ysf_iv_item_recommend_img = 0x00003f2d;
        @IdRes public static final int ysf_iv_item_work_sheet_list_urge = 0x00003f2e;
        @IdRes public static final int ysf_iv_leave_msg_info_arrow = 0x00003f2f;
        @IdRes public static final int ysf_iv_leave_msg_video_tag = 0x00003f30;
        @IdRes public static final int ysf_iv_logistic_icon = 0x00003f31;
        @IdRes public static final int ysf_iv_media_selection = 0x00003f32;
        @IdRes public static final int ysf_iv_query_product_item_image = 0x00003f33;
        @IdRes public static final int ysf_iv_refresh_loading_anim = 0x00003f34;
        @IdRes public static final int ysf_iv_refund_state_icon = 0x00003f35;
        @IdRes public static final int ysf_iv_title_bar_avatar = 0x00003f36;
        @IdRes public static final int ysf_iv_title_bar_right_btn = 0x00003f37;
        @IdRes public static final int ysf_iv_type = 0x00003f38;
        @IdRes public static final int ysf_iv_video_progress_btn = 0x00003f39;
        @IdRes public static final int ysf_iv_video_select = 0x00003f3a;
        @IdRes public static final int ysf_iv_watch_pic_and_video_start = 0x00003f3b;
        @IdRes public static final int ysf_iv_watch_video_finish = 0x00003f3c;
        @IdRes public static final int ysf_iv_work_sheet_info_arrow = 0x00003f3d;
        @IdRes public static final int ysf_layout_info = 0x00003f3e;
        @IdRes public static final int ysf_layout_item_root = 0x00003f3f;
        @IdRes public static final int ysf_leave_message_close = 0x00003f40;
        @IdRes public static final int ysf_leave_message_done = 0x00003f41;
        @IdRes public static final int ysf_leave_message_success_close = 0x00003f42;
        @IdRes public static final int ysf_leave_message_text = 0x00003f43;
        @IdRes public static final int ysf_ll_action_list_action_container = 0x00003f44;
        @IdRes public static final int ysf_ll_bot_product_shop_parent = 0x00003f45;
        @IdRes public static final int ysf_ll_btn_parent = 0x00003f46;
        @IdRes public static final int ysf_ll_check_robot_answer_parent = 0x00003f47;
        @IdRes public static final int ysf_ll_dialog_product_list_content = 0x00003f48;
        @IdRes public static final int ysf_ll_dialog_product_list_tab_parent = 0x00003f49;
        @IdRes public static final int ysf_ll_dialog_query_product_content = 0x00003f4a;
        @IdRes public static final int ysf_ll_dialog_query_product_tab_parent = 0x00003f4b;
        @IdRes public static final int ysf_ll_evaluation_bubble_remark_parent = 0x00003f4c;
        @IdRes public static final int ysf_ll_evaluation_dialog_remark_parent = 0x00003f4d;
        @IdRes public static final int ysf_ll_evaluator_bubble_solve_parent = 0x00003f4e;
        @IdRes public static final int ysf_ll_evaluator_dialog_solve_parent = 0x00003f4f;
        @IdRes public static final int ysf_ll_holder_bubble_list_parent = 0x00003f50;
        @IdRes public static final int ysf_ll_holder_bubble_node_parent = 0x00003f51;
        @IdRes public static final int ysf_ll_leave_msg_field_parent = 0x00003f52;
        @IdRes public static final int ysf_ll_leave_msg_item_parent = 0x00003f53;
        @IdRes public static final int ysf_ll_message_item_body_parent = 0x00003f54;
        @IdRes public static final int ysf_ll_message_item_quick_container = 0x00003f55;
        @IdRes public static final int ysf_ll_mix_reply_question_container = 0x00003f56;
        @IdRes public static final int ysf_ll_msg_event_base_btn_parent = 0x00003f57;
        @IdRes public static final int ysf_ll_order_detail_order_container = 0x00003f58;
        @IdRes public static final int ysf_ll_order_detail_order_item_container = 0x00003f59;
        @IdRes public static final int ysf_ll_product_price_and_count_parent = 0x00003f5a;
        @IdRes public static final int ysf_ll_query_product_item_count = 0x00003f5b;
        @IdRes public static final int ysf_ll_query_product_item_parent = 0x00003f5c;
        @IdRes public static final int ysf_ll_recommend_parent = 0x00003f5d;
        @IdRes public static final int ysf_ll_refund_item_container = 0x00003f5e;
        @IdRes public static final int ysf_ll_vh_leave_msg_parent = 0x00003f5f;
        @IdRes public static final int ysf_ll_work_sheet_annex_item_parent = 0x00003f60;
        @IdRes public static final int ysf_ll_work_sheet_annex_parent = 0x00003f61;
        @IdRes public static final int ysf_ll_work_sheet_custom_field_parent = 0x00003f62;
        @IdRes public static final int ysf_ll_work_sheet_field_btn_parent = 0x00003f63;
        @IdRes public static final int ysf_ll_work_sheet_field_parent = 0x00003f64;
        @IdRes public static final int ysf_ll_work_sheet_item_parent = 0x00003f65;
        @IdRes public static final int ysf_ll_work_sheet_record_parent = 0x00003f66;
        @IdRes public static final int ysf_ll_work_sheet_state = 0x00003f67;
        @IdRes public static final int ysf_ll_work_sheet_submit_success_parent = 0x00003f68;
        @IdRes public static final int ysf_ll_work_sheet_title_parent = 0x00003f69;
        @IdRes public static final int ysf_ll_work_sheet_work_item_multiline_parent = 0x00003f6a;
        @IdRes public static final int ysf_logistic_line = 0x00003f6b;
        @IdRes public static final int ysf_logistic_more_layout = 0x00003f6c;
        @IdRes public static final int ysf_logistic_more_text = 0x00003f6d;
        @IdRes public static final int ysf_logistic_transport_info = 0x00003f6e;
        @IdRes public static final int ysf_lv_bot_list = 0x00003f6f;
        @IdRes public static final int ysf_lv_leave_msg_field_select = 0x00003f70;
        @IdRes public static final int ysf_lv_pick_file_list = 0x00003f71;
        @IdRes public static final int ysf_lv_work_sheet_field_select = 0x00003f72;
        @IdRes public static final int ysf_media_thumbnail = 0x00003f73;
        @IdRes public static final int ysf_message_form_expand = 0x00003f74;
        @IdRes public static final int ysf_message_form_item_error = 0x00003f75;
        @IdRes public static final int ysf_message_form_item_image_delete = 0x00003f76;
        @IdRes public static final int ysf_message_form_item_image_layout = 0x00003f77;
        @IdRes public static final int ysf_message_form_item_image_name = 0x00003f78;
        @IdRes public static final int ysf_message_form_item_image_select = 0x00003f79;
        @IdRes public static final int ysf_message_form_item_image_size = 0x00003f7a;
        @IdRes public static final int ysf_message_form_item_input_edit = 0x00003f7b;
        @IdRes public static final int ysf_message_form_item_label = 0x00003f7c;
        @IdRes public static final int ysf_message_form_item_required = 0x00003f7d;
        @IdRes public static final int ysf_message_form_item_text_value = 0x00003f7e;
        @IdRes public static final int ysf_message_form_request_container = 0x00003f7f;
        @IdRes public static final int ysf_message_form_title = 0x00003f80;
        @IdRes public static final int ysf_message_form_window_close = 0x00003f81;
        @IdRes public static final int ysf_message_form_window_item_container = 0x00003f82;
        @IdRes public static final int ysf_message_form_window_placeholder = 0x00003f83;
        @IdRes public static final int ysf_message_form_window_submit = 0x00003f84;
        @IdRes public static final int ysf_message_form_window_title = 0x00003f85;
        @IdRes public static final int ysf_message_item_alert = 0x00003f86;
        @IdRes public static final int ysf_message_item_body = 0x00003f87;
        @IdRes public static final int ysf_message_item_content = 0x00003f88;
        @IdRes public static final int ysf_message_item_nickname = 0x00003f89;
        @IdRes public static final int ysf_message_item_notification_label = 0x00003f8a;
        @IdRes public static final int ysf_message_item_portrait_left = 0x00003f8b;
        @IdRes public static final int ysf_message_item_portrait_right = 0x00003f8c;
        @IdRes public static final int ysf_message_item_progress = 0x00003f8d;
        @IdRes public static final int ysf_message_item_separator_text = 0x00003f8e;
        @IdRes public static final int ysf_message_item_time = 0x00003f8f;
        @IdRes public static final int ysf_message_item_trash_icon = 0x00003f90;
        @IdRes public static final int ysf_message_item_trash_tips = 0x00003f91;
        @IdRes public static final int ysf_message_mix_container = 0x00003f92;
        @IdRes public static final int ysf_message_quick_entry_container = 0x00003f93;
        @IdRes public static final int ysf_msl_leave_msg_parent = 0x00003f94;
        @IdRes public static final int ysf_msl_work_sheet_parent = 0x00003f95;
        @IdRes public static final int ysf_order_list_header_divider = 0x00003f96;
        @IdRes public static final int ysf_order_list_order_header_content = 0x00003f97;
        @IdRes public static final int ysf_order_status_action_container = 0x00003f98;
        /**
         * A name that is a prefix of another sorts first. So ysf_original takes 0x3f99 and
         * ysf_originalLayout takes the next value, 0x3f9a.
         */
        @IdRes public static final int ysf_original = 0x00003f99;
        @IdRes public static final int ysf_originalLayout = 0x00003f9a;
        @IdRes public static final int ysf_pager = 0x00003f9b;
        @IdRes public static final int ysf_pb_msl_default_loading = 0x00003f9c;
        @IdRes public static final int ysf_pb_video_progress_bar = 0x00003f9d;
        @IdRes public static final int ysf_pl_work_sheet_list = 0x00003f9e;
        @IdRes public static final int ysf_play_audio_mode_tip_close = 0x00003f9f;
        @IdRes public static final int ysf_plv_bot_product_list_body = 0x00003fa0;
        @IdRes public static final int ysf_product_content = 0x00003fa1;
        @IdRes public static final int ysf_product_description = 0x00003fa2;
        @IdRes public static final int ysf_product_image = 0x00003fa3;
        @IdRes public static final int ysf_product_note = 0x00003fa4;
        @IdRes public static final int ysf_product_order_status = 0x00003fa5;
        @IdRes public static final int ysf_product_price = 0x00003fa6;
        @IdRes public static final int ysf_product_sku = 0x00003fa7;
        @IdRes public static final int ysf_product_tags = 0x00003fa8;
        @IdRes public static final int ysf_product_title = 0x00003fa9;
        @IdRes public static final int ysf_progress_btn = 0x00003faa;
        @IdRes public static final int ysf_progress_dialog_message = 0x00003fab;
        @IdRes public static final int ysf_progress_dialog_progress = 0x00003fac;
        @IdRes public static final int ysf_ptl_bot_product_list_parent = 0x00003fad;
        @IdRes public static final int ysf_ptl_work_sheet_list_parent = 0x00003fae;
        @IdRes public static final int ysf_ptr_footer = 0x00003faf;
        @IdRes public static final int ysf_ptr_footer_loading_icon = 0x00003fb0;
        @IdRes public static final int ysf_ptr_footer_pull_icon = 0x00003fb1;
        @IdRes public static final int ysf_ptr_footer_state_hint = 0x00003fb2;
        @IdRes public static final int ysf_ptr_header = 0x00003fb3;
        @IdRes public static final int ysf_ptr_header_pull_icon = 0x00003fb4;
        @IdRes public static final int ysf_ptr_header_refreshing_icon = 0x00003fb5;
        @IdRes public static final int ysf_ptr_header_state_hint = 0x00003fb6;
        @IdRes public static final int ysf_ptr_layout_bot_list = 0x00003fb7;
        @IdRes public static final int ysf_query_product_list_body = 0x00003fb8;
        @IdRes public static final int ysf_query_product_list_empty = 0x00003fb9;
        @IdRes public static final int ysf_query_product_list_parent = 0x00003fba;
        @IdRes public static final int ysf_quick_entry_icon = 0x00003fbb;
        @IdRes public static final int ysf_quick_entry_iv = 0x00003fbc;
        @IdRes public static final int ysf_quick_entry_text = 0x00003fbd;
        @IdRes public static final int ysf_quick_entry_tv = 0x00003fbe;
        @IdRes public static final int ysf_quick_reply_list_view = 0x00003fbf;
        @IdRes public static final int ysf_recording_cancel_indicator = 0x00003fc0;
        @IdRes public static final int ysf_recording_count_down_label = 0x00003fc1;
        @IdRes public static final int ysf_recording_view_mic = 0x00003fc2;
        @IdRes public static final int ysf_rl_evaluator_bubble_btn_parent = 0x00003fc3;
        @IdRes public static final int ysf_rl_item_work_sheet_input = 0x00003fc4;
        @IdRes public static final int ysf_robot_evaluate_layout = 0x00003fc5;
        @IdRes public static final int ysf_robot_evaluate_useful = 0x00003fc6;
        @IdRes public static final int ysf_robot_evaluate_useful_text = 0x00003fc7;
        @IdRes public static final int ysf_robot_evaluate_useless = 0x00003fc8;
        @IdRes public static final int ysf_robot_evaluate_useless_text = 0x00003fc9;
        @IdRes public static final int ysf_robot_evaluation_content = 0x00003fca;
        @IdRes public static final int ysf_robot_evaluation_submit = 0x00003fcb;
        @IdRes public static final int ysf_robot_evaluation_tag_layout = 0x00003fcc;
        @IdRes public static final int ysf_robot_evaluation_tag_ll = 0x00003fcd;
        @IdRes public static final int ysf_robot_tag_text = 0x00003fce;
        @IdRes public static final int ysf_selected_album = 0x00003fcf;
        @IdRes public static final int ysf_session_list_entrance = 0x00003fd0;
        @IdRes public static final int ysf_size = 0x00003fd1;
        @IdRes public static final int ysf_sl_evaluator_dialog_parent = 0x00003fd2;
        @IdRes public static final int ysf_sl_work_sheet_list_parent = 0x00003fd3;
        @IdRes public static final int ysf_tag_text = 0x00003fd4;
        @IdRes public static final int ysf_title_bar = 0x00003fd5;
        @IdRes public static final int ysf_title_bar_actions_layout = 0x00003fd6;
        @IdRes public static final int ysf_title_bar_back_area = 0x00003fd7;
        @IdRes public static final int ysf_title_bar_back_view = 0x00003fd8;
        @IdRes public static final int ysf_title_bar_title = 0x00003fd9;
        @IdRes public static final int ysf_toolbar = 0x00003fda;
        @IdRes public static final int ysf_top_toolbar = 0x00003fdb;
        @IdRes public static final int ysf_translate_cancel_button = 0x00003fdc;
        @IdRes public static final int ysf_translated_text = 0x00003fdd;
        @IdRes public static final int ysf_tv_action_list_label = 0x00003fde;
        @IdRes public static final int ysf_tv_activity_label = 0x00003fdf;
        @IdRes public static final int ysf_tv_announcement_text = 0x00003fe0;
        @IdRes public static final int ysf_tv_bot_list_title = 0x00003fe1;
        @IdRes public static final int ysf_tv_bot_product_detail_info = 0x00003fe2;
        @IdRes public static final int ysf_tv_bot_product_detail_money = 0x00003fe3;
        @IdRes public static final int ysf_tv_bot_product_detail_sku = 0x00003fe4;
        @IdRes public static final int ysf_tv_bot_product_detail_status = 0x00003fe5;
        @IdRes public static final int ysf_tv_bot_product_detail_title = 0x00003fe6;
        @IdRes public static final int ysf_tv_bot_product_list_empty = 0x00003fe7;
        @IdRes public static final int ysf_tv_detail = 0x00003fe8;
        @IdRes public static final int ysf_tv_dialog_bot_product_detail_cancel = 0x00003fe9;
        @IdRes public static final int ysf_tv_dialog_bot_product_detail_done = 0x00003fea;
        @IdRes public static final int ysf_tv_dialog_message = 0x00003feb;
        @IdRes public static final int ysf_tv_dialog_product_list_empty = 0x00003fec;
        /**
         * The four numbered tab fields have consecutive values, 0x3fed through 0x3ff0. Code that
         * reaches tab n by adding (n - 1) to the first value depends on this contiguity and on no
         * field sorting in between them. Renaming or inserting a field in this stretch would break
         * that arithmetic.
         */
        @IdRes public static final int ysf_tv_dialog_product_list_tab1 = 0x00003fed;
        @IdRes public static final int ysf_tv_dialog_product_list_tab2 = 0x00003fee;
        @IdRes public static final int ysf_tv_dialog_product_list_tab3 = 0x00003fef;
        @IdRes public static final int ysf_tv_dialog_product_list_tab4 = 0x00003ff0;
        @IdRes public static final int ysf_tv_dialog_product_list_title = 0x00003ff1;
        @IdRes public static final int ysf_tv_dialog_query_product_tab = 0x00003ff2;
        @IdRes public static final int ysf_tv_dialog_query_product_title = 0x00003ff3;
        @IdRes public static final int ysf_tv_dialog_title = 0x00003ff4;
        @IdRes public static final int ysf_tv_evaluator_bubble_remark_word_count = 0x00003ff5;
        @IdRes public static final int ysf_tv_evaluator_bubble_select_score = 0x00003ff6;
        @IdRes public static final int ysf_tv_evaluator_bubble_solve = 0x00003ff7;
        @IdRes public static final int ysf_tv_evaluator_bubble_unsolve = 0x00003ff8;
        @IdRes public static final int ysf_tv_evaluator_remark_word_count = 0x00003ff9;
        @IdRes public static final int ysf_tv_evaluator_remark_word_count_bubble = 0x00003ffa;
        @IdRes public static final int ysf_tv_evaluator_select_score = 0x00003ffb;
        @IdRes public static final int ysf_tv_evaluator_solve = 0x00003ffc;
        @IdRes public static final int ysf_tv_evaluator_unsolve = 0x00003ffd;
        @IdRes public static final int ysf_tv_faq_list_item = 0x00003ffe;
        /**
         * This is where the carry happens. 0x00003fff is followed by 0x00004000 on the next field,
         * so the low byte wraps from 0xff to 0x00 and the next byte steps from 0x3f to 0x40. Code
         * that assumes all ids in this class share the same upper bits would misclassify the
         * fields from here on.
         */
        @IdRes public static final int ysf_tv_file_pick_back = 0x00003fff;
        /**
         * The run continues one higher than the field above it. From here to the end, the values
         * share 0x40 in the second-lowest byte rather than 0x3f.
         */
        @IdRes public static final int ysf_tv_goods_count = 0x00004000;
        @IdRes public static final int ysf_tv_goods_name = 0x00004001;
        @IdRes public static final int ysf_tv_goods_price = 0x00004002;
        @IdRes public static final int ysf_tv_goods_sku = 0x00004003;
        @IdRes public static final int ysf_tv_goods_state = 0x00004004;
        @IdRes public static final int ysf_tv_holder_bubble_list_empty = 0x00004005;
        @IdRes public static final int ysf_tv_holder_bubble_list_more = 0x00004006;
        @IdRes public static final int ysf_tv_holder_bubble_list_title = 0x00004007;
        @IdRes public static final int ysf_tv_holder_bubble_node_desc = 0x00004008;
        @IdRes public static final int ysf_tv_holder_bubble_node_more = 0x00004009;
        @IdRes public static final int ysf_tv_holder_bubble_node_title = 0x0000400a;
        @IdRes public static final int ysf_tv_holder_drawer_list = 0x0000400b;
        @IdRes public static final int ysf_tv_holder_product_item_reselect = 0x0000400c;
        @IdRes public static final int ysf_tv_holder_video_shadow = 0x0000400d;
        @IdRes public static final int ysf_tv_item_bot_product_shop_name = 0x0000400e;
        @IdRes public static final int ysf_tv_item_bot_product_sub_title = 0x0000400f;
        @IdRes public static final int ysf_tv_item_node_desc = 0x00004010;
        @IdRes public static final int ysf_tv_item_node_icon = 0x00004011;
        @IdRes public static final int ysf_tv_item_node_line = 0x00004012;
        @IdRes public static final int ysf_tv_item_node_title = 0x00004013;
        @IdRes public static final int ysf_tv_item_recommend_attr1 = 0x00004014;
        @IdRes public static final int ysf_tv_item_recommend_attr2 = 0x00004015;
        @IdRes public static final int ysf_tv_item_recommend_title = 0x00004016;
        @IdRes public static final int ysf_tv_item_vh_leave_msg_msg_value = 0x00004017;
        @IdRes public static final int ysf_tv_item_work_sheet_label = 0x00004018;
        @IdRes public static final int ysf_tv_leave_msg_field_close = 0x00004019;
        @IdRes public static final int ysf_tv_leave_msg_field_title = 0x0000401a;
        @IdRes public static final int ysf_tv_leave_msg_hint = 0x0000401b;
        @IdRes public static final int ysf_tv_leave_msg_info_label = 0x0000401c;
        @IdRes public static final int ysf_tv_leave_msg_info_value = 0x0000401d;
        @IdRes public static final int ysf_tv_leave_msg_local_label = 0x0000401e;
        @IdRes public static final int ysf_tv_logistic_label = 0x0000401f;
        @IdRes public static final int ysf_tv_logistic_title = 0x00004020;
        @IdRes public static final int ysf_tv_logistic_transport_message = 0x00004021;
        @IdRes public static final int ysf_tv_logistic_transport_time = 0x00004022;
        @IdRes public static final int ysf_tv_mix_reply_label = 0x00004023;
        @IdRes public static final int ysf_tv_msg_event_base_title = 0x00004024;
        @IdRes public static final int ysf_tv_msg_item_withdrawal_text = 0x00004025;
        @IdRes public static final int ysf_tv_msl_default_loading = 0x00004026;
        @IdRes public static final int ysf_tv_msl_error_info = 0x00004027;
        /**
         * This is the highest value in the run, 0x00004028. A field appended after it in sorted
         * order would take 0x00004029, as long as no other id elsewhere already uses that value.
         */
        @IdRes public static final int ysf_tv_msl_network_error = 0x00004028;
    }
}
