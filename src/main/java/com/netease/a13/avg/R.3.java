package com.netease.a13.avg;

public final class R {

    public static final class string {

        public static final int ysf_inputing_title = 0x7f1103ec;

        public static final int ysf_is_send_video = 0x7f1103ed;

        public static final int ysf_know_str = 0x7f1103ee;

        public static final int ysf_last_message_history = 0x7f1103ef;

        public static final int ysf_leave_activity_label = 0x7f1103f0;

        public static final int ysf_leave_custom_field_commit_success = 0x7f1103f1;

        public static final int ysf_leave_menu_activity_label = 0x7f1103f2;

        public static final int ysf_leave_message = 0x7f1103f3;

        public static final int ysf_leave_message_out_time = 0x7f1103f4;

        public static final int ysf_leave_message_require_label = 0x7f1103f5;

        public static final int ysf_leave_msg_annex_toast = 0x7f1103f6;

        public static final int ysf_leave_msg_custom_field_abort_commit_confirm = 0x7f1103f7;

        public static final int ysf_leave_msg_delete_prompt = 0x7f1103f8;

        public static final int ysf_leave_msg_empty = 0x7f1103f9;

        public static final int ysf_leave_msg_input_hint = 0x7f1103fa;

        public static final int ysf_leave_msg_menu_item_all = 0x7f1103fb;

        public static final int ysf_leave_msg_menu_required_tips = 0x7f1103fc;

        public static final int ysf_leave_msg_my_leave_msg = 0x7f1103fd;

        public static final int ysf_leave_msg_null_tip = 0x7f1103fe;

        public static final int ysf_leave_msg_process_hint = 0x7f1103ff;

        public static final int ysf_leave_msg_success_str = 0x7f110400;

        public static final int ysf_leave_msg_sure = 0x7f110401;

        public static final int ysf_leave_msg_title = 0x7f110402;

        public static final int ysf_line_up_for_me = 0x7f110403;

        public static final int ysf_loading = 0x7f110404;

        public static final int ysf_loading_str = 0x7f110405;

        public static final int ysf_logging_im = 0x7f110406;

        public static final int ysf_login_nim_sdk = 0x7f110407;

        public static final int ysf_look_video = 0x7f110408;

        public static final int ysf_look_video_fail = 0x7f110409;

        public static final int ysf_look_video_fail_try_again = 0x7f11040a;

        public static final int ysf_matiss_activity_label = 0x7f11040b;

        public static final int ysf_media_exception = 0x7f11040c;

        public static final int ysf_menu_close_session = 0x7f11040d;

        public static final int ysf_menu_request_staff = 0x7f11040e;

        public static final int ysf_menu_request_vip_staff = 0x7f11040f;

        public static final int ysf_menu_shop_name = 0x7f110410;

        public static final int ysf_message_expired_and_input_message_use_service = 0x7f110411;

        public static final int ysf_message_new_message_tips = 0x7f110412;

        public static final int ysf_message_read = 0x7f110413;

        public static final int ysf_message_reference = 0x7f110414;

        public static final int ysf_message_robot_evaluation_guide = 0x7f110415;

        public static final int ysf_message_robot_evaluation_hint = 0x7f110416;

        public static final int ysf_message_text_yidun_tips = 0x7f110417;

        public static final int ysf_message_unread = 0x7f110418;

        public static final int ysf_monday_str = 0x7f110419;

        public static final int ysf_morning_str = 0x7f11041a;

        public static final int ysf_msg_file_downloaded = 0x7f11041b;

        public static final int ysf_msg_file_expired = 0x7f11041c;

        public static final int ysf_msg_file_not_downloaded = 0x7f11041d;

        public static final int ysf_msg_notify_audio = 0x7f11041e;

        public static final int ysf_msg_notify_card = 0x7f11041f;

        public static final int ysf_msg_notify_custom_default = 0x7f110420;

        public static final int ysf_msg_notify_custom_send = 0x7f110421;

        public static final int ysf_msg_notify_default_title = 0x7f110422;

        public static final int ysf_msg_notify_file = 0x7f110423;

        public static final int ysf_msg_notify_hide = 0x7f110424;

        public static final int ysf_msg_notify_image = 0x7f110425;

        public static final int ysf_msg_notify_label = 0x7f110426;

        public static final int ysf_msg_notify_leave = 0x7f110427;

        public static final int ysf_msg_notify_location = 0x7f110428;

        public static final int ysf_msg_notify_multi_person = 0x7f110429;

