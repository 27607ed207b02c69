package com.netease.avg.a13;
import androidx.annotation.StyleableRes;

/**
 * A list of IDs that can be referenced in a java class.
 */
public final class R2 {

  //CHECKSTYLE:OFF
  public static final class styleable {

    @StyleableRes
    public static final int PullToRefresh_ptrHeaderBackground = 22556;
    @StyleableRes
    public static final int PullToRefresh_ptrHeaderSubTextColor = 22557;
    @StyleableRes
    public static final int PullToRefresh_ptrHeaderTextAppearance = 22558;
    @StyleableRes
    public static final int PullToRefresh_ptrHeaderTextColor = 22559;
    @StyleableRes
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 22560;
    @StyleableRes
    public static final int PullToRefresh_ptrMode = 22561;
    @StyleableRes
    public static final int PullToRefresh_ptrOverScroll = 22562;
    @StyleableRes
    public static final int PullToRefresh_ptrRefreshableViewBackground = 22563;
    @StyleableRes
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 22564;
    @StyleableRes
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 22565;
    @StyleableRes
    public static final int PullToRefresh_ptrShowIndicator = 22566;
    @StyleableRes
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 22567;
    @StyleableRes
    public static final int RadialViewGroup_materialCircleRadius = 22568;
    @StyleableRes
    public static final int RangeSlider_minSeparation = 22569;
    @StyleableRes
    public static final int RangeSlider_values = 22570;
    @StyleableRes
    public static final int RecycleListView_paddingBottomNoButtons = 22571;
    @StyleableRes
    public static final int RecycleListView_paddingTopNoTitle = 22572;
    /**
     * Declaration order follows the names, but numeric order does not. RecyclerView's android_
     * attributes hold the group's lowest values (22573 to 22575), yet clipToPadding is 22574 while
     * orientation, declared after it, is 22573. Reading these fields top to bottom does not give
     * ascending values.
     */
    @StyleableRes
    public static final int RecyclerView_android_clipToPadding = 22574;
    @StyleableRes
    public static final int RecyclerView_android_descendantFocusability = 22575;
    /**
     * orientation, declared third, holds the first number of the RecyclerView group. The app-level
     * attributes then continue from 22576 in name order.
     */
    @StyleableRes
    public static final int RecyclerView_android_orientation = 22573;
    @StyleableRes
    public static final int RecyclerView_fastScrollEnabled = 22576;
    @StyleableRes
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 22577;
    @StyleableRes
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 22578;
    @StyleableRes
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 22579;
    @StyleableRes
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 22580;
    @StyleableRes
    public static final int RecyclerView_layoutManager = 22581;
    @StyleableRes
    public static final int RecyclerView_reverseLayout = 22582;
    @StyleableRes
    public static final int RecyclerView_spanCount = 22583;
    @StyleableRes
    public static final int RecyclerView_stackFromEnd = 22584;
    @StyleableRes
    public static final int RingProgressBar_progress_ball_color = 22585;
    @StyleableRes
    public static final int RingProgressBar_progress_ball_radius = 22586;
    @StyleableRes
    public static final int RingProgressBar_progress_duration = 22587;
    @StyleableRes
    public static final int RingProgressBar_progress_ring_color = 22588;
    @StyleableRes
    public static final int RingProgressBar_progress_ring_radius = 22589;
    @StyleableRes
    public static final int RingProgressBar_progress_ring_stokewidth = 22590;
    @StyleableRes
    public static final int RingProgressView_currentProgress = 22591;
    @StyleableRes
    public static final int RingProgressView_maxProgress = 22592;
    @StyleableRes
    public static final int RingProgressView_ringColor = 22593;
    @StyleableRes
    public static final int RingProgressView_ringProgressColor = 22594;
    @StyleableRes
    public static final int RingProgressView_ringWidth = 22595;
    @StyleableRes
    public static final int RingProgressView_textColor = 22596;
    @StyleableRes
    public static final int RingProgressView_textSize = 22597;
    @StyleableRes
    public static final int RippleView_rv_alpha = 22598;
    @StyleableRes
    public static final int RippleView_rv_centered = 22599;
    @StyleableRes
    public static final int RippleView_rv_color = 22600;
    @StyleableRes
    public static final int RippleView_rv_framerate = 22601;
    @StyleableRes
    public static final int RippleView_rv_rippleDuration = 22602;
    @StyleableRes
    public static final int RippleView_rv_ripplePadding = 22603;
    @StyleableRes
    public static final int RippleView_rv_type = 22604;
    @StyleableRes
    public static final int RippleView_rv_zoom = 22605;
    @StyleableRes
    public static final int RippleView_rv_zoomDuration = 22606;
    @StyleableRes
    public static final int RippleView_rv_zoomScale = 22607;
    @StyleableRes
    public static final int RoleCardView_radius1 = 22608;
    /**
     * RoundImageView1 (22612 to 22614) is declared above RoundImageView (22609 to 22611) because
     * the names sort that way, while the numbers put RoundImageView first. RoundImageView_radius
     * is 22610, RoundImageView1_radius1 is 22613 and RoleCardView_radius1 is 22608; the similar
     * names are three separate fields.
     */
    @StyleableRes
    public static final int RoundImageView1_fitY1 = 22612;
    @StyleableRes
    public static final int RoundImageView1_radius1 = 22613;
    @StyleableRes
    public static final int RoundImageView1_type1 = 22614;
    @StyleableRes
    public static final int RoundImageView_fitY = 22609;
    @StyleableRes
    public static final int RoundImageView_radius = 22610;
    @StyleableRes
    public static final int RoundImageView_type = 22611;
    /**
     * scaleType (22615) is numbered ahead of adjustViewBounds (22616) although it is declared
     * second. The RoundedImageView app-level attributes follow from 22617.
     */
    @StyleableRes
    public static final int RoundedImageView_android_adjustViewBounds = 22616;
    @StyleableRes
    public static final int RoundedImageView_android_scaleType = 22615;
    @StyleableRes
    public static final int RoundedImageView_border_color = 22617;
    @StyleableRes
    public static final int RoundedImageView_border_width = 22618;
    @StyleableRes
    public static final int RoundedImageView_corner_radius = 22619;
    @StyleableRes
    public static final int RoundedImageView_is_oval = 22620;
    @StyleableRes
    public static final int RoundedImageView_mutate_background = 22621;
    @StyleableRes
    public static final int RoundedImageView_oval = 22622;
    @StyleableRes
    public static final int RoundedImageView_round_background = 22623;
    @StyleableRes
    public static final int Scale_disappearedScale = 22624;
    @StyleableRes
    public static final int ScrimInsetsFrameLayout_insetForeground = 22625;
    @StyleableRes
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 22626;
    @StyleableRes
    public static final int SdkFixTextView_foldLines = 22627;
    @StyleableRes
    public static final int SdkFixTextView_foldText = 22628;
    @StyleableRes
    public static final int SdkFixTextView_foldTextColor = 22629;
    @StyleableRes
    public static final int SdkFixTextView_isAutoFold = 22630;
    @StyleableRes
    public static final int SdkFixTextView_isUnFold = 22631;
    @StyleableRes
    public static final int SdkFixTextView_lineSpace = 22632;
    @StyleableRes
    public static final int SdkFixTextView_sourceText = 22633;
    @StyleableRes
    public static final int SdkFixTextView_unFoldText = 22634;
    @StyleableRes
    public static final int SdkFixTextView_unFoldTextColor = 22635;
    @StyleableRes
    public static final int SdkFixTextView_useDefault = 22636;
    /**
     * SearchView's four android_ attributes run focusable 22637, maxWidth 22638, inputType 22639
     * and imeOptions 22640. That matches neither name order nor declaration order. The remaining
     * SearchView attributes resume at 22641 in name order.
     */
    @StyleableRes
    public static final int SearchView_android_focusable = 22637;
    @StyleableRes
    public static final int SearchView_android_imeOptions = 22640;
    @StyleableRes
    public static final int SearchView_android_inputType = 22639;
    @StyleableRes
    public static final int SearchView_android_maxWidth = 22638;
    @StyleableRes
    public static final int SearchView_closeIcon = 22641;
    @StyleableRes
    public static final int SearchView_commitIcon = 22642;
    @StyleableRes
    public static final int SearchView_defaultQueryHint = 22643;
    @StyleableRes
    public static final int SearchView_goIcon = 22644;
    @StyleableRes
    public static final int SearchView_iconifiedByDefault = 22645;
    @StyleableRes
    public static final int SearchView_layout = 22646;
    @StyleableRes
    public static final int SearchView_queryBackground = 22647;
    @StyleableRes
    public static final int SearchView_queryHint = 22648;
    @StyleableRes
    public static final int SearchView_searchHintIcon = 22649;
    @StyleableRes
    public static final int SearchView_searchIcon = 22650;
    @StyleableRes
    public static final int SearchView_submitBackground = 22651;
    @StyleableRes
    public static final int SearchView_suggestionRowLayout = 22652;
    @StyleableRes
    public static final int SearchView_voiceIcon = 22653;
    @StyleableRes
    public static final int ShapeAppearance_cornerFamily = 22654;
    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyBottomLeft = 22655;
    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyBottomRight = 22656;
    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyTopLeft = 22657;
    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyTopRight = 22658;
    @StyleableRes
    public static final int ShapeAppearance_cornerSize = 22659;
    @StyleableRes
    public static final int ShapeAppearance_cornerSizeBottomLeft = 22660;
    @StyleableRes
    public static final int ShapeAppearance_cornerSizeBottomRight = 22661;
    @StyleableRes
    public static final int ShapeAppearance_cornerSizeTopLeft = 22662;
    @StyleableRes
    public static final int ShapeAppearance_cornerSizeTopRight = 22663;
    @StyleableRes
    public static final int ShapeableImageView_contentPadding = 22664;
    @StyleableRes
    public static final int ShapeableImageView_contentPaddingBottom = 22665;
    @StyleableRes
    public static final int ShapeableImageView_contentPaddingEnd = 22666;
    @StyleableRes
    public static final int ShapeableImageView_contentPaddingLeft = 22667;
    @StyleableRes
    public static final int ShapeableImageView_contentPaddingRight = 22668;
    @StyleableRes
    public static final int ShapeableImageView_contentPaddingStart = 22669;
    @StyleableRes
    public static final int ShapeableImageView_contentPaddingTop = 22670;
    @StyleableRes
    public static final int ShapeableImageView_shapeAppearance = 22671;
    @StyleableRes
    public static final int ShapeableImageView_shapeAppearanceOverlay = 22672;
    @StyleableRes
    public static final int ShapeableImageView_strokeColor = 22673;
    @StyleableRes
    public static final int ShapeableImageView_strokeWidth = 22674;
    /**
     * The ShapedImageView attributes carry a ysf_siv_ prefix, and ShapeableImageView is a
     * different group. ShapeableImageView_strokeColor (22673) and
     * ShapedImageView_ysf_siv_border_color (22675) are unrelated fields despite the similar names.
     */
    @StyleableRes
    public static final int ShapedImageView_ysf_siv_border_color = 22675;
    @StyleableRes
    public static final int ShapedImageView_ysf_siv_border_overlay = 22676;
    @StyleableRes
    public static final int ShapedImageView_ysf_siv_border_width = 22677;
    @StyleableRes
    public static final int ShapedImageView_ysf_siv_fill_color = 22678;
    @StyleableRes
    public static final int ShapedImageView_ysf_siv_shape = 22679;
    @StyleableRes
    public static final int SigAdInfoView_sig_isSmall = 22680;
    /**
     * SimpleDraweeView's 31 attributes occupy 22681 through 22711 with no reordering. Declaration
     * order and numeric order agree throughout this group.
     */
    @StyleableRes
    public static final int SimpleDraweeView_actualImageResource = 22681;
    @StyleableRes
    public static final int SimpleDraweeView_actualImageScaleType = 22682;
    @StyleableRes
    public static final int SimpleDraweeView_actualImageUri = 22683;
    @StyleableRes
    public static final int SimpleDraweeView_backgroundImage = 22684;
    @StyleableRes
    public static final int SimpleDraweeView_fadeDuration = 22685;
    @StyleableRes
    public static final int SimpleDraweeView_failureImage = 22686;
    @StyleableRes
    public static final int SimpleDraweeView_failureImageScaleType = 22687;
    @StyleableRes
    public static final int SimpleDraweeView_overlayImage = 22688;
    @StyleableRes
    public static final int SimpleDraweeView_placeholderImage = 22689;
    @StyleableRes
    public static final int SimpleDraweeView_placeholderImageScaleType = 22690;
    @StyleableRes
    public static final int SimpleDraweeView_pressedStateOverlayImage = 22691;
    @StyleableRes
    public static final int SimpleDraweeView_progressBarAutoRotateInterval = 22692;
    @StyleableRes
    public static final int SimpleDraweeView_progressBarImage = 22693;
    @StyleableRes
    public static final int SimpleDraweeView_progressBarImageScaleType = 22694;
    @StyleableRes
    public static final int SimpleDraweeView_retryImage = 22695;
    @StyleableRes
    public static final int SimpleDraweeView_retryImageScaleType = 22696;
    @StyleableRes
    public static final int SimpleDraweeView_roundAsCircle = 22697;
    @StyleableRes
    public static final int SimpleDraweeView_roundBottomEnd = 22698;
    @StyleableRes
    public static final int SimpleDraweeView_roundBottomLeft = 22699;
    @StyleableRes
    public static final int SimpleDraweeView_roundBottomRight = 22700;
    @StyleableRes
    public static final int SimpleDraweeView_roundBottomStart = 22701;
    @StyleableRes
    public static final int SimpleDraweeView_roundTopEnd = 22702;
    @StyleableRes
    public static final int SimpleDraweeView_roundTopLeft = 22703;
    @StyleableRes
    public static final int SimpleDraweeView_roundTopRight = 22704;
    @StyleableRes
    public static final int SimpleDraweeView_roundTopStart = 22705;
    @StyleableRes
    public static final int SimpleDraweeView_roundWithOverlayColor = 22706;
    @StyleableRes
    public static final int SimpleDraweeView_roundedCornerRadius = 22707;
    @StyleableRes
    public static final int SimpleDraweeView_roundingBorderColor = 22708;
    @StyleableRes
    public static final int SimpleDraweeView_roundingBorderPadding = 22709;
    @StyleableRes
    public static final int SimpleDraweeView_roundingBorderWidth = 22710;
    @StyleableRes
    public static final int SimpleDraweeView_viewAspectRatio = 22711;
    @StyleableRes
    public static final int Slide_slideEdge = 22712;
    /**
     * Slider's android_ values are enabled 22713, value 22714, stepSize 22715, valueFrom 22716 and
     * valueTo 22717. stepSize is declared before value but numbered after it.
     */
    @StyleableRes
    public static final int Slider_android_enabled = 22713;
    @StyleableRes
    public static final int Slider_android_stepSize = 22715;
    @StyleableRes
    public static final int Slider_android_value = 22714;
    @StyleableRes
    public static final int Slider_android_valueFrom = 22716;
    @StyleableRes
    public static final int Slider_android_valueTo = 22717;
    @StyleableRes
    public static final int Slider_haloColor = 22718;
    @StyleableRes
    public static final int Slider_haloRadius = 22719;
    @StyleableRes
    public static final int Slider_labelBehavior = 22720;
    @StyleableRes
    public static final int Slider_labelStyle = 22721;
    @StyleableRes
    public static final int Slider_thumbColor = 22722;
    @StyleableRes
    public static final int Slider_thumbElevation = 22723;
    @StyleableRes
    public static final int Slider_thumbRadius = 22724;
    @StyleableRes
    public static final int Slider_thumbStrokeColor = 22725;
    @StyleableRes
    public static final int Slider_thumbStrokeWidth = 22726;
    @StyleableRes
    public static final int Slider_tickColor = 22727;
    @StyleableRes
    public static final int Slider_tickColorActive = 22728;
    @StyleableRes
    public static final int Slider_tickColorInactive = 22729;
    @StyleableRes
    public static final int Slider_tickVisible = 22730;
    @StyleableRes
    public static final int Slider_trackColor = 22731;
    @StyleableRes
    public static final int Slider_trackColorActive = 22732;
    @StyleableRes
    public static final int Slider_trackColorInactive = 22733;
    @StyleableRes
    public static final int Slider_trackHeight = 22734;
    @StyleableRes
    public static final int SmoothProgressBar_spbStyle = 22735;
    @StyleableRes
    public static final int SmoothProgressBar_spb_background = 22736;
    @StyleableRes
    public static final int SmoothProgressBar_spb_color = 22737;
    @StyleableRes
    public static final int SmoothProgressBar_spb_colors = 22738;
    @StyleableRes
    public static final int SmoothProgressBar_spb_generate_background_with_colors = 22739;
    @StyleableRes
    public static final int SmoothProgressBar_spb_gradients = 22740;
    @StyleableRes
    public static final int SmoothProgressBar_spb_interpolator = 22741;
    @StyleableRes
    public static final int SmoothProgressBar_spb_mirror_mode = 22742;
    @StyleableRes
    public static final int SmoothProgressBar_spb_progressiveStart_activated = 22743;
    @StyleableRes
    public static final int SmoothProgressBar_spb_progressiveStart_speed = 22744;
    @StyleableRes
    public static final int SmoothProgressBar_spb_progressiveStop_speed = 22745;
    @StyleableRes
    public static final int SmoothProgressBar_spb_reversed = 22746;
    @StyleableRes
    public static final int SmoothProgressBar_spb_sections_count = 22747;
    @StyleableRes
    public static final int SmoothProgressBar_spb_speed = 22748;
    @StyleableRes
    public static final int SmoothProgressBar_spb_stroke_separator_length = 22749;
    @StyleableRes
    public static final int SmoothProgressBar_spb_stroke_width = 22750;
    @StyleableRes
    public static final int Snackbar_snackbarButtonStyle = 22751;
    @StyleableRes
    public static final int Snackbar_snackbarStyle = 22752;
    @StyleableRes
    public static final int Snackbar_snackbarTextViewStyle = 22753;
    /**
     * SnackbarLayout_android_maxWidth (22754) is a different field from
     * SearchView_android_maxWidth (22638). Snackbar and SnackbarLayout are also distinct groups:
     * Snackbar ends at 22753 and SnackbarLayout begins at 22754.
     */
    @StyleableRes
    public static final int SnackbarLayout_android_maxWidth = 22754;
    @StyleableRes
    public static final int SnackbarLayout_actionTextColorAlpha = 22755;
    @StyleableRes
    public static final int SnackbarLayout_animationMode = 22756;
    @StyleableRes
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 22757;
    @StyleableRes
    public static final int SnackbarLayout_backgroundTint = 22758;
    @StyleableRes
    public static final int SnackbarLayout_backgroundTintMode = 22759;
    @StyleableRes
    public static final int SnackbarLayout_elevation = 22760;
    @StyleableRes
    public static final int SnackbarLayout_maxActionInlineWidth = 22761;
    /**
     * Spinner's android_ attributes are numbered entries 22762, popupBackground 22763, prompt
     * 22764 and dropDownWidth 22765. popupTheme follows at 22766 even though dropDownWidth is
     * declared first.
     */
    @StyleableRes
    public static final int Spinner_android_dropDownWidth = 22765;
    @StyleableRes
    public static final int Spinner_android_entries = 22762;
    @StyleableRes
    public static final int Spinner_android_popupBackground = 22763;
    @StyleableRes
    public static final int Spinner_android_prompt = 22764;
    @StyleableRes
    public static final int Spinner_popupTheme = 22766;
    @StyleableRes
    public static final int SplitPairFilter_primaryActivityName = 22767;
    @StyleableRes
    public static final int SplitPairFilter_secondaryActivityAction = 22768;
    @StyleableRes
    public static final int SplitPairFilter_secondaryActivityName = 22769;
    @StyleableRes
    public static final int SplitPairRule_clearTop = 22770;
    @StyleableRes
    public static final int SplitPairRule_finishPrimaryWithSecondary = 22771;
    @StyleableRes
    public static final int SplitPairRule_finishSecondaryWithPrimary = 22772;
    @StyleableRes
    public static final int SplitPairRule_splitLayoutDirection = 22773;
    @StyleableRes
    public static final int SplitPairRule_splitMinSmallestWidth = 22774;
    @StyleableRes
    public static final int SplitPairRule_splitMinWidth = 22775;
    @StyleableRes
    public static final int SplitPairRule_splitRatio = 22776;
    @StyleableRes
    public static final int SplitPlaceholderRule_placeholderActivityName = 22777;
    /**
     * splitLayoutDirection, splitMinSmallestWidth, splitMinWidth and splitRatio exist in both
     * SplitPairRule (22773 to 22776) and SplitPlaceholderRule (22778 to 22781). The same attribute
     * name gives a different number in each group, 5 apart here, so always pick the field by its
     * group prefix.
     */
    @StyleableRes
    public static final int SplitPlaceholderRule_splitLayoutDirection = 22778;
    @StyleableRes
    public static final int SplitPlaceholderRule_splitMinSmallestWidth = 22779;
    @StyleableRes
    public static final int SplitPlaceholderRule_splitMinWidth = 22780;
    @StyleableRes
    public static final int SplitPlaceholderRule_splitRatio = 22781;
    @StyleableRes
    public static final int SsFlickerProgressBar_ssBorderWidth = 22782;
    @StyleableRes
    public static final int SsFlickerProgressBar_ssLoadingColor = 22783;
    @StyleableRes
    public static final int SsFlickerProgressBar_ssRadius = 22784;
    @StyleableRes
    public static final int SsFlickerProgressBar_ssStopColor = 22785;
    @StyleableRes
    public static final int SsFlickerProgressBar_ssTextSize = 22786;
    @StyleableRes
    public static final int Ssd_RoundImageView_ssd_border_color = 22787;
    @StyleableRes
    public static final int Ssd_RoundImageView_ssd_border_width = 22788;
    @StyleableRes
    public static final int Ssd_RoundImageView_ssd_corner_bottom_left_radius = 22789;
    @StyleableRes
    public static final int Ssd_RoundImageView_ssd_corner_bottom_right_radius = 22790;
    @StyleableRes
    public static final int Ssd_RoundImageView_ssd_corner_radius = 22791;
    @StyleableRes
    public static final int Ssd_RoundImageView_ssd_corner_top_left_radius = 22792;
    @StyleableRes
    public static final int Ssd_RoundImageView_ssd_corner_top_right_radius = 22793;
    @StyleableRes
    public static final int Ssd_RoundImageView_ssd_inner_border_color = 22794;
    @StyleableRes
    public static final int Ssd_RoundImageView_ssd_inner_border_width = 22795;
    @StyleableRes
    public static final int Ssd_RoundImageView_ssd_is_circle = 22796;
    @StyleableRes
    public static final int Ssd_RoundImageView_ssd_is_cover_src = 22797;
    @StyleableRes
    public static final int Ssd_RoundImageView_ssd_mask_color = 22798;
    /**
     * The Ssd_ prefix is part of the group name. Ssd_RoundImageView (22787 to 22798) is a
     * different group from RoundImageView and RoundedImageView, so
     * Ssd_RoundImageView_ssd_corner_radius (22791) and RoundedImageView_corner_radius (22619) are
     * not interchangeable.
     */
    @StyleableRes
    public static final int Ssd_SubsamplingScaleImageView_ssd_assetName = 22799;
    @StyleableRes
    public static final int Ssd_SubsamplingScaleImageView_ssd_panEnabled = 22800;
    @StyleableRes
    public static final int Ssd_SubsamplingScaleImageView_ssd_quickScaleEnabled = 22801;
    @StyleableRes
    public static final int Ssd_SubsamplingScaleImageView_ssd_src = 22802;
    @StyleableRes
    public static final int Ssd_SubsamplingScaleImageView_ssd_tileBackgroundColor = 22803;
    @StyleableRes
    public static final int Ssd_SubsamplingScaleImageView_ssd_zoomEnabled = 22804;
    @StyleableRes
    public static final int StackCardsView_alphaFactor = 22805;
    @StyleableRes
    public static final int StackCardsView_dismissAlpha = 22806;
    @StyleableRes
    public static final int StackCardsView_dismissFactor = 22807;
    @StyleableRes
    public static final int StackCardsView_dragSensitivity = 22808;
    @StyleableRes
    public static final int StackCardsView_edgeHeight = 22809;
    @StyleableRes
    public static final int StackCardsView_itemHeight = 22810;
    @StyleableRes
    public static final int StackCardsView_itemWidth = 22811;
    @StyleableRes
    public static final int StackCardsView_maxVisibleCnt = 22812;
    @StyleableRes
    public static final int StackCardsView_scaleFactor = 22813;
    /**
     * Within StateListDrawable, dither (22816) has the lowest value even though constantSize
     * (22819) is declared first. enterFadeDuration and exitFadeDuration follow at 22820 and 22821.
     */
    @StyleableRes
    public static final int StateListDrawable_android_constantSize = 22819;
    @StyleableRes
    public static final int StateListDrawable_android_dither = 22816;
    @StyleableRes
    public static final int StateListDrawable_android_enterFadeDuration = 22820;
    @StyleableRes
    public static final int StateListDrawable_android_exitFadeDuration = 22821;
    /**
     * StateListDrawableItem is a separate group from StateListDrawable. Its drawable attribute is
     * 22822, one past StateListDrawable_android_exitFadeDuration.
     */
    @StyleableRes
    public static final int StateListDrawableItem_android_drawable = 22822;
  }
  //CHECKSTYLE:ON
}
