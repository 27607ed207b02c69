package com.netease.avg.a13;

import androidx.annotation.StyleableRes;

/**
 * Every member is a static final int set to a literal, so each one is a compile-time constant. The
 * compiler copies its value into every class that reads it, which is also what lets it appear in
 * annotation arguments and switch case labels. Changing a value here has no effect on classes that
 * were already compiled until they are compiled again.
 */
public final class R2 {

    /**
     * Names follow the form Group_attribute, and each group's values are independent of the
     * others. Declaration order is by name, not by value, so never get one constant by adding an
     * offset to another. Look every value up by its full name.
     */
    public static final class styleable {
        /**
         * The Constraint group runs without a break from 21560 to 21611: 52 constants, one per
         * attribute listed below it.
         */
        @StyleableRes
        public static final int Constraint_layout_constraintBottom_toBottomOf = 21560;
        @StyleableRes
        public static final int Constraint_layout_constraintBottom_toTopOf = 21561;
        @StyleableRes
        public static final int Constraint_layout_constraintCircle = 21562;
        @StyleableRes
        public static final int Constraint_layout_constraintCircleAngle = 21563;
        @StyleableRes
        public static final int Constraint_layout_constraintCircleRadius = 21564;
        @StyleableRes
        public static final int Constraint_layout_constraintDimensionRatio = 21565;
        @StyleableRes
        public static final int Constraint_layout_constraintEnd_toEndOf = 21566;
        @StyleableRes
        public static final int Constraint_layout_constraintEnd_toStartOf = 21567;
        @StyleableRes
        public static final int Constraint_layout_constraintGuide_begin = 21568;
        @StyleableRes
        public static final int Constraint_layout_constraintGuide_end = 21569;
        @StyleableRes
        public static final int Constraint_layout_constraintGuide_percent = 21570;
        @StyleableRes
        public static final int Constraint_layout_constraintHeight_default = 21571;
        @StyleableRes
        public static final int Constraint_layout_constraintHeight_max = 21572;
        @StyleableRes
        public static final int Constraint_layout_constraintHeight_min = 21573;
        @StyleableRes
        public static final int Constraint_layout_constraintHeight_percent = 21574;
        @StyleableRes
        public static final int Constraint_layout_constraintHorizontal_bias = 21575;
        @StyleableRes
        public static final int Constraint_layout_constraintHorizontal_chainStyle = 21576;
        @StyleableRes
        public static final int Constraint_layout_constraintHorizontal_weight = 21577;
        @StyleableRes
        public static final int Constraint_layout_constraintLeft_creator = 21578;
        @StyleableRes
        public static final int Constraint_layout_constraintLeft_toLeftOf = 21579;
        @StyleableRes
        public static final int Constraint_layout_constraintLeft_toRightOf = 21580;
        @StyleableRes
        public static final int Constraint_layout_constraintRight_creator = 21581;
        @StyleableRes
        public static final int Constraint_layout_constraintRight_toLeftOf = 21582;
        @StyleableRes
        public static final int Constraint_layout_constraintRight_toRightOf = 21583;
        @StyleableRes
        public static final int Constraint_layout_constraintStart_toEndOf = 21584;
        @StyleableRes
        public static final int Constraint_layout_constraintStart_toStartOf = 21585;
        @StyleableRes
        public static final int Constraint_layout_constraintTag = 21586;
        @StyleableRes
        public static final int Constraint_layout_constraintTop_creator = 21587;
        @StyleableRes
        public static final int Constraint_layout_constraintTop_toBottomOf = 21588;
        @StyleableRes
        public static final int Constraint_layout_constraintTop_toTopOf = 21589;
        @StyleableRes
        public static final int Constraint_layout_constraintVertical_bias = 21590;
        @StyleableRes
        public static final int Constraint_layout_constraintVertical_chainStyle = 21591;
        @StyleableRes
        public static final int Constraint_layout_constraintVertical_weight = 21592;
        @StyleableRes
        public static final int Constraint_layout_constraintWidth_default = 21593;
        @StyleableRes
        public static final int Constraint_layout_constraintWidth_max = 21594;
        @StyleableRes
        public static final int Constraint_layout_constraintWidth_min = 21595;
        @StyleableRes
        public static final int Constraint_layout_constraintWidth_percent = 21596;
        @StyleableRes
        public static final int Constraint_layout_editor_absoluteX = 21597;
        @StyleableRes
        public static final int Constraint_layout_editor_absoluteY = 21598;
        @StyleableRes
        public static final int Constraint_layout_goneMarginBottom = 21599;
        @StyleableRes
        public static final int Constraint_layout_goneMarginEnd = 21600;
        @StyleableRes
        public static final int Constraint_layout_goneMarginLeft = 21601;
        @StyleableRes
        public static final int Constraint_layout_goneMarginRight = 21602;
        @StyleableRes
        public static final int Constraint_layout_goneMarginStart = 21603;
        @StyleableRes
        public static final int Constraint_layout_goneMarginTop = 21604;
        /**
         * The motion and transition entries continue the same run straight after the layout_
         * entries, from 21605 to 21611. They are not a separate numeric block.
         */
        @StyleableRes
        public static final int Constraint_motionProgress = 21605;
        @StyleableRes
        public static final int Constraint_motionStagger = 21606;
        @StyleableRes
        public static final int Constraint_pathMotionArc = 21607;
        @StyleableRes
        public static final int Constraint_pivotAnchor = 21608;
        @StyleableRes
        public static final int Constraint_transitionEasing = 21609;
        @StyleableRes
        public static final int Constraint_transitionPathRotate = 21610;
        @StyleableRes
        public static final int Constraint_visibilityMode = 21611;
        /**
         * The Layout_ entries come first by name but hold 21817 to 21823. keylines and
         * statusBarBackground further down hold the lower values 21815 and 21816. The group also
         * starts well above Constraint's last value, 21611, so the numbering between groups is not
         * continuous.
         */
        @StyleableRes
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 21817;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_anchor = 21818;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 21819;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_behavior = 21820;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 21821;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 21822;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_keyline = 21823;
        @StyleableRes
        public static final int CoordinatorLayout_keylines = 21815;
        @StyleableRes
        public static final int CoordinatorLayout_statusBarBackground = 21816;
        @StyleableRes
        public static final int CustomAttribute_attributeName = 21824;
        @StyleableRes
        public static final int CustomAttribute_customBoolean = 21825;
        @StyleableRes
        public static final int CustomAttribute_customColorDrawableValue = 21826;
        @StyleableRes
        public static final int CustomAttribute_customColorValue = 21827;
        @StyleableRes
        public static final int CustomAttribute_customDimension = 21828;
        @StyleableRes
        public static final int CustomAttribute_customFloatValue = 21829;
        @StyleableRes
        public static final int CustomAttribute_customIntegerValue = 21830;
        @StyleableRes
        public static final int CustomAttribute_customPixelDimension = 21831;
        @StyleableRes
        public static final int CustomAttribute_customStringValue = 21832;
        @StyleableRes
        public static final int DateTimePicker_dt_dividerColor = 21833;
        @StyleableRes
        public static final int DateTimePicker_dt_layout = 21834;
        @StyleableRes
        public static final int DateTimePicker_dt_normalTextSize = 21835;
        @StyleableRes
        public static final int DateTimePicker_dt_selectTextSize = 21836;
        @StyleableRes
        public static final int DateTimePicker_dt_selectedTextBold = 21837;
        @StyleableRes
        public static final int DateTimePicker_dt_showLabel = 21838;
        @StyleableRes
        public static final int DateTimePicker_dt_textBold = 21839;
        @StyleableRes
        public static final int DateTimePicker_dt_textColor = 21840;
        @StyleableRes
        public static final int DateTimePicker_dt_themeColor = 21841;
        @StyleableRes
        public static final int DialogFragmentNavigator_android_name = 21842;
        @StyleableRes
        public static final int DisplayPlacementView_origin_displayPlacement_id = 21843;
        @StyleableRes
        public static final int DisplayPlacementView_origin_displayPlacement_modality = 21844;
        @StyleableRes
        public static final int DisplayPlacementView_origin_displayPlacement_nativeAdLayoutId = 21845;
        @StyleableRes
        public static final int DownloadProgressButton_progress_btn_background_color = 21846;
        @StyleableRes
        public static final int DownloadProgressButton_progress_btn_background_second_color = 21847;
        @StyleableRes
        public static final int DownloadProgressButton_progress_btn_ball_style = 21848;
        @StyleableRes
        public static final int DownloadProgressButton_progress_btn_border_width = 21849;
        @StyleableRes
        public static final int DownloadProgressButton_progress_btn_radius = 21850;
        @StyleableRes
        public static final int DownloadProgressButton_progress_btn_text_color = 21851;
        @StyleableRes
        public static final int DownloadProgressButton_progress_btn_text_cover_color = 21852;
        @StyleableRes
        public static final int DrawerArrowToggle_arrowHeadLength = 21853;
        @StyleableRes
        public static final int DrawerArrowToggle_arrowShaftLength = 21854;
        @StyleableRes
        public static final int DrawerArrowToggle_barLength = 21855;
        @StyleableRes
        public static final int DrawerArrowToggle_color = 21856;
        @StyleableRes
        public static final int DrawerArrowToggle_drawableSize = 21857;
        @StyleableRes
        public static final int DrawerArrowToggle_gapBetweenBars = 21858;
        @StyleableRes
        public static final int DrawerArrowToggle_spinBars = 21859;
        @StyleableRes
        public static final int DrawerArrowToggle_thickness = 21860;
        /**
         * elevation appears under three groups with three values: 21861 here, 21872 for
         * ExtendedFloatingActionButton and 21920 for FloatingActionButton. They cannot be swapped
         * for one another. Use the constant named for the group being read.
         */
        @StyleableRes
        public static final int DrawerLayout_elevation = 21861;
        @StyleableRes
        public static final int EasyImageSwitcher_eis_imageView = 21862;
        @StyleableRes
        public static final int EasyImageSwitcher_eis_position = 21863;
        @StyleableRes
        public static final int EasyTextSwitcher_position = 21864;
        @StyleableRes
        public static final int EasyTextSwitcher_text = 21865;
        @StyleableRes
        public static final int EasyTextSwitcher_textColor = 21866;
        @StyleableRes
        public static final int EasyTextSwitcher_textSize = 21867;
        @StyleableRes
        public static final int EasyTextSwitcher_textView = 21868;
        @StyleableRes
        public static final int EmojiconMenu_bigEmojiconRows = 21869;
        @StyleableRes
        public static final int EmojiconMenu_emojiconColumns = 21870;
        /**
         * Both Behavior_Layout entries sit before collapsedSize in the source, but their values,
         * 21877 and 21878, come after the rest of the group (21871 to 21876).
         */
        @StyleableRes
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 21877;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 21878;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_collapsedSize = 21871;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_elevation = 21872;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 21873;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 21874;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_showMotionSpec = 21875;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 21876;
        @StyleableRes
        public static final int Fade_fadingMode = 21879;
        @StyleableRes
        public static final int FileNameTextView_ysf_fntMaxLines = 21880;
        @StyleableRes
        public static final int FileNameTextView_ysf_fntText = 21881;
        @StyleableRes
        public static final int FileNameTextView_ysf_fntTextColor = 21882;
        @StyleableRes
        public static final int FileNameTextView_ysf_fntTextSize = 21883;
        @StyleableRes
        public static final int FixTextView_foldLines = 21884;
        @StyleableRes
        public static final int FixTextView_foldText = 21885;
        @StyleableRes
        public static final int FixTextView_foldTextColor = 21886;
        @StyleableRes
        public static final int FixTextView_isAutoFold = 21887;
        @StyleableRes
        public static final int FixTextView_isUnFold = 21888;
        @StyleableRes
        public static final int FixTextView_lineSpace = 21889;
        @StyleableRes
        public static final int FixTextView_sourceText = 21890;
        @StyleableRes
        public static final int FixTextView_unFoldText = 21891;
        @StyleableRes
        public static final int FixTextView_unFoldTextColor = 21892;
        @StyleableRes
        public static final int FixTextView_useDefault = 21893;
        @StyleableRes
        public static final int FlexboxLayout_alignContent = 21894;
        @StyleableRes
        public static final int FlexboxLayout_alignItems = 21895;
        @StyleableRes
        public static final int FlexboxLayout_dividerDrawable = 21896;
        @StyleableRes
        public static final int FlexboxLayout_dividerDrawableHorizontal = 21897;
        @StyleableRes
        public static final int FlexboxLayout_dividerDrawableVertical = 21898;
        @StyleableRes
        public static final int FlexboxLayout_flexDirection = 21899;
        @StyleableRes
        public static final int FlexboxLayout_flexWrap = 21900;
        @StyleableRes
        public static final int FlexboxLayout_justifyContent = 21901;
        /**
         * FlexboxLayout_maxLine is 21902 and FlowLayout_maxLine is 21936. The attribute name is
         * the same, but the values differ.
         */
        @StyleableRes
        public static final int FlexboxLayout_maxLine = 21902;
        @StyleableRes
        public static final int FlexboxLayout_showDivider = 21903;
        @StyleableRes
        public static final int FlexboxLayout_showDividerHorizontal = 21904;
        @StyleableRes
        public static final int FlexboxLayout_showDividerVertical = 21905;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_alignSelf = 21906;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 21907;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_flexGrow = 21908;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_flexShrink = 21909;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_maxHeight = 21910;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_maxWidth = 21911;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_minHeight = 21912;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_minWidth = 21913;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_order = 21914;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 21915;
        @StyleableRes
        public static final int FloatingActionButton_android_enabled = 21916;
        @StyleableRes
        public static final int FloatingActionButton_backgroundTint = 21917;
        @StyleableRes
        public static final int FloatingActionButton_backgroundTintMode = 21918;
        @StyleableRes
        public static final int FloatingActionButton_borderWidth = 21919;
        @StyleableRes
        public static final int FloatingActionButton_elevation = 21920;
        @StyleableRes
        public static final int FloatingActionButton_ensureMinTouchTargetSize = 21921;
        @StyleableRes
        public static final int FloatingActionButton_fabCustomSize = 21922;
        @StyleableRes
        public static final int FloatingActionButton_fabSize = 21923;
        @StyleableRes
        public static final int FloatingActionButton_hideMotionSpec = 21924;
        @StyleableRes
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 21925;
        @StyleableRes
        public static final int FloatingActionButton_maxImageSize = 21926;
        @StyleableRes
        public static final int FloatingActionButton_pressedTranslationZ = 21927;
        @StyleableRes
        public static final int FloatingActionButton_rippleColor = 21928;
        @StyleableRes
        public static final int FloatingActionButton_shapeAppearance = 21929;
        @StyleableRes
        public static final int FloatingActionButton_shapeAppearanceOverlay = 21930;
        @StyleableRes
        public static final int FloatingActionButton_showMotionSpec = 21931;
        @StyleableRes
        public static final int FloatingActionButton_useCompatPadding = 21932;
        @StyleableRes
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 21933;
        @StyleableRes
        public static final int FlowLayout_itemSpacing = 21934;
        @StyleableRes
        public static final int FlowLayout_lineSpacing = 21935;
        @StyleableRes
        public static final int FlowLayout_maxLine = 21936;
        @StyleableRes
        public static final int FontFamily_fontProviderAuthority = 21937;
        @StyleableRes
        public static final int FontFamily_fontProviderCerts = 21938;
        @StyleableRes
        public static final int FontFamily_fontProviderFetchStrategy = 21939;
        @StyleableRes
        public static final int FontFamily_fontProviderFetchTimeout = 21940;
        @StyleableRes
        public static final int FontFamily_fontProviderPackage = 21941;
        @StyleableRes
        public static final int FontFamily_fontProviderQuery = 21942;
        @StyleableRes
        public static final int FontFamily_fontProviderSystemFontFamily = 21943;
        /**
         * The android_ entries in this group do not rise in declaration order. font is 21944,
         * fontWeight 21945, fontStyle 21946, ttcIndex 21947 and fontVariationSettings 21948. The
         * unprefixed entries that follow take 21949 to 21953 in order.
         */
        @StyleableRes
        public static final int FontFamilyFont_android_font = 21944;
        @StyleableRes
        public static final int FontFamilyFont_android_fontStyle = 21946;
        @StyleableRes
        public static final int FontFamilyFont_android_fontVariationSettings = 21948;
        @StyleableRes
        public static final int FontFamilyFont_android_fontWeight = 21945;
        @StyleableRes
        public static final int FontFamilyFont_android_ttcIndex = 21947;
        /**
         * font, fontStyle, fontVariationSettings, fontWeight and ttcIndex each exist twice, with
         * and without the android_ prefix. Each pair holds two different values, so picking the
         * wrong prefix reads a different slot.
         */
        @StyleableRes
        public static final int FontFamilyFont_font = 21949;
        @StyleableRes
        public static final int FontFamilyFont_fontStyle = 21950;
        @StyleableRes
        public static final int FontFamilyFont_fontVariationSettings = 21951;
        @StyleableRes
        public static final int FontFamilyFont_fontWeight = 21952;
        @StyleableRes
        public static final int FontFamilyFont_ttcIndex = 21953;
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foreground = 21954;
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foregroundGravity = 21955;
        @StyleableRes
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 21956;
        /**
         * android_name is declared under four groups: Fragment (21957), FragmentContainerView
         * (21960), FragmentNavigator (21962) and DialogFragmentNavigator (21842). Each group has
         * its own value.
         */
        @StyleableRes
        public static final int Fragment_android_name = 21957;
        @StyleableRes
        public static final int Fragment_android_id = 21958;
        @StyleableRes
        public static final int Fragment_android_tag = 21959;
        @StyleableRes
        public static final int FragmentContainerView_android_name = 21960;
        @StyleableRes
        public static final int FragmentContainerView_android_tag = 21961;
        @StyleableRes
        public static final int FragmentNavigator_android_name = 21962;
        /**
         * This is the largest group in the class. It runs without a break from 21963 to 21991,
         * with 29 constants in value order.
         */
        @StyleableRes
        public static final int GenericDraweeHierarchy_actualImageScaleType = 21963;
        @StyleableRes
        public static final int GenericDraweeHierarchy_backgroundImage = 21964;
        @StyleableRes
        public static final int GenericDraweeHierarchy_fadeDuration = 21965;
        @StyleableRes
        public static final int GenericDraweeHierarchy_failureImage = 21966;
        @StyleableRes
        public static final int GenericDraweeHierarchy_failureImageScaleType = 21967;
        @StyleableRes
        public static final int GenericDraweeHierarchy_overlayImage = 21968;
        @StyleableRes
        public static final int GenericDraweeHierarchy_placeholderImage = 21969;
        @StyleableRes
        public static final int GenericDraweeHierarchy_placeholderImageScaleType = 21970;
        @StyleableRes
        public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 21971;
        @StyleableRes
        public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 21972;
        @StyleableRes
        public static final int GenericDraweeHierarchy_progressBarImage = 21973;
        @StyleableRes
        public static final int GenericDraweeHierarchy_progressBarImageScaleType = 21974;
        @StyleableRes
        public static final int GenericDraweeHierarchy_retryImage = 21975;
        @StyleableRes
        public static final int GenericDraweeHierarchy_retryImageScaleType = 21976;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundAsCircle = 21977;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundBottomEnd = 21978;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundBottomLeft = 21979;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundBottomRight = 21980;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundBottomStart = 21981;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundTopEnd = 21982;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundTopLeft = 21983;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundTopRight = 21984;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundTopStart = 21985;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundWithOverlayColor = 21986;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundedCornerRadius = 21987;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderColor = 21988;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderPadding = 21989;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderWidth = 21990;
        @StyleableRes
        public static final int GenericDraweeHierarchy_viewAspectRatio = 21991;
        @StyleableRes
        public static final int GifTextureView_gifSource = 21992;
        @StyleableRes
        public static final int GifTextureView_isOpaque = 21993;
        @StyleableRes
        public static final int GifView_freezesAnimation = 21994;
        @StyleableRes
        public static final int GifView_loopCount = 21995;
        @StyleableRes
        public static final int GaltaRioLayout_damping = 21996;
        @StyleableRes
        public static final int GaltaRioLayout_duration_BacktoTop = 21997;
        @StyleableRes
        public static final int GaltaRioLayout_duration_BacktorefreshHeight = 21998;
        @StyleableRes
        public static final int GaltaRioLayout_duration_FooterHidden = 21999;
        @StyleableRes
        public static final int GaltaRioLayout_duration_FooterVisibility = 22000;
        @StyleableRes
        public static final int GaltaRioLayout_duration_autotoRefreshHeight = 22001;
        @StyleableRes
        public static final int GaltaRioLayout_footerHeight = 22002;
        @StyleableRes
        public static final int GaltaRioLayout_headerHeight = 22003;
        @StyleableRes
        public static final int GaltaRioLayout_isFixed = 22004;
        @StyleableRes
        public static final int GaltaRioLayout_maxHeight = 22005;
        @StyleableRes
        public static final int GaltaRioLayout_refreshHeight = 22006;
        /**
         * The values in this group skip 22009 and 22013. centerColor holds 22014 even though it is
         * declared right after endColor (22008), so stepping through the group by adding 1 does
         * not follow its members.
         */
        @StyleableRes
        public static final int GradientColor_android_startColor = 22007;
        @StyleableRes
        public static final int GradientColor_android_endColor = 22008;
        @StyleableRes
        public static final int GradientColor_android_centerColor = 22014;
        @StyleableRes
        public static final int GradientColor_android_centerX = 22010;
        @StyleableRes
        public static final int GradientColor_android_centerY = 22011;
        @StyleableRes
        public static final int GradientColor_android_gradientRadius = 22012;
        @StyleableRes
        public static final int GradientColor_android_startX = 22015;
        @StyleableRes
        public static final int GradientColor_android_startY = 22016;
        @StyleableRes
        public static final int GradientColor_android_endX = 22017;
        @StyleableRes
        public static final int GradientColor_android_endY = 22018;
        /**
         * GradientColorItem continues directly after GradientColor's highest value, 22018, with
         * color at 22019 and offset at 22020.
         */
        @StyleableRes
        public static final int GradientColorItem_android_color = 22019;
        @StyleableRes
        public static final int GradientColorItem_android_offset = 22020;
    }
}
