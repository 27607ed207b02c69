package com.netease.avg.a13;

import androidx.annotation.StringRes;

// String resource identifiers.
public final class R2 {
    /**
     * Nested class named for the resource type, so callers write R2.string.name. It holds only
     * static final int constants, one per string resource.
     */
    public static final class string {
        /**
         * Ids run upward by exactly one in name order, from 0x4c50 here to 0x4d9b on ysf_loading:
         * 0x4d9b - 0x4c50 = 0x14b = 331 steps, so 332 fields with no gaps and no repeats. Each
         * field is a compile-time constant, so Java copies its value into every class that reads
         * it at compile time. If a number here changes, code compiled against the old number keeps
         * using it until that code is recompiled.
         */
        @StringRes public static final int set_banner_ad_listener = 0x4c50;
        @StringRes public static final int set_bg = 0x4c51;
        @StringRes public static final int set_full_screen_video_ad_listener = 0x4c52;
        @StringRes public static final int set_gender = 0x4c53;
        @StringRes public static final int set_height = 0x4c54;
        @StringRes public static final int set_interstitial_ad_listener = 0x4c55;
        @StringRes public static final int set_max_size = 0x4c56;
        @StringRes public static final int set_opens_native_browser = 0x4c57;
        @StringRes public static final int set_orientation_properties = 0x4c58;
        @StringRes public static final int set_override_max_size = 0x4c59;
        @StringRes public static final int set_period = 0x4c5a;
        @StringRes public static final int set_placement_id = 0x4c5b;
        @StringRes public static final int set_reward_video_ad_listener = 0x4c5c;
        @StringRes public static final int set_should_resume = 0x4c5d;
        @StringRes public static final int set_size = 0x4c5e;
        @StringRes public static final int set_splash_ad_listener = 0x4c5f;
        @StringRes public static final int set_width = 0x4c60;
        @StringRes public static final int setting_title = 0x4c61;
        @StringRes public static final int share_title = 0x4c62;
        @StringRes public static final int show_int = 0x4c63;
        @StringRes public static final int show_loading_indicator_xml = 0x4c64;
        @StringRes public static final int sig_ad = 0x4c65;
        @StringRes public static final int sig_back = 0x4c66;
        @StringRes public static final int sig_close = 0x4c67;
        @StringRes public static final int sig_close_ad_cancel = 0x4c68;
        @StringRes public static final int sig_close_ad_message = 0x4c69;
        @StringRes public static final int sig_close_ad_ok = 0x4c6a;
        @StringRes public static final int sig_close_ad_title = 0x4c6b;
        @StringRes public static final int sig_close_args = 0x4c6c;
        @StringRes public static final int sig_skip_ad_args = 0x4c6d;
        @StringRes public static final int sig_skip_args_1 = 0x4c6e;
        @StringRes public static final int sig_skip_args_2 = 0x4c6f;
        @StringRes public static final int sned_comment = 0x4c70;
        @StringRes public static final int spb_default_speed = 0x4c71;
        @StringRes public static final int ssd_app_name = 0x4c72;
        @StringRes public static final int ssd_notification_title = 0x4c73;
        @StringRes public static final int ssd_notification_title_more = 0x4c74;
        @StringRes public static final int ssd_notification_title_more_wait = 0x4c75;
        @StringRes public static final int ssd_notification_title_wait = 0x4c76;
        @StringRes public static final int ssd_splash_btn_str = 0x4c77;
        @StringRes public static final int ssd_splash_download_desc = 0x4c78;
        @StringRes public static final int start = 0x4c79;
        @StringRes public static final int status_bar_notification_info_overflow = 0x4c7a;
        @StringRes public static final int stop = 0x4c7b;
        @StringRes public static final int store_picture_accept = 0x4c7c;
        @StringRes public static final int store_picture_decline = 0x4c7d;
        @StringRes public static final int store_picture_error = 0x4c7e;
        @StringRes public static final int store_picture_message = 0x4c7f;
        @StringRes public static final int store_picture_title = 0x4c80;
        @StringRes public static final int string_galtario_nomore = 0x4c81;
        @StringRes public static final int string_galtario_retry = 0x4c82;
        @StringRes public static final int submit = 0x4c83;
        @StringRes public static final int submit_delete_tip = 0x4c84;
        @StringRes public static final int team_chat_block_tips = 0x4c85;
        @StringRes public static final int text_account_selection = 0x4c86;
        @StringRes public static final int text_auth = 0x4c87;
        @StringRes public static final int text_scan = 0x4c88;
        @StringRes public static final int tips_not_wifi = 0x4c89;
        @StringRes public static final int tips_not_wifi_cancel = 0x4c8a;
        @StringRes public static final int tips_not_wifi_confirm = 0x4c8b;
        @StringRes public static final int title_circle = 0x4c8c;
        @StringRes public static final int title_settings_dialog = 0x4c8d;
        @StringRes public static final int too_old = 0x4c8e;
        @StringRes public static final int transition_direction = 0x4c8f;
        @StringRes public static final int transition_duration = 0x4c90;
        @StringRes public static final int transition_type = 0x4c91;
        @StringRes public static final int ua = 0x4c92;
        @StringRes public static final int ucrop_crop = 0x4c93;
        @StringRes public static final int ucrop_error_input_data_is_absent = 0x4c94;
        @StringRes public static final int ucrop_label_edit_photo = 0x4c95;
        @StringRes public static final int ucrop_label_original = 0x4c96;
        @StringRes public static final int ucrop_menu_crop = 0x4c97;
        @StringRes public static final int ucrop_mutate_exception_hint = 0x4c98;
        @StringRes public static final int ucrop_rotate = 0x4c99;
        @StringRes public static final int ucrop_scale = 0x4c9a;
        @StringRes public static final int unhidden = 0x4c9b;
        @StringRes public static final int unknown_exception = 0x4c9c;
        @StringRes public static final int unknown_internet_exception = 0x4c9d;
        @StringRes public static final int unsupported_encoding = 0x4c9e;
        @StringRes public static final int unsupported_mraid = 0x4c9f;
        @StringRes public static final int user_center_title = 0x4ca0;
        @StringRes public static final int user_has_money = 0x4ca1;
        @StringRes public static final int user_info_title = 0x4ca2;
        @StringRes public static final int videoview_loading = 0x4ca3;
        @StringRes public static final int wdp = 0x4ca4;
        @StringRes public static final int webclient_error = 0x4ca5;
        @StringRes public static final int webview_loading = 0x4ca6;
        @StringRes public static final int webview_received_error = 0x4ca7;
        @StringRes public static final int wifi_video_load = 0x4ca8;
        @StringRes public static final int xml_ad_height = 0x4ca9;
        @StringRes public static final int xml_ad_size = 0x4caa;
        @StringRes public static final int xml_ad_width = 0x4cab;
        @StringRes public static final int xml_load_landing_page_in_background = 0x4cac;
        @StringRes public static final int xml_resize_ad_to_fit_container = 0x4cad;
        @StringRes public static final int xml_set_auto_refresh = 0x4cae;
        @StringRes public static final int xml_set_expands_to_full_screen_width = 0x4caf;
        @StringRes public static final int xml_set_opens_native_browser = 0x4cb0;
        @StringRes public static final int xml_set_period = 0x4cb1;
        @StringRes public static final int xml_set_should_reload = 0x4cb2;
        @StringRes public static final int xml_set_test = 0x4cb3;
        @StringRes public static final int yd_tip_close = 0x4cb4;
        @StringRes public static final int yd_tip_init_timeout = 0x4cb5;
        @StringRes public static final int yd_tip_load_failed = 0x4cb6;
        @StringRes public static final int yd_tip_loading = 0x4cb7;
        @StringRes public static final int yd_tip_no_network = 0x4cb8;
        @StringRes public static final int yd_tip_validate_timeout = 0x4cb9;
        @StringRes public static final int yes = 0x4cba;
        @StringRes public static final int yq_ad_click_area_jump = 0x4cbb;
        @StringRes public static final int yq_ad_close_ad_feedback_title = 0x4cbc;
        @StringRes public static final int yq_ad_download_failure = 0x4cbd;
        @StringRes public static final int yq_ad_download_notify_channel_msg = 0x4cbe;
        @StringRes public static final int yq_ad_download_progress = 0x4cbf;
        @StringRes public static final int yq_ad_download_success = 0x4cc0;
        @StringRes public static final int yq_ad_load_window_developer = 0x4cc1;
        @StringRes public static final int yq_ad_load_window_introduce = 0x4cc2;
        @StringRes public static final int yq_ad_load_window_update_time = 0x4cc3;
        @StringRes public static final int yq_ad_load_window_version = 0x4cc4;
        @StringRes public static final int yq_ad_str_jump_detail_page = 0x4cc5;
        @StringRes public static final int yq_ad_str_jump_detail_page_3 = 0x4cc6;
        @StringRes public static final int yq_ad_str_shake_or_click_phone = 0x4cc7;
        @StringRes public static final int ysf_abandon_edit = 0x4cc8;
        @StringRes public static final int ysf_activity_file_download = 0x4cc9;
        @StringRes public static final int ysf_activity_leave_message_detail = 0x4cca;
        @StringRes public static final int ysf_afternoon_str = 0x4ccb;
        @StringRes public static final int ysf_again_evaluation = 0x4ccc;
        @StringRes public static final int ysf_again_select = 0x4ccd;
        @StringRes public static final int ysf_album_activity_label = 0x4cce;
        @StringRes public static final int ysf_album_name_all = 0x4ccf;
        @StringRes public static final int ysf_already_cancel = 0x4cd0;
        @StringRes public static final int ysf_already_evaluation = 0x4cd1;
        @StringRes public static final int ysf_already_evaluation_str = 0x4cd2;
        @StringRes public static final int ysf_already_input_info = 0x4cd3;
        @StringRes public static final int ysf_already_quit_advisory = 0x4cd4;
        @StringRes public static final int ysf_already_quit_session = 0x4cd5;
        @StringRes public static final int ysf_already_reminders = 0x4cd6;
        @StringRes public static final int ysf_annex_str = 0x4cd7;
        @StringRes public static final int ysf_app_name = 0x4cd8;
        @StringRes public static final int ysf_audio_current_mode_is_earphone = 0x4cd9;
        @StringRes public static final int ysf_audio_current_mode_is_speaker = 0x4cda;
        @StringRes public static final int ysf_audio_is_playing_by_earphone = 0x4cdb;
        @StringRes public static final int ysf_audio_play_by_earphone = 0x4cdc;
        @StringRes public static final int ysf_audio_play_by_speaker = 0x4cdd;
        @StringRes public static final int ysf_audio_record_alert = 0x4cde;
        @StringRes public static final int ysf_audio_record_cancel_tip = 0x4cdf;
        @StringRes public static final int ysf_audio_record_move_up_to_cancel = 0x4ce0;
        @StringRes public static final int ysf_audio_record_sdcard_not_exist_error = 0x4ce1;
        @StringRes public static final int ysf_audio_record_time_is_up_tips = 0x4ce2;
        @StringRes public static final int ysf_audio_record_touch_to_record = 0x4ce3;
        @StringRes public static final int ysf_audio_record_up_to_complete = 0x4ce4;
        @StringRes public static final int ysf_audio_switch_to_speaker = 0x4ce5;
        @StringRes public static final int ysf_audio_translate = 0x4ce6;
        @StringRes public static final int ysf_audio_translate_failed = 0x4ce7;
        @StringRes public static final int ysf_audio_translate_to_text_failed = 0x4ce8;
        @StringRes public static final int ysf_audio_under_translating = 0x4ce9;
        @StringRes public static final int ysf_before_yesterday_str = 0x4cea;
        @StringRes public static final int ysf_bot_form_can_not_empty = 0x4ceb;
        @StringRes public static final int ysf_bot_form_disabled = 0x4cec;
        @StringRes public static final int ysf_bot_form_input = 0x4ced;
        @StringRes public static final int ysf_bot_form_upload_image = 0x4cee;
        @StringRes public static final int ysf_bot_form_upload_image_failed = 0x4cef;
        @StringRes public static final int ysf_bot_form_uploading_image = 0x4cf0;
        @StringRes public static final int ysf_bot_load_more_disabled = 0x4cf1;
        @StringRes public static final int ysf_bot_order_list_title = 0x4cf2;
        @StringRes public static final int ysf_bot_send_product_fail = 0x4cf3;
        @StringRes public static final int ysf_button_apply = 0x4cf4;
        @StringRes public static final int ysf_button_apply_default = 0x4cf5;
        @StringRes public static final int ysf_button_back = 0x4cf6;
        @StringRes public static final int ysf_button_ok = 0x4cf7;
        @StringRes public static final int ysf_button_original = 0x4cf8;
        @StringRes public static final int ysf_button_preview = 0x4cf9;
        @StringRes public static final int ysf_button_sure = 0x4cfa;
        @StringRes public static final int ysf_button_sure_default = 0x4cfb;
        @StringRes public static final int ysf_call_str = 0x4cfc;
        @StringRes public static final int ysf_cancel = 0x4cfd;
        @StringRes public static final int ysf_cancel_in_queue = 0x4cfe;
        @StringRes public static final int ysf_capture_video_size_in_kb = 0x4cff;
        /**
         * The low byte rolls over here, from 0x4cff on the line above to 0x4d00. It is still a
         * plain +1 step, and nothing in the sequence treats the boundary specially.
         */
        @StringRes public static final int ysf_capture_video_size_in_mb = 0x4d00;
        @StringRes public static final int ysf_change = 0x4d01;
        @StringRes public static final int ysf_change_batch = 0x4d02;
        @StringRes public static final int ysf_choose_video = 0x4d03;
        @StringRes public static final int ysf_close = 0x4d04;
        @StringRes public static final int ysf_close_session_fail = 0x4d05;
        @StringRes public static final int ysf_confirm_send = 0x4d06;
        @StringRes public static final int ysf_confirm_send_file = 0x4d07;
        @StringRes public static final int ysf_connect_vedio_device_fail = 0x4d08;
        @StringRes public static final int ysf_contact_merchant_service = 0x4d09;
        @StringRes public static final int ysf_copy_file_exception = 0x4d0a;
        @StringRes public static final int ysf_copy_has_blank = 0x4d0b;
        @StringRes public static final int ysf_copy_phone_error_str = 0x4d0c;
        @StringRes public static final int ysf_copy_phone_str = 0x4d0d;
        @StringRes public static final int ysf_copy_phone_success_str = 0x4d0e;
        @StringRes public static final int ysf_corp_emoji_list_empty = 0x4d0f;
        @StringRes public static final int ysf_create_text_message_fail = 0x4d10;
        @StringRes public static final int ysf_current_state_cannot_get_worksheet_list = 0x4d11;
        @StringRes public static final int ysf_custom_evaluation_page = 0x4d12;
        @StringRes public static final int ysf_custom_field = 0x4d13;
        @StringRes public static final int ysf_data_empty = 0x4d14;
        @StringRes public static final int ysf_data_error = 0x4d15;
        @StringRes public static final int ysf_data_timeout = 0x4d16;
        @StringRes public static final int ysf_delete_has_blank = 0x4d17;
        @StringRes public static final int ysf_dialog_close_session = 0x4d18;
        @StringRes public static final int ysf_dialog_message_queue = 0x4d19;
        @StringRes public static final int ysf_dialog_quit_queue = 0x4d1a;
        @StringRes public static final int ysf_done = 0x4d1b;
        @StringRes public static final int ysf_download_for_other_app = 0x4d1c;
        @StringRes public static final int ysf_download_progress_description = 0x4d1d;
        @StringRes public static final int ysf_download_tips_message = 0x4d1e;
        @StringRes public static final int ysf_download_tips_sure = 0x4d1f;
        @StringRes public static final int ysf_download_tips_title = 0x4d20;
        @StringRes public static final int ysf_download_video = 0x4d21;
        @StringRes public static final int ysf_download_video_fail = 0x4d22;
        @StringRes public static final int ysf_downloaded = 0x4d23;
        @StringRes public static final int ysf_early_morning_str = 0x4d24;
        @StringRes public static final int ysf_empty_text = 0x4d25;
        @StringRes public static final int ysf_enter_store = 0x4d26;
        @StringRes public static final int ysf_error_file_type = 0x4d27;
        @StringRes public static final int ysf_error_gif = 0x4d28;
        @StringRes public static final int ysf_error_no_video_activity = 0x4d29;
        @StringRes public static final int ysf_error_over_count = 0x4d2a;
        @StringRes public static final int ysf_error_over_count_default = 0x4d2b;
        @StringRes public static final int ysf_error_over_original_count = 0x4d2c;
        @StringRes public static final int ysf_error_over_original_size = 0x4d2d;
        @StringRes public static final int ysf_error_over_quality = 0x4d2e;
        @StringRes public static final int ysf_error_type_conflict = 0x4d2f;
        @StringRes public static final int ysf_error_under_quality = 0x4d30;
        @StringRes public static final int ysf_evaluation = 0x4d31;
        @StringRes public static final int ysf_evaluation_btn_submit = 0x4d32;
        @StringRes public static final int ysf_evaluation_btn_submitting = 0x4d33;
        @StringRes public static final int ysf_evaluation_bubble_btn_submit = 0x4d34;
        @StringRes public static final int ysf_evaluation_bubble_remark_tips = 0x4d35;
        @StringRes public static final int ysf_evaluation_common = 0x4d36;
        @StringRes public static final int ysf_evaluation_complete = 0x4d37;
        @StringRes public static final int ysf_evaluation_dialog_et_hint_remark = 0x4d38;
        @StringRes public static final int ysf_evaluation_dialog_message = 0x4d39;
        @StringRes public static final int ysf_evaluation_dialog_message_multi = 0x4d3a;
        @StringRes public static final int ysf_evaluation_dissatisfied = 0x4d3b;
        @StringRes public static final int ysf_evaluation_empty_label = 0x4d3c;
        @StringRes public static final int ysf_evaluation_empty_remark = 0x4d3d;
        @StringRes public static final int ysf_evaluation_error = 0x4d3e;
        @StringRes public static final int ysf_evaluation_message_item_btn = 0x4d3f;
        @StringRes public static final int ysf_evaluation_message_item_text = 0x4d40;
        @StringRes public static final int ysf_evaluation_modify = 0x4d41;
        @StringRes public static final int ysf_evaluation_msg_result_tip = 0x4d42;
        @StringRes public static final int ysf_evaluation_much_dissatisfied = 0x4d43;
        @StringRes public static final int ysf_evaluation_much_satisfied = 0x4d44;
        @StringRes public static final int ysf_evaluation_remark_done = 0x4d45;
        @StringRes public static final int ysf_evaluation_resolve_status_label = 0x4d46;
        @StringRes public static final int ysf_evaluation_resolved = 0x4d47;
        @StringRes public static final int ysf_evaluation_result_default_prefix = 0x4d48;
        @StringRes public static final int ysf_evaluation_result_suffix = 0x4d49;
        @StringRes public static final int ysf_evaluation_satisfied = 0x4d4a;
        @StringRes public static final int ysf_evaluation_success = 0x4d4b;
        /**
         * ysf_evaluation_time_out and ysf_evaluation_timeout are separate constants with different
         * ids, 0x4d4c and 0x4d4d. The underscore (0x5F) sorts before 'o' (0x6F), which fixes their
         * order. Swapping one name for the other gives a different resource id.
         */
        @StringRes public static final int ysf_evaluation_time_out = 0x4d4c;
        @StringRes public static final int ysf_evaluation_timeout = 0x4d4d;
        @StringRes public static final int ysf_evaluation_tips = 0x4d4e;
        @StringRes public static final int ysf_evaluation_unresolve = 0x4d4f;
        @StringRes public static final int ysf_exceed_limit_str = 0x4d50;
        /**
         * Names are ordered by character code, not case-insensitively. Uppercase names sort before
         * lowercase ones because 'U' (0x55) is lower than 'd' (0x64). So ysf_file_Cancel through
         * ysf_file_UpOneLevel take 0x4d51 to 0x4d5c, ahead of ysf_file_download at 0x4d5d.
         * Inserting a name anywhere in this run shifts every id after it by one.
         */
        @StringRes public static final int ysf_file_Cancel = 0x4d51;
        @StringRes public static final int ysf_file_ChooseTip = 0x4d52;
        @StringRes public static final int ysf_file_Detail = 0x4d53;
        @StringRes public static final int ysf_file_FileSize = 0x4d54;
        @StringRes public static final int ysf_file_LItem = 0x4d55;
        @StringRes public static final int ysf_file_NotFoundBooks = 0x4d56;
        @StringRes public static final int ysf_file_NotFoundPath = 0x4d57;
        @StringRes public static final int ysf_file_OK = 0x4d58;
        @StringRes public static final int ysf_file_OutSize = 0x4d59;
        /**
         * SelectAll comes before Selected because 'A' (0x41) is lower than 'e' (0x65). Both get
         * their own id.
         */
        @StringRes public static final int ysf_file_SelectAll = 0x4d5a;
        @StringRes public static final int ysf_file_Selected = 0x4d5b;
        @StringRes public static final int ysf_file_UpOneLevel = 0x4d5c;
        @StringRes public static final int ysf_file_download = 0x4d5d;
        @StringRes public static final int ysf_file_download_fail = 0x4d5e;
        @StringRes public static final int ysf_file_download_file_size = 0x4d5f;
        @StringRes public static final int ysf_file_download_progress = 0x4d60;
        @StringRes public static final int ysf_file_invalid = 0x4d61;
        @StringRes public static final int ysf_file_limit_str = 0x4d62;
        @StringRes public static final int ysf_file_open = 0x4d63;
        @StringRes public static final int ysf_file_open_fail = 0x4d64;
        @StringRes public static final int ysf_file_open_tips = 0x4d65;
        @StringRes public static final int ysf_file_out_limit = 0x4d66;
        @StringRes public static final int ysf_file_out_of_date = 0x4d67;
        @StringRes public static final int ysf_file_pick_param_error = 0x4d68;
        @StringRes public static final int ysf_file_str = 0x4d69;
        @StringRes public static final int ysf_first_download_video = 0x4d6a;
        @StringRes public static final int ysf_form_is_expired = 0x4d6b;
        @StringRes public static final int ysf_friday_str = 0x4d6c;
        @StringRes public static final int ysf_from_to_platform = 0x4d6d;
        @StringRes public static final int ysf_get_work_sheet_fail_data = 0x4d6e;
        @StringRes public static final int ysf_get_worksheet_info_fail = 0x4d6f;
        @StringRes public static final int ysf_get_worksheet_list_fail = 0x4d70;
        @StringRes public static final int ysf_go_call_error = 0x4d71;
        @StringRes public static final int ysf_group_status_toast = 0x4d72;
        @StringRes public static final int ysf_guess_want_ask = 0x4d73;
        @StringRes public static final int ysf_i_want_to_remind = 0x4d74;
        @StringRes public static final int ysf_im_choose_video = 0x4d75;
        @StringRes public static final int ysf_im_choose_video_file_size_too_large = 0x4d76;
        @StringRes public static final int ysf_image_download_failed = 0x4d77;
        @StringRes public static final int ysf_image_out_of_memory = 0x4d78;
        @StringRes public static final int ysf_image_retake = 0x4d79;
        @StringRes public static final int ysf_image_show_error = 0x4d7a;
        @StringRes public static final int ysf_immediately_evaluation = 0x4d7b;
        @StringRes public static final int ysf_in_download_str = 0x4d7c;
        @StringRes public static final int ysf_info_already_submit = 0x4d7d;
        @StringRes public static final int ysf_input_info_str = 0x4d7e;
        @StringRes public static final int ysf_input_panel_photo = 0x4d7f;
        @StringRes public static final int ysf_input_panel_take = 0x4d80;
        @StringRes public static final int ysf_input_question_label = 0x4d81;
        @StringRes public static final int ysf_input_work_sheet = 0x4d82;
        @StringRes public static final int ysf_inputing_title = 0x4d83;
        @StringRes public static final int ysf_is_send_video = 0x4d84;
        @StringRes public static final int ysf_know_str = 0x4d85;
        @StringRes public static final int ysf_last_message_history = 0x4d86;
        @StringRes public static final int ysf_leave_activity_label = 0x4d87;
        @StringRes public static final int ysf_leave_custom_field_commit_success = 0x4d88;
        @StringRes public static final int ysf_leave_menu_activity_label = 0x4d89;
        @StringRes public static final int ysf_leave_message = 0x4d8a;
        @StringRes public static final int ysf_leave_message_out_time = 0x4d8b;
        @StringRes public static final int ysf_leave_message_require_label = 0x4d8c;
        @StringRes public static final int ysf_leave_msg_annex_toast = 0x4d8d;
        @StringRes public static final int ysf_leave_msg_custom_field_abort_commit_confirm = 0x4d8e;
        @StringRes public static final int ysf_leave_msg_delete_prompt = 0x4d8f;
        @StringRes public static final int ysf_leave_msg_empty = 0x4d90;
        @StringRes public static final int ysf_leave_msg_input_hint = 0x4d91;
        @StringRes public static final int ysf_leave_msg_menu_item_all = 0x4d92;
        @StringRes public static final int ysf_leave_msg_menu_required_tips = 0x4d93;
        @StringRes public static final int ysf_leave_msg_my_leave_msg = 0x4d94;
        @StringRes public static final int ysf_leave_msg_null_tip = 0x4d95;
        @StringRes public static final int ysf_leave_msg_process_hint = 0x4d96;
        @StringRes public static final int ysf_leave_msg_success_str = 0x4d97;
        @StringRes public static final int ysf_leave_msg_sure = 0x4d98;
        @StringRes public static final int ysf_leave_msg_title = 0x4d99;
        @StringRes public static final int ysf_line_up_for_me = 0x4d9a;
        /**
         * Last entry of the run. With the one-step pattern kept, a name sorting after this one
         * would take 0x4d9c. Any switch over these ids stays valid only while no two fields share
         * a value, because duplicate case labels do not compile.
         */
        @StringRes public static final int ysf_loading = 0x4d9b;
    }
}
