package com.netease.a13.avg;

public final class R {

    public static final class attr {

        public static final int ksad_innerCirclePadding = 0x7f0102e4;

        public static final int ksad_innerCircleStrokeColor = 0x7f0102e5;

        public static final int ksad_innerCircleStrokeWidth = 0x7f0102e6;

        public static final int ksad_is_left_slide = 0x7f0102e7;

        public static final int ksad_keyboardNavigationCluster = 0x7f0102e8;

        public static final int ksad_keylines = 0x7f0102e9;

        public static final int ksad_labelRadius = 0x7f0102ea;

        public static final int ksad_layout_anchor = 0x7f0102eb;

        public static final int ksad_layout_anchorGravity = 0x7f0102ec;

        public static final int ksad_layout_behavior = 0x7f0102ed;

        public static final int ksad_layout_dodgeInsetEdges = 0x7f0102ee;

        public static final int ksad_layout_gravity = 0x7f0102ef;

        public static final int ksad_layout_insetEdge = 0x7f0102f0;

        public static final int ksad_layout_keyline = 0x7f0102f1;

        public static final int ksad_layout_scrollFlags = 0x7f0102f2;

        public static final int ksad_layout_scrollInterpolator = 0x7f0102f3;

        public static final int ksad_leftTopCorner = 0x7f0102f4;

        public static final int ksad_marqueeSpeed = 0x7f0102f5;

        public static final int ksad_orientation = 0x7f0102f6;

        public static final int ksad_outerRadius = 0x7f0102f7;

        public static final int ksad_outerStrokeColor = 0x7f0102f8;

        public static final int ksad_outerStrokeWidth = 0x7f0102f9;

        public static final int ksad_privacy_color = 0x7f0102fa;

        public static final int ksad_progressDrawable = 0x7f0102fb;

        public static final int ksad_pstsAverageWidth = 0x7f0102fc;

        public static final int ksad_pstsDividerColor = 0x7f0102fd;

        public static final int ksad_pstsDividerPadding = 0x7f0102fe;

        public static final int ksad_pstsIndicatorColor = 0x7f0102ff;

        public static final int ksad_pstsIndicatorCorner = 0x7f010300;

        public static final int ksad_pstsIndicatorHeight = 0x7f010301;

        public static final int ksad_pstsIndicatorMarginBottom = 0x7f010302;

        public static final int ksad_pstsIndicatorPadding = 0x7f010303;

        public static final int ksad_pstsIndicatorPaddingBottom = 0x7f010304;

        public static final int ksad_pstsIndicatorPaddingLeft = 0x7f010305;

        public static final int ksad_pstsIndicatorPaddingRight = 0x7f010306;

        public static final int ksad_pstsIndicatorPaddingTop = 0x7f010307;

        public static final int ksad_pstsIndicatorWidth = 0x7f010308;

        public static final int ksad_pstsIndicatorWidthFitText = 0x7f010309;

        public static final int ksad_pstsRainbowIndicator = 0x7f01030a;

        public static final int ksad_pstsScrollOffset = 0x7f01030b;

        public static final int ksad_pstsScrollSelectedTabToCenter = 0x7f01030c;

        public static final int ksad_pstsShouldExpand = 0x7f01030d;

        public static final int ksad_pstsShouldOverScroll = 0x7f01030e;

        public static final int ksad_pstsTabBackground = 0x7f01030f;

        public static final int ksad_pstsTabPaddingLeft = 0x7f010310;

        public static final int ksad_pstsTabPaddingLeftRight = 0x7f010311;

        public static final int ksad_pstsTabPaddingRight = 0x7f010312;

        public static final int ksad_pstsTextAllCaps = 0x7f010313;

        public static final int ksad_pstsUnderlineColor = 0x7f010314;

        public static final int ksad_pstsUnderlineHeight = 0x7f010315;

        public static final int ksad_radius = 0x7f010316;

        public static final int ksad_ratio = 0x7f010317;

        public static final int ksad_reboundMaxOffset = 0x7f010318;

        public static final int ksad_reboundViewId = 0x7f010319;

        public static final int ksad_rightBottomCorner = 0x7f01031a;

        public static final int ksad_shadowColor = 0x7f01031b;

        public static final int ksad_shadowSize = 0x7f01031c;

        public static final int ksad_shakeIcon = 0x7f01031d;

        public static final int ksad_shakeViewStyle = 0x7f01031e;

        public static final int ksad_show_clickable_underline = 0x7f01031f;

