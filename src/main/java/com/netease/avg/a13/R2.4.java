package com.netease.avg.a13;

import androidx.annotation.StyleableRes;

/**
 * This class holds only static int constants, reached as R2.styleable.NAME. Nothing in it is
 * computed at run time, so reading a field has no side effects.
 */
public final class R2 {

    /**
     * Each name is a styleable name followed by an attribute name. Every value is distinct across
     * the whole class, spanning 23374 to 23586. Within one styleable the values are consecutive
     * and rise in alphabetical order of attribute name; for example, ms_border_color is 23537 and
     * ms_border_width is 23538.
     */
    public static final class styleable {

        @StyleableRes public static final int oct_ad_view_oct_ad_size = 23549;
        /**
         * Because they are constants, these can appear in switch case labels and annotation
         * arguments, where a value assigned at run time is not allowed.
         */
        @StyleableRes public static final int oct_ad_view_oct_ad_slotId = 23550;
        /**
         * The oct run is fourteen consecutive values, 23549 to 23562, in alphabetical order of
         * attribute name from ad_size to video_scale_type.
         */
        @StyleableRes public static final int oct_ad_view_oct_auto_refresh_interval = 23551;
        @StyleableRes public static final int oct_ad_view_oct_expands_to_fit_screen_width = 23552;
        @StyleableRes public static final int oct_ad_view_oct_load_landing_page_in_background = 23553;
        @StyleableRes public static final int oct_ad_view_oct_opens_native_browser = 23554;
        @StyleableRes public static final int oct_ad_view_oct_resize_ad_to_fit_container = 23555;
        @StyleableRes public static final int oct_ad_view_oct_should_reload_on_resume = 23556;
        @StyleableRes public static final int oct_ad_view_oct_show_loading_indicator = 23557;
        @StyleableRes public static final int oct_ad_view_oct_test = 23558;
        @StyleableRes public static final int oct_ad_view_oct_transition_direction = 23559;
        @StyleableRes public static final int oct_ad_view_oct_transition_duration = 23560;
        @StyleableRes public static final int oct_ad_view_oct_transition_type = 23561;
        @StyleableRes public static final int oct_ad_view_oct_video_scale_type = 23562;
        /**
         * The ss run repeats the fourteen oct attribute names in the same order, offset by 18. For
         * example, ss_ad_size is 23549 + 18 = 23567 and ss_test is 23558 + 18 = 23576. An oct
         * constant and its ss twin never share a value, so reading an attribute with the other
         * prefix's constant reaches a different entry.
         */
        @StyleableRes public static final int ss_ad_view_ss_ad_size = 23567;
        @StyleableRes public static final int ss_ad_view_ss_ad_slotId = 23568;
        @StyleableRes public static final int ss_ad_view_ss_auto_refresh_interval = 23569;
        @StyleableRes public static final int ss_ad_view_ss_expands_to_fit_screen_width = 23570;
        @StyleableRes public static final int ss_ad_view_ss_load_landing_page_in_background = 23571;
        @StyleableRes public static final int ss_ad_view_ss_opens_native_browser = 23572;
        @StyleableRes public static final int ss_ad_view_ss_resize_ad_to_fit_container = 23573;
        @StyleableRes public static final int ss_ad_view_ss_should_reload_on_resume = 23574;
        @StyleableRes public static final int ss_ad_view_ss_show_loading_indicator = 23575;
        @StyleableRes public static final int ss_ad_view_ss_test = 23576;
        @StyleableRes public static final int ss_ad_view_ss_transition_direction = 23577;
        @StyleableRes public static final int ss_ad_view_ss_transition_duration = 23578;
        @StyleableRes public static final int ss_ad_view_ss_transition_type = 23579;
        @StyleableRes public static final int ss_ad_view_ss_video_scale_type = 23580;
        /**
         * Declaration order does not follow the numbers. This run of twelve, 23537 to 23548, is
         * declared after the oct and ss runs yet sits below both, filling the space up to 23549.
         * Moving declarations around changes nothing, because every lookup goes by value and not
         * by position.
         */
        @StyleableRes public static final int ms_RoundImageView_ms_border_color = 23537;
        @StyleableRes public static final int ms_RoundImageView_ms_border_width = 23538;
        @StyleableRes public static final int ms_RoundImageView_ms_corner_bottom_left_radius = 23539;
        @StyleableRes public static final int ms_RoundImageView_ms_corner_bottom_right_radius = 23540;
        @StyleableRes public static final int ms_RoundImageView_ms_corner_radius = 23541;
        @StyleableRes public static final int ms_RoundImageView_ms_corner_top_left_radius = 23542;
        @StyleableRes public static final int ms_RoundImageView_ms_corner_top_right_radius = 23543;
        @StyleableRes public static final int ms_RoundImageView_ms_inner_border_color = 23544;
        @StyleableRes public static final int ms_RoundImageView_ms_inner_border_width = 23545;
        @StyleableRes public static final int ms_RoundImageView_ms_is_circle = 23546;
        @StyleableRes public static final int ms_RoundImageView_ms_is_cover_src = 23547;
        @StyleableRes public static final int ms_RoundImageView_ms_mask_color = 23548;
        /**
         * These four, 23563 to 23566, lie between the oct run ending at 23562 and the ss run
         * starting at 23567. Any new number in either of those runs has to avoid this block to
         * keep all values distinct.
         */
        @StyleableRes public static final int play_play_bg_line_color = 23563;
        @StyleableRes public static final int play_play_bg_line_width = 23564;
        @StyleableRes public static final int play_play_line_color = 23565;
        @StyleableRes public static final int play_play_line_width = 23566;
        @StyleableRes public static final int ksad_AppBarLayout_Layout_ksad_layout_scrollFlags = 23380;
        @StyleableRes public static final int ksad_AppBarLayout_Layout_ksad_layout_scrollInterpolator = 23381;
        /**
         * These four are declared after the AppBarLayout_Layout pair but hold the lower numbers
         * 23374 to 23377. The Layout pair follows at 23380 and 23381, and no constant in this
         * class takes 23378 or 23379.
         */
        @StyleableRes public static final int ksad_AppBarLayout_ksad_background = 23374;
        @StyleableRes public static final int ksad_AppBarLayout_ksad_expanded = 23375;
        @StyleableRes public static final int ksad_AppBarLayout_ksad_keyboardNavigationCluster = 23376;
        @StyleableRes public static final int ksad_AppBarLayout_ksad_touchscreenBlocksFocus = 23377;
        /**
         * After 23381 the numbering moves from one styleable to the next without a gap, in
         * character-code order of styleable name. Uppercase therefore sorts before lowercase:
         * KSRatingBar starts at 23429 and KTextView at 23439, both before KsRadiusStrokeTextView
         * at 23442.
         */
        @StyleableRes public static final int ksad_ChameleonActionBarBehavior_ksad_action_bar_bg_color = 23382;
        @StyleableRes public static final int ksad_ChameleonActionBarBehavior_ksad_action_bar_height = 23383;
        @StyleableRes public static final int ksad_ChameleonActionBarBehavior_ksad_color_change_range = 23384;
        @StyleableRes public static final int ksad_ComplianceTextView_ksad_privacy_color = 23385;
        @StyleableRes public static final int ksad_ComplianceTextView_ksad_show_clickable_underline = 23386;
        @StyleableRes public static final int ksad_ComplianceTextView_ksad_width_in_landscape = 23387;
        @StyleableRes public static final int ksad_CoordinatorLayout_Layout_ksad_layout_anchor = 23388;
        @StyleableRes public static final int ksad_CoordinatorLayout_Layout_ksad_layout_anchorGravity = 23389;
        @StyleableRes public static final int ksad_CoordinatorLayout_Layout_ksad_layout_behavior = 23390;
        @StyleableRes public static final int ksad_CoordinatorLayout_Layout_ksad_layout_dodgeInsetEdges = 23391;
        @StyleableRes public static final int ksad_CoordinatorLayout_Layout_ksad_layout_gravity = 23392;
        @StyleableRes public static final int ksad_CoordinatorLayout_Layout_ksad_layout_insetEdge = 23393;
        @StyleableRes public static final int ksad_CoordinatorLayout_Layout_ksad_layout_keyline = 23394;
        @StyleableRes public static final int ksad_CustomAppbarBehavior_ksad_extraFixedSize = 23395;
        @StyleableRes public static final int ksad_CustomAppbarBehavior_ksad_flingConsumeViewId = 23396;
        @StyleableRes public static final int ksad_CustomAppbarBehavior_ksad_headerFlingNested = 23397;
        @StyleableRes public static final int ksad_CustomFadeEdgeRecyclerView_ksad_cerv_enableBottomFadingEdge = 23398;
        @StyleableRes public static final int ksad_CustomFadeEdgeRecyclerView_ksad_cerv_enableLeftFadingEdge = 23399;
        @StyleableRes public static final int ksad_CustomFadeEdgeRecyclerView_ksad_cerv_enableRightFadingEdge = 23400;
        @StyleableRes public static final int ksad_CustomFadeEdgeRecyclerView_ksad_cerv_enableTopFadingEdge = 23401;
        @StyleableRes public static final int ksad_DividerView_ksad_color = 23402;
        @StyleableRes public static final int ksad_DividerView_ksad_dashGap = 23403;
        @StyleableRes public static final int ksad_DividerView_ksad_dashLength = 23404;
        @StyleableRes public static final int ksad_DividerView_ksad_dashThickness = 23405;
        @StyleableRes public static final int ksad_DividerView_ksad_orientation = 23406;
        @StyleableRes public static final int ksad_DownloadProgressView_ksad_backgroundDrawable = 23407;
        @StyleableRes public static final int ksad_DownloadProgressView_ksad_downloadLeftTextColor = 23408;
        @StyleableRes public static final int ksad_DownloadProgressView_ksad_downloadRightTextColor = 23409;
        @StyleableRes public static final int ksad_DownloadProgressView_ksad_downloadTextColor = 23410;
        @StyleableRes public static final int ksad_DownloadProgressView_ksad_downloadTextSize = 23411;
        @StyleableRes public static final int ksad_DownloadProgressView_ksad_downloadingFormat = 23412;
        @StyleableRes public static final int ksad_DownloadProgressView_ksad_progressDrawable = 23413;
        @StyleableRes public static final int ksad_JinniuCouponLayout_ksad_outerRadius = 23414;
        @StyleableRes public static final int ksad_JinniuCouponLayout_ksad_verticalRadius = 23415;
        @StyleableRes public static final int ksad_KSCoordinatorLayout_ksad_keylines = 23416;
        @StyleableRes public static final int ksad_KSCoordinatorLayout_ksad_statusBarBackground = 23417;
        @StyleableRes public static final int ksad_KSCornerImageView_ksad_bottomLeftCorner = 23418;
        @StyleableRes public static final int ksad_KSCornerImageView_ksad_leftTopCorner = 23419;
        @StyleableRes public static final int ksad_KSCornerImageView_ksad_rightBottomCorner = 23420;
        @StyleableRes public static final int ksad_KSCornerImageView_ksad_topRightCorner = 23421;
        @StyleableRes public static final int ksad_KSCouponLabelTextView_ksad_labelRadius = 23422;
        @StyleableRes public static final int ksad_KSCouponLabelTextView_ksad_sideRadius = 23423;
        @StyleableRes public static final int ksad_KSCouponLabelTextView_ksad_strokeColor = 23424;
        @StyleableRes public static final int ksad_KSCouponLabelTextView_ksad_strokeSize = 23425;
        @StyleableRes public static final int ksad_KSLayout_ksad_clipBackground = 23426;
        @StyleableRes public static final int ksad_KSLayout_ksad_radius = 23427;
        @StyleableRes public static final int ksad_KSLayout_ksad_ratio = 23428;
        @StyleableRes public static final int ksad_KSRatingBar_ksad_clickable = 23429;
        @StyleableRes public static final int ksad_KSRatingBar_ksad_halfstart = 23430;
        @StyleableRes public static final int ksad_KSRatingBar_ksad_starCount = 23431;
        @StyleableRes public static final int ksad_KSRatingBar_ksad_starEmpty = 23432;
        @StyleableRes public static final int ksad_KSRatingBar_ksad_starFill = 23433;
        @StyleableRes public static final int ksad_KSRatingBar_ksad_starHalf = 23434;
        @StyleableRes public static final int ksad_KSRatingBar_ksad_starImageHeight = 23435;
        @StyleableRes public static final int ksad_KSRatingBar_ksad_starImagePadding = 23436;
        @StyleableRes public static final int ksad_KSRatingBar_ksad_starImageWidth = 23437;
        @StyleableRes public static final int ksad_KSRatingBar_ksad_totalStarCount = 23438;
        @StyleableRes public static final int ksad_KTextView_ksad_font_name = 23439;
        @StyleableRes public static final int ksad_KTextView_ksad_font_weight = 23440;
        @StyleableRes public static final int ksad_KTextView_ksad_use_fake_bold = 23441;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textDrawable = 23442;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textIsSelected = 23443;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textLeftBottomRadius = 23444;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textLeftTopRadius = 23445;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textNoBottomStroke = 23446;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textNoLeftStroke = 23447;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textNoRightStroke = 23448;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textNoTopStroke = 23449;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textNormalSolidColor = 23450;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textNormalTextColor = 23451;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textPressedSolidColor = 23452;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textRadius = 23453;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textRightBottomRadius = 23454;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textRightTopRadius = 23455;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textSelectedTextColor = 23456;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textStrokeColor = 23457;
        @StyleableRes public static final int ksad_KsRadiusStrokeTextView_ksad_textStrokeWidth = 23458;
        @StyleableRes public static final int ksad_KsShadowImageView_ksad_enableBottomShadow = 23459;
        @StyleableRes public static final int ksad_KsShadowImageView_ksad_enableLeftShadow = 23460;
        @StyleableRes public static final int ksad_KsShadowImageView_ksad_enableRightShadow = 23461;
        @StyleableRes public static final int ksad_KsShadowImageView_ksad_enableTopShadow = 23462;
        @StyleableRes public static final int ksad_KsShadowImageView_ksad_shadowColor = 23463;
        @StyleableRes public static final int ksad_KsShadowImageView_ksad_shadowSize = 23464;
        @StyleableRes public static final int ksad_KsShakeView_ksad_innerCirclePadding = 23465;
        @StyleableRes public static final int ksad_KsShakeView_ksad_innerCircleStrokeColor = 23466;
        @StyleableRes public static final int ksad_KsShakeView_ksad_innerCircleStrokeWidth = 23467;
        @StyleableRes public static final int ksad_KsShakeView_ksad_outerStrokeColor = 23468;
        @StyleableRes public static final int ksad_KsShakeView_ksad_outerStrokeWidth = 23469;
        @StyleableRes public static final int ksad_KsShakeView_ksad_shakeIcon = 23470;
        @StyleableRes public static final int ksad_KsShakeView_ksad_shakeViewStyle = 23471;
        @StyleableRes public static final int ksad_KsShakeView_ksad_solidColor = 23472;
        @StyleableRes public static final int ksad_KsVerticalMarqueeTextView_ksad_autoStartMarquee = 23473;
        @StyleableRes public static final int ksad_KsVerticalMarqueeTextView_ksad_marqueeSpeed = 23474;
        @StyleableRes public static final int ksad_KsVerticalMarqueeTextView_ksad_text = 23475;
        @StyleableRes public static final int ksad_KsVerticalMarqueeTextView_ksad_textAppearance = 23476;
        @StyleableRes public static final int ksad_KsVerticalMarqueeTextView_ksad_textColor = 23477;
        @StyleableRes public static final int ksad_KsVerticalMarqueeTextView_ksad_textSize = 23478;
        @StyleableRes public static final int ksad_KsVerticalMarqueeTextView_ksad_textStyle = 23479;
        @StyleableRes public static final int ksad_KsVerticalMarqueeTextView_ksad_typeface = 23480;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsAverageWidth = 23481;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsDividerColor = 23482;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsDividerPadding = 23483;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsIndicatorColor = 23484;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsIndicatorCorner = 23485;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsIndicatorHeight = 23486;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsIndicatorMarginBottom = 23487;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsIndicatorPadding = 23488;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsIndicatorPaddingBottom = 23489;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsIndicatorPaddingLeft = 23490;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsIndicatorPaddingRight = 23491;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsIndicatorPaddingTop = 23492;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsIndicatorWidth = 23493;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsIndicatorWidthFitText = 23494;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsRainbowIndicator = 23495;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsScrollOffset = 23496;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsScrollSelectedTabToCenter = 23497;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsShouldExpand = 23498;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsShouldOverScroll = 23499;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsTabBackground = 23500;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsTabPaddingLeft = 23501;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsTabPaddingLeftRight = 23502;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsTabPaddingRight = 23503;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsTextAllCaps = 23504;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsUnderlineColor = 23505;
        @StyleableRes public static final int ksad_PagerSlidingTabStrip_ksad_pstsUnderlineHeight = 23506;
        @StyleableRes public static final int ksad_ReboundBehavior_ksad_enableRebound = 23507;
        @StyleableRes public static final int ksad_ReboundBehavior_ksad_reboundMaxOffset = 23508;
        @StyleableRes public static final int ksad_ReboundBehavior_ksad_reboundViewId = 23509;
        @StyleableRes public static final int ksad_ScrollingViewBehavior_Layout_ksad_behavior_overlapTop = 23510;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarBackground = 23511;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarDefaultIndicator = 23512;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarDefaultIndicatorPass = 23513;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarDisplayProgressText = 23514;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarHeight = 23515;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarLimitProgressText100 = 23516;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarPaddingBottom = 23517;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarPaddingLeft = 23518;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarPaddingRight = 23519;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarPaddingTop = 23520;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarProgress = 23521;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarProgressTextColor = 23522;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarProgressTextMargin = 23523;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarProgressTextSize = 23524;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarRadius = 23525;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarSecondProgress = 23526;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarShowProgressText = 23527;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarThumb = 23528;
        @StyleableRes public static final int ksad_SeekBar_ksad_SeekBarWidth = 23529;
        @StyleableRes public static final int ksad_SlideTipsView_ksad_is_left_slide = 23530;
        @StyleableRes public static final int ksad_ViewPagerIndicator_ksad_default_color = 23531;
        @StyleableRes public static final int ksad_ViewPagerIndicator_ksad_dot_distance = 23532;
        @StyleableRes public static final int ksad_ViewPagerIndicator_ksad_dot_height = 23533;
        @StyleableRes public static final int ksad_ViewPagerIndicator_ksad_dot_selected_width = 23534;
        @StyleableRes public static final int ksad_ViewPagerIndicator_ksad_dot_unselected_width = 23535;
        /**
         * This is the last ksad entry. The ms run begins right after it at 23537, so the ksad
         * block cannot take a higher number without colliding.
         */
        @StyleableRes public static final int ksad_ViewPagerIndicator_ksad_height_color = 23536;

        // UCrop library styleable
        @StyleableRes public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 23581;
        /**
         * Together with the title entry above, the AspectRatioTextView attributes occupy 23581 to
         * 23583, directly after the last ss value at 23580.
         */
        @StyleableRes public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 23582;
        @StyleableRes public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 23583;
        /**
         * The UCropView entries continue at 23584 to 23586, the highest values in this class.
         */
        @StyleableRes public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 23584;
        @StyleableRes public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 23585;
        @StyleableRes public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 23586;
    }
}
