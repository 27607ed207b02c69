package com.netease.a13.avg;

public final class R {
  public static final class anim {
    public static final int __picker_loading_bg = 0x7f010000;

    public static final int __picker_pop_enter_anim = 0x7f010001;

    public static final int __picker_pop_exit_anim = 0x7f010002;

    public static final int a13_fragment_right_in = 0x7f010003;

    public static final int a13_fragment_right_out = 0x7f010004;

    public static final int a13_new_dialog_in = 0x7f010005;

    public static final int abc_fade_in = 0x7f010006;

    public static final int abc_fade_out = 0x7f010007;

    public static final int abc_grow_fade_in_from_bottom = 0x7f010008;

    public static final int abc_popup_enter = 0x7f010009;

    public static final int abc_popup_exit = 0x7f01000a;

    public static final int abc_shrink_fade_out_from_bottom = 0x7f01000b;

    public static final int abc_slide_in_bottom = 0x7f01000c;

    public static final int abc_slide_in_top = 0x7f01000d;

    public static final int abc_slide_out_bottom = 0x7f01000e;

    public static final int abc_slide_out_top = 0x7f01000f;

    public static final int abc_tooltip_enter = 0x7f010010;

    public static final int abc_tooltip_exit = 0x7f010011;

    public static final int activity_alpha1_anim = 0x7f010012;

    public static final int activity_bottom_in = 0x7f010013;

    public static final int activity_bottom_out = 0x7f010014;

    public static final int activity_close_exit = 0x7f010015;

    public static final int activity_start_join = 0x7f010016;

    public static final int activity_x_add_anim = 0x7f010017;

    public static final int activity_x_plus_anim = 0x7f010018;

    public static final int add_dynamic_in = 0x7f010019;

    public static final int ani_ai_before_drawing = 0x7f01001a;

    public static final int ani_new_loading_img = 0x7f01001b;

    public static final int anim_bottom_in = 0x7f01001c;

    public static final int anim_bottom_out = 0x7f01001d;

    public static final int anim_left_in = 0x7f01001e;

    public static final int anim_left_out = 0x7f01001f;

    public static final int anim_right_in = 0x7f010020;

    public static final int anim_right_out = 0x7f010021;

    public static final int anim_top_in = 0x7f010022;

    public static final int anim_top_out = 0x7f010023;

    public static final int beizi_download_confirm_dialog_slide_right_in = 0x7f010024;

    public static final int beizi_download_confirm_dialog_slide_up = 0x7f010025;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010026;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010027;

    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010028;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010029;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01002a;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01002b;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01002c;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01002d;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01002e;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01002f;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010030;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010031;

    public static final int bullet_bottom_dialog_enter = 0x7f010032;

    public static final int bullet_bottom_dialog_exit = 0x7f010033;

    public static final int card_scale_ani = 0x7f010034;

    public static final int card_text_alph_ani = 0x7f010035;

    public static final int cj_pay_activity_add_in_animation = 0x7f010036;

    public static final int cj_pay_activity_fade_in_animation = 0x7f010037;

    public static final int cj_pay_activity_fade_out_animation = 0x7f010038;

    public static final int cj_pay_activity_remove_out_animation = 0x7f010039;

    public static final int cj_pay_expo_easeout_interpolator = 0x7f01003a;

    public static final int cj_pay_fragment_down_out_animation = 0x7f01003b;

    public static final int cj_pay_fragment_up_in_animation = 0x7f01003c;

    public static final int cj_pay_quadratic_easein_interpolator = 0x7f01003d;

    public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f01003e;

    public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f01003f;

    public static final int cj_pay_slide_right_in = 0x7f010040;

    public static final int collection_pop_enter_anim = 0x7f010041;

    public static final int collection_pop_exit_anim = 0x7f010042;

    public static final int design_bottom_sheet_slide_in = 0x7f010043;

    public static final int design_bottom_sheet_slide_out = 0x7f010044;

    public static final int design_snackbar_in = 0x7f010045;

    public static final int design_snackbar_out = 0x7f010046;

    public static final int dialog_enter = 0x7f010047;

