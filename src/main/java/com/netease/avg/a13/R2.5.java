package com.netease.avg.a13;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Every field in this class is a public static final int set from a literal, so each one is a
 * compile-time constant. That lets a value stand where Java needs a constant expression, such as
 * an annotation argument or a switch case label. Java inlines such constants into each class that
 * reads them, so a changed value here reaches already compiled callers only once they are rebuilt
 * too.
 */
public final class R2 {
    public static final class styleable {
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
}
