package com.netease.avg.a13;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Every field in this class is a static final int set from a literal, so it is a compile-time
 * constant. That lets it appear in annotation arguments and switch labels. It also means javac
 * copies the number into each class that reads it, so a class compiled against an old value keeps
 * that old value until it is rebuilt.
 */
public final class R2 {

    /**
     * Drawable constants run from 3542 to 3770 with no gaps or repeats, 229 entries in all. That
     * range does not overlap the id range below (16425 to 16502), so a drawable value can never be
     * taken for an id value from this class.
     */
    public static final class drawable {
        @DrawableRes
        public static final int __picker_album_list_img_default = 3542;

        @DrawableRes
        public static final int __picker_bg_material_item = 3543;

        @DrawableRes
        public static final int __picker_checkbox_bg = 3544;

        @DrawableRes
        public static final int __picker_checkbox_marked = 3545;

        @DrawableRes
        public static final int __picker_checkbox_n = 3546;

        @DrawableRes
        public static final int __picker_close_dynamic_page_new = 3547;

        @DrawableRes
        public static final int __picker_close_dynamic_page_new_white = 3548;

        @DrawableRes
        public static final int __picker_delete = 3549;

        @DrawableRes
        public static final int __picker_ic_camera_p = 3550;

        @DrawableRes
        public static final int __picker_ic_delete_black_24dp = 3551;

        @DrawableRes
        public static final int __picker_ic_delete_n = 3552;

        @DrawableRes
        public static final int __picker_ic_delete_p = 3553;

        @DrawableRes
        public static final int __picker_ic_img_toast_loading1 = 3554;

        @DrawableRes
        public static final int __picker_ic_nav_back1_black = 3555;

        @DrawableRes
        public static final int __picker_ic_nav_back_normal_2x = 3556;

        @DrawableRes
        public static final int __picker_ic_nav_back_normal_40_40 = 3557;

        @DrawableRes
        public static final int __picker_ic_photo_black_48dp = 3558;

        @DrawableRes
        public static final int __picker_name_down = 3559;

        @DrawableRes
        public static final int __picker_name_up = 3560;

        @DrawableRes
        public static final int __picker_photo_bg = 3561;

        @DrawableRes
        public static final int __picker_preview_checked = 3562;

        @DrawableRes
        public static final int a13_login_bt_bg = 3563;

        @DrawableRes
        public static final int a13_login_edit_bg = 3564;

        @DrawableRes
        public static final int a13_nav_back = 3565;

        @DrawableRes
        public static final int a13_video_bottom_mask = 3566;

        @DrawableRes
        public static final int a13_video_seek = 3567;

        @DrawableRes
        public static final int a13_video_seek_progress = 3568;

        @DrawableRes
        public static final int a13_video_seek_thumb = 3569;

        @DrawableRes
        public static final int a13_video_seek_thumb_small = 3570;

        /**
         * Entries are ordered by name as plain strings, not by their numeric suffix. The values
         * then follow that order one by one, so a_1 is 3571, a_10 is 3572 and a_2 only comes at
         * 3582.
         */
        @DrawableRes
        public static final int a_1 = 3571;

        @DrawableRes
        public static final int a_10 = 3572;

        @DrawableRes
        public static final int a_11 = 3573;

        @DrawableRes
        public static final int a_12 = 3574;

        @DrawableRes
        public static final int a_13 = 3575;

        @DrawableRes
        public static final int a_14 = 3576;

        @DrawableRes
        public static final int a_15 = 3577;

        @DrawableRes
        public static final int a_16 = 3578;

        @DrawableRes
        public static final int a_17 = 3579;

        @DrawableRes
        public static final int a_18 = 3580;

        @DrawableRes
        public static final int a_19 = 3581;

        /**
         * a_2 sits after a_19 and before a_20 because string order compares "2" with "19"
         * character by character. For example, a_19 is 3581, a_2 is 3582 and a_20 is 3583.
         */
        @DrawableRes
        public static final int a_2 = 3582;

        @DrawableRes
        public static final int a_20 = 3583;

        @DrawableRes
        public static final int a_21 = 3584;

        @DrawableRes
        public static final int a_22 = 3585;

        @DrawableRes
        public static final int a_23 = 3586;

        @DrawableRes
        public static final int a_24 = 3587;

        @DrawableRes
        public static final int a_25 = 3588;

        @DrawableRes
        public static final int a_26 = 3589;

        @DrawableRes
        public static final int a_27 = 3590;

        @DrawableRes
        public static final int a_28 = 3591;

        @DrawableRes
        public static final int a_29 = 3592;