        public static final int ysf_msg_notify_notification = 0x7f11042a;

        public static final int ysf_msg_notify_order = 0x7f11042b;

        public static final int ysf_msg_notify_ticker_text = 0x7f11042c;

        public static final int ysf_msg_notify_tip = 0x7f11042d;

        public static final int ysf_msg_notify_video = 0x7f11042e;

        public static final int ysf_msg_quit_queue_failed = 0x7f11042f;

        public static final int ysf_msg_quit_session_failed = 0x7f110430;

        public static final int ysf_msg_quit_session_tips = 0x7f110431;

        public static final int ysf_mute_label = 0x7f110432;

        public static final int ysf_my_worksheet_submit_success = 0x7f110433;

        public static final int ysf_network_broken = 0x7f110434;

        public static final int ysf_network_cannot_use = 0x7f110435;

        public static final int ysf_network_error = 0x7f110436;

        public static final int ysf_network_unable = 0x7f110437;

        public static final int ysf_new_message = 0x7f110438;

        public static final int ysf_next_consultation = 0x7f110439;

        public static final int ysf_night_str = 0x7f11043a;

        public static final int ysf_no = 0x7f11043b;

        public static final int ysf_no_permission_audio_error = 0x7f11043c;

        public static final int ysf_no_permission_camera = 0x7f11043d;

        public static final int ysf_no_permission_file = 0x7f11043e;

        public static final int ysf_no_permission_photo = 0x7f11043f;

        public static final int ysf_no_permission_save_image = 0x7f110440;

        public static final int ysf_no_permission_save_video = 0x7f110441;

        public static final int ysf_no_permission_send_audio = 0x7f110442;

        public static final int ysf_no_permission_video = 0x7f110443;

        public static final int ysf_no_staff = 0x7f110444;

        public static final int ysf_no_staff_disabled = 0x7f110445;

        public static final int ysf_no_submit_record = 0x7f110446;

        public static final int ysf_ok = 0x7f110447;

        public static final int ysf_ok_check = 0x7f110448;

        public static final int ysf_order_id = 0x7f110449;

        public static final int ysf_order_time = 0x7f11044a;

        public static final int ysf_photo_grid_capture = 0x7f11044b;

        public static final int ysf_pick_file_activity_label = 0x7f11044c;

        public static final int ysf_pick_video_record = 0x7f11044d;

        public static final int ysf_picker_image_album_empty = 0x7f11044e;

        public static final int ysf_picker_image_album_loading = 0x7f11044f;

        public static final int ysf_picker_image_choose_from_photo_album = 0x7f110450;

        public static final int ysf_picker_image_error = 0x7f110451;

        public static final int ysf_picker_image_exceed_max_image_select = 0x7f110452;

        public static final int ysf_picker_image_folder = 0x7f110453;

        public static final int ysf_picker_image_folder_info = 0x7f110454;

        public static final int ysf_picker_image_preview = 0x7f110455;

        public static final int ysf_picker_image_preview_original = 0x7f110456;

        public static final int ysf_picker_image_preview_original_select = 0x7f110457;

        public static final int ysf_picker_image_sdcard_not_enough_error = 0x7f110458;

        public static final int ysf_picker_image_send_select = 0x7f110459;

        public static final int ysf_picker_video_from_photo_album = 0x7f11045a;

        public static final int ysf_picture_label = 0x7f11045b;

        public static final int ysf_picture_save_fail = 0x7f11045c;

        public static final int ysf_picture_save_to = 0x7f11045d;

        public static final int ysf_platform_to_corp = 0x7f11045e;

        public static final int ysf_platform_to_corp_expired = 0x7f11045f;

        public static final int ysf_please_choose_str = 0x7f110460;

        public static final int ysf_please_clink_btn_input_info = 0x7f110461;

        public static final int ysf_please_input_str = 0x7f110462;

        public static final int ysf_please_tell_us_reason = 0x7f110463;

        public static final int ysf_ptr_load_completed = 0x7f110464;

        public static final int ysf_ptr_load_failed = 0x7f110465;

        public static final int ysf_ptr_load_succeed = 0x7f110466;

        public static final int ysf_ptr_loading = 0x7f110467;

        public static final int ysf_ptr_pull_to_load = 0x7f110468;

        public static final int ysf_ptr_pull_to_refresh = 0x7f110469;

        public static final int ysf_ptr_refresh_failed = 0x7f11046a;

        public static final int ysf_ptr_refresh_succeed = 0x7f11046b;