    public static final int dialog_exit = 0x7f010048;

    public static final int dialog_in = 0x7f010049;

    public static final int dialog_lower = 0x7f01004a;

    public static final int dialog_upper = 0x7f01004b;

    public static final int ec_alpha_in = 0x7f01004c;

    public static final int ec_alpha_out = 0x7f01004d;

    public static final int ec_base_enter = 0x7f01004e;

    public static final int ec_base_exit = 0x7f01004f;

    public static final int ec_bottom_in = 0x7f010050;

    public static final int ec_bottom_out = 0x7f010051;

    public static final int ec_commerce_activity_in = 0x7f010052;

    public static final int ec_commerce_activity_out = 0x7f010053;

    public static final int ec_commerce_pre_out = 0x7f010054;

    public static final int ec_pop_bottom_in = 0x7f010055;

    public static final int ec_pop_bottom_out = 0x7f010056;

    public static final int ec_pop_slide_in = 0x7f010057;

    public static final int ec_pop_slide_out = 0x7f010058;

    public static final int ec_slide_in = 0x7f010059;

    public static final int ec_slide_out = 0x7f01005a;

    public static final int ec_zoom_in = 0x7f01005b;

    public static final int ec_zoom_out = 0x7f01005c;

    public static final int fade_in = 0x7f01005d;

    public static final int fade_in_150 = 0x7f01005e;

    public static final int fade_out = 0x7f01005f;

    public static final int fade_out_150 = 0x7f010060;

    public static final int fast_fade_in = 0x7f010061;

    public static final int fast_fade_out = 0x7f010062;

    public static final int fragment_fast_out_extra_slow_in = 0x7f010063;

    public static final int fragment_right_in = 0x7f010064;

    public static final int fragment_right_out = 0x7f010065;

    public static final int history_tip_in = 0x7f010066;

    public static final int history_tip_out = 0x7f010067;

    public static final int ksad_host_slide_in_from_bottom = 0x7f010068;

    public static final int ksad_host_slide_out_to_bottom = 0x7f010069;

    public static final int like_animation_show = 0x7f01006a;

    public static final int mp_scale_in_magnify = 0x7f01006b;

    public static final int mp_scale_out_shrink = 0x7f01006c;

    public static final int mp_slide_in_right = 0x7f01006d;

    public static final int mp_slide_out_left = 0x7f01006e;

    public static final int msp_alpha_out = 0x7f01009d;

    public static final int msp_left_in = 0x7f01009e;

    public static final int msp_left_out = 0x7f01009f;

    public static final int msp_right_in = 0x7f0100a0;

    public static final int msp_right_out = 0x7f0100a1;

    public static final int mtrl_bottom_sheet_slide_in = 0x7f01006f;

    public static final int mtrl_bottom_sheet_slide_out = 0x7f010070;

    public static final int mtrl_card_lowers_interpolator = 0x7f010071;

    public static final int nav_default_enter_anim = 0x7f010072;

    public static final int nav_default_exit_anim = 0x7f010073;

    public static final int nav_default_pop_enter_anim = 0x7f010074;

    public static final int nav_default_pop_exit_anim = 0x7f010075;

    public static final int netease_mpay__login_fade_in_normal = 0x7f0100a2;

    public static final int num_tip_animation = 0x7f010076;

    public static final int oset_dialog_enter = 0x7f010077;

    public static final int oset_dialog_exit = 0x7f010078;

    public static final int pop_enter_anim = 0x7f010079;

    public static final int pop_enter_anim_2 = 0x7f01007a;

    public static final int pop_exit_anim = 0x7f01007b;

    public static final int pop_exit_anim_2 = 0x7f01007c;

    public static final int push_bottom_in = 0x7f01007d;

    public static final int push_bottom_out = 0x7f01007e;

    public static final int quit_fullscreen = 0x7f01007f;

    public static final int record_voice_tag_rotate_anim = 0x7f010080;

    public static final int rotation = 0x7f010081;

    public static final int scale_down = 0x7f010082;

    public static final int scale_up = 0x7f010083;

    public static final int sdk_phone_pop_enter_anim = 0x7f010084;

