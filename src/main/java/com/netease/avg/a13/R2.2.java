package com.netease.avg.a13;

import androidx.annotation.StyleableRes;

// Nested styleable constants for view attribute indices.
public final class R2 {
    /**
     * These fields are static final ints set to literals, so they are compile-time constants. Any
     * class that reads one gets the number copied into its own bytecode. Changing a value here
     * therefore reaches a caller only after that caller is recompiled. Being constants, they can
     * also appear where Java demands a constant expression, such as annotation arguments and
     * switch case labels.
     */
    public static final class styleable {


        /**
         * Within this class no two fields share a value. Keep it that way: if a switch names two
         * constants with equal values, it fails to compile with a duplicate case label. The
         * numbers also do not always step by one. The next field here is 22013, not 22010, so code
         * must never derive one constant from another by adding an offset.
         */
        @StyleableRes
        public static final int GradientColor_android_type = 22009;
        /**
         * The following group starts at 22021, which leaves a jump of eight after this field's
         * 22013. From 22021 onward the values run without a break up to 22273.
         */
        @StyleableRes
        public static final int GradientColor_android_tileMode = 22013;

        /**
         * The annotation only marks the int as a styleable resource for static checks. It never
         * alters the value, and the field reads the same with or without it.
         */
        @StyleableRes
        public static final int GridLayout_gl_horizontalSpacing = 22021;
        @StyleableRes
        public static final int GridLayout_gl_numColumns = 22022;
        @StyleableRes
        public static final int GridLayout_gl_verticalSpacing = 22023;

        @StyleableRes
        public static final int HeaderViewPager_hvp_topOffset = 22024;

        /**
         * Nine consecutive values, 22025 through 22033, cover this group. Inserting a field in the
         * middle would force every later value to move, or would break the unbroken run that
         * follows.
         */
        @StyleableRes
        public static final int ImageFilterView_altSrc = 22025;
        @StyleableRes
        public static final int ImageFilterView_brightness = 22026;
        @StyleableRes
        public static final int ImageFilterView_contrast = 22027;
        @StyleableRes
        public static final int ImageFilterView_crossfade = 22028;
        @StyleableRes
        public static final int ImageFilterView_overlay = 22029;
        @StyleableRes
        public static final int ImageFilterView_round = 22030;
        @StyleableRes
        public static final int ImageFilterView_roundPercent = 22031;
        @StyleableRes
        public static final int ImageFilterView_saturation = 22032;
        @StyleableRes
        public static final int ImageFilterView_warmth = 22033;

        /**
         * Four entries, 22034 to 22037, in the same one-step sequence as the groups around them.
         */
        @StyleableRes
        public static final int Insets_paddingBottomSystemWindowInsets = 22034;
        @StyleableRes
        public static final int Insets_paddingLeftSystemWindowInsets = 22035;
        @StyleableRes
        public static final int Insets_paddingRightSystemWindowInsets = 22036;
        @StyleableRes
        public static final int Insets_paddingTopSystemWindowInsets = 22037;

        @StyleableRes
        public static final int JCameraView_duration_max = 22038;
        @StyleableRes
        public static final int JCameraView_duration_min = 22039;
        @StyleableRes
        public static final int JCameraView_iconLeft = 22040;
        @StyleableRes
        public static final int JCameraView_iconMargin = 22041;
        @StyleableRes
        public static final int JCameraView_iconRight = 22042;
        @StyleableRes
        public static final int JCameraView_iconSize = 22043;
        @StyleableRes
        public static final int JCameraView_iconSrc = 22044;