        public static final int ksad_sideRadius = 0x7f010320;

        public static final int ksad_solidColor = 0x7f010321;

        public static final int ksad_starCount = 0x7f010322;

        public static final int ksad_starEmpty = 0x7f010323;

        public static final int ksad_starFill = 0x7f010324;

        public static final int ksad_starHalf = 0x7f010325;

        public static final int ksad_starImageHeight = 0x7f010326;

        public static final int ksad_starImagePadding = 0x7f010327;

        public static final int ksad_starImageWidth = 0x7f010328;

        public static final int ksad_state_collapsed = 0x7f010329;

        public static final int ksad_state_collapsible = 0x7f01032a;

        public static final int ksad_statusBarBackground = 0x7f01032b;

        public static final int ksad_strokeColor = 0x7f01032c;

        public static final int ksad_strokeSize = 0x7f01032d;

        public static final int ksad_text = 0x7f01032e;

        public static final int ksad_textAppearance = 0x7f01032f;

        public static final int ksad_textColor = 0x7f010330;

        public static final int ksad_textDrawable = 0x7f010331;

        public static final int ksad_textIsSelected = 0x7f010332;

        public static final int ksad_textLeftBottomRadius = 0x7f010333;

        public static final int ksad_textLeftTopRadius = 0x7f010334;

        public static final int ksad_textNoBottomStroke = 0x7f010335;

        public static final int ksad_textNoLeftStroke = 0x7f010336;

        public static final int ksad_textNoRightStroke = 0x7f010337;

        public static final int ksad_textNoTopStroke = 0x7f010338;

        public static final int ksad_textNormalSolidColor = 0x7f010339;

        public static final int ksad_textNormalTextColor = 0x7f01033a;

        public static final int ksad_textPressedSolidColor = 0x7f01033b;

        public static final int ksad_textRadius = 0x7f01033c;

        public static final int ksad_textRightBottomRadius = 0x7f01033d;

        public static final int ksad_textRightTopRadius = 0x7f01033e;

        public static final int ksad_textSelectedTextColor = 0x7f01033f;

        public static final int ksad_textSize = 0x7f010340;

        public static final int ksad_textStrokeColor = 0x7f010341;

        public static final int ksad_textStrokeWidth = 0x7f010342;

        public static final int ksad_textStyle = 0x7f010343;

        public static final int ksad_topRightCorner = 0x7f010344;

        public static final int ksad_totalStarCount = 0x7f010345;

        public static final int ksad_touchscreenBlocksFocus = 0x7f010346;

        public static final int ksad_typeface = 0x7f010347;

        public static final int ksad_use_fake_bold = 0x7f010348;

        public static final int ksad_verticalRadius = 0x7f010349;

        public static final int ksad_width_in_landscape = 0x7f01034a;

        public static final int lStar = 0x7f01034b;

        public static final int labelBehavior = 0x7f01034c;

        public static final int labelName = 0x7f0106ba;

        public static final int labelStyle = 0x7f01034d;

        public static final int labelVisibilityMode = 0x7f01034e;

        public static final int lastBaselineToBottomHeight = 0x7f01034f;

        public static final int launchSingleTop = 0x7f010350;

        public static final int layout = 0x7f010351;

        public static final int layoutDescription = 0x7f010352;

        public static final int layoutDuringTransition = 0x7f010353;

        public static final int layoutManager = 0x7f010354;

        public static final int layout_alignSelf = 0x7f010355;

        public static final int layout_anchor = 0x7f010356;

        public static final int layout_anchorGravity = 0x7f010357;

        public static final int layout_behavior = 0x7f010358;

        public static final int layout_collapseMode = 0x7f010359;

        public static final int layout_collapseParallaxMultiplier = 0x7f01035a;

        public static final int layout_constrainedHeight = 0x7f01035b;

        public static final int layout_constrainedWidth = 0x7f01035c;

        public static final int layout_constraintBaseline_creator = 0x7f01035d;

        public static final int layout_constraintBaseline_toBaselineOf = 0x7f01035e;

        public static final int layout_constraintBottom_creator = 0x7f01035f;

        public static final int layout_constraintBottom_toBottomOf = 0x7f010360;

        public static final int layout_constraintBottom_toTopOf = 0x7f010361;

        public static final int layout_constraintCircle = 0x7f010362;

        public static final int layout_constraintCircleAngle = 0x7f010363;

        public static final int layout_constraintCircleRadius = 0x7f010364;