        @DrawableRes
        public static final int a_3 = 3593;

        @DrawableRes
        public static final int a_30 = 3594;

        @DrawableRes
        public static final int a_31 = 3595;

        @DrawableRes
        public static final int a_32 = 3596;

        @DrawableRes
        public static final int a_33 = 3597;

        @DrawableRes
        public static final int a_34 = 3598;

        @DrawableRes
        public static final int a_35 = 3599;

        @DrawableRes
        public static final int a_36 = 3600;

        @DrawableRes
        public static final int a_37 = 3601;

        @DrawableRes
        public static final int a_38 = 3602;

        @DrawableRes
        public static final int a_39 = 3603;

        @DrawableRes
        public static final int a_4 = 3604;

        @DrawableRes
        public static final int a_40 = 3605;

        @DrawableRes
        public static final int a_41 = 3606;

        @DrawableRes
        public static final int a_42 = 3607;

        @DrawableRes
        public static final int a_43 = 3608;

        @DrawableRes
        public static final int a_44 = 3609;

        @DrawableRes
        public static final int a_45 = 3610;

        @DrawableRes
        public static final int a_46 = 3611;

        @DrawableRes
        public static final int a_47 = 3612;

        @DrawableRes
        public static final int a_48 = 3613;

        @DrawableRes
        public static final int a_49 = 3614;

        @DrawableRes
        public static final int a_5 = 3615;

        @DrawableRes
        public static final int a_50 = 3616;

        @DrawableRes
        public static final int a_51 = 3617;

        @DrawableRes
        public static final int a_52 = 3618;

        @DrawableRes
        public static final int a_53 = 3619;

        @DrawableRes
        public static final int a_54 = 3620;

        @DrawableRes
        public static final int a_55 = 3621;

        @DrawableRes
        public static final int a_56 = 3622;

        @DrawableRes
        public static final int a_57 = 3623;

        @DrawableRes
        public static final int a_58 = 3624;

        @DrawableRes
        public static final int a_59 = 3625;

        @DrawableRes
        public static final int a_6 = 3626;

        @DrawableRes
        public static final int a_60 = 3627;

        @DrawableRes
        public static final int a_61 = 3628;

        @DrawableRes
        public static final int a_62 = 3629;

        @DrawableRes
        public static final int a_63 = 3630;

        @DrawableRes
        public static final int a_64 = 3631;

        @DrawableRes
        public static final int a_65 = 3632;

        @DrawableRes
        public static final int a_66 = 3633;

        @DrawableRes
        public static final int a_67 = 3634;

        @DrawableRes
        public static final int a_68 = 3635;

        @DrawableRes
        public static final int a_69 = 3636;

        @DrawableRes
        public static final int a_7 = 3637;

        @DrawableRes
        public static final int a_70 = 3638;

        @DrawableRes
        public static final int a_71 = 3639;

        @DrawableRes
        public static final int a_72 = 3640;

        @DrawableRes
        public static final int a_8 = 3641;

        /**
         * a_9 (3642) is the last of the one- and two-digit run, since "9" sorts after every
         * "1".."8" prefix.
         */
        @DrawableRes
        public static final int a_9 = 3642;

        /**
         * The names jump from a_72 and a_9 straight to a_94, but the values do not. a_94 is simply
         * 3643, the next number after a_9. A gap in names leaves no gap in values, so a value
         * cannot be worked out from the suffix.
         */
        @DrawableRes
        public static final int a_94 = 3643;

        @DrawableRes
        public static final int a_95 = 3644;

        @DrawableRes
        public static final int a_96 = 3645;

        @DrawableRes
        public static final int a_97 = 3646;

        @DrawableRes
        public static final int a_98 = 3647;

        @DrawableRes
        public static final int aa_scrollbar = 3648;