        public static final int ysf_ptr_refreshing = 0x7f11046c;

        public static final int ysf_ptr_release_to_load = 0x7f11046d;

        public static final int ysf_ptr_release_to_refresh = 0x7f11046e;

        public static final int ysf_query_product = 0x7f11046f;

        public static final int ysf_queue_ing_and_end_again_request = 0x7f110470;

        public static final int ysf_re_download_message = 0x7f110471;

        public static final int ysf_re_send_has_blank = 0x7f110472;

        public static final int ysf_re_send_message = 0x7f110473;

        public static final int ysf_refresh_str = 0x7f110474;

        public static final int ysf_reload_data = 0x7f110475;

        public static final int ysf_remind_fail = 0x7f110476;

        public static final int ysf_remind_success = 0x7f110477;

        public static final int ysf_reminders_ing_str = 0x7f110478;

        public static final int ysf_request_fail_str = 0x7f110479;

        public static final int ysf_requesting_staff = 0x7f11047a;

        public static final int ysf_require_field = 0x7f11047b;

        public static final int ysf_retry_connect = 0x7f11047c;

        public static final int ysf_robot_answer_useful = 0x7f11047d;

        public static final int ysf_robot_answer_useless = 0x7f11047e;

        public static final int ysf_robot_cannot_submit_form = 0x7f11047f;

        public static final int ysf_robot_evaluate_disable = 0x7f110480;

        public static final int ysf_robot_message_str = 0x7f110481;

        public static final int ysf_robot_msg_invalid = 0x7f110482;

        public static final int ysf_robot_recent_content = 0x7f110483;

        public static final int ysf_robot_reply = 0x7f110484;

        public static final int ysf_saturday_str = 0x7f110485;

        public static final int ysf_save_str = 0x7f110486;

        public static final int ysf_save_to_device = 0x7f110487;

        public static final int ysf_see_complete_info = 0x7f110488;

        public static final int ysf_see_more = 0x7f110489;

        public static final int ysf_select_again_timeout = 0x7f11048a;

        public static final int ysf_select_file_str = 0x7f11048b;

        public static final int ysf_select_question_is_resolve = 0x7f11048c;

        public static final int ysf_selected_preview_activity_label = 0x7f11048d;

        public static final int ysf_send = 0x7f11048e;

        public static final int ysf_send_card_error = 0x7f11048f;

        public static final int ysf_send_card_robot = 0x7f110490;

        public static final int ysf_send_fail_str = 0x7f110491;

        public static final int ysf_send_link = 0x7f110492;

        public static final int ysf_send_message_disallow_as_requesting = 0x7f110493;

        public static final int ysf_send_string = 0x7f110494;

        public static final int ysf_send_video_info = 0x7f110495;

        public static final int ysf_service_in_queue = 0x7f110496;

        public static final int ysf_service_in_queue_hide_length = 0x7f110497;

        public static final int ysf_service_product_invalid = 0x7f110498;

        public static final int ysf_service_quit_queue = 0x7f110499;

        public static final int ysf_service_source_title_notification = 0x7f11049a;

        public static final int ysf_service_title_default = 0x7f11049b;

        public static final int ysf_session_already_end = 0x7f11049c;

        public static final int ysf_session_already_quit = 0x7f11049d;

        public static final int ysf_session_close_cannot_evaluation = 0x7f11049e;

        public static final int ysf_session_ing_and_end_again_request = 0x7f11049f;

        public static final int ysf_some_error_happened = 0x7f1104a0;

        public static final int ysf_some_error_kickout = 0x7f1104a1;

        public static final int ysf_staff_assigned = 0x7f1104a2;

        public static final int ysf_staff_assigned_with_group = 0x7f1104a3;

        public static final int ysf_staff_name_group = 0x7f1104a4;

        public static final int ysf_staff_withdrawal_str = 0x7f1104a5;

        public static final int ysf_start_camera_to_record_failed = 0x7f1104a6;

        public static final int ysf_start_file_select_fail = 0x7f1104a7;

        public static final int ysf_state_cannot_evaluation = 0x7f1104a8;

        public static final int ysf_stop_fail_maybe_stopped = 0x7f1104a9;

        public static final int ysf_submit_ing_str = 0x7f1104aa;

        public static final int ysf_sunday_str = 0x7f1104ab;

        public static final int ysf_system_message_name = 0x7f1104ac;

        public static final int ysf_thanks_feedback = 0x7f1104ad;

        public static final int ysf_thursday_str = 0x7f1104ae;