        public static final int layout_constraintDimensionRatio = 0x7f010365;

        public static final int layout_constraintEnd_toEndOf = 0x7f010366;

        public static final int layout_constraintEnd_toStartOf = 0x7f010367;

        public static final int layout_constraintGuide_begin = 0x7f010368;

        public static final int layout_constraintGuide_end = 0x7f010369;

        public static final int layout_constraintGuide_percent = 0x7f01036a;

        public static final int layout_constraintHeight_default = 0x7f01036b;

        public static final int layout_constraintHeight_max = 0x7f01036c;

        public static final int layout_constraintHeight_min = 0x7f01036d;

        public static final int layout_constraintHeight_percent = 0x7f01036e;

        public static final int layout_constraintHorizontal_bias = 0x7f01036f;

        public static final int layout_constraintHorizontal_chainStyle = 0x7f010370;

        public static final int layout_constraintHorizontal_weight = 0x7f010371;

        public static final int layout_constraintLeft_creator = 0x7f010372;

        public static final int layout_constraintLeft_toLeftOf = 0x7f010373;

        public static final int layout_constraintLeft_toRightOf = 0x7f010374;

        public static final int layout_constraintRight_creator = 0x7f010375;

        public static final int layout_constraintRight_toLeftOf = 0x7f010376;

        public static final int layout_constraintRight_toRightOf = 0x7f010377;

        public static final int layout_constraintStart_toEndOf = 0x7f010378;

        public static final int layout_constraintStart_toStartOf = 0x7f010379;

        public static final int layout_constraintTag = 0x7f01037a;

        public static final int layout_constraintTop_creator = 0x7f01037b;

        public static final int layout_constraintTop_toBottomOf = 0x7f01037c;

        public static final int layout_constraintTop_toTopOf = 0x7f01037d;

        public static final int layout_constraintVertical_bias = 0x7f01037e;

        public static final int layout_constraintVertical_chainStyle = 0x7f01037f;

        public static final int layout_constraintVertical_weight = 0x7f010380;

        public static final int layout_constraintWidth_default = 0x7f010381;

        public static final int layout_constraintWidth_max = 0x7f010382;

        public static final int layout_constraintWidth_min = 0x7f010383;

        public static final int layout_constraintWidth_percent = 0x7f010384;

        public static final int layout_dodgeInsetEdges = 0x7f010385;

        public static final int layout_editor_absoluteX = 0x7f010386;

        public static final int layout_editor_absoluteY = 0x7f010387;

        public static final int layout_flexBasisPercent = 0x7f010388;

        public static final int layout_flexGrow = 0x7f010389;

        public static final int layout_flexShrink = 0x7f01038a;

        public static final int layout_goneMarginBottom = 0x7f01038b;

        public static final int layout_goneMarginEnd = 0x7f01038c;

        public static final int layout_goneMarginLeft = 0x7f01038d;

        public static final int layout_goneMarginRight = 0x7f01038e;

        public static final int layout_goneMarginStart = 0x7f01038f;

        public static final int layout_goneMarginTop = 0x7f010390;

        public static final int layout_insetEdge = 0x7f010391;

        public static final int layout_keyline = 0x7f010392;

        public static final int layout_maxHeight = 0x7f010393;

        public static final int layout_maxWidth = 0x7f010394;

        public static final int layout_minHeight = 0x7f010395;

        public static final int layout_minWidth = 0x7f010396;

        public static final int layout_optimizationLevel = 0x7f010397;

        public static final int layout_order = 0x7f010398;

        public static final int layout_scrollFlags = 0x7f010399;

        public static final int layout_scrollInterpolator = 0x7f01039a;

        public static final int layout_wrapBefore = 0x7f01039b;

        public static final int left_image = 0x7f0106c5;

        public static final int left_imageHeight = 0x7f0106c7;

        public static final int left_imageWidth = 0x7f0106c6;

        public static final int left_largeSize = 0x7f0106c8;

        public static final int left_text = 0x7f0106c3;

        public static final int left_text_2 = 0x7f0106c4;

        public static final int liftOnScroll = 0x7f01039c;

        public static final int liftOnScrollTargetViewId = 0x7f01039d;

        public static final int limitBoundsTo = 0x7f01039e;

        public static final int lineColor = 0x7f01039f;

        public static final int lineHeight = 0x7f0103a0;

        public static final int lineSpace = 0x7f0103a1;

        public static final int lineSpacing = 0x7f0103a2;

        public static final int linearProgressIndicatorStyle = 0x7f0103a3;