        /**
         * Order here follows value, not the alphabet. The android_ entries come first in their own
         * order, from alpha at 22045 through elevation at 22056. The unprefixed ones follow
         * alphabetically, from curveFit at 22057 to transitionPathRotate at 22062: eighteen
         * entries in all.
         */
        @StyleableRes
        public static final int KeyAttribute_android_alpha = 22045;
        @StyleableRes
        public static final int KeyAttribute_android_transformPivotX = 22046;
        @StyleableRes
        public static final int KeyAttribute_android_transformPivotY = 22047;
        @StyleableRes
        public static final int KeyAttribute_android_translationX = 22048;
        @StyleableRes
        public static final int KeyAttribute_android_translationY = 22049;
        @StyleableRes
        public static final int KeyAttribute_android_scaleX = 22050;
        @StyleableRes
        public static final int KeyAttribute_android_scaleY = 22051;
        @StyleableRes
        public static final int KeyAttribute_android_rotation = 22052;
        @StyleableRes
        public static final int KeyAttribute_android_rotationX = 22053;
        @StyleableRes
        public static final int KeyAttribute_android_rotationY = 22054;
        @StyleableRes
        public static final int KeyAttribute_android_translationZ = 22055;
        @StyleableRes
        public static final int KeyAttribute_android_elevation = 22056;
        @StyleableRes
        public static final int KeyAttribute_curveFit = 22057;
        @StyleableRes
        public static final int KeyAttribute_framePosition = 22058;
        @StyleableRes
        public static final int KeyAttribute_motionProgress = 22059;
        @StyleableRes
        public static final int KeyAttribute_motionTarget = 22060;
        @StyleableRes
        public static final int KeyAttribute_transitionEasing = 22061;
        @StyleableRes
        public static final int KeyAttribute_transitionPathRotate = 22062;

        /**
         * This group holds twenty values, 22063 through 22082, with the same split as the group
         * above. It repeats many attribute names from KeyAttribute, but under different values, so
         * the two groups' constants cannot stand in for each other.
         */
        @StyleableRes
        public static final int KeyCycle_android_alpha = 22063;
        @StyleableRes
        public static final int KeyCycle_android_translationX = 22064;
        @StyleableRes
        public static final int KeyCycle_android_translationY = 22065;
        @StyleableRes
        public static final int KeyCycle_android_scaleX = 22066;
        @StyleableRes
        public static final int KeyCycle_android_scaleY = 22067;
        @StyleableRes
        public static final int KeyCycle_android_rotation = 22068;
        @StyleableRes
        public static final int KeyCycle_android_rotationX = 22069;
        @StyleableRes
        public static final int KeyCycle_android_rotationY = 22070;
        @StyleableRes
        public static final int KeyCycle_android_translationZ = 22071;
        @StyleableRes
        public static final int KeyCycle_android_elevation = 22072;
        @StyleableRes
        public static final int KeyCycle_curveFit = 22073;
        @StyleableRes
        public static final int KeyCycle_framePosition = 22074;
        @StyleableRes
        public static final int KeyCycle_motionProgress = 22075;
        @StyleableRes
        public static final int KeyCycle_motionTarget = 22076;
        @StyleableRes
        public static final int KeyCycle_transitionEasing = 22077;
        @StyleableRes
        public static final int KeyCycle_transitionPathRotate = 22078;
        @StyleableRes
        public static final int KeyCycle_waveOffset = 22079;
        @StyleableRes
        public static final int KeyCycle_wavePeriod = 22080;
        @StyleableRes
        public static final int KeyCycle_waveShape = 22081;
        @StyleableRes
        public static final int KeyCycle_waveVariesBy = 22082;

        /**
         * Twelve entries, 22083 to 22094, all unprefixed and in alphabetical order.
         */
        @StyleableRes
        public static final int KeyPosition_curveFit = 22083;
        @StyleableRes
        public static final int KeyPosition_drawPath = 22084;
        @StyleableRes
        public static final int KeyPosition_framePosition = 22085;
        @StyleableRes
        public static final int KeyPosition_keyPositionType = 22086;
        @StyleableRes
        public static final int KeyPosition_motionTarget = 22087;
        @StyleableRes
        public static final int KeyPosition_pathMotionArc = 22088;
        @StyleableRes
        public static final int KeyPosition_percentHeight = 22089;
        @StyleableRes
        public static final int KeyPosition_percentWidth = 22090;
        @StyleableRes
        public static final int KeyPosition_percentX = 22091;
        @StyleableRes
        public static final int KeyPosition_percentY = 22092;
        @StyleableRes
        public static final int KeyPosition_sizePercent = 22093;
        @StyleableRes
        public static final int KeyPosition_transitionEasing = 22094;