        public static final int ysf_today_str = 0x7f1104af;

        public static final int ysf_transfer_staff_error = 0x7f1104b0;

        public static final int ysf_tuesday_str = 0x7f1104b1;

        public static final int ysf_unknown_desc = 0x7f1104b2;

        public static final int ysf_unknown_title = 0x7f1104b3;

        public static final int ysf_unselect_str = 0x7f1104b4;

        public static final int ysf_user_work_sheet_activity_label = 0x7f1104b5;

        public static final int ysf_video_exception = 0x7f1104b6;

        public static final int ysf_video_play = 0x7f1104b7;

        public static final int ysf_video_record = 0x7f1104b8;

        public static final int ysf_video_record_begin = 0x7f1104b9;

        public static final int ysf_video_record_short = 0x7f1104ba;

        public static final int ysf_video_record_symbol = 0x7f1104bb;

        public static final int ysf_video_save_fail = 0x7f1104bc;

        public static final int ysf_video_save_success = 0x7f1104bd;

        public static final int ysf_video_save_to = 0x7f1104be;

        public static final int ysf_video_save_to_local = 0x7f1104bf;

        public static final int ysf_video_send_by = 0x7f1104c0;

        public static final int ysf_video_size_str = 0x7f1104c1;

        public static final int ysf_watch_picture_activity_label = 0x7f1104c2;

        public static final int ysf_wednesday_str = 0x7f1104c3;

        public static final int ysf_work_sheet_auth = 0x7f1104c4;

        public static final int ysf_work_sheet_detail_activity_label = 0x7f1104c5;

        public static final int ysf_work_sheet_info_str = 0x7f1104c6;

        public static final int ysf_work_sheet_label = 0x7f1104c7;

        public static final int ysf_work_sheet_list_count = 0x7f1104c8;

        public static final int ysf_work_sheet_record = 0x7f1104c9;

        public static final int ysf_work_sheet_reminders_str = 0x7f1104ca;

        public static final int ysf_work_sheet_session_change = 0x7f1104cb;

        public static final int ysf_work_sheet_status_done = 0x7f1104cc;

        public static final int ysf_work_sheet_status_ing = 0x7f1104cd;

        public static final int ysf_work_sheet_status_turn_down = 0x7f1104ce;

        public static final int ysf_work_sheet_status_un_process = 0x7f1104cf;

        public static final int ysf_work_sheet_tmp_id_empty = 0x7f1104d0;

        public static final int ysf_work_sheet_type_str = 0x7f1104d1;

        public static final int ysf_yes = 0x7f1104d2;

        public static final int ysf_yesterday_str = 0x7f1104d3;

    }

    public static final class raw {

        public static final int keep = 0x7f100000;

        public static final int ms_new_shake = 0x7f100001;

        public static final int orbit = 0x7f100010;

        public static final int sig_keep = 0x7f100002;

        public static final int ssd_new_shake = 0x7f100003;

        public static final int warner_tautz_off_broadway = 0x7f100004;

        public static final int yq_ad_feed_reward_ad_anim_big = 0x7f100005;

        public static final int yq_ad_feed_reward_ad_anim_small = 0x7f100006;

        public static final int yq_ad_launch_animated_button_a = 0x7f100007;

        public static final int yq_ad_launch_animated_slide = 0x7f100008;

        public static final int yq_ad_launch_animated_slide_gesture = 0x7f100009;

        public static final int yq_ad_lottie_figure_gesture = 0x7f10000a;

        public static final int yq_ad_lottie_shake_button = 0x7f10000b;

        public static final int yq_ad_lottie_shake_hand_small = 0x7f10000c;

        public static final int yq_ad_lottie_splash_ad_rotate = 0x7f10000d;

        public static final int ysf_audio_end_tip = 0x7f10000e;

        public static final int zeus_keep_res_live = 0x7f10000f;

    }

    public static final class plurals {

        public static final int error_over_count = 0x7f0f0000;

        public static final int mtrl_badge_content_description = 0x7f0f0001;

    }

    public static final class mipmap {

        public static final int asnp_icon_arrow_fold = 0x7f0e0000;

        public static final int asnp_icon_arrow_unfold = 0x7f0e0001;

        public static final int asnp_icon_close = 0x7f0e0002;

        public static final int asnp_icon_download = 0x7f0e0003;

        public static final int asnp_interaction_icon_euler_angle = 0x7f0e0004;

        public static final int asnp_interaction_icon_shake = 0x7f0e0005;

        public static final int beizi_ad_close = 0x7f0e0006;