        public static final int listChoiceBackgroundIndicator = 0x7f0103a4;

        public static final int listChoiceBackgroundIndicatorNeteaseMpay = 0x7f010717;

        public static final int listChoiceIndicatorMultipleAnimated = 0x7f0103a5;

        public static final int listChoiceIndicatorSingleAnimated = 0x7f0103a6;

        public static final int listDividerAlertDialog = 0x7f0103a7;

        public static final int listItemLayout = 0x7f0103a8;

        public static final int listLayout = 0x7f0103a9;

        public static final int listMenuViewStyle = 0x7f0103aa;

        public static final int listPopupWindowStyle = 0x7f0103ab;

        public static final int listPopupWindowStyleNeteaseMpay = 0x7f0106ed;

        public static final int listPreferredItemHeight = 0x7f0103ac;

        public static final int listPreferredItemHeightLarge = 0x7f0103ad;

        public static final int listPreferredItemHeightLargeNeteaseMpay = 0x7f0106e9;

        public static final int listPreferredItemHeightNeteaseMpay = 0x7f0106e7;

        public static final int listPreferredItemHeightSmall = 0x7f0103ae;

        public static final int listPreferredItemHeightSmallNeteaseMpay = 0x7f0106e8;

        public static final int listPreferredItemPaddingEnd = 0x7f0103af;

        public static final int listPreferredItemPaddingLeft = 0x7f0103b0;

        public static final int listPreferredItemPaddingLeftNeteaseMpay = 0x7f0106ea;

        public static final int listPreferredItemPaddingRight = 0x7f0103b1;

        public static final int listPreferredItemPaddingRightNeteaseMpay = 0x7f0106eb;

        public static final int listPreferredItemPaddingStart = 0x7f0103b2;

        public static final int ll_divider = 0x7f0103b3;

        public static final int ll_dividerAlignStartWith = 0x7f0103b4;

        public static final int ll_dividerApplyLayoutPadding = 0x7f0103b5;

        public static final int ll_dividerHeight = 0x7f0103b6;

        public static final int ll_dividerPadding = 0x7f0103b7;

        public static final int ll_dividerPaddingLeft = 0x7f0103b8;

        public static final int ll_dividerPaddingRight = 0x7f0103b9;

        public static final int ll_dividerRightOf = 0x7f0103ba;

        public static final int ll_dividerTopAndBottom = 0x7f0103bb;

        public static final int ll_drawBottomDivider = 0x7f0103bc;

        public static final int load_landing_page_in_background = 0x7f0103bd;

        public static final int loadingView = 0x7f0103be;

        public static final int logo = 0x7f0103bf;

        public static final int logoDescription = 0x7f0103c0;

        public static final int logoNeteaseMpay = 0x7f0106f8;

        public static final int loopCount = 0x7f0103c1;

        public static final int lottieAnimationViewStyle = 0x7f0103c2;

        public static final int lottie_autoPlay = 0x7f0103c3;

        public static final int lottie_cacheComposition = 0x7f0103c4;

        public static final int lottie_colorFilter = 0x7f0103c5;

        public static final int lottie_enableMergePathsForKitKatAndAbove = 0x7f0103c6;

        public static final int lottie_fallbackRes = 0x7f0103c7;

        public static final int lottie_fileName = 0x7f0103c8;

        public static final int lottie_ignoreDisabledSystemAnimations = 0x7f0103c9;

        public static final int lottie_imageAssetsFolder = 0x7f0103ca;

        public static final int lottie_loop = 0x7f0103cb;

        public static final int lottie_progress = 0x7f0103cc;

        public static final int lottie_rawRes = 0x7f0103cd;

        public static final int lottie_renderMode = 0x7f0103ce;

        public static final int lottie_repeatCount = 0x7f0103cf;

        public static final int lottie_repeatMode = 0x7f0103d0;

        public static final int lottie_scale = 0x7f0103d1;

        public static final int lottie_speed = 0x7f0103d2;

        public static final int lottie_url = 0x7f0103d3;

        public static final int matchOrder = 0x7f0103d4;

        public static final int materialAlertDialogBodyTextStyle = 0x7f0103d5;

        public static final int materialAlertDialogTheme = 0x7f0103d6;

        public static final int materialAlertDialogTitleIconStyle = 0x7f0103d7;

        public static final int materialAlertDialogTitlePanelStyle = 0x7f0103d8;

        public static final int materialAlertDialogTitleTextStyle = 0x7f0103d9;