        /**
         * This group spans both blocks up to waveShape at 22114. The blank line before curveFit
         * does not start a new group, because the values run on from 22104 to 22105.
         */
        @StyleableRes
        public static final int KeyTimeCycle_android_alpha = 22095;
        @StyleableRes
        public static final int KeyTimeCycle_android_translationX = 22096;
        @StyleableRes
        public static final int KeyTimeCycle_android_translationY = 22097;
        @StyleableRes
        public static final int KeyTimeCycle_android_scaleX = 22098;
        @StyleableRes
        public static final int KeyTimeCycle_android_scaleY = 22099;
        @StyleableRes
        public static final int KeyTimeCycle_android_rotation = 22100;
        @StyleableRes
        public static final int KeyTimeCycle_android_rotationX = 22101;
        @StyleableRes
        public static final int KeyTimeCycle_android_rotationY = 22102;
        @StyleableRes
        public static final int KeyTimeCycle_android_translationZ = 22103;
        @StyleableRes
        public static final int KeyTimeCycle_android_elevation = 22104;

        /**
         * Same group as the block above, continuing its count. These ten unprefixed entries end at
         * 22114, and KeyTrigger picks up at 22115.
         */
        @StyleableRes
        public static final int KeyTimeCycle_curveFit = 22105;
        @StyleableRes
        public static final int KeyTimeCycle_framePosition = 22106;
        @StyleableRes
        public static final int KeyTimeCycle_motionProgress = 22107;
        @StyleableRes
        public static final int KeyTimeCycle_motionTarget = 22108;
        @StyleableRes
        public static final int KeyTimeCycle_transitionEasing = 22109;
        @StyleableRes
        public static final int KeyTimeCycle_transitionPathRotate = 22110;
        @StyleableRes
        public static final int KeyTimeCycle_waveDecay = 22111;
        @StyleableRes
        public static final int KeyTimeCycle_waveOffset = 22112;
        @StyleableRes
        public static final int KeyTimeCycle_wavePeriod = 22113;
        @StyleableRes
        public static final int KeyTimeCycle_waveShape = 22114;

        /**
         * Ten entries, 22115 to 22124. The motion_ prefixed names sort by their full spelling, so
         * they sit between motionTarget and onCross.
         */
        @StyleableRes
        public static final int KeyTrigger_framePosition = 22115;
        @StyleableRes
        public static final int KeyTrigger_motionTarget = 22116;
        @StyleableRes
        public static final int KeyTrigger_motion_postLayoutCollision = 22117;
        @StyleableRes
        public static final int KeyTrigger_motion_triggerOnCollision = 22118;
        @StyleableRes
        public static final int KeyTrigger_onCross = 22119;
        @StyleableRes
        public static final int KeyTrigger_onNegativeCross = 22120;
        @StyleableRes
        public static final int KeyTrigger_onPositiveCross = 22121;
        @StyleableRes
        public static final int KeyTrigger_triggerId = 22122;
        @StyleableRes
        public static final int KeyTrigger_triggerReceiver = 22123;
        @StyleableRes
        public static final int KeyTrigger_triggerSlack = 22124;