        public static final int beizi_bg_reward_video_interaction = 0x7f0e0007;

        public static final int beizi_icon_arrow_fold = 0x7f0e0008;

        public static final int beizi_icon_arrow_unfold = 0x7f0e0009;

        public static final int beizi_icon_close = 0x7f0e000a;

        public static final int beizi_icon_download = 0x7f0e000b;

        public static final int beizi_icon_reward_bg = 0x7f0e000c;

        public static final int beizi_icon_reward_gift = 0x7f0e000d;

        public static final int beizi_icon_video_replay = 0x7f0e000e;

        public static final int beizi_interaction_icon_arrow_down = 0x7f0e000f;

        public static final int beizi_interaction_icon_arrow_left = 0x7f0e0010;

        public static final int beizi_interaction_icon_arrow_right = 0x7f0e0011;

        public static final int beizi_interaction_icon_arrow_up = 0x7f0e0012;

        public static final int beizi_interaction_icon_close = 0x7f0e0013;

        public static final int beizi_interaction_icon_euler_angle = 0x7f0e0014;

        public static final int beizi_interaction_icon_shake = 0x7f0e0015;

        public static final int home_click_icon = 0x7f0e0016;

        public static final int ic_launcher = 0x7f0e0017;

        public static final int ic_launcher_round = 0x7f0e0018;

        public static final int img_red_packet = 0x7f0e0019;

        public static final int img_red_packet_1 = 0x7f0e001a;

        public static final int img_red_packet_2 = 0x7f0e001b;

        public static final int img_red_packet_3 = 0x7f0e001c;

        public static final int img_red_packet_boom_1 = 0x7f0e001d;

        public static final int img_red_packet_boom_2 = 0x7f0e001e;

        public static final int img_red_packet_boom_3 = 0x7f0e001f;

        public static final int img_red_packet_boom_4 = 0x7f0e0020;

        public static final int img_red_packet_boom_5 = 0x7f0e0021;

        public static final int img_red_packet_door_left_down = 0x7f0e0022;

        public static final int img_red_packet_door_left_up = 0x7f0e0023;

        public static final int img_red_packet_door_right_down = 0x7f0e0024;

        public static final int img_red_packet_door_right_up = 0x7f0e0025;

        public static final int img_red_packet_gift_00 = 0x7f0e0026;

        public static final int img_red_packet_gift_02 = 0x7f0e0027;

        public static final int img_red_packet_gift_04 = 0x7f0e0028;

        public static final int img_red_packet_gift_06 = 0x7f0e0029;

        public static final int img_red_packet_gift_08 = 0x7f0e002a;

        public static final int img_red_packet_gift_10 = 0x7f0e002b;

        public static final int img_red_packet_gift_12 = 0x7f0e002c;

        public static final int img_red_packet_gift_14 = 0x7f0e002d;

        public static final int img_red_packet_gift_16 = 0x7f0e002e;

        public static final int img_red_packet_gift_18 = 0x7f0e002f;

        public static final int img_red_packet_gift_20 = 0x7f0e0030;

        public static final int img_red_packet_gift_22 = 0x7f0e0031;

        public static final int img_red_packet_gift_24 = 0x7f0e0032;

        public static final int img_red_packet_gift_26 = 0x7f0e0033;

        public static final int img_red_packet_gift_28 = 0x7f0e0034;

        public static final int img_red_packet_gift_30 = 0x7f0e0035;

        public static final int img_red_packet_gift_32 = 0x7f0e0036;

        public static final int img_red_packet_ribbon_1 = 0x7f0e0037;

        public static final int img_red_packet_ribbon_2 = 0x7f0e0038;

        public static final int img_red_packet_ribbon_3 = 0x7f0e0039;

        public static final int img_red_packet_ribbon_4 = 0x7f0e003a;

        public static final int img_red_packet_ribbon_5 = 0x7f0e003b;

        public static final int img_red_packet_ribbon_6 = 0x7f0e003c;

        public static final int img_red_packet_ribbon_7 = 0x7f0e003d;

        public static final int img_red_packet_ribbon_8 = 0x7f0e003e;

        public static final int img_red_packet_ribbon_9 = 0x7f0e003f;

        public static final int img_red_packet_small_1 = 0x7f0e0040;

        public static final int img_red_packet_small_2 = 0x7f0e0041;

        public static final int img_redpacket_coin = 0x7f0e0042;

        public static final int live_loading = 0x7f0e0043;