    public static final int sdk_phone_pop_exit_anim = 0x7f010085;

    public static final int shopping_popup_fade_in = 0x7f010086;

    public static final int shopping_popup_fade_out = 0x7f010087;

    public static final int sig_dialog_slide_in_bottom = 0x7f010088;

    public static final int sig_dialog_slide_out_bottom = 0x7f010089;

    public static final int slide_from_bottom = 0x7f01008a;

    public static final int slide_right_in = 0x7f01008b;

    public static final int slide_to_bottom = 0x7f01008c;

    public static final int slide_up = 0x7f01008d;

    public static final int start_fullscreen = 0x7f01008e;

    public static final int topic_deatil_bottom_icon_in = 0x7f01008f;

    public static final int topic_deatil_bottom_icon_out = 0x7f010090;

    public static final int ucrop_loader_circle_path = 0x7f010091;

    public static final int ucrop_loader_circle_scale = 0x7f010092;

    public static final int urs_dialog_in = 0x7f010093;

    public static final int urs_dialog_out = 0x7f010094;

    public static final int yq_ad_download_activity_fade_in = 0x7f010095;

    public static final int yq_ad_download_activity_fade_out = 0x7f010096;

    public static final int yq_ad_fade_in = 0x7f010097;

    public static final int yq_ad_fade_out = 0x7f010098;

    public static final int yq_ad_slide_from_bottom = 0x7f010099;

    public static final int yq_ad_slide_to_top = 0x7f01009a;

    public static final int ysf_anim_popup_in = 0x7f01009b;

    public static final int ysf_anim_popup_out = 0x7f01009c;
  }
  public static final class animator {
    public static final int design_appbar_state_list_animator = 0x7f020000;

    public static final int design_fab_hide_motion_spec = 0x7f020001;

    public static final int design_fab_show_motion_spec = 0x7f020002;

    public static final int fragment_close_enter = 0x7f020003;

    public static final int fragment_close_exit = 0x7f020004;

    public static final int fragment_fade_enter = 0x7f020005;

    public static final int fragment_fade_exit = 0x7f020006;

    public static final int fragment_open_enter = 0x7f020007;

    public static final int fragment_open_exit = 0x7f020008;

    public static final int ksad_design_appbar_state_list_animator = 0x7f020009;

    public static final int linear_indeterminate_line1_head_interpolator = 0x7f02000a;

    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f02000b;

    public static final int linear_indeterminate_line2_head_interpolator = 0x7f02000c;

    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f02000d;

    public static final int mtrl_btn_state_list_anim = 0x7f02000e;

    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f02000f;

    public static final int mtrl_card_state_list_anim = 0x7f020010;

    public static final int mtrl_chip_state_list_anim = 0x7f020011;

    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020012;

    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020013;

    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f020014;

    public static final int mtrl_extended_fab_show_motion_spec = 0x7f020015;

    public static final int mtrl_extended_fab_state_list_animator = 0x7f020016;

    public static final int mtrl_fab_hide_motion_spec = 0x7f020017;

    public static final int mtrl_fab_show_motion_spec = 0x7f020018;

    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020019;

    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f02001a;

    public static final int nav_default_enter_anim = 0x7f02001b;

    public static final int nav_default_exit_anim = 0x7f02001c;

    public static final int nav_default_pop_enter_anim = 0x7f02001d;

    public static final int nav_default_pop_exit_anim = 0x7f02001e;
  }
  public static final class array {
    public static final int complain_list = 0x7f030000;

    public static final int gplus_colors = 0x7f030001;

    public static final int qr_auth_errors = 0x7f030002;

    public static final int qr_common_errors = 0x7f030003;

    public static final int qr_verfiy_errors = 0x7f030004;

    public static final int yq_ad_feed_reward_v2_bg = 0x7f030005;
  }
  public static final class attr {
    public static final int tableStyle = 0x7f0406c0;

    public static final int tableType = 0x7f0406bf;

    public static final int targetClass = 0x7f040601;

    public static final int targetId = 0x7f040602;

    public static final int targetName = 0x7f040603;

    public static final int targetPackage = 0x7f040604;