        /**
         * This is the largest group: sixty-seven values from 22125 to 22191. Nine android_ layout
         * entries come first and end at marginEnd, 22133. The rest are alphabetical from
         * barrierAllowsGoneWidgets at 22134.
         */
        @StyleableRes
        public static final int Layout_android_orientation = 22125;
        @StyleableRes
        public static final int Layout_android_layout_width = 22126;
        @StyleableRes
        public static final int Layout_android_layout_height = 22127;
        @StyleableRes
        public static final int Layout_android_layout_marginLeft = 22128;
        @StyleableRes
        public static final int Layout_android_layout_marginTop = 22129;
        @StyleableRes
        public static final int Layout_android_layout_marginRight = 22130;
        @StyleableRes
        public static final int Layout_android_layout_marginBottom = 22131;
        @StyleableRes
        public static final int Layout_android_layout_marginStart = 22132;
        @StyleableRes
        public static final int Layout_android_layout_marginEnd = 22133;
        @StyleableRes
        public static final int Layout_barrierAllowsGoneWidgets = 22134;
        @StyleableRes
        public static final int Layout_barrierDirection = 22135;
        @StyleableRes
        public static final int Layout_barrierMargin = 22136;
        @StyleableRes
        public static final int Layout_chainUseRtl = 22137;
        @StyleableRes
        public static final int Layout_constraint_referenced_ids = 22138;
        @StyleableRes
        public static final int Layout_layout_constrainedHeight = 22139;
        @StyleableRes
        public static final int Layout_layout_constrainedWidth = 22140;
        @StyleableRes
        public static final int Layout_layout_constraintBaseline_creator = 22141;
        @StyleableRes
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 22142;
        @StyleableRes
        public static final int Layout_layout_constraintBottom_creator = 22143;
        @StyleableRes
        public static final int Layout_layout_constraintBottom_toBottomOf = 22144;
        @StyleableRes
        public static final int Layout_layout_constraintBottom_toTopOf = 22145;
        @StyleableRes
        public static final int Layout_layout_constraintCircle = 22146;
        @StyleableRes
        public static final int Layout_layout_constraintCircleAngle = 22147;
        @StyleableRes
        public static final int Layout_layout_constraintCircleRadius = 22148;
        @StyleableRes
        public static final int Layout_layout_constraintDimensionRatio = 22149;
        @StyleableRes
        public static final int Layout_layout_constraintEnd_toEndOf = 22150;
        @StyleableRes
        public static final int Layout_layout_constraintEnd_toStartOf = 22151;
        @StyleableRes
        public static final int Layout_layout_constraintGuide_begin = 22152;
        @StyleableRes
        public static final int Layout_layout_constraintGuide_end = 22153;
        @StyleableRes
        public static final int Layout_layout_constraintGuide_percent = 22154;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_default = 22155;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_max = 22156;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_min = 22157;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_percent = 22158;
        @StyleableRes
        public static final int Layout_layout_constraintHorizontal_bias = 22159;
        @StyleableRes
        public static final int Layout_layout_constraintHorizontal_chainStyle = 22160;
        @StyleableRes
        public static final int Layout_layout_constraintHorizontal_weight = 22161;
        @StyleableRes
        public static final int Layout_layout_constraintLeft_creator = 22162;
        @StyleableRes
        public static final int Layout_layout_constraintLeft_toLeftOf = 22163;
        @StyleableRes
        public static final int Layout_layout_constraintLeft_toRightOf = 22164;
        @StyleableRes
        public static final int Layout_layout_constraintRight_creator = 22165;
        @StyleableRes
        public static final int Layout_layout_constraintRight_toLeftOf = 22166;
        @StyleableRes
        public static final int Layout_layout_constraintRight_toRightOf = 22167;
        @StyleableRes
        public static final int Layout_layout_constraintStart_toEndOf = 22168;
        @StyleableRes
        public static final int Layout_layout_constraintStart_toStartOf = 22169;
        @StyleableRes
        public static final int Layout_layout_constraintTop_creator = 22170;
        @StyleableRes
        public static final int Layout_layout_constraintTop_toBottomOf = 22171;
        @StyleableRes
        public static final int Layout_layout_constraintTop_toTopOf = 22172;
        @StyleableRes
        public static final int Layout_layout_constraintVertical_bias = 22173;
        @StyleableRes
        public static final int Layout_layout_constraintVertical_chainStyle = 22174;
        @StyleableRes
        public static final int Layout_layout_constraintVertical_weight = 22175;
        @StyleableRes
        public static final int Layout_layout_constraintWidth_default = 22176;
        @StyleableRes
        public static final int Layout_layout_constraintWidth_max = 22177;
        @StyleableRes
        public static final int Layout_layout_constraintWidth_min = 22178;
        @StyleableRes
        public static final int Layout_layout_constraintWidth_percent = 22179;
        @StyleableRes
        public static final int Layout_layout_editor_absoluteX = 22180;
        @StyleableRes
        public static final int Layout_layout_editor_absoluteY = 22181;
        @StyleableRes
        public static final int Layout_layout_goneMarginBottom = 22182;
        @StyleableRes
        public static final int Layout_layout_goneMarginEnd = 22183;
        @StyleableRes
        public static final int Layout_layout_goneMarginLeft = 22184;
        @StyleableRes
        public static final int Layout_layout_goneMarginRight = 22185;
        @StyleableRes
        public static final int Layout_layout_goneMarginStart = 22186;
        @StyleableRes
        public static final int Layout_layout_goneMarginTop = 22187;
        @StyleableRes
        public static final int Layout_maxHeight = 22188;
        @StyleableRes
        public static final int Layout_maxWidth = 22189;
        @StyleableRes
        public static final int Layout_minHeight = 22190;
        @StyleableRes
        public static final int Layout_minWidth = 22191;