        public static final int materialButtonOutlinedStyle = 0x7f0103da;

        public static final int materialButtonStyle = 0x7f0103db;

        public static final int materialButtonToggleGroupStyle = 0x7f0103dc;

        public static final int materialCalendarDay = 0x7f0103dd;

        public static final int materialCalendarFullscreenTheme = 0x7f0103de;

        public static final int materialCalendarHeaderCancelButton = 0x7f0103df;

        public static final int materialCalendarHeaderConfirmButton = 0x7f0103e0;

        public static final int materialCalendarHeaderDivider = 0x7f0103e1;

        public static final int materialCalendarHeaderLayout = 0x7f0103e2;

        public static final int materialCalendarHeaderSelection = 0x7f0103e3;

        public static final int materialCalendarHeaderTitle = 0x7f0103e4;

        public static final int materialCalendarHeaderToggleButton = 0x7f0103e5;

        public static final int materialCalendarMonth = 0x7f0103e6;

        public static final int materialCalendarMonthNavigationButton = 0x7f0103e7;

        public static final int materialCalendarStyle = 0x7f0103e8;

        public static final int materialCalendarTheme = 0x7f0103e9;

        public static final int materialCalendarYearNavigationButton = 0x7f0103ea;

        public static final int materialCardViewStyle = 0x7f0103eb;

        public static final int materialCircleRadius = 0x7f0103ec;

        public static final int materialClockStyle = 0x7f0103ed;

        public static final int materialThemeOverlay = 0x7f0103ee;

        public static final int materialTimePickerStyle = 0x7f0103ef;

        public static final int materialTimePickerTheme = 0x7f0103f0;

        public static final int maxAcceleration = 0x7f0103f1;

        public static final int maxActionInlineWidth = 0x7f0103f2;

        public static final int maxButtonHeight = 0x7f0103f3;

        public static final int maxCharacterCount = 0x7f0103f4;

        public static final int maxHeight = 0x7f0103f5;

        public static final int maxImageSize = 0x7f0103f6;

        public static final int maxInputLength = 0x7f0106be;

        public static final int maxLine = 0x7f0103f7;

        public static final int maxLines = 0x7f0103f8;

        public static final int maxProgress = 0x7f0103f9;

        public static final int maxVelocity = 0x7f0103fa;

        public static final int maxVisibleCnt = 0x7f0103fb;

        public static final int maxWidth = 0x7f0103fc;

        public static final int maximumAngle = 0x7f0103fd;

        public static final int measureWithLargestChild = 0x7f0103fe;

        public static final int menu = 0x7f0103ff;

        public static final int menuGravity = 0x7f010400;

        public static final int mimeType = 0x7f010401;

        public static final int minHeight = 0x7f010402;

        public static final int minHideDelay = 0x7f010403;

        public static final int minSeparation = 0x7f010404;

        public static final int minTouchTargetSize = 0x7f010405;

        public static final int minWidth = 0x7f010406;

        public static final int miniInputHint = 0x7f0106bc;

        public static final int minimumHorizontalAngle = 0x7f010407;

        public static final int minimumVerticalAngle = 0x7f010408;

        public static final int mock_diagonalsColor = 0x7f010409;

        public static final int mock_label = 0x7f01040a;

        public static final int mock_labelBackgroundColor = 0x7f01040b;

        public static final int mock_labelColor = 0x7f01040c;

        public static final int mock_showDiagonals = 0x7f01040d;

        public static final int mock_showLabel = 0x7f01040e;

        public static final int motionDebug = 0x7f01040f;

        public static final int motionDurationLong1 = 0x7f010410;

        public static final int motionDurationLong2 = 0x7f010411;

        public static final int motionDurationMedium1 = 0x7f010412;

        public static final int motionDurationMedium2 = 0x7f010413;

        public static final int motionDurationShort1 = 0x7f010414;

        public static final int motionDurationShort2 = 0x7f010415;

        public static final int motionEasingAccelerated = 0x7f010416;

        public static final int motionEasingDecelerated = 0x7f010417;

        public static final int motionEasingEmphasized = 0x7f010418;

        public static final int motionEasingLinear = 0x7f010419;

        public static final int motionEasingStandard = 0x7f01041a;

        public static final int motionInterpolator = 0x7f01041b;

        public static final int motionPath = 0x7f01041c;

        public static final int motionPathRotate = 0x7f01041d;

        public static final int motionProgress = 0x7f01041e;