        public static final int live_loading_cancel = 0x7f0e0044;

        public static final int ms_ic_launcher = 0x7f0e0045;

        public static final int od_mute = 0x7f0e0046;

        public static final int od_voiced = 0x7f0e0047;

        public static final int oset_ks_test_app_default_icon = 0x7f0e0048;

        public static final int oset_od_close = 0x7f0e0049;

        public static final int oset_od_close_hd = 0x7f0e004a;

        public static final int oset_od_close_round = 0x7f0e004b;

        public static final int oset_od_information_close = 0x7f0e004c;

        public static final int oset_od_mute = 0x7f0e004d;

        public static final int oset_od_replay = 0x7f0e004e;

        public static final int oset_od_voiced = 0x7f0e004f;

        public static final int oset_splash_shake_phone = 0x7f0e0050;

        public static final int oset_timeover_img = 0x7f0e0051;

        public static final int oset_voiced = 0x7f0e0052;

        public static final int ssd_ic_launcher = 0x7f0e0053;

    }

    public static final class menu {

        public static final int __picker_menu_picker = 0x7f0d0000;

        public static final int __picker_menu_preview = 0x7f0d0001;

        public static final int menu_item = 0x7f0d0002;

        public static final int ucrop_menu_activity = 0x7f0d0003;

    }

    public static final class layout {

        public static final int __picker_activity_clip_image = 0x7f0c0000;

        public static final int __picker_activity_photo_picker = 0x7f0c0001;

        public static final int __picker_common_dialog_layout1 = 0x7f0c0002;

        public static final int __picker_fragment_photo_picker = 0x7f0c0003;

        public static final int __picker_item_directory = 0x7f0c0004;

        public static final int __picker_item_photo = 0x7f0c0005;

        public static final int __picker_item_preview = 0x7f0c0006;

        public static final int __picker_picker_fragment_image_pager = 0x7f0c0007;

        public static final int __picker_picker_item_pager = 0x7f0c0008;

        public static final int __picker_pop_dir_list_view_layout = 0x7f0c0009;

        public static final int __picker_toolbar = 0x7f0c000a;

        public static final int a13_common_dialog = 0x7f0c000b;

        public static final int a13_common_dialog_layout = 0x7f0c000c;

        public static final int a13_common_dialog_layout_v2 = 0x7f0c000d;

        public static final int a13_emoji_input_layout = 0x7f0c000e;

        public static final int a13_loggin_layout = 0x7f0c000f;

        public static final int a13_richview_layout = 0x7f0c0010;

        public static final int a13_round_common_dialog_layout = 0x7f0c0011;

        public static final int a13_video_play_view_layout = 0x7f0c0012;

        public static final int a13_video_play_view_layout_small = 0x7f0c0013;

        public static final int a13_yq_ad_fragment = 0x7f0c0014;

        public static final int a14_avg_sdk_common_dialog_layout = 0x7f0c0015;

        public static final int abc_action_bar_title_item = 0x7f0c0016;

        public static final int abc_action_bar_up_container = 0x7f0c0017;

        public static final int abc_action_menu_item_layout = 0x7f0c0018;

        public static final int abc_action_menu_layout = 0x7f0c0019;

        public static final int abc_action_mode_bar = 0x7f0c001a;

        public static final int abc_action_mode_close_item_material = 0x7f0c001b;

        public static final int abc_activity_chooser_view = 0x7f0c001c;

        public static final int abc_activity_chooser_view_list_item = 0x7f0c001d;

        public static final int abc_alert_dialog_button_bar_material = 0x7f0c001e;

        public static final int abc_alert_dialog_material = 0x7f0c001f;

        public static final int abc_alert_dialog_title_material = 0x7f0c0020;

        public static final int abc_cascading_menu_item_layout = 0x7f0c0021;

        public static final int abc_dialog_title_material = 0x7f0c0022;

        public static final int abc_expanded_menu_layout = 0x7f0c0023;

        public static final int abc_list_menu_item_checkbox = 0x7f0c0024;

        public static final int abc_list_menu_item_icon = 0x7f0c0025;

        public static final int abc_list_menu_item_layout = 0x7f0c0026;

        public static final int abc_list_menu_item_radio = 0x7f0c0027;

        public static final int abc_popup_menu_header_item_layout = 0x7f0c0028;

        public static final int abc_popup_menu_item_layout = 0x7f0c0029;

        public static final int abc_screen_content_include = 0x7f0c002a;

        public static final int abc_screen_simple = 0x7f0c002b;

    }

}