        /**
         * Nine entries, 22192 to 22200, for the LinearLayoutCompat prefix alone.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_android_gravity = 22192;
        @StyleableRes
        public static final int LinearLayoutCompat_android_orientation = 22193;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAligned = 22194;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 22195;
        @StyleableRes
        public static final int LinearLayoutCompat_android_weightSum = 22196;
        @StyleableRes
        public static final int LinearLayoutCompat_divider = 22197;
        @StyleableRes
        public static final int LinearLayoutCompat_dividerPadding = 22198;
        @StyleableRes
        public static final int LinearLayoutCompat_measureWithLargestChild = 22199;
        @StyleableRes
        public static final int LinearLayoutCompat_showDividers = 22200;

        /**
         * The LinearLayoutCompat_Layout prefix is its own group, even though its name begins like
         * the one above. Its values, 22201 to 22204, continue straight on from 22200. Telling the
         * two apart depends on the full prefix, not on a break in the numbers.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 22201;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 22202;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 22203;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 22204;

        @StyleableRes
        public static final int LinearProgressIndicator_indeterminateAnimationType = 22205;
        @StyleableRes
        public static final int LinearProgressIndicator_indicatorDirectionLinear = 22206;

        /**
         * Ten ll_ entries, 22207 to 22216, in alphabetical order. The ll_ prefix is kept as it
         * stands in each name.
         */
        @StyleableRes
        public static final int ListLinearLayout_ll_divider = 22207;
        @StyleableRes
        public static final int ListLinearLayout_ll_dividerAlignStartWith = 22208;
        @StyleableRes
        public static final int ListLinearLayout_ll_dividerApplyLayoutPadding = 22209;
        @StyleableRes
        public static final int ListLinearLayout_ll_dividerHeight = 22210;
        @StyleableRes
        public static final int ListLinearLayout_ll_dividerPadding = 22211;
        @StyleableRes
        public static final int ListLinearLayout_ll_dividerPaddingLeft = 22212;
        @StyleableRes
        public static final int ListLinearLayout_ll_dividerPaddingRight = 22213;
        @StyleableRes
        public static final int ListLinearLayout_ll_dividerRightOf = 22214;
        @StyleableRes
        public static final int ListLinearLayout_ll_dividerTopAndBottom = 22215;
        @StyleableRes
        public static final int ListLinearLayout_ll_drawBottomDivider = 22216;

        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 22217;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 22218;

        /**
         * Seventeen lottie_ entries, 22219 to 22235, alphabetical after the prefix.
         */
        @StyleableRes
        public static final int LottieAnimationView_lottie_autoPlay = 22219;
        @StyleableRes
        public static final int LottieAnimationView_lottie_cacheComposition = 22220;
        @StyleableRes
        public static final int LottieAnimationView_lottie_colorFilter = 22221;
        @StyleableRes
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 22222;
        @StyleableRes
        public static final int LottieAnimationView_lottie_fallbackRes = 22223;
        @StyleableRes
        public static final int LottieAnimationView_lottie_fileName = 22224;
        @StyleableRes
        public static final int LottieAnimationView_lottie_ignoreDisabledSystemAnimations = 22225;
        @StyleableRes
        public static final int LottieAnimationView_lottie_imageAssetsFolder = 22226;
        @StyleableRes
        public static final int LottieAnimationView_lottie_loop = 22227;
        @StyleableRes
        public static final int LottieAnimationView_lottie_progress = 22228;
        @StyleableRes
        public static final int LottieAnimationView_lottie_rawRes = 22229;
        @StyleableRes
        public static final int LottieAnimationView_lottie_renderMode = 22230;
        @StyleableRes
        public static final int LottieAnimationView_lottie_repeatCount = 22231;
        @StyleableRes
        public static final int LottieAnimationView_lottie_repeatMode = 22232;
        @StyleableRes
        public static final int LottieAnimationView_lottie_scale = 22233;
        @StyleableRes
        public static final int LottieAnimationView_lottie_speed = 22234;
        @StyleableRes
        public static final int LottieAnimationView_lottie_url = 22235;