        /**
         * The abc_ entries share the same running sequence as the entries above them and have no
         * separate block. Adding or removing any name earlier in the alphabet shifts every later
         * value by one. Code that stores one of these numbers outside the build (in saved state,
         * preferences or network data) would then point at a different entry.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 3649;

        @DrawableRes
        public static final int abc_action_bar_item_background_material = 3650;

        @DrawableRes
        public static final int abc_btn_borderless_material = 3651;

        @DrawableRes
        public static final int abc_btn_check_material = 3652;

        @DrawableRes
        public static final int abc_btn_check_material_anim = 3653;

        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 3654;

        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 3655;

        @DrawableRes
        public static final int abc_btn_colored_material = 3656;

        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 3657;

        @DrawableRes
        public static final int abc_btn_radio_material = 3658;

        @DrawableRes
        public static final int abc_btn_radio_material_anim = 3659;

        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 3660;

        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 3661;

        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 3662;

        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 3663;

        @DrawableRes
        public static final int abc_cab_background_internal_bg = 3664;

        @DrawableRes
        public static final int abc_cab_background_top_material = 3665;

        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 3666;

        @DrawableRes
        public static final int abc_control_background_material = 3667;

        @DrawableRes
        public static final int abc_dialog_material_background = 3668;

        @DrawableRes
        public static final int abc_edit_text_material = 3669;

        @DrawableRes
        public static final int abc_ic_ab_back_material = 3670;

        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 3671;

        @DrawableRes
        public static final int abc_ic_clear_material = 3672;

        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 3673;

        @DrawableRes
        public static final int abc_ic_go_search_api_material = 3674;

        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 3675;

        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 3676;

        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 3677;

        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 3678;

        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 3679;

        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 3680;

        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 3681;

        @DrawableRes
        public static final int abc_ic_search_api_material = 3682;

        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 3683;

        @DrawableRes
        public static final int abc_item_background_holo_dark = 3684;

        @DrawableRes
        public static final int abc_item_background_holo_light = 3685;

        @DrawableRes
        public static final int abc_list_divider_material = 3686;

        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 3687;

        @DrawableRes
        public static final int abc_list_focused_holo = 3688;

        @DrawableRes
        public static final int abc_list_longpressed_holo = 3689;

        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 3690;

        @DrawableRes
        public static final int abc_list_pressed_holo_light = 3691;

        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 3692;

        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 3693;

        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 3694;

        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 3695;

        @DrawableRes
        public static final int abc_list_selector_holo_dark = 3696;

        @DrawableRes
        public static final int abc_list_selector_holo_light = 3697;

        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 3698;

        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 3699;

        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 3700;

        @DrawableRes
        public static final int abc_ratingbar_material = 3701;

        @DrawableRes
        public static final int abc_ratingbar_small_material = 3702;

        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 3703;

        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 3704;

        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 3705;

        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 3706;

        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 3707;

        @DrawableRes
        public static final int abc_seekbar_thumb_material = 3708;

        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 3709;

        @DrawableRes
        public static final int abc_seekbar_track_material = 3710;

        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 3711;

        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 3712;

        @DrawableRes
        public static final int abc_star_black_48dp = 3713;

        @DrawableRes
        public static final int abc_star_half_black_48dp = 3714;

        @DrawableRes
        public static final int abc_switch_thumb_material = 3715;

        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 3716;

        @DrawableRes
        public static final int abc_tab_indicator_material = 3717;

        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 3718;

        @DrawableRes
        public static final int abc_text_cursor_material = 3719;

        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl = 3720;

        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl = 3721;

        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl = 3722;

        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 3723;

        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 3724;

        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 3725;

        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 3726;

        @DrawableRes
        public static final int abc_textfield_search_material = 3727;

        /**
         * abc_vector_test is 3728 and is followed directly by ac_gitf2 at 3729. The step from the
         * abc_ prefix to the ac_ prefix follows string order, where "abc" sorts before "ac_".
         */
        @DrawableRes
        public static final int abc_vector_test = 3728;

        @DrawableRes
        public static final int ac_gitf2 = 3729;

        @DrawableRes
        public static final int ac_progress_bg = 3730;

        @DrawableRes
        public static final int act_success_icon = 3731;

        @DrawableRes
        public static final int acting_text_icon = 3732;

        @DrawableRes
        public static final int active_claim_card_bg = 3733;

        @DrawableRes
        public static final int active_claim_card_bg_claimed = 3734;

        @DrawableRes
        public static final int active_claim_card_bg_unclaim = 3735;

        @DrawableRes
        public static final int active_claim_coin_icon_v2 = 3736;

        @DrawableRes
        public static final int active_claim_gift_icon_v2 = 3737;

        @DrawableRes
        public static final int active_claim_top_arrow_v2 = 3738;

        @DrawableRes
        public static final int active_day_swap_coin_icon = 3739;

        @DrawableRes
        public static final int active_exchage_coin_bg = 3740;

        @DrawableRes
        public static final int active_swap_arrow_v2 = 3741;

        @DrawableRes
        public static final int activity_center_bg = 3742;

        @DrawableRes
        public static final int actor_act_btn_bg = 3743;

        @DrawableRes
        public static final int actor_acted_btn_bg = 3744;

        @DrawableRes
        public static final int actor_coin_icon = 3745;