    public static final int telltales_tailColor = 0x7f040605;

    public static final int telltales_tailScale = 0x7f040606;

    public static final int telltales_velocityMode = 0x7f040607;

    public static final int test = 0x7f040608;

    public static final int text = 0x7f040609;

    public static final int textAllCaps = 0x7f04060a;

    public static final int textAllCapsNeteaseMpay = 0x7f040738;

    public static final int textAppearanceBody1 = 0x7f04060b;

    public static final int textAppearanceBody2 = 0x7f04060c;

    public static final int textAppearanceButton = 0x7f04060d;

    public static final int textAppearanceCaption = 0x7f04060e;

    public static final int textAppearanceHeadline1 = 0x7f04060f;

    public static final int textAppearanceHeadline2 = 0x7f040610;

    public static final int textAppearanceHeadline3 = 0x7f040611;

    public static final int textAppearanceHeadline4 = 0x7f040612;

    public static final int textAppearanceHeadline5 = 0x7f040613;

    public static final int textAppearanceHeadline6 = 0x7f040614;

    public static final int textAppearanceLargePopupMenu = 0x7f040615;

    public static final int textAppearanceLargePopupMenuNeteaseMpay = 0x7f0406df;

    public static final int textAppearanceLineHeightEnabled = 0x7f040616;

    public static final int textAppearanceListItem = 0x7f040617;

    public static final int textAppearanceListItemNeteaseMpay = 0x7f0406ee;

    public static final int textAppearanceListItemSecondary = 0x7f040618;

    public static final int textAppearanceListItemSmall = 0x7f040619;

    public static final int textAppearanceListItemSmallNeteaseMpay = 0x7f0406ef;

    public static final int textAppearanceOverline = 0x7f04061a;

    public static final int textAppearancePopupMenuHeader = 0x7f04061b;

    public static final int textAppearanceSearchResultSubtitle = 0x7f04061c;

    public static final int textAppearanceSearchResultSubtitleNeteaseMpay = 0x7f040732;

    public static final int textAppearanceSearchResultTitle = 0x7f04061d;

    public static final int textAppearanceSearchResultTitleNeteaseMpay = 0x7f040731;

    public static final int textAppearanceSmallPopupMenu = 0x7f04061e;

    public static final int textAppearanceSmallPopupMenuNeteaseMpay = 0x7f0406e0;

    public static final int textAppearanceSubtitle1 = 0x7f04061f;

    public static final int textAppearanceSubtitle2 = 0x7f040620;

    public static final int textColor = 0x7f040621;

    public static final int textColorAlertDialogListItem = 0x7f040622;

    public static final int textColorSearchUrl = 0x7f040623;

    public static final int textColorSearchUrlNeteaseMpay = 0x7f040733;

    public static final int textEndPadding = 0x7f040624;

    public static final int textInputLayoutFocusedRectEnabled = 0x7f040625;

    public static final int textInputStyle = 0x7f040626;

    public static final int textLocale = 0x7f040627;

    public static final int textSize = 0x7f040628;

    public static final int textStartPadding = 0x7f040629;

    public static final int textView = 0x7f04062a;

    public static final int text_color_checked = 0x7f04062b;

    public static final int text_color_normal = 0x7f04062c;

    public static final int text_color_pressed = 0x7f04062d;

    public static final int text_color_selected = 0x7f04062e;

    public static final int text_color_unable = 0x7f04062f;

    public static final int text_typeface = 0x7f040630;

    public static final int theme = 0x7f040631;

    public static final int themeLineHeight = 0x7f040632;

    public static final int thickness = 0x7f040633;

    public static final int thumbColor = 0x7f040634;

    public static final int thumbElevation = 0x7f040635;

    public static final int thumbRadius = 0x7f040636;

    public static final int thumbStrokeColor = 0x7f040637;

    public static final int thumbStrokeWidth = 0x7f040638;

    public static final int thumbTextPadding = 0x7f040639;

    public static final int thumbTint = 0x7f04063a;

    public static final int thumbTintMode = 0x7f04063b;

    public static final int tickColor = 0x7f04063c;