        public static final int motionStagger = 0x7f01041f;

        public static final int motionTarget = 0x7f010420;

        public static final int motion_postLayoutCollision = 0x7f010421;

        public static final int motion_triggerOnCollision = 0x7f010422;

        public static final int moveWhenScrollAtTop = 0x7f010423;

        public static final int ms_border_color = 0x7f010424;

        public static final int ms_border_width = 0x7f010425;

        public static final int ms_corner_bottom_left_radius = 0x7f010426;

        public static final int ms_corner_bottom_right_radius = 0x7f010427;

        public static final int ms_corner_radius = 0x7f010428;

        public static final int ms_corner_top_left_radius = 0x7f010429;

        public static final int ms_corner_top_right_radius = 0x7f01042a;

        public static final int ms_inner_border_color = 0x7f01042b;

        public static final int ms_inner_border_width = 0x7f01042c;

        public static final int ms_is_circle = 0x7f01042d;

        public static final int ms_is_cover_src = 0x7f01042e;

        public static final int ms_mask_color = 0x7f01042f;

        public static final int multiChoiceItemLayout = 0x7f010430;

        public static final int mutate_background = 0x7f010431;

        public static final int navGraph = 0x7f010432;

        public static final int navigationContentDescription = 0x7f010433;

        public static final int navigationIcon = 0x7f010434;

        public static final int navigationIconTint = 0x7f010435;

        public static final int navigationMode = 0x7f010436;

        public static final int navigationModeNeteaseMpay = 0x7f0106f2;

        public static final int navigationRailStyle = 0x7f010437;

        public static final int navigationViewStyle = 0x7f010438;

        public static final int nestedScrollFlags = 0x7f010439;

        public static final int nestedScrollViewStyle = 0x7f01043a;

        public static final int nestedScrollable = 0x7f01043b;

        public static final int noNetworkView = 0x7f01043c;

        public static final int np_accessibilityDescriptionEnabled = 0x7f01043d;

        public static final int np_divider = 0x7f01043e;

        public static final int np_dividerColor = 0x7f01043f;

        public static final int np_dividerDistance = 0x7f010440;

        public static final int np_dividerLength = 0x7f010441;

        public static final int np_dividerThickness = 0x7f010442;

        public static final int np_dividerType = 0x7f010443;

        public static final int np_fadingEdgeEnabled = 0x7f010444;

        public static final int np_fadingEdgeStrength = 0x7f010445;

        public static final int np_formatter = 0x7f010446;

        public static final int np_height = 0x7f010447;

        public static final int np_hideWheelUntilFocused = 0x7f010448;

        public static final int np_itemSpacing = 0x7f010449;

        public static final int np_lineSpacingMultiplier = 0x7f01044a;

        public static final int np_max = 0x7f01044b;

        public static final int np_maxFlingVelocityCoefficient = 0x7f01044c;

        public static final int np_min = 0x7f01044d;

        public static final int np_order = 0x7f01044e;

        public static final int np_orientation = 0x7f01044f;

        public static final int np_scrollerEnabled = 0x7f010450;

        public static final int np_selectedTextAlign = 0x7f010451;

        public static final int np_selectedTextBold = 0x7f010452;

        public static final int np_selectedTextColor = 0x7f010453;

        public static final int np_selectedTextSize = 0x7f010454;

        public static final int np_selectedTextStrikeThru = 0x7f010455;

        public static final int np_selectedTextUnderline = 0x7f010456;

        public static final int np_selectedTypeface = 0x7f010457;

        public static final int np_textAlign = 0x7f010458;

        public static final int np_textBold = 0x7f010459;

        public static final int np_textColor = 0x7f01045a;

        public static final int np_textSize = 0x7f01045b;

        public static final int np_textStrikeThru = 0x7f01045c;

        public static final int np_textUnderline = 0x7f01045d;

        public static final int np_typeface = 0x7f01045e;

        public static final int np_value = 0x7f01045f;

        public static final int np_wheelItemCount = 0x7f010460;

        public static final int np_width = 0x7f010461;

        public static final int np_wrapSelectorWheel = 0x7f010462;

        public static final int nullable = 0x7f010463;

        public static final int number = 0x7f010464;

        public static final int numberPickerStyle = 0x7f010465;

        public static final int numericModifiers = 0x7f010466;

        public static final int octBorderWidth = 0x7f010467;

        public static final int octLoadingColor = 0x7f010468;

        public static final int octRadius = 0x7f010469;
    }
}