        @DrawableRes
        public static final int actor_confirm_suc_bg = 3746;

        @DrawableRes
        public static final int actor_confirm_suc_icon = 3747;

        @DrawableRes
        public static final int actor_info_close_icon = 3748;

        @DrawableRes
        public static final int actor_info_frame_bg = 3749;

        @DrawableRes
        public static final int actor_info_line = 3750;

        @DrawableRes
        public static final int actor_info_mask = 3751;

        @DrawableRes
        public static final int actor_inner_ripple_fg = 3752;

        @DrawableRes
        public static final int actor_pay_suc_bottom_cover = 3753;

        @DrawableRes
        public static final int actor_person_list_bottom_bg = 3754;

        @DrawableRes
        public static final int actor_role_confirm_bg = 3755;

        @DrawableRes
        public static final int actor_role_confirm_bottom_cover = 3756;

        @DrawableRes
        public static final int actor_role_confirm_middle = 3757;

        @DrawableRes
        public static final int actor_role_confirm_middle_bg = 3758;

        @DrawableRes
        public static final int actor_role_confirm_title_img_bg = 3759;

        @DrawableRes
        public static final int actor_role_info_bg = 3760;

        @DrawableRes
        public static final int actor_role_line_icon = 3761;

        @DrawableRes
        public static final int actor_role_success_bg = 3762;

        @DrawableRes
        public static final int actor_rule_bg = 3763;

        @DrawableRes
        public static final int actor_show_name_bg = 3764;

        @DrawableRes
        public static final int actor_star_icon = 3765;

        @DrawableRes
        public static final int ad_btn_little_user = 3766;

        @DrawableRes
        public static final int ad_btn_little_user_invalid = 3767;

        @DrawableRes
        public static final int ad_btn_r_user = 3768;

        @DrawableRes
        public static final int ad_choice_icon = 3769;

        /**
         * ad_direct_close_icon (3770) is the highest drawable value here. The next free number in
         * this sequence would be 3771, but it is not reserved by anything in this class.
         */
        @DrawableRes
        public static final int ad_direct_close_icon = 3770;
    }

    /**
     * Id constants run from 16425 to 16502 with no gaps or repeats, 78 entries in all. They are
     * ordered by name as strings in the same way as the drawables.
     */
    public static final class id {
        @IdRes
        public static final int ysf_tv_name = 16425;

        @IdRes
        public static final int ysf_tv_network_error_pic = 16426;

        @IdRes
        public static final int ysf_tv_order_detail_address = 16427;

        @IdRes
        public static final int ysf_tv_order_detail_label = 16428;

        @IdRes
        public static final int ysf_tv_order_detail_order = 16429;

        @IdRes
        public static final int ysf_tv_order_detail_person = 16430;

        @IdRes
        public static final int ysf_tv_order_detail_status = 16431;

        @IdRes
        public static final int ysf_tv_order_shop_name = 16432;

        @IdRes
        public static final int ysf_tv_order_state = 16433;

        @IdRes
        public static final int ysf_tv_order_status_label = 16434;

        @IdRes
        public static final int ysf_tv_popup_video_save = 16435;

        @IdRes
        public static final int ysf_tv_popup_video_voice = 16436;

        @IdRes
        public static final int ysf_tv_product_activity = 16437;

        @IdRes
        public static final int ysf_tv_product_count = 16438;

        @IdRes
        public static final int ysf_tv_product_number = 16439;

        @IdRes
        public static final int ysf_tv_product_pay_money = 16440;

        @IdRes
        public static final int ysf_tv_product_tags_text = 16441;

        @IdRes
        public static final int ysf_tv_product_time = 16442;

        @IdRes
        public static final int ysf_tv_query_product_item_content_des = 16443;

        @IdRes
        public static final int ysf_tv_query_product_item_content_sku = 16444;

        @IdRes
        public static final int ysf_tv_query_product_item_content_status = 16445;

        @IdRes
        public static final int ysf_tv_query_product_item_content_tile = 16446;

        @IdRes
        public static final int ysf_tv_query_product_item_count = 16447;

        @IdRes
        public static final int ysf_tv_query_product_item_divider = 16448;

        @IdRes
        public static final int ysf_tv_query_product_item_price = 16449;

        @IdRes
        public static final int ysf_tv_query_product_item_time = 16450;

        @IdRes
        public static final int ysf_tv_query_product_item_title = 16451;

        @IdRes
        public static final int ysf_tv_radio_btn_title = 16452;

        @IdRes
        public static final int ysf_tv_refund_label = 16453;

