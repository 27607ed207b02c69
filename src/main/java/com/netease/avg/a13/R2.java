package com.netease.avg.a13;

import androidx.annotation.StyleableRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StringRes;
import androidx.annotation.IdRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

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
    /**
     * These fields are static final ints set to literals, so they are compile-time constants. Any
     * class that reads one gets the number copied into its own bytecode. Changing a value here
     * therefore reaches a caller only after that caller is recompiled. Being constants, they can
     * also appear where Java demands a constant expression, such as annotation arguments and
     * switch case labels.
     */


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


  //CHECKSTYLE:OFF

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
  //CHECKSTYLE:ON

    /**
     * Each name is a styleable name followed by an attribute name. Every value is distinct across
     * the whole class, spanning 23374 to 23586. Within one styleable the values are consecutive
     * and rise in alphabetical order of attribute name; for example, ms_border_color is 23537 and
     * ms_border_width is 23538.
     */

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
        /**
         * The ucrop_UCropView entries take the unbroken run 23587 to 23596, ten values for ten
         * names, in the same order as the names. All values in this class are distinct. Keep them
         * so, because a switch with case labels for two equal constants does not compile.
         */
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_dimmed_color = 23587;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_frame_color = 23588;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 23589;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_grid_color = 23590;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_grid_column_count = 23591;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_grid_row_count = 23592;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 23593;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_show_frame = 23594;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_show_grid = 23595;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 23596;

        /**
         * The ysf_progress_btn entries carry on the same numbering straight after the ucrop run,
         * from 23597 to 23601.
         */
        @StyleableRes
        public static final int ysf_progress_btn_ysf_progress_btn_bg_color = 23597;
        @StyleableRes
        public static final int ysf_progress_btn_ysf_progress_btn_bg_second_color = 23598;
        @StyleableRes
        public static final int ysf_progress_btn_ysf_progress_btn_radius = 23599;
        @StyleableRes
        public static final int ysf_progress_btn_ysf_progress_btn_text_color = 23600;
        @StyleableRes
        public static final int ysf_progress_btn_ysf_progress_btn_text_covercolor = 23601;
    }

    public static final class style {
        /**
         * The entries from AdnNotificationButton through AppTheme1 hold the unbroken run 20075 to
         * 20096, twenty-two values for twenty-two names.
         */
        @StyleRes
        public static final int AdnNotificationButton = 20075;
        @StyleRes
        public static final int AdnNotificationLargeIcon = 20076;
        @StyleRes
        public static final int AdnNotificationText = 20077;
        @StyleRes
        public static final int AdnNotificationTitle = 20078;
        @StyleRes
        public static final int AdnNotificationTitleHW = 20079;
        /**
         * A name with and without the Base_ prefix is a separate constant with its own value. For
         * example, AlertDialog_AppCompat is 20080 but Base_AlertDialog_AppCompat is 20097, so one
         * can never be used in place of the other.
         */
        @StyleRes
        public static final int AlertDialog_AppCompat = 20080;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 20081;
        @StyleRes
        public static final int AlphaAnimation = 20082;
        @StyleRes
        public static final int AndroidThemeColorAccentYellow = 20083;
        @StyleRes
        public static final int AnimBottom = 20084;
        @StyleRes
        public static final int Animation_AppCompat_Dialog = 20085;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 20086;
        @StyleRes
        public static final int Animation_AppCompat_Tooltip = 20087;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog = 20088;
        @StyleRes
        public static final int Animation_MaterialComponents_BottomSheetDialog = 20089;
        @StyleRes
        public static final int AppBaseTheme = 20090;
        @StyleRes
        public static final int AppTheme = 20091;
        @StyleRes
        public static final int AppTheme_AppBarOverlay = 20092;
        @StyleRes
        public static final int AppTheme_Main = 20093;
        @StyleRes
        public static final int AppTheme_PopupOverlay = 20094;
        @StyleRes
        public static final int AppTheme_Transparent = 20095;
        @StyleRes
        public static final int AppTheme1 = 20096;
        /**
         * BaseUnityTheme sits among the App entries by name but holds 20317. That is outside their
         * 20075 to 20096 run and past 20288, where the Base_ run ends. So never reach a
         * neighbouring style by adding to or subtracting from a value here; refer to each constant
         * by name.
         */
        @StyleRes
        public static final int BaseUnityTheme = 20317;

        /**
         * The Base_ entries run without gaps from 20097, one above AppTheme1, to 20288 at
         * Base_Widget_AppCompat_ProgressBar. That is 192 values for 192 names.
         */
        @StyleRes
        public static final int Base_AlertDialog_AppCompat = 20097;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light = 20098;
        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog = 20099;
        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp = 20100;
        @StyleRes
        public static final int Base_Animation_AppCompat_Tooltip = 20101;
        @StyleRes
        public static final int Base_CardView = 20102;
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat = 20103;
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 20104;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 20105;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 20106;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 20107;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat = 20108;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1 = 20109;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2 = 20110;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Button = 20111;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Caption = 20112;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display1 = 20113;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display2 = 20114;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display3 = 20115;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display4 = 20116;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Headline = 20117;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Inverse = 20118;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large = 20119;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 20120;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 20121;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 20122;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium = 20123;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 20124;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Menu = 20125;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult = 20126;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 20127;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 20128;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small = 20129;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 20130;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead = 20131;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 20132;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title = 20133;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 20134;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Tooltip = 20135;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 20136;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 20137;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 20138;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 20139;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 20140;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 20141;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 20142;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 20143;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 20144;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 20145;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 20146;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 20147;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 20148;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 20149;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 20150;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 20151;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 20152;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Badge = 20153;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Button = 20154;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 20155;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 20156;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 20157;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 20158;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 20159;
        /**
         * Base_Theme_ entries (20160 to 20192) and Base_ThemeOverlay_ entries (20193 to 20204) are
         * different groups despite the shared start. A check on the Base_Theme prefix alone would
         * match both.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat = 20160;
        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu = 20161;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog = 20162;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_Alert = 20163;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 20164;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 20165;
        @StyleRes
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 20166;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light = 20167;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 20168;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog = 20169;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 20170;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 20171;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 20172;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 20173;
        @StyleRes
        public static final int Base_Theme_MaterialComponents = 20174;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Bridge = 20175;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_CompactMenu = 20176;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog = 20177;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 20178;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 20179;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 20180;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 20181;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 20182;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light = 20183;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 20184;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 20185;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 20186;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 20187;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 20188;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 20189;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 20190;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 20191;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 20192;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat = 20193;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 20194;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark = 20195;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 20196;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 20197;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 20198;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Light = 20199;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 20200;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 20201;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 20202;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 20203;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 20204;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents = 20205;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 20206;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 20207;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 20208;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light = 20209;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 20210;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 20211;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 20212;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 20213;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 20214;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 20215;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 20216;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 20217;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat = 20218;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Dialog = 20219;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Light = 20220;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 20221;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents = 20222;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents_Dialog = 20223;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents_Light = 20224;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 20225;
        @StyleRes
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 20226;
        @StyleRes
        public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 20227;
        @StyleRes
        public static final int Base_V22_Theme_AppCompat = 20228;
        @StyleRes
        public static final int Base_V22_Theme_AppCompat_Light = 20229;
        @StyleRes
        public static final int Base_V23_Theme_AppCompat = 20230;
        @StyleRes
        public static final int Base_V23_Theme_AppCompat_Light = 20231;
        @StyleRes
        public static final int Base_V26_Theme_AppCompat = 20232;
        @StyleRes
        public static final int Base_V26_Theme_AppCompat_Light = 20233;
        @StyleRes
        public static final int Base_V26_Widget_AppCompat_Toolbar = 20234;
        @StyleRes
        public static final int Base_V28_Theme_AppCompat = 20235;
        @StyleRes
        public static final int Base_V28_Theme_AppCompat_Light = 20236;
        /**
         * The number after V is only part of the name, and the values follow name order character
         * by character rather than numerically. So the Base_V7_ entries (20237 to 20244) come
         * after the Base_V28_ ones (20235 and 20236), because the character 7 sorts after 2.
         */
        @StyleRes
        public static final int Base_V7_Theme_AppCompat = 20237;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Dialog = 20238;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Light = 20239;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 20240;
        @StyleRes
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 20241;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 20242;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_EditText = 20243;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_Toolbar = 20244;
        /**
         * Base_Widget_AppCompat_ entries begin at 20245, directly after
         * Base_V7_Widget_AppCompat_Toolbar at 20244. The V7 widget styles and these widget styles
         * are separate constants with separate values.
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar = 20245;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 20246;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 20247;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 20248;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 20249;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton = 20250;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 20251;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 20252;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionMode = 20253;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActivityChooserView = 20254;
        @StyleRes
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 20255;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button = 20256;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Borderless = 20257;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 20258;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 20259;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Colored = 20260;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Small = 20261;
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar = 20262;
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 20263;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 20264;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 20265;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 20266;
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 20267;
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 20268;
        @StyleRes
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 20269;
        @StyleRes
        public static final int Base_Widget_AppCompat_EditText = 20270;
        @StyleRes
        public static final int Base_Widget_AppCompat_ImageButton = 20271;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar = 20272;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 20273;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 20274;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 20275;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 20276;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 20277;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 20278;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 20279;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListMenuView = 20280;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListPopupWindow = 20281;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView = 20282;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_DropDown = 20283;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_Menu = 20284;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu = 20285;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 20286;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupWindow = 20287;
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar = 20288;
    }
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

    /**
     * View id constants.
     */
    public static final class id {
        @IdRes
        public static final int ksad_interstitial_video_blur = 0x2b8f;
        @IdRes
        public static final int ksad_js_container = 0x2b90;
        @IdRes
        public static final int ksad_js_full_card = 0x2b91;
        @IdRes
        public static final int ksad_js_interact = 0x2b92;
        @IdRes
        public static final int ksad_js_live_card = 0x2b93;
        @IdRes
        public static final int ksad_js_reward_card = 0x2b94;
        @IdRes
        public static final int ksad_js_reward_image_card = 0x2b95;
        @IdRes
        public static final int ksad_js_task = 0x2b96;
        @IdRes
        public static final int ksad_js_tk_back_dialog = 0x2b97;
        @IdRes
        public static final int ksad_js_topfloor = 0x2b98;
        @IdRes
        public static final int ksad_kwad_titlebar = 0x2b99;
        @IdRes
        public static final int ksad_kwad_titlebar_title = 0x2b9a;
        @IdRes
        public static final int ksad_kwad_web_navi_back = 0x2b9b;
        @IdRes
        public static final int ksad_kwad_web_navi_close = 0x2b9c;
        @IdRes
        public static final int ksad_kwad_web_title_bar = 0x2b9d;
        @IdRes
        public static final int ksad_land_page_logo = 0x2b9e;
        @IdRes
        public static final int ksad_land_page_root = 0x2b9f;
        @IdRes
        public static final int ksad_landing_page_container = 0x2ba0;
        @IdRes
        public static final int ksad_landing_page_root = 0x2ba1;
        @IdRes
        public static final int ksad_landing_page_webview = 0x2ba2;
        @IdRes
        public static final int ksad_live_actionbar_btn = 0x2ba3;
        @IdRes
        public static final int ksad_live_ad_container = 0x2ba4;
        @IdRes
        public static final int ksad_live_author_icon = 0x2ba5;
        @IdRes
        public static final int ksad_live_bg_img = 0x2ba6;
        @IdRes
        public static final int ksad_live_comments_container = 0x2ba7;
        @IdRes
        public static final int ksad_live_comments_recyclerview = 0x2ba8;
        @IdRes
        public static final int ksad_live_container = 0x2ba9;
        @IdRes
        public static final int ksad_live_end_bg_mantle = 0x2baa;
        @IdRes
        public static final int ksad_live_end_bottom_action_btn = 0x2bab;
        /**
         * Landscape variants get their own ids, each one above its portrait counterpart (0x2bab,
         * then 0x2bac). Code choosing a view by orientation must pick the matching id itself,
         * because the two values are not interchangeable.
         */
        @IdRes
        public static final int ksad_live_end_bottom_action_btn_landscape = 0x2bac;
        @IdRes
        public static final int ksad_live_end_bottom_des_btn = 0x2bad;
        @IdRes
        public static final int ksad_live_end_bottom_des_btn_landscape = 0x2bae;
        @IdRes
        public static final int ksad_live_end_bottom_divider = 0x2baf;
        @IdRes
        public static final int ksad_live_end_bottom_divider_landscape = 0x2bb0;
        @IdRes
        public static final int ksad_live_end_bottom_title = 0x2bb1;
        @IdRes
        public static final int ksad_live_end_bottom_title_landscape = 0x2bb2;
        @IdRes
        public static final int ksad_live_end_detail_layout = 0x2bb3;
        @IdRes
        public static final int ksad_live_end_detail_layout_landscape = 0x2bb4;
        @IdRes
        public static final int ksad_live_end_detail_like_person_count = 0x2bb5;
        /**
         * The wrapped initializer is still a single constant expression. Its value, 0x2bb6, sits
         * directly after the portrait entry's 0x2bb5.
         */
        @IdRes
        public static final int ksad_live_end_detail_like_person_count_landscape =
                0x2bb6;
        @IdRes
        public static final int ksad_live_end_detail_watch_person_count = 0x2bb7;
        @IdRes
        public static final int ksad_live_end_detail_watch_person_count_landscape =
                0x2bb8;
        @IdRes
        public static final int ksad_live_end_detail_watch_time = 0x2bb9;
        @IdRes
        public static final int ksad_live_end_detail_watch_time_landscape = 0x2bba;
        @IdRes
        public static final int ksad_live_end_page_author_icon = 0x2bbb;
        @IdRes
        public static final int ksad_live_end_page_author_icon_landscape = 0x2bbc;
        @IdRes
        public static final int ksad_live_end_page_bg = 0x2bbd;
        @IdRes
        public static final int ksad_live_end_page_bg_landscape = 0x2bbe;
        @IdRes
        public static final int ksad_live_end_page_close_btn = 0x2bbf;
        @IdRes
        public static final int ksad_live_end_page_layout_root = 0x2bc0;
        @IdRes
        public static final int ksad_live_end_page_layout_root_landscape = 0x2bc1;
        @IdRes
        public static final int ksad_live_end_text = 0x2bc2;
        @IdRes
        public static final int ksad_live_end_top_divider = 0x2bc3;
        @IdRes
        public static final int ksad_live_end_top_divider_landscape = 0x2bc4;
        @IdRes
        public static final int ksad_live_end_txt = 0x2bc5;
        @IdRes
        public static final int ksad_live_end_txt_landscape = 0x2bc6;
        @IdRes
        public static final int ksad_live_frag_root = 0x2bc7;
        @IdRes
        public static final int ksad_live_history_comment_tip_background_view =
                0x2bc8;
        @IdRes
        public static final int ksad_live_history_comment_tip_container_view = 0x2bc9;
        @IdRes
        public static final int ksad_live_history_comment_tip_text_view = 0x2bca;
        @IdRes
        public static final int ksad_live_horizontal_swipe_layout = 0x2bcb;
        @IdRes
        public static final int ksad_live_subscribe_dialog_btn_close = 0x2bcc;
        @IdRes
        public static final int ksad_live_subscribe_dialog_btn_continue = 0x2bcd;
        @IdRes
        public static final int ksad_live_subscribe_dialog_btn_deny = 0x2bce;
        @IdRes
        public static final int ksad_live_subscribe_dialog_content = 0x2bcf;
        @IdRes
        public static final int ksad_live_subscribe_dialog_content_txt = 0x2bd0;
        @IdRes
        public static final int ksad_live_subscribe_dialog_icon = 0x2bd1;
        @IdRes
        public static final int ksad_live_subscribe_dialog_title = 0x2bd2;
        @IdRes
        public static final int ksad_live_subscribe_dialog_vide_detail = 0x2bd3;
        @IdRes
        public static final int ksad_live_subscribe_end_btn_close = 0x2bd4;
        @IdRes
        public static final int ksad_live_subscribe_end_btn_subscribe = 0x2bd5;
        @IdRes
        public static final int ksad_live_subscribe_end_icon = 0x2bd6;
        @IdRes
        public static final int ksad_live_subscribe_end_root = 0x2bd7;
        @IdRes
        public static final int ksad_live_subscribe_end_start_time = 0x2bd8;
        @IdRes
        public static final int ksad_live_subscribe_end_subscribe_count = 0x2bd9;
        @IdRes
        public static final int ksad_live_subscribe_end_title = 0x2bda;
        @IdRes
        public static final int ksad_live_video_container = 0x2bdb;
        @IdRes
        public static final int ksad_logo_container = 0x2bdc;
        @IdRes
        public static final int ksad_logo_icon = 0x2bdd;
        @IdRes
        public static final int ksad_logo_text = 0x2bde;
        @IdRes
        public static final int ksad_manual_tips_view = 0x2bdf;
        @IdRes
        public static final int ksad_merchant_web_container = 0x2be0;
        @IdRes
        public static final int ksad_message_toast_txt = 0x2be1;
        @IdRes
        public static final int ksad_middle_end_card = 0x2be2;
        @IdRes
        public static final int ksad_middle_end_card_webview_container = 0x2be3;
        @IdRes
        public static final int ksad_multi_ad_container = 0x2be4;
        @IdRes
        public static final int ksad_multi_ad_indicator = 0x2be5;
        @IdRes
        public static final int ksad_native_container_stub = 0x2be6;
        @IdRes
        public static final int ksad_native_tk_container = 0x2be7;
        @IdRes
        public static final int ksad_no_title_common_content_layout = 0x2be8;
        @IdRes
        public static final int ksad_no_title_common_content_text = 0x2be9;
        @IdRes
        public static final int ksad_no_title_common_dialog_layout = 0x2bea;
        @IdRes
        public static final int ksad_no_title_common_negative_btn = 0x2beb;
        @IdRes
        public static final int ksad_no_title_common_positive_btn = 0x2bec;
        @IdRes
        public static final int ksad_normal_text = 0x2bed;
        @IdRes
        public static final int ksad_origin_live_bottom_layout = 0x2bee;
        @IdRes
        public static final int ksad_origin_live_bottom_text = 0x2bef;
        @IdRes
        public static final int ksad_outside_circle = 0x2bf0;
        @IdRes
        public static final int ksad_play_detail_top_toolbar = 0x2bf1;
        @IdRes
        public static final int ksad_play_end_top_toolbar = 0x2bf2;
        @IdRes
        public static final int ksad_play_end_web_card_container = 0x2bf3;
        @IdRes
        public static final int ksad_play_right_area = 0x2bf4;
        @IdRes
        public static final int ksad_play_right_area_bg_img = 0x2bf5;
        @IdRes
        public static final int ksad_play_right_area_container = 0x2bf6;
        @IdRes
        public static final int ksad_play_web_card_webView = 0x2bf7;
        /**
         * Callers refer to each field by its exact spelling, as in ksad_playabale_end_blur_img, so
         * renaming any field here breaks every reader of it.
         */
        @IdRes
        public static final int ksad_playabale_end_blur_img = 0x2bf8;
        @IdRes
        public static final int ksad_playabale_end_btn_action = 0x2bf9;
        @IdRes
        public static final int ksad_playabale_end_btn_container = 0x2bfa;
        @IdRes
        public static final int ksad_playabale_end_card = 0x2bfb;
        @IdRes
        public static final int ksad_playabale_end_content = 0x2bfc;
        @IdRes
        public static final int ksad_playabale_end_desc = 0x2bfd;
        @IdRes
        public static final int ksad_playabale_end_icon = 0x2bfe;
        @IdRes
        public static final int ksad_playabale_end_title = 0x2bff;
        /**
         * Adding one to 0x2bff carries into the next hex digit, so the sequence stays unbroken
         * through 0x2bfe, 0x2bff, 0x2c00, 0x2c01. An entry slotted into the middle would have to
         * shift every later value to keep both the one-step order and distinctness.
         */
        @IdRes
        public static final int ksad_playabale_logo = 0x2c00;
        @IdRes
        public static final int ksad_playabale_middle_divider = 0x2c01;
        @IdRes
        public static final int ksad_playabale_try = 0x2c02;
        @IdRes
        public static final int ksad_playabel_pre_tips_icon = 0x2c03;
        @IdRes
        public static final int ksad_playabel_pre_tips_text = 0x2c04;
        @IdRes
        public static final int ksad_playable_activity_root = 0x2c05;
        @IdRes
        public static final int ksad_playable_end_stub = 0x2c06;
        @IdRes
        public static final int ksad_playable_end_tags = 0x2c07;
        @IdRes
        public static final int ksad_playable_pre_tips_root = 0x2c08;
        @IdRes
        public static final int ksad_playable_pre_tips_stub = 0x2c09;
        @IdRes
        public static final int ksad_playable_webview = 0x2c0a;
        @IdRes
        public static final int ksad_playend_native_container = 0x2c0b;
        @IdRes
        public static final int ksad_playend_native_jinniu = 0x2c0c;
        @IdRes
        public static final int ksad_pre_form_card = 0x2c0d;
        @IdRes
        public static final int ksad_preload_left_container = 0x2c0e;
        @IdRes
        public static final int ksad_preload_right_container = 0x2c0f;
        @IdRes
        public static final int ksad_preview_topbar_close = 0x2c10;
        @IdRes
        public static final int ksad_preview_topbar_progress = 0x2c11;
        @IdRes
        public static final int ksad_preview_topbar_reward_count = 0x2c12;
        @IdRes
        public static final int ksad_preview_topbar_reward_gift_icon = 0x2c13;
        @IdRes
        public static final int ksad_preview_topbar_reward_tips = 0x2c14;
        @IdRes
        public static final int ksad_preview_webview_container = 0x2c15;
        @IdRes
        public static final int ksad_product_price = 0x2c16;
        @IdRes
        public static final int ksad_progress_bar = 0x2c17;
        @IdRes
        public static final int ksad_progress_bg = 0x2c18;
        /**
         * Referenced as R2.id.ksad_push_ad_contaiber with exactly this spelling.
         */
        @IdRes
        public static final int ksad_push_ad_contaiber = 0x2c19;
        @IdRes
        public static final int ksad_recycler_container = 0x2c1a;
        @IdRes
        public static final int ksad_recycler_view = 0x2c1b;
        @IdRes
        public static final int ksad_reward_apk_info_card_h5 = 0x2c1c;
        @IdRes
        public static final int ksad_reward_apk_info_card_native_container = 0x2c1d;
        @IdRes
        public static final int ksad_reward_apk_info_card_root = 0x2c1e;
        @IdRes
        public static final int ksad_reward_apk_info_desc = 0x2c1f;
        @IdRes
        public static final int ksad_reward_apk_info_desc_2 = 0x2c20;
        @IdRes
        public static final int ksad_reward_apk_info_icon = 0x2c21;
        @IdRes
        public static final int ksad_reward_apk_info_install_action = 0x2c22;
        @IdRes
        public static final int ksad_reward_apk_info_install_container = 0x2c23;
        @IdRes
        public static final int ksad_reward_apk_info_install_start = 0x2c24;
        @IdRes
        public static final int ksad_reward_apk_info_name = 0x2c25;
        @IdRes
        public static final int ksad_reward_apk_info_score = 0x2c26;
        @IdRes
        public static final int ksad_reward_apk_info_stub = 0x2c27;
        @IdRes
        public static final int ksad_reward_apk_info_tags = 0x2c28;
        @IdRes
        public static final int ksad_reward_app_download_btn = 0x2c29;
        @IdRes
        public static final int ksad_reward_btn_for_live_cover = 0x2c2a;
        @IdRes
        public static final int ksad_reward_close_extend_dialog_btn_continue =
                0x2c2b;
        @IdRes
        public static final int ksad_reward_close_extend_dialog_btn_deny = 0x2c2c;
        @IdRes
        public static final int ksad_reward_close_extend_dialog_gift = 0x2c2d;
        @IdRes
        public static final int ksad_reward_close_extend_dialog_play_time_tips =
                0x2c2e;
        @IdRes
        public static final int ksad_reward_deep_task_count_down = 0x2c2f;
        @IdRes
        public static final int ksad_reward_deep_task_count_down_playend = 0x2c30;
        @IdRes
        public static final int ksad_reward_deep_task_sound_switch = 0x2c31;
        @IdRes
        public static final int ksad_reward_jinniu_btn_buy = 0x2c32;
        @IdRes
        public static final int ksad_reward_jinniu_card = 0x2c33;
        @IdRes
        public static final int ksad_reward_jinniu_coupon = 0x2c34;
        @IdRes
        public static final int ksad_reward_jinniu_coupon_layout = 0x2c35;
        @IdRes
        public static final int ksad_reward_jinniu_coupon_prefix = 0x2c36;
        @IdRes
        public static final int ksad_reward_jinniu_desc = 0x2c37;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_btn_close = 0x2c38;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_btn_continue = 0x2c39;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_btn_deny = 0x2c3a;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_desc = 0x2c3b;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_detail = 0x2c3c;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_icon = 0x2c3d;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_play_time_tips = 0x2c3e;
        @IdRes
        public static final int ksad_reward_jinniu_dialog_title = 0x2c3f;
        @IdRes
        public static final int ksad_reward_jinniu_end_btn_buy = 0x2c40;
        @IdRes
        public static final int ksad_reward_jinniu_end_btn_vide_detail = 0x2c41;
        @IdRes
        public static final int ksad_reward_jinniu_end_card = 0x2c42;
        @IdRes
        public static final int ksad_reward_jinniu_end_card_root = 0x2c43;
        @IdRes
        public static final int ksad_reward_jinniu_end_desc = 0x2c44;
        @IdRes
        public static final int ksad_reward_jinniu_end_icon = 0x2c45;
        @IdRes
        public static final int ksad_reward_jinniu_end_price = 0x2c46;
        @IdRes
        public static final int ksad_reward_jinniu_end_title = 0x2c47;
        @IdRes
        public static final int ksad_reward_jinniu_icon = 0x2c48;
        @IdRes
        public static final int ksad_reward_jinniu_light_sweep = 0x2c49;
        @IdRes
        public static final int ksad_reward_jinniu_price = 0x2c4a;
        @IdRes
        public static final int ksad_reward_jinniu_price_layout = 0x2c4b;
        @IdRes
        public static final int ksad_reward_jinniu_right_label = 0x2c4c;
        @IdRes
        public static final int ksad_reward_jinniu_root = 0x2c4d;
        @IdRes
        public static final int ksad_reward_jinniu_text_area = 0x2c4e;
        @IdRes
        public static final int ksad_reward_jinniu_title = 0x2c4f;
        @IdRes
        public static final int ksad_reward_land_page_open_colon = 0x2c50;
        @IdRes
        public static final int ksad_reward_land_page_open_desc = 0x2c51;
        @IdRes
        public static final int ksad_reward_land_page_open_minute = 0x2c52;
        @IdRes
        public static final int ksad_reward_land_page_open_second = 0x2c53;
        @IdRes
        public static final int ksad_reward_land_page_open_tip = 0x2c54;
        @IdRes
        public static final int ksad_reward_live_kwai_logo = 0x2c55;
        @IdRes
        public static final int ksad_reward_live_subscribe_badge = 0x2c56;
        @IdRes
        public static final int ksad_reward_live_subscribe_btn_follow = 0x2c57;
        @IdRes
        public static final int ksad_reward_live_subscribe_count = 0x2c58;
        @IdRes
        public static final int ksad_reward_live_subscribe_desc = 0x2c59;
        @IdRes
        public static final int ksad_reward_live_subscribe_follower_area = 0x2c5a;
        @IdRes
        public static final int ksad_reward_live_subscribe_follower_icon1 = 0x2c5b;
        @IdRes
        public static final int ksad_reward_live_subscribe_follower_icon2 = 0x2c5c;
        @IdRes
        public static final int ksad_reward_live_subscribe_follower_icon3 = 0x2c5d;
        @IdRes
        public static final int ksad_reward_live_subscribe_icon = 0x2c5e;
        @IdRes
        public static final int ksad_reward_live_subscribe_kwai_logo = 0x2c5f;
        @IdRes
        public static final int ksad_reward_live_subscribe_name = 0x2c60;
        @IdRes
        public static final int ksad_reward_live_subscribe_right = 0x2c61;
        @IdRes
        public static final int ksad_reward_live_subscribe_root = 0x2c62;
        @IdRes
        public static final int ksad_reward_live_subscribe_stub = 0x2c63;
        @IdRes
        public static final int ksad_reward_order_btn_buy = 0x2c64;
        @IdRes
        public static final int ksad_reward_order_card = 0x2c65;
        @IdRes
        public static final int ksad_reward_order_coupon = 0x2c66;
        @IdRes
        public static final int ksad_reward_order_coupon_list = 0x2c67;
        @IdRes
        public static final int ksad_reward_order_dialog_btn_close = 0x2c68;
        @IdRes
        public static final int ksad_reward_order_dialog_btn_deny = 0x2c69;
        @IdRes
        public static final int ksad_reward_order_dialog_btn_view_detail = 0x2c6a;
        @IdRes
        public static final int ksad_reward_order_dialog_desc = 0x2c6b;
        @IdRes
        public static final int ksad_reward_order_dialog_icon = 0x2c6c;
        @IdRes
        public static final int ksad_reward_order_end_btn_buy = 0x2c6d;
        @IdRes
        public static final int ksad_reward_order_end_btn_close = 0x2c6e;
        @IdRes
        public static final int ksad_reward_order_end_card = 0x2c6f;
        @IdRes
        public static final int ksad_reward_order_end_card_root = 0x2c70;
        @IdRes
        public static final int ksad_reward_order_end_desc = 0x2c71;
        @IdRes
        public static final int ksad_reward_order_end_icon = 0x2c72;
        @IdRes
        public static final int ksad_reward_order_end_price = 0x2c73;
        @IdRes
        public static final int ksad_reward_order_end_title = 0x2c74;
        @IdRes
        public static final int ksad_reward_order_icon = 0x2c75;
        @IdRes
        public static final int ksad_reward_order_kwai_logo = 0x2c76;
        @IdRes
        public static final int ksad_reward_order_price = 0x2c77;
        @IdRes
        public static final int ksad_reward_order_root = 0x2c78;
        @IdRes
        public static final int ksad_reward_order_text_area = 0x2c79;
        @IdRes
        public static final int ksad_reward_order_title = 0x2c7a;
        @IdRes
        public static final int ksad_reward_origin_live_base1 = 0x2c7b;
        @IdRes
        public static final int ksad_reward_origin_live_base_stub = 0x2c7c;
        @IdRes
        public static final int ksad_reward_origin_live_end_page_stub = 0x2c7d;
        @IdRes
        public static final int ksad_reward_origin_live_end_page_stub_landscape =
                0x2c7e;
        @IdRes
        public static final int ksad_reward_origin_live_relative = 0x2c7f;
        @IdRes
        public static final int ksad_reward_origin_live_root = 0x2c80;
        @IdRes
        public static final int ksad_reward_origin_live_shop_stub = 0x2c81;
        @IdRes
        public static final int ksad_reward_play_layout = 0x2c82;
        @IdRes
        public static final int ksad_reward_preview_hand_slide = 0x2c83;
        @IdRes
        public static final int ksad_reward_preview_hand_slide_container = 0x2c84;
        @IdRes
        public static final int ksad_reward_preview_logo = 0x2c85;
        @IdRes
        public static final int ksad_reward_preview_topbar = 0x2c86;
        @IdRes
        public static final int ksad_reward_right_arrow = 0x2c87;
        @IdRes
        public static final int ksad_reward_task_dialog_abandon = 0x2c88;
        @IdRes
        public static final int ksad_reward_task_dialog_continue = 0x2c89;
        @IdRes
        public static final int ksad_reward_task_dialog_icon = 0x2c8a;
        @IdRes
        public static final int ksad_reward_task_dialog_steps = 0x2c8b;
        @IdRes
        public static final int ksad_reward_task_dialog_title = 0x2c8c;
        @IdRes
        public static final int ksad_reward_task_step_item_icon = 0x2c8d;
        @IdRes
        public static final int ksad_reward_task_step_item_icon_text = 0x2c8e;
        @IdRes
        public static final int ksad_reward_task_step_item_text = 0x2c8f;
        /**
         * Referenced as R2.id.ksad_reward_text_aera with exactly this spelling.
         */
        @IdRes
        public static final int ksad_reward_text_aera = 0x2c90;
        @IdRes
        public static final int ksad_reward_time_close_dialog_btn_continue = 0x2c91;
        @IdRes
        public static final int ksad_reward_time_close_dialog_btn_deny = 0x2c92;
        @IdRes
        public static final int ksad_reward_time_close_dialog_desc = 0x2c93;
        @IdRes
        public static final int ksad_reward_time_close_dialog_detail = 0x2c94;
        @IdRes
        public static final int ksad_reward_time_close_dialog_icon = 0x2c95;
        @IdRes
        public static final int ksad_reward_time_close_dialog_play_time_tips =
                0x2c96;
        @IdRes
        public static final int ksad_reward_time_close_dialog_title = 0x2c97;
        @IdRes
        public static final int ksad_right_area_webview = 0x2c98;
        @IdRes
        public static final int ksad_right_area_webview_container = 0x2c99;
        @IdRes
        public static final int ksad_right_close = 0x2c9a;
        @IdRes
        public static final int ksad_root_container = 0x2c9b;
        @IdRes
        public static final int ksad_root_live_container = 0x2c9c;
        @IdRes
        public static final int ksad_rotate_action = 0x2c9d;
        @IdRes
        public static final int ksad_rotate_combo_action_text = 0x2c9e;
        @IdRes
        public static final int ksad_rotate_combo_layout = 0x2c9f;
        @IdRes
        public static final int ksad_rotate_combo_root = 0x2ca0;
        @IdRes
        public static final int ksad_rotate_combo_rotate_view = 0x2ca1;
        @IdRes
        public static final int ksad_rotate_combo_slide_action_text = 0x2ca2;
        @IdRes
        public static final int ksad_rotate_combo_slide_arrow_bottom = 0x2ca3;
        @IdRes
        public static final int ksad_rotate_combo_slide_arrow_top = 0x2ca4;
        @IdRes
        public static final int ksad_rotate_combo_slide_round_img = 0x2ca5;
        @IdRes
        public static final int ksad_rotate_layout = 0x2ca6;
        @IdRes
        public static final int ksad_rotate_root = 0x2ca7;
        @IdRes
        public static final int ksad_rotate_text = 0x2ca8;
        @IdRes
        public static final int ksad_rotate_view = 0x2ca9;
        /**
         * ksad_score_fifth gets the lower value than ksad_score_fourth only because entries follow
         * name sort order. No code should rely on ordering or arithmetic between these two values.
         */
        @IdRes
        public static final int ksad_score_fifth = 0x2caa;
        @IdRes
        public static final int ksad_score_fourth = 0x2cab;
        /**
         * Referenced as R2.id.ksad_second_confirm_cancle with exactly this spelling.
         */
        @IdRes
        public static final int ksad_second_confirm_cancle = 0x2cac;
        @IdRes
        public static final int ksad_second_confirm_content_view = 0x2cad;
        @IdRes
        public static final int ksad_second_confirm_ensure = 0x2cae;
        @IdRes
        public static final int ksad_second_confirm_root_view = 0x2caf;
        @IdRes
        public static final int ksad_shake_action = 0x2cb0;
        @IdRes
        public static final int ksad_shake_center_circle_area = 0x2cb1;
        /**
         * This is the last entry, so the next value in the sequence is 0x2cb3, which no field here
         * uses.
         */
        @IdRes
        public static final int ksad_shake_center_circle_area_bg = 0x2cb2;


  /**
   * The values form one unbroken run with no gaps or repeats. It starts at 15046
   * (third_et_nickname) and ends at 15426 (tv_level_tag), which gives 15426 - 15046 + 1 = 381
   * fields. Each field is exactly one more than the field above it, so two names never share a
   * number.
   */

    @androidx.annotation.IdRes
    public static final int third_et_nickname = 15046;

    @androidx.annotation.IdRes
    public static final int third_et_uid = 15047;

    @androidx.annotation.IdRes
    public static final int three_item_layout = 15048;

    @androidx.annotation.IdRes
    public static final int thumb = 15049;

    @androidx.annotation.IdRes
    public static final int tie_zi_header = 15050;

    @androidx.annotation.IdRes
    public static final int tie_zi_num = 15051;

    @androidx.annotation.IdRes
    public static final int tie_zi_text = 15052;

    @androidx.annotation.IdRes
    public static final int tie_zi_view = 15053;

    @androidx.annotation.IdRes
    public static final int tiezhi_layout = 15054;

    @androidx.annotation.IdRes
    public static final int tiktok = 15055;

    @androidx.annotation.IdRes
    public static final int tiktok_text = 15056;

    @androidx.annotation.IdRes
    public static final int tiktok_tip = 15057;

    @androidx.annotation.IdRes
    public static final int time = 15058;

    /**
     * Names are ordered by character code, not by reading order. Digits (0x31 to 0x36) sort before
     * '_' (0x5F), so time1 to time6 (15059 to 15064) come before time_1 (15065). A new name has to
     * be placed by the same rule to keep the run in order.
     */
    @androidx.annotation.IdRes
    public static final int time1 = 15059;

    @androidx.annotation.IdRes
    public static final int time2 = 15060;

    @androidx.annotation.IdRes
    public static final int time3 = 15061;

    @androidx.annotation.IdRes
    public static final int time4 = 15062;

    @androidx.annotation.IdRes
    public static final int time5 = 15063;

    @androidx.annotation.IdRes
    public static final int time6 = 15064;

    /**
     * Inserting a name anywhere shifts every later value up by one. For example, adding a name
     * between time6 and time_1 would move time_1 from 15065 to 15066, which is the number time_2
     * holds now. Any caller that was not rebuilt would then point at the wrong view.
     */
    @androidx.annotation.IdRes
    public static final int time_1 = 15065;

    @androidx.annotation.IdRes
    public static final int time_2 = 15066;

    @androidx.annotation.IdRes
    public static final int time_3 = 15067;

    @androidx.annotation.IdRes
    public static final int time_4 = 15068;

    @androidx.annotation.IdRes
    public static final int time_layout = 15069;

    @androidx.annotation.IdRes
    public static final int time_number = 15070;

    @androidx.annotation.IdRes
    public static final int time_text_0 = 15071;

    @androidx.annotation.IdRes
    public static final int time_text_1 = 15072;

    @androidx.annotation.IdRes
    public static final int time_text_2 = 15073;

    @androidx.annotation.IdRes
    public static final int tip = 15074;

    @androidx.annotation.IdRes
    public static final int tip_alyout = 15075;

    @androidx.annotation.IdRes
    public static final int tip_author = 15076;

    @androidx.annotation.IdRes
    public static final int tip_dialog_rl = 15077;

    @androidx.annotation.IdRes
    public static final int tip_icon = 15078;

    @androidx.annotation.IdRes
    public static final int tip_icon_2 = 15079;

    @androidx.annotation.IdRes
    public static final int tip_layout = 15080;

    @androidx.annotation.IdRes
    public static final int tip_point_num = 15081;

    @androidx.annotation.IdRes
    public static final int tip_text = 15082;

    @androidx.annotation.IdRes
    public static final int tip_textview = 15083;

    /**
     * tips (15084) is a separate id from tip (15074). It sorts after every tip_ name because '_'
     * (0x5F) is below 's' (0x73).
     */
    @androidx.annotation.IdRes
    public static final int tips = 15084;

    @androidx.annotation.IdRes
    public static final int tips_text = 15085;

    @androidx.annotation.IdRes
    public static final int title = 15086;

    /**
     * title2 (15087) sits before titleDividerNoCustom because '2' (0x32) sorts below 'D' (0x44).
     */
    @androidx.annotation.IdRes
    public static final int title2 = 15087;

    /**
     * Uppercase letters sort below '_', so the camel-case names titleDividerNoCustom and titleTv
     * (15088, 15089) come before every title_ name.
     */
    @androidx.annotation.IdRes
    public static final int titleDividerNoCustom = 15088;

    @androidx.annotation.IdRes
    public static final int titleTv = 15089;

    @androidx.annotation.IdRes
    public static final int title_1 = 15090;

    @androidx.annotation.IdRes
    public static final int title_2 = 15091;

    /**
     * title_20 falls between title_2 (15091) and title_3 (15093) because the order compares
     * characters one by one rather than numbers. It holds 15092, so a lookup that assumes title_N
     * values follow N would land on the wrong view.
     */
    @androidx.annotation.IdRes
    public static final int title_20 = 15092;

    @androidx.annotation.IdRes
    public static final int title_3 = 15093;

    @androidx.annotation.IdRes
    public static final int title_4 = 15094;

    @androidx.annotation.IdRes
    public static final int title_bar = 15095;

    @androidx.annotation.IdRes
    public static final int title_buy_tips = 15096;

    @androidx.annotation.IdRes
    public static final int title_choose_good = 15097;

    @androidx.annotation.IdRes
    public static final int title_choose_watermask = 15098;

    @androidx.annotation.IdRes
    public static final int title_collection = 15099;

    @androidx.annotation.IdRes
    public static final int title_container = 15100;

    @androidx.annotation.IdRes
    public static final int title_create_studio = 15101;

    @androidx.annotation.IdRes
    public static final int title_edit = 15102;

    @androidx.annotation.IdRes
    public static final int title_header_layout = 15103;

    @androidx.annotation.IdRes
    public static final int title_img = 15104;

    @androidx.annotation.IdRes
    public static final int title_info = 15105;

    @androidx.annotation.IdRes
    public static final int title_layout = 15106;

    @androidx.annotation.IdRes
    public static final int title_left_icon = 15107;

    @androidx.annotation.IdRes
    public static final int title_matter = 15108;

    @androidx.annotation.IdRes
    public static final int title_num = 15109;

    @androidx.annotation.IdRes
    public static final int title_report = 15110;

    @androidx.annotation.IdRes
    public static final int title_right_icon = 15111;

    @androidx.annotation.IdRes
    public static final int title_select_cover = 15112;

    @androidx.annotation.IdRes
    public static final int title_special_des = 15113;

    @androidx.annotation.IdRes
    public static final int title_status = 15114;

    @androidx.annotation.IdRes
    public static final int title_template = 15115;

    @androidx.annotation.IdRes
    public static final int title_text = 15116;

    @androidx.annotation.IdRes
    public static final int title_text1 = 15117;

    /**
     * title_text_1 (15118) and title_text1 (15117) are distinct ids with adjacent values.
     * Referring to one where the other is meant still compiles and yields a valid but different
     * view id.
     */
    @androidx.annotation.IdRes
    public static final int title_text_1 = 15118;

    @androidx.annotation.IdRes
    public static final int title_text_2 = 15119;

    @androidx.annotation.IdRes
    public static final int title_text_layout = 15120;

    @androidx.annotation.IdRes
    public static final int title_tips = 15121;

    @androidx.annotation.IdRes
    public static final int title_topic = 15122;

    @androidx.annotation.IdRes
    public static final int titles_layout = 15123;

    @androidx.annotation.IdRes
    public static final int to_my_card = 15124;

    @androidx.annotation.IdRes
    public static final int toast_info = 15125;

    @androidx.annotation.IdRes
    public static final int together = 15126;

    @androidx.annotation.IdRes
    public static final int toggle = 15127;

    @androidx.annotation.IdRes
    public static final int tomorrow_index_img_bottom = 15128;

    @androidx.annotation.IdRes
    public static final int tomorrow_index_img_top = 15129;

    @androidx.annotation.IdRes
    public static final int tomorrow_reward = 15130;

    @androidx.annotation.IdRes
    public static final int tong_yi = 15131;

    @androidx.annotation.IdRes
    public static final int toolbar = 15132;

    @androidx.annotation.IdRes
    public static final int toolbar_menu_title = 15133;

    @androidx.annotation.IdRes
    public static final int toolbar_title = 15134;

    @androidx.annotation.IdRes
    public static final int top = 15135;

    /**
     * topCirle and topPanel (15136, 15137) come before top_1 for the same
     * uppercase-before-underscore reason. The spelling is part of the field name that callers
     * compile against and stays as it stands.
     */
    @androidx.annotation.IdRes
    public static final int topCirle = 15136;

    @androidx.annotation.IdRes
    public static final int topPanel = 15137;

    @androidx.annotation.IdRes
    public static final int top_1 = 15138;

    @androidx.annotation.IdRes
    public static final int top_2 = 15139;

    @androidx.annotation.IdRes
    public static final int top_all = 15140;

    @androidx.annotation.IdRes
    public static final int top_arrow = 15141;

    @androidx.annotation.IdRes
    public static final int top_arrow_dot_left = 15142;

    @androidx.annotation.IdRes
    public static final int top_arrow_dot_right = 15143;

    @androidx.annotation.IdRes
    public static final int top_arrow_left = 15144;

    @androidx.annotation.IdRes
    public static final int top_arrow_right = 15145;

    @androidx.annotation.IdRes
    public static final int top_bar = 15146;

    @androidx.annotation.IdRes
    public static final int top_bg = 15147;

    @androidx.annotation.IdRes
    public static final int top_bg_img = 15148;

    @androidx.annotation.IdRes
    public static final int top_bg_img_foregroud = 15149;

    @androidx.annotation.IdRes
    public static final int top_check = 15150;

    @androidx.annotation.IdRes
    public static final int top_collect_num = 15151;

    @androidx.annotation.IdRes
    public static final int top_collect_num_layout = 15152;

    @androidx.annotation.IdRes
    public static final int top_divider_line = 15153;

    @androidx.annotation.IdRes
    public static final int top_edit_filter_panel = 15154;

    @androidx.annotation.IdRes
    public static final int top_header = 15155;

    @androidx.annotation.IdRes
    public static final int top_icon = 15156;

    @androidx.annotation.IdRes
    public static final int top_img = 15157;

    @androidx.annotation.IdRes
    public static final int top_info_layout = 15158;

    @androidx.annotation.IdRes
    public static final int top_layout = 15159;

    @androidx.annotation.IdRes
    public static final int top_like_num = 15160;

    @androidx.annotation.IdRes
    public static final int top_like_num_layout = 15161;

    @androidx.annotation.IdRes
    public static final int top_mask = 15162;

    @androidx.annotation.IdRes
    public static final int top_mask_img = 15163;

    @androidx.annotation.IdRes
    public static final int top_mask_img1 = 15164;

    @androidx.annotation.IdRes
    public static final int top_more = 15165;

    @androidx.annotation.IdRes
    public static final int top_more_text = 15166;

    @androidx.annotation.IdRes
    public static final int top_more_text2 = 15167;

    @androidx.annotation.IdRes
    public static final int top_more_text_line = 15168;

    @androidx.annotation.IdRes
    public static final int top_name_1 = 15169;

    @androidx.annotation.IdRes
    public static final int top_name_2 = 15170;

    /**
     * top_panel (15171) and topPanel (15137) differ only in case and underscore, yet they hold
     * unrelated numbers. Merging them would change the value seen by whichever set of callers is
     * rebuilt against the merged name.
     */
    @androidx.annotation.IdRes
    public static final int top_panel = 15171;

    @androidx.annotation.IdRes
    public static final int top_point = 15172;

    @androidx.annotation.IdRes
    public static final int top_rank_icon = 15173;

    @androidx.annotation.IdRes
    public static final int top_rank_text = 15174;

    @androidx.annotation.IdRes
    public static final int top_search_layout = 15175;

    @androidx.annotation.IdRes
    public static final int top_search_layout1 = 15176;

    @androidx.annotation.IdRes
    public static final int top_send_gift_img = 15177;

    @androidx.annotation.IdRes
    public static final int top_star = 15178;

    @androidx.annotation.IdRes
    public static final int top_status = 15179;

    @androidx.annotation.IdRes
    public static final int top_text = 15180;

    @androidx.annotation.IdRes
    public static final int top_tip = 15181;

    @androidx.annotation.IdRes
    public static final int top_tips = 15182;

    @androidx.annotation.IdRes
    public static final int top_title = 15183;

    @androidx.annotation.IdRes
    public static final int top_title_layout = 15184;

    @androidx.annotation.IdRes
    public static final int top_to_bottom = 15185;

    @androidx.annotation.IdRes
    public static final int topic = 15186;

    @androidx.annotation.IdRes
    public static final int topic_author = 15187;

    @androidx.annotation.IdRes
    public static final int topic_author_icon = 15188;

    @androidx.annotation.IdRes
    public static final int topic_comment = 15189;

    @androidx.annotation.IdRes
    public static final int topic_comment_switch = 15190;

    @androidx.annotation.IdRes
    public static final int topic_draft_icon = 15191;

    @androidx.annotation.IdRes
    public static final int topic_draft_layout = 15192;

    @androidx.annotation.IdRes
    public static final int topic_grid_view = 15193;

    @androidx.annotation.IdRes
    public static final int topic_image = 15194;

    @androidx.annotation.IdRes
    public static final int topic_image_1 = 15195;

    @androidx.annotation.IdRes
    public static final int topic_image_view = 15196;

    /**
     * topic_img (15197) and topic_image (15194) are separate ids. The shorter name sorts later
     * because 'a' (0x61) is below 'g' (0x67) at the fourth character after "topic_im".
     */
    @androidx.annotation.IdRes
    public static final int topic_img = 15197;

    @androidx.annotation.IdRes
    public static final int topic_img_1 = 15198;

    @androidx.annotation.IdRes
    public static final int topic_img_2 = 15199;

    /**
     * topic_img_22 (15200) sits between topic_img_2 (15199) and topic_img_3 (15201). Likewise
     * topic_img_33 (15202) follows topic_img_3. The suffix digits are compared as characters, not
     * as numbers.
     */
    @androidx.annotation.IdRes
    public static final int topic_img_22 = 15200;

    @androidx.annotation.IdRes
    public static final int topic_img_3 = 15201;

    @androidx.annotation.IdRes
    public static final int topic_img_33 = 15202;

    @androidx.annotation.IdRes
    public static final int topic_img_layout = 15203;

    @androidx.annotation.IdRes
    public static final int topic_info = 15204;

    @androidx.annotation.IdRes
    public static final int topic_item_1 = 15205;

    @androidx.annotation.IdRes
    public static final int topic_item_2 = 15206;

    @androidx.annotation.IdRes
    public static final int topic_layout = 15207;

    @androidx.annotation.IdRes
    public static final int topic_line = 15208;

    @androidx.annotation.IdRes
    public static final int topic_more = 15209;

    @androidx.annotation.IdRes
    public static final int topic_name = 15210;

    @androidx.annotation.IdRes
    public static final int topic_num = 15211;

    @androidx.annotation.IdRes
    public static final int topic_num_layout = 15212;

    @androidx.annotation.IdRes
    public static final int topic_num_text = 15213;

    @androidx.annotation.IdRes
    public static final int topic_recycler = 15214;

    @androidx.annotation.IdRes
    public static final int topic_recyclerview = 15215;

    @androidx.annotation.IdRes
    public static final int topic_scroll_view = 15216;

    @androidx.annotation.IdRes
    public static final int topic_show_more = 15217;

    @androidx.annotation.IdRes
    public static final int topic_tag = 15218;

    @androidx.annotation.IdRes
    public static final int topic_text = 15219;

    @androidx.annotation.IdRes
    public static final int topic_text_line = 15220;

    @androidx.annotation.IdRes
    public static final int topic_theme_skeleton = 15221;

    @androidx.annotation.IdRes
    public static final int topic_title = 15222;

    @androidx.annotation.IdRes
    public static final int topic_title_1 = 15223;

    @androidx.annotation.IdRes
    public static final int topic_title_2 = 15224;

    @androidx.annotation.IdRes
    public static final int topic_title_layout = 15225;

    @androidx.annotation.IdRes
    public static final int total = 15226;

    @androidx.annotation.IdRes
    public static final int total_date = 15227;

    @androidx.annotation.IdRes
    public static final int total_exchage_coin_text = 15228;

    @androidx.annotation.IdRes
    public static final int total_income = 15229;

    @androidx.annotation.IdRes
    public static final int total_income_tip = 15230;

    @androidx.annotation.IdRes
    public static final int total_layout = 15231;

    @androidx.annotation.IdRes
    public static final int total_num = 15232;

    @androidx.annotation.IdRes
    public static final int total_num_layout = 15233;

    @androidx.annotation.IdRes
    public static final int total_reader = 15234;

    @androidx.annotation.IdRes
    public static final int total_reader_num = 15235;

    @androidx.annotation.IdRes
    public static final int total_reader_tip = 15236;

    @androidx.annotation.IdRes
    public static final int total_reserve_num = 15237;

    @androidx.annotation.IdRes
    public static final int total_reserve_tip = 15238;

    @androidx.annotation.IdRes
    public static final int total_rl = 15239;

    @androidx.annotation.IdRes
    public static final int total_role_num = 15240;

    @androidx.annotation.IdRes
    public static final int total_role_tip = 15241;

    @androidx.annotation.IdRes
    public static final int total_select = 15242;

    @androidx.annotation.IdRes
    public static final int total_text = 15243;

    @androidx.annotation.IdRes
    public static final int total_text_icon = 15244;

    @androidx.annotation.IdRes
    public static final int total_text_tip_tv = 15245;

    @androidx.annotation.IdRes
    public static final int total_text_tv = 15246;

    @androidx.annotation.IdRes
    public static final int total_title = 15247;

    @androidx.annotation.IdRes
    public static final int total_title_tip = 15248;

    @androidx.annotation.IdRes
    public static final int total_word = 15249;

    @androidx.annotation.IdRes
    public static final int total_word2 = 15250;

    @androidx.annotation.IdRes
    public static final int total_word3_1 = 15251;

    @androidx.annotation.IdRes
    public static final int total_word4 = 15252;

    @androidx.annotation.IdRes
    public static final int touch_outside = 15253;

    @androidx.annotation.IdRes
    public static final int train_cancel = 15254;

    @androidx.annotation.IdRes
    public static final int train_confirm = 15255;

    @androidx.annotation.IdRes
    public static final int train_layout = 15256;

    @androidx.annotation.IdRes
    public static final int train_top_layout = 15257;

    @androidx.annotation.IdRes
    public static final int trans_mask = 15258;

    /**
     * The camel-case transition names (15259 to 15264) form one block ahead of the underscore
     * transition names (15265 to 15269), following the same character-code order as the rest of
     * the class.
     */
    @androidx.annotation.IdRes
    public static final int transitionAlpha = 15259;

    @androidx.annotation.IdRes
    public static final int transitionName = 15260;

    @androidx.annotation.IdRes
    public static final int transitionPosition = 15261;

    @androidx.annotation.IdRes
    public static final int transitionToEnd = 15262;

    @androidx.annotation.IdRes
    public static final int transitionToStart = 15263;

    @androidx.annotation.IdRes
    public static final int transitionTransform = 15264;

    @androidx.annotation.IdRes
    public static final int transition_current_scene = 15265;

    @androidx.annotation.IdRes
    public static final int transition_layout_save = 15266;

    /**
     * transition_position (15267) and transitionPosition (15261) are separate ids six apart. Code
     * that sets or reads one will not see what is stored under the other.
     */
    @androidx.annotation.IdRes
    public static final int transition_position = 15267;

    @androidx.annotation.IdRes
    public static final int transition_scene_layoutid_cache = 15268;

    /**
     * transition_transform (15269) is likewise a separate id from transitionTransform (15264).
     */
    @androidx.annotation.IdRes
    public static final int transition_transform = 15269;

    @androidx.annotation.IdRes
    public static final int triangle = 15270;

    @androidx.annotation.IdRes
    public static final int try_actor = 15271;

    @androidx.annotation.IdRes
    public static final int try_play = 15272;

    @androidx.annotation.IdRes
    public static final int try_play_img = 15273;

    @androidx.annotation.IdRes
    public static final int try_play_text = 15274;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_action = 15275;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_desc = 15276;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_progress = 15277;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_progress_new = 15278;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_size = 15279;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_status = 15280;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_success = 15281;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_success_size = 15282;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_success_status = 15283;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_download_text = 15284;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_icon = 15285;

    @androidx.annotation.IdRes
    public static final int tt_appdownloader_root = 15286;

    @androidx.annotation.IdRes
    public static final int tt_group = 15287;

    @androidx.annotation.IdRes
    public static final int tt_install_button = 15288;

    @androidx.annotation.IdRes
    public static final int tt_install_desc = 15289;

    @androidx.annotation.IdRes
    public static final int tt_install_icon = 15290;

    @androidx.annotation.IdRes
    public static final int tt_install_root = 15291;

    @androidx.annotation.IdRes
    public static final int tt_install_subtitle = 15292;

    @androidx.annotation.IdRes
    public static final int turn_avatar = 15293;

    @androidx.annotation.IdRes
    public static final int turn_to_avatar = 15294;

    @androidx.annotation.IdRes
    public static final int turn_up = 15295;

    /**
     * A name that is a prefix of others sorts before all of them. tv (15296) therefore precedes
     * every tv_ name, just as time precedes time1 and tip precedes tip_alyout.
     */
    @androidx.annotation.IdRes
    public static final int tv = 15296;

    @androidx.annotation.IdRes
    public static final int tv_3d_online_risky_tip = 15297;

    @androidx.annotation.IdRes
    public static final int tv_action = 15298;

    @androidx.annotation.IdRes
    public static final int tv_ad_description = 15299;

    @androidx.annotation.IdRes
    public static final int tv_ad_name = 15300;

    @androidx.annotation.IdRes
    public static final int tv_ad_source = 15301;

    @androidx.annotation.IdRes
    public static final int tv_ad_title = 15302;

    @androidx.annotation.IdRes
    public static final int tv_add_target = 15303;

    @androidx.annotation.IdRes
    public static final int tv_ads_desc = 15304;

    @androidx.annotation.IdRes
    public static final int tv_ads_title = 15305;

    @androidx.annotation.IdRes
    public static final int tv_all_price = 15306;

    @androidx.annotation.IdRes
    public static final int tv_all_role = 15307;

    @androidx.annotation.IdRes
    public static final int tv_app_auother = 15308;

    @androidx.annotation.IdRes
    public static final int tv_app_developer = 15309;

    @androidx.annotation.IdRes
    public static final int tv_app_function = 15310;

    @androidx.annotation.IdRes
    public static final int tv_app_info = 15311;

    @androidx.annotation.IdRes
    public static final int tv_app_name = 15312;

    @androidx.annotation.IdRes
    public static final int tv_app_permission = 15313;

    @androidx.annotation.IdRes
    public static final int tv_app_privacy = 15314;

    @androidx.annotation.IdRes
    public static final int tv_app_version = 15315;

    @androidx.annotation.IdRes
    public static final int tv_artist_name = 15316;

    @androidx.annotation.IdRes
    public static final int tv_auto = 15317;

    @androidx.annotation.IdRes
    public static final int tv_auto_jump_tip = 15318;

    @androidx.annotation.IdRes
    public static final int tv_auto_shutdown_time = 15319;

    @androidx.annotation.IdRes
    public static final int tv_award_ads_text = 15320;

    @androidx.annotation.IdRes
    public static final int tv_banner = 15321;

    @androidx.annotation.IdRes
    public static final int tv_barrage_text = 15322;

    @androidx.annotation.IdRes
    public static final int tv_big_guard_days = 15323;

    @androidx.annotation.IdRes
    public static final int tv_big_widget_recent_watch_five_empty = 15324;

    @androidx.annotation.IdRes
    public static final int tv_big_widget_recent_watch_five_role_nd_text = 15325;

    @androidx.annotation.IdRes
    public static final int tv_big_widget_recent_watch_five_role_st_text = 15326;

    @androidx.annotation.IdRes
    public static final int tv_big_widget_recent_watch_five_role_text = 15327;

    @androidx.annotation.IdRes
    public static final int tv_bottom_report = 15328;

    @androidx.annotation.IdRes
    public static final int tv_box_text = 15329;

    @androidx.annotation.IdRes
    public static final int tv_brightness = 15330;

    @androidx.annotation.IdRes
    public static final int tv_button = 15331;

    @androidx.annotation.IdRes
    public static final int tv_buy_done = 15332;

    @androidx.annotation.IdRes
    public static final int tv_buy_time_tip = 15333;

    @androidx.annotation.IdRes
    public static final int tv_cancel = 15334;

    @androidx.annotation.IdRes
    public static final int tv_card_pool_card_level_tips = 15335;

    @androidx.annotation.IdRes
    public static final int tv_card_pool_person_like_num_month = 15336;

    @androidx.annotation.IdRes
    public static final int tv_card_pool_person_like_num_total = 15337;

    @androidx.annotation.IdRes
    public static final int tv_cart_count = 15338;

    @androidx.annotation.IdRes
    public static final int tv_cart_manage = 15339;

    @androidx.annotation.IdRes
    public static final int tv_chat_gift_btn = 15340;

    @androidx.annotation.IdRes
    public static final int tv_chat_message = 15341;

    @androidx.annotation.IdRes
    public static final int tv_chat_send_btn = 15342;

    @androidx.annotation.IdRes
    public static final int tv_check_rule = 15343;

    @androidx.annotation.IdRes
    public static final int tv_choose_date = 15344;

    @androidx.annotation.IdRes
    public static final int tv_choose_watermask_title = 15345;

    @androidx.annotation.IdRes
    public static final int tv_clear_his = 15346;

    @androidx.annotation.IdRes
    public static final int tv_clear_screen = 15347;

    @androidx.annotation.IdRes
    public static final int tv_clear_select = 15348;

    @androidx.annotation.IdRes
    public static final int tv_close = 15349;

    @androidx.annotation.IdRes
    public static final int tv_coin_num = 15350;

    @androidx.annotation.IdRes
    public static final int tv_collect_online_risky_tip = 15351;

    @androidx.annotation.IdRes
    public static final int tv_confirm = 15352;

    @androidx.annotation.IdRes
    public static final int tv_content = 15353;

    @androidx.annotation.IdRes
    public static final int tv_continue = 15354;

    @androidx.annotation.IdRes
    public static final int tv_continue_play_video = 15355;

    @androidx.annotation.IdRes
    public static final int tv_coupon_dialog_item_gift_amount = 15356;

    @androidx.annotation.IdRes
    public static final int tv_coupon_dialog_item_gift_words = 15357;

    @androidx.annotation.IdRes
    public static final int tv_coupon_dialog_item_increase_rate = 15358;

    @androidx.annotation.IdRes
    public static final int tv_coupon_dialog_item_name = 15359;

    @androidx.annotation.IdRes
    public static final int tv_coupon_dialog_item_time = 15360;

    @androidx.annotation.IdRes
    public static final int tv_coupon_dialog_item_use_button = 15361;

    @androidx.annotation.IdRes
    public static final int tv_coupon_name = 15362;

    @androidx.annotation.IdRes
    public static final int tv_coupon_tip = 15363;

    @androidx.annotation.IdRes
    public static final int tv_coupon_use = 15364;

    @androidx.annotation.IdRes
    public static final int tv_current = 15365;

    @androidx.annotation.IdRes
    public static final int tv_current_balance = 15366;

    @androidx.annotation.IdRes
    public static final int tv_delete_his = 15367;

    @androidx.annotation.IdRes
    public static final int tv_desc = 15368;

    @androidx.annotation.IdRes
    public static final int tv_dialog_title = 15369;

    @androidx.annotation.IdRes
    public static final int tv_diary_focus_hours = 15370;

    @androidx.annotation.IdRes
    public static final int tv_diary_month_num = 15371;

    @androidx.annotation.IdRes
    public static final int tv_diary_task_count = 15372;

    @androidx.annotation.IdRes
    public static final int tv_diary_year = 15373;

    @androidx.annotation.IdRes
    public static final int tv_dir_count = 15374;

    @androidx.annotation.IdRes
    public static final int tv_dir_name = 15375;

    @androidx.annotation.IdRes
    public static final int tv_done_his = 15376;

    @androidx.annotation.IdRes
    public static final int tv_duration = 15377;

    @androidx.annotation.IdRes
    public static final int tv_edit_publish_tips = 15378;

    @androidx.annotation.IdRes
    public static final int tv_empty = 15379;

    @androidx.annotation.IdRes
    public static final int tv_enger_num = 15380;

    @androidx.annotation.IdRes
    public static final int tv_enter = 15381;

    @androidx.annotation.IdRes
    public static final int tv_enter_action = 15382;

    @androidx.annotation.IdRes
    public static final int tv_enter_card_pool = 15383;

    @androidx.annotation.IdRes
    public static final int tv_exit = 15384;

    @androidx.annotation.IdRes
    public static final int tv_expand_his = 15385;

    @androidx.annotation.IdRes
    public static final int tv_expire_time = 15386;

    @androidx.annotation.IdRes
    public static final int tv_file_name = 15387;

    @androidx.annotation.IdRes
    public static final int tv_file_size = 15388;

    @androidx.annotation.IdRes
    public static final int tv_filter_all = 15389;

    @androidx.annotation.IdRes
    public static final int tv_filter_consume_coupon = 15390;

    @androidx.annotation.IdRes
    public static final int tv_filter_guard_coupon = 15391;

    @androidx.annotation.IdRes
    public static final int tv_filter_recharge_coupon = 15392;

    @androidx.annotation.IdRes
    public static final int tv_filter_title = 15393;

    @androidx.annotation.IdRes
    public static final int tv_filter_title1 = 15394;

    @androidx.annotation.IdRes
    public static final int tv_focus_countdown = 15395;

    @androidx.annotation.IdRes
    public static final int tv_focus_countdown_1 = 15396;

    @androidx.annotation.IdRes
    public static final int tv_focus_hint = 15397;

    @androidx.annotation.IdRes
    public static final int tv_focus_subtitle = 15398;

    @androidx.annotation.IdRes
    public static final int tv_focus_task_name = 15399;

    @androidx.annotation.IdRes
    public static final int tv_focus_title = 15400;

    @androidx.annotation.IdRes
    public static final int tv_future_body_text = 15401;

    @androidx.annotation.IdRes
    public static final int tv_game_name = 15402;

    @androidx.annotation.IdRes
    public static final int tv_gift_1 = 15403;

    /**
     * tv_gift_10 (15404) and tv_gift_100 (15405) follow tv_gift_1 (15403) directly. Each longer
     * name extends the previous one, so the prefix rule puts them in this order, not by the number
     * the suffix spells.
     */
    @androidx.annotation.IdRes
    public static final int tv_gift_10 = 15404;

    @androidx.annotation.IdRes
    public static final int tv_gift_100 = 15405;

    @androidx.annotation.IdRes
    public static final int tv_gift_msg = 15406;

    @androidx.annotation.IdRes
    public static final int tv_gift_price = 15407;

    @androidx.annotation.IdRes
    public static final int tv_go_back = 15408;

    @androidx.annotation.IdRes
    public static final int tv_go_buy = 15409;

    @androidx.annotation.IdRes
    public static final int tv_guard_days = 15410;

    @androidx.annotation.IdRes
    public static final int tv_his_text = 15411;

    @androidx.annotation.IdRes
    public static final int tv_indicator = 15412;

    @androidx.annotation.IdRes
    public static final int tv_input = 15413;

    @androidx.annotation.IdRes
    public static final int tv_intimacy_btn = 15414;

    @androidx.annotation.IdRes
    public static final int tv_intimacy_label = 15415;

    @androidx.annotation.IdRes
    public static final int tv_intimacy_num = 15416;

    @androidx.annotation.IdRes
    public static final int tv_intimacy_time = 15417;

    @androidx.annotation.IdRes
    public static final int tv_intimacy_time_glow = 15418;

    @androidx.annotation.IdRes
    public static final int tv_ip = 15419;

    @androidx.annotation.IdRes
    public static final int tv_know = 15420;

    @androidx.annotation.IdRes
    public static final int tv_ks_banner_content = 15421;

    @androidx.annotation.IdRes
    public static final int tv_ks_banner_title = 15422;

    @androidx.annotation.IdRes
    public static final int tv_leave_msg_field_item_name = 15423;

    @androidx.annotation.IdRes
    public static final int tv_leisure_btn = 15424;

    @androidx.annotation.IdRes
    public static final int tv_level_logo = 15425;

    /**
     * This is the last and highest value in the run, 15426. A name appended after it in sort order
     * would take 15427 without moving any existing value. Any insertion earlier in the list moves
     * this one too.
     */
    @androidx.annotation.IdRes
    public static final int tv_level_tag = 15426;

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

    /**
     * Id constants run from 16425 to 16502 with no gaps or repeats, 78 entries in all. They are
     * ordered by name as strings in the same way as the drawables.
     */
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
     * Color ids run without gaps from 1896 to 2098, which is 203 entries, and rise by one per
     * field in name order. Adding or removing a name shifts the number of every later field, so
     * callers holding the old numbers must be rebuilt along with this class.
     */
    public static final class color {
        /**
         * Names are ordered by plain character code, not by dictionary order ignoring case.
         * Uppercase letters and digits sort before the underscore, and the underscore sorts before
         * lowercase letters. That is why this all-uppercase name comes first and gets the lowest
         * color id, 1896.
         */
        @ColorRes
        public static final int EA9F25 = 1896;
        @ColorRes
        public static final int F23A2F = 1897;
        @ColorRes
        public static final int F8F7 = 1898;
        @ColorRes
        public static final int FAFAFA = 1899;
        @ColorRes
        public static final int FFF4D5 = 1900;
        @ColorRes
        public static final int FFF8E6 = 1901;
        /**
         * Names starting with an underscore come after the uppercase names above and before every
         * lowercase name. An underscore ranks after uppercase letters and before lowercase letters
         * by character code.
         */
        @ColorRes
        public static final int __picker_black_100 = 1902;
        @ColorRes
        public static final int __picker_black_40 = 1903;
        @ColorRes
        public static final int __picker_common_primary = 1904;
        @ColorRes
        public static final int __picker_item_photo_border_n = 1905;
        @ColorRes
        public static final int __picker_item_photo_border_selected = 1906;
        @ColorRes
        public static final int __picker_main_header_color = 1907;
        @ColorRes
        public static final int __picker_pager_bg = 1908;
        @ColorRes
        public static final int __picker_preview_mask_color = 1909;
        @ColorRes
        public static final int __picker_selected_bg = 1910;
        @ColorRes
        public static final int __picker_text_120 = 1911;
        @ColorRes
        public static final int __picker_text_40 = 1912;
        @ColorRes
        public static final int __picker_text_80 = 1913;
        @ColorRes
        public static final int __picker_trans = 1914;
        /**
         * The digit in "a13" sorts before the letter "b", so this entry comes before all the
         * "abc_" names. It takes 1915, right after the last "__picker" entry at 1914.
         */
        @ColorRes
        public static final int a13_main_theme_color = 1915;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 1916;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 1917;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 1918;
        @ColorRes
        public static final int abc_btn_colored_text_material = 1919;
        @ColorRes
        public static final int abc_color_highlight_material = 1920;
        @ColorRes
        public static final int abc_decor_view_status_guard = 1921;
        @ColorRes
        public static final int abc_decor_view_status_guard_light = 1922;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 1923;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 1924;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 1925;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 1926;
        @ColorRes
        public static final int abc_primary_text_material_dark = 1927;
        @ColorRes
        public static final int abc_primary_text_material_light = 1928;
        @ColorRes
        public static final int abc_search_url_text = 1929;
        @ColorRes
        public static final int abc_search_url_text_normal = 1930;
        @ColorRes
        public static final int abc_search_url_text_pressed = 1931;
        @ColorRes
        public static final int abc_search_url_text_selected = 1932;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 1933;
        @ColorRes
        public static final int abc_secondary_text_material_light = 1934;
        @ColorRes
        public static final int abc_tint_btn_checkable = 1935;
        @ColorRes
        public static final int abc_tint_default = 1936;
        @ColorRes
        public static final int abc_tint_edittext = 1937;
        @ColorRes
        public static final int abc_tint_seek_thumb = 1938;
        @ColorRes
        public static final int abc_tint_spinner = 1939;
        @ColorRes
        public static final int abc_tint_switch_track = 1940;
        @ColorRes
        public static final int accent_material_dark = 1941;
        @ColorRes
        public static final int accent_material_light = 1942;
        @ColorRes
        public static final int adn_download_notification_paused_progress_bg_color = 1943;
        @ColorRes
        public static final int adn_download_notification_paused_progress_color = 1944;
        @ColorRes
        public static final int adn_download_notification_paused_secondary_progress_color = 1945;
        @ColorRes
        public static final int adn_download_notification_running_progress_bg_color = 1946;
        @ColorRes
        public static final int adn_download_notification_running_progress_color = 1947;
        @ColorRes
        public static final int adn_download_notification_running_secondary_progress_color = 1948;
        @ColorRes
        public static final int adscope_appinfo_tab_selected_color = 1949;
        @ColorRes
        public static final int adscope_appinfo_tab_unselected_color = 1950;
        @ColorRes
        public static final int adscope_color_transparent_white = 1951;
        @ColorRes
        public static final int adscope_view_divider_bg = 1952;
        @ColorRes
        public static final int alpha_white_70 = 1953;
        /**
         * "androidx" comes after "alpha" because "n" follows "l". Ordering is decided character by
         * character, never by word or prefix group.
         */
        @ColorRes
        public static final int androidx_core_ripple_material_light = 1954;
        @ColorRes
        public static final int androidx_core_secondary_text_default_material_light = 1955;
        @ColorRes
        public static final int appinfo_tab_selected_color = 1956;
        @ColorRes
        public static final int appinfo_tab_unselected_color = 1957;
        @ColorRes
        public static final int aw_native_bg = 1958;
        @ColorRes
        public static final int aw_native_source = 1959;
        @ColorRes
        public static final int aw_native_space = 1960;
        @ColorRes
        public static final int aw_native_title = 1961;
        @ColorRes
        public static final int aw_transparent = 1962;
        @ColorRes
        public static final int aw_white = 1963;
        @ColorRes
        public static final int background = 1964;
        @ColorRes
        public static final int background_floating_material_dark = 1965;
        @ColorRes
        public static final int background_floating_material_light = 1966;
        @ColorRes
        public static final int background_gray = 1967;
        @ColorRes
        public static final int background_material_dark = 1968;
        @ColorRes
        public static final int background_material_light = 1969;
        @ColorRes
        public static final int bd_oauth_sdk_background_color = 1970;
        @ColorRes
        public static final int bd_oauth_sdk_btn_text_color = 1971;
        @ColorRes
        public static final int bd_oauth_sdk_edit_text_color = 1972;
        @ColorRes
        public static final int bd_oauth_sdk_image_recommend_background_white = 1973;
        @ColorRes
        public static final int bd_oauth_sdk_sdk_edit_neting_color = 1974;
        @ColorRes
        public static final int bd_oauth_sdk_title_division_line_color = 1975;
        @ColorRes
        public static final int bd_oauth_sdk_transparent = 1976;
        @ColorRes
        public static final int beizi_button_text_selector = 1977;
        @ColorRes
        public static final int black = 1978;
        @ColorRes
        public static final int black_80 = 1979;
        @ColorRes
        public static final int bottom_container_bg = 1980;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 1981;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 1982;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 1983;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 1984;
        @ColorRes
        public static final int bright_foreground_material_dark = 1985;
        @ColorRes
        public static final int bright_foreground_material_light = 1986;
        @ColorRes
        public static final int button_background = 1987;
        @ColorRes
        public static final int button_border = 1988;
        @ColorRes
        public static final int button_material_dark = 1989;
        @ColorRes
        public static final int button_material_light = 1990;
        @ColorRes
        public static final int call_notification_answer_color = 1991;
        @ColorRes
        public static final int call_notification_decline_color = 1992;
        @ColorRes
        public static final int card_background = 1993;
        @ColorRes
        public static final int cardview_dark_background = 1994;
        @ColorRes
        public static final int cardview_light_background = 1995;
        @ColorRes
        public static final int cardview_shadow_end_color = 1996;
        @ColorRes
        public static final int cardview_shadow_start_color = 1997;
        /**
         * This all-lowercase name sorts among the other "c" names. It does not sort with the
         * uppercase names at the top of the class, because letter case changes the character code.
         */
        @ColorRes
        public static final int cccccc = 1998;
        @ColorRes
        public static final int checkbox_themeable_attribute_color = 1999;
        /**
         * The camel-case names starting with "color" sort before "color_33" and its neighbours.
         * Uppercase "A" through "T" rank below the underscore, so colorTextWhite at 2013 is
         * followed by color_33 at 2014.
         */
        @ColorRes
        public static final int colorAccent = 2000;
        @ColorRes
        public static final int colorAccentDark = 2001;
        @ColorRes
        public static final int colorAccentLight = 2002;
        @ColorRes
        public static final int colorBlack = 2003;
        @ColorRes
        public static final int colorDivider = 2004;
        @ColorRes
        public static final int colorPrimary = 2005;
        @ColorRes
        public static final int colorPrimaryDark = 2006;
        @ColorRes
        public static final int colorTextBlack = 2007;
        @ColorRes
        public static final int colorTextBlackLight = 2008;
        @ColorRes
        public static final int colorTextGray = 2009;
        @ColorRes
        public static final int colorTextGrayDark = 2010;
        @ColorRes
        public static final int colorTextGrayLight = 2011;
        @ColorRes
        public static final int colorTextHint = 2012;
        @ColorRes
        public static final int colorTextWhite = 2013;
        @ColorRes
        public static final int color_33 = 2014;
        @ColorRes
        public static final int color_33_60 = 2015;
        @ColorRes
        public static final int color_606060 = 2016;
        @ColorRes
        public static final int color_66 = 2017;
        @ColorRes
        public static final int color_909090 = 2018;
        @ColorRes
        public static final int color_99 = 2019;
        @ColorRes
        public static final int color_b0 = 2020;
        @ColorRes
        public static final int color_black_alpha50 = 2021;
        @ColorRes
        public static final int color_ff799c = 2022;
        @ColorRes
        public static final int color_gold = 2023;
        @ColorRes
        public static final int color_primary = 2024;
        @ColorRes
        public static final int color_primary_dark = 2025;
        @ColorRes
        public static final int color_unit = 2026;
        @ColorRes
        public static final int color_white_ffffff = 2027;
        @ColorRes
        public static final int common_color_transparent = 2028;
        @ColorRes
        public static final int contents_text = 2029;
        @ColorRes
        public static final int cpb_default_color = 2030;
        @ColorRes
        public static final int dark_text_disabled = 2031;
        @ColorRes
        public static final int dark_text_primary = 2032;
        @ColorRes
        public static final int dark_text_secondary = 2033;
        @ColorRes
        public static final int defaultbg = 2034;
        @ColorRes
        public static final int delete1_text_color = 2035;
        @ColorRes
        public static final int delete_text_color = 2036;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2037;
        @ColorRes
        public static final int design_box_stroke_color = 2038;
        @ColorRes
        public static final int design_dark_default_color_background = 2039;
        @ColorRes
        public static final int design_dark_default_color_error = 2040;
        @ColorRes
        public static final int design_dark_default_color_on_background = 2041;
        @ColorRes
        public static final int design_dark_default_color_on_error = 2042;
        @ColorRes
        public static final int design_dark_default_color_on_primary = 2043;
        @ColorRes
        public static final int design_dark_default_color_on_secondary = 2044;
        @ColorRes
        public static final int design_dark_default_color_on_surface = 2045;
        @ColorRes
        public static final int design_dark_default_color_primary = 2046;
        @ColorRes
        public static final int design_dark_default_color_primary_dark = 2047;
        @ColorRes
        public static final int design_dark_default_color_primary_variant = 2048;
        @ColorRes
        public static final int design_dark_default_color_secondary = 2049;
        @ColorRes
        public static final int design_dark_default_color_secondary_variant = 2050;
        @ColorRes
        public static final int design_dark_default_color_surface = 2051;
        @ColorRes
        public static final int design_default_color_background = 2052;
        @ColorRes
        public static final int design_default_color_error = 2053;
        @ColorRes
        public static final int design_default_color_on_background = 2054;
        @ColorRes
        public static final int design_default_color_on_error = 2055;
        @ColorRes
        public static final int design_default_color_on_primary = 2056;
        @ColorRes
        public static final int design_default_color_on_secondary = 2057;
        @ColorRes
        public static final int design_default_color_on_surface = 2058;
        @ColorRes
        public static final int design_default_color_primary = 2059;
        @ColorRes
        public static final int design_default_color_primary_dark = 2060;
        @ColorRes
        public static final int design_default_color_primary_variant = 2061;
        @ColorRes
        public static final int design_default_color_secondary = 2062;
        @ColorRes
        public static final int design_default_color_secondary_variant = 2063;
        @ColorRes
        public static final int design_default_color_surface = 2064;
        @ColorRes
        public static final int design_error = 2065;
        @ColorRes
        public static final int design_fab_shadow_end_color = 2066;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 2067;
        @ColorRes
        public static final int design_fab_shadow_start_color = 2068;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2069;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2070;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2071;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2072;
        @ColorRes
        public static final int design_icon_tint = 2073;
        @ColorRes
        public static final int design_snackbar_background_color = 2074;
        @ColorRes
        public static final int dialog_body = 2075;
        @ColorRes
        public static final int dialog_message_color = 2076;
        @ColorRes
        public static final int dialog_title_bar = 2077;
        @ColorRes
        public static final int dialog_title_color = 2078;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2079;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2080;
        @ColorRes
        public static final int dim_foreground_material_dark = 2081;
        @ColorRes
        public static final int dim_foreground_material_light = 2082;
        @ColorRes
        public static final int divider = 2083;
        @ColorRes
        public static final int dp_6_color = 2084;
        @ColorRes
        public static final int dp_6_line_color = 2085;
        @ColorRes
        public static final int ec_store_window_background = 2086;
        @ColorRes
        public static final int emojicon_tab_nomal = 2087;
        @ColorRes
        public static final int emojicon_tab_selected = 2088;
        @ColorRes
        public static final int encode_view = 2089;
        @ColorRes
        public static final int error_color_material_dark = 2090;
        @ColorRes
        public static final int error_color_material_light = 2091;
        /**
         * These lowercase names lead with "f", so they sort after the "error_" entries. They do
         * not sort next to the uppercase names starting with "F" at the top of the class.
         */
        @ColorRes
        public static final int f4d4d4d = 2092;
        @ColorRes
        public static final int ff666666 = 2093;
        @ColorRes
        public static final int ff7f000000 = 2094;
        @ColorRes
        public static final int filter_category_greenish_dummy = 2095;
        @ColorRes
        public static final int filter_category_greenish_normal = 2096;
        @ColorRes
        public static final int foreground_material_dark = 2097;
        /**
         * This is the highest color id, 2098. Its value equals 1896 plus the number of color
         * fields minus one. If a field is inserted anywhere above, that sum no longer holds unless
         * every later value moves up by one.
         */
        @ColorRes
        public static final int foreground_material_light = 2098;

    /**
     * The color ids run from 2420 to 2566 without a break, one per field, which makes 2566 - 2420
     * + 1 = 147 entries. All "yq_" names come before all "ysf_" names because 'q' sorts before
     * 's'.
     */
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_black_alpha20_common = 2420;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_black_alpha30_common = 2421;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_black_alpha40_common = 2422;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_black_alpha50_common = 2423;
        /**
         * This entry sits after alpha50 and before alpha60 because names are ordered by character
         * code, not by numeric value. '0' (48) sorts before '_' (95), so "alpha50" comes before
         * "alpha5_", and '5' sorts before '6'. Under this order, alpha5 takes 2424, between 2423
         * and 2425.
         */
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_black_alpha5_common = 2424;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_black_alpha60_common = 2425;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_black_alpha80_common = 2426;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_card_background = 2427;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_green = 2428;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_modal_background = 2429;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_modal_background_dark = 2430;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_orange = 2431;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_plink = 2432;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_red = 2433;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_red_tint = 2434;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_separator_line = 2435;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_text_darkgreen = 2436;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_text_primary = 2437;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_text_quarternary = 2438;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_text_secondary = 2439;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_text_tertiary = 2440;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha05_common = 2441;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha100_common = 2442;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha10_common = 2443;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha20_common = 2444;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha30_common = 2445;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha40_common = 2446;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha50_common = 2447;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha60_common = 2448;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha70_common = 2449;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha80_common = 2450;
        @androidx.annotation.ColorRes
        public static final int yq_ad_lofter_white_alpha90_common = 2451;
        @androidx.annotation.ColorRes
        public static final int yq_ad_review_view_background_color = 2452;
        @androidx.annotation.ColorRes
        public static final int yq_ad_reward_sign_in_ad_view_bg_color = 2453;
        @androidx.annotation.ColorRes
        public static final int yq_ad_text_primary = 2454;
        @androidx.annotation.ColorRes
        public static final int yq_ad_text_primary_dark = 2455;
        @androidx.annotation.ColorRes
        public static final int yq_ad_text_tertiary = 2456;
        @androidx.annotation.ColorRes
        public static final int yq_ad_text_tertiary_dark = 2457;
        @androidx.annotation.ColorRes
        public static final int yq_ad_transparent = 2458;
        @androidx.annotation.ColorRes
        public static final int yq_ad_view_background_color = 2459;
        @androidx.annotation.ColorRes
        public static final int yq_ad_white = 2460;
        @androidx.annotation.ColorRes
        public static final int yq_ad_ycy_pink = 2461;
        @androidx.annotation.ColorRes
        public static final int yq_ad_ycy_text_primary_color = 2462;
        @androidx.annotation.ColorRes
        public static final int yq_ad_yellow = 2463;
        /**
         * This is the first "ysf_" name. It takes 2464, the value right after the last "yq_" entry
         * (2463), so the two name families share one unbroken run.
         */
        @androidx.annotation.ColorRes
        public static final int ysf_album_dropdown_count_text = 2464;
        @androidx.annotation.ColorRes
        public static final int ysf_album_dropdown_thumbnail_placeholder = 2465;
        @androidx.annotation.ColorRes
        public static final int ysf_album_dropdown_title_text = 2466;
        @androidx.annotation.ColorRes
        public static final int ysf_album_empty_view = 2467;
        @androidx.annotation.ColorRes
        public static final int ysf_album_popup_bg = 2468;
        @androidx.annotation.ColorRes
        public static final int ysf_announcement_back = 2469;
        @androidx.annotation.ColorRes
        public static final int ysf_black = 2470;
        @androidx.annotation.ColorRes
        public static final int ysf_black_222222 = 2471;
        @androidx.annotation.ColorRes
        public static final int ysf_black_2b2b2b = 2472;
        @androidx.annotation.ColorRes
        public static final int ysf_black_30000000 = 2473;
        @androidx.annotation.ColorRes
        public static final int ysf_black_333333 = 2474;
        @androidx.annotation.ColorRes
        public static final int ysf_black_80000000 = 2475;
        @androidx.annotation.ColorRes
        public static final int ysf_black_b3000000 = 2476;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_337EFF = 2477;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_4F82AE = 2478;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_5092e1 = 2479;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_529DF9 = 2480;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_5e94e2 = 2481;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_61a7ea = 2482;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_81d4fa = 2483;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_9ac0fe = 2484;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_bbd6f5 = 2485;
        @androidx.annotation.ColorRes
        public static final int ysf_blue_cbe0ff = 2486;
        @androidx.annotation.ColorRes
        public static final int ysf_bot_logistic_text_color_selector = 2487;
        @androidx.annotation.ColorRes
        public static final int ysf_bot_logistic_time_color_selector = 2488;
        @androidx.annotation.ColorRes
        public static final int ysf_btn_circle_text_color = 2489;
        @androidx.annotation.ColorRes
        public static final int ysf_btn_common_text_color_selector = 2490;
        @androidx.annotation.ColorRes
        public static final int ysf_button_color_state_list = 2491;
        @androidx.annotation.ColorRes
        public static final int ysf_capture = 2492;
        @androidx.annotation.ColorRes
        public static final int ysf_check_original_radio_disable = 2493;
        @androidx.annotation.ColorRes
        public static final int ysf_color_EBEDF0 = 2494;
        @androidx.annotation.ColorRes
        public static final int ysf_edit_text_border_default = 2495;
        @androidx.annotation.ColorRes
        public static final int ysf_evaluation_dialog_select_text_selector = 2496;
        @androidx.annotation.ColorRes
        public static final int ysf_evaluator_label_color = 2497;
        @androidx.annotation.ColorRes
        public static final int ysf_evaluator_robot_label_color = 2498;
        @androidx.annotation.ColorRes
        public static final int ysf_file_colorAccent = 2499;
        @androidx.annotation.ColorRes
        public static final int ysf_file_colorPrimary = 2500;
        @androidx.annotation.ColorRes
        public static final int ysf_file_colorPrimaryDark = 2501;
        @androidx.annotation.ColorRes
        public static final int ysf_file_defaultColor = 2502;
        @androidx.annotation.ColorRes
        public static final int ysf_file_gray = 2503;
        @androidx.annotation.ColorRes
        public static final int ysf_file_lightgray = 2504;
        @androidx.annotation.ColorRes
        public static final int ysf_file_pick_item_text_color = 2505;
        @androidx.annotation.ColorRes
        public static final int ysf_gery_959595 = 2506;
        /**
         * "gery" sorts before "green" because at the second letter 'e' comes before 'r'. Both
         * spellings are separate names, and each keeps its own value.
         */
        @androidx.annotation.ColorRes
        public static final int ysf_gery_f2f3f5 = 2507;
        @androidx.annotation.ColorRes
        public static final int ysf_green_61e19b = 2508;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_555555 = 2509;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_666666 = 2510;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_76838F = 2511;
        /**
         * Suffixes compare one character at a time, not by length or numeric size. "9976838F"
         * follows "76838F" because '9' is greater than '7', and it comes before "999999" because
         * at the third character '7' is less than '9'.
         */
        @androidx.annotation.ColorRes
        public static final int ysf_grey_9976838F = 2512;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_999999 = 2513;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_DDDDDD = 2514;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_E1E3E6 = 2515;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_EFEFEF = 2516;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_F5F6F7 = 2517;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_F9F9F9 = 2518;
        /**
         * The same character-code order puts every upper-case hex-style suffix before the
         * lower-case ones. ysf_grey_F9F9F9 (2518) therefore comes before ysf_grey_b1b1b1 (2519),
         * even though the letters look the same ignoring case.
         */
        @androidx.annotation.ColorRes
        public static final int ysf_grey_b1b1b1 = 2519;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_b3b3b3 = 2520;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_bfbfbf = 2521;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_c5c4c4 = 2522;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_cccccc = 2523;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_d9d9d9 = 2524;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_dbdbdb = 2525;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_e0e0e0 = 2526;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_e4e4e4 = 2527;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_e6e6e6 = 2528;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_eaeaea = 2529;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_ededed = 2530;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_f1f1f1 = 2531;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_f3f3f3 = 2532;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_f7f7f7 = 2533;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_fafafa = 2534;
        @androidx.annotation.ColorRes
        public static final int ysf_grey_pressed = 2535;
        @androidx.annotation.ColorRes
        public static final int ysf_input_panel_text_757572 = 2536;
        @androidx.annotation.ColorRes
        public static final int ysf_item_checkCircle_borderColor = 2537;
        @androidx.annotation.ColorRes
        public static final int ysf_item_placeholder = 2538;
        @androidx.annotation.ColorRes
        public static final int ysf_line_color_E9E9E9 = 2539;
        @androidx.annotation.ColorRes
        public static final int ysf_line_color_e6e7eb = 2540;
        @androidx.annotation.ColorRes
        public static final int ysf_notification_bg = 2541;
        @androidx.annotation.ColorRes
        public static final int ysf_notification_text = 2542;
        @androidx.annotation.ColorRes
        public static final int ysf_picker_unselected_color = 2543;
        @androidx.annotation.ColorRes
        public static final int ysf_play_audio_mode_background = 2544;
        @androidx.annotation.ColorRes
        public static final int ysf_rec_f24957 = 2545;
        @androidx.annotation.ColorRes
        public static final int ysf_recording_background_color = 2546;
        @androidx.annotation.ColorRes
        public static final int ysf_red_9d3b39 = 2547;
        @androidx.annotation.ColorRes
        public static final int ysf_red_e64340 = 2548;
        @androidx.annotation.ColorRes
        public static final int ysf_red_f25058 = 2549;
        @androidx.annotation.ColorRes
        public static final int ysf_red_ff611b = 2550;
        @androidx.annotation.ColorRes
        public static final int ysf_robot_evaluate_text_selector = 2551;
        @androidx.annotation.ColorRes
        public static final int ysf_tab_text_color = 2552;
        @androidx.annotation.ColorRes
        public static final int ysf_text_link_color_blue = 2553;
        @androidx.annotation.ColorRes
        public static final int ysf_theme_color_disabled = 2554;
        @androidx.annotation.ColorRes
        public static final int ysf_theme_color_pressed = 2555;
        @androidx.annotation.ColorRes
        public static final int ysf_tips_background_fefcec = 2556;
        @androidx.annotation.ColorRes
        public static final int ysf_tips_text_f76a24 = 2557;
        @androidx.annotation.ColorRes
        public static final int ysf_title_bar_text_color_dark_selector = 2558;
        @androidx.annotation.ColorRes
        public static final int ysf_title_bar_text_color_light_selector = 2559;
        @androidx.annotation.ColorRes
        public static final int ysf_title_bar_title_color = 2560;
        @androidx.annotation.ColorRes
        public static final int ysf_transparent = 2561;
        @androidx.annotation.ColorRes
        public static final int ysf_transparent_color = 2562;
        @androidx.annotation.ColorRes
        public static final int ysf_white = 2563;
        @androidx.annotation.ColorRes
        public static final int ysf_white_99FFFFFF = 2564;
        @androidx.annotation.ColorRes
        public static final int ysf_window_background = 2565;
        @androidx.annotation.ColorRes
        public static final int ysf_yellow_ff9900 = 2566;
    }

    /**
     * Dimension ids follow the same rules as colors: consecutive, one per field, in character-code
     * order of the name. Here the range is 3428 to 3541, which is 114 entries.
     */
    public static final class dimen {
        @DimenRes
        public static final int ucrop_default_crop_frame_stoke_width = 3428;
        @DimenRes
        public static final int ucrop_default_crop_grid_stoke_width = 3429;
        @DimenRes
        public static final int ucrop_default_crop_logo_size = 3430;
        @DimenRes
        public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 3431;
        @DimenRes
        public static final int ucrop_default_crop_rect_corner_touch_threshold = 3432;
        @DimenRes
        public static final int ucrop_default_crop_rect_min_size = 3433;
        @DimenRes
        public static final int ucrop_height_crop_aspect_ratio_text = 3434;
        @DimenRes
        public static final int ucrop_height_divider_shadow = 3435;
        @DimenRes
        public static final int ucrop_height_horizontal_wheel_progress_line = 3436;
        @DimenRes
        public static final int ucrop_height_wrapper_controls = 3437;
        @DimenRes
        public static final int ucrop_height_wrapper_states = 3438;
        @DimenRes
        public static final int ucrop_margin_horizontal_wheel_progress_line = 3439;
        @DimenRes
        public static final int ucrop_margit_top_widget_text = 3440;
        @DimenRes
        public static final int ucrop_padding_crop_frame = 3441;
        @DimenRes
        public static final int ucrop_progress_size = 3442;
        @DimenRes
        public static final int ucrop_size_dot_scale_text_view = 3443;
        @DimenRes
        public static final int ucrop_size_wrapper_rotate_button = 3444;
        @DimenRes
        public static final int ucrop_text_size_widget_text = 3445;
        @DimenRes
        public static final int ucrop_width_horizontal_wheel_progress_line = 3446;
        @DimenRes
        public static final int ucrop_width_middle_wheel_progress_line = 3447;
        @DimenRes
        public static final int urs_titlebar_height = 3448;
        @DimenRes
        public static final int video_progress_dialog_margin_top = 3449;
        @DimenRes
        public static final int video_volume_dialog_margin_left = 3450;
        @DimenRes
        public static final int view_pager_indicator_height = 3451;
        @DimenRes
        public static final int yq_ad_dp_0 = 3452;
        @DimenRes
        public static final int yq_ad_dp_1 = 3453;
        @DimenRes
        public static final int yq_ad_dp_10 = 3454;
        @DimenRes
        public static final int yq_ad_dp_11 = 3455;
        @DimenRes
        public static final int yq_ad_dp_12 = 3456;
        @DimenRes
        public static final int yq_ad_dp_13 = 3457;
        @DimenRes
        public static final int yq_ad_dp_14 = 3458;
        @DimenRes
        public static final int yq_ad_dp_15 = 3459;
        @DimenRes
        public static final int yq_ad_dp_16 = 3460;
        @DimenRes
        public static final int yq_ad_dp_17 = 3461;
        @DimenRes
        public static final int yq_ad_dp_18 = 3462;
        /**
         * Numbers inside names are compared as text, not as values. So "yq_ad_dp_2" follows
         * "yq_ad_dp_18" and gets 3463, because "2" ranks after "1" no matter how many digits
         * follow.
         */
        @DimenRes
        public static final int yq_ad_dp_2 = 3463;
        @DimenRes
        public static final int yq_ad_dp_20 = 3464;
        @DimenRes
        public static final int yq_ad_dp_22 = 3465;
        @DimenRes
        public static final int yq_ad_dp_24 = 3466;
        @DimenRes
        public static final int yq_ad_dp_28 = 3467;
        @DimenRes
        public static final int yq_ad_dp_30 = 3468;
        @DimenRes
        public static final int yq_ad_dp_32 = 3469;
        @DimenRes
        public static final int yq_ad_dp_34 = 3470;
        @DimenRes
        public static final int yq_ad_dp_36 = 3471;
        @DimenRes
        public static final int yq_ad_dp_38 = 3472;
        /**
         * By the same text comparison, "4" ranks after "38". So dp_4 lands between dp_38 and
         * dp_40, and dp_40 then comes before dp_5.
         */
        @DimenRes
        public static final int yq_ad_dp_4 = 3473;
        @DimenRes
        public static final int yq_ad_dp_40 = 3474;
        @DimenRes
        public static final int yq_ad_dp_5 = 3475;
        @DimenRes
        public static final int yq_ad_dp_6 = 3476;
        @DimenRes
        public static final int yq_ad_dp_7 = 3477;
        @DimenRes
        public static final int yq_ad_dp_8 = 3478;
        @DimenRes
        public static final int yq_ad_dp_9 = 3479;
        /**
         * "px" sorts after "dp" and before "radius" by their first letters, which places this
         * single entry between the two runs.
         */
        @DimenRes
        public static final int yq_ad_px_1 = 3480;
        @DimenRes
        public static final int yq_ad_radius10 = 3481;
        @DimenRes
        public static final int yq_ad_radius12 = 3482;
        /**
         * Text order puts radius10 and radius12 ahead of radius2, because "1" ranks before "2".
         * The ids therefore do not rise with the number in the name.
         */
        @DimenRes
        public static final int yq_ad_radius2 = 3483;
        @DimenRes
        public static final int yq_ad_radius4 = 3484;
        @DimenRes
        public static final int yq_ad_radius6 = 3485;
        @DimenRes
        public static final int yq_ad_radius8 = 3486;
        @DimenRes
        public static final int yq_ad_radius9 = 3487;
        @DimenRes
        public static final int ysf_action_bar_height = 3488;
        @DimenRes
        public static final int ysf_album_item_height = 3489;
        @DimenRes
        public static final int ysf_avatar_size = 3490;
        @DimenRes
        public static final int ysf_bottom_component_margin_horizontal = 3491;
        @DimenRes
        public static final int ysf_bottom_component_margin_vertical = 3492;
        @DimenRes
        public static final int ysf_bubble_content_max_width = 3493;
        @DimenRes
        public static final int ysf_bubble_content_rich_image_max_width = 3494;
        @DimenRes
        public static final int ysf_bubble_head_margin_horizontal = 3495;
        @DimenRes
        public static final int ysf_bubble_layout_margin_side = 3496;
        @DimenRes
        public static final int ysf_bubble_margin_top = 3497;
        @DimenRes
        public static final int ysf_bubble_max_width = 3498;
        @DimenRes
        public static final int ysf_bubble_name_layout_margin_bottom = 3499;
        @DimenRes
        public static final int ysf_bubble_time_layout_margin_bottom = 3500;
        @DimenRes
        public static final int ysf_bubble_time_layout_margin_top = 3501;
        @DimenRes
        public static final int ysf_bubble_unread_tip_layout_margin_top = 3502;
        @DimenRes
        public static final int ysf_button_height = 3503;
        @DimenRes
        public static final int ysf_button_max_width = 3504;
        @DimenRes
        public static final int ysf_button_small_height = 3505;
        @DimenRes
        public static final int ysf_dialog_radius = 3506;
        @DimenRes
        public static final int ysf_dialog_width = 3507;
        @DimenRes
        public static final int ysf_divider_height = 3508;
        @DimenRes
        public static final int ysf_grid_expected_size = 3509;
        @DimenRes
        public static final int ysf_input_panel_image_margin_bottom = 3510;
        @DimenRes
        public static final int ysf_input_panel_image_margin_top = 3511;
        @DimenRes
        public static final int ysf_input_send_button_corner = 3512;
        @DimenRes
        public static final int ysf_input_send_button_padding_hor = 3513;
        @DimenRes
        public static final int ysf_input_send_button_padding_ver = 3514;
        @DimenRes
        public static final int ysf_media_grid_size = 3515;
        @DimenRes
        public static final int ysf_media_grid_spacing = 3516;
        @DimenRes
        public static final int ysf_message_action_list_height = 3517;
        @DimenRes
        public static final int ysf_message_action_list_height_modify = 3518;
        @DimenRes
        public static final int ysf_message_faq_list_height = 3519;
        @DimenRes
        public static final int ysf_message_input_height = 3520;
        @DimenRes
        public static final int ysf_message_thumb_corner = 3521;
        @DimenRes
        public static final int ysf_text_size_10 = 3522;
        @DimenRes
        public static final int ysf_text_size_11 = 3523;
        @DimenRes
        public static final int ysf_text_size_12 = 3524;
        @DimenRes
        public static final int ysf_text_size_13 = 3525;
        @DimenRes
        public static final int ysf_text_size_14 = 3526;
        @DimenRes
        public static final int ysf_text_size_15 = 3527;
        @DimenRes
        public static final int ysf_text_size_16 = 3528;
        /**
         * A suffix after the digits sorts after the bare number. "16sp" follows "16" and precedes
         * "17", so it takes 3529 and pushes every later text-size id up by one.
         */
        @DimenRes
        public static final int ysf_text_size_16sp = 3529;
        @DimenRes
        public static final int ysf_text_size_17 = 3530;
        @DimenRes
        public static final int ysf_text_size_18 = 3531;
        @DimenRes
        public static final int ysf_text_size_19 = 3532;
        @DimenRes
        public static final int ysf_text_size_20 = 3533;
        @DimenRes
        public static final int ysf_text_size_21 = 3534;
        @DimenRes
        public static final int ysf_text_size_22 = 3535;
        @DimenRes
        public static final int ysf_text_size_23 = 3536;
        @DimenRes
        public static final int ysf_text_size_24 = 3537;
        /**
         * "9" ranks after "2", so the smallest text size in the name comes last among the
         * text-size entries, with 3538.
         */
        @DimenRes
        public static final int ysf_text_size_9 = 3538;
        @DimenRes
        public static final int ysf_title_bar_height = 3539;
        @DimenRes
        public static final int ysf_title_bar_icon_size = 3540;
        /**
         * This is the highest dimension id, 3541, equal to 3428 plus 113. Any insertion above it
         * changes this value and those of the fields in between.
         */
        @DimenRes
        public static final int ysf_title_bar_text_size = 3541;
    }
    public final static class attr {
        /**
         * The attr ids run from 164 to 329 with no gaps, one per field, which gives 329 - 164 + 1
         * = 166 entries. The names are in character-code order. Upper case sorts before lower
         * case, so the OSET names come before "action". Adding a name in the middle while keeping
         * the run unbroken would shift every later value by one.
         */
        @androidx.annotation.AttrRes
        public static final int OSETbackColor = 164;
        @androidx.annotation.AttrRes
        public static final int OSETbackWidth = 165;
        @androidx.annotation.AttrRes
        public static final int OSETprogColor = 166;
        @androidx.annotation.AttrRes
        public static final int OSETprogFirstColor = 167;
        @androidx.annotation.AttrRes
        public static final int OSETprogStartColor = 168;
        @androidx.annotation.AttrRes
        public static final int OSETprogWidth = 169;
        @androidx.annotation.AttrRes
        public static final int OSETprogress = 170;
        /**
         * This is where the upper-case names end and the lower-case ones begin. 'O' is 79 and 'a'
         * is 97, so every OSET name sorts ahead of every name that starts with a lower-case
         * letter.
         */
        @androidx.annotation.AttrRes
        public static final int action = 171;
        @androidx.annotation.AttrRes
        public static final int actionBarDivider = 172;
        @androidx.annotation.AttrRes
        public static final int actionBarItemBackground = 173;
        @androidx.annotation.AttrRes
        public static final int actionBarPopupTheme = 174;
        @androidx.annotation.AttrRes
        public static final int actionBarSize = 175;
        @androidx.annotation.AttrRes
        public static final int actionBarSplitStyle = 176;
        @androidx.annotation.AttrRes
        public static final int actionBarStyle = 177;
        @androidx.annotation.AttrRes
        public static final int actionBarTabBarStyle = 178;
        @androidx.annotation.AttrRes
        public static final int actionBarTabStyle = 179;
        @androidx.annotation.AttrRes
        public static final int actionBarTabTextStyle = 180;
        @androidx.annotation.AttrRes
        public static final int actionBarTheme = 181;
        @androidx.annotation.AttrRes
        public static final int actionBarWidgetTheme = 182;
        @androidx.annotation.AttrRes
        public static final int actionButtonStyle = 183;
        @androidx.annotation.AttrRes
        public static final int actionDropDownStyle = 184;
        @androidx.annotation.AttrRes
        public static final int actionLayout = 185;
        @androidx.annotation.AttrRes
        public static final int actionMenuTextAppearance = 186;
        @androidx.annotation.AttrRes
        public static final int actionMenuTextColor = 187;
        @androidx.annotation.AttrRes
        public static final int actionModeBackground = 188;
        @androidx.annotation.AttrRes
        public static final int actionModeCloseButtonStyle = 189;
        @androidx.annotation.AttrRes
        public static final int actionModeCloseContentDescription = 190;
        @androidx.annotation.AttrRes
        public static final int actionModeCloseDrawable = 191;
        @androidx.annotation.AttrRes
        public static final int actionModeCopyDrawable = 192;
        @androidx.annotation.AttrRes
        public static final int actionModeCutDrawable = 193;
        @androidx.annotation.AttrRes
        public static final int actionModeFindDrawable = 194;
        @androidx.annotation.AttrRes
        public static final int actionModePasteDrawable = 195;
        @androidx.annotation.AttrRes
        public static final int actionModePopupWindowStyle = 196;
        @androidx.annotation.AttrRes
        public static final int actionModeSelectAllDrawable = 197;
        @androidx.annotation.AttrRes
        public static final int actionModeShareDrawable = 198;
        @androidx.annotation.AttrRes
        public static final int actionModeSplitBackground = 199;
        @androidx.annotation.AttrRes
        public static final int actionModeStyle = 200;
        @androidx.annotation.AttrRes
        public static final int actionModeTheme = 201;
        @androidx.annotation.AttrRes
        public static final int actionModeWebSearchDrawable = 202;
        @androidx.annotation.AttrRes
        public static final int actionOverflowButtonStyle = 203;
        @androidx.annotation.AttrRes
        public static final int actionOverflowMenuStyle = 204;
        @androidx.annotation.AttrRes
        public static final int actionProviderClass = 205;
        @androidx.annotation.AttrRes
        public static final int actionTextColorAlpha = 206;
        @androidx.annotation.AttrRes
        public static final int actionViewClass = 207;
        @androidx.annotation.AttrRes
        public static final int activityAction = 208;
        @androidx.annotation.AttrRes
        public static final int activityChooserViewStyle = 209;
        @androidx.annotation.AttrRes
        public static final int activityName = 210;
        @androidx.annotation.AttrRes
        public static final int actualImageResource = 211;
        @androidx.annotation.AttrRes
        public static final int actualImageScaleType = 212;
        @androidx.annotation.AttrRes
        public static final int actualImageUri = 213;
        @androidx.annotation.AttrRes
        public static final int adScopeCircleColor = 214;
        @androidx.annotation.AttrRes
        public static final int adScopeRadius = 215;
        @androidx.annotation.AttrRes
        public static final int adScopeRingBgColor = 216;
        @androidx.annotation.AttrRes
        public static final int adScopeRingColor = 217;
        @androidx.annotation.AttrRes
        public static final int adScopeStrokeWidth = 218;
        @androidx.annotation.AttrRes
        public static final int adScopeTextColor = 219;
        @androidx.annotation.AttrRes
        public static final int adSetMaxHeight = 220;
        @androidx.annotation.AttrRes
        public static final int adSetMaxWidth = 221;
        @androidx.annotation.AttrRes
        public static final int adscope_bav_arrow_style = 222;
        @androidx.annotation.AttrRes
        public static final int adscope_bav_color = 223;
        @androidx.annotation.AttrRes
        public static final int adscope_bav_stroke_width = 224;
        @androidx.annotation.AttrRes
        public static final int alertDialogButtonGroupStyle = 225;
        @androidx.annotation.AttrRes
        public static final int alertDialogCenterButtons = 226;
        @androidx.annotation.AttrRes
        public static final int alertDialogStyle = 227;
        @androidx.annotation.AttrRes
        public static final int alertDialogTheme = 228;
        @androidx.annotation.AttrRes
        public static final int alignContent = 229;
        @androidx.annotation.AttrRes
        public static final int alignItems = 230;
        @androidx.annotation.AttrRes
        public static final int allowStacking = 231;
        @androidx.annotation.AttrRes
        public static final int alpha = 232;
        @androidx.annotation.AttrRes
        public static final int alphaFactor = 233;
        @androidx.annotation.AttrRes
        public static final int alphabeticModifiers = 234;
        @androidx.annotation.AttrRes
        public static final int altSrc = 235;
        @androidx.annotation.AttrRes
        public static final int alwaysExpand = 236;
        @androidx.annotation.AttrRes
        public static final int animDuration = 237;
        @androidx.annotation.AttrRes
        public static final int animate_relativeTo = 238;
        @androidx.annotation.AttrRes
        public static final int animationMode = 239;
        @androidx.annotation.AttrRes
        public static final int api_key = 240;
        @androidx.annotation.AttrRes
        public static final int appBarLayoutStyle = 241;
        @androidx.annotation.AttrRes
        public static final int applyMotionScene = 242;
        @androidx.annotation.AttrRes
        public static final int arcMode = 243;
        @androidx.annotation.AttrRes
        public static final int argType = 244;
        @androidx.annotation.AttrRes
        public static final int arrowHeadLength = 245;
        @androidx.annotation.AttrRes
        public static final int arrowShaftLength = 246;
        @androidx.annotation.AttrRes
        public static final int assetName = 247;
        @androidx.annotation.AttrRes
        public static final int attributeName = 248;
        @androidx.annotation.AttrRes
        public static final int autoCompleteTextViewStyle = 249;
        @androidx.annotation.AttrRes
        public static final int autoPlayDuration = 250;
        @androidx.annotation.AttrRes
        public static final int autoSizeMaxTextSize = 251;
        @androidx.annotation.AttrRes
        public static final int autoSizeMinTextSize = 252;
        @androidx.annotation.AttrRes
        public static final int autoSizePresetSizes = 253;
        @androidx.annotation.AttrRes
        public static final int autoSizeStepGranularity = 254;
        @androidx.annotation.AttrRes
        public static final int autoSizeTextType = 255;
        @androidx.annotation.AttrRes
        public static final int autoTransition = 256;
        @androidx.annotation.AttrRes
        public static final int auto_refresh_interval = 257;
        @androidx.annotation.AttrRes
        public static final int aw_clip_background = 258;
        @androidx.annotation.AttrRes
        public static final int aw_clip_padding = 259;
        @androidx.annotation.AttrRes
        public static final int aw_cornerRadius = 260;
        @androidx.annotation.AttrRes
        public static final int aw_placeholderBackgroundColor = 261;
        @androidx.annotation.AttrRes
        public static final int aw_placeholderText = 262;
        @androidx.annotation.AttrRes
        public static final int aw_placeholderTextColor = 263;
        @androidx.annotation.AttrRes
        public static final int aw_placeholderTextSize = 264;
        @androidx.annotation.AttrRes
        public static final int aw_round_as_circle = 265;
        @androidx.annotation.AttrRes
        public static final int aw_round_corner = 266;
        @androidx.annotation.AttrRes
        public static final int aw_round_corner_bottom_left = 267;
        @androidx.annotation.AttrRes
        public static final int aw_round_corner_bottom_right = 268;
        @androidx.annotation.AttrRes
        public static final int aw_round_corner_top_left = 269;
        @androidx.annotation.AttrRes
        public static final int aw_round_corner_top_right = 270;
        @androidx.annotation.AttrRes
        public static final int aw_round_stroke_color = 271;
        @androidx.annotation.AttrRes
        public static final int aw_round_stroke_width = 272;
        @androidx.annotation.AttrRes
        public static final int background = 273;
        @androidx.annotation.AttrRes
        public static final int backgroundColor = 274;
        @androidx.annotation.AttrRes
        public static final int backgroundImage = 275;
        @androidx.annotation.AttrRes
        public static final int backgroundInsetBottom = 276;
        @androidx.annotation.AttrRes
        public static final int backgroundInsetEnd = 277;
        @androidx.annotation.AttrRes
        public static final int backgroundInsetStart = 278;
        @androidx.annotation.AttrRes
        public static final int backgroundInsetTop = 279;
        @androidx.annotation.AttrRes
        public static final int backgroundOverlayColorAlpha = 280;
        @androidx.annotation.AttrRes
        public static final int backgroundSplit = 281;
        @androidx.annotation.AttrRes
        public static final int backgroundStacked = 282;
        @androidx.annotation.AttrRes
        public static final int backgroundTint = 283;
        @androidx.annotation.AttrRes
        public static final int backgroundTintMode = 284;
        @androidx.annotation.AttrRes
        public static final int background_checked = 285;
        @androidx.annotation.AttrRes
        public static final int background_normal = 286;
        @androidx.annotation.AttrRes
        public static final int background_pressed = 287;
        @androidx.annotation.AttrRes
        public static final int background_selected = 288;
        @androidx.annotation.AttrRes
        public static final int background_unable = 289;
        @androidx.annotation.AttrRes
        public static final int badgeGravity = 290;
        @androidx.annotation.AttrRes
        public static final int badgeStyle = 291;
        @androidx.annotation.AttrRes
        public static final int badgeTextColor = 292;
        @androidx.annotation.AttrRes
        public static final int barLength = 293;
        @androidx.annotation.AttrRes
        public static final int barrierAllowsGoneWidgets = 294;
        @androidx.annotation.AttrRes
        public static final int barrierDirection = 295;
        @androidx.annotation.AttrRes
        public static final int barrierMargin = 296;
        @androidx.annotation.AttrRes
        public static final int behavior_autoHide = 297;
        @androidx.annotation.AttrRes
        public static final int behavior_autoShrink = 298;
        @androidx.annotation.AttrRes
        public static final int behavior_draggable = 299;
        @androidx.annotation.AttrRes
        public static final int behavior_expandedOffset = 300;
        @androidx.annotation.AttrRes
        public static final int behavior_fitToContents = 301;
        @androidx.annotation.AttrRes
        public static final int behavior_halfExpandedRatio = 302;
        @androidx.annotation.AttrRes
        public static final int behavior_hideable = 303;
        @androidx.annotation.AttrRes
        public static final int behavior_overlapTop = 304;
        @androidx.annotation.AttrRes
        public static final int behavior_peekHeight = 305;
        @androidx.annotation.AttrRes
        public static final int behavior_saveFlags = 306;
        @androidx.annotation.AttrRes
        public static final int behavior_skipCollapsed = 307;
        @androidx.annotation.AttrRes
        public static final int beizi_adSize = 308;
        @androidx.annotation.AttrRes
        public static final int beizi_adSizes = 309;
        @androidx.annotation.AttrRes
        public static final int beizi_adUnitId = 310;
        @androidx.annotation.AttrRes
        public static final int beizi_bav_arrow_style = 311;
        @androidx.annotation.AttrRes
        public static final int beizi_bav_color = 312;
        @androidx.annotation.AttrRes
        public static final int beizi_bav_stroke_width = 313;
        @androidx.annotation.AttrRes
        public static final int bigEmojiconRows = 314;
        @androidx.annotation.AttrRes
        public static final int borderWidth = 315;
        @androidx.annotation.AttrRes
        public static final int border_color = 316;
        @androidx.annotation.AttrRes
        public static final int border_color_checked = 317;
        @androidx.annotation.AttrRes
        public static final int border_color_normal = 318;
        @androidx.annotation.AttrRes
        public static final int border_color_pressed = 319;
        @androidx.annotation.AttrRes
        public static final int border_color_selected = 320;
        @androidx.annotation.AttrRes
        public static final int border_color_unable = 321;
        @androidx.annotation.AttrRes
        public static final int border_dash_gap = 322;
        @androidx.annotation.AttrRes
        public static final int border_dash_width = 323;
        @androidx.annotation.AttrRes
        public static final int border_width = 324;
        @androidx.annotation.AttrRes
        public static final int border_width_checked = 325;
        @androidx.annotation.AttrRes
        public static final int border_width_normal = 326;
        @androidx.annotation.AttrRes
        public static final int border_width_pressed = 327;
        @androidx.annotation.AttrRes
        public static final int border_width_selected = 328;
        /**
         * This is the last attr entry, 329. The next group starts at 1886, so the values between
         * the two groups are not used by any field in this class.
         */
        @androidx.annotation.AttrRes
        public static final int border_width_unable = 329;
    }
    public final static class bool {
        @androidx.annotation.BoolRes
        public static final int abc_action_bar_embed_tabs = 1886;
        @androidx.annotation.BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 1887;
        @androidx.annotation.BoolRes
        public static final int enable_system_alarm_service_default = 1888;
        @androidx.annotation.BoolRes
        public static final int enable_system_foreground_service_default = 1889;
        @androidx.annotation.BoolRes
        public static final int enable_system_job_service_default = 1890;
        @androidx.annotation.BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 1891;
        @androidx.annotation.BoolRes
        public static final int spb_default_mirror_mode = 1892;
        @androidx.annotation.BoolRes
        public static final int spb_default_progressiveStart_activated = 1893;
        @androidx.annotation.BoolRes
        public static final int spb_default_reversed = 1894;
        /**
         * This is the last bool entry, 1895. Because of the name order it comes after the "spb_"
         * names, since 'w' sorts after 's'.
         */
        @androidx.annotation.BoolRes
        public static final int workmanager_test_configuration = 1895;
    }
}