    public static final int tickColorActive = 0x7f04063d;

    public static final int tickColorInactive = 0x7f04063e;

    public static final int tickMark = 0x7f04063f;

    public static final int tickMarkTint = 0x7f040640;

    public static final int tickMarkTintMode = 0x7f040641;

    public static final int tickVisible = 0x7f040642;

    public static final int tileBackgroundColor = 0x7f040643;

    public static final int tint = 0x7f040644;

    public static final int tintMode = 0x7f040645;

    public static final int title = 0x7f040646;

    public static final int titleCentered = 0x7f040647;

    public static final int titleCollapseMode = 0x7f040648;

    public static final int titleEnabled = 0x7f040649;

    public static final int titleMargin = 0x7f04064a;

    public static final int titleMarginBottom = 0x7f04064b;

    public static final int titleMarginEnd = 0x7f04064c;

    public static final int titleMarginStart = 0x7f04064d;

    public static final int titleMarginTop = 0x7f04064e;

    public static final int titleMargins = 0x7f04064f;

    public static final int titleNeteaseMpay = 0x7f0406f0;

    public static final int titleTextAppearance = 0x7f040650;

    public static final int titleTextColor = 0x7f040651;

    public static final int titleTextStyle = 0x7f040652;

    public static final int titleTextStyleNeteaseMpay = 0x7f0406f5;

    public static final int toScene = 0x7f040653;

    public static final int toolbarId = 0x7f040654;

    public static final int toolbarNavigationButtonStyle = 0x7f040655;

    public static final int toolbarStyle = 0x7f040656;

    public static final int tooltipForegroundColor = 0x7f040657;

    public static final int tooltipFrameBackground = 0x7f040658;

    public static final int tooltipStyle = 0x7f040659;

    public static final int tooltipText = 0x7f04065a;

    public static final int touchAnchorId = 0x7f04065b;

    public static final int touchAnchorSide = 0x7f04065c;

    public static final int touchRegionId = 0x7f04065d;

    public static final int track = 0x7f04065e;

    public static final int trackColor = 0x7f04065f;

    public static final int trackColorActive = 0x7f040660;

    public static final int trackColorInactive = 0x7f040661;

    public static final int trackCornerRadius = 0x7f040662;

    public static final int trackHeight = 0x7f040663;

    public static final int trackThickness = 0x7f040664;

    public static final int trackTint = 0x7f040665;

    public static final int trackTintMode = 0x7f040666;

    public static final int transition = 0x7f040667;

    public static final int transitionDisable = 0x7f040668;

    public static final int transitionEasing = 0x7f040669;

    public static final int transitionFlags = 0x7f04066a;

    public static final int transitionOrdering = 0x7f04066b;

    public static final int transitionPathRotate = 0x7f04066c;

    public static final int transitionShapeAppearance = 0x7f04066d;

    public static final int transitionVisibilityMode = 0x7f04066e;

    public static final int transition_direction = 0x7f04066f;

    public static final int transition_duration = 0x7f040670;

    public static final int transition_type = 0x7f040671;

    public static final int triggerId = 0x7f040672;

    public static final int triggerReceiver = 0x7f040673;

    public static final int triggerSlack = 0x7f040674;

    public static final int ttcIndex = 0x7f040675;

    public static final int type = 0x7f040676;

    public static final int type1 = 0x7f040677;

    public static final int ucrop_artv_ratio_title = 0x7f040678;

    public static final int ucrop_artv_ratio_x = 0x7f040679;

    public static final int ucrop_artv_ratio_y = 0x7f04067a;

    public static final int ucrop_aspect_ratio_x = 0x7f04067b;

    public static final int ucrop_aspect_ratio_y = 0x7f04067c;

    public static final int ucrop_circle_dimmed_layer = 0x7f04067d;

    public static final int ucrop_dimmed_color = 0x7f04067e;

    public static final int ucrop_frame_color = 0x7f04067f;

    public static final int ucrop_frame_stroke_size = 0x7f040680;

    public static final int ucrop_grid_color = 0x7f040681;

    public static final int ucrop_grid_column_count = 0x7f040682;