        @IdRes
        public static final int ysf_tv_refund_state = 16454;

        @IdRes
        public static final int ysf_tv_title_bar_right_btn = 16455;

        @IdRes
        public static final int ysf_tv_video_progress_second = 16456;

        @IdRes
        public static final int ysf_tv_watch_video_save = 16457;

        @IdRes
        public static final int ysf_tv_watch_video_save_cancel = 16458;

        @IdRes
        public static final int ysf_tv_work_sheet_annex = 16459;

        @IdRes
        public static final int ysf_tv_work_sheet_annex_empty = 16460;

        @IdRes
        public static final int ysf_tv_work_sheet_annex_label = 16461;

        @IdRes
        public static final int ysf_tv_work_sheet_creator = 16462;

        @IdRes
        public static final int ysf_tv_work_sheet_detail_custom_field = 16463;

        @IdRes
        public static final int ysf_tv_work_sheet_detail_custom_field_tag = 16464;

        @IdRes
        public static final int ysf_tv_work_sheet_detail_id = 16465;

        @IdRes
        public static final int ysf_tv_work_sheet_detail_id_tag = 16466;

        @IdRes
        public static final int ysf_tv_work_sheet_detail_record_operator = 16467;

        @IdRes
        public static final int ysf_tv_work_sheet_detail_record_people = 16468;

        @IdRes
        public static final int ysf_tv_work_sheet_detail_record_time = 16469;

        @IdRes
        public static final int ysf_tv_work_sheet_detail_type = 16470;

        @IdRes
        public static final int ysf_tv_work_sheet_detail_type_tag = 16471;

        @IdRes
        public static final int ysf_tv_work_sheet_field_close = 16472;

        @IdRes
        public static final int ysf_tv_work_sheet_field_title = 16473;

        @IdRes
        public static final int ysf_tv_work_sheet_item_multiline_count = 16474;

        @IdRes
        public static final int ysf_tv_work_sheet_list_empty = 16475;

        @IdRes
        public static final int ysf_tv_work_sheet_list_total = 16476;

        @IdRes
        public static final int ysf_tv_work_sheet_state = 16477;

        @IdRes
        public static final int ysf_tv_work_sheet_submit_success_label = 16478;

        @IdRes
        public static final int ysf_tv_work_sheet_time = 16479;

        @IdRes
        public static final int ysf_tv_work_sheet_tip = 16480;

        @IdRes
        public static final int ysf_tv_work_sheet_title = 16481;

        /**
         * Names starting ysf_v_ come after every ysf_tv_ name because "v_" sorts after "tv". That
         * is why this entry takes 16482, directly after ysf_tv_work_sheet_title at 16481.
         */
        @IdRes
        public static final int ysf_v_order_list_goods_divider = 16482;

        @IdRes
        public static final int ysf_vh_leave_msg_local_parent = 16483;

        @IdRes
        public static final int ysf_vh_work_sheet_submit_success_item_parent = 16484;

        @IdRes
        public static final int ysf_video_duration = 16485;

        @IdRes
        public static final int ysf_video_play_button = 16486;

        @IdRes
        public static final int ysf_view_evaluator_shadow = 16487;

        @IdRes
        public static final int ysf_view_product_order_line = 16488;

        @IdRes
        public static final int ysf_vp_dialog_product_list = 16489;

        @IdRes
        public static final int ysf_vp_dialog_query_product = 16490;

        @IdRes
        public static final int ysf_vp_watch_img = 16491;

        @IdRes
        public static final int ysf_watch_pic_and_video_imageView = 16492;

        @IdRes
        public static final int ysf_watch_picture_view_pager = 16493;

        @IdRes
        public static final int ysf_watch_video_download_parent = 16494;

        @IdRes
        public static final int ysf_work_sheet_close = 16495;

        @IdRes
        public static final int ysf_work_sheet_done = 16496;

        /**
         * After the ysf_ run the order moves on to names starting yu and then z, still one apart:
         * yu_yue is 16497 and zero_corner_chip is 16498.
         */
        @IdRes
        public static final int yu_yue = 16497;

        @IdRes
        public static final int zero_corner_chip = 16498;

        @IdRes
        public static final int zfb_icon = 16499;

        @IdRes
        public static final int zfb_pay_layout = 16500;

        @IdRes
        public static final int zfb_status = 16501;

        /**
         * zuo_ping_des (16502) is the highest value in this class. Two constants with equal values
         * in one nested class would make switch statements over them fail to compile with a
         * duplicate case label.
         */
        @IdRes
        public static final int zuo_ping_des = 16502;
    }
}