        /**
         * MaterialAlertDialog ends at 22239, and MaterialAlertDialogTheme starts at 22240. As with
         * LinearLayoutCompat, the longer name is a separate group, not part of this one.
         */
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetBottom = 22236;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetEnd = 22237;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetStart = 22238;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetTop = 22239;

        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 22240;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 22241;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 22242;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 22243;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 22244;

        @StyleableRes
        public static final int MaterialAutoCompleteTextView_android_inputType = 22245;

        /**
         * Twenty-one entries, 22246 to 22266. The six android_ ones lead, and the remaining
         * fifteen follow alphabetically from backgroundTint.
         */
        @StyleableRes
        public static final int MaterialButton_android_background = 22246;
        @StyleableRes
        public static final int MaterialButton_android_insetLeft = 22247;
        @StyleableRes
        public static final int MaterialButton_android_insetRight = 22248;
        @StyleableRes
        public static final int MaterialButton_android_insetTop = 22249;
        @StyleableRes
        public static final int MaterialButton_android_insetBottom = 22250;
        @StyleableRes
        public static final int MaterialButton_android_checkable = 22251;
        @StyleableRes
        public static final int MaterialButton_backgroundTint = 22252;
        @StyleableRes
        public static final int MaterialButton_backgroundTintMode = 22253;
        @StyleableRes
        public static final int MaterialButton_cornerRadius = 22254;
        @StyleableRes
        public static final int MaterialButton_elevation = 22255;
        @StyleableRes
        public static final int MaterialButton_icon = 22256;
        @StyleableRes
        public static final int MaterialButton_iconGravity = 22257;
        @StyleableRes
        public static final int MaterialButton_iconPadding = 22258;
        @StyleableRes
        public static final int MaterialButton_iconSize = 22259;
        @StyleableRes
        public static final int MaterialButton_iconTint = 22260;
        @StyleableRes
        public static final int MaterialButton_iconTintMode = 22261;
        @StyleableRes
        public static final int MaterialButton_rippleColor = 22262;
        @StyleableRes
        public static final int MaterialButton_shapeAppearance = 22263;
        @StyleableRes
        public static final int MaterialButton_shapeAppearanceOverlay = 22264;
        @StyleableRes
        public static final int MaterialButton_strokeColor = 22265;
        @StyleableRes
        public static final int MaterialButton_strokeWidth = 22266;

        @StyleableRes
        public static final int MaterialButtonToggleGroup_checkedButton = 22267;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_selectionRequired = 22268;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_singleSelection = 22269;

        /**
         * This group ends at dayStyle, 22273. The next group starts at 22280, so the values jump
         * by seven at this boundary instead of one.
         */
        @StyleableRes
        public static final int MaterialCalendar_android_windowFullscreen = 22270;
        @StyleableRes
        public static final int MaterialCalendar_dayInvalidStyle = 22271;
        @StyleableRes
        public static final int MaterialCalendar_daySelectedStyle = 22272;
        @StyleableRes
        public static final int MaterialCalendar_dayStyle = 22273;

        /**
         * Ten entries, 22280 to 22289. These are the highest values in the class, so a field added
         * after this one must use a value above 22289 to keep every value unique.
         */
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetLeft = 22280;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetRight = 22281;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetTop = 22282;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetBottom = 22283;
        @StyleableRes
        public static final int MaterialCalendarItem_itemFillColor = 22284;
        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearance = 22285;
        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 22286;
        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeColor = 22287;
        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeWidth = 22288;
        @StyleableRes
        public static final int MaterialCalendarItem_itemTextColor = 22289;

    }
}