    public static final int ucrop_grid_row_count = 0x7f040683;

    public static final int ucrop_grid_stroke_size = 0x7f040684;

    public static final int ucrop_show_frame = 0x7f040685;

    public static final int ucrop_show_grid = 0x7f040686;

    public static final int ucrop_show_oval_crop_frame = 0x7f040687;

    public static final int unFoldText = 0x7f040688;

    public static final int unFoldTextColor = 0x7f040689;

    public static final int unSelectedIndicatorColor = 0x7f04068a;

    public static final int unSelectedIndicatorHeight = 0x7f04068b;

    public static final int unSelectedIndicatorWidth = 0x7f04068c;

    public static final int uri = 0x7f04068d;

    public static final int useCompatPadding = 0x7f04068e;

    public static final int useDefault = 0x7f04068f;

    public static final int useMaterialThemeColors = 0x7f040690;

    public static final int values = 0x7f040691;

    public static final int verticalOffset = 0x7f040692;

    public static final int video_scale_type = 0x7f040693;

    public static final int viewAspectRatio = 0x7f040694;

    public static final int viewInflaterClass = 0x7f040695;

    public static final int visibilityMode = 0x7f040696;

    public static final int voiceIcon = 0x7f040697;

    public static final int warmth = 0x7f040698;

    public static final int waveDecay = 0x7f040699;

    public static final int waveOffset = 0x7f04069a;

    public static final int wavePeriod = 0x7f04069b;

    public static final int waveShape = 0x7f04069c;

    public static final int waveVariesBy = 0x7f04069d;

    public static final int windowActionBar = 0x7f04069e;

    public static final int windowActionBarNeteaseMpay = 0x7f0406cb;

    public static final int windowActionBarOverlay = 0x7f04069f;

    public static final int windowActionBarOverlayNeteaseMpay = 0x7f0406cc;

    public static final int windowActionModeOverlay = 0x7f0406a0;

    public static final int windowFixedHeightMajor = 0x7f0406a1;

    public static final int windowFixedHeightMajorNeteaseMpay = 0x7f0406d1;

    public static final int windowFixedHeightMinor = 0x7f0406a2;

    public static final int windowFixedHeightMinorNeteaseMpay = 0x7f0406cf;

    public static final int windowFixedWidthMajor = 0x7f0406a3;

    public static final int windowFixedWidthMajorNeteaseMpay = 0x7f0406ce;

    public static final int windowFixedWidthMinor = 0x7f0406a4;

    public static final int windowFixedWidthMinorNeteaseMpay = 0x7f0406d0;

    public static final int windowMinWidthMajor = 0x7f0406a5;

    public static final int windowMinWidthMinor = 0x7f0406a6;

    public static final int windowNoTitle = 0x7f0406a7;

    public static final int windowSplitActionBarNeteaseMpay = 0x7f0406cd;

    public static final int yearSelectedStyle = 0x7f0406a8;

    public static final int yearStyle = 0x7f0406a9;

    public static final int yearTodayStyle = 0x7f0406aa;

    public static final int ysf_fntMaxLines = 0x7f0406ab;

    public static final int ysf_fntText = 0x7f0406ac;

    public static final int ysf_fntTextColor = 0x7f0406ad;

    public static final int ysf_fntTextSize = 0x7f0406ae;

    public static final int ysf_progress_btn_bg_color = 0x7f0406af;

    public static final int ysf_progress_btn_bg_second_color = 0x7f0406b0;

    public static final int ysf_progress_btn_radius = 0x7f0406b1;

    public static final int ysf_progress_btn_text_color = 0x7f0406b2;

    public static final int ysf_progress_btn_text_covercolor = 0x7f0406b3;

    public static final int ysf_siv_border_color = 0x7f0406b4;

    public static final int ysf_siv_border_overlay = 0x7f0406b5;

    public static final int ysf_siv_border_width = 0x7f0406b6;

    public static final int ysf_siv_fill_color = 0x7f0406b7;

    public static final int ysf_siv_shape = 0x7f0406b8;

    public static final int zoomEnabled = 0x7f0406b9;
  }
}
