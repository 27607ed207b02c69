package com.netease.a13.avg;

public final class R {

    public static final class style {
        public static final int NeteaseMpay_Theme_AppCompat_CompactMenu_Dialog=2131887165;
        public static final int NeteaseMpay_Theme_AppCompat_DialogWhenLarge=2131887162;
        public static final int NeteaseMpay_Theme_AppCompat_Light=2131887160;
        public static final int NeteaseMpay_Theme_AppCompat_Light_DarkActionBar=2131887161;
        public static final int NeteaseMpay_Theme_AppCompat_Light_DialogWhenLarge=2131887163;
        public static final int NeteaseMpay_Theme_Base=2131887166;
        public static final int NeteaseMpay_Theme_Base_AppCompat=2131887168;
        public static final int NeteaseMpay_Theme_Base_AppCompat_DialogWhenLarge=2131887173;
        public static final int NeteaseMpay_Theme_Base_AppCompat_Dialog_FixedSize=2131887175;
        public static final int NeteaseMpay_Theme_Base_AppCompat_Dialog_Light_FixedSize=2131887176;
        public static final int NeteaseMpay_Theme_Base_AppCompat_Light=2131887169;
        public static final int NeteaseMpay_Theme_Base_AppCompat_Light_DarkActionBar=2131887170;
        public static final int NeteaseMpay_Theme_Base_AppCompat_Light_DialogWhenLarge=2131887174;
        public static final int NeteaseMpay_Theme_Base_Light=2131887167;
        public static final int NeteaseMpay_Widget_AppCompat_ActionBar=2131887040;
        public static final int NeteaseMpay_Widget_AppCompat_ActionBar_Solid=2131887042;
        public static final int NeteaseMpay_Widget_AppCompat_ActionBar_TabBar=2131887057;
        public static final int NeteaseMpay_Widget_AppCompat_ActionBar_TabText=2131887063;
        public static final int NeteaseMpay_Widget_AppCompat_ActionBar_TabView=2131887060;
        public static final int NeteaseMpay_Widget_AppCompat_ActionButton=2131887051;
        public static final int NeteaseMpay_Widget_AppCompat_ActionButton_CloseMode=2131887053;
        public static final int NeteaseMpay_Widget_AppCompat_ActionButton_Overflow=2131887055;
        public static final int NeteaseMpay_Widget_AppCompat_ActionMode=2131887067;
        public static final int NeteaseMpay_Widget_AppCompat_ActivityChooserView=2131887096;
        public static final int NeteaseMpay_Widget_AppCompat_AutoCompleteTextView=2131887094;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ActionBar=2131887098;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ActionBar_Solid=2131887100;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ActionBar_TabBar=2131887109;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ActionBar_TabText=2131887115;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ActionBar_TabView=2131887112;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ActionButton=2131887103;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ActionButton_CloseMode=2131887105;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ActionButton_Overflow=2131887107;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ActionMode=2131887118;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ActivityChooserView=2131887157;
        public static final int NeteaseMpay_Widget_AppCompat_Base_AutoCompleteTextView=2131887155;
        public static final int NeteaseMpay_Widget_AppCompat_Base_DropDownItem_Spinner=2131887133;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ListPopupWindow=2131887141;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ListView_DropDown=2131887135;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ListView_Menu=2131887140;
        public static final int NeteaseMpay_Widget_AppCompat_Base_PopupMenu=2131887143;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ProgressBar=2131887130;
        public static final int NeteaseMpay_Widget_AppCompat_Base_ProgressBar_Horizontal=2131887129;
        public static final int NeteaseMpay_Widget_AppCompat_Base_Spinner=2131887131;
        public static final int NeteaseMpay_Widget_AppCompat_DropDownItem_Spinner=2131887076;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ActionBar=2131887041;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ActionBar_Solid=2131887043;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ActionBar_Solid_Inverse=2131887044;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ActionBar_TabBar=2131887058;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ActionBar_TabBar_Inverse=2131887059;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ActionBar_TabText=2131887064;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ActionBar_TabText_Inverse=2131887065;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ActionBar_TabView=2131887061;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ActionBar_TabView_Inverse=2131887062;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ActionButton=2131887052;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ActionButton_CloseMode=2131887054;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ActionButton_Overflow=2131887056;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ActionMode_Inverse=2131887068;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ActivityChooserView=2131887097;
        public static final int NeteaseMpay_Widget_AppCompat_Light_AutoCompleteTextView=2131887095;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ActionBar=2131887099;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ActionBar_Solid=2131887101;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse=2131887102;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ActionBar_TabBar=2131887110;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse=2131887111;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ActionBar_TabText=2131887116;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse=2131887117;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ActionBar_TabView=2131887113;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse=2131887114;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ActionButton=2131887104;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ActionButton_CloseMode=2131887106;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ActionButton_Overflow=2131887108;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ActionMode_Inverse=2131887119;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ActivityChooserView=2131887158;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_AutoCompleteTextView=2131887156;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_DropDownItem_Spinner=2131887134;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ListPopupWindow=2131887142;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_ListView_DropDown=2131887136;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_PopupMenu=2131887144;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Base_Spinner=2131887132;
        public static final int NeteaseMpay_Widget_AppCompat_Light_DropDownItem_Spinner=2131887077;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ListPopupWindow=2131887082;
        public static final int NeteaseMpay_Widget_AppCompat_Light_ListView_DropDown=2131887079;
        public static final int NeteaseMpay_Widget_AppCompat_Light_PopupMenu=2131887084;
        public static final int NeteaseMpay_Widget_AppCompat_Light_Spinner_DropDown_ActionBar=2131887075;
        public static final int NeteaseMpay_Widget_AppCompat_ListPopupWindow=2131887081;
        public static final int NeteaseMpay_Widget_AppCompat_ListView_DropDown=2131887078;
        public static final int NeteaseMpay_Widget_AppCompat_ListView_Menu=2131887085;
        public static final int NeteaseMpay_Widget_AppCompat_PopupMenu=2131887083;
        public static final int NeteaseMpay_Widget_AppCompat_ProgressBar=2131887050;
        public static final int NeteaseMpay_Widget_AppCompat_ProgressBar_Horizontal=2131887049;
        public static final int NeteaseMpay_Widget_AppCompat_Spinner_DropDown_ActionBar=2131887074;
        public static final int NeteaseMpay_Widget_Button=2131887202;
        public static final int NeteaseMpay_Widget_Button_Small=2131887203;
        public static final int NeteaseMpay_Widget_EditText=2131887197;
        public static final int NeteaseUniSDK=2131887205;
        public static final int NeteaseUniSDK_AlertDialog=2131887218;
        public static final int NeteaseUniSDK_AntiAddiction=2131887206;
        public static final int NeteaseUniSDK_AntiAddiction_FontTheme=2131887207;
        public static final int NeteaseUniSDK_AntiAddiction_FontTheme_H13=2131887208;
        public static final int NeteaseUniSDK_AntiAddiction_FontTheme_H15=2131887209;
        public static final int NeteaseUniSDK_FontTheme=2131887210;
        public static final int NeteaseUniSDK_FontTheme_H15=2131887211;
        public static final int NeteaseUniSDK_FontTheme_H16=2131887212;
        public static final int NeteaseUniSDK_Shadow=2131887213;
        public static final int NeteaseUniSDK_Shadow_02=2131887214;
        public static final int NeteaseUniSDK_Window=2131887215;
        public static final int NeteaseUniSDK_Window_02=2131887216;
        public static final int NeteaseUniSDK_Window_02_Dialog=2131887217;
        public static final int New_TopOnTheme=2131886387;
        public static final int No1backDialog=2131886388;
        public static final int NoahSwitchTheme=2131886389;
        public static final int ODDialogStyle=2131886390;
        public static final int ODFullscreen=2131886391;
        public static final int ODTabTextStyle=2131886392;
        public static final int OSETDialogAnimation=2131886393;
        public static final int OSETDialogStyle=2131886394;
        public static final int OSETInstitialTranspant=2131886395;
        public static final int OctopusAlertDialogStyle=2131886396;
        public static final int OctopusAppTheme_NoActionBarFullScreen=2131886397;
        public static final int OctopusDialogStyle=2131886398;
        public static final int OctopusDialogStyleTran=2131886399;
        public static final int OctopusTheme=2131886400;
        public static final int OctopusTheme_Black=2131886401;
        public static final int OctopusThemeTranslucentNoTitleBar=2131886402;
        public static final int OnePixelActivity=2131886403;
        public static final int OverFlowIcon=2131886404;
        public static final int Platform_AppCompat=2131886405;
        public static final int Platform_AppCompat_Light=2131886406;
        public static final int Platform_MaterialComponents=2131886407;
        public static final int Platform_MaterialComponents_Dialog=2131886408;
        public static final int Platform_MaterialComponents_Light=2131886409;
        public static final int Platform_MaterialComponents_Light_Dialog=2131886410;
        public static final int Platform_ThemeOverlay_AppCompat=2131886411;
        public static final int Platform_ThemeOverlay_AppCompat_Dark=2131886412;
        public static final int Platform_ThemeOverlay_AppCompat_Light=2131886413;
        public static final int Platform_V21_AppCompat=2131886414;
        public static final int Platform_V21_AppCompat_Light=2131886415;
        public static final int Platform_V25_AppCompat=2131886416;
        public static final int Platform_V25_AppCompat_Light=2131886417;
        public static final int Platform_Widget_AppCompat_Spinner=2131886418;
        public static final int PopupAnimation=2131886419;
        public static final int PopupWindowFadeAnimationStyle=2131886420;
        public static final int ProgressDialog=2131887026;
        public static final int RecyclerView_style=2131886421;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat=2131886422;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=2131886423;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=2131886424;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=2131886425;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=2131886426;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=2131886427;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=2131886428;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=2131886429;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=2131886430;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=2131886436;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=2131886431;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=2131886432;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=2131886433;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=2131886434;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=2131886435;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton=2131886437;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=2131886438;
        public static final int SKUPanelDialogAnimation=2131886439;
        public static final int SPB=2131886440;
        public static final int SSAdAlertDialogStyle=2131886441;
        public static final int SSAdAppTheme_NoActionBarFullScreen=2131886442;
        public static final int SSAdDialogStyle=2131886443;
        public static final int SSAdDialogStyleTran=2131886444;
        public static final int SSAdTheme=2131886445;
        public static final int SSAdThemeTranslucent=2131886447;
        public static final int SSAdTheme_Black=2131886446;
        public static final int ShapeAppearanceOverlay=2131886454;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize=2131886455;
        public static final int ShapeAppearanceOverlay_BottomRightCut=2131886456;
        public static final int ShapeAppearanceOverlay_Cut=2131886457;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize=2131886458;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet=2131886459;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip=2131886460;
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton=2131886461;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton=2131886462;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=2131886463;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen=2131886464;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year=2131886465;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox=2131886466;
        public static final int ShapeAppearanceOverlay_TopLeftCut=2131886467;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize=2131886468;
        public static final int ShapeAppearance_MaterialComponents=2131886448;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent=2131886449;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent=2131886450;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent=2131886451;
        public static final int ShapeAppearance_MaterialComponents_Test=2131886452;
        public static final int ShapeAppearance_MaterialComponents_Tooltip=2131886453;
        public static final int SlideAnimation=2131886469;
        public static final int SsdDownloadDialog=2131886470;
        public static final int SsdFullScreen=2131886471;
        public static final int StoreAppBottomSheetStyle=2131886472;
        public static final int TestStyleWithLineHeight=2131886478;
        public static final int TestStyleWithLineHeightAppearance=2131886479;
        public static final int TestStyleWithThemeLineHeightAttribute=2131886480;
        public static final int TestStyleWithoutLineHeight=2131886481;
        public static final int TestThemeWithLineHeight=2131886482;
        public static final int TestThemeWithLineHeightDisabled=2131886483;
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=2131886473;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar=2131886474;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar=2131886475;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=2131886476;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=2131886477;
        public static final int TextAppearance_AppCompat=2131886484;
        public static final int TextAppearance_AppCompat_Body1=2131886485;
        public static final int TextAppearance_AppCompat_Body2=2131886486;
        public static final int TextAppearance_AppCompat_Button=2131886487;
        public static final int TextAppearance_AppCompat_Caption=2131886488;
        public static final int TextAppearance_AppCompat_Display1=2131886489;
        public static final int TextAppearance_AppCompat_Display2=2131886490;
        public static final int TextAppearance_AppCompat_Display3=2131886491;
        public static final int TextAppearance_AppCompat_Display4=2131886492;
        public static final int TextAppearance_AppCompat_Headline=2131886493;
        public static final int TextAppearance_AppCompat_Inverse=2131886494;
        public static final int TextAppearance_AppCompat_Large=2131886495;
        public static final int TextAppearance_AppCompat_Large_Inverse=2131886496;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=2131886497;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=2131886498;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=2131886499;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=2131886500;
        public static final int TextAppearance_AppCompat_Medium=2131886501;
        public static final int TextAppearance_AppCompat_Medium_Inverse=2131886502;
        public static final int TextAppearance_AppCompat_Menu=2131886503;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=2131886504;
        public static final int TextAppearance_AppCompat_SearchResult_Title=2131886505;
        public static final int TextAppearance_AppCompat_Small=2131886506;
        public static final int TextAppearance_AppCompat_Small_Inverse=2131886507;
        public static final int TextAppearance_AppCompat_Subhead=2131886508;
        public static final int TextAppearance_AppCompat_Subhead_Inverse=2131886509;
        public static final int TextAppearance_AppCompat_Title=2131886510;
        public static final int TextAppearance_AppCompat_Title_Inverse=2131886511;
        public static final int TextAppearance_AppCompat_Tooltip=2131886512;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=2131886513;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=2131886514;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=2131886515;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=2131886516;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=2131886517;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=2131886518;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=2131886519;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=2131886520;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=2131886521;
        public static final int TextAppearance_AppCompat_Widget_Button=2131886522;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=2131886523;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored=2131886524;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=2131886525;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem=2131886526;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=2131886527;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=2131886528;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=2131886529;
        public static final int TextAppearance_AppCompat_Widget_Switch=2131886530;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=2131886531;
        public static final int TextAppearance_Compat_Notification=2131886532;
        public static final int TextAppearance_Compat_Notification_Info=2131886533;
        public static final int TextAppearance_Compat_Notification_Info_Media=2131886534;
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131886818;
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2131886819;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131886820;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131886821;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131886822;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131886823;
        public static final int Widget_MaterialComponents_Badge = 2131886824;
        public static final int Widget_MaterialComponents_BottomAppBar = 2131886825;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131886826;
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131886827;
        public static final int Widget_MaterialComponents_BottomNavigationView = 2131886828;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131886829;
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131886830;
        public static final int Widget_MaterialComponents_BottomSheet = 2131886831;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131886832;
        public static final int Widget_MaterialComponents_Button = 2131886833;
        public static final int Widget_MaterialComponents_Button_Icon = 2131886834;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131886835;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131886836;
        public static final int Widget_MaterialComponents_Button_TextButton = 2131886837;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131886838;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131886839;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131886840;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131886841;
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131886842;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131886843;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131886844;
        public static final int Widget_MaterialComponents_CardView = 2131886845;
        public static final int Widget_MaterialComponents_CheckedTextView = 2131886846;
        public static final int Widget_MaterialComponents_ChipGroup = 2131886851;
        public static final int Widget_MaterialComponents_Chip_Action = 2131886847;
        public static final int Widget_MaterialComponents_Chip_Choice = 2131886848;
        public static final int Widget_MaterialComponents_Chip_Entry = 2131886849;
        public static final int Widget_MaterialComponents_Chip_Filter = 2131886850;
        public static final int Widget_MaterialComponents_CircularProgressIndicator = 2131886852;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2131886853;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2131886854;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 2131886855;
        public static final int Widget_MaterialComponents_CollapsingToolbar = 2131886856;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2131886857;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2131886858;
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 2131886859;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131886860;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131886861;
        public static final int Widget_MaterialComponents_FloatingActionButton = 2131886862;
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2131886863;
        public static final int Widget_MaterialComponents_LinearProgressIndicator = 2131886864;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131886865;
        public static final int Widget_MaterialComponents_MaterialCalendar = 2131886866;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2131886867;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131886871;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131886868;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131886869;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131886870;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131886872;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2131886873;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131886874;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131886875;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131886876;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131886877;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131886878;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131886879;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131886880;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2131886881;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2131886882;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2131886883;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2131886884;
        public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2131886887;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131886885;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131886886;
        public static final int Widget_MaterialComponents_NavigationRailView = 2131886888;
        public static final int Widget_MaterialComponents_NavigationRailView_Colored = 2131886889;
        public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2131886890;
        public static final int Widget_MaterialComponents_NavigationRailView_Compact = 2131886891;
        public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2131886892;
        public static final int Widget_MaterialComponents_NavigationView = 2131886893;
        public static final int Widget_MaterialComponents_PopupMenu = 2131886894;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131886895;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131886896;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2131886897;
        public static final int Widget_MaterialComponents_ProgressIndicator = 2131886898;
        public static final int Widget_MaterialComponents_ShapeableImageView = 2131886899;
        public static final int Widget_MaterialComponents_Slider = 2131886900;
        public static final int Widget_MaterialComponents_Snackbar = 2131886901;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131886902;
        public static final int Widget_MaterialComponents_Snackbar_TextView = 2131886903;
        public static final int Widget_MaterialComponents_TabLayout = 2131886904;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 2131886905;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131886906;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131886907;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131886908;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131886909;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131886910;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131886911;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131886912;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131886913;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131886914;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131886915;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131886916;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131886917;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131886918;
        public static final int Widget_MaterialComponents_TextView = 2131886919;
        public static final int Widget_MaterialComponents_TimePicker = 2131886920;
        public static final int Widget_MaterialComponents_TimePicker_Button = 2131886921;
        public static final int Widget_MaterialComponents_TimePicker_Clock = 2131886922;
        public static final int Widget_MaterialComponents_TimePicker_Display = 2131886923;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2131886924;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2131886925;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2131886926;
        public static final int Widget_MaterialComponents_Toolbar = 2131886927;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 2131886928;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131886929;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 2131886930;
        public static final int Widget_MaterialComponents_Tooltip = 2131886931;
        public static final int Widget_Support_CoordinatorLayout = 2131886932;
        public static final int YQ_AD_PermissionActivityStyle = 2131886933;
        public static final int YQ_AD_Photoview_FadeActivity = 2131886934;
        public static final int YQ_AD_Theme_AppCompat_NoTitleBar = 2131886935;
        public static final int YQ_AD_TranslucentStyle = 2131886936;
        public static final int YQ_AD_TransparentActivity = 2131886937;
        public static final int adscope_complaint_dialog = 2131886939;
        public static final int adscope_custom_dialog = 2131886940;
        public static final int adscope_dialog_activity = 2131886941;
        public static final int adscope_theme_transparent = 2131886942;
        public static final int aw_style_activity_dialog = 2131886943;
        public static final int aw_style_alert_dialog = 2131886944;
        public static final int aw_style_progress_bar = 2131886945;
        public static final int bd_activity_dialog_theme = 2131886946;
        public static final int bd_custom_notification_text = 2131886947;
        public static final int bd_custom_notification_title = 2131886948;
        public static final int bd_custom_progress_bar = 2131886949;
        public static final int beizi_ad_custom_dialog = 2131886950;
        public static final int beizi_custom_dialog = 2131886951;
        public static final int bottom_sheet_anime = 2131886952;
        public static final int collection_pop_anim = 2131886953;
        public static final int commerce_dialog_dim_non_enter_animation = 2131886954;
        public static final int customTheme = 2131886955;
        public static final int dialogAni = 2131886956;
        public static final int dialogAni_new_1 = 2131886957;
        public static final int dialog_animations = 2131886958;
        public static final int dialog_bottom_top = 2131886959;
        public static final int ec_sku_prerender_dialog_anim = 2131886960;
        public static final int jc_popup_toast_anim = 2131886961;
        public static final int jc_style_dialog_progress = 2131886962;
        public static final int jc_vertical_progressBar = 2131886963;
        public static final int kcbw_trans_theme = 2131886964;
        public static final int ksad_Base_V14_Widget_Design_KSAppBarLayout = 2131886966;
        public static final int ksad_Base_V21_Widget_Design_KSAppBarLayout = 2131886967;
        public static final int ksad_Base_V26_Widget_Design_KSAppBarLayout = 2131886968;
        public static final int ksad_Base_Widget_Design_KSAppBarLayout = 2131886969;
        public static final int ksad_LiveSubscriberAvatar = 2131886970;
        public static final int ksad_RewardCardBtnInstall = 2131886971;
        public static final int ksad_RewardCardTag = 2131886972;
        public static final int ksad_RewardCardTagWhite = 2131886973;
        public static final int ksad_Theme = 2131886974;
        public static final int ksad_Theme_CustomTranslucent = 2131886975;
        public static final int ksad_Theme_Dialog_Popup_ContainerTransparent = 2131886976;
        public static final int ksad_Theme_Dialog_Translucent = 2131886977;
        public static final int ksad_Theme_Slide = 2131886978;
        public static final int ksad_Widget_Design_KSADCoordinatorLayout = 2131886965;
        public static final int ksad_Widget_Design_KSAppBarLayout = 2131886979;
        public static final int line = 2131886980;
        public static final int noah_AdnNoTitleDialog = 2131886981;
        public static final int pop_anim = 2131886982;
        public static final int pop_anim_2 = 2131886983;
        public static final int popup_dialog = 2131886984;
        public static final int popup_dialog_anim = 2131886985;
        public static final int sdk_phone_pop_anim = 2131886986;
        public static final int sig_base_theme = 2131886987;
        public static final int sig_custom_dialog = 2131886988;
        public static final int sig_custom_fullscreen_dialog = 2131886989;
        public static final int sig_dialog_window_anim = 2131886990;
        public static final int sig_land_theme = 2131886991;
        public static final int sig_transparent_lang = 2131886992;
        public static final int sig_transparent_style = 2131886993;
        public static final int ucrop_ImageViewWidgetIcon = 2131886994;
        public static final int ucrop_TextViewCropAspectRatio = 2131886995;
        public static final int ucrop_TextViewWidget = 2131886996;
        public static final int ucrop_TextViewWidgetText = 2131886997;
        public static final int ucrop_WrapperIconState = 2131886998;
        public static final int ucrop_WrapperRotateButton = 2131886999;
        public static final int video_popup_toast_anim = 2131887000;
        public static final int video_style_dialog_progress = 2131887001;
        public static final int video_vertical_progressBar = 2131887002;
        public static final int yd_CaptchaDialogStyle = 2131887003;
        public static final int yq_ad_AlphaDialog = 2131887004;
        public static final int yq_ad_BottomDialogTheme = 2131887005;
        public static final int yq_ad_ThemeActivity_Load = 2131887006;
        public static final int yq_ad_ThemeActivity_Reward_FullScreen = 2131887007;
        public static final int yq_ad_TranslucentActivityStyle = 2131887008;
        public static final int yq_ad_apk_download_progress_style = 2131887009;
        public static final int yq_ad_lofterGreenLightRoundBtn = 2131887010;
        public static final int ysf_dialog_default_style = 2131887011;
        public static final int ysf_dialog_query_product_style = 2131887012;
        public static final int ysf_dialog_window_animation_style = 2131887013;
        public static final int ysf_form_dialog_style = 2131887014;
        public static final int ysf_horizontal_light_thin_divider = 2131887015;
        public static final int ysf_leave_msg_field_list_item_value = 2131887016;
        public static final int ysf_leave_msg_theme = 2131887017;
        public static final int ysf_list_view = 2131887018;
        public static final int ysf_media_select_theme = 2131887019;
        public static final int ysf_popup_dialog_style = 2131887020;
        public static final int ysf_product_dialogWindowAnim = 2131887021;
        public static final int ysf_window_theme = 2131887022;
        public static final int __picker_dir_pop_anim = 2131886938;
        public static final int mini_progressBar_webview = 2131887030;
        public static final int mini_title_text_style = 2131887031;
        public static final int mini_safty_dialog = 2131887032;
        public static final int mini_Dialog = 2131887034;
        public static final int text_20 = 2131887035;
        public static final int text_24 = 2131887036;
        public static final int text_dark_gray_24 = 2131887037;
        public static final int text_gray_20 = 2131887038;
        public static final int mini_UITextField = 2131887033;
        public static final int unisdk_protocol_dialog = 2131887219;
        public static final int unisdk_webview_dialog = 2131887220;
        public static final int text_light_gray_20 = 2131887039;
    }

    public static final class string {
        public static final int FreeformWindowOrientation_landscape = 2131820544;
        public static final int FreeformWindowOrientation_portrait = 2131820545;
        public static final int FreeformWindowSize_maximize = 2131820546;
        public static final int FreeformWindowSize_phone = 2131820547;
        public static final int FreeformWindowSize_tablet = 2131820548;
        public static final int __picker_all_image = 2131820549;
        public static final int __picker_cancel = 2131820550;
        public static final int __picker_confirm_to_delete = 2131820551;
        public static final int __picker_delete = 2131820552;
        public static final int __picker_deleted_a_photo = 2131820553;
        public static final int __picker_done = 2131820554;
        public static final int __picker_done_with_count = 2131820555;
        public static final int __picker_image_count = 2131820556;
        public static final int __picker_image_index = 2131820557;
        public static final int __picker_over_max_count_tips = 2131820558;
        public static final int __picker_title = 2131820559;
        public static final int __picker_undo = 2131820560;
        public static final int __picker_yes = 2131820561;
        public static final int _new = 2131820562;
        public static final int abc_action_bar_home_description = 2131820563;
        public static final int abc_action_bar_up_description = 2131820564;
        public static final int abc_action_menu_overflow_description = 2131820565;
        public static final int abc_action_mode_done = 2131820566;
        public static final int abc_activity_chooser_view_see_all = 2131820567;
        public static final int abc_activitychooserview_choose_application = 2131820568;
        public static final int abc_capital_off = 2131820569;
        public static final int abc_capital_on = 2131820570;
        public static final int abc_menu_alt_shortcut_label = 2131820571;
        public static final int abc_menu_ctrl_shortcut_label = 2131820572;
        public static final int abc_menu_delete_shortcut_label = 2131820573;
        public static final int abc_menu_enter_shortcut_label = 2131820574;
        public static final int abc_menu_function_shortcut_label = 2131820575;
        public static final int abc_menu_meta_shortcut_label = 2131820576;
        public static final int abc_menu_shift_shortcut_label = 2131820577;
        public static final int abc_menu_space_shortcut_label = 2131820578;
        public static final int abc_menu_sym_shortcut_label = 2131820579;
        public static final int abc_prepend_shortcut_label = 2131820580;
        public static final int abc_search_hint = 2131820581;
        public static final int abc_searchview_description_clear = 2131820582;
        public static final int abc_searchview_description_query = 2131820583;
        public static final int abc_searchview_description_search = 2131820584;
        public static final int abc_searchview_description_submit = 2131820585;
        public static final int abc_searchview_description_voice = 2131820586;
        public static final int abc_shareactionprovider_share_with = 2131820587;
        public static final int abc_shareactionprovider_share_with_application = 2131820588;
        public static final int abc_toolbar_collapse_description = 2131820589;
        public static final int action_cant_be_completed = 2131820590;
        public static final int adactivity_missing = 2131820591;
        public static final int adactivity_no_type = 2131820592;
        public static final int add = 2131820593;
        public static final int adn_download_connecting_n_times = 2131820594;
        public static final int adn_download_fail = 2131820595;
        public static final int adn_download_fail_with_n_times_retry = 2131820596;
        public static final int adn_download_mgmt_dlg_msg_filesize_default = 2131820597;
        public static final int adn_download_more_n_days_left = 2131820598;
        public static final int adn_download_n_days_left = 2131820599;
        public static final int adn_download_n_hours_left = 2131820600;
        public static final int adn_download_n_minutes_left = 2131820601;
        public static final int adn_download_n_seconds_left = 2131820602;
        public static final int adn_download_paused = 2131820603;
        public static final int adn_download_paused_toast_not_space = 2131820604;
        public static final int adn_download_success = 2131820605;
        public static final int adn_downloaded_status_retrying = 2131820606;
        public static final int adn_downloaded_status_waiting_proxy = 2131820607;
        public static final int adn_downloading = 2131820608;
        public static final int adn_no_connecting_trying = 2131820609;
        public static final int adn_resume_download = 2131820610;
        public static final int adscope_app_intro_info = 2131820611;
        public static final int adscope_app_not_install = 2131820612;
        public static final int adscope_app_permission = 2131820613;
        public static final int adscope_app_privacy_policy = 2131820614;
        public static final int adscope_click_install = 2131820615;
        public static final int adscope_complaint = 2131820616;
        public static final int adscope_complaint_result_text = 2131820617;
        public static final int adscope_developer = 2131820618;
        public static final int adscope_dialog_cancel = 2131820619;
        public static final int adscope_dialog_done = 2131820620;
        public static final int adscope_dialog_download_immediately = 2131820621;
        public static final int adscope_dialog_text_hint = 2131820622;
        public static final int adscope_dialog_tip = 2131820623;
        public static final int adscope_download_complete = 2131820624;
        public static final int adscope_download_error = 2131820625;
        public static final int adscope_download_progress = 2131820626;
        public static final int adscope_now_downloading = 2131820627;
        public static final int adscope_version_code = 2131820628;
        public static final int adscope_webview_close_text = 2131820629;
        public static final int adscope_will_open_the_third_app = 2131820630;
        public static final int adscope_wrong_sliding_direction = 2131820631;
        public static final int adsize_too_big = 2131820632;
        public static final int agree = 2131820633;
        public static final int agree_delete = 2131820634;
        public static final int agree_hesitate = 2131820635;
        public static final int ai_1 = 2131820636;
        public static final int ai_10 = 2131820637;
        public static final int ai_11 = 2131820638;
        public static final int ai_12 = 2131820639;
        public static final int ai_13 = 2131820640;
        public static final int ai_14 = 2131820641;
        public static final int ai_15 = 2131820642;
        public static final int ai_16 = 2131820643;
        public static final int ai_17 = 2131820644;
        public static final int ai_18 = 2131820645;
        public static final int ai_19 = 2131820646;
        public static final int ai_2 = 2131820647;
        public static final int ai_20 = 2131820648;
        public static final int ai_21 = 2131820649;
        public static final int ai_22 = 2131820650;
        public static final int ai_23 = 2131820651;
        public static final int ai_24 = 2131820652;
        public static final int ai_25 = 2131820653;
        public static final int ai_26 = 2131820654;
        public static final int ai_27 = 2131820655;
        public static final int ai_28 = 2131820656;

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

public static final int abc_screen_simple_overlay_action_mode=0x7f0c002c;
public static final int abc_screen_toolbar=0x7f0c002d;
public static final int abc_search_dropdown_item_icons_2line=0x7f0c002e;
public static final int abc_search_view=0x7f0c002f;
public static final int abc_select_dialog_material=0x7f0c0030;
public static final int abc_tooltip=0x7f0c0031;
public static final int ac_common_dialog=0x7f0c0032;
public static final int ac_l=0x7f0c0033;
public static final int ac_layout=0x7f0c0034;
public static final int ac_rule_dialog=0x7f0c0035;
public static final int account_item_layout=0x7f0c0036;
public static final int act_show_picture=0x7f0c0037;
public static final int activity_agree_protocol=0x7f0c0038;
public static final int activity_beizi_interstitial=0x7f0c0039;
public static final int activity_beizi_reward_video=0x7f0c003a;
public static final int activity_in_app_browser=0x7f0c003b;
public static final int activity_main=0x7f0c003c;
public static final int activity_splash=0x7f0c003d;
public static final int activity_splash_topon=0x7f0c003e;
public static final int activity_trim_video=0x7f0c003f;
public static final int activity_video_album=0x7f0c0040;
public static final int activity_video_camera=0x7f0c0041;
public static final int activity_video_preview=0x7f0c0042;
public static final int activity_web=0x7f0c0043;
public static final int activtiy_beizi_landingpage=0x7f0c0044;
public static final int activtiy_beizi_new_landingpage=0x7f0c0045;
public static final int actor_act_confirm_dialog_layout=0x7f0c0046;
public static final int actor_confirm_success_dialog_layout=0x7f0c0047;
public static final int actor_role_card_view_layout=0x7f0c0048;
public static final int actor_role_confirm_dialog_layout=0x7f0c0049;
public static final int actor_role_info_dialog_layout=0x7f0c004a;
public static final int actor_role_success_dialog_layout=0x7f0c004b;
public static final int actor_rule_tips_dialog_layout=0x7f0c004c;
public static final int ad_activity_dialog_layout=0x7f0c004d;
public static final int ad_ycy_coupon_get_dialog_layout=0x7f0c004e;
public static final int ad_ycy_get_dialog_hor_layout=0x7f0c004f;
public static final int ad_ycy_get_dialog_layout=0x7f0c0050;
public static final int ad_ycy_reward_dialog_hor_layout=0x7f0c0051;
public static final int ad_ycy_reward_dialog_layout=0x7f0c0052;
public static final int add_ai_hot_key=0x7f0c0053;
public static final int add_ai_image_layout=0x7f0c0054;
public static final int add_ai_image_num_item=0x7f0c0055;
public static final int add_ai_image_size_item=0x7f0c0056;
public static final int add_ai_model_item=0x7f0c0057;
public static final int add_ai_ratio_item=0x7f0c0058;
public static final int add_collection_item_list=0x7f0c0059;
public static final int add_collection_pic_item=0x7f0c005a;
public static final int add_dynamic_layout=0x7f0c005b;
public static final int add_game_brand_pic_item=0x7f0c005c;
public static final int add_game_brand_role_pic_item=0x7f0c005d;
public static final int add_pic_text_dynamic_layout=0x7f0c005e;
public static final int add_pics_dynamic_layout=0x7f0c005f;
public static final int add_pics_dynamic_pic_item=0x7f0c0060;
public static final int add_theme_topic_item=0x7f0c0061;
public static final int add_topic_ac_layout=0x7f0c0062;
public static final int add_topic_theme_item_layout=0x7f0c0063;
public static final int add_video_dynamic_layout=0x7f0c0064;
public static final int add_voice_dynamic_layout=0x7f0c0065;
public static final int adn_download_service_notification_bar=0x7f0c0066;
public static final int adn_download_service_notification_bar_huawei=0x7f0c0067;
public static final int ai_buywatermask_confirm_dialog_layout=0x7f0c0068;
public static final int ai_chat_app_notice_layout=0x7f0c0069;
public static final int ai_chat_buy_success_dialog_layout=0x7f0c006a;
public static final int ai_chat_effect_layout=0x7f0c006b;
public static final int ai_chat_fooder_layout=0x7f0c006c;
public static final int ai_chat_gift_item_layout=0x7f0c006d;
public static final int ai_chat_header_layout=0x7f0c006e;
public static final int ai_chat_item_layout=0x7f0c006f;
public static final int ai_chat_level_change_layout=0x7f0c0070;
public static final int ai_chat_level_item=0x7f0c0071;
public static final int ai_chat_operate_layout=0x7f0c0072;
public static final int ai_chat_reset_layout=0x7f0c0073;
public static final int ai_chat_system_notice_layout=0x7f0c0074;
public static final int ai_chat_train_item_layout=0x7f0c0075;
public static final int ai_chat_upgrade_layout=0x7f0c0076;
public static final int ai_operate_panel_item_layout=0x7f0c0077;
public static final int ai_result_hor_layout=0x7f0c0078;
public static final int ai_result_ver_layout=0x7f0c0079;
public static final int ai_result_ver_long_layout=0x7f0c007a;
public static final int ai_result_ver_mid_layout=0x7f0c007b;
public static final int ai_role_card_item=0x7f0c007c;
public static final int ai_role_rank_saub_item_layout=0x7f0c007d;
public static final int ai_role_rank_saub_item_layout_1=0x7f0c007e;
public static final int ai_role_rank_saub_item_layout_2=0x7f0c007f;
public static final int ai_role_search_card_item=0x7f0c0080;
public static final int ai_rolebottom_share_layout=0x7f0c0081;
public static final int ai_size_choose_item_layout=0x7f0c0082;
public static final int ai_size_choose_layout=0x7f0c0083;
public static final int ai_watermask_detail_item=0x7f0c0084;
public static final int aichat_power_tips_dialog_layout=0x7f0c0085;
public static final int aichat_reset_dialog_layout=0x7f0c0086;
public static final int alipay_withdraw_dialog=0x7f0c0087;
public static final int all_avatar_pendant_layout=0x7f0c0088;
public static final int all_hot_topic_item=0x7f0c0089;
public static final int appeal_tip_dialog_layout=0x7f0c008a;
public static final int asnp_complain_dialog=0x7f0c008b;
public static final int asnp_complain_item_multi_one=0x7f0c008c;
public static final int asnp_custom_dialog=0x7f0c008d;
public static final int asnp_download_detail_layout=0x7f0c008e;
public static final int asnp_download_dialog=0x7f0c008f;
public static final int asnp_download_dialog_expand_child_item=0x7f0c0090;
public static final int asnp_download_dialog_expand_parent_item=0x7f0c0091;
public static final int asnp_interaction_euler_angle_view=0x7f0c0092;
public static final int asnp_interaction_shake_view=0x7f0c0093;
public static final int asnp_interaction_slide_view=0x7f0c0094;
public static final int asnp_landing_page_layout=0x7f0c0095;
public static final int asnp_notification_download=0x7f0c0096;
public static final int author_info_header_layout=0x7f0c0097;
public static final int author_info_menber_item=0x7f0c0098;
public static final int author_product_item=0x7f0c0099;
public static final int avatar_buy_fail_dialog_layout=0x7f0c009a;
public static final int avatar_detail_image_layout=0x7f0c009b;
public static final int avatar_equip_item=0x7f0c009c;
public static final int avatar_equip_item_layout=0x7f0c009d;
public static final int avatar_list_footer=0x7f0c009e;
public static final int avatar_mall_detail_fragment_layout=0x7f0c009f;
public static final int avatar_mall_detail_item=0x7f0c00a0;
public static final int avatar_shop_cart_list_item=0x7f0c00a1;
public static final int avatar_tips_dialog=0x7f0c00a2;
public static final int avatar_tips_dialog_layout=0x7f0c00a3;
public static final int avg_big_widget_initial_layout=0x7f0c00a4;
public static final int avg_mid_widget_initial_layout=0x7f0c00a5;
public static final int avg_sdk_common_dialog_layout=0x7f0c00a6;
public static final int avg_small_widget_initial_layout=0x7f0c00a7;
public static final int aw_activity_interaction=0x7f0c00a8;
public static final int aw_activity_reward_video_bar_landscape=0x7f0c00a9;
public static final int aw_activity_reward_video_bar_portrait=0x7f0c00aa;
public static final int aw_activity_reward_video_landscape=0x7f0c00ab;
public static final int aw_activity_reward_video_portrait=0x7f0c00ac;
public static final int aw_activity_web=0x7f0c00ad;
public static final int aw_advert_logo=0x7f0c00ae;
public static final int aw_banner_view_image=0x7f0c00af;
public static final int aw_banner_view_left_image=0x7f0c00b0;
public static final int aw_banner_view_text_float=0x7f0c00b1;
public static final int aw_banner_view_three_image=0x7f0c00b2;
public static final int aw_banner_view_top_image=0x7f0c00b3;
public static final int aw_dialog_close_video=0x7f0c00b4;
public static final int aw_dialog_download=0x7f0c00b5;
public static final int aw_download_progress=0x7f0c00b6;
public static final int aw_feed_view=0x7f0c00b7;
public static final int aw_layout_interaction=0x7f0c00b8;
public static final int aw_layout_web_view_left=0x7f0c00b9;
public static final int aw_layout_web_view_right=0x7f0c00ba;
public static final int aw_native_view_control=0x7f0c00bb;
public static final int aw_native_view_left_image=0x7f0c00bc;
public static final int aw_native_view_left_text=0x7f0c00bd;
public static final int aw_native_view_text_float=0x7f0c00be;
public static final int aw_native_view_three_image=0x7f0c00bf;
public static final int aw_native_view_top_image=0x7f0c00c0;
public static final int aw_native_view_top_text=0x7f0c00c1;
public static final int aw_native_view_video=0x7f0c00c2;
public static final int aw_reward_shake=0x7f0c00c3;
public static final int aw_reward_top_view=0x7f0c00c4;
public static final int aw_splash_image_layout=0x7f0c00c5;
public static final int aw_splash_video_view=0x7f0c00c6;
public static final int aw_splash_view=0x7f0c00c7;
public static final int aw_splash_webview_layout=0x7f0c00c8;
public static final int aw_video_palyer_controller=0x7f0c00c9;
public static final int badge_dialog_layout=0x7f0c00ca;
public static final int badge_item_layout=0x7f0c00cb;
public static final int badge_layout=0x7f0c00cc;
public static final int bag_tips_dialog_layout=0x7f0c00cd;
public static final int baidu_mobads_notification_layout=0x7f0c00ce;
public static final int base_fragment_layout=0x7f0c00cf;
public static final int beizi_complaint_dialog=0x7f0c00d0;
public static final int beizi_complaint_item_multi_one=0x7f0c00d1;
public static final int beizi_dislike_dialog=0x7f0c00d2;
public static final int beizi_dislike_item_multi_one=0x7f0c00d3;
public static final int beizi_dislike_item_multi_two=0x7f0c00d4;
public static final int beizi_dislike_item_multi_two_recycle_item=0x7f0c00d5;
public static final int beizi_download_appinfo_activity=0x7f0c00d6;
public static final int beizi_download_confirm_dialog=0x7f0c00d7;
public static final int beizi_download_dialog=0x7f0c00d8;
public static final int beizi_download_dialog_expand_child_item=0x7f0c00d9;
public static final int beizi_download_dialog_expand_parent_item=0x7f0c00da;
public static final int beizi_interaction_euler_angle_view=0x7f0c00db;
public static final int beizi_layout_native_left_text_right_picture_view=0x7f0c00dc;
public static final int beizi_layout_native_top_picture_bottom_text_view=0x7f0c00dd;
public static final int beizi_layout_scrollview_down=0x7f0c00de;
public static final int beizi_layout_scrollview_left=0x7f0c00df;
public static final int beizi_layout_scrollview_right=0x7f0c00e0;
public static final int beizi_layout_scrollview_up=0x7f0c00e1;
public static final int beizi_layout_unified_view=0x7f0c00e2;
public static final int beizi_native_custom_view=0x7f0c00e3;
public static final int beizi_notification_window=0x7f0c00e4;
public static final int beizi_reward_video_end_car_normal=0x7f0c00e5;
public static final int beizi_scroll_slide_view=0x7f0c00e6;
public static final int beizi_scroll_slide_view_all=0x7f0c00e7;
public static final int beizi_scroll_slide_view_down=0x7f0c00e8;
public static final int beizi_scroll_slide_view_left=0x7f0c00e9;
public static final int beizi_scroll_slide_view_right=0x7f0c00ea;
public static final int beizi_twist_view=0x7f0c00eb;
public static final int big_card_dialog_layout=0x7f0c00ec;
public static final int big_card_img_item=0x7f0c00ed;
public static final int big_image_item=0x7f0c00ee;
public static final int big_image_item_2=0x7f0c00ef;
public static final int bind_phone_activity_dialog_layout=0x7f0c00f0;
public static final int bind_phone_credit_layout=0x7f0c00f1;
public static final int bind_phone_fragment=0x7f0c00f2;
public static final int bottom_block_fooder_layout=0x7f0c00f3;
public static final int bottom_fooder_layout=0x7f0c00f4;
public static final int bottom_home_redpacket_fooder_layout=0x7f0c00f5;
public static final int bottom_loading_more_layout=0x7f0c00f6;
public static final int bottom_loading_more_layout_collect_v2=0x7f0c00f7;
public static final int bottom_novel_opt_layout=0x7f0c00f8;
public static final int bottom_novel_pay_select_layout=0x7f0c00f9;
public static final int bottom_novel_select_cover_layout=0x7f0c00fa;
public static final int bottom_person_actor_layout=0x7f0c00fb;
public static final int bottom_pop_layout=0x7f0c00fc;
public static final int bottom_share_layout=0x7f0c00fd;
public static final int bottom_share_web_layout=0x7f0c00fe;
public static final int bottom_sheet_companion_diary=0x7f0c00ff;
public static final int bottom_sheet_focus_setup=0x7f0c0100;
public static final int bottom_sheet_white_noise=0x7f0c0101;
public static final int box_avatar_item_layout=0x7f0c0102;
public static final int box_card_item=0x7f0c0103;
public static final int box_detail_list_item_layout=0x7f0c0104;
public static final int box_page_badge_item_layout=0x7f0c0105;
public static final int box_page_staredge_item_layout=0x7f0c0106;
public static final int brvah_quick_view_load_more=0x7f0c0107;
public static final int buy_avatar_dialog_layout=0x7f0c0108;
public static final int buy_avatar_success_dialog_layout=0x7f0c0109;
public static final int buy_card_dialog=0x7f0c010a;
public static final int buy_watermask_success_dialog_layout=0x7f0c010b;
public static final int cache_list_item_layout=0x7f0c010c;
public static final int cache_list_item_layout_v2=0x7f0c010d;
public static final int camera_view=0x7f0c010e;
public static final int candy_dialog_layout=0x7f0c010f;
public static final int card_bottom_view_layout=0x7f0c0110;
public static final int card_box_header_layout=0x7f0c0111;
public static final int card_dialog_layout=0x7f0c0112;
public static final int card_fragment_bottom_layout=0x7f0c0113;
public static final int card_page_item_view_layout=0x7f0c0114;
public static final int card_rule_dialog_layout=0x7f0c0115;
public static final int card_rule_dialog_layout_1=0x7f0c0116;
public static final int cart_buy_avatar_success_dialog_layout=0x7f0c0117;
public static final int cartshop_bottom_fooder_layout=0x7f0c0118;
public static final int celebrity_champion_item=0x7f0c0119;
public static final int celebrity_list_left_item=0x7f0c011a;
public static final int celebrity_list_right_item=0x7f0c011b;
public static final int change_phone=0x7f0c011c;
public static final int channel_bind_phone_dialog_layout=0x7f0c011d;
public static final int charge_coupon_pay_select_dialog_layout=0x7f0c011e;
public static final int chat_ai_pop_appraise=0x7f0c011f;
public static final int chat_ai_pop_appraise_layout=0x7f0c0120;
public static final int chat_ai_pop_appraise_layout_2=0x7f0c0121;
public static final int chat_ai_pop_menu=0x7f0c0122;
public static final int choice_video_cover_layout=0x7f0c0123;
public static final int choose_avatar_mall_detail_item=0x7f0c0124;
public static final int choose_bag_dialog=0x7f0c0125;
public static final int choose_bag_item_3=0x7f0c0126;
public static final int choose_card_big_pop=0x7f0c0127;
public static final int choose_small_watermask_mall_detail_item=0x7f0c0128;
public static final int choose_watermask_mall_detail_item=0x7f0c0129;
public static final int classifi_choosed_item=0x7f0c012a;
public static final int classifi_fixed_tag_item=0x7f0c012b;
public static final int classifi_fixed_tag_list=0x7f0c012c;
public static final int classifi_header_layout=0x7f0c012d;
public static final int classifi_tag_item=0x7f0c012e;
public static final int classifi_tag_list_1=0x7f0c012f;
public static final int classifi_tag_list_item=0x7f0c0130;
public static final int classify_filter_select_dialog_layout=0x7f0c0131;
public static final int classify_item_layout=0x7f0c0132;
public static final int coin_history_fragment_layout=0x7f0c0133;
public static final int collect_dynamic_fragment_layout=0x7f0c0134;
public static final int collect_game_item_layout=0x7f0c0135;
public static final int collect_game_item_layout_v2=0x7f0c0136;
public static final int collect_list_view_layout=0x7f0c0137;
public static final int collection_content_list_item=0x7f0c0138;
public static final int collection_content_list_layout=0x7f0c0139;
public static final int collection_rank_list_item=0x7f0c013a;
public static final int comment_edit_view_layout=0x7f0c013b;
public static final int comment_edit_view_layout_new=0x7f0c013c;
public static final int comment_emotion_dialog=0x7f0c013d;
public static final int comment_pop_layout=0x7f0c013e;
public static final int common_avatar_list_fragment_layout=0x7f0c013f;
public static final int common_badge_list_fragment_layout=0x7f0c0140;
public static final int common_bottom_layout=0x7f0c0141;
public static final int common_bottom_layout1=0x7f0c0142;
public static final int common_collection_entry_view_layout=0x7f0c0143;
public static final int common_dialog_1=0x7f0c0144;
public static final int common_dynamic_list_recyclerview=0x7f0c0145;
public static final int common_dynamic_list_recyclerview_v2p=0x7f0c0146;
public static final int common_emoj_expression_gridview=0x7f0c0147;
public static final int common_emoj_row_expression=0x7f0c0148;
public static final int common_emoj_scroll_tab_item=0x7f0c0149;
public static final int common_emoj_widget_emojicon=0x7f0c014a;
public static final int common_emoj_widget_emojicon_tab_bar=0x7f0c014b;
public static final int common_footer_layout=0x7f0c014c;
public static final int common_header_layout=0x7f0c014d;
public static final int common_line_dialog_layout=0x7f0c014e;
public static final int common_list_bottom_layout=0x7f0c014f;
public static final int common_loading_layout=0x7f0c0150;
public static final int common_loading_refresh_header=0x7f0c0151;
public static final int common_make_sure_dialog_layout=0x7f0c0152;
public static final int common_progress_dialog=0x7f0c0153;
public static final int common_progress_dialog_1=0x7f0c0154;
public static final int common_progress_dialog_layout=0x7f0c0155;
public static final int common_tips_dialog_layout=0x7f0c0156;
public static final int community_all_tab_layout=0x7f0c0157;
public static final int community_all_tab_tab_layout=0x7f0c0158;
public static final int community_all_tab_topic_item=0x7f0c0159;
public static final int composite_badge_success_layout=0x7f0c015a;
public static final int confirm_dismantling_dialog_layout=0x7f0c015b;
public static final int coupon_pay_select_dialog_layout=0x7f0c015c;
public static final int coupon_rule_dialog_layout=0x7f0c015d;
public static final int coupon_sublist_item_layout=0x7f0c015e;
public static final int coupon_use_header_layout=0x7f0c015f;
public static final int coupon_use_item_layout=0x7f0c0160;
public static final int create_game_group_dialog_layout=0x7f0c0161;
public static final int create_game_role_dialog_layout=0x7f0c0162;
public static final int create_game_studio_dialog_layout=0x7f0c0163;
public static final int creator_image_dialog_layout=0x7f0c0164;
public static final int creator_text_dialog_layout=0x7f0c0165;
public static final int creator_text_item_layout=0x7f0c0166;
public static final int credit_info_dialog_layout=0x7f0c0167;
public static final int custom_dialog=0x7f0c0168;
public static final int customer_service_item_layout=0x7f0c0169;
public static final int daily_check_in_dialog_layout=0x7f0c016a;
public static final int daily_check_in_item_layout=0x7f0c016b;
public static final int daily_dialog_rule=0x7f0c016c;
public static final int day_active_signin_item_new=0x7f0c016d;
public static final int deleta_account_dialog_layout=0x7f0c016e;
public static final int design_bottom_navigation_item=0x7f0c016f;
public static final int design_bottom_sheet_dialog=0x7f0c0170;
public static final int design_layout_snackbar=0x7f0c0171;
public static final int design_layout_snackbar_include=0x7f0c0172;
public static final int design_layout_tab_icon=0x7f0c0173;
public static final int design_layout_tab_text=0x7f0c0174;
public static final int design_menu_item_action_area=0x7f0c0175;
public static final int design_navigation_item=0x7f0c0176;
public static final int design_navigation_item_header=0x7f0c0177;
public static final int design_navigation_item_separator=0x7f0c0178;
public static final int design_navigation_item_subheader=0x7f0c0179;
public static final int design_navigation_menu=0x7f0c017a;
public static final int design_navigation_menu_item=0x7f0c017b;
public static final int design_text_input_end_icon=0x7f0c017c;
public static final int design_text_input_start_icon=0x7f0c017d;
public static final int detail_bag_card_item=0x7f0c017e;
public static final int detail_bag_card_item_big=0x7f0c017f;
public static final int detail_bag_item=0x7f0c0180;
public static final int dialog_a13_ai_protocol_layout=0x7f0c0181;
public static final int dialog_a13_protocol_check_dialog=0x7f0c0182;
public static final int dialog_a13_protocol_layout=0x7f0c0183;
public static final int dialog_ai_chat_gift_layout=0x7f0c0184;
public static final int dialog_ai_chat_train_layout=0x7f0c0185;
public static final int dialog_birthday_gift=0x7f0c0186;
public static final int dialog_collect_filter=0x7f0c0187;
public static final int dialog_copy_delete_layout=0x7f0c0188;
public static final int dialog_date_picker_layout=0x7f0c0189;
public static final int dialog_game_unlock=0x7f0c018a;
public static final int dialog_gender_picker_layout=0x7f0c018b;
public static final int dialog_makesure_not_look=0x7f0c018c;
public static final int dialog_not_look_ta_layout=0x7f0c018d;
public static final int dialog_publish_time_explain=0x7f0c018e;
public static final int dialog_reward_author_layout=0x7f0c018f;
public static final int dialog_reward_author_layout_horizen=0x7f0c0190;
public static final int dialog_reward_author_tips=0x7f0c0191;
public static final int dialog_reward_game_author_layout=0x7f0c0192;
public static final int dialog_reward_game_author_layout_v2=0x7f0c0193;
public static final int dialog_reward_success_layout_horizen_v2=0x7f0c0194;
public static final int dialog_reward_success_layout_v2=0x7f0c0195;
public static final int dialog_role_intimacy=0x7f0c0196;
public static final int dialog_works_sold_out=0x7f0c0197;
public static final int dismantling_sticker_dialog_layout=0x7f0c0198;
public static final int dismantling_sticker_item_layout=0x7f0c0199;
public static final int dismantling_sticker_layout=0x7f0c019a;
public static final int dismantling_success_layout=0x7f0c019b;
public static final int download_avatar_dialog_layout=0x7f0c019c;
public static final int download_list_new=0x7f0c019d;
public static final int download_list_new_more=0x7f0c019e;
public static final int dt_dialog_time_picker=0x7f0c019f;
public static final int dt_dialog_week_picker=0x7f0c01a0;
public static final int dt_layout_date_picker=0x7f0c01a1;
public static final int dt_layout_date_picker_globalization=0x7f0c01a2;
public static final int dynamic_content_topon_ad_item_layout=0x7f0c01a3;
public static final int dynamic_draft_list_item_layout=0x7f0c01a4;
public static final int dynamic_focus_collection_layout=0x7f0c01a5;
public static final int dynamic_focus_topic_layout=0x7f0c01a6;
public static final int dynamic_foucs_header_layout=0x7f0c01a7;
public static final int dynamic_foucs_header_topic_item=0x7f0c01a8;
public static final int dynamic_home_header_item=0x7f0c01a9;
public static final int dynamic_home_header_layout=0x7f0c01aa;
public static final int dynamic_item_pic_1=0x7f0c01ab;
public static final int dynamic_item_pic_1_theme_add=0x7f0c01ac;
public static final int dynamic_item_pic_2=0x7f0c01ad;
public static final int dynamic_item_pic_3=0x7f0c01ae;
    public static final int ksad_video_action_bar_landscape_layout = 0x7f0c04a1;

    public static final int ksad_video_action_bar_portrait_layout = 0x7f0c04a2;

    public static final int ksad_video_actionbar_app_landscape = 0x7f0c04a3;

    public static final int ksad_video_actionbar_app_portrait = 0x7f0c04a4;

    public static final int ksad_video_actionbar_h5 = 0x7f0c04a5;

    public static final int ksad_video_close_dialog = 0x7f0c04a6;

    public static final int ksad_video_close_extend_dialog = 0x7f0c04a7;

    public static final int ksad_video_play_bar_app_portrait_for_live = 0x7f0c04a8;

    public static final int ksad_video_tf_bar_app_landscape = 0x7f0c04a9;

    public static final int ksad_video_tf_bar_app_portrait_horizontal = 0x7f0c04aa;

    public static final int ksad_video_tf_bar_app_portrait_vertical = 0x7f0c04ab;

    public static final int ksad_video_tf_bar_h5_landscape = 0x7f0c04ac;

    public static final int ksad_video_tf_bar_h5_portrait_horizontal = 0x7f0c04ad;

    public static final int ksad_video_tf_bar_h5_portrait_vertical = 0x7f0c04ae;

    public static final int ksad_video_tf_view_landscape_horizontal = 0x7f0c04af;

    public static final int ksad_video_tf_view_landscape_vertical = 0x7f0c04b0;

    public static final int ksad_video_tf_view_portrait_horizontal = 0x7f0c04b1;

    public static final int ksad_video_tf_view_portrait_vertical = 0x7f0c04b2;

    public static final int ksad_video_tk_dialog_layout = 0x7f0c04b3;

    public static final int ksad_web_exit_intercept_content_layout = 0x7f0c04b4;

    public static final int ksad_yoda_web_container = 0x7f0c04b5;

    public static final int large_role_card_view_layout = 0x7f0c04b6;

    public static final int layout_bd_oauth_sdk_loading_timeout = 0x7f0c04b7;

    public static final int layout_bd_oauth_sdk_network_unavailable = 0x7f0c04b8;

    public static final int layout_bd_oauth_sdk_title_bar = 0x7f0c04b9;

    public static final int layout_bd_oauth_sdk_webview_with_title = 0x7f0c04ba;

    public static final int layout_native_self = 0x7f0c04bb;

    public static final int left_icon_text = 0x7f0c04bc;

    public static final int level_up_dialog = 0x7f0c04bd;

    public static final int like_shine_anim_dialog_layout = 0x7f0c04be;

    public static final int likes_fragment_main_layout = 0x7f0c04bf;

    public static final int limit_activities_item_layout_v2 = 0x7f0c04c0;

    public static final int live_init_progress_dialog = 0x7f0c04c1;

    public static final int login_main_activity_layout = 0x7f0c04c2;

    public static final int login_tips_dialog_layout = 0x7f0c04c3;

    public static final int lottie_gift = 0x7f0c04c4;

    public static final int lucky_bag_reward_dialog_layout = 0x7f0c04c5;

    public static final int lucky_bag_success_dialog_layout = 0x7f0c04c6;

    public static final int main = 0x7f0c04c7;

    public static final int main_message_header_layout = 0x7f0c04c8;

    public static final int make_sure_dialog_2 = 0x7f0c04c9;

    public static final int make_sure_dialog_layout = 0x7f0c04ca;

    public static final int make_sure_dialog_v2 = 0x7f0c04cb;

    public static final int make_sure_line_layout = 0x7f0c04cc;

    public static final int mall_home_header_layout = 0x7f0c04cd;

    public static final int mall_home_item_layout = 0x7f0c04ce;

    public static final int mall_order_list_item = 0x7f0c04cf;

    public static final int mall_order_list_item_sku = 0x7f0c04d0;

    public static final int mall_order_list_item_sku_goods = 0x7f0c04d1;

    public static final int map_tag_item_layout = 0x7f0c04d2;

    public static final int match_list_item_layout = 0x7f0c04d3;

    public static final int match_rank_header_layout = 0x7f0c04d4;

    public static final int match_rank_list_fragment = 0x7f0c04d5;

    public static final int material_add_pics_dynamic_layout = 0x7f0c04d6;

    public static final int material_all_tab_layout = 0x7f0c04d7;

    public static final int material_buy_result_dialog_layout = 0x7f0c04d8;

    public static final int material_chip_input_combo = 0x7f0c04d9;

    public static final int material_clock_display = 0x7f0c04da;

    public static final int material_clock_display_divider = 0x7f0c04db;

    public static final int material_clock_period_toggle = 0x7f0c04dc;

    public static final int material_clock_period_toggle_land = 0x7f0c04dd;

    public static final int material_clockface_textview = 0x7f0c04de;

    public static final int material_clockface_view = 0x7f0c04df;

    public static final int material_fragment_my_content_ayout = 0x7f0c04e0;

    public static final int material_indicator_item_layout = 0x7f0c04e1;

    public static final int material_radial_view_group = 0x7f0c04e2;

    public static final int material_refresh_header = 0x7f0c04e3;

    public static final int material_textinput_timepicker = 0x7f0c04e4;

    public static final int material_theme_item_layout = 0x7f0c04e5;

    public static final int material_time_chip = 0x7f0c04e6;

    public static final int material_time_input = 0x7f0c04e7;

    public static final int material_timepicker = 0x7f0c04e8;

    public static final int material_timepicker_dialog = 0x7f0c04e9;

    public static final int material_timepicker_textinput_display = 0x7f0c04ea;

    public static final int message_fan_list_item = 0x7f0c04eb;

    public static final int message_like_list_item = 0x7f0c04ec;

    public static final int message_match_message_header_layout = 0x7f0c04ed;

    public static final int message_reply_list_item = 0x7f0c04ee;

    public static final int middle_role_card_view_layout = 0x7f0c04ef;

    public static final int mine_badge_layout = 0x7f0c04f0;

    public static final int mine_bag_item = 0x7f0c04f1;

    public static final int mine_bag_open_layout = 0x7f0c04f2;

    public static final int mine_bag_open_layout_new = 0x7f0c04f3;

    public static final int mine_config_item = 0x7f0c04f4;

    public static final int mobads_cutom_notification_layout = 0x7f0c04f5;

    public static final int modify_watermask_fragment_layout = 0x7f0c04f6;

    public static final int more_collection_list_item = 0x7f0c04f7;

    public static final int more_info_item_layout = 0x7f0c04f8;

    public static final int mp_dfg_preview_audio = 0x7f0c04f9;

    public static final int mp_fragment_loading = 0x7f0c04fa;

    public static final int mp_fragment_media_picker = 0x7f0c04fb;

    public static final int mp_fragment_play_video = 0x7f0c04fc;

    public static final int mp_fragment_preview_image = 0x7f0c04fd;

    public static final int mp_layout_frame = 0x7f0c04fe;

    public static final int mp_layout_toolbar = 0x7f0c04ff;

    public static final int mp_rv_bucket_item = 0x7f0c0500;

    public static final int mp_rv_media_item = 0x7f0c0501;

    public static final int mp_rv_preview_item = 0x7f0c0502;

    public static final int ms_activity_meishu_alert_dialog = 0x7f0c0503;

    public static final int ms_activity_meishu_detail = 0x7f0c0504;

    public static final int ms_activity_meishu_download_detail = 0x7f0c0505;

    public static final int ms_activity_meishu_reward_h5 = 0x7f0c0506;

    public static final int ms_activity_meishu_reward_landscape_video = 0x7f0c0507;

    public static final int ms_activity_meishu_reward_portrait_video = 0x7f0c0508;

    public static final int ms_activity_meishu_webview = 0x7f0c0509;

    public static final int ms_activity_sdk_interstitial = 0x7f0c050a;

    public static final int ms_ad_tag_view_banner_right = 0x7f0c050b;

    public static final int ms_ad_tag_view_left = 0x7f0c050c;

    public static final int ms_ad_tag_view_right = 0x7f0c050d;

    public static final int ms_banner_ad_layout = 0x7f0c050e;

    public static final int ms_dialog = 0x7f0c050f;

    public static final int ms_dialog_meishu_download = 0x7f0c0510;

    public static final int ms_dialog_meishu_download_landscape = 0x7f0c0511;

    public static final int ms_download_info_layer = 0x7f0c0512;

    public static final int ms_draw_ad_layout = 0x7f0c0513;

    public static final int ms_full_screen_video_player_layout = 0x7f0c0514;

    public static final int ms_gdt_paster_layout = 0x7f0c0515;

    public static final int ms_item_list = 0x7f0c0516;

    public static final int ms_item_pre_render_large_image = 0x7f0c0517;

    public static final int ms_item_pre_render_large_image_top = 0x7f0c0518;

    public static final int ms_item_pre_render_large_image_top_v2 = 0x7f0c0519;

    public static final int ms_item_pre_render_large_image_top_v2_601 = 0x7f0c051a;

    public static final int ms_item_pre_render_large_image_v2 = 0x7f0c051b;

    public static final int ms_item_pre_render_smallimage = 0x7f0c051c;

    public static final int ms_item_pre_render_smallimage_left = 0x7f0c051d;

    public static final int ms_item_pre_render_smallimage_left_v2 = 0x7f0c051e;

    public static final int ms_item_pre_render_smallimage_v2 = 0x7f0c051f;

    public static final int ms_item_pre_render_three_img = 0x7f0c0520;

    public static final int ms_item_pre_render_three_img_v2 = 0x7f0c0521;

    public static final int ms_layout_hw_paster = 0x7f0c0522;

    public static final int ms_layout_native_splash = 0x7f0c0523;

    public static final int ms_layout_native_splash_1 = 0x7f0c0524;

    public static final int ms_layout_native_splash_2 = 0x7f0c0525;

    public static final int ms_layout_sdk_interstitial_1 = 0x7f0c0526;

    public static final int ms_layout_sdk_interstitial_2 = 0x7f0c0527;

    public static final int ms_normal_video_player_layout = 0x7f0c0528;

    public static final int ms_normal_video_player_layout2 = 0x7f0c0529;

    public static final int ms_notification_item = 0x7f0c052a;

    public static final int ms_oppo_media_view = 0x7f0c052b;

    public static final int ms_splash_ad_layout = 0x7f0c052c;

    public static final int mtrl_alert_dialog = 0x7f0c052d;

    public static final int mtrl_alert_dialog_actions = 0x7f0c052e;

    public static final int mtrl_alert_dialog_title = 0x7f0c052f;

    public static final int mtrl_alert_select_dialog_item = 0x7f0c0530;

    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c0531;

    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c0532;

    public static final int mtrl_calendar_day = 0x7f0c0533;

    public static final int mtrl_calendar_day_of_week = 0x7f0c0534;

    public static final int mtrl_calendar_days_of_week = 0x7f0c0535;

    public static final int mtrl_calendar_horizontal = 0x7f0c0536;

    public static final int mtrl_calendar_month = 0x7f0c0537;

    public static final int mtrl_calendar_month_labeled = 0x7f0c0538;

    public static final int mtrl_calendar_month_navigation = 0x7f0c0539;

    public static final int mtrl_calendar_months = 0x7f0c053a;

    public static final int mtrl_calendar_vertical = 0x7f0c053b;

    public static final int mtrl_calendar_year = 0x7f0c053c;

    public static final int mtrl_layout_snackbar = 0x7f0c053d;

    public static final int mtrl_layout_snackbar_include = 0x7f0c053e;

    public static final int mtrl_navigation_rail_item = 0x7f0c053f;

    public static final int mtrl_picker_actions = 0x7f0c0540;

    public static final int mtrl_picker_dialog = 0x7f0c0541;

    public static final int mtrl_picker_fullscreen = 0x7f0c0542;

    public static final int mtrl_picker_header_dialog = 0x7f0c0543;

    public static final int mtrl_picker_header_fullscreen = 0x7f0c0544;

    public static final int mtrl_picker_header_selection_text = 0x7f0c0545;

    public static final int mtrl_picker_header_title_text = 0x7f0c0546;

    public static final int mtrl_picker_header_toggle = 0x7f0c0547;

    public static final int mtrl_picker_text_input_date = 0x7f0c0548;

    public static final int mtrl_picker_text_input_date_range = 0x7f0c0549;

    public static final int my_ai_role_item_layout = 0x7f0c054a;

    public static final int my_ai_role_item_layout_v2 = 0x7f0c054b;

    public static final int my_bi_fragment = 0x7f0c054c;

    public static final int my_card_list_item_layout = 0x7f0c054d;

    public static final int my_common_collection_item_layout = 0x7f0c054e;

    public static final int my_credit_fragment = 0x7f0c054f;

    public static final int my_fudai_detail_item_3 = 0x7f0c0550;

    public static final int my_progress_dialog_layout = 0x7f0c0551;

    public static final int my_star_layout = 0x7f0c0552;

    public static final int my_staredge_list_item_layout = 0x7f0c0553;

    public static final int my_total_card_bottom_pop = 0x7f0c0554;

    public static final int my_total_card_fragment_layout = 0x7f0c0555;

    public static final int my_total_card_item_layout = 0x7f0c0556;

    public static final int my_wallet_fragment = 0x7f0c0557;

    public static final int native_game_charge_dialog_hor_layout = 0x7f0c0558;

    public static final int native_game_charge_dialog_layout = 0x7f0c0559;

    public static final int native_game_charge_video_ad_dialog_hor_layout = 0x7f0c055a;

    public static final int native_game_charge_video_ad_dialog_layout = 0x7f0c055b;

    public static final int new_activity_dialog_layout = 0x7f0c055c;

    public static final int new_avatart_list_item = 0x7f0c055d;

    public static final int new_badge_item_layout = 0x7f0c055e;

    public static final int new_badge_list_footer = 0x7f0c055f;

    public static final int new_badge_list_fragment_layout = 0x7f0c0560;

    public static final int new_comment_card_item = 0x7f0c0561;

    public static final int new_common_empty_layout = 0x7f0c0562;

    public static final int new_common_loading_layout = 0x7f0c0563;

    public static final int new_data_update_toast_layout = 0x7f0c0564;

    public static final int new_rank_filter_tag_layout_item = 0x7f0c0565;

    public static final int new_rank_oneclass_title_layout_item = 0x7f0c0566;

    public static final int new_rank_sub_list_fragment = 0x7f0c0567;

    public static final int new_sdk_commom_loading_dialog_layout = 0x7f0c0568;

    public static final int new_twoclass_rank_header_layout = 0x7f0c0569;

    public static final int new_user_gift_package_dialog = 0x7f0c056a;

    public static final int new_user_reward_dialog_layout = 0x7f0c056b;

    public static final int new_user_withdraw_dialog_layout = 0x7f0c056c;

    public static final int news_message_item = 0x7f0c056d;

    public static final int nice_refresh_header = 0x7f0c056e;

    public static final int no_bag_dialog = 0x7f0c056f;

    public static final int noah_activity_ad_test_external = 0x7f0c0570;

    public static final int noah_activity_hc_debug_v2 = 0x7f0c0571;

    public static final int noah_activity_mediation = 0x7f0c0572;

    public static final int noah_activity_noah_debug_v2 = 0x7f0c0573;

    public static final int noah_activity_noah_setting = 0x7f0c0574;

    public static final int noah_activity_tab_debug = 0x7f0c0575;

    public static final int noah_adapter_log = 0x7f0c0576;

    public static final int noah_adapter_mediation = 0x7f0c0577;

    public static final int noah_adn_browser_layout = 0x7f0c0578;

    public static final int noah_adn_dialog_download = 0x7f0c0579;

    public static final int noah_adn_dialog_download_horizontal = 0x7f0c057a;

    public static final int noah_adn_dialog_rewardvideo_close = 0x7f0c057b;

    public static final int noah_adn_dl_task_item = 0x7f0c057c;

    public static final int noah_adn_feed_video_layout = 0x7f0c057d;

    public static final int noah_adn_hc_dialog_wifi_remind = 0x7f0c057e;

    public static final int noah_adn_interstitial_banner = 0x7f0c057f;

    public static final int noah_adn_loading_layout = 0x7f0c0580;

    public static final int noah_adn_progress_layout = 0x7f0c0581;

    public static final int noah_adn_reward_advance_web_layout = 0x7f0c0582;

    public static final int noah_adn_reward_component_13 = 0x7f0c0583;

    public static final int noah_adn_reward_component_15 = 0x7f0c0584;

    public static final int noah_adn_reward_component_17 = 0x7f0c0585;

    public static final int noah_adn_reward_component_18 = 0x7f0c0586;

    public static final int noah_adn_reward_component_19 = 0x7f0c0587;

    public static final int noah_adn_reward_component_20 = 0x7f0c0588;

    public static final int noah_adn_rewardvideo_banner = 0x7f0c0589;

    public static final int noah_adn_rewardvideo_banner_v1 = 0x7f0c058a;

    public static final int noah_adn_rewardvideo_banner_v2 = 0x7f0c058b;

    public static final int noah_adn_rewardvideo_banner_v3 = 0x7f0c058c;

    public static final int noah_adn_rewardvideo_doublespeed_view = 0x7f0c058d;

    public static final int noah_adn_rewardvideo_end_horizontal = 0x7f0c058e;

    public static final int noah_adn_rewardvideo_end_portrait = 0x7f0c058f;

    public static final int noah_adn_rewardvideo_end_v2 = 0x7f0c0590;

    public static final int noah_adn_rewardvideo_hc_querying = 0x7f0c0591;

    public static final int noah_adn_rewardvideo_layout = 0x7f0c0592;

    public static final int noah_adn_rewardvideo_layout_v1 = 0x7f0c0593;

    public static final int noah_adn_rewardvideo_layout_v1002 = 0x7f0c0594;

    public static final int noah_adn_rewardvideo_layout_v16 = 0x7f0c0595;

    public static final int noah_adn_rewardvideo_layout_v2 = 0x7f0c0596;

    public static final int noah_adn_rewardvideo_layout_v3 = 0x7f0c0597;

    public static final int noah_adn_rewardvideo_layout_v4 = 0x7f0c0598;

    public static final int noah_adn_rewardvideo_layout_v5 = 0x7f0c0599;

    public static final int noah_adn_rewardvideo_logo = 0x7f0c059a;

    public static final int noah_adn_rewardvideo_quizcard = 0x7f0c059b;

    public static final int noah_adn_rewardvideo_quizcard_tips = 0x7f0c059c;

    public static final int noah_adn_rewardvideo_topbar = 0x7f0c059d;

    public static final int noah_adn_splash_multiple_btn_layout = 0x7f0c059e;

    public static final int noah_adn_splash_slide_lp_layout = 0x7f0c059f;

    public static final int noah_adn_splash_slide_unlock_horizontal_layout = 0x7f0c05a0;

    public static final int noah_adn_splash_slide_unlock_layout = 0x7f0c05a1;

    public static final int noah_adn_splash_slide_unlock_vertical_layout = 0x7f0c05a2;

    public static final int noah_adn_splash_slide_unlock_vertical_two_arrow_layout = 0x7f0c05a3;

    public static final int noah_adn_splash_slide_web_layout = 0x7f0c05a4;

    public static final int noah_adn_splash_slide_with_btn_unlock_layout = 0x7f0c05a5;

    public static final int noah_adn_view_hc_live_interact = 0x7f0c05a6;

    public static final int noah_adn_view_style_dialog = 0x7f0c05a7;

    public static final int noah_banner_voucher = 0x7f0c05a8;

    public static final int noah_common_params = 0x7f0c05a9;

    public static final int noah_component_100 = 0x7f0c05aa;

    public static final int noah_component_101 = 0x7f0c05ab;

    public static final int noah_component_102 = 0x7f0c05ac;

    public static final int noah_component_104 = 0x7f0c05ad;

    public static final int noah_component_2 = 0x7f0c05ae;

    public static final int noah_component_20 = 0x7f0c05af;

    public static final int noah_component_21 = 0x7f0c05b0;

    public static final int noah_component_30 = 0x7f0c05b1;

    public static final int noah_component_7 = 0x7f0c05b2;

    public static final int mini_activity_main = 0x7f0c08f6;

    public static final int mini_custom_text_toast = 0x7f0c08f7;

    public static final int mini_express_year_month_picker = 0x7f0c08f8;

    public static final int mini_guide_layout_new = 0x7f0c08f9;

    public static final int mini_key_input_popup = 0x7f0c08fa;

    public static final int mini_layout = 0x7f0c08fb;

    public static final int mini_safty_code_info_layout = 0x7f0c08fc;

    public static final int mini_ui_block = 0x7f0c08fd;

    public static final int mini_ui_button = 0x7f0c08fe;

    public static final int mini_ui_checkbox = 0x7f0c08ff;

    public static final int mini_ui_combobox = 0x7f0c0900;

    public static final int mini_ui_component = 0x7f0c0901;

    public static final int mini_ui_custom_toast = 0x7f0c0902;

    public static final int mini_ui_icon = 0x7f0c0903;

    public static final int mini_ui_image = 0x7f0c0904;

    public static final int mini_ui_label = 0x7f0c0905;

    public static final int mini_ui_lable_input = 0x7f0c0906;

    public static final int mini_ui_line = 0x7f0c0907;

    public static final int mini_ui_link = 0x7f0c0908;

    public static final int mini_ui_page_add_card = 0x7f0c0909;

    public static final int mini_ui_page_card_msg = 0x7f0c090a;

    public static final int mini_ui_password = 0x7f0c090b;

    public static final int mini_ui_radio = 0x7f0c090c;

    public static final int mini_ui_richtext = 0x7f0c090d;

    public static final int mini_ui_scroll = 0x7f0c090e;

    public static final int mini_ui_select_button = 0x7f0c090f;

    public static final int mini_ui_select_button_item = 0x7f0c0910;

    public static final int mini_ui_simple_password = 0x7f0c0911;

    public static final int mini_ui_span = 0x7f0c0912;

    public static final int mini_ui_textarea = 0x7f0c0913;

    public static final int mini_ui_webview = 0x7f0c0914;

    public static final int mini_web_view = 0x7f0c0915;

    public static final int mini_widget_label = 0x7f0c0916;

    public static final int mini_widget_label_input = 0x7f0c0917;

    public static final int mini_year_month_picker = 0x7f0c0918;

    public static final int msp_dialog_progress = 0x7f0c0919;

    public static final int netease_mpay__abc_action_bar_decor = 0x7f0c091a;

    public static final int netease_mpay__abc_action_bar_decor_include = 0x7f0c091b;

    public static final int netease_mpay__abc_action_bar_decor_overlay = 0x7f0c091c;

    public static final int netease_mpay__abc_action_bar_home = 0x7f0c091d;

    public static final int netease_mpay__abc_action_bar_tab = 0x7f0c091e;

    public static final int netease_mpay__abc_action_bar_tabbar = 0x7f0c091f;

    public static final int netease_mpay__abc_action_bar_title_item = 0x7f0c0920;

    public static final int netease_mpay__abc_action_bar_view_list_nav_layout = 0x7f0c0921;

    public static final int netease_mpay__abc_action_menu_item_layout = 0x7f0c0922;

    public static final int netease_mpay__abc_action_menu_layout = 0x7f0c0923;

    public static final int netease_mpay__abc_action_mode_bar = 0x7f0c0924;

    public static final int netease_mpay__abc_action_mode_close_item = 0x7f0c0925;

    public static final int netease_mpay__abc_activity_chooser_view = 0x7f0c0926;

    public static final int netease_mpay__abc_activity_chooser_view_include = 0x7f0c0927;

    public static final int netease_mpay__abc_activity_chooser_view_list_item = 0x7f0c0928;

    public static final int netease_mpay__abc_expanded_menu_layout = 0x7f0c0929;

    public static final int netease_mpay__abc_list_menu_item_checkbox = 0x7f0c092a;

    public static final int netease_mpay__abc_list_menu_item_icon = 0x7f0c092b;

    public static final int netease_mpay__abc_list_menu_item_layout = 0x7f0c092c;

    public static final int netease_mpay__abc_list_menu_item_radio = 0x7f0c092d;

    public static final int netease_mpay__abc_popup_menu_item_layout = 0x7f0c092e;

    public static final int netease_mpay__abc_search_dropdown_item_icons_2line = 0x7f0c092f;

    public static final int netease_mpay__abc_search_view = 0x7f0c0930;

    public static final int netease_mpay__abc_simple_decor = 0x7f0c0931;

    public static final int netease_mpay__alert_dialog = 0x7f0c0932;

    public static final int netease_mpay__channel_ecard = 0x7f0c0933;

    public static final int netease_mpay__channel_epay = 0x7f0c0934;

    public static final int netease_mpay__channel_mcard = 0x7f0c0935;

    public static final int netease_mpay__channel_mcard_denomination = 0x7f0c0936;

    public static final int netease_mpay__channel_option = 0x7f0c0937;

    public static final int netease_mpay__channel_selector = 0x7f0c0938;

    public static final int netease_mpay__login_alert_dialog = 0x7f0c0939;

    public static final int netease_mpay__login_bind_urs_login = 0x7f0c093a;

    public static final int netease_mpay__login_center_tool_item = 0x7f0c093b;

    public static final int netease_mpay__login_center_tool_item_guest = 0x7f0c093c;

    public static final int netease_mpay__login_dropdown_item = 0x7f0c093d;

    public static final int netease_mpay__login_dropdown_urs_item = 0x7f0c093e;

    public static final int netease_mpay__login_game_points = 0x7f0c093f;

    public static final int netease_mpay__login_game_points_guest = 0x7f0c0940;

    public static final int netease_mpay__login_login = 0x7f0c0941;

    public static final int netease_mpay__login_login_other_channels = 0x7f0c0942;

    public static final int netease_mpay__login_management = 0x7f0c0943;

    public static final int netease_mpay__login_popup_user_list = 0x7f0c0944;

    public static final int netease_mpay__login_progress_dialog = 0x7f0c0945;

    public static final int netease_mpay__login_tool_item = 0x7f0c0946;

    public static final int netease_mpay__login_urs_login = 0x7f0c0947;

    public static final int netease_mpay__login_web_page = 0x7f0c0948;

    public static final int netease_mpay__login_welcome_back = 0x7f0c0949;

    public static final int netease_mpay__order_details = 0x7f0c094a;

    public static final int netease_mpay__pay_result = 0x7f0c094b;

    public static final int netease_mpay__progress_dialog = 0x7f0c094c;

    public static final int netease_mpay__widget_alerter_window = 0x7f0c094d;

    public static final int netease_permissionkit_sdk__dialog_ui = 0x7f0c094e;

    public static final int netease_permissionkit_sdk__toast_layout = 0x7f0c094f;
    }
      public static final class id {
    public final static int change_cy_coin_text=2131297391;
    public final static int change_edit_layout=2131297392;
    public final static int change_phone=2131297393;
    public final static int change_pw=2131297394;
    public final static int change_text=2131297395;
    public final static int chapter_content=2131297396;
    public final static int chapter_read=2131297397;
    public final static int chapter_title=2131297398;
    public final static int charge_1_num=2131297399;
    public final static int charge_btn=2131297400;
    public final static int charge_buy_detail_layout=2131297401;
    public final static int charge_layout=2131297402;
    public final static int charge_loading_mask=2131297403;
    public final static int charge_need_coin_num=2131297404;
    public final static int charge_num=2131297405;
    public final static int charge_tip=2131297406;
    public final static int charge_tip_layout=2131297407;
    public final static int chat_creat_btn=2131297408;
    public final static int chat_header_layout=2131297409;
    public final static int chat_operate_panel=2131297410;
    public final static int check=2131297411;
    public final static int check_1=2131297412;
    public final static int check_2=2131297413;
    public final static int check_3=2131297414;
    public final static int check_all=2131297415;
    public final static int check_box=2131297416;
    public final static int check_box1=2131297417;
    public final static int check_content=2131297418;
    public final static int check_in_icon=2131297419;
    public final static int check_in_layout=2131297420;
    public final static int check_in_status=2131297421;
    public final static int check_in_tip=2131297422;
    public final static int check_layout=2131297423;
    public final static int check_mask=2131297424;
    public final static int check_status=2131297425;
    public final static int check_status_1=2131297426;
    public final static int check_status_2=2131297427;
    public final static int check_status_3=2131297428;
    public final static int check_status_text=2131297429;
    public final static int check_tips=2131297430;
    public final static int checkbox=2131297431;
    public final static int checked=2131297432;
    public final static int checked_cover=2131297433;
    public final static int checked_days=2131297434;
    public final static int checked_layout=2131297435;
    public final static int children_agreement=2131297436;
    public final static int chip=2131297437;
    public final static int chip1=2131297438;
    public final static int chip2=2131297439;
    public final static int chip3=2131297440;
    public final static int chip_group=2131297441;
    public final static int choose_avatar_layout=2131297442;
    public final static int choose_avatar_recycler=2131297443;
    public final static int choose_candy_num_layout=2131297444;
    public final static int choose_goods_num_layout=2131297445;
    public final static int choose_img=2131297446;
    public final static int choose_layout=2131297447;
    public final static int choose_material_recycler=2131297448;
    public final static int choose_ok=2131297449;
    public final static int choose_pic=2131297450;
    public final static int choose_price=2131297451;
    public final static int choose_tag=2131297452;
    public final static int choose_view=2131297453;
    public final static int choose_watermask_panel=2131297454;
    public final static int choosed=2131297455;
    public final static int chronometer=2131297456;
    public final static int cion_layout=2131297457;
    public final static int circle=2131297458;
    public final static int circle_center=2131297459;
    public final static int circular_progressbar=2131297460;
    public final static int claim_b=2131297461;
    public final static int claim_btn=2131297462;
    public final static int claim_btn_layout=2131297463;
    public final static int claim_btn_shader=2131297464;
    public final static int claim_bubble_layout=2131297465;
    public final static int claim_card_1=2131297466;
    public final static int claim_card_1_text=2131297467;
    public final static int claim_card_1_text_layout=2131297468;
    public final static int claim_card_2=2131297469;
    public final static int claim_card_2_text=2131297470;
    public final static int claim_card_2_text_layout=2131297471;
    public final static int claim_d=2131297472;
    public final static int claim_item_icon=2131297473;
    public final static int claim_l=2131297474;
    public final static int claim_layout=2131297475;
    public final static int claim_look_video_ad=2131297476;
    public final static int claim_look_video_ad_single=2131297477;
    public final static int claim_only=2131297478;
    public final static int claim_quick=2131297479;
    public final static int claim_reward_btn=2131297480;
    public final static int claim_s=2131297481;
    public final static int claim_state_text=2131297482;
    public final static int claim_status_text=2131297483;
    public final static int claimreward_layout=2131297484;
    public final static int clamp=2131297485;
    public final static int classifi_fixed_filter_layout=2131297486;
    public final static int classifi_tag_layout=2131297487;
    public final static int classify_layout=2131297488;
    public final static int clear_cache=2131297489;
    public final static int clear_edit=2131297490;
    public final static int clear_edit_text=2131297491;
    public final static int clear_history=2131297492;
    public final static int clear_input=2131297493;
    public final static int clear_news=2131297494;
    public final static int clear_text=2131297495;
    public final static int cliam_num=2131297496;
    public final static int cliam_tip=2131297497;
    public final static int clipImageLayout=2131297498;
    public final static int clip_horizontal=2131297499;
    public final static int clip_vertical=2131297500;
    public final static int clockwise=2131297501;
    public final static int close=2131297502;
    public final static int closeAdvertLayout=2131297503;
    public final static int close_arrow=2131297504;
    public final static int close_btn=2131297505;
    public final static int close_dialog=2131297506;
    public final static int close_direct=2131297507;
    public final static int close_discount_panel=2131297508;
    public final static int close_divider=2131297509;
    public final static int close_icon=2131297510;
    public final static int close_iv=2131297511;
    public final static int close_layout=2131297512;
    public final static int close_menu=2131297513;
    public final static int close_page=2131297514;
    public final static int close_reason_close_direct=2131297515;
    public final static int close_reason_confirm=2131297516;
    public final static int close_reason_content_layout=2131297517;
    public final static int close_reason_direct_layout=2131297518;
    public final static int close_reason_not_interest=2131297519;
    public final static int close_reason_same=2131297520;
    public final static int close_reason_shit=2131297521;
    public final static int close_reason_tip=2131297522;
    public final static int close_reason_uninterst=2131297523;
    public final static int close_reason_unlike=2131297524;
    public final static int close_reason_unlike_author=2131297525;
    public final static int close_reason_unlike_category=2131297526;
    public final static int close_recommend_layout=2131297527;
    public final static int close_reson_layout=2131297528;
    public final static int code_edit=2131297529;
    public final static int coin=2131297530;
    public final static int coin_btn=2131297531;
    public final static int coin_detail=2131297532;
    public final static int coin_icon=2131297533;
    public final static int coin_income_title=2131297534;
    public final static int coin_info_layout=2131297535;
    public final static int coin_layout=2131297536;
    public final static int coin_num=2131297537;
    public final static int coin_num_icon=2131297538;
    public final static int coin_num_layout=2131297539;
    public final static int coin_num_text=2131297540;
    public final static int coin_num_text_ext=2131297541;
    public final static int coin_panel=2131297542;
    public final static int coin_tip=2131297543;
    public final static int collapseActionView=2131297544;
    public final static int collect=2131297545;
    public final static int collect_back_layout=2131297546;
    public final static int collect_card_layout=2131297547;
    public final static int collect_container_layout=2131297548;
    public final static int collect_dynamic_icon=2131297549;
    public final static int collect_dynamic_icon1=2131297550;
    public final static int collect_dynamic_layout=2131297551;
    public final static int collect_entry_view=2131297552;
    public final static int collect_icon2=2131297553;
    public final static int collect_image=2131297554;
    public final static int collect_layout=2131297555;
    public final static int collect_linear_main_person_layout=2131297556;
    public final static int collect_num=2131297557;
    public final static int collect_num2=2131297558;
    public final static int collect_switch=2131297559;
    public final static int collect_text=2131297560;
    public final static int collection=2131297561;
    public final static int collection_0=2131297562;
    public final static int collection_1=2131297563;
    public final static int collection_icon=2131297564;
    public final static int collection_img=2131297565;
    public final static int collection_img_1=2131297566;
    public final static int collection_img_2=2131297567;
    public final static int collection_info=2131297568;
    public final static int collection_layout=2131297569;
    public final static int collection_layout_more=2131297570;
    public final static int collection_layout_title=2131297571;
    public final static int collection_line=2131297572;
    public final static int collection_name=2131297573;
    public final static int collection_name_1=2131297574;
    public final static int collection_name_2=2131297575;
    public final static int collection_num=2131297576;
    public final static int collection_recommend=2131297577;
    public final static int collection_recommend_more=2131297578;
    public final static int collection_recommend_title=2131297579;
    public final static int collection_recycler=2131297580;
    public final static int collection_role_list=2131297581;
    public final static int collection_show_more=2131297582;
    public final static int collection_status_icon=2131297583;
    public final static int collection_tag_1=2131297584;
    public final static int collection_tag_2=2131297585;
    public final static int collection_text=2131297586;
    public final static int collection_title=2131297587;
    public final static int collection_update_time=2131297588;
    public final static int collection_view_1=2131297589;
    public final static int collection_view_2=2131297590;
    public final static int column=2131297591;
    public final static int column_reverse=2131297592;
    public final static int comment=2131297593;
    public final static int comment_bubble_arrow=2131297594;
    public final static int comment_bubble_arrow_click=2131297595;
    public final static int comment_edit_root=2131297596;
    public final static int comment_header_layout=2131297597;
    public final static int comment_img=2131297598;
    public final static int comment_layout=2131297599;
    public final static int comment_layout1=2131297600;
    public final static int comment_layout2=2131297601;
    public final static int comment_num=2131297602;
    public final static int comment_num_tag=2131297603;
    public final static int comment_recyclerview=2131297604;
    public final static int comment_view_num=2131297605;
    public final static int community_layout=2131297606;
    public final static int community_num_layout=2131297607;
    public final static int community_num_text=2131297608;
    public final static int community_recommendation=2131297609;
    public final static int community_recommendation_switch=2131297610;
    public final static int community_text=2131297611;
    public final static int complain_dialog_close_view=2131297612;
    public final static int complain_dialog_container_rl=2131297613;
    public final static int complain_input_other_divider=2131297614;
    public final static int complain_input_other_edittext=2131297615;
    public final static int complain_item_multi_one_title=2131297616;
    public final static int complain_normal_ui=2131297617;
    public final static int complain_other_suggest_layout=2131297618;
    public final static int complain_other_suggest_number_textview=2131297619;
    public final static int complain_other_suggest_submit=2131297620;
    public final static int complain_other_suggest_title=2131297621;
    public final static int complain_other_suggest_view=2131297622;
    public final static int complain_reason_item_divider=2131297623;
    public final static int complain_reasons_list_recycleview=2131297624;
    public final static int complaint_dialog_close_view=2131297625;
    public final static int complaint_input_other_divider=2131297626;
    public final static int complaint_input_other_edittext=2131297627;
    public final static int complaint_normal_ui=2131297628;
    public final static int complaint_other_suggest_layout=2131297629;
    public final static int complaint_other_suggest_number_textview=2131297630;
    public final static int complaint_other_suggest_submit=2131297631;
    public final static int complaint_other_suggest_title=2131297632;
    public final static int complaint_other_suggest_view=2131297633;
    public final static int complaint_reason_item_divider=2131297634;
    public final static int composite=2131297635;
    public final static int composited=2131297636;
    public final static int con=2131297637;
    public final static int config_recycler=2131297638;
    public final static int config_text=2131297639;
    public final static int config_text_layout=2131297640;
    public final static int confirm=2131297641;
    public final static int confirm_btn=2131297642;
    public final static int confirm_button=2131297643;
    public final static int confirm_tran=2131297644;
    public final static int confirm_tv=2131297645;
    public final static int conis_icon=2131297646;
    public final static int container=2131297647;
    public final static int container1=2131297648;
    public final static int container_layout=2131297649;
    public final static int container_select_topics=2131297650;
    public final static int content=2131297651;
    public final static int content1=2131297652;
    public final static int contentLayout=2131297653;
    public final static int contentPanel=2131297654;
    public final static int content_horizontal_layout=2131297655;
    public final static int content_item=2131297656;
    public final static int content_layout=2131297657;
    public final static int content_num=2131297658;
    public final static int content_panel=2131297659;
    public final static int content_scroll=2131297660;
    public final static int content_status=2131297661;
    public final static int content_tag=2131297662;
    public final static int content_text=2131297663;
    public final static int content_titles_layout=2131297664;
    public final static int content_view=2131297665;
    public final static int content_view1=2131297666;
    public final static int contiguous=2131297667;
    public final static int continue_read=2131297668;
    public final static int continue_reward=2131297669;
    public final static int continue_video_reward=2131297670;
    public final static int control_download_btn=2131297671;
    public final static int controls_shadow=2131297672;
    public final static int controls_wrapper=2131297673;
    public final static int coordinator=2131297674;
    public final static int coordinator_layout=2131297675;
    public final static int copy=2131297676;
    public final static int copy_layout=2131297677;
    public final static int copy_link=2131297678;
    public final static int copy_link1=2131297679;
    public final static int copy_user_id=2131297680;
    public final static int copyright_music=2131297681;
    public final static int cos=2131297682;
    public final static int countdown_view=2131297683;
    public final static int counterclockwise=2131297684;
    public final static int coupon_action=2131297685;
    public final static int coupon_desc=2131297686;
    public final static int coupon_list=2131297687;
    public final static int coupon_num=2131297688;
    public final static int coupon_stamp=2131297689;
    public final static int cover=2131297690;
    public final static int cover_change_tip=2131297691;
    public final static int cover_icon=2131297692;
    public final static int cover_img=2131297693;
    public final static int cover_text_tip_tv=2131297694;
    public final static int cover_text_tv=2131297695;
    public final static int cpv=2131297696;
    public final static int create_ai_role=2131297697;
    public final static int create_collection=2131297698;
    public final static int create_collection_click=2131297699;
    public final static int create_collection_layout=2131297700;
    public final static int create_confirm=2131297701;
    public final static int create_game=2131297702;
    public final static int create_group=2131297703;
    public final static int create_new_chapter=2131297704;
    public final static int create_novel=2131297705;
    public final static int create_studio_title=2131297706;
    public final static int create_tag=2131297707;
    public final static int create_team=2131297708;
    public final static int create_time=2131297709;
    public final static int create_type_layout=2131297710;
    public final static int creation=2131297711;
    public final static int creator_image=2131297712;
    public final static int creator_name=2131297713;
    public final static int credit_detail=2131297714;
    public final static int credit_icon=2131297715;
    public final static int credit_info_layout=2131297716;
    public final static int credit_layout=2131297717;
    public final static int credit_num=2131297718;
    public final static int crowdfunding_arrow_img=2131297719;
    public final static int crowdfunding_backer_count=2131297720;
    public final static int crowdfunding_banner_layout=2131297721;
    public final static int crowdfunding_bg=2131297722;
    public final static int crowdfunding_countdown_layout=2131297723;
    public final static int crowdfunding_days_text=2131297724;
    public final static int crowdfunding_detail_image=2131297725;
    public final static int crowdfunding_detail_layout=2131297726;
    public final static int crowdfunding_detail_title=2131297727;
    public final static int crowdfunding_dots_layout=2131297728;
    public final static int crowdfunding_goal_text=2131297729;
    public final static int crowdfunding_hour=2131297730;
    public final static int crowdfunding_label_img=2131297731;
    public final static int crowdfunding_minute=2131297732;
    public final static int crowdfunding_percent_text=2131297733;
    public final static int crowdfunding_progress_fill=2131297734;
    public final static int crowdfunding_progress_frame=2131297735;
    public final static int crowdfunding_raised_amount=2131297736;
    public final static int crowdfunding_second=2131297737;
    public final static int crowdfunding_success_img=2131297738;
    public final static int crowdfunding_support_btn=2131297739;
    public final static int crowdfunding_time_value=2131297740;
    public final static int csj_image_view=2131297741;
    public final static int csj_media_view=2131297742;
    public final static int cur_font_size=2131297743;
    public final static int current=2131297744;
    public final static int current_lv=2131297745;
    public final static int current_scene=2131297746;
    public final static int current_user=2131297747;
    public final static int custom=2131297748;
    public final static int customPanel=2131297749;
    public final static int custom_actor=2131297750;
    public final static int custom_actor_layout=2131297751;
    public final static int customer_service=2131297752;
    public final static int customer_service1=2131297753;
    public final static int cut=2131297754;
    public final static int dark_light=2131297755;
    public final static int dark_light_icon=2131297756;
    public final static int dark_light_text=2131297757;
    public final static int data_layout=2131297758;
    public final static int datePicker1=2131304724;
    public final static int dateTimePicker=2131297759;
    public final static int date_picker=2131297760;
    public final static int date_picker_actions=2131297761;
    public final static int day=2131297762;
    public final static int day_7_claim_icon=2131297763;
    public final static int day_get_1=2131297764;
    public final static int day_get_2=2131297765;
    public final static int day_get_3=2131297766;
    public final static int day_get_4=2131297767;
    public final static int day_get_5=2131297768;
    public final static int day_get_6=2131297769;
    public final static int day_get_7=2131297770;
    public final static int day_layout_1=2131297771;
    public final static int day_layout_2=2131297772;
    public final static int day_sigin_progress=2131297773;
    public final static int day_signin_panel=2131297774;
    public final static int dcv_message_list_fragment_robot_evaluator=2131297775;
    public final static int dead_time=2131297776;
    public final static int dead_time_layout=2131297777;
    public final static int debug=2131297778;
    public final static int debug_box=2131297779;
    public final static int decelerate=2131297780;
    public final static int decelerateAndComplete=2131297781;
    public final static int decor_content_parent=2131297782;
    public final static int decorate_btn=2131297783;
    public final static int decorate_layout=2131297784;
    public final static int decorate_tag_layout=2131297785;
    public final static int decorate_tag_layout1=2131297786;
    public final static int decoration=2131297787;
    public final static int default_activity_button=2131297788;
    public final static int default_cover=2131297789;
    public final static int default_cover_img=2131297790;
    public final static int default_image=2131297791;
    public final static int default_image1=2131297792;
    public final static int default_image2=2131297793;
    public final static int default_image3=2131297794;
    public final static int default_image4=2131297795;
    public final static int default_image5=2131297796;
    public final static int default_image6=2131297797;
    public final static int default_image7=2131297798;
    public final static int default_image8=2131297799;
    public final static int default_recycler_view=2131297800;
    public final static int del=2131297801;
    public final static int del_all_history_title=2131297802;
    public final static int del_collection=2131297803;
    public final static int del_status=2131297804;
    public final static int delete=2131297805;
    public final static int delete_account=2131297806;
    public final static int delete_all=2131297807;
    public final static int delete_button=2131297808;
    public final static int delete_layout=2131297809;
    public final static int delete_refer_image=2131297810;
    public final static int deltaRelative=2131297811;
    public final static int deposit_coin=2131297812;
    public final static int deposit_coin_1=2131297813;
    public final static int des_edit=2131297814;
    public final static int des_edit_layout=2131297815;
    public final static int des_info=2131297816;
    public final static int desc=2131297817;
    public final static int desc_select_cover=2131297818;
    public final static int descending=2131297819;
    public final static int description=2131297820;
    public final static int description_1=2131297821;
    public final static int description_input=2131297822;
    public final static int description_layout=2131297823;
    public final static int design_bottom_sheet=2131297824;
    public final static int design_menu_item_action_area=2131297825;
    public final static int design_menu_item_action_area_stub=2131297826;
    public final static int design_menu_item_text=2131297827;
    public final static int design_navigation_view=2131297828;
    public final static int detai_btn=2131297829;
    public final static int detail=2131297830;
    public final static int detail_edit=2131297831;
    public final static int detail_layout=2131297832;
    public final static int detail_layout_title=2131297833;
    public final static int details=2131297834;
    public final static int dialog=2131304713;
    public final static int dialog_base_layout=2131297835;
    public final static int dialog_button=2131297836;
    public final static int dialog_buttons_layout=2131297837;
    public final static int dialog_cancel=2131297838;
    public final static int dialog_card=2131297839;
    public final static int dialog_close=2131297840;
    public final static int dialog_confirm_btn=2131297841;
    public final static int dialog_container=2131297842;
    public final static int dialog_content=2131297843;
    public final static int dialog_content_title=2131297844;
    public final static int dialog_custom_layout=2131297845;
    public final static int dialog_default_layout=2131297846;
    public final static int dialog_message=2131297847;
    public final static int dialog_message_view=2131297848;
    public final static int dialog_root=2131297849;
    public final static int dialog_select_border=2131297850;
    public final static int dialog_submit=2131297851;
    public final static int dialog_text=2131297852;
    public final static int dialog_title=2131297853;
    public final static int dialog_top_layout=2131297854;
    public final static int dialog_top_title=2131297855;
    public final static int dialog_ui_btn_2=2131305056;
    public final static int dimensions=2131297856;
    public final static int dir_select_layout=2131297857;
    public final static int dir_select_name=2131297858;
    public final static int dir_selected_arrow=2131297859;
    public final static int dir_unselect_arrow=2131297860;
    public final static int direct=2131297861;
    public final static int direct_buy_layout=2131297862;
    public final static int direct_charge_layout=2131297863;
    public final static int disableHome=2131297864;
    public final static int disablePostScroll=2131297865;
    public final static int disableScroll=2131297866;
    public final static int disabled=2131297867;
    public final static int discount_expire=2131297868;
    public final static int discount_icon=2131297869;
    public final static int discount_info=2131297870;
    public final static int discount_layout=2131297871;
    public final static int discount_num=2131297872;
    public final static int discount_price_text=2131297873;
    public final static int discount_text=2131297874;
    public final static int discount_time=2131297875;
    public final static int discount_tip1=2131297876;
    public final static int discount_tip2=2131297877;
    public final static int discuss_btn=2131297878;
    public final static int disjoint=2131297879;
    public final static int dislike_item_multi_one_title=2131297880;

        public static final int never = 2131300740;
        public static final int newest = 2131300766;
        public static final int newest_rl = 2131300767;
        public static final int newest_select = 2131300768;
        public static final int newest_text = 2131300769;
        public static final int next = 2131300770;
        public static final int next_1 = 2131300771;
        public static final int next_item = 2131300772;
        public static final int next_lv = 2131300773;
        public static final int next_step = 2131300774;
        public static final int nick_name = 2131300775;
        public static final int nim_message_emoticon_container = 2131300776;
        public static final int nim_message_item_text_body = 2131300777;
        public static final int noScroll = 2131300778;
        public static final int no_add_num = 2131300779;
        public static final int no_badge_image = 2131300780;
        public static final int no_badge_info = 2131300781;
        public static final int no_badge_layout = 2131300782;
        public static final int no_badge_ok = 2131300783;
        public static final int no_buy_layout = 2131300784;
        public static final int no_collection = 2131300785;
        public static final int no_more = 2131300786;
        public static final int no_reply = 2131300787;
        public static final int no_save = 2131300788;
        public static final int no_see = 2131300789;
        public static final int no_see_line = 2131300790;
        public static final int no_status = 2131300791;
        public static final int no_status_layout = 2131300792;
        public static final int no_sub_num = 2131300793;
        public static final int no_themes_tag = 2131300794;
        public static final int no_topic = 2131300795;

        public static final int navigation_bar_item_labels_group = 2131300730;
        public static final int navigation_bar_item_large_label_view = 2131300731;
        public static final int navigation_bar_item_small_label_view = 2131300732;
        public static final int navigation_header_container = 2131300733;

        public static final int need = 2131300734;
        public static final int need_coin_text = 2131300735;
        public static final int need_num = 2131300736;
        public static final int net_change_info = 2131300737;
        public static final int netease = 2131300738;
        public static final int netease_btn = 2131300739;

        public static final int netease_mpay__alert_message = 2131304956;
        public static final int netease_mpay__alert_negative = 2131304957;
        public static final int netease_mpay__alert_positive = 2131304958;
        public static final int netease_mpay__content = 2131304959;
        public static final int netease_mpay__mcard_selector_button = 2131304960;
        public static final int netease_mpay__mcard_selector_title = 2131304961;
        public static final int netease_mpay__mcard_selector_chosen_title = 2131304962;
        public static final int netease_mpay__mcard_selector_options = 2131304963;
        public static final int netease_mpay__mcard_card_num1 = 2131304964;
        public static final int netease_mpay__mcard_num1_delete = 2131304965;
        public static final int netease_mpay__mcard_card_num2 = 2131304966;
        public static final int netease_mpay__mcard_num2_delete = 2131304967;
        public static final int netease_mpay__mcard_pay = 2131304968;
        public static final int netease_mpay__copyright = 2131304969;
        public static final int netease_mpay__mcard_selector_option = 2131304970;
        public static final int netease_mpay__mcard_selector_option_value = 2131304971;
        public static final int netease_mpay__mcard_selector_option_disable = 2131304972;
        public static final int netease_mpay__mcard_selector_option_value_disable = 2131304973;
        public static final int netease_mpay__channel_option = 2131304974;
        public static final int netease_mpay__channel_option_content = 2131304975;
        public static final int netease_mpay__channel_option_logo = 2131304976;
        public static final int netease_mpay__channel_option_title = 2131304977;
        public static final int netease_mpay__channel_tips = 2131304978;
        public static final int netease_mpay__channel_ecard_balance_tip = 2131304979;
        public static final int netease_mpay__channel_negative_tip = 2131304980;
        public static final int netease_mpay__channel_hot = 2131304981;
        public static final int netease_mpay__option_mask = 2131304982;
        public static final int netease_mpay__channel_selector_options = 2131304983;
        public static final int netease_mpay__user_info = 2131304984;
        public static final int netease_mpay__alert_title = 2131304985;
        public static final int netease_mpay__button_dividing_line = 2131304986;
        public static final int netease_mpay__login_body = 2131304987;
        public static final int netease_mpay__login_logo = 2131304988;
        public static final int netease_mpay__login_back = 2131304989;
        public static final int netease_mpay__login_fail_reason = 2131304990;
        public static final int netease_mpay__login_urs_background = 2131304991;
        public static final int netease_mpay__login_urs = 2131304992;
        public static final int netease_mpay__login_urs_deletion = 2131304993;
        public static final int netease_mpay__login_password = 2131304994;
        public static final int netease_mpay__login_password_deletion = 2131304995;
        public static final int netease_mpay__login_bind = 2131304996;
        public static final int netease_mpay__login_urs_list = 2131304997;
        public static final int netease_mpay__login_dividingline = 2131304998;
        public static final int netease_mpay__login_forget_password = 2131304999;
        public static final int netease_mpay__login_urs_regist_urs = 2131305000;
        public static final int netease_mpay__login_cancel_login = 2131305001;
        public static final int netease_mpay__login_tool_logo = 2131305002;
        public static final int netease_mpay__login_tool_title = 2131305003;
        public static final int netease_mpay__login_tool_new = 2131305004;
        public static final int netease_mpay__login_tool_enter = 2131305005;
        public static final int netease_mpay__login_center_wait = 2131305006;
        public static final int netease_mpay__login_input_type_logo = 2131305007;
        public static final int netease_mpay__login_username = 2131305008;
        public static final int netease_mpay__login_type = 2131305009;
        public static final int netease_mpay__login_delete_icon = 2131305010;
        public static final int netease_mpay__login_urs_avatar = 2131305011;
        public static final int netease_mpay__login_center_username = 2131305012;
        public static final int netease_mpay__login_center_point = 2131305013;
        public static final int netease_mpay__login_points_vip_level_icon = 2131305014;
        public static final int netease_mpay__login_points_score = 2131305015;
        public static final int netease_mpay__login_points_score_error = 2131305016;
        public static final int netease_mpay__login_center_no_point = 2131305017;
        public static final int netease_mpay__login_center_no_point_text = 2131305018;
        public static final int netease_mpay__login_center_list = 2131305019;
        public static final int netease_mpay__login_center_guest_warn = 2131305020;
        public static final int netease_mpay__login_empty_logins = 2131305021;
        public static final int netease_mpay__login_guest_login = 2131305022;
        public static final int netease_mpay__login_urs_login = 2131305023;
        public static final int netease_mpay__login_kept_logins = 2131305024;
        public static final int netease_mpay__login_channel_logo = 2131305025;
        public static final int netease_mpay__login_type_logo = 2131305026;
        public static final int netease_mpay__login_channel_fail_reason = 2131305027;
        public static final int netease_mpay__login_popup_list = 2131305028;
        public static final int netease_mpay__login_chosen_type_logo = 2131305029;
        public static final int netease_mpay__login_chosen_username = 2131305030;
        public static final int netease_mpay__login_login = 2131305031;
        public static final int netease_mpay__login_login_other_channels = 2131305032;
        public static final int netease_mpay__login_other_login_channels_title = 2131305033;
        public static final int netease_mpay__login_other_login_channels = 2131305034;
        public static final int netease_mpay__login_urs_channel = 2131305035;
        public static final int netease_mpay__login_weibo_channel = 2131305036;
        public static final int netease_mpay__login_guest_channel = 2131305037;
        public static final int netease_mpay__login_netease_channel_blank = 2131305038;
        public static final int netease_mpay__login_guest_channel_blank = 2131305039;
        public static final int netease_mpay__login_weibo_channel_blank = 2131305040;
        public static final int netease_mpay__login_root = 2131305041;
        public static final int netease_mpay__login_user_info = 2131305042;
        public static final int netease_mpay__login_tool_list = 2131305043;
        public static final int netease_mpay__login_list = 2131305044;
        public static final int netease_mpay__login_text = 2131305045;
        public static final int netease_mpay__login_urs_regist_phone = 2131305046;
        public static final int netease_mpay__login_web_page = 2131305047;
        public static final int netease_mpay__login_welcome_back_layout = 2131305048;
        public static final int netease_mpay__login_message = 2131305049;
        public static final int netease_mpay__order_info = 2131305050;
        public static final int netease_mpay__order_amount = 2131305051;
        public static final int netease_mpay__pay_result = 2131305052;
        public static final int netease_mpay__text = 2131305053;
        public static final int netease_mpay__widget_alerter_window = 2131305054;
        public static final int netease_mpay__widget_alert_window_text = 2131305055;

        public static final int netease_permissionkit_sdk__content = 2131305057;
        public static final int netease_permissionkit_sdk__dialog_ui_btn_negative = 2131305058;
        public static final int netease_permissionkit_sdk__dialog_ui_btn_positive = 2131305059;
        public static final int netease_permissionkit_sdk__dialog_ui_button_bg = 2131305060;
        public static final int netease_permissionkit_sdk__dialog_ui_button_rl = 2131305061;
        public static final int netease_permissionkit_sdk__dialog_ui_cb = 2131305062;
        public static final int netease_permissionkit_sdk__dialog_ui_cb_tv = 2131305063;
        public static final int netease_permissionkit_sdk__dialog_ui_rl = 2131305064;
        public static final int netease_permissionkit_sdk__dialog_ui_rootview = 2131305065;
        public static final int netease_permissionkit_sdk__divide_line = 2131305066;
        public static final int netease_permissionkit_sdk__toast_content = 2131305067;

        public static final int new_all_price = 2131300741;
        public static final int new_bag = 2131300742;
        public static final int new_bind = 2131300743;
        public static final int new_header_layout = 2131300744;
        public static final int new_icon = 2131300745;
        public static final int new_layout = 2131300746;
        public static final int new_layout1 = 2131300747;
        public static final int new_loading_container_layout = 2131300748;
        public static final int new_message_tip_layout = 2131300749;
        public static final int new_message_tip_text_view = 2131300750;
        public static final int new_num = 2131300751;
        public static final int new_num_layout = 2131300752;
        public static final int new_num_text = 2131300753;
        public static final int new_player = 2131300754;
        public static final int new_studio_btn = 2131300755;
        public static final int new_tabs = 2131300756;
        public static final int new_tag = 2131300757;
        public static final int new_tag_1 = 2131300758;
        public static final int new_tag_2 = 2131300759;
        public static final int new_tag_3 = 2131300760;
        public static final int new_text = 2131300761;
        public static final int new_text1 = 2131300762;
        public static final int new_topic = 2131300763;
        public static final int new_topic_layout = 2131300764;
        public static final int new_version = 2131300765;

        public static final int noah_100_close_button = 2131300796;
        public static final int noah_100_close_button_external = 2131300797;
        public static final int noah_100_countdown_container = 2131300798;
        public static final int noah_100_countdown_split = 2131300799;
        public static final int noah_100_countdown_view = 2131300800;
        public static final int noah_100_sound_switch_button = 2131300801;
        public static final int noah_100_topbar = 2131300802;
        public static final int noah_ad_adn_icon = 2131300803;
        public static final int noah_ad_desc = 2131300804;
        public static final int noah_ad_title = 2131300805;
        public static final int noah_add_mediation = 2131300806;
        public static final int noah_adn_advertiser = 2131300807;
        public static final int noah_adn_dialog_download_app_logo = 2131300808;
        public static final int noah_adn_dialog_download_app_name = 2131300809;
        public static final int noah_adn_dialog_download_cancel = 2131300810;
        public static final int noah_adn_dialog_download_description = 2131300811;
        public static final int noah_adn_dialog_download_divider = 2131300812;
        public static final int noah_adn_dialog_download_divider_2 = 2131300813;
        public static final int noah_adn_dialog_download_download_btn = 2131300814;
        public static final int noah_adn_dialog_download_permission = 2131300815;
        public static final int noah_adn_dialog_download_privacy = 2131300816;
        public static final int noah_adn_dialog_download_remind = 2131300817;
        public static final int noah_adn_dialog_download_version_name = 2131300818;
        public static final int noah_adn_dialog_function_desc = 2131300819;
        public static final int noah_adn_function = 2131300820;
        public static final int noah_adn_logo_iv = 2131300821;
        public static final int noah_adn_logo_tv = 2131300822;
        public static final int noah_adn_permission = 2131300823;
        public static final int noah_adn_privacy = 2131300824;
        public static final int noah_adn_version = 2131300825;
        public static final int noah_app_logo = 2131300826;
        public static final int noah_arrow1 = 2131300827;
        public static final int noah_arrow2 = 2131300828;
        public static final int noah_arrow3 = 2131300829;
        public static final int noah_arrow4 = 2131300830;
        public static final int noah_back = 2131300831;
        public static final int noah_back_icon = 2131300832;
        public static final int noah_back_mediation = 2131300833;
        public static final int noah_browser_video_container = 2131300834;
        public static final int noah_browser_webview_container = 2131300835;
        public static final int noah_browser_webview_tag_scroll_view = 2131300836;
        public static final int noah_btOSSRuleEngineTest = 2131300837;
        public static final int noah_btOneApiRuleEngineTest = 2131300838;
        public static final int noah_btOneApiRuleEngineTestCases = 2131300839;
        public static final int noah_btRewardBatchQueryTest = 2131300840;
        public static final int noah_btnItem1 = 2131300841;
        public static final int noah_btnItem2 = 2131300842;
        public static final int noah_btnItem3 = 2131300843;
        public static final int noah_btnJumpCommonParam = 2131300844;
        public static final int noah_btnJumpWifiConfig = 2131300845;
        public static final int noah_btn_dump_heap = 2131300846;
        public static final int noah_btn_dump_maps = 2131300847;
        public static final int noah_btn_monitor = 2131300848;
        public static final int noah_cbAdn = 2131300849;
        public static final int noah_cbDebugAdTypeSW = 2131300850;
        public static final int noah_cbDebugAppKeySW = 2131300851;
        public static final int noah_cbDebugHCAd = 2131300852;
        public static final int noah_cbDebugMockSW = 2131300853;
        public static final int noah_cbDebugMockSW_realtime_config = 2131300854;
        public static final int noah_cbDebugMockSW_realtime_config_switch = 2131300855;
        public static final int noah_cbDebugSlotKeySW = 2131300856;
        public static final int noah_cbDebugSwitch = 2131300857;
        public static final int noah_cbDebugSwitchTop = 2131300858;
        public static final int noah_cbDebugXSS = 2131300859;
        public static final int noah_cbDisableFloorPriceSwitch = 2131300860;
        public static final int noah_cbEnableAppLifecycleTestUrl = 2131300861;
        public static final int noah_cbEnableAppLifecycleUpload = 2131300862;
        public static final int noah_cbEnableExitDlgTestMode = 2131300863;
        public static final int noah_cbEnableMenuTopTestMode = 2131300864;
        public static final int noah_cbHookTemplateSwitch = 2131300865;
        public static final int noah_cbIsNeedEncrypt = 2131300866;
        public static final int noah_cbUcBlockingAdTestMode = 2131300867;
        public static final int noah_cbWinAdnSW = 2131300868;
        public static final int noah_cd_clear = 2131300869;
        public static final int noah_cd_update = 2131300870;
        public static final int noah_check_box_dcg = 2131300871;
        public static final int noah_click_tips = 2131300872;
        public static final int noah_close_icon = 2131300873;
        public static final int noah_component_101 = 2131300874;
        public static final int noah_component_101_content = 2131300875;
        public static final int noah_component_101_layout = 2131300876;
        public static final int noah_component_102 = 2131300877;
        public static final int noah_component_102_progressbar = 2131300878;
        public static final int noah_component_102_text = 2131300879;
        public static final int noah_component_102_text_reward = 2131300880;
        public static final int noah_component_104_ad_name = 2131300881;
        public static final int noah_component_104_back = 2131300882;
        public static final int noah_component_104_bottom_bar = 2131300883;
        public static final int noah_component_104_img_close = 2131300884;
        public static final int noah_component_104_ll_close = 2131300885;
        public static final int noah_component_104_mute = 2131300886;
        public static final int noah_component_104_ticker = 2131300887;
        public static final int noah_component_104_top_bar = 2131300888;
        public static final int noah_component_104_tv_detail = 2131300889;
        public static final int noah_component_202_app_icon = 2131300890;
        public static final int noah_component_202_app_source = 2131300891;
        public static final int noah_component_202_app_time = 2131300892;
        public static final int noah_component_202_app_title = 2131300893;
        public static final int noah_component_30_task_finish = 2131300894;
        public static final int noah_component_layout = 2131300895;
        public static final int noah_container = 2131300896;
        public static final int noah_continue_message = 2131300897;
        public static final int noah_cover = 2131300898;
        public static final int noah_cv_stencil_native_icon = 2131300899;
        public static final int noah_dialogBottomBtn = 2131300900;
        public static final int noah_dialogBtnPadding = 2131300901;
        public static final int noah_dialogLeftBtn = 2131300902;
        public static final int noah_dialogRightBtn = 2131300903;
        public static final int noah_dialog_bottom_content_container = 2131300904;
        public static final int noah_dialog_btnLayout = 2131300905;
        public static final int noah_dialog_cancel_btn = 2131300906;
        public static final int noah_dialog_close = 2131300907;
        public static final int noah_dialog_close_btn = 2131300908;
        public static final int noah_dialog_content_root_view = 2131300909;
        public static final int noah_dialog_left_btn = 2131300910;
        public static final int noah_dialog_message = 2131300911;
        public static final int noah_dialog_message_relativeLayout = 2131300912;
        public static final int noah_dialog_ok_btn = 2131300913;
        public static final int noah_dialog_rewardvideo_btn_cancel = 2131300914;
        public static final int noah_dialog_rewardvideo_btn_close = 2131300915;
        public static final int noah_dialog_rewardvideo_btn_continue = 2131300916;
        public static final int noah_dialog_rewardvideo_close_container = 2131300917;
        public static final int noah_dialog_rewardvideo_close_main = 2131300918;
        public static final int noah_dialog_title = 2131300919;
        public static final int noah_dialog_title_view = 2131300920;
        public static final int noah_download_tips = 2131300921;
        public static final int noah_edi_WinPid = 2131300922;
        public static final int noah_edi_gvAdn = 2131300923;
        public static final int noah_editText_oss_log_path_name = 2131300924;
        public static final int noah_element_1_cta = 2131300925;
        public static final int noah_element_layout_1 = 2131300926;
        public static final int noah_element_layout_2 = 2131300927;
        public static final int noah_elements_layout = 2131300928;
        public static final int noah_end_ad_desc = 2131300929;
        public static final int noah_end_ad_title = 2131300930;
        public static final int noah_end_app_bk_image = 2131300931;
        public static final int noah_end_app_logo = 2131300932;
        public static final int noah_end_download_tips = 2131300933;
        public static final int noah_end_hc_progressbar = 2131300934;
        public static final int noah_etCDMock = 2131300935;
        public static final int noah_etHCAd = 2131300936;
        public static final int noah_etKey = 2131300937;
        public static final int noah_etLogContent = 2131300938;
        public static final int noah_etMediation = 2131300939;
        public static final int noah_etMock = 2131300940;
        public static final int noah_etMock_realtime_config = 2131300941;
        public static final int noah_etOSSRuleEngineTestPath = 2131300942;
        public static final int noah_etSearchKeyWord = 2131300943;
        public static final int noah_etSlotKey = 2131300944;
        public static final int noah_etValue = 2131300945;
        public static final int noah_etXSS = 2131300946;
        public static final int noah_external_interstital_cbx = 2131300947;
        public static final int noah_external_native_cbx = 2131300948;
        public static final int noah_external_reward_cbx = 2131300949;
        public static final int noah_external_splash_cbx = 2131300950;
        public static final int noah_flTitleLayout = 2131300951;
        public static final int noah_fl_cover_layout = 2131300952;
        public static final int noah_fl_download_apk = 2131300953;
        public static final int noah_fl_falling_rain_container = 2131300954;
        public static final int noah_fl_stencil_native_ad_layout = 2131300955;
        public static final int noah_fl_view_container = 2131300956;
        public static final int noah_gvAdn = 2131300957;
        public static final int noah_hand_button = 2131300958;
        public static final int noah_hc_ad_desc = 2131300959;
        public static final int noah_hc_ad_sub_title = 2131300960;
        public static final int noah_hc_ad_title = 2131300961;
        public static final int noah_hc_app_logo = 2131300962;
        public static final int noah_hc_banner_cta = 2131300963;
        public static final int noah_hc_belowAdSceneDriver = 2131300964;
        public static final int noah_hc_cbHCEnvSwitch = 2131300965;
        public static final int noah_hc_cbNativeMock = 2131300966;
        public static final int noah_hc_cbXSSMock = 2131300967;
        public static final int noah_hc_close_button = 2131300968;
        public static final int noah_hc_close_button_external = 2131300969;
        public static final int noah_hc_countdown_container = 2131300970;
        public static final int noah_hc_countdown_split = 2131300971;
        public static final int noah_hc_countdown_view = 2131300972;
        public static final int noah_hc_dialog_content = 2131300973;
        public static final int noah_hc_download_tips = 2131300974;
        public static final int noah_hc_edHCEnv = 2131300975;
        public static final int noah_hc_error_container = 2131300976;
        public static final int noah_hc_error_desc_text = 2131300977;
        public static final int noah_hc_error_text = 2131300978;
        public static final int noah_hc_etCustomAdId = 2131300979;
        public static final int noah_hc_external_interstital_spAdCategory = 2131300980;
        public static final int noah_hc_external_interstital_spAdFilter = 2131300981;
        public static final int noah_hc_external_native_spAdCategory = 2131300982;
        public static final int noah_hc_external_native_spAdFilter = 2131300983;
        public static final int noah_hc_external_reward_spAdCategory = 2131300984;
        public static final int noah_hc_external_reward_spAdFilter = 2131300985;
        public static final int noah_hc_external_splash_spAdCategory = 2131300986;
        public static final int noah_hc_external_splash_spAdFilter = 2131300987;
        public static final int noah_hc_interstitial_banner_view = 2131300988;
        public static final int noah_hc_interstitial_dy_light = 2131300989;
        public static final int noah_hc_interstitial_six_element_view = 2131300990;
        public static final int noah_hc_interstitial_tape = 2131300991;
        public static final int noah_hc_item_0 = 2131300992;
        public static final int noah_hc_item_1 = 2131300993;
        public static final int noah_hc_item_2 = 2131300994;
        public static final int noah_hc_live_desc = 2131300995;
        public static final int noah_hc_live_fellow = 2131300996;
        public static final int noah_hc_live_img_bg = 2131300997;
        public static final int noah_hc_llAdActionFirst = 2131300998;
        public static final int noah_hc_llAdLoop = 2131300999;
        public static final int noah_hc_llAdScene = 2131301000;
        public static final int noah_hc_llMock = 2131301001;
        public static final int noah_hc_loading_container = 2131301002;
        public static final int noah_hc_loading_progress = 2131301003;
        public static final int noah_hc_loading_text = 2131301004;
        public static final int noah_hc_progressbar = 2131301005;
        public static final int noah_hc_quiz_card_close = 2131301006;

        public static final int novel_agree=0x7f09140b;
        public static final int novel_agreement=0x7f09140c;
        public static final int novel_author=0x7f09140d;
        public static final int novel_author_vertical=0x7f09140e;
        public static final int novel_category=0x7f09140f;
        public static final int novel_category_title=0x7f091410;
        public static final int novel_chapter_info=0x7f091411;
        public static final int novel_chapter_name=0x7f091412;
        public static final int novel_chapter_title=0x7f091413;
        public static final int novel_cover=0x7f091414;
        public static final int novel_create=0x7f091415;
        public static final int novel_default_cover=0x7f091416;
        public static final int novel_delete_backup=0x7f091417;
        public static final int novel_desc=0x7f091418;
        public static final int novel_description_title=0x7f091419;
        public static final int novel_draft_title=0x7f09141a;
        public static final int novel_edit=0x7f09141b;
        public static final int novel_edit_save=0x7f09141c;
        public static final int novel_finish=0x7f09141d;
        public static final int novel_follow=0x7f09141e;
        public static final int novel_header_layout=0x7f09141f;
        public static final int novel_image=0x7f091420;
        public static final int novel_img=0x7f091421;
        public static final int novel_income=0x7f091422;
        public static final int novel_item_name=0x7f091423;
        public static final int novel_item_tip=0x7f091424;
        public static final int novel_layout=0x7f091425;
        public static final int novel_li_ad_video=0x7f091426;
        public static final int novel_li_delete=0x7f091427;
        public static final int novel_li_more=0x7f091428;
        public static final int novel_li_panel=0x7f091429;
        public static final int novel_li_pay=0x7f09142a;
        public static final int novel_li_target=0x7f09142b;
        public static final int novel_li_text=0x7f09142c;
        public static final int novel_lo_copy=0x7f09142d;
        public static final int novel_lo_delete=0x7f09142e;
        public static final int novel_manual=0x7f09142f;
        public static final int novel_name=0x7f091430;
        public static final int novel_name_ver=0x7f091431;
        public static final int novel_ol_operate=0x7f091432;
        public static final int novel_open_draft=0x7f091433;
        public static final int novel_outline=0x7f091434;
        public static final int novel_panel=0x7f091435;
        public static final int novel_pram_delete=0x7f091436;
        public static final int novel_pram_more=0x7f091437;
        public static final int novel_publish=0x7f091438;
        public static final int novel_read=0x7f091439;
        public static final int novel_read_chapter=0x7f09143a;
        public static final int novel_read_container=0x7f09143b;
        public static final int novel_read_text=0x7f09143c;
        public static final int novel_recommend_list=0x7f09143d;
        public static final int novel_rename_backup=0x7f09143e;
        public static final int novel_status=0x7f09143f;
        public static final int novel_summary=0x7f091440;
        public static final int novel_tag=0x7f091441;
        public static final int novel_tags=0x7f091442;
        public static final int novel_text_info=0x7f091443;
        public static final int novel_title=0x7f091444;
        public static final int novel_title_input=0x7f091445;
        public static final int novel_upload=0x7f091446;
        public static final int novel_url_cover=0x7f091447;
        public static final int nowrap=0x7f091448;
        public static final int np__decrement=0x7f091449;
        public static final int np__increment=0x7f09144a;
        public static final int np_datetime_day=0x7f09144b;
        public static final int np_datetime_hour=0x7f09144c;
        public static final int np_datetime_minute=0x7f09144d;
        public static final int np_datetime_month=0x7f09144e;
        public static final int np_datetime_second=0x7f09144f;
        public static final int np_datetime_year=0x7f091450;
        public static final int np_week=0x7f091451;
        public static final int num=0x7f091452;
        public static final int num_1=0x7f091453;
        public static final int num_b=0x7f091454;
        public static final int num_d=0x7f091455;
        public static final int num_edit=0x7f091456;
        public static final int num_edit_layout=0x7f091457;
        public static final int num_l=0x7f091458;
        public static final int num_layout=0x7f091459;
        public static final int num_line=0x7f09145a;
        public static final int num_s=0x7f09145b;
        public static final int num_text=0x7f09145c;
        public static final int num_tip=0x7f09145d;
        public static final int number=0x7f09145e;
        public static final int number_1=0x7f09145f;
        public static final int number_2=0x7f091460;
        public static final int number_clear=0x7f091461;
        public static final int number_icon=0x7f091462;
        public static final int number_layout=0x7f091463;
        public static final int oauth_login=0x7f091464;
        public static final int oauth_logo=0x7f091465;
        public static final int oauth_mobile_et=0x7f091466;
        public static final int oauth_title=0x7f091467;
        public static final int oauth_title_back=0x7f091468;
        public static final int oauth_webview_container=0x7f091469;
        public static final int off=0x7f09146a;
        public static final int off_time=0x7f09146b;
        public static final int official=0x7f09146c;
        public static final int official_area=0x7f09146d;
        public static final int official_icon=0x7f09146e;
        public static final int official_icon_1=0x7f09146f;
        public static final int official_icon_2=0x7f091470;
        public static final int official_icon_3=0x7f091471;
        public static final int official_layout=0x7f091472;
        public static final int official_line=0x7f091473;
        public static final int official_num=0x7f091474;
        public static final int ok=0x7f091475;
        public static final int ok1=0x7f091476;
        public static final int ol_container=0x7f091477;
        public static final int ol_extend=0x7f091478;
        public static final int ol_shark_text=0x7f091479;
        public static final int ol_title=0x7f09147a;
        public static final int on=0x7f09147b;
        public static final int one_image1=0x7f09147c;
        public static final int one_image16=0x7f09147d;
        public static final int one_image3=0x7f09147e;
        public static final int one_pic_layout=0x7f09147f;
        public static final int one_reserve_content=0x7f091480;
        public static final int one_reserve_tip=0x7f091481;
        public static final int oneclick=0x7f091482;
        public static final int oneclick_btn=0x7f091483;
        public static final int oneclick_channel=0x7f091484;
        public static final int oneclick_qq=0x7f091485;
        public static final int oneclick_wx=0x7f091486;
        public static final int online_time3=0x7f091487;
        public static final int online_time4=0x7f091488;
        public static final int online_time_icon=0x7f091489;
        public static final int online_time_icon4=0x7f09148a;
        public static final int onlyclaim_layout=0x7f09148b;
        public static final int onlyclaim_point=0x7f09148c;
        public static final int op_all_download=0x7f09148d;
        public static final int op_all_pause=0x7f09148e;
        public static final int op_layout=0x7f09148f;
        public static final int open_ads_layout=0x7f091490;
        public static final int open_ads_layout_1=0x7f091491;
        public static final int open_bag=0x7f091492;
        public static final int open_bag_1=0x7f091493;
        public static final int open_bag_num_1=0x7f091494;
        public static final int open_bag_num_arrow=0x7f091495;
        public static final int open_bag_text=0x7f091496;
        public static final int open_bag_title=0x7f091497;
        public static final int open_fudai_text=0x7f091498;
        public static final int open_game=0x7f091499;
        public static final int open_header=0x7f09149a;
        public static final int open_other=0x7f09149b;
        public static final int open_reward_btn=0x7f09149c;
        public static final int open_screen_switch=0x7f09149d;
        public static final int open_screnn=0x7f09149e;
        public static final int open_title_1=0x7f09149f;
        public static final int operate_header=0x7f0914a0;
        public static final int opt_panel=0x7f0914a1;
        public static final int option_image1=0x7f0914a2;
        public static final int option_image2=0x7f0914a3;
        public static final int option_info_layout=0x7f0914a4;
        public static final int option_info_layout_1=0x7f0914a5;
        public static final int option_info_layout_2=0x7f0914a6;
        public static final int option_name=0x7f0914a7;
        public static final int option_name1=0x7f0914a8;
        public static final int option_name2=0x7f0914a9;
        public static final int option_top_has_voted_icon=0x7f0914aa;
        public static final int option_top_has_voted_icon2=0x7f0914ab;
        public static final int option_top_has_voted_icon_layout=0x7f0914ac;
        public static final int option_top_has_voted_icon_layout1=0x7f0914ad;
        public static final int option_top_has_voted_icon_layout2=0x7f0914ae;
        public static final int option_you_vote_1=0x7f0914af;
        public static final int option_you_vote_2=0x7f0914b0;
        public static final int order=0x7f0914b1;
        public static final int order_default=0x7f0914b2;
        public static final int order_default1=0x7f0914b3;
        public static final int order_default2=0x7f0914b4;
        public static final int order_info=0x7f0914b5;
        public static final int order_info_layout=0x7f0914b6;
        public static final int order_layout=0x7f0914b7;
        public static final int order_list=0x7f0914b8;
        public static final int order_time=0x7f0914b9;
        public static final int order_time1=0x7f0914ba;
        public static final int order_time2=0x7f0914bb;
        public static final int original_btn=0x7f0914bc;
        public static final int original_type=0x7f0914bd;
        public static final int oset_ks_ad_actionBar_container=0x7f0914be;
        public static final int oset_ks_ad_container=0x7f0914bf;
        public static final int oset_ks_ad_dislike=0x7f0914c0;
        public static final int oset_ks_ad_image=0x7f0914c1;
        public static final int oset_ks_ad_image_left=0x7f0914c2;
        public static final int oset_ks_ad_image_mid=0x7f0914c3;
        public static final int oset_ks_ad_image_right=0x7f0914c4;
        public static final int oset_ks_app_desc=0x7f0914c5;
        public static final int oset_ks_app_download_btn=0x7f0914c6;
        public static final int oset_ks_app_icon=0x7f0914c7;
        public static final int oset_ks_app_title=0x7f0914c8;
        public static final int oset_ks_ksad_logo_icon=0x7f0914c9;
        public static final int oset_ks_ksad_logo_text=0x7f0914ca;
        public static final int oset_ks_video_container=0x7f0914cb;
        public static final int oset_shake_view=0x7f0914cc;
        public static final int other_btn=0x7f0914cd;
        public static final int other_icon=0x7f0914ce;
        public static final int other_layout=0x7f0914cf;
        public static final int other_text=0x7f0914d0;
        public static final int out_bg=0x7f0914d1;
        public static final int out_filter_panel=0x7f0914d2;
        public static final int outline=0x7f0914d3;
        public static final int outward=0x7f0914d4;
        public static final int oval=0x7f0914d5;
        public static final int overlay=0x7f0914d6;
        public static final int overlay_layout_params_backup=0x7f0914d7;
        public static final int overlay_view=0x7f0914d8;
        public static final int own_1=0x7f0914d9;
        public static final int packed=0x7f0914da;
        public static final int packet_up_btn_pag=0x7f0914db;
        public static final int pagView=0x7f0914dc;
        public static final int pag_ani_1=0x7f0914dd;
        public static final int pag_ani_2=0x7f0914de;
        public static final int pag_ani_img=0x7f0914df;
        public static final int pag_ani_img_continuous=0x7f0914e0;
        public static final int pag_bg=0x7f0914e1;
        public static final int pag_image=0x7f0914e2;
        public static final int pag_send_gift=0x7f0914e3;
        public static final int page_card_1=0x7f0914e4;
        public static final int page_card_2=0x7f0914e5;
        public static final int page_card_3=0x7f0914e6;
        public static final int page_card_img=0x7f0914e7;
        public static final int page_card_layout=0x7f0914e8;
        public static final int page_img=0x7f0914e9;
        public static final int page_img_1=0x7f0914ea;
        public static final int page_img_2=0x7f0914eb;
        public static final int page_img_3=0x7f0914ec;
        public static final int page_item_0=0x7f0914ed;
        public static final int page_item_1=0x7f0914ee;
        public static final int page_item_2=0x7f0914ef;
        public static final int page_item_3=0x7f0914f0;
        public static final int page_name=0x7f0914f1;
        public static final int page_name_1=0x7f0914f2;
        public static final int page_name_2=0x7f0914f3;
        public static final int page_name_3=0x7f0914f4;
        public static final int page_num=0x7f0914f5;
        public static final int page_num_layout=0x7f0914f6;
        public static final int page_view=0x7f0914f7;
        public static final int page_view_num=0x7f0914f8;
        public static final int page_viewpager=0x7f0914f9;
        public static final int pagerHeader=0x7f0914fa;
        public static final int pager_view=0x7f0914fb;
        public static final int pageview_img=0x7f0914fc;
        public static final int pageview_layout=0x7f0914fd;
        public static final int panel=0x7f0914fe;
        public static final int panel_layout=0x7f0914ff;
        public static final int parallax=0x7f091500;
        public static final int parent=0x7f091501;
        public static final int parentMatrix=0x7f091502;
        public static final int parentPanel=0x7f091503;
        public static final int parentRelative=0x7f091504;
        public static final int parent_matrix=0x7f091505;
        public static final int pass_word=0x7f091506;
        public static final int password=0x7f091507;
        public static final int password_btn=0x7f091508;
        public static final int password_clear=0x7f091509;
        public static final int password_edit=0x7f09150a;
        public static final int password_edit_layout=0x7f09150b;
        public static final int password_toggle=0x7f09150c;
        public static final int path=0x7f09150d;
        public static final int pathRelative=0x7f09150e;
        public static final int pay=0x7f09150f;
        public static final int pay_after_info=0x7f091510;
        public static final int pay_card=0x7f091511;
        public static final int pay_card_layout=0x7f091512;
        public static final int pay_card_mask=0x7f091513;
        public static final int pay_card_red_point=0x7f091514;
        public static final int pay_close=0x7f091515;
        public static final int pay_give_info=0x7f091516;
        public static final int pay_info=0x7f091517;
        public static final int pay_ll=0x7f091518;
        public static final int pay_middle_bg=0x7f091519;
        public static final int pay_num=0x7f09151a;
        public static final int pay_num_panel=0x7f09151b;
        public static final int pay_panel=0x7f09151c;
        public static final int pay_select=0x7f09151d;
        public static final int pay_sys_rl=0x7f09151e;
        public static final int pay_text=0x7f09151f;
        public static final int pay_tip_text=0x7f091520;
        public static final int pay_title=0x7f091521;
        public static final int pay_top_view=0x7f091522;
        public static final int pay_type=0x7f091523;
        public static final int pay_type_tag=0x7f091524;
        public static final int peekHeight=0x7f091525;
        public static final int percent=0x7f091526;
        public static final int permission_02_selector=0x7f09226c;
        public static final int permission_btn_01_pressed=0x7f09226d;
        public static final int permission_btn_02_normal=0x7f09226e;
        public static final int permission_btn_02_pressed=0x7f09226f;
        public static final int permission_layout=0x7f091527;
        public static final int permission_title=0x7f091528;
        public static final int person_actor_top=0x7f091529;
        public static final int person_desc_input=0x7f09152a;
        public static final int person_desc_num=0x7f09152b;
        public static final int person_empty=0x7f09152c;
        public static final int person_icon=0x7f09152d;
        public static final int person_icon_click=0x7f09152e;
        public static final int person_image=0x7f09152f;
        public static final int person_image_ly=0x7f091530;
        public static final int person_info=0x7f091531;
        public static final int person_info_collect=0x7f091532;
        public static final int person_like=0x7f091533;
        public static final int person_like_ic=0x7f091534;
        public static final int person_like_num=0x7f091535;
        public static final int person_name=0x7f091536;
        public static final int person_name_1=0x7f091537;
        public static final int person_relate_text=0x7f091538;
        public static final int person_top_text=0x7f091539;
        public static final int phone_change_tip=0x7f09153a;
        public static final int phone_clear=0x7f09153b;
        public static final int phone_edit=0x7f09153c;
        public static final int phone_edit_layout=0x7f09153d;
        public static final int phone_mask=0x7f09153e;
        public static final int phone_number=0x7f09153f;
        public static final int phone_send_tip=0x7f091540;
        public static final int phone_service=0x7f091541;
        public static final int phone_unuse=0x7f091542;
        public static final int photo_storage_permission=0x7f091543;
        public static final int photo_view=0x7f091544;
        public static final int pi_number=0x7f091545;
        public static final int pic_layout=0x7f091546;
        public static final int pic_num=0x7f091547;
        public static final int pic_num_view=0x7f091548;
        public static final int pic_ratio=0x7f091549;
        public static final int pic_ratio_info=0x7f09154a;
        public static final int pic_ratio_layout=0x7f09154b;
        public static final int pic_size=0x7f09154c;
        public static final int pic_size_view=0x7f09154d;
        public static final int picker_album_fragment=0x7f09154e;
        public static final int picker_bottombar=0x7f09154f;
        public static final int picker_bottombar_preview=0x7f091550;
        public static final int picker_bottombar_select=0x7f091551;
        public static final int picker_image_folder_listView=0x7f091552;
        public static final int picker_image_folder_loading=0x7f091553;
        public static final int picker_image_folder_loading_empty=0x7f091554;
        public static final int picker_image_folder_loading_tips=0x7f091555;
        public static final int picker_image_preview_operator_bar=0x7f091556;
        public static final int picker_image_preview_orignal_image=0x7f091557;
        public static final int picker_image_preview_orignal_image_tip=0x7f091558;
        public static final int picker_image_preview_photos_select=0x7f091559;
        public static final int picker_image_preview_root=0x7f09155a;
        public static final int picker_image_preview_send=0x7f09155b;
        public static final int picker_image_preview_viewpager=0x7f09155c;
        public static final int picker_images_gridview=0x7f09155d;
        public static final int picker_photo_grid_item_img=0x7f09155e;
        public static final int picker_photo_grid_item_select=0x7f09155f;
        public static final int picker_photo_grid_item_select_hotpot=0x7f091560;
        public static final int picker_photofolder_cover=0x7f091561;
        public static final int picker_photofolder_info=0x7f091562;
        public static final int picker_photofolder_num=0x7f091563;
        public static final int picker_photos_fragment=0x7f091564;
        public static final int pics=0x7f091565;
        public static final int pin=0x7f091566;
        public static final int piv_bg_halo=0x7f091567;
        public static final int piv_streamers=0x7f091568;
        public static final int platform_agreement=0x7f091569;
        public static final int play=0x7f09156a;
        public static final int playButton=0x7f09156b;
        public static final int play_audio_mode_tips_bar=0x7f09156c;
        public static final int play_audio_mode_tips_indicator=0x7f09156d;
        public static final int play_audio_mode_tips_label=0x7f09156e;
        public static final int play_card_gift=0x7f09156f;
        public static final int play_card_rl=0x7f091570;
        public static final int play_layout=0x7f091571;
        public static final int play_music=0x7f091572;
        public static final int play_online=0x7f091573;
        public static final int play_online_text=0x7f091574;
        public static final int play_online_unlock_layout=0x7f091575;
        public static final int play_online_unlock_text=0x7f091576;
        public static final int play_play=0x7f091577;
        public static final int play_size=0x7f091578;
        public static final int play_time=0x7f091579;
        public static final int play_video=0x7f09157a;
        public static final int play_video_icon=0x7f09157b;
        public static final int play_video_layout=0x7f09157c;
        public static final int player=0x7f09157d;
        public static final int point=0x7f09157e;
        public static final int point1=0x7f09157f;
        public static final int point2=0x7f091580;
        public static final int point_1=0x7f091581;
        public static final int point_2=0x7f091582;
        public static final int point_3=0x7f091583;
        public static final int point_4=0x7f091584;
        public static final int point_icon=0x7f091585;
        public static final int point_icon_b=0x7f091586;
        public static final int point_income=0x7f091587;
        public static final int point_income_title=0x7f091588;
        public static final int point_layout=0x7f091589;
        public static final int point_text=0x7f09158a;
        public static final int point_text_layout=0x7f09158b;
        public static final int point_tip_title=0x7f09158c;
        public static final int point_tips_text=0x7f09158d;
        public static final int point_top=0x7f09158e;
        public static final int pool_name=0x7f09158f;
        public static final int pop_layout=0x7f091590;
        public static final int pop_layout_view=0x7f091591;
        public static final int popular=0x7f091592;
        public static final int popular_info_layout=0x7f091593;
        public static final int popular_info_text=0x7f091594;
        public static final int popular_layout=0x7f091595;
        public static final int popular_tag=0x7f091596;
        public static final int popular_text=0x7f091597;
        public static final int popular_tip=0x7f091598;
        public static final int popular_tip_img=0x7f091599;
        public static final int popular_tip_layout=0x7f09159a;
        public static final int popularity=0x7f09159b;
        public static final int popularity_layout=0x7f09159c;
        public static final int popularity_layout_big=0x7f09159d;
        public static final int position=0x7f09159e;
        public static final int positionIcon=0x7f09159f;
        public static final int position_layout=0x7f0915a0;
        public static final int positive_0=0x7f0915a1;
        public static final int positive_1=0x7f0915a2;
        public static final int positive_2=0x7f0915a3;
        public static final int positive_min_1=0x7f0915a4;
        public static final int positive_min_2=0x7f0915a5;
        public static final int postLayout=0x7f0915a6;
        public static final int power_panel=0x7f0915a7;
        public static final int praised_num=0x7f0915a8;
        public static final int praised_num_layout=0x7f0915a9;
        public static final int pram_content=0x7f0915aa;
        public static final int pram_panel=0x7f0915ab;
        public static final int pram_title=0x7f0915ac;
        public static final int pre_gift_packet_layout=0x7f0915ad;
        public static final int pre_item=0x7f0915ae;
        public static final int pre_view=0x7f0915af;
        public static final int present_coin=0x7f0915b0;
        public static final int preview_layout=0x7f0915b1;
        public static final int preview_view=0x7f0915b2;
        public static final int price=0x7f0915b3;
        public static final int price_layout=0x7f0915b4;
        public static final int profit_tip=0x7f0915b5;
        public static final int profit_tip_layout=0x7f0915b6;
        public static final int progress=0x7f0915b7;
        public static final int progressBar1=0x7f0915b8;
        public static final int progress_bar=0x7f0915b9;
        public static final int progress_circular=0x7f0915ba;
        public static final int progress_horizontal=0x7f0915bb;
        public static final int progress_img=0x7f0915bc;
        public static final int progress_info=0x7f0915bd;
        public static final int progress_layout=0x7f0915be;
        public static final int progress_layout_bottom=0x7f0915bf;
        public static final int progress_layout_bottom_1=0x7f0915c0;
        public static final int progress_layout_bottom_1_point=0x7f0915c1;
        public static final int progress_layout_bottom_1_text=0x7f0915c2;
        public static final int progress_layout_bottom_2=0x7f0915c3;
        public static final int progress_layout_bottom_2_point=0x7f0915c4;
        public static final int progress_layout_bottom_2_text=0x7f0915c5;
        public static final int progress_layout_bottom_3=0x7f0915c6;
        public static final int progress_layout_bottom_3_point=0x7f0915c7;
        public static final int progress_layout_bottom_3_text=0x7f0915c8;
        public static final int progress_layout_bottom_4=0x7f0915c9;
        public static final int progress_layout_bottom_4_point=0x7f0915ca;
        public static final int progress_layout_bottom_4_text=0x7f0915cb;
        public static final int progress_layout_top=0x7f0915cc;
        public static final int progress_layout_top_1=0x7f0915cd;
        public static final int progress_layout_top_1_point=0x7f0915ce;
        public static final int progress_layout_top_1_text=0x7f0915cf;
        public static final int progress_layout_top_2=0x7f0915d0;
        public static final int progress_layout_top_2_point=0x7f0915d1;
        public static final int progress_layout_top_2_text=0x7f0915d2;
        public static final int progress_layout_top_3=0x7f0915d3;
        public static final int progress_layout_top_3_point=0x7f0915d4;
        public static final int progress_layout_top_3_text=0x7f0915d5;
        public static final int progress_layout_top_4=0x7f0915d6;
        public static final int progress_layout_top_4_point=0x7f0915d7;
        public static final int progress_layout_top_4_text=0x7f0915d8;
        public static final int progress_layout_top_5=0x7f0915d9;
        public static final int progress_layout_top_5_point=0x7f0915da;
        public static final int progress_layout_top_5_text=0x7f0915db;
        public static final int progress_layout_top_6=0x7f0915dc;
        public static final int progress_layout_top_6_point=0x7f0915dd;
        public static final int progress_layout_top_6_text=0x7f0915de;
        public static final int progress_line=0x7f0915df;
        public static final int progress_line_back=0x7f0915e0;
        public static final int progress_line_left=0x7f0915e1;
        public static final int progress_line_right=0x7f0915e2;
        public static final int progress_message=0x7f0915e3;
        public static final int progress_number=0x7f0915e4;
        public static final int progress_percent=0x7f0915e5;
        public static final int progress_point=0x7f0915e6;
        public static final int progress_view=0x7f0915e7;
        public static final int progressbar=0x7f0915e8;
        public static final int protocol_agree_tv=0x7f09227e;
        public static final int protocol_center_layout=0x7f09227f;
        public static final int protocol_ll=0x7f0915e9;
        public static final int ptgAdvertLayout=0x7f0915ea;
        public static final int ptgCoverLayout=0x7f0915eb;
        public static final int ptgCoverLayout1=0x7f0915ec;
        public static final int ptgCoverLayout2=0x7f0915ed;
        public static final int spb_interpolator_acceleratedecelerate = 0x7f091994;

        public static final int spb_interpolator_decelerate = 0x7f091995;

        public static final int spb_interpolator_linear = 0x7f091996;

        public static final int special_1 = 0x7f091997;

        public static final int special_2 = 0x7f091998;

        public static final int special_3 = 0x7f091999;

        public static final int special_des_layout = 0x7f09199a;

        public static final int special_effects_controller_view_tag = 0x7f09199b;

        public static final int special_fans_num_1 = 0x7f09199c;

        public static final int special_fans_num_2 = 0x7f09199d;

        public static final int special_fans_num_3 = 0x7f09199e;

        public static final int special_icon_1 = 0x7f09199f;

        public static final int special_icon_2 = 0x7f0919a0;

        public static final int special_icon_3 = 0x7f0919a1;

        public static final int special_layout = 0x7f0919a2;

        public static final int special_name_1 = 0x7f0919a3;

        public static final int special_name_2 = 0x7f0919a4;

        public static final int special_name_3 = 0x7f0919a5;

        public static final int special_title_1 = 0x7f0919a6;

        public static final int special_title_2 = 0x7f0919a7;

        public static final int special_title_3 = 0x7f0919a8;

        public static final int speed = 0x7f0919a9;

        public static final int splash_end_card_view = 0x7f0919aa;

        public static final int splash_full_tk_play_card_view = 0x7f0919ab;

        public static final int splash_play_card_view = 0x7f0919ac;

        public static final int splash_tk_play_card_view = 0x7f0919ad;

        public static final int spline = 0x7f0919ae;

        public static final int split_action_bar = 0x7f0919af;

        public static final int sponsor_layout = 0x7f0919b0;

        public static final int spread = 0x7f0919b1;

        public static final int spread_inside = 0x7f0919b2;

        public static final int spu_name = 0x7f0919b3;

        public static final int square = 0x7f0919b4;

        public static final int src_atop = 0x7f0919b5;

        public static final int src_in = 0x7f0919b6;

        public static final int src_over = 0x7f0919b7;

        public static final int srl_tag = 0x7f0919b8;

        public static final int ssd_activity_sdk_interstitial_btn = 0x7f0919b9;

        public static final int ssd_activity_sdk_interstitial_cacel = 0x7f0919ba;

        public static final int ssd_activity_sdk_interstitial_cardview = 0x7f0919bb;

        public static final int ssd_activity_sdk_interstitial_containerRL = 0x7f0919bc;

        public static final int ssd_activity_sdk_interstitial_desc = 0x7f0919bd;

        public static final int ssd_activity_sdk_interstitial_icon = 0x7f0919be;

        public static final int ssd_activity_sdk_interstitial_imageBg = 0x7f0919bf;

        public static final int ssd_activity_sdk_interstitial_imageview = 0x7f0919c0;

        public static final int ssd_activity_sdk_interstitial_logo = 0x7f0919c1;

        public static final int ssd_activity_sdk_interstitial_mediaContainer = 0x7f0919c2;

        public static final int ssd_activity_sdk_interstitial_rl_container = 0x7f0919c3;

        public static final int ssd_activity_sdk_interstitial_score = 0x7f0919c4;

        public static final int ssd_activity_sdk_interstitial_title = 0x7f0919c5;

        public static final int ssd_activity_sdk_interstitial_touchAdContainer = 0x7f0919c6;

        public static final int ssd_ad_container_class_recycler = 0x7f0919c7;

        public static final int ssd_ad_container_tag_recycler = 0x7f0919c8;

        public static final int ssd_dialog_download_appdetail = 0x7f0919c9;

        public static final int ssd_dialog_download_cancel = 0x7f0919ca;

        public static final int ssd_dialog_download_divider = 0x7f0919cb;

        public static final int ssd_dialog_download_downloadBtn = 0x7f0919cc;

        public static final int ssd_dialog_download_imageview = 0x7f0919cd;

        public static final int ssd_dialog_download_owner = 0x7f0919ce;

        public static final int ssd_dialog_download_privacy = 0x7f0919cf;

        public static final int ssd_dialog_download_title = 0x7f0919d0;

        public static final int ssd_dialog_download_version = 0x7f0919d1;

        public static final int ssd_dialog_layout = 0x7f0919d2;

        public static final int ssd_download_layer_textview = 0x7f0919d3;

        public static final int ssd_img_ad_tag = 0x7f0919d4;

        public static final int ssd_jump_btn = 0x7f0919d5;

        public static final int ssd_layout_native_interstitial_ll = 0x7f0919d6;

        public static final int ssd_layout_native_splash_bg = 0x7f0919d7;

        public static final int ssd_layout_native_splash_cardView = 0x7f0919d8;

        public static final int ssd_layout_native_splash_cid = 0x7f0919d9;

        public static final int ssd_layout_native_splash_ll = 0x7f0919da;

        public static final int ssd_layout_native_splash_logo = 0x7f0919db;

        public static final int ssd_layout_native_splash_logo_ll = 0x7f0919dc;

        public static final int ssd_layout_native_splash_shake_img = 0x7f0919dd;

        public static final int ssd_native_splash_ad_container = 0x7f0919de;

        public static final int ssd_skipView = 0x7f0919df;

        public static final int ssr = 0x7f0919e0;

        public static final int stack_cards = 0x7f0919e1;

        public static final int standard = 0x7f0919e2;

        public static final int star_detail = 0x7f0919e3;

        public static final int star_edge_content = 0x7f0919e4;

        public static final int star_edge_header = 0x7f0919e5;

        public static final int star_edge_img1 = 0x7f0919e6;

        public static final int star_edge_img2 = 0x7f0919e7;

        public static final int star_edge_img3 = 0x7f0919e8;

        public static final int star_edge_layout = 0x7f0919e9;

        public static final int star_edge_layout1 = 0x7f0919ea;

        public static final int star_edge_layout2 = 0x7f0919eb;

        public static final int star_edge_layout3 = 0x7f0919ec;

        public static final int star_edge_line = 0x7f0919ed;

        public static final int star_edge_more = 0x7f0919ee;

        public static final int star_edge_more_layout = 0x7f0919ef;

        public static final int star_edge_num = 0x7f0919f0;

        public static final int star_edge_recycler = 0x7f0919f1;

        public static final int star_edge_text = 0x7f0919f2;

        public static final int star_edge_view = 0x7f0919f3;

        public static final int star_icon = 0x7f0919f4;

        public static final int star_info_layout = 0x7f0919f5;

        public static final int star_input = 0x7f0919f6;

        public static final int star_layout = 0x7f0919f7;

        public static final int star_num = 0x7f0919f8;

        public static final int star_num1 = 0x7f0919f9;

        public static final int star_sand = 0x7f0919fa;

        public static final int start = 0x7f0919fb;

        public static final int startHorizontal = 0x7f0919fc;

        public static final int startInside = 0x7f0919fd;

        public static final int startToEnd = 0x7f0919fe;

        public static final int startVertical = 0x7f0919ff;

        public static final int start_1 = 0x7f091a00;

        public static final int start_all = 0x7f091a01;

        public static final int start_lottery = 0x7f091a02;

        public static final int start_read_novel = 0x7f091a03;

        public static final int start_tag = 0x7f091a04;

        public static final int state_aspect_ratio = 0x7f091a05;

        public static final int state_rotate = 0x7f091a06;

        public static final int state_scale = 0x7f091a07;

        public static final int staticLayout = 0x7f091a08;

        public static final int staticPostLayout = 0x7f091a09;

        public static final int static_loading = 0x7f091a0a;

        public static final int status = 0x7f091a0b;

        public static final int status_bar_fix = 0x7f091a0c;

        public static final int status_bar_latest_event_content = 0x7f091a0d;

        public static final int status_icon = 0x7f091a0e;

        public static final int status_icon_0 = 0x7f091a0f;

        public static final int status_icon_1 = 0x7f091a10;

        public static final int status_icon_2 = 0x7f091a11;

        public static final int status_layout = 0x7f091a12;

        public static final int status_tag = 0x7f091a13;

        public static final int status_tag1 = 0x7f091a14;

        public static final int status_text = 0x7f091a15;

        public static final int status_text_0 = 0x7f091a16;

        public static final int status_text_1 = 0x7f091a17;

        public static final int status_text_2 = 0x7f091a18;

        public static final int status_view = 0x7f091a19;

        public static final int status_view_0 = 0x7f091a1a;

        public static final int status_view_1 = 0x7f091a1b;

        public static final int status_view_2 = 0x7f091a1c;

        public static final int status_view_layout = 0x7f091a1d;

        public static final int status_view_layout_1 = 0x7f091a1e;

        public static final int status_view_layout_2 = 0x7f091a1f;

        public static final int step_buubles = 0x7f091a20;

        public static final int step_current_progress = 0x7f091a21;

        public static final int step_progress = 0x7f091a22;

        public static final int step_progress_tip = 0x7f091a23;

        public static final int step_text_1 = 0x7f091a24;

        public static final int step_text_2 = 0x7f091a25;

        public static final int step_text_3 = 0x7f091a26;

        public static final int step_text_4 = 0x7f091a27;

        public static final int step_text_5 = 0x7f091a28;

        public static final int step_title = 0x7f091a29;

        public static final int sticker_desc_label = 0x7f091a2a;

        public static final int sticker_num = 0x7f091a2b;

        public static final int sticker_thumb_image = 0x7f091a2c;

        public static final int stop = 0x7f091a2d;

        public static final int stop_actor = 0x7f091a2e;

        public static final int stop_confirm = 0x7f091a2f;

        public static final int stretch = 0x7f091a30;

        public static final int strike = 0x7f091a31;

        public static final int studio_avatar_layout = 0x7f091a32;

        public static final int studio_avatar_tips = 0x7f091a33;

        public static final int studio_change_avatar_tips = 0x7f091a34;

        public static final int studio_change_icon = 0x7f091a35;

        public static final int studio_desc_input = 0x7f091a36;

        public static final int studio_desc_layout = 0x7f091a37;

        public static final int studio_desc_num = 0x7f091a38;

        public static final int studio_desc_tip = 0x7f091a39;

        public static final int studio_icon = 0x7f091a3a;

        public static final int studio_info = 0x7f091a3b;

        public static final int studio_layout = 0x7f091a3c;

        public static final int studio_list = 0x7f091a3d;

        public static final int studio_name = 0x7f091a3e;

        public static final int studio_name_input = 0x7f091a3f;

        public static final int studio_name_layout = 0x7f091a40;

        public static final int studio_name_num = 0x7f091a41;

        public static final int studio_name_tip = 0x7f091a42;

        public static final int studio_reward = 0x7f091a43;

        public static final int sub_download = 0x7f091a44;

        public static final int sub_game = 0x7f091a45;

        public static final int sub_image = 0x7f091a46;

        public static final int sub_item = 0x7f091a47;

        public static final int sub_line = 0x7f091a48;

        public static final int sub_name = 0x7f091a49;

        public static final int sub_novel = 0x7f091a4a;

        public static final int sub_num = 0x7f091a4b;

        public static final int sub_rank1 = 0x7f091a4c;

        public static final int sub_rank2 = 0x7f091a4d;

        public static final int sub_rank3 = 0x7f091a4e;

        public static final int sub_rank4 = 0x7f091a4f;

        public static final int sub_recycler = 0x7f091a50;

        public static final int sub_swear = 0x7f091a51;

        public static final int sub_title = 0x7f091a52;

        public static final int submenuarrow = 0x7f091a53;

        public static final int submit = 0x7f091a54;

        public static final int submit_area = 0x7f091a55;

        public static final int subtitle = 0x7f091a56;

        public static final int subtitleTv = 0x7f091a57;

        public static final int suceess_layout = 0x7f091a58;

        public static final int sugar_layout = 0x7f091a59;

        public static final int summary = 0x7f091a5a;

        public static final int summary_tag = 0x7f091a5b;

        public static final int summary_text = 0x7f091a5c;

        public static final int summary_title = 0x7f091a5d;

        public static final int summon = 0x7f091a5e;

        public static final int summon_num = 0x7f091a5f;

        public static final int summon_show_more = 0x7f091a60;

        public static final int sup_1 = 0x7f091a61;

        public static final int sup_10 = 0x7f091a62;

        public static final int sup_1_disable = 0x7f091a63;

        public static final int sup_99 = 0x7f091a64;

        public static final int super_delete = 0x7f091a65;

        public static final int super_game_block = 0x7f091a66;

        public static final int super_game_mute = 0x7f091a67;

        public static final int super_layout = 0x7f091a68;

        public static final int super_line = 0x7f091a69;

        public static final int super_line_block = 0x7f091a6a;

        public static final int supper_1 = 0x7f091a6b;

        public static final int supper_2 = 0x7f091a6c;

        public static final int supper_3 = 0x7f091a6d;

        public static final int supper_4 = 0x7f091a6e;

        public static final int supper_5 = 0x7f091a6f;

        public static final int supper_6 = 0x7f091a70;

        public static final int supper_layout = 0x7f091a71;

        public static final int surface_container = 0x7f091a72;

        public static final int sv_diary_sessions = 0x7f091a73;

        public static final int swap_btn = 0x7f091a74;

        public static final int swap_coin_layout = 0x7f091a75;

        public static final int swap_coin_title = 0x7f091a76;

        public static final int swap_text = 0x7f091a77;

        public static final int swap_tip_arrow = 0x7f091a78;

        public static final int swear = 0x7f091a79;

        public static final int sweep = 0x7f091a7a;

        public static final int swipe_refresh_layout = 0x7f091a7b;

        public static final int switchLayout = 0x7f091a7c;

        public static final int switch_account = 0x7f091a7d;

        public static final int switch_cameras = 0x7f091a7e;

        public static final int switch_user = 0x7f091a7f;

        public static final int t1 = 0x7f091a80;

        public static final int t2 = 0x7f091a81;

        public static final int t3 = 0x7f091a82;

        public static final int t4 = 0x7f091a83;

        public static final int tabMode = 0x7f091a84;

        public static final int tab_actor_layout = 0x7f091a85;

        public static final int tab_actor_line = 0x7f091a86;

        public static final int tab_actor_text = 0x7f091a87;

        public static final int tab_ai_summonedrole_layout = 0x7f091a88;

        public static final int tab_ai_summonedrole_line = 0x7f091a89;

        public static final int tab_ai_summonedrole_text = 0x7f091a8a;

        public static final int tab_bar = 0x7f091a8b;

        public static final int tab_bulletin = 0x7f091a8c;

        public static final int tab_card_layout = 0x7f091a8d;

        public static final int tab_card_line = 0x7f091a8e;

        public static final int tab_card_text = 0x7f091a8f;

        public static final int tab_checkin = 0x7f091a90;

        public static final int tab_collection_layout = 0x7f091a91;

        public static final int tab_collection_line = 0x7f091a92;

        public static final int tab_collection_text = 0x7f091a93;

        public static final int tab_comment = 0x7f091a94;

        public static final int tab_comment_layout = 0x7f091a95;

        public static final int tab_comment_line = 0x7f091a96;

        public static final int tab_comment_num = 0x7f091a97;

        public static final int tab_comment_text = 0x7f091a98;

        public static final int tab_container = 0x7f091a99;

        public static final int tab_detail = 0x7f091a9a;

        public static final int tab_detail_layout = 0x7f091a9b;

        public static final int tab_detail_line = 0x7f091a9c;

        public static final int tab_detail_num = 0x7f091a9d;

        public static final int tab_dynamic_layout = 0x7f091a9e;

        public static final int tab_dynamic_line = 0x7f091a9f;

        public static final int tab_dynamic_text = 0x7f091aa0;

        public static final int tab_essential = 0x7f091aa1;

        public static final int tab_game_comment = 0x7f091aa2;

        public static final int tab_game_comment_layout = 0x7f091aa3;

        public static final int tab_game_comment_line = 0x7f091aa4;

        public static final int tab_game_comment_text = 0x7f091aa5;

        public static final int tab_grid_view = 0x7f091aa6;

        public static final int tab_hot = 0x7f091aa7;

        public static final int tab_hot_new = 0x7f091aa8;

        public static final int tab_join_layout = 0x7f091aa9;

        public static final int tab_join_line = 0x7f091aaa;

        public static final int tab_join_text = 0x7f091aab;

        public static final int tab_layout = 0x7f091aac;

        public static final int tab_layout_view = 0x7f091aad;

        public static final int tab_line = 0x7f091aae;

        public static final int tab_name = 0x7f091aaf;

        public static final int tab_new = 0x7f091ab0;

        public static final int tab_raiders = 0x7f091ab1;

        public static final int tab_role_chat_layout = 0x7f091ab2;

        public static final int tab_role_chat_line = 0x7f091ab3;

        public static final int tab_role_chat_text = 0x7f091ab4;

        public static final int tab_same_one = 0x7f091ab5;

        public static final int tab_select = 0x7f091ab6;

        public static final int tab_select_arrow = 0x7f091ab7;

        public static final int tab_select_rl = 0x7f091ab8;

        public static final int tab_team_chat_num = 0x7f091ab9;

        public static final int tab_title = 0x7f091aba;

        public static final int tab_top_mask = 0x7f091abb;

        public static final int tab_topic = 0x7f091abc;

        public static final int tab_topic_comment = 0x7f091abd;

        public static final int tab_topic_comment_layout = 0x7f091abe;

        public static final int tab_topic_comment_line = 0x7f091abf;

        public static final int tab_topic_comment_text = 0x7f091ac0;

        public static final int tab_topic_layout = 0x7f091ac1;

        public static final int tab_topic_line = 0x7f091ac2;

        public static final int tab_topic_num = 0x7f091ac3;

        public static final int table = 0x7f091ac4;

        public static final int table1 = 0x7f091ac5;

        public static final int tabs = 0x7f091ac6;

        public static final int tabs_layout = 0x7f091ac7;

        public static final int tag = 0x7f091ac8;

        public static final int tag1 = 0x7f091ac9;

        public static final int tag_0 = 0x7f091aca;

        public static final int tag_1 = 0x7f091acb;

        public static final int tag_2 = 0x7f091acc;

        public static final int tag_accessibility_actions = 0x7f091acd;

        public static final int tag_accessibility_clickable_spans = 0x7f091ace;

        public static final int tag_accessibility_heading = 0x7f091acf;

        public static final int tag_accessibility_pane_title = 0x7f091ad0;

        public static final int tag_bottom_view = 0x7f091ad1;

        public static final int tag_id = 0x7f091ad2;

        public static final int tag_layout = 0x7f091ad3;

        public static final int tag_layout_1 = 0x7f091ad4;

        public static final int tag_map_ranks = 0x7f091ad5;

        public static final int tag_mask = 0x7f091ad6;

        public static final int tag_mask_1 = 0x7f091ad7;

        public static final int tag_on_apply_window_listener = 0x7f091ad8;

        public static final int tag_on_receive_content_listener = 0x7f091ad9;

        public static final int tag_on_receive_content_mime_types = 0x7f091ada;

        public static final int tag_screen_reader_focusable = 0x7f091adb;

        public static final int tag_scroll_view = 0x7f091adc;

        public static final int tag_scroll_view_layout = 0x7f091add;

        public static final int tag_state_description = 0x7f091ade;

        public static final int tag_transition_group = 0x7f091adf;

        public static final int tag_unhandled_key_event_manager = 0x7f091ae0;

        public static final int tag_unhandled_key_listeners = 0x7f091ae1;

        public static final int tag_view = 0x7f091ae2;

        public static final int tag_window_insets_animation_callback = 0x7f091ae3;

        public static final int tags = 0x7f091ae4;

        public static final int tags_container = 0x7f091ae5;

        public static final int tail_lucky_bag_icon = 0x7f091ae6;

        public static final int tail_text = 0x7f091ae7;

        public static final int tail_tip = 0x7f091ae8;

        public static final int take_video = 0x7f091ae9;

        public static final int tang = 0x7f091aea;

        public static final int tang_img = 0x7f091aeb;

        public static final int tang_img_1 = 0x7f091aec;

        public static final int tang_img_2 = 0x7f091aed;

        public static final int tang_img_3 = 0x7f091aee;

        public static final int tang_img_4 = 0x7f091aef;

        public static final int tang_info_1 = 0x7f091af0;

        public static final int tang_info_2 = 0x7f091af1;

        public static final int tang_info_3 = 0x7f091af2;

        public static final int tang_info_4 = 0x7f091af3;

        public static final int tang_layout_1 = 0x7f091af4;

        public static final int tang_layout_2 = 0x7f091af5;

        public static final int tang_layout_3 = 0x7f091af6;

        public static final int tang_layout_4 = 0x7f091af7;

        public static final int task_icon = 0x7f091af8;

        public static final int task_name = 0x7f091af9;

        public static final int task_num = 0x7f091afa;

        public static final int tb_mp_media_picker_bar = 0x7f091afb;

        public static final int te_xiao = 0x7f091afc;

        public static final int team_chat = 0x7f091afd;

        public static final int team_chat_content = 0x7f091afe;

        public static final int team_chat_join = 0x7f091aff;

        public static final int team_chat_layout = 0x7f091b00;

        public static final int team_chat_line = 0x7f091b01;

        public static final int team_chat_num = 0x7f091b02;

        public static final int team_chat_show_more = 0x7f091b03;

        public static final int team_chat_title = 0x7f091b04;

        public static final int team_chat_view_1 = 0x7f091b05;

        public static final int team_chat_view_2 = 0x7f091b06;

        public static final int team_chat_view_3 = 0x7f091b07;

        public static final int teen = 0x7f091b08;

        public static final int teen_exit = 0x7f091b09;

        public static final int teen_title = 0x7f091b0a;

        public static final int test = 0x7f091b0b;

        public static final int test_box = 0x7f091b0c;

        public static final int test_btns_layout = 0x7f091b0d;

        public static final int test_checkbox_android_button_tint = 0x7f091b0e;

        public static final int test_checkbox_app_button_tint = 0x7f091b0f;

        public static final int test_game_layout = 0x7f091b10;

        public static final int test_radiobutton_android_button_tint = 0x7f091b11;

        public static final int test_radiobutton_app_button_tint = 0x7f091b12;

        public static final int testing = 0x7f091b13;

        public static final int text = 0x7f091b14;

        public static final int text1 = 0x7f091b15;

        public static final int text2 = 0x7f091b16;

        public static final int text3 = 0x7f091b17;

        public static final int textAlignCenter = 0x7f091b18;

        public static final int textAlignLeft = 0x7f091b19;

        public static final int textAlignRight = 0x7f091b1a;

        public static final int textEnd = 0x7f091b1b;

        public static final int textMessageLayout = 0x7f091b1c;

        public static final int textSpacerNoButtons = 0x7f091b1d;

        public static final int textSpacerNoTitle = 0x7f091b1e;

        public static final int textStart = 0x7f091b1f;

        public static final int textTop = 0x7f091b20;

        public static final int textView = 0x7f091b21;

        public static final int text_1 = 0x7f091b22;

        public static final int text_2 = 0x7f091b23;

        public static final int text_3 = 0x7f091b24;

        public static final int text_4 = 0x7f091b25;

        public static final int text_account = 0x7f091b26;

        public static final int text_auth_status = 0x7f091b27;

        public static final int text_b = 0x7f091b28;

        public static final int text_capture_tip = 0x7f091b29;

        public static final int text_container = 0x7f091b2a;

        public static final int text_d = 0x7f091b2b;

        public static final int text_edit = 0x7f091b2c;

        public static final int text_empty_tip = 0x7f091b2d;

        public static final int text_end = 0x7f091b2e;

        public static final int text_info_layout = 0x7f091b2f;

        public static final int text_input_end_icon = 0x7f091b30;

        public static final int text_input_error_icon = 0x7f091b31;

        public static final int text_input_start_icon = 0x7f091b32;

        public static final int text_install = 0x7f091b33;

        public static final int text_l = 0x7f091b34;

        public static final int text_left = 0x7f091b35;

        public static final int text_num = 0x7f091b36;

        public static final int text_num1 = 0x7f091b37;

        public static final int text_s = 0x7f091b38;

        public static final int text_tip = 0x7f091b39;

        public static final int text_title = 0x7f091b3a;

        public static final int text_today_tip = 0x7f091b3b;

        public static final int text_total_game = 0x7f091b3c;

        public static final int text_tv = 0x7f091b3d;

        public static final int text_username = 0x7f091b3e;

        public static final int text_v = 0x7f091b3f;

        public static final int text_verifying = 0x7f091b40;

        public static final int text_view_crop = 0x7f091b41;

        public static final int text_view_rotate = 0x7f091b42;

        public static final int text_view_scale = 0x7f091b43;

        public static final int textinput_counter = 0x7f091b44;

        public static final int textinput_error = 0x7f091b45;

        public static final int textinput_helper_text = 0x7f091b46;

        public static final int textinput_placeholder = 0x7f091b47;

        public static final int textinput_prefix_text = 0x7f091b48;

        public static final int textinput_suffix_text = 0x7f091b49;

        public static final int texture_view = 0x7f091b4a;

        public static final int theme_img = 0x7f091b4b;

        public static final int theme_img_2 = 0x7f091b4c;

        public static final int theme_layout = 0x7f091b4d;

        public static final int theme_layout_2 = 0x7f091b4e;

        public static final int theme_mask = 0x7f091b4f;

        public static final int theme_name = 0x7f091b50;

        public static final int theme_name_2 = 0x7f091b51;

        public static final int theme_tag = 0x7f091b52;

        public static final int third_agreement = 0x7f091b53;

        public static final int third_et_nickname = 0x7f091b54;

        public static final int third_et_uid = 0x7f091b55;

        public static final int three_item_layout = 0x7f091b56;

        public static final int thumb = 0x7f091b57;

        public static final int tie_zi_header = 0x7f091b58;

        public static final int tie_zi_num = 0x7f091b59;

        public static final int tie_zi_text = 0x7f091b5a;

        public static final int tie_zi_view = 0x7f091b5b;

        public static final int tiezhi_layout = 0x7f091b5c;

        public static final int tiktok = 0x7f091b5d;

        public static final int tiktok_text = 0x7f091b5e;

        public static final int tiktok_tip = 0x7f091b5f;

        public static final int time = 0x7f091b60;

        public static final int time1 = 0x7f091b61;

        public static final int time2 = 0x7f091b62;

        public static final int time3 = 0x7f091b63;

        public static final int time4 = 0x7f091b64;

        public static final int time5 = 0x7f091b65;

        public static final int time6 = 0x7f091b66;

        public static final int time_1 = 0x7f091b67;

        public static final int time_2 = 0x7f091b68;

        public static final int time_3 = 0x7f091b69;

        public static final int time_4 = 0x7f091b6a;

        public static final int time_layout = 0x7f091b6b;

        public static final int time_number = 0x7f091b6c;

        public static final int time_text_0 = 0x7f091b6d;

        public static final int time_text_1 = 0x7f091b6e;

        public static final int time_text_2 = 0x7f091b6f;

        public static final int tip = 0x7f091b70;
        public static final int yq_ad_reward_dialog_box = 0x7f091efd;
        public static final int yq_ad_reward_dialog_container = 0x7f091efe;
        public static final int yq_ad_reward_dialog_desc = 0x7f091eff;
        public static final int yq_ad_reward_exit_ad_btn = 0x7f091f00;
        public static final int yq_ad_reward_jump_ad_btn = 0x7f091f01;
        public static final int yq_ad_reward_sign_in_ad_container = 0x7f091f02;
        public static final int yq_ad_reward_sign_in_ad_content = 0x7f091f03;
        public static final int yq_ad_reward_sign_in_ad_image = 0x7f091f04;
        public static final int yq_ad_reward_sign_in_ad_layout = 0x7f091f05;
        public static final int yq_ad_reward_sign_in_adsource_name = 0x7f091f06;
        public static final int yq_ad_reward_sign_in_desc_container = 0x7f091f07;
        public static final int yq_ad_reward_sign_in_main_title = 0x7f091f08;
        public static final int yq_ad_reward_sign_in_parent_container = 0x7f091f09;
        public static final int yq_ad_reward_sign_in_reward_ad_container = 0x7f091f0a;
        public static final int yq_ad_reward_sign_in_sub_title = 0x7f091f0b;
        public static final int yq_ad_reward_sign_in_text_container = 0x7f091f0c;
        public static final int yq_ad_reward_view_top_adsource = 0x7f091f0d;
        public static final int yq_ad_reward_view_top_close = 0x7f091f0e;
        public static final int yq_ad_reward_view_top_count_down = 0x7f091f0f;
        public static final int yq_ad_reward_view_top_icon = 0x7f091f10;
        public static final int yq_ad_reward_view_top_silent_btn = 0x7f091f11;
        public static final int yq_ad_reward_view_top_silent_btn_container = 0x7f091f12;
        public static final int yq_ad_reward_view_top_tips = 0x7f091f13;
        public static final int yq_ad_reward_view_top_tips_container = 0x7f091f14;
        public static final int yq_ad_reward_view_top_tips_line = 0x7f091f15;
        public static final int yq_ad_shape_sign_in_ad_dialog_content_ad_mask = 0x7f091f16;
        public static final int yq_ad_shape_sign_in_ad_dialog_content_ad_section = 0x7f091f17;
        public static final int yq_ad_shape_sign_in_ad_dialog_content_top_bg = 0x7f091f18;
        public static final int yq_ad_sign_in_ad_basic_reward_count = 0x7f091f19;
        public static final int yq_ad_sign_in_ad_click_ad_reward_count = 0x7f091f1a;
        public static final int yq_ad_sign_in_ad_click_btn2 = 0x7f091f1b;
        public static final int yq_ad_sign_in_ad_click_btn2_container = 0x7f091f1c;
        public static final int yq_ad_sign_in_ad_click_btn2_tips = 0x7f091f1d;
        public static final int yq_ad_sign_in_ad_click_container = 0x7f091f1e;
        public static final int yq_ad_sign_in_ad_content_arrow = 0x7f091f1f;
        public static final int yq_ad_sign_in_ad_content_glod1 = 0x7f091f20;
        public static final int yq_ad_sign_in_ad_content_glod2 = 0x7f091f21;
        public static final int yq_ad_sign_in_ad_top_close = 0x7f091f22;
        public static final int yq_ad_sign_in_ad_top_content = 0x7f091f23;
        public static final int yq_ad_sign_in_ad_top_image = 0x7f091f24;
        public static final int yq_ad_sign_in_reward_name1 = 0x7f091f25;
        public static final int yq_ad_sign_in_reward_name2 = 0x7f091f26;
        public static final int yq_ad_tag_ad_info = 0x7f091f27;
        public static final int yq_ad_view = 0x7f091f28;
        public static final int yq_ad_view_ad_content_container = 0x7f091f29;
        public static final int yq_ad_view_ad_content_mask = 0x7f091f2a;
        public static final int yq_ad_view_ad_customTips = 0x7f091f2b;
        public static final int yq_ad_view_ad_dialog_btn = 0x7f091f2c;
        public static final int yq_ad_view_ad_dialog_btn_container = 0x7f091f2d;
        public static final int yq_ad_view_ad_dialog_btn_icon = 0x7f091f2e;
        public static final int yq_ad_view_ad_dialog_container = 0x7f091f2f;
        public static final int yq_ad_view_ad_dialog_icon = 0x7f091f30;
        public static final int yq_ad_view_ad_dialog_reward_text = 0x7f091f31;
        public static final int yq_ad_view_ad_dialog_shake_container = 0x7f091f32;
        public static final int yq_ad_view_ad_dialog_yellow_line = 0x7f091f33;
        public static final int yq_ad_view_ad_min_stay_sec = 0x7f091f34;
        public static final int yq_ad_view_ad_root_container = 0x7f091f35;
        public static final int yq_ad_view_ad_transparent_mask = 0x7f091f36;
        public static final int yq_ad_view_navbar_ad_min_show_sec = 0x7f091f37;
        public static final int yq_ad_view_navbar_countdown = 0x7f091f38;
        public static final int yq_ad_view_navbar_line = 0x7f091f39;
        public static final int yq_ad_view_navbar_tips_container = 0x7f091f3a;
        public static final int yq_ad_view_navbar_vip_tips = 0x7f091f3b;
        public static final int yq_ad_view_tag_anim = 0x7f091f3c;
        public static final int yq_dynamic_ad_view = 0x7f091f3d;
        public static final int ysf_action_menu_container = 0x7f091f3e;
        public static final int ysf_action_menu_icon = 0x7f091f3f;
        public static final int ysf_action_menu_title = 0x7f091f40;
        public static final int ysf_album_cover = 0x7f091f41;
        public static final int ysf_album_media_count = 0x7f091f42;
        public static final int ysf_album_name = 0x7f091f43;
        public static final int ysf_amplitude_indicator = 0x7f091f44;
        public static final int ysf_audio_amplitude_panel = 0x7f091f45;
        public static final int ysf_audio_record_end_tip = 0x7f091f46;
        public static final int ysf_audio_recording_animation_view = 0x7f091f47;
        public static final int ysf_audio_recording_panel = 0x7f091f48;
        public static final int ysf_bot_footer_layout = 0x7f091f49;
        public static final int ysf_bot_footer_text = 0x7f091f4a;
        public static final int ysf_bot_list_close = 0x7f091f4b;
        public static final int ysf_bot_list_placeholder = 0x7f091f4c;
        public static final int ysf_bot_list_title = 0x7f091f4d;
        public static final int ysf_bottom_toolbar = 0x7f091f4e;
        public static final int ysf_btn_activity_action = 0x7f091f4f;
        public static final int ysf_btn_addbook = 0x7f091f50;
        public static final int ysf_btn_evaluator_bubble_cancel = 0x7f091f51;
        public static final int ysf_btn_evaluator_bubble_submit = 0x7f091f52;
        public static final int ysf_btn_leave_msg_field_ok = 0x7f091f53;
        public static final int ysf_btn_msg_event_base = 0x7f091f54;
        public static final int ysf_btn_msl_fail_reload = 0x7f091f55;
        public static final int ysf_btn_msl_no_network_reload = 0x7f091f56;
        public static final int ysf_btn_robot_answer_ok = 0x7f091f57;
        public static final int ysf_btn_submit = 0x7f091f58;
        public static final int ysf_btn_work_sheet_field_ok = 0x7f091f59;
        public static final int ysf_btn_work_sheet_urge = 0x7f091f5a;
        public static final int ysf_button_apply = 0x7f091f5b;
        public static final int ysf_button_back = 0x7f091f5c;
        public static final int ysf_button_preview = 0x7f091f5d;
        public static final int ysf_cancel_recording_text_view = 0x7f091f5e;
        public static final int ysf_card_detail_container = 0x7f091f5f;
        public static final int ysf_card_detail_divider = 0x7f091f60;
        public static final int ysf_card_detail_group = 0x7f091f61;
        public static final int ysf_card_detail_item = 0x7f091f62;
        public static final int ysf_card_detail_placeholder = 0x7f091f63;
        public static final int ysf_card_detail_space = 0x7f091f64;
        public static final int ysf_card_image = 0x7f091f65;
        public static final int ysf_card_popup_progress = 0x7f091f66;
        public static final int ysf_cb_choose = 0x7f091f67;
        public static final int ysf_check_view = 0x7f091f68;
        public static final int ysf_clickable_item_text = 0x7f091f69;
        public static final int ysf_clickable_list_change_text = 0x7f091f6a;
        public static final int ysf_clickable_list_container = 0x7f091f6b;
        public static final int ysf_clickable_list_content = 0x7f091f6c;
        public static final int ysf_clickable_list_footer = 0x7f091f6d;
        public static final int ysf_clickable_list_footer_divider = 0x7f091f6e;
        public static final int ysf_clickable_list_footer_text = 0x7f091f6f;
        public static final int ysf_clickable_list_header = 0x7f091f70;
        public static final int ysf_clickable_list_header_divider = 0x7f091f71;
        public static final int ysf_clickable_list_header_text = 0x7f091f72;
        public static final int ysf_container = 0x7f091f73;
        public static final int ysf_dialog_btn_left = 0x7f091f74;
        public static final int ysf_dialog_btn_right = 0x7f091f75;
        public static final int ysf_dialog_category_close = 0x7f091f76;
        public static final int ysf_dialog_category_item_container = 0x7f091f77;
        public static final int ysf_dialog_category_item_divider = 0x7f091f78;
        public static final int ysf_dialog_category_item_name = 0x7f091f79;
        public static final int ysf_dialog_category_title = 0x7f091f7a;
        public static final int ysf_dialog_category_title_layout = 0x7f091f7b;
        public static final int ysf_dialog_content = 0x7f091f7c;
        public static final int ysf_dialog_input_close = 0x7f091f7d;
        public static final int ysf_dialog_input_edit = 0x7f091f7e;
        public static final int ysf_dialog_input_submit = 0x7f091f7f;
        public static final int ysf_divider_evaluation_event_line = 0x7f091f80;
        public static final int ysf_empty_view = 0x7f091f81;
        public static final int ysf_empty_view_content = 0x7f091f82;
        public static final int ysf_et_leave_msg_item_content = 0x7f091f83;
        public static final int ysf_et_leave_msg_message = 0x7f091f84;
        public static final int ysf_et_work_sheet_item_content = 0x7f091f85;
        public static final int ysf_et_work_sheet_item_multiline = 0x7f091f86;
        public static final int ysf_evaluation_bubble_et_remark = 0x7f091f87;
        public static final int ysf_evaluation_bubble_radio_group = 0x7f091f88;
        public static final int ysf_evaluation_bubble_remark_close = 0x7f091f89;
        public static final int ysf_evaluation_bubble_remark_submit = 0x7f091f8a;
        public static final int ysf_evaluation_bubble_tag_layout = 0x7f091f8b;
        public static final int ysf_evaluation_dialog_close = 0x7f091f8c;
        public static final int ysf_evaluation_dialog_et_remark = 0x7f091f8d;
        public static final int ysf_evaluation_dialog_radio_group = 0x7f091f8e;
        public static final int ysf_evaluation_tag_layout = 0x7f091f8f;
        public static final int ysf_file_pick_layout_path = 0x7f091f90;
        public static final int ysf_file_pick_tv_path = 0x7f091f91;
        public static final int ysf_fl_Photo = 0x7f091f92;
        public static final int ysf_fl_announcement_parent = 0x7f091f93;
        public static final int ysf_fl_check_robot_answer_tag = 0x7f091f94;
        public static final int ysf_fl_edit_and_emoji_parent = 0x7f091f95;
        public static final int ysf_gif = 0x7f091f96;
        public static final int ysf_goods_content = 0x7f091f97;
        public static final int ysf_gv_annex_list = 0x7f091f98;
        public static final int ysf_gv_work_sheet_annex_list = 0x7f091f99;
        public static final int ysf_hint = 0x7f091f9a;
        public static final int ysf_holder_bubble_list_line = 0x7f091f9b;
        public static final int ysf_holder_bubble_node_line = 0x7f091f9c;
        public static final int ysf_holder_bubble_node_title_line = 0x7f091f9d;
        public static final int ysf_holder_card_container = 0x7f091f9e;
        public static final int ysf_holder_card_divider = 0x7f091f9f;
        public static final int ysf_holder_card_layout = 0x7f091fa0;
        public static final int ysf_holder_product_item_content = 0x7f091fa1;
        public static final int ysf_holder_product_list_line = 0x7f091fa2;
        public static final int ysf_hs_quick_scroller = 0x7f091fa3;
        public static final int ysf_hsl_recommend = 0x7f091fa4;
        public static final int ysf_im_dialog_product_list_line = 0x7f091fa5;
        public static final int ysf_im_dialog_query_product_line = 0x7f091fa6;
        public static final int ysf_image_preview_image = 0x7f091fa7;
        public static final int ysf_image_preview_progress = 0x7f091fa8;
        public static final int ysf_image_preview_view_pager = 0x7f091fa9;
        public static final int ysf_image_view = 0x7f091faa;
        public static final int ysf_item_bot_product_info_parent = 0x7f091fab;
        public static final int ysf_iv_Photo = 0x7f091fac;
        public static final int ysf_iv_activity_img = 0x7f091fad;
        public static final int ysf_iv_bot_product_detail_img = 0x7f091fae;
        public static final int ysf_iv_capture_cancel = 0x7f091faf;
        public static final int ysf_iv_capture_send = 0x7f091fb0;
        public static final int ysf_iv_capture_video_finish = 0x7f091fb1;
        public static final int ysf_iv_close_announcement = 0x7f091fb2;
        public static final int ysf_iv_delete = 0x7f091fb3;
        public static final int ysf_iv_dialog_product_list_close = 0x7f091fb4;
        public static final int ysf_iv_dialog_query_product_close = 0x7f091fb5;
        public static final int ysf_iv_file_icon = 0x7f091fb6;
        public static final int ysf_iv_goods_img = 0x7f091fb7;
        public static final int ysf_iv_high_light_view = 0x7f091fb8;
        public static final int ysf_iv_item_bot_product_shop_img = 0x7f091fb9;
        public static final int ysf_iv_item_recommend_empty = 0x7f091fba;
        public static final int ysf_iv_item_recommend_img = 0x7f091fbb;
        public static final int ysf_iv_item_work_sheet_list_urge = 0x7f091fbc;
        public static final int ysf_iv_leave_msg_info_arrow = 0x7f091fbd;
        public static final int ysf_iv_leave_msg_video_tag = 0x7f091fbe;
        public static final int ysf_iv_logistic_icon = 0x7f091fbf;
        public static final int ysf_iv_media_selection = 0x7f091fc0;
        public static final int ysf_iv_query_product_item_image = 0x7f091fc1;
        public static final int ysf_iv_refresh_loading_anim = 0x7f091fc2;
        public static final int ysf_iv_refund_state_icon = 0x7f091fc3;
        public static final int ysf_iv_title_bar_avatar = 0x7f091fc4;
        public static final int ysf_iv_title_bar_right_btn = 0x7f091fc5;
        public static final int ysf_iv_type = 0x7f091fc6;
        public static final int ysf_iv_video_progress_btn = 0x7f091fc7;
        public static final int ysf_iv_video_select = 0x7f091fc8;
        public static final int ysf_iv_watch_pic_and_video_start = 0x7f091fc9;
        public static final int ysf_iv_watch_video_finish = 0x7f091fca;
        public static final int ysf_iv_work_sheet_info_arrow = 0x7f091fcb;
        public static final int ysf_layout_info = 0x7f091fcc;
        public static final int ysf_layout_item_root = 0x7f091fcd;
        public static final int ysf_leave_message_close = 0x7f091fce;
        public static final int ysf_leave_message_done = 0x7f091fcf;
        public static final int ysf_leave_message_success_close = 0x7f091fd0;
        public static final int ysf_leave_message_text = 0x7f091fd1;
        public static final int ysf_ll_action_list_action_container = 0x7f091fd2;
        public static final int ysf_ll_bot_product_shop_parent = 0x7f091fd3;
        public static final int ysf_ll_btn_parent = 0x7f091fd4;
        public static final int ysf_ll_check_robot_answer_parent = 0x7f091fd5;
        public static final int ysf_ll_dialog_product_list_content = 0x7f091fd6;
        public static final int ysf_ll_dialog_product_list_tab_parent = 0x7f091fd7;
        public static final int ysf_ll_dialog_query_product_content = 0x7f091fd8;
        public static final int ysf_ll_dialog_query_product_tab_parent = 0x7f091fd9;
        public static final int ysf_ll_evaluation_bubble_remark_parent = 0x7f091fda;
        public static final int ysf_ll_evaluation_dialog_remark_parent = 0x7f091fdb;
        public static final int ysf_ll_evaluator_bubble_solve_parent = 0x7f091fdc;
        public static final int ysf_ll_evaluator_dialog_solve_parent = 0x7f091fdd;
        public static final int ysf_ll_holder_bubble_list_parent = 0x7f091fde;
        public static final int ysf_ll_holder_bubble_node_parent = 0x7f091fdf;
        public static final int ysf_ll_leave_msg_field_parent = 0x7f091fe0;
        public static final int ysf_ll_leave_msg_item_parent = 0x7f091fe1;
        public static final int ysf_ll_message_item_body_parent = 0x7f091fe2;
        public static final int ysf_ll_message_item_quick_container = 0x7f091fe3;
        public static final int ysf_ll_mix_reply_question_container = 0x7f091fe4;
        public static final int ysf_ll_msg_event_base_btn_parent = 0x7f091fe5;
        public static final int ysf_ll_order_detail_order_container = 0x7f091fe6;
        public static final int ysf_ll_order_detail_order_item_container = 0x7f091fe7;
        public static final int ysf_ll_product_price_and_count_parent = 0x7f091fe8;
        public static final int ysf_ll_query_product_item_count = 0x7f091fe9;
        public static final int ysf_ll_query_product_item_parent = 0x7f091fea;
        public static final int ysf_ll_recommend_parent = 0x7f091feb;
        public static final int ysf_ll_refund_item_container = 0x7f091fec;
        public static final int ysf_ll_vh_leave_msg_parent = 0x7f091fed;
        public static final int ysf_ll_work_sheet_annex_item_parent = 0x7f091fee;
        public static final int ysf_ll_work_sheet_annex_parent = 0x7f091fef;
        public static final int ysf_ll_work_sheet_custom_field_parent = 0x7f091ff0;
        public static final int ysf_ll_work_sheet_field_btn_parent = 0x7f091ff1;
        public static final int ysf_ll_work_sheet_field_parent = 0x7f091ff2;
        public static final int ysf_ll_work_sheet_item_parent = 0x7f091ff3;
        public static final int ysf_ll_work_sheet_record_parent = 0x7f091ff4;
        public static final int ysf_ll_work_sheet_state = 0x7f091ff5;
        public static final int ysf_ll_work_sheet_submit_success_parent = 0x7f091ff6;
        public static final int ysf_ll_work_sheet_title_parent = 0x7f091ff7;
        public static final int ysf_ll_work_sheet_work_item_multiline_parent = 0x7f091ff8;
        public static final int ysf_logistic_line = 0x7f091ff9;
        public static final int ysf_logistic_more_layout = 0x7f091ffa;
        public static final int ysf_logistic_more_text = 0x7f091ffb;
        public static final int ysf_logistic_transport_info = 0x7f091ffc;
        public static final int ysf_lv_bot_list = 0x7f091ffd;
        public static final int ysf_lv_leave_msg_field_select = 0x7f091ffe;
        public static final int ysf_lv_pick_file_list = 0x7f091fff;
        public static final int ysf_lv_work_sheet_field_select = 0x7f092000;
        public static final int ysf_media_thumbnail = 0x7f092001;
        public static final int ysf_message_form_expand = 0x7f092002;
        public static final int ysf_message_form_item_error = 0x7f092003;
        public static final int ysf_message_form_item_image_delete = 0x7f092004;
        public static final int ysf_message_form_item_image_layout = 0x7f092005;
        public static final int ysf_message_form_item_image_name = 0x7f092006;
        public static final int ysf_message_form_item_image_select = 0x7f092007;
        public static final int ysf_message_form_item_image_size = 0x7f092008;
        public static final int ysf_message_form_item_input_edit = 0x7f092009;
        public static final int ysf_message_form_item_label = 0x7f09200a;
        public static final int ysf_message_form_item_required = 0x7f09200b;
        public static final int ysf_message_form_item_text_value = 0x7f09200c;
        public static final int ysf_message_form_request_container = 0x7f09200d;
        public static final int ysf_message_form_title = 0x7f09200e;
        public static final int ysf_message_form_window_close = 0x7f09200f;
        public static final int ysf_message_form_window_item_container = 0x7f092010;
        public static final int ysf_message_form_window_placeholder = 0x7f092011;
        public static final int ysf_message_form_window_submit = 0x7f092012;
        public static final int ysf_message_form_window_title = 0x7f092013;
        public static final int ysf_message_item_alert = 0x7f092014;
        public static final int ysf_message_item_body = 0x7f092015;
        public static final int ysf_message_item_content = 0x7f092016;
        public static final int ysf_message_item_nickname = 0x7f092017;
        public static final int ysf_message_item_notification_label = 0x7f092018;
        public static final int ysf_message_item_portrait_left = 0x7f092019;
        public static final int ysf_message_item_portrait_right = 0x7f09201a;
        public static final int ysf_message_item_progress = 0x7f09201b;
        public static final int ysf_message_item_separator_text = 0x7f09201c;
        public static final int ysf_message_item_time = 0x7f09201d;
        public static final int ysf_message_item_trash_icon = 0x7f09201e;
        public static final int ysf_message_item_trash_tips = 0x7f09201f;
        public static final int ysf_message_mix_container = 0x7f092020;
        public static final int ysf_message_quick_entry_container = 0x7f092021;
        public static final int ysf_msl_leave_msg_parent = 0x7f092022;
        public static final int ysf_msl_work_sheet_parent = 0x7f092023;
        public static final int ysf_order_list_header_divider = 0x7f092024;
        public static final int ysf_order_list_order_header_content = 0x7f092025;
        public static final int ysf_order_status_action_container = 0x7f092026;
        public static final int ysf_original = 0x7f092027;
        public static final int ysf_originalLayout = 0x7f092028;
        public static final int ysf_pager = 0x7f092029;
        public static final int ysf_pb_msl_default_loading = 0x7f09202a;
        public static final int ysf_pb_video_progress_bar = 0x7f09202b;
        public static final int ysf_pl_work_sheet_list = 0x7f09202c;
        public static final int ysf_play_audio_mode_tip_close = 0x7f09202d;
        public static final int ysf_plv_bot_product_list_body = 0x7f09202e;
        public static final int ysf_product_content = 0x7f09202f;
        public static final int ysf_product_description = 0x7f092030;
        public static final int ysf_product_image = 0x7f092031;
        public static final int ysf_product_note = 0x7f092032;
        public static final int ysf_product_order_status = 0x7f092033;
        public static final int ysf_product_price = 0x7f092034;
        public static final int ysf_product_sku = 0x7f092035;
        public static final int ysf_product_tags = 0x7f092036;
        public static final int ysf_product_title = 0x7f092037;
        public static final int ysf_progress_btn = 0x7f092038;
        public static final int ysf_progress_dialog_message = 0x7f092039;
        public static final int ysf_progress_dialog_progress = 0x7f09203a;
        public static final int ysf_ptl_bot_product_list_parent = 0x7f09203b;
        public static final int ysf_ptl_work_sheet_list_parent = 0x7f09203c;
        public static final int ysf_ptr_footer = 0x7f09203d;
        public static final int ysf_ptr_footer_loading_icon = 0x7f09203e;
        public static final int ysf_ptr_footer_pull_icon = 0x7f09203f;
        public static final int ysf_ptr_footer_state_hint = 0x7f092040;
        public static final int ysf_ptr_header = 0x7f092041;
        public static final int ysf_ptr_header_pull_icon = 0x7f092042;
        public static final int ysf_ptr_header_refreshing_icon = 0x7f092043;
        public static final int ysf_ptr_header_state_hint = 0x7f092044;
        public static final int ysf_ptr_layout_bot_list = 0x7f092045;
        public static final int ysf_query_product_list_body = 0x7f092046;
        public static final int ysf_query_product_list_empty = 0x7f092047;
        public static final int ysf_query_product_list_parent = 0x7f092048;
        public static final int ysf_quick_entry_icon = 0x7f092049;
        public static final int ysf_quick_entry_iv = 0x7f09204a;
        public static final int ysf_quick_entry_text = 0x7f09204b;
        public static final int ysf_quick_entry_tv = 0x7f09204c;
        public static final int ysf_quick_reply_list_view = 0x7f09204d;
        public static final int ysf_recording_cancel_indicator = 0x7f09204e;
        public static final int ysf_recording_count_down_label = 0x7f09204f;
        public static final int ysf_recording_view_mic = 0x7f092050;
        public static final int ysf_rl_evaluator_bubble_btn_parent = 0x7f092051;
        public static final int ysf_rl_item_work_sheet_input = 0x7f092052;
        public static final int ysf_robot_evaluate_layout = 0x7f092053;
        public static final int ysf_robot_evaluate_useful = 0x7f092054;
        public static final int ysf_robot_evaluate_useful_text = 0x7f092055;
        public static final int ysf_robot_evaluate_useless = 0x7f092056;
        public static final int ysf_robot_evaluate_useless_text = 0x7f092057;
        public static final int ysf_robot_evaluation_content = 0x7f092058;
        public static final int ysf_robot_evaluation_submit = 0x7f092059;
        public static final int ysf_robot_evaluation_tag_layout = 0x7f09205a;
    }
  public static final class drawable {
    public static final int asnp_scrollbar=0x7f0801d3;

    public static final int asnp_video_replay_icon=0x7f0801d4;

    public static final int asnp_voice_off=0x7f0801d5;

    public static final int asnp_voice_on=0x7f0801d6;

    public static final int audio_arc_icon=0x7f0801d7;

    public static final int audio_deafault=0x7f0801d8;

    public static final int author_member_item_bg=0x7f0801d9;

    public static final int author_reward_name_item_bg=0x7f0801da;

    public static final int avatar=0x7f0801db;

    public static final int avatar_buy_success_bg=0x7f0801dc;

    public static final int avatar_buy_success_close=0x7f0801dd;

    public static final int avatar_demo=0x7f0801de;

    public static final int avatar_detail_empty=0x7f0801df;

    public static final int avatar_detail_info_bg=0x7f0801e0;

    public static final int avatar_download_bg=0x7f0801e1;

    public static final int avatar_edit_info_icon=0x7f0801e2;

    public static final int avatar_equip_selected_bg=0x7f0801e3;

    public static final int avatar_expire_bg=0x7f0801e4;

    public static final int avatar_had_lost=0x7f0801e5;

    public static final int avatar_list_header_bg=0x7f0801e6;

    public static final int avatar_list_header_bg_1=0x7f0801e7;

    public static final int avatar_mall_tips=0x7f0801e8;

    public static final int avatar_pay_fail=0x7f0801e9;

    public static final int avatar_price_icon=0x7f0801ea;

    public static final int avatar_timelimimt_tag_bg=0x7f0801eb;

    public static final int avatart_own_tag=0x7f0801ec;

    public static final int avd_hide_password=0x7f0801ed;

    public static final int avd_show_password=0x7f0801ee;

    public static final int avg_app=0x7f0801ef;

    public static final int avg_login_a13_btn_bg=0x7f0801f0;

    public static final int avg_login_a13_btn_no_bg=0x7f0801f1;

    public static final int avg_login_bt_bg=0x7f0801f2;

    public static final int avg_login_edit_bg=0x7f0801f3;

    public static final int avg_theme_bg=0x7f0801f4;

    public static final int aw_api_logo=0x7f0801f5;

    public static final int aw_ic_download=0x7f0801f6;

    public static final int aw_ic_player_center_start=0x7f0801f7;

    public static final int aw_ic_player_mute=0x7f0801f8;

    public static final int aw_ic_player_unmute=0x7f0801f9;

    public static final int aw_icon_close_home=0x7f0801fa;

    public static final int aw_icon_reward=0x7f0801fb;

    public static final int aw_icon_rotating=0x7f0801fc;

    public static final int aw_icon_shark=0x7f0801fd;

    public static final int aw_img_back_arrow=0x7f0801fe;

    public static final int aw_img_loading=0x7f0801ff;

    public static final int aw_img_video_close=0x7f080200;

    public static final int aw_img_web_close=0x7f080201;

    public static final int aw_progress_bar=0x7f080202;

    public static final int b_1=0x7f080203;

    public static final int back_white_shadow=0x7f080204;

    public static final int badge_all_more=0x7f080205;

    public static final int badge_bg_new=0x7f080206;

    public static final int badge_item_right=0x7f080207;

    public static final int badge_list_fragment_bg=0x7f080208;

    public static final int badge_shadow=0x7f080209;

    public static final int badge_tips_bg=0x7f08020a;

    public static final int bag_bag=0x7f08020b;

    public static final int bag_bg_3=0x7f08020c;

    public static final int bag_bg_gree=0x7f08020d;

    public static final int bag_bg_red=0x7f08020e;

    public static final int bag_dialog_title=0x7f08020f;

    public static final int bag_diaolig_bg=0x7f080210;

    public static final int bag_jia_bg=0x7f080211;

    public static final int bag_quan1=0x7f080212;

    public static final int bag_rotate_ani=0x7f080213;

    public static final int baidu=0x7f080214;

    public static final int banner_game_history_bg=0x7f080215;

    public static final int banner_mask_bg=0x7f080216;

    public static final int banner_mask_bg_1=0x7f080217;

    public static final int bd_bg_app_icon=0x7f080218;

    public static final int bd_bg_black_round_rectangle=0x7f080219;

    public static final int bd_bg_blur_white=0x7f08021a;

    public static final int bd_bg_hot_recommendation=0x7f08021b;

    public static final int bd_bg_magnetic_sticker_middle=0x7f08021c;

    public static final int bd_bg_magnetic_sticker_right=0x7f08021d;

    public static final int bd_bg_red_circle=0x7f08021e;

    public static final int bd_bg_red_rect=0x7f08021f;

    public static final int bd_bg_red_ribbon_circle=0x7f080220;

    public static final int bd_bg_red_ribbon_rect=0x7f080221;

    public static final int bd_bg_round_corner_blue=0x7f080222;

    public static final int bd_bg_splash_noti_bg=0x7f080223;

    public static final int bd_bg_square_round_corner_blue=0x7f080224;

    public static final int bd_ic_arrow_up=0x7f080225;

    public static final int bd_ic_black_arrow_left=0x7f080226;

    public static final int bd_ic_black_cross=0x7f080227;

    public static final int bd_ic_black_three_points=0x7f080228;

    public static final int bd_ic_blue_no_ad=0x7f080229;

    public static final int bd_ic_fallback=0x7f08022a;

    public static final int bd_ic_fallback_gray=0x7f08022b;

    public static final int bd_ic_gift_box=0x7f08022c;

    public static final int bd_ic_gift_ribbon=0x7f08022d;

    public static final int bd_ic_gold_star=0x7f08022e;

    public static final int bd_ic_gray_ad=0x7f08022f;

    public static final int bd_ic_gray_ad_logo=0x7f080230;

    public static final int bd_ic_gray_bqt_logo=0x7f080231;

    public static final int bd_ic_gray_complaints=0x7f080232;

    public static final int bd_ic_gray_cross=0x7f080233;

    public static final int bd_ic_gray_cross_black_round=0x7f080234;

    public static final int bd_ic_gray_cross_white_oval=0x7f080235;

    public static final int bd_ic_gray_left_quot=0x7f080236;

    public static final int bd_ic_gray_logo=0x7f080237;

    public static final int bd_ic_gray_low_quality=0x7f080238;

    public static final int bd_ic_gray_repeat=0x7f080239;

    public static final int bd_ic_gray_right_quot=0x7f08023a;

    public static final int bd_ic_gray_star=0x7f08023b;

    public static final int bd_ic_gray_unlike=0x7f08023c;

    public static final int bd_ic_guide_circle=0x7f08023d;

    public static final int bd_ic_guide_finger=0x7f08023e;

    public static final int bd_ic_half_gold_star=0x7f08023f;

    public static final int bd_ic_light_gray_cross=0x7f080240;

    public static final int bd_ic_live=0x7f080241;

    public static final int bd_ic_orange_cross=0x7f080242;

    public static final int bd_ic_slide_arrow_duplicate=0x7f080243;

    public static final int bd_ic_slide_arrow_point=0x7f080244;

    public static final int bd_ic_splash_guide_arrow=0x7f080245;

    public static final int bd_ic_splash_guide_default_icon=0x7f080246;

    public static final int bd_ic_stars=0x7f080247;

    public static final int bd_ic_twist_phone=0x7f080248;

    public static final int bd_ic_video_play=0x7f080249;

    public static final int bd_ic_white_ad_gray_bg=0x7f08024a;

    public static final int bd_ic_white_ad_logo=0x7f08024b;

    public static final int bd_ic_white_ad_logo_gray_bg=0x7f08024c;

    public static final int bd_ic_white_answer_error=0x7f08024d;

    public static final int bd_ic_white_answer_right=0x7f08024e;

    public static final int bd_ic_white_apo=0x7f08024f;

    public static final int bd_ic_white_arrow_left=0x7f080250;

    public static final int bd_ic_white_arrow_right=0x7f080251;

    public static final int bd_ic_white_bqt_gray_bg=0x7f080252;

    public static final int bd_ic_white_bqt_logo=0x7f080253;

    public static final int bd_ic_white_bqt_logo_gray_bg=0x7f080254;

    public static final int bd_ic_white_comments=0x7f080255;

    public static final int bd_ic_white_cross=0x7f080256;

    public static final int bd_ic_white_cross_circle_shadow=0x7f080257;

    public static final int bd_ic_white_cross_dark_round=0x7f080258;

    public static final int bd_ic_white_cross_in_circle=0x7f080259;

    public static final int bd_ic_white_dl=0x7f08025a;

    public static final int bd_ic_white_finger_shadow=0x7f08025b;

    public static final int bd_ic_white_fullscreen_shrink=0x7f08025c;

    public static final int bd_ic_white_fullscreen_stretch=0x7f08025d;

    public static final int bd_ic_white_link=0x7f08025e;

    public static final int bd_ic_white_logo=0x7f08025f;

    public static final int bd_ic_white_logo_gray_bg=0x7f080260;

    public static final int bd_ic_white_pause=0x7f080261;

    public static final int bd_ic_white_pause_gray_round=0x7f080262;

    public static final int bd_ic_white_play=0x7f080263;

    public static final int bd_ic_white_replay=0x7f080264;

    public static final int bd_ic_white_replay_gray_round=0x7f080265;

    public static final int bd_ic_white_shake_gesture=0x7f080266;

    public static final int bd_ic_white_speed075=0x7f080267;

    public static final int bd_ic_white_speed100=0x7f080268;

    public static final int bd_ic_white_speed125=0x7f080269;

    public static final int bd_ic_white_speed150=0x7f08026a;

    public static final int bd_ic_white_speed175=0x7f08026b;

    public static final int bd_ic_white_speed200=0x7f08026c;

    public static final int bd_ic_white_three_points=0x7f08026d;

    public static final int bd_ic_white_voice=0x7f08026e;

    public static final int bd_ic_white_voice_mute=0x7f08026f;

    public static final int bd_ic_yellow_dl_black_bg=0x7f080270;

    public static final int bd_ic_yellow_lp_black_bg=0x7f080271;

    public static final int bd_mob_ad_bookmark_line=0x7f080272;

    public static final int bd_mob_tpl_discount_bg=0x7f080273;

    public static final int bd_oauth_sdk_btn_back=0x7f080274;

    public static final int bd_oauth_sdk_btn_blue=0x7f080275;

    public static final int bd_oauth_sdk_icon_connection_failed=0x7f080276;

    public static final int bd_oauth_sdk_icon_network_unavailable=0x7f080277;

    public static final int bd_progress_bar_horizontal_blue=0x7f080278;

    public static final int bd_rsp_big_red_heart=0x7f080279;

    public static final int bd_rsp_small_red_heart=0x7f08027a;

    public static final int beizi_ad_action_bg=0x7f08027b;

    public static final int beizi_anim_shake=0x7f08027c;

    public static final int beizi_anim_shake_download=0x7f08027d;

    public static final int beizi_banner_da_close=0x7f08027e;

    public static final int beizi_bg_circle=0x7f08027f;

    public static final int beizi_bg_operate_button=0x7f080280;

    public static final int beizi_bg_place_holder=0x7f080281;

    public static final int beizi_blue_corner=0x7f080282;

    public static final int beizi_button_close_background=0x7f080283;

    public static final int beizi_button_count_down_background=0x7f080284;

    public static final int beizi_button_count_down_interstitial_background=0x7f080285;

    public static final int beizi_click_arrow=0x7f080286;

    public static final int beizi_close=0x7f080287;

    public static final int beizi_close_two=0x7f080288;

    public static final int beizi_complaint_button_disable_shape=0x7f080289;

    public static final int beizi_complaint_button_enable_shape=0x7f08028a;

    public static final int beizi_complaint_dialog_close=0x7f08028b;

    public static final int beizi_complaint_dialog_shape=0x7f08028c;

    public static final int beizi_complaint_edit_suggest=0x7f08028d;

    public static final int beizi_complaint_edittext_bg=0x7f08028e;

    public static final int beizi_complaint_edittext_cursor=0x7f08028f;

    public static final int beizi_complaint_edittext_normal=0x7f080290;

    public static final int beizi_custom_dialog_shape=0x7f080291;

    public static final int beizi_divider_dotted_line=0x7f080292;

    public static final int beizi_download_button_shape=0x7f080293;

    public static final int beizi_download_confirm_background_confirm=0x7f080294;

    public static final int beizi_download_confirm_background_landscape=0x7f080295;

    public static final int beizi_download_confirm_background_portrait=0x7f080296;

    public static final int beizi_download_dialog_shape=0x7f080297;

    public static final int beizi_euler_angle=0x7f080298;

    public static final int beizi_hand=0x7f080299;

    public static final int beizi_ic_download_confirm_close=0x7f08029a;

    public static final int beizi_ic_white_close=0x7f08029b;

    public static final int beizi_icon_back_left=0x7f08029c;

    public static final int beizi_icon_checkbox=0x7f08029d;

    public static final int beizi_icon_shake_native=0x7f08029e;

    public static final int beizi_icon_shake_native_download=0x7f08029f;

    public static final int beizi_interstitial_close=0x7f0802a0;

    public static final int beizi_logo_text_background=0x7f0802a1;

    public static final int beizi_progress=0x7f0802a2;

    public static final int beizi_progress_bg=0x7f0802a3;

    public static final int beizi_scrollbar=0x7f0802a4;

    public static final int beizi_shake_one=0x7f0802a5;

    public static final int beizi_shake_one_download=0x7f0802a6;

    public static final int beizi_shake_two=0x7f0802a7;

    public static final int beizi_shake_two_download=0x7f0802a8;

    public static final int beizi_slide_down_close_ad=0x7f0802a9;

    public static final int beizi_slide_down_one=0x7f0802aa;

    public static final int beizi_slide_down_three=0x7f0802ab;

    public static final int beizi_slide_down_two=0x7f0802ac;

    public static final int beizi_twist_roll=0x7f0802ad;

    public static final int beizi_twist_roll_one=0x7f0802ae;

    public static final int beizi_twist_roll_two=0x7f0802af;

    public static final int beizi_twist_roo_go_image=0x7f0802b0;

    public static final int beizi_voice_off=0x7f0802b1;

    public static final int beizi_voice_on=0x7f0802b2;

    public static final int beizi_white_corner=0x7f0802b3;

    public static final int bg_288dff_radius_10=0x7f0802b4;

    public static final int bg_3379fb__raduis_3=0x7f0802b5;

    public static final int bg_3379fb_raduis_10=0x7f0802b6;

    public static final int bg_3379fb_raduis_30=0x7f0802b7;

    public static final int bg_909090_radius_50_stroke_2=0x7f0802b8;

    public static final int bg_999999__raduis_3=0x7f0802b9;

    public static final int bg_999999_color_radius_6=0x7f0802ba;

    public static final int bg_99_color_stroke_19=0x7f0802bb;

    public static final int bg_add_dynamic=0x7f0802bc;

    public static final int bg_add_sticker_num=0x7f0802bd;

    public static final int bg_ai_chat_entry_gradient=0x7f0802be;

    public static final int bg_ai_chat_entry_shadow=0x7f0802bf;

    public static final int bg_ai_chat_experience_btn=0x7f0802c0;

    public static final int bg_ai_chat_like_badge=0x7f0802c1;

    public static final int bg_ai_chat_role_card=0x7f0802c2;

    public static final int bg_ai_chat_role_painting=0x7f0802c3;

    public static final int bg_ai_gift_f8f8f8_radius_5=0x7f0802c4;

    public static final int bg_ai_level_10_radius_20=0x7f0802c5;

    public static final int bg_ai_level_1_radius_20=0x7f0802c6;

    public static final int bg_ai_level_2_radius_20=0x7f0802c7;

    public static final int bg_ai_level_3_radius_20=0x7f0802c8;

    public static final int bg_ai_level_4_radius_20=0x7f0802c9;

    public static final int bg_ai_level_5_radius_20=0x7f0802ca;

    public static final int bg_ai_level_6_radius_20=0x7f0802cb;

    public static final int bg_ai_level_7_radius_20=0x7f0802cc;

    public static final int bg_ai_level_8_radius_20=0x7f0802cd;

    public static final int bg_ai_level_9_radius_20=0x7f0802ce;

    public static final int bg_ai_result_gradient=0x7f0802cf;

    public static final int bg_ai_result_position_9=0x7f0802d0;

    public static final int bg_ai_share_color_radius_5=0x7f0802d1;

    public static final int bg_ai_share_white_bottom_radius_5=0x7f0802d2;

    public static final int bg_ai_share_white_top_radius_5=0x7f0802d3;

    public static final int bg_avatar_artist=0x7f0802d4;

    public static final int bg_avatar_buy_done=0x7f0802d5;

    public static final int bg_avatar_detail=0x7f0802d6;

    public static final int bg_badge_gradient=0x7f0802d7;

    public static final int bg_birthday_dialog_card=0x7f0802d8;

    public static final int bg_birthday_gift_item_selected=0x7f0802d9;

    public static final int bg_birthday_input=0x7f0802da;

    public static final int bg_birthday_random_btn=0x7f0802db;

    public static final int bg_birthday_send_btn=0x7f0802dc;

    public static final int bg_black_50_color_stroke_20=0x7f0802dd;

    public static final int bg_book_mark_color_stroke_5_solid=0x7f0802de;

    public static final int bg_bottom_btn_normal=0x7f0802df;

    public static final int bg_bottom_btn_pressed=0x7f0802e0;

    public static final int bg_bottom_btn_selector=0x7f0802e1;

    public static final int bg_btn_focus_secondary=0x7f0802e2;

    public static final int bg_btn_start_focus=0x7f0802e3;

    public static final int bg_button=0x7f0802e4;

    public static final int bg_button_primary=0x7f0802e5;

    public static final int bg_c6c6c6_stroke_radius_50=0x7f0802e6;

    public static final int bg_card=0x7f0802e7;

    public static final int bg_card_box_badge=0x7f0802e8;

    public static final int bg_cc_50=0x7f0802e9;

    public static final int bg_cc_color_radius_20=0x7f0802ea;

    public static final int bg_cc_color_radius_50=0x7f0802eb;

    public static final int bg_cc_color_stroke_4=0x7f0802ec;

    public static final int bg_champion_dark_radius_100=0x7f0802ed;

    public static final int bg_champion_light_radius_100=0x7f0802ee;

    public static final int bg_chat_bubble_left=0x7f0802ef;

    public static final int bg_chat_bubble_right=0x7f0802f0;

    public static final int bg_chat_input_bar=0x7f0802f1;

    public static final int bg_color_222222_radius_3=0x7f0802f2;

    public static final int bg_color_369eff_stroke_30=0x7f0802f3;

    public static final int bg_color_605e60_radius_11=0x7f0802f4;

    public static final int bg_color_605e60_radius_6=0x7f0802f5;

    public static final int bg_color_75000000_radius_11=0x7f0802f6;

    public static final int bg_color_999999_radius_30_stroke_2=0x7f0802f7;

    public static final int bg_color_c4c4c4_radius_5=0x7f0802f8;

    public static final int bg_color_e1e1e1_stroke_3=0x7f0802f9;

    public static final int bg_color_e4f1ff_radius_30=0x7f0802fa;

    public static final int bg_color_f0eeee_radius_3=0x7f0802fb;

    public static final int bg_color_f6f7f9_radius_4=0x7f0802fc;

    public static final int bg_color_fafafa_radius_11=0x7f0802fd;

    public static final int bg_color_fbfbfb_radius_top_18=0x7f0802fe;

    public static final int bg_color_fcfcfc_radius_top_18=0x7f0802ff;

    public static final int bg_color_ff6060_radius_7_ltrb_2rtlb=0x7f080300;

    public static final int bg_color_ff98a7_radius_30=0x7f080301;

    public static final int bg_color_ff98a7_radius_30_left=0x7f080302;

    public static final int bg_color_ff98a7_radius_30_right=0x7f080303;

    public static final int bg_color_ffe2e9_radius_30=0x7f080304;

    public static final int bg_color_ffe2e9_radius_30_left=0x7f080305;

    public static final int bg_color_ffeff3_radius_3=0x7f080306;

    public static final int bg_color_ffffff_radius_top_8=0x7f080307;

    public static final int bg_color_novel_menu_radius_top_18=0x7f080308;

    public static final int bg_color_white_bottom_radius_10=0x7f080309;

    public static final int bg_color_white_bottom_radius_4=0x7f08030a;

    public static final int bg_color_white_radius_11=0x7f08030b;

    public static final int bg_color_white_radius_4=0x7f08030c;

    public static final int bg_color_white_radius_top_18=0x7f08030d;

    public static final int bg_color_white_top_radius_11=0x7f08030e;

    public static final int bg_common_label1=0x7f08030f;

    public static final int bg_companion_action_area=0x7f080310;

    public static final int bg_companion_bottom_tab=0x7f080311;

    public static final int bg_companion_chat_wrapper=0x7f080312;

    public static final int bg_companion_tab_selected=0x7f080313;

    public static final int bg_d4d4d4_color_radius_50=0x7f080314;

    public static final int bg_d9d9d9_color_radius_50=0x7f080315;

    public static final int bg_dark_banner_ad_radius_50=0x7f080316;

    public static final int bg_dark_novel_menu_radius_top_18=0x7f080317;

    public static final int bg_dbdada_stroke_radius_7=0x7f080318;

    public static final int bg_diary_day_selected=0x7f080319;

    public static final int bg_diary_sheet=0x7f08031a;

    public static final int bg_e6f0fe_30=0x7f08031b;

    public static final int bg_e7b669_color_stroke_3=0x7f08031c;

    public static final int bg_e7b669_color_stroke_6=0x7f08031d;

    public static final int bg_eaeae8_color_stroke_6=0x7f08031e;

    public static final int bg_ecdcbb_9f8e70_gradient_color_stroke_9=0x7f08031f;

    public static final int bg_ededed_radius_3=0x7f080320;

    public static final int bg_edittext=0x7f080321;

    public static final int bg_eeeeee_radius_50=0x7f080322;

    public static final int bg_encounter_mode_companion_selected=0x7f080323;

    public static final int bg_encounter_mode_normal_selected=0x7f080324;

    public static final int bg_f0eeee_radius_100=0x7f080325;

    public static final int bg_f0f0f0_color_left_radius_6=0x7f080326;

    public static final int bg_f0f0f0_color_radius_30=0x7f080327;

    public static final int bg_f0f0f0_color_radius_6=0x7f080328;

    public static final int bg_f0f0f0_radius_50=0x7f080329;

    public static final int bg_f3f3f3_radius_30=0x7f08032a;

    public static final int bg_f3f3f3_raduis_30=0x7f08032b;

    public static final int bg_f3f3f3_raduis_5=0x7f08032c;

    public static final int bg_f3f3f5_radius_4=0x7f08032d;

    public static final int bg_f4f4f4_color_radius_4=0x7f08032e;

    public static final int bg_f54545_radius_tl_br=0x7f08032f;

    public static final int bg_f5f5f5_radio_9=0x7f080330;

    public static final int bg_f6f6f6_radius_5=0x7f080331;

    public static final int bg_f7f8f9_color_radius_6=0x7f080332;

    public static final int bg_fb4c4b_color_radius_8_left0=0x7f080333;

    public static final int bg_fb5a69_color_stroke_30=0x7f080334;

    public static final int bg_fc5544_radius_50=0x7f080335;

    public static final int bg_fef8ed_color_left_radius_6=0x7f080336;

    public static final int bg_fef8ed_color_radius_6=0x7f080337;

    public static final int bg_ff3d3d_color_stroke_50=0x7f080338;

    public static final int bg_ff4b6c_color_radius_50=0x7f080339;

    public static final int bg_ff5775_color_radius_50=0x7f08033a;

    public static final int bg_ff5b90_radius_50=0x7f08033b;

    public static final int bg_ff6d90_radius_50=0x7f08033c;

    public static final int bg_ff799c_color_radius_20=0x7f08033d;

    public static final int bg_ff799c_color_radius_50=0x7f08033e;

    public static final int bg_ff799c_color_stroke=0x7f08033f;

    public static final int bg_ff799c_color_stroke_50=0x7f080340;

    public static final int bg_ff799c_radius_30=0x7f080341;

    public static final int bg_ff799c_stroke_radius_7=0x7f080342;

    public static final int bg_ff88c3_color_stroke_30=0x7f080343;

    public static final int bg_ff943d_color_radius_6_6_0_6=0x7f080344;

    public static final int bg_ff943d_color_stroke_50=0x7f080345;
        public static final int black_game_tag = 0x7f0803b1;
        public static final int black_game_tag_1 = 0x7f0803b2;
        public static final int black_topic_icon = 0x7f0803b3;
        public static final int black_topic_tag_1 = 0x7f0803b4;
        public static final int blue_game_tag = 0x7f0803b5;
        public static final int blue_topic_tag = 0x7f0803b6;
        public static final int book_mark_bg = 0x7f0803b7;
        public static final int book_mark_bg_dark = 0x7f0803b8;
        public static final int boost_2 = 0x7f0803b9;
        public static final int boost_3 = 0x7f0803ba;
        public static final int bottom_ad_close_icon = 0x7f0803bb;
        public static final int bottom_opt_btn_bg = 0x7f0803bc;
        public static final int box_avatar_bg = 0x7f0803bd;
        public static final int breakfast_ready_bg = 0x7f0803be;
        public static final int breakfast_unready_bg = 0x7f0803bf;
        public static final int browser_pressed = 0x7f0803c0;
        public static final int brvah_sample_footer_loading = 0x7f0803c1;
        public static final int brvah_sample_footer_loading_progress = 0x7f0803c2;
        public static final int bt_bg_f4b86d_radius_50_1 = 0x7f0803c3;
        public static final int bt_bg_f8f8f8_radius_5 = 0x7f0803c4;
        public static final int bt_bg_f9f9f9_radius_4 = 0x7f0803c5;
        public static final int bt_bg_fff4fb_radius_5 = 0x7f0803c6;
        public static final int bt_bg_no_radius_50 = 0x7f0803c7;
        public static final int bt_bg_novel_rank_1_radius_50 = 0x7f0803c8;
        public static final int bt_bg_novel_rank_2_radius_50 = 0x7f0803c9;
        public static final int bt_bg_novel_rank_3_radius_50 = 0x7f0803ca;
        public static final int bt_bg_radius_50_2 = 0x7f0803cb;
        public static final int bt_bg_radius_50_3 = 0x7f0803cc;
        public static final int bt_bg_radius_50_4 = 0x7f0803cd;
        public static final int bt_bg_radius_50_5 = 0x7f0803ce;
        public static final int bt_bg_theme_radius_4 = 0x7f0803cf;
        public static final int bt_bg_theme_radius_4_1 = 0x7f0803d0;
        public static final int bt_bg_theme_radius_50 = 0x7f0803d1;
        public static final int bt_bg_theme_radius_50_1 = 0x7f0803d2;
        public static final int bt_pressed_bg = 0x7f0803d3;
        public static final int btn = 0x7f0803d4;
        public static final int btn_checkbox_checked_mtrl = 0x7f0803d5;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0803d6;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f0803d7;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0803d8;
        public static final int btn_common_candy_1 = 0x7f0803d9;
        public static final int btn_common_candy_2 = 0x7f0803da;
        public static final int btn_common_candy_3 = 0x7f0803db;
        public static final int btn_decorate_bg = 0x7f0803dc;
        public static final int btn_input_clear_normal = 0x7f0803dd;
        public static final int btn_login_huawei_normal = 0x7f0803de;
        public static final int btn_login_huawei_pressed = 0x7f0803df;
        public static final int btn_login_netease_normal_2x = 0x7f0803e0;
        public static final int btn_login_netease_pressed_2x = 0x7f0803e1;
        public static final int btn_login_qq_normal_2x = 0x7f0803e2;
        public static final int btn_login_qq_pressed_2x = 0x7f0803e3;
        public static final int btn_login_vivo_normal = 0x7f0803e4;
        public static final int btn_login_vivo_pressed = 0x7f0803e5;
        public static final int btn_login_wechat_normal_2x = 0x7f0803e6;
        public static final int btn_login_wechat_pressed_2x = 0x7f0803e7;
        public static final int btn_login_weibo_normal_2x = 0x7f0803e8;
        public static final int btn_login_weibo_pressed_2x = 0x7f0803e9;
        public static final int btn_radio_off_mtrl = 0x7f0803ea;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0803eb;
        public static final int btn_radio_on_mtrl = 0x7f0803ec;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0803ed;
        public static final int btn_random_icon = 0x7f0803ee;
        public static final int btn_searchbox_clear_normal = 0x7f0803ef;
        public static final int btn_searchhistory_delete_normal_2x = 0x7f0803f0;
        public static final int btn_share1_qq_normal_2x = 0x7f0803f1;
        public static final int btn_share1_qzone_normal_2x = 0x7f0803f2;
        public static final int btn_share1_qzone_pressed_2x = 0x7f0803f3;
        public static final int btn_share1_weibo_normal_2x = 0x7f0803f4;
        public static final int btn_share1_weibo_pressed_2x = 0x7f0803f5;
        public static final int btn_share_moments_normal_2x = 0x7f0803f6;
        public static final int btn_share_moments_pressed_2x = 0x7f0803f7;
        public static final int btn_share_wechat_normal_2x = 0x7f0803f8;
        public static final int btn_share_wechat_pressed_2x = 0x7f0803f9;
        public static final int btn_video_play_normal = 0x7f0803fa;
        public static final int bubble0 = 0x7f0803fb;
        public static final int bubble1 = 0x7f0803fc;
        public static final int bubble_arrow_default_icon = 0x7f0803fd;
        public static final int button_abc = 0x7f0812ca;
        public static final int button_abc1 = 0x7f0812cb;
        public static final int button_abc1_on = 0x7f0812cc;
        public static final int button_abc_on = 0x7f0812cd;
        public static final int button_del = 0x7f0812ce;
        public static final int button_del_on = 0x7f0812cf;
        public static final int button_more1 = 0x7f0812d0;
        public static final int button_more2 = 0x7f0812d1;
        public static final int button_show = 0x7f0812d2;
        public static final int button_space = 0x7f0812d3;
        public static final int button_space_on = 0x7f0812d4;
        public static final int buy_game_discount = 0x7f0803fe;
        public static final int c6c6c6_stroke_radius_5 = 0x7f0803ff;
        public static final int cache_check_box_bg = 0x7f080400;
        public static final int cache_mask = 0x7f080401;
        public static final int cache_progress_bar_bg = 0x7f080402;
        public static final int cache_progress_bar_bg_dark = 0x7f080403;
        public static final int cancel_highlight_normal = 0x7f080404;
        public static final int candy_bg_1 = 0x7f080405;
        public static final int candy_bg_2 = 0x7f080406;
        public static final int candy_dialog_bg = 0x7f080407;
        public static final int candy_edit_text_bg = 0x7f080408;
        public static final int card_0 = 0x7f080409;
        public static final int card_1 = 0x7f08040a;
        public static final int card_2 = 0x7f08040b;
        public static final int card_3 = 0x7f08040c;
        public static final int card_4 = 0x7f08040d;
        public static final int card_5 = 0x7f08040e;
        public static final int card_add = 0x7f08040f;
        public static final int card_bg = 0x7f080410;
        public static final int card_bottom = 0x7f080411;
        public static final int card_box_gradient = 0x7f080412;
        public static final int card_choose = 0x7f080413;
        public static final int card_close = 0x7f080414;
        public static final int card_date_pick_dialog_warn_icon = 0x7f080415;
        public static final int card_icon = 0x7f080416;
        public static final int card_normal = 0x7f080417;
        public static final int card_pool_card_shadow = 0x7f080418;
        public static final int card_pool_dynamic_bg = 0x7f080419;
        public static final int card_pool_dynamic_button = 0x7f08041a;
        public static final int card_pool_dynamic_fans_rank_icon = 0x7f08041b;
        public static final int card_pool_dynamic_set = 0x7f08041c;
        public static final int card_pool_dynamic_un_set = 0x7f08041d;
        public static final int card_pool_dynamic_vindicate_wall_icon = 0x7f08041e;
        public static final int card_pool_static_bg = 0x7f08041f;
        public static final int card_pool_static_button = 0x7f080420;
        public static final int card_pool_static_fans_rank_icon = 0x7f080421;
        public static final int card_pool_static_set = 0x7f080422;
        public static final int card_pool_static_un_set = 0x7f080423;
        public static final int card_pool_static_vindicate_wall_icon = 0x7f080424;
        public static final int card_role_header_radio_bg = 0x7f080425;
        public static final int card_tang = 0x7f080426;
        public static final int card_title = 0x7f080427;
        public static final int card_top_title = 0x7f080428;
        public static final int cart_has_buy = 0x7f080429;
        public static final int cart_offline = 0x7f08042a;
        public static final int cart_select = 0x7f08042b;
        public static final int cart_select_blue = 0x7f08042c;
        public static final int cart_select_v2 = 0x7f08042d;
        public static final int cart_unselect = 0x7f08042e;
        public static final int celebrity_card_bg_1 = 0x7f08042f;
        public static final int celebrity_card_bg_2 = 0x7f080430;
        public static final int celebrity_card_header_bg = 0x7f080431;
        public static final int celebrity_card_tip_1 = 0x7f080432;
        public static final int celebrity_card_tip_2 = 0x7f080433;
        public static final int celebrity_popular_card_bg_1 = 0x7f080434;
        public static final int celebrity_popular_card_bg_1_1 = 0x7f080435;
        public static final int celebrity_popular_card_bg_2 = 0x7f080436;
        public static final int celebrity_popular_card_bg_2_2 = 0x7f080437;
        public static final int celebrity_popular_card_tip_1 = 0x7f080438;
        public static final int celebrity_popular_card_tip_2 = 0x7f080439;
        public static final int celebrity_popular_tags = 0x7f08043a;
        public static final int celebrity_tab_bg = 0x7f08043b;
        public static final int celebrity_tab_bg_1 = 0x7f08043c;
        public static final int center = 0x7f08043d;
        public static final int champion_bottom_item_bg = 0x7f08043e;
        public static final int champion_empty_icon = 0x7f08043f;
        public static final int champion_item_bg = 0x7f080440;
        public static final int champion_page_bg = 0x7f080441;
        public static final int champion_role_sub_bg = 0x7f080442;
        public static final int change_tak_video = 0x7f080443;
        public static final int charge_ad_bg = 0x7f080444;
        public static final int charge_ad_btn = 0x7f080445;
        public static final int charge_ad_coin_icon = 0x7f080446;
        public static final int charge_btn_bg = 0x7f080447;
        public static final int charge_coupon_pay_dialog_bg = 0x7f080448;
        public static final int charge_goods_icon = 0x7f080449;
        public static final int charge_max_reward_icon = 0x7f08044a;
        public static final int chat_msg_icon = 0x7f08044b;
        public static final int chat_opt_btn_bg = 0x7f08044c;
        public static final int chat_receive_bubble_bg = 0x7f08044d;
        public static final int chat_send_bubble_bg = 0x7f08044e;
        public static final int check_box_se = 0x7f08044f;
        public static final int choose_fudai_dialog_mask = 0x7f080450;
        public static final int claim_btn_img = 0x7f080451;
        public static final int claim_reward_bg = 0x7f080452;
        public static final int claim_tip_bg_v2 = 0x7f080453;
        public static final int claimreward_coin_img = 0x7f080454;
        public static final int claimreward_top_icon = 0x7f080455;
        public static final int classifi_tag_del = 0x7f080456;
        public static final int classify_filter_icon = 0x7f080457;
        public static final int classify_filter_icon_select = 0x7f080458;
        public static final int clear_all_message = 0x7f080459;
        public static final int clip_color_white_1 = 0x7f08045a;
        public static final int clip_image_left_bottom = 0x7f08045b;
        public static final int clip_image_left_top = 0x7f08045c;
        public static final int clip_image_right_bottom = 0x7f08045d;
        public static final int clip_image_right_top = 0x7f08045e;
        public static final int clock_icon = 0x7f08045f;
        public static final int close_1 = 0x7f080460;
        public static final int close_add_dynamic1 = 0x7f080461;
        public static final int close_page = 0x7f080462;
        public static final int close_page_new = 0x7f080463;
        public static final int close_recomment = 0x7f080464;
        public static final int close_webview = 0x7f080465;
        public static final int coin_bg = 0x7f080466;
        public static final int coins_icon_v2 = 0x7f080467;
        public static final int collect_back_icon = 0x7f080468;
        public static final int collect_switch_btn_icon = 0x7f080469;
        public static final int collection_cover_choosed_ = 0x7f08046a;
        public static final int collection_delete = 0x7f08046b;
        public static final int collection_item_bg = 0x7f08046c;
        public static final int collection_new_topic_bg = 0x7f08046d;
        public static final int collection_num_bg_1 = 0x7f08046e;
        public static final int collection_number_bg = 0x7f08046f;
        public static final int collection_sort_0 = 0x7f080470;
        public static final int collection_sort_0_new = 0x7f080471;
        public static final int collection_sort_1 = 0x7f080472;
        public static final int collection_sort_1_new = 0x7f080473;
        public static final int collection_sort_tag = 0x7f080474;
        public static final int collection_status = 0x7f080475;
        public static final int collection_topic_num = 0x7f080476;
        public static final int collection_word = 0x7f080477;
        public static final int color_cecece_radius_8 = 0x7f080478;
        public static final int color_f1f1f1_bg_radius_4 = 0x7f080479;
        public static final int color_f6f7f9_radius_33 = 0x7f08047a;
        public static final int color_fa8513_bg_radius_20 = 0x7f08047b;
        public static final int color_fff1da_bg_radius_bottom_7 = 0x7f08047c;
        public static final int color_fff2f9_bg_radius_4 = 0x7f08047d;
        public static final int color_fffcf9_bg_radius_7 = 0x7f08047e;
        public static final int color_ffffff_bg_r4_ff799c_stroke_1 = 0x7f08047f;
        public static final int color_gray = 0x7f080480;
        public static final int color_white = 0x7f080481;
        public static final int comment_ani = 0x7f080482;
        public static final int comment_role_platinum_bg = 0x7f080483;
        public static final int comment_role_platinum_bg_short = 0x7f080484;
        public static final int comment_select_icon = 0x7f080485;
        public static final int comment_tab_arrow = 0x7f080486;
        public static final int common_dialog_v2_bg = 0x7f080487;
        public static final int common_emoj_delete_expression = 0x7f080488;
        public static final int common_emoj_dot_selected = 0x7f080489;
        public static final int common_emoj_dot_unselected = 0x7f08048a;
        public static final int common_emoj_smile = 0x7f08048b;
        public static final int common_emoj_smile_default = 0x7f08048c;
        public static final int common_progressdialog_progressbar_background = 0x7f08048d;
        public static final int community_00000 = 0x7f08048e;
        public static final int community_00001 = 0x7f08048f;
        public static final int community_00002 = 0x7f080490;
        public static final int community_00003 = 0x7f080491;
        public static final int community_00004 = 0x7f080492;
        public static final int community_00005 = 0x7f080493;
        public static final int community_00006 = 0x7f080494;
        public static final int community_00007 = 0x7f080495;
        public static final int community_00008 = 0x7f080496;
        public static final int community_00009 = 0x7f080497;
        public static final int community_00010 = 0x7f080498;
        public static final int community_00011 = 0x7f080499;
        public static final int community_00012 = 0x7f08049a;
        public static final int community_00013 = 0x7f08049b;
        public static final int community_00014 = 0x7f08049c;
        public static final int community_00015 = 0x7f08049d;
        public static final int community_00016 = 0x7f08049e;
        public static final int community_00017 = 0x7f08049f;
        public static final int community_00018 = 0x7f0804a0;
        public static final int community_00019 = 0x7f0804a1;
        public static final int community_00020 = 0x7f0804a2;
        public static final int community_00021 = 0x7f0804a3;
        public static final int community_00022 = 0x7f0804a4;
        public static final int community_00023 = 0x7f0804a5;
        public static final int community_00024 = 0x7f0804a6;
        public static final int community_more = 0x7f0804a7;
        public static final int community_search = 0x7f0804a8;
        public static final int companion_bg_dawn = 0x7f0804a9;
        public static final int companion_bg_dusk = 0x7f0804aa;
        public static final int companion_bg_evening = 0x7f0804ab;
        public static final int companion_bg_morning = 0x7f0804ac;
        public static final int companion_bg_night = 0x7f0804ad;
        public static final int companion_bg_noon = 0x7f0804ae;
        public static final int companion_chat_more_icon = 0x7f0804af;
        public static final int confession_bg_1 = 0x7f0804b0;
        public static final int confession_bg_1_popular = 0x7f0804b1;
        public static final int confession_bg_2 = 0x7f0804b2;
        public static final int confession_bg_2_popular = 0x7f0804b3;
        public static final int confession_bg_3 = 0x7f0804b4;
        public static final int confession_bg_3_popular = 0x7f0804b5;
        public static final int confession_like_normal = 0x7f0804b6;
        public static final int confession_like_selected = 0x7f0804b7;
        public static final int confirm_actor_btn_icon = 0x7f0804b8;
        public static final int continue_ad_ycy_btn = 0x7f0804b9;
        public static final int copylink_normal = 0x7f0804ba;
        public static final int copylink_pressed = 0x7f0804bb;
        public static final int corner = 0x7f0804bc;
        public static final int coupon_alipay_icon = 0x7f0804bd;
        public static final int coupon_invalid_stamp = 0x7f0804be;
        public static final int coupon_invalid_stamp_v2 = 0x7f0804bf;
        public static final int coupon_return_coin_bg1 = 0x7f0804c0;
        public static final int coupon_return_coin_bg2 = 0x7f0804c1;
        public static final int coupon_return_coin_bg3 = 0x7f0804c2;
        public static final int coupon_return_coin_icon1 = 0x7f0804c3;
        public static final int coupon_return_coin_icon2 = 0x7f0804c4;
        public static final int coupon_return_coin_icon3 = 0x7f0804c5;
        public static final int coupon_rule_know_btn_bg = 0x7f0804c6;
        public static final int coupon_sublist_item_bg = 0x7f0804c7;
        public static final int coupon_sublist_item_grey_bg = 0x7f0804c8;
        public static final int coupon_sublist_item_white_bg = 0x7f0804c9;
        public static final int coupon_use_btn_bg = 0x7f0804ca;
        public static final int coupon_use_item_almost_over_tag = 0x7f0804cb;
        public static final int bg_ffa6be_stroke_20_radius_50 = 0x7f080346;
        public static final int bg_ffe3eb_color_radius_50 = 0x7f080347;
        public static final int bg_ffeaeb_radius_4 = 0x7f080348;
        public static final int bg_fff1f5_color_stroke_ff799c_radius_6 = 0x7f080349;
        public static final int bg_fff3f9_radius_5 = 0x7f08034a;
        public static final int bg_focus_setup_sheet = 0x7f08034b;
        public static final int bg_focus_time_option_normal = 0x7f08034c;
        public static final int bg_focus_time_option_selected = 0x7f08034d;
        public static final int bg_game_edit_720_1280_select = 0x7f08034e;
        public static final int bg_game_edit_720_1280_unselect = 0x7f08034f;
        public static final int bg_game_edit_radio_100 = 0x7f080350;
        public static final int bg_game_edit_select_radio_100 = 0x7f080351;
        public static final int bg_home_classifi_filter_selected_radius_3 = 0x7f080352;
        public static final int bg_home_classifi_filter_unselect_radius_3 = 0x7f080353;
        public static final int bg_home_redpacket_progress_gradient = 0x7f080354;
        public static final int bg_hot_topic_item = 0x7f080355;
        public static final int bg_input = 0x7f080356;
        public static final int bg_intimacy_clock = 0x7f080357;
        public static final int bg_intimacy_close_btn = 0x7f080358;
        public static final int bg_label_update = 0x7f080359;
        public static final int bg_lottery_item_select = 0x7f08035a;
        public static final int bg_lucky_monkey_item_bg = 0x7f08035b;
        public static final int bg_main_color_radius_50 = 0x7f08035c;
        public static final int bg_main_color_stroke_5 = 0x7f08035d;
        public static final int bg_main_color_stroke_5_solid_white = 0x7f08035e;
        public static final int bg_max_num = 0x7f08035f;
        public static final int bg_noise_icon_normal = 0x7f080360;
        public static final int bg_noise_icon_playing = 0x7f080361;
        public static final int bg_novel_99_5 = 0x7f080362;
        public static final int bg_novel_book_dark_radius_top_18 = 0x7f080363;
        public static final int bg_novel_home_gradient = 0x7f080364;
        public static final int bg_novel_ol_dark_gradient = 0x7f080365;
        public static final int bg_novel_radio_100 = 0x7f080366;
        public static final int bg_novel_recent_read_stroke_5 = 0x7f080367;
        public static final int bg_novel_reread_top_12 = 0x7f080368;
        public static final int bg_novel_save_draft_4 = 0x7f080369;
        public static final int bg_novel_select_radio_100 = 0x7f08036a;
        public static final int bg_novel_upload_cover_00_3_7 = 0x7f08036b;
        public static final int bg_novel_white_5 = 0x7f08036c;
        public static final int bg_open_game = 0x7f08036d;
        public static final int bg_pay_novel_dark_color_radius_20 = 0x7f08036e;
        public static final int bg_popup_more_2x = 0x7f08036f;
        public static final int bg_rank_oneclass_100 = 0x7f080370;
        public static final int bg_rank_tag_select_100 = 0x7f080371;
        public static final int bg_rank_tag_unselect_100 = 0x7f080372;
        public static final int bg_read_select_color_stroke_6 = 0x7f080373;
        public static final int bg_read_unselect_color_stroke_6 = 0x7f080374;
        public static final int bg_red_50_color_stroke_20 = 0x7f080375;
        public static final int bg_red_color_radius_50 = 0x7f080376;
        public static final int bg_redpacket_result_radius_30 = 0x7f080377;
        public static final int bg_role_chat_tag = 0x7f080378;
        public static final int bg_role_status_bubble = 0x7f080379;
        public static final int bg_scale_new_3 = 0x7f08037a;
        public static final int bg_shopcart_33_31 = 0x7f08037b;
        public static final int bg_shopcart_33_8 = 0x7f08037c;
        public static final int bg_shopcart_num_14 = 0x7f08037d;
        public static final int bg_skip = 0x7f08037e;
        public static final int bg_star_num_item = 0x7f08037f;
        public static final int bg_star_num_item_normal = 0x7f080380;
        public static final int bg_sticker_num = 0x7f080381;
        public static final int bg_stroke_theme_color_radius_20 = 0x7f080382;
        public static final int bg_sub_sticker_num = 0x7f080383;
        public static final int bg_tag_blue_50_1 = 0x7f080384;
        public static final int bg_theme_color_radius_20 = 0x7f080385;
        public static final int bg_theme_color_radius_50 = 0x7f080386;
        public static final int bg_theme_color_stroke_19 = 0x7f080387;
        public static final int bg_top_theme_color_stroke_19 = 0x7f080388;
        public static final int bg_topic_select_color_radius_50 = 0x7f080389;
        public static final int bg_topic_selected_color_radius_50 = 0x7f08038a;
        public static final int bg_trans_theme_color_stroke_19 = 0x7f08038b;
        public static final int bg_transparent_radius_6 = 0x7f08038c;
        public static final int bg_user_center_ai_chat = 0x7f08038d;
        public static final int bg_user_coupon_time_gradient = 0x7f08038e;
        public static final int bg_user_usercard_1 = 0x7f08038f;
        public static final int bg_white_3379fb_raduis_10_stroke_1 = 0x7f080390;
        public static final int bg_white_4 = 0x7f080391;
        public static final int bg_white_5 = 0x7f080392;
        public static final int bg_white_5_red_stroke = 0x7f080393;
        public static final int bg_white_color_60_stroke_50 = 0x7f080394;
        public static final int bg_white_color_f96a6a_stroke_50 = 0x7f080395;
        public static final int bg_white_noise_sheet = 0x7f080396;
        public static final int bg_white_radius_30 = 0x7f080397;
        public static final int bg_white_radius_80 = 0x7f080398;
        public static final int bg_white_stroke_eee_radius_12 = 0x7f080399;
        public static final int bg_white_top_12 = 0x7f08039a;
        public static final int bg_white_top_6 = 0x7f08039b;
        public static final int bg_white_top_radius_17 = 0x7f08039c;
        public static final int bg_withdraw_adcoin_top_gradient = 0x7f08039d;
        public static final int bg_withdraw_alipay_top_gradient = 0x7f08039e;
        public static final int bg_yellow_radius_50 = 0x7f08039f;
        public static final int bi_page_add_bi_bg = 0x7f0803a0;
        public static final int bi_page_page_header_bg = 0x7f0803a1;
        public static final int big_card_page_mask = 0x7f0803a2;
        public static final int big_page_info_more = 0x7f0803a3;
        public static final int big_star_sand = 0x7f0803a4;
        public static final int bind_phone_credit = 0x7f0803a5;
        public static final int bind_phone_dialog_edit_bg = 0x7f0803a6;
        public static final int bind_phone_header = 0x7f0803a7;
        public static final int bind_phone_header_1 = 0x7f0803a8;
        public static final int bind_phone_header_2 = 0x7f0803a9;
        public static final int bind_phone_header_3 = 0x7f0803aa;
        public static final int bind_phone_header_clear = 0x7f0803ab;
        public static final int birthday_close_icon = 0x7f0803ac;
        public static final int birthday_gift_send_btn = 0x7f0803ad;
        public static final int birthday_wall_icon = 0x7f0803ae;
        public static final int black_50_radius_5 = 0x7f0803af;
        public static final int black_50_topl_bottomr_radius_5 = 0x7f0803b0;
        public static final int header_mask_bg1 = 0x7f080674;
        public static final int highest = 0x7f080675;
        public static final int highlight_nomal = 0x7f080676;
        public static final int home_00000 = 0x7f080677;
        public static final int home_00001 = 0x7f080678;
        public static final int home_00002 = 0x7f080679;
        public static final int home_00003 = 0x7f08067a;
        public static final int home_00004 = 0x7f08067b;
        public static final int home_00005 = 0x7f08067c;
        public static final int home_00006 = 0x7f08067d;
        public static final int home_00007 = 0x7f08067e;
        public static final int home_00008 = 0x7f08067f;
        public static final int home_00009 = 0x7f080680;
        public static final int home_00010 = 0x7f080681;
        public static final int home_00011 = 0x7f080682;
        public static final int home_00012 = 0x7f080683;
        public static final int home_00013 = 0x7f080684;
        public static final int home_00014 = 0x7f080685;
        public static final int home_00015 = 0x7f080686;
        public static final int home_00016 = 0x7f080687;
        public static final int home_00017 = 0x7f080688;
        public static final int home_00018 = 0x7f080689;
        public static final int home_00019 = 0x7f08068a;
        public static final int home_00020 = 0x7f08068b;
        public static final int home_00021 = 0x7f08068c;
        public static final int home_00022 = 0x7f08068d;
        public static final int home_00023 = 0x7f08068e;
        public static final int home_00024 = 0x7f08068f;
        public static final int home_activities_bg_v2 = 0x7f080690;
        public static final int home_activities_total_bg_v2_arrow = 0x7f080691;
        public static final int home_activities_total_bg_v2_bg = 0x7f080692;
        public static final int home_ani = 0x7f080693;
        public static final int home_bottom_loading = 0x7f080694;
        public static final int home_cart_ic = 0x7f080695;
        public static final int home_classify_refresh_icon_open_v2 = 0x7f080696;
        public static final int home_classify_refresh_icon_v2 = 0x7f080697;
        public static final int home_game_collected_v2 = 0x7f080698;
        public static final int home_game_item_collected = 0x7f080699;
        public static final int home_game_item_hot_v2 = 0x7f08069a;
        public static final int home_game_item_uncollect = 0x7f08069b;
        public static final int home_game_item_v2_finish = 0x7f08069c;
        public static final int home_game_item_v2_mask = 0x7f08069d;
        public static final int home_game_item_v2_reason_lv1 = 0x7f08069e;
        public static final int home_game_item_v2_reason_lv2 = 0x7f08069f;
        public static final int home_game_item_v2_reason_lv3 = 0x7f0806a0;
        public static final int home_game_item_v2_update_buy = 0x7f0806a1;
        public static final int home_game_tip_icon_v2 = 0x7f0806a2;
        public static final int home_game_uncollect_v2 = 0x7f0806a3;
        public static final int home_header_classify_icon = 0x7f0806a4;
        public static final int home_header_mall_icon = 0x7f0806a5;
        public static final int home_header_novel_icon = 0x7f0806a6;
        public static final int home_header_rank_icon = 0x7f0806a7;
        public static final int home_header_title_mask = 0x7f0806a8;
        public static final int home_header_welfare_icon = 0x7f0806a9;
        public static final int home_limit_total_game_bg = 0x7f0806aa;
        public static final int home_new_more_btn = 0x7f0806ab;
        public static final int home_new_other_btn = 0x7f0806ac;
        public static final int home_rank_bottom_shadow_bg = 0x7f0806ad;
        public static final int home_rank_tab_bg = 0x7f0806ae;
        public static final int home_rec_coupon_dialog_bg = 0x7f0806af;
        public static final int home_rec_coupon_dialog_close_icon = 0x7f0806b0;
        public static final int home_rec_coupon_dialog_item_bg = 0x7f0806b1;
        public static final int home_rec_coupon_dialog_item_tag_bg = 0x7f0806b2;
        public static final int home_rec_coupon_dialog_red_packet_icon = 0x7f0806b3;
        public static final int home_rec_coupon_dialog_title_icon = 0x7f0806b4;
        public static final int home_redpacket_close_icon = 0x7f0806b5;
        public static final int home_role_close = 0x7f0806b6;
        public static final int home_role_rank_item_v2_foregroud = 0x7f0806b7;
        public static final int home_role_rank_item_v2_foregroud_dark = 0x7f0806b8;
        public static final int home_rolerank_bottom_bg_v2 = 0x7f0806b9;
        public static final int home_rolerank_name_bg = 0x7f0806ba;
        public static final int home_rolerank_top1_v2 = 0x7f0806bb;
        public static final int home_rolerank_top2_v2 = 0x7f0806bc;
        public static final int home_rolerank_top3_v2 = 0x7f0806bd;
        public static final int home_rolerank_topn_v2 = 0x7f0806be;
        public static final int home_tabs_select_gradient = 0x7f0806bf;
        public static final int home_top_tab_mask = 0x7f0806c0;
        public static final int home_topic_ = 0x7f0806c1;
        public static final int home_user_coupon_left_bg = 0x7f0806c2;
        public static final int home_welfare_avatar_circle = 0x7f0806c3;
        public static final int home_welfare_enter_dialog_bg = 0x7f0806c4;
        public static final int home_welfare_enter_tip_icon = 0x7f0806c5;
        public static final int honor_line_left_icon = 0x7f0806c6;
        public static final int honor_line_right_icon = 0x7f0806c7;
        public static final int honor_sub_item_bg = 0x7f0806c8;
        public static final int honor_title_bg = 0x7f0806c9;
        public static final int honor_title_cup_bg = 0x7f0806ca;
        public static final int honor_title_dialog_bg = 0x7f0806cb;
        public static final int honor_title_lv1_icon = 0x7f0806cc;
        public static final int hor_scroll_theme_bg = 0x7f0806cd;
        public static final int hot_rank = 0x7f0806ce;
        public static final int hro = 0x7f0806cf;
        public static final int huawei = 0x7f0806d0;
        public static final int huoyue1 = 0x7f0806d1;
        public static final int huoyue2 = 0x7f0806d2;
        public static final int hw_ac_icon_0 = 0x7f0806d3;
        public static final int hw_ac_icon_1 = 0x7f0806d4;
        public static final int ic_account_email_normal = 0x7f0806d5;
        public static final int ic_account_email_selected = 0x7f0806d6;
        public static final int ic_account_phone_normal = 0x7f0806d7;
        public static final int ic_account_phone_selected = 0x7f0806d8;
        public static final int ic_account_qq_normal = 0x7f0806d9;
        public static final int ic_account_qq_selected = 0x7f0806da;
        public static final int ic_account_wechat_normal = 0x7f0806db;
        public static final int ic_account_wechat_selected = 0x7f0806dc;
        public static final int ic_account_weibo_normal = 0x7f0806dd;
        public static final int ic_account_weibo_selected = 0x7f0806de;
        public static final int ic_action_close = 0x7f0806df;
        public static final int ic_add_ai_pic = 0x7f0806e0;
        public static final int ic_ai_back = 0x7f0806e1;
        public static final int ic_ai_chat_entry_close = 0x7f0806e2;
        public static final int ic_ai_more = 0x7f0806e3;
        public static final int ic_arrow_back_black_24dp = 0x7f0806e4;
        public static final int ic_arrow_camera = 0x7f0806e5;
        public static final int ic_arrow_left = 0x7f0806e6;
        public static final int ic_avatar_scale = 0x7f0806e7;
        public static final int ic_back = 0x7f0806e8;
        public static final int ic_back1 = 0x7f0806e9;
        public static final int ic_back_popular = 0x7f0806ea;
        public static final int ic_back_show_pic = 0x7f0806eb;
        public static final int ic_bag_to = 0x7f0806ec;
        public static final int ic_big_pic_back_normal = 0x7f0806ed;
        public static final int ic_block_refresh = 0x7f0806ee;
        public static final int ic_call_answer = 0x7f0806ef;
        public static final int ic_call_answer_low = 0x7f0806f0;
        public static final int ic_call_answer_video = 0x7f0806f1;
        public static final int ic_call_answer_video_low = 0x7f0806f2;
        public static final int ic_call_decline = 0x7f0806f3;
        public static final int ic_call_decline_low = 0x7f0806f4;
        public static final int ic_camera = 0x7f0806f5;
        public static final int ic_camera_rotation = 0x7f0806f6;
        public static final int ic_can_train = 0x7f0806f7;
        public static final int ic_card_tips = 0x7f0806f8;
        public static final int ic_card_tips_popular = 0x7f0806f9;
        public static final int ic_card_tips_select = 0x7f0806fa;
        public static final int ic_card_tips_unselect = 0x7f0806fb;
        public static final int ic_chat_collapse = 0x7f0806fc;
        public static final int ic_chat_expand = 0x7f0806fd;
        public static final int ic_chat_gift = 0x7f0806fe;
        public static final int ic_chat_scroll_down = 0x7f0806ff;
        public static final int ic_chat_send = 0x7f080700;
        public static final int ic_check_pink = 0x7f080701;
        public static final int ic_clock_black_24dp = 0x7f080702;
        public static final int ic_close_all_tab = 0x7f080703;
        public static final int ic_close_choose_collection = 0x7f080704;
        public static final int ic_closechoose = 0x7f080705;
        public static final int ic_closepage = 0x7f080706;
        public static final int ic_collect = 0x7f080707;
        public static final int ic_collect_big_bg = 0x7f080708;
        public static final int ic_collect_big_bg_white = 0x7f080709;
        public static final int ic_collect_collection = 0x7f08070a;
        public static final int ic_collect_collection_bg = 0x7f08070b;
        public static final int ic_collect_game_detail = 0x7f08070c;
        public static final int ic_collect_game_detail_collected = 0x7f08070d;
        public static final int ic_collect_game_detail_normal = 0x7f08070e;
        public static final int ic_collect_white = 0x7f08070f;
        public static final int ic_collected = 0x7f080710;
        public static final int ic_collected_white = 0x7f080711;
        public static final int ic_comment_dynamic_bg = 0x7f080712;
        public static final int ic_comment_white = 0x7f080713;
        public static final int ic_common_clear_normal_2x = 0x7f080714;
        public static final int ic_common_discuss_normal_2x = 0x7f080715;
        public static final int ic_common_grade1_normal_2x = 0x7f080716;
        public static final int ic_common_grade3_normal_2x = 0x7f080717;
        public static final int ic_common_nextpage_normal_2x = 0x7f080718;
        public static final int ic_common_playdub_normal_2x = 0x7f080719;
        public static final int ic_common_pulldown_normal_2x = 0x7f08071a;
        public static final int ic_common_select2_edit_selected = 0x7f08071b;
        public static final int ic_common_select2_normal = 0x7f08071c;
        public static final int ic_common_select2_selected = 0x7f08071d;
        public static final int ic_common_select2_selected_3 = 0x7f08071e;
        public static final int ic_common_select3_normal = 0x7f08071f;
        public static final int ic_common_select3_selected = 0x7f080720;
        public static final int ic_common_select_normal = 0x7f080721;
        public static final int ic_common_select_selected = 0x7f080722;
        public static final int ic_common_to1_normal_new = 0x7f080723;
        public static final int ic_common_to1_normal_white = 0x7f080724;
        public static final int ic_common_to1_normal_yellow = 0x7f080725;
        public static final int ic_common_to2_normal = 0x7f080726;
        public static final int ic_common_to2_normal_2x = 0x7f080727;
        public static final int ic_common_to2_normal_white = 0x7f080728;
        public static final int ic_community_publish_normal = 0x7f080729;
        public static final int ic_companion_biaobai = 0x7f08072a;
        public static final int ic_companion_biaobaiqiang = 0x7f08072b;
        public static final int ic_companion_diary = 0x7f08072c;
        public static final int ic_companion_focus = 0x7f08072d;
        public static final int ic_confession_like_bg = 0x7f08072e;
        public static final int ic_confession_like_bg_popular = 0x7f08072f;
        public static final int ic_confession_more_normal = 0x7f080730;
        public static final int ic_confession_more_normal_popular = 0x7f080731;
        public static final int ic_content_text = 0x7f080732;
        public static final int ic_deadline = 0x7f080733;
        public static final int ic_diary_close = 0x7f080734;
        public static final int ic_diary_record_dot = 0x7f080735;
        public static final int ic_discuss_publish_normal = 0x7f080736;
        public static final int ic_down = 0x7f080737;
        public static final int ic_dynamic_like_big_bg = 0x7f080738;
        public static final int ic_dynamic_like_big_bg_white = 0x7f080739;
        public static final int ic_emoji_empty = 0x7f08073a;
        public static final int ic_encounter_close = 0x7f08073b;
        public static final int ic_flash_auto = 0x7f08073c;
        public static final int ic_flash_off = 0x7f08073d;
        public static final int ic_flash_on = 0x7f08073e;
        public static final int ic_foucs_topic_bg = 0x7f08073f;
        public static final int ic_foucs_topic_bg_normal = 0x7f080740;
        public static final int ic_game_card_tips = 0x7f080741;
        public static final int ic_game_collect_cancel = 0x7f080742;
        public static final int ic_game_group = 0x7f080743;
        public static final int ic_gender_boy_normal = 0x7f080744;
        public static final int ic_gender_girl_normal = 0x7f080745;
        public static final int ic_goods_item_checked = 0x7f080746;
        public static final int ic_hate = 0x7f080747;
        public static final int ic_hate_bg = 0x7f080748;
        public static final int ic_hated = 0x7f080749;
        public static final int ic_home_editor_normal = 0x7f08074a;
        public static final int ic_home_page_gift = 0x7f08074b;
        public static final int ic_home_page_gift_black = 0x7f08074c;
        public static final int ic_home_page_search = 0x7f08074d;
        public static final int ic_home_page_search_black = 0x7f08074e;
        public static final int ic_home_update = 0x7f08074f;
        public static final int ic_home_update_number_0 = 0x7f080750;
        public static final int ic_home_update_number_1 = 0x7f080751;
        public static final int ic_home_welfare_first = 0x7f080752;
        public static final int ic_home_welfare_normal = 0x7f080753;
        public static final int ic_hot_topic_flag = 0x7f080754;
        public static final int ic_hot_topic_flag_game = 0x7f080755;
        public static final int ic_input_search_normal2 = 0x7f080756;
        public static final int ic_intimacy_btn = 0x7f080757;
        public static final int ic_intimacy_close = 0x7f080758;
        public static final int ic_keyboard_black_24dp = 0x7f080759;
        public static final int ic_keyboard_deelete2_normal = 0x7f08075a;
        public static final int ic_launcher_round = 0x7f08075b;
        public static final int ic_left = 0x7f08075c;
        public static final int ic_like = 0x7f08075d;
        public static final int ic_like_big_bg = 0x7f08075e;
        public static final int ic_like_game_detail = 0x7f08075f;
        public static final int ic_like_game_detail_liked = 0x7f080760;
        public static final int ic_like_game_detail_normal = 0x7f080761;
        public static final int ic_like_popular = 0x7f080762;
        public static final int ic_like_selected_popular = 0x7f080763;
        public static final int ic_liked = 0x7f080764;
        public static final int ic_loading_1 = 0x7f080765;
        public static final int ic_loading_2 = 0x7f080766;
        public static final int ic_loading_3 = 0x7f080767;
        public static final int ic_menu_selected = 0x7f080768;
        public static final int ic_mtrl_checked_circle = 0x7f080769;
        public static final int ic_mtrl_chip_checked_black = 0x7f08076a;
        public static final int ic_mtrl_chip_checked_circle = 0x7f08076b;
        public static final int ic_mtrl_chip_close_circle = 0x7f08076c;
        public static final int ic_my_tab = 0x7f08076d;
        public static final int ic_nav_back1 = 0x7f08076e;
        public static final int ic_nav_back1_black = 0x7f08076f;
        public static final int ic_nav_back2 = 0x7f080770;
        public static final int ic_nav_back_game_2 = 0x7f080771;
        public static final int ic_nav_back_normal_white = 0x7f080772;
        public static final int ic_nav_more1_black = 0x7f080773;
        public static final int ic_nav_more2 = 0x7f080774;
        public static final int ic_nav_more_normal_2x = 0x7f080775;
        public static final int ic_nav_more_normal_2x_black_new = 0x7f080776;
        public static final int ic_nav_search_2_black = 0x7f080777;
        public static final int ic_nav_share1 = 0x7f080778;
        public static final int ic_nav_share2 = 0x7f080779;
        public static final int ic_nav_share3 = 0x7f08077a;
        public static final int ic_nav_share_game_2 = 0x7f08077b;
        public static final int ic_next = 0x7f08077c;
        public static final int ic_next_big = 0x7f08077d;
        public static final int ic_noise_lock = 0x7f08077e;
        public static final int ic_online_time = 0x7f08077f;
        public static final int ic_origin_close_24dp = 0x7f080780;
        public static final int ic_paid_content = 0x7f080781;
        public static final int ic_pause = 0x7f080782;
        public static final int ic_pay_method_checked = 0x7f080783;
        public static final int ic_pay_method_normal = 0x7f080784;
        public static final int ic_photo = 0x7f080785;
        public static final int ic_pic_text_comment = 0x7f080786;
        public static final int ic_pic_text_like = 0x7f080787;
        public static final int ic_pic_text_like_white = 0x7f080788;
        public static final int ic_pic_text_liked = 0x7f080789;
        public static final int ic_pic_text_liked_white = 0x7f08078a;
        public static final int ic_play_arrow = 0x7f08078b;
        public static final int ic_price = 0x7f08078c;
        public static final int ic_pulldown_select_2x = 0x7f08078d;
        public static final int ic_rank_collect = 0x7f08078e;
        public static final int ic_rank_word = 0x7f08078f;
        public static final int ic_ranking2_1 = 0x7f080790;
        public static final int ic_ranking2_2 = 0x7f080791;
        public static final int ic_ranking2_3 = 0x7f080792;
        public static final int ic_ranking2_down = 0x7f080793;
        public static final int ic_ranking2_hold = 0x7f080794;
        public static final int ic_ranking2_new = 0x7f080795;
        public static final int ic_ranking2_up = 0x7f080796;
        public static final int ic_ranking_1 = 0x7f080797;
        public static final int ic_ranking_10 = 0x7f080798;
        public static final int ic_ranking_2 = 0x7f080799;
        public static final int ic_ranking_3 = 0x7f08079a;
        public static final int ic_ranking_4 = 0x7f08079b;
        public static final int ic_ranking_5 = 0x7f08079c;
        public static final int ic_ranking_6 = 0x7f08079d;
        public static final int ic_ranking_7 = 0x7f08079e;
        public static final int ic_ranking_8 = 0x7f08079f;
        public static final int ic_ranking_9 = 0x7f0807a0;
        public static final int ic_record_clear_normal = 0x7f0807a1;
        public static final int ic_record_clear_pressed = 0x7f0807a2;
        public static final int ic_reserve_num = 0x7f0807a3;
        public static final int ic_reserve_time = 0x7f0807a4;
        public static final int ic_right = 0x7f0807a5;
        public static final int ic_selecte = 0x7f0807a6;
        public static final int ic_selected = 0x7f0807a7;
        public static final int ic_shopping_cart = 0x7f0807a8;
        public static final int ic_skip_next_off = 0x7f0807a9;
        public static final int ic_skip_next_on = 0x7f0807aa;
        public static final int ic_skip_prev_off = 0x7f0807ab;
        public static final int ic_skip_prev_on = 0x7f0807ac;
        public static final int ic_star_new = 0x7f0807ad;
        public static final int ic_stat_bd_notif_download = 0x7f0807ae;
        public static final int ic_super_mute_day_bg = 0x7f0807af;
        public static final int ic_super_mute_day_bg_1 = 0x7f0807b0;
        public static final int ic_super_mute_dialog_day_bg = 0x7f0807b1;
        public static final int ic_tab_diary = 0x7f0807b2;
        public static final int ic_tab_discussion_normal_2x = 0x7f0807b3;
        public static final int ic_tab_focus = 0x7f0807b4;
        public static final int ic_tab_home_normal_2x = 0x7f0807b5;
        public static final int ic_tab_home_to_top = 0x7f0807b6;
        public static final int ic_tab_mall_normal_2x = 0x7f0807b7;
        public static final int ic_tab_novel_normal = 0x7f0807b8;
        public static final int ic_tab_user_normal_2x = 0x7f0807b9;
        public static final int ic_tab_vindicate = 0x7f0807ba;
        public static final int ic_take_video = 0x7f0807bb;
        public static final int ic_task_5min = 0x7f0807bc;
        public static final int ic_task_add_bulletin = 0x7f0807bd;
        public static final int ic_task_collect = 0x7f0807be;
        public static final int ic_task_consumption = 0x7f0807bf;
        public static final int ic_task_consumption_ticket = 0x7f0807c0;
        public static final int ic_task_discuss = 0x7f0807c1;
        public static final int ic_task_get_badge = 0x7f0807c2;
        public static final int ic_task_get_card = 0x7f0807c3;
        public static final int ic_task_get_icon = 0x7f0807c4;
        public static final int ic_task_like = 0x7f0807c5;
        public static final int ic_task_like_person = 0x7f0807c6;
        public static final int ic_task_login = 0x7f0807c7;
        public static final int ic_task_publish = 0x7f0807c8;
        public static final int ic_task_recharge = 0x7f0807c9;
        public static final int ic_task_reply = 0x7f0807ca;
        public static final int ic_task_share = 0x7f0807cb;
        public static final int ic_task_share1 = 0x7f0807cc;
        public static final int ic_tips = 0x7f0807cd;
        public static final int ic_topic_author = 0x7f0807ce;
        public static final int ic_topic_comment_bg_1 = 0x7f0807cf;
        public static final int ic_topic_comment_bg_1_white = 0x7f0807d0;
        public static final int ic_topic_pageview_bg_1 = 0x7f0807d1;
        public static final int ic_trained = 0x7f0807d2;
        public static final int ic_up = 0x7f0807d3;
        public static final int ic_upgrade = 0x7f0807d4;
        public static final int ic_user_account_normal = 0x7f0807d5;
        public static final int ic_user_collect_1 = 0x7f0807d6;
        public static final int ic_user_edit_normal_2x = 0x7f0807d7;
        public static final int ic_user_invite_normal = 0x7f0807d8;
        public static final int ic_user_level_icon = 0x7f0807d9;
        public static final int ic_user_play_video = 0x7f0807da;
        public static final int ic_user_recharge_normal = 0x7f0807db;
        public static final int ic_user_recharge_normal1 = 0x7f0807dc;
        public static final int ic_user_recharge_normal_2x = 0x7f0807dd;
        public static final int ic_user_recharge_normal_new = 0x7f0807de;
        public static final int ic_user_setting_normal_2x = 0x7f0807df;
        public static final int ic_video_play_normal_2x = 0x7f0807e0;
        public static final int ic_video_share = 0x7f0807e1;
        public static final int ic_voice = 0x7f0807e2;
        public static final int ic_white_noise = 0x7f0807e3;
        public static final int icon_ai_seek_progress = 0x7f0807e4;
        public static final int icon_ai_seekbar = 0x7f0807e5;
        public static final int icon_close = 0x7f0807e6;
        public static final int icon_del_add_dynamic = 0x7f0807e7;
        public static final int icon_download_new = 0x7f0807e8;
        public static final int icon_vote_seek_progress = 0x7f0807e9;
        public static final int icon_vote_seekbar = 0x7f0807ea;
        public static final int image_card_bottom_bg = 0x7f0807eb;
        public static final int image_none = 0x7f0807ec;
        public static final int img_deadline_bg = 0x7f0807ed;
        public static final int img_dft = 0x7f0807ee;
        public static final int img_dot_news2_2x = 0x7f0807ef;
        public static final int img_dot_news3_2x = 0x7f0807f0;
        public static final int img_dot_timeline1_2x = 0x7f0807f1;
        public static final int img_dot_timeline2_2x = 0x7f0807f2;
        public static final int img_encounter_arc = 0x7f0807f3;
        public static final int img_encounter_arc_focus = 0x7f0807f4;
        public static final int img_encounter_clock_ring = 0x7f0807f5;
        public static final int img_encounter_constellation = 0x7f0807f6;
        public static final int img_encounter_top_arc = 0x7f0807f7;
        public static final int img_exchange_rate = 0x7f0807f8;
        public static final int img_exchange_rate1 = 0x7f0807f9;
        public static final int img_exchange_rate_popular = 0x7f0807fa;
        public static final int img_grade_2x = 0x7f0807fb;
        public static final int img_label_played = 0x7f0807fc;
        public static final int img_loading_fail = 0x7f0807fd;
        public static final int img_login_bg_2x = 0x7f0807fe;
        public static final int img_login_logo = 0x7f0807ff;
        public static final int img_login_logo_2x = 0x7f080800;
        public static final int img_login_logo_hw = 0x7f080801;
        public static final int img_phone = 0x7f080802;
        public static final int img_share_watermark = 0x7f080803;
        public static final int img_tabnews = 0x7f080804;
        public static final int img_tips_birthday_gift = 0x7f080805;
        public static final int income_guide_1 = 0x7f080806;
        public static final int income_guide_2 = 0x7f080807;
        public static final int income_guide_3 = 0x7f080808;
        public static final int income_guide_4 = 0x7f080809;
        public static final int income_header_bg = 0x7f08080a;
        public static final int income_tips = 0x7f08080b;
        public static final int info_click_right = 0x7f08080c;
        public static final int input_clear_icon = 0x7f08080d;
        public static final int input_icon_1 = 0x7f08080e;
        public static final int invisible_role_icon = 0x7f08080f;
        public static final int ip_location_bg = 0x7f080810;
        public static final int ip_location_icon = 0x7f080811;
        public static final int item_summon_role_before = 0x7f080812;
        public static final int jc_add_volume = 0x7f080813;
        public static final int jc_back_normal = 0x7f080814;
        public static final int jc_back_pressed = 0x7f080815;
        public static final int jc_back_tiny_normal = 0x7f080816;
        public static final int jc_back_tiny_pressed = 0x7f080817;
        public static final int jc_backward_icon = 0x7f080818;
        public static final int jc_bottom_bg=0x7f080819;
        public static final int jc_bottom_progress=0x7f08081a;
        public static final int jc_bottom_seek_progress=0x7f08081b;
        public static final int jc_bottom_seek_thumb=0x7f08081c;
        public static final int jc_brightness_video=0x7f08081d;
        public static final int jc_click_back_selector=0x7f08081e;
        public static final int jc_click_back_tiny_selector=0x7f08081f;
        public static final int jc_click_error_selector=0x7f080820;
        public static final int jc_click_pause_selector=0x7f080821;
        public static final int jc_click_play_selector=0x7f080822;
        public static final int jc_close_volume=0x7f080823;
        public static final int jc_dialog_progress=0x7f080824;
        public static final int jc_dialog_progress_bg=0x7f080825;
        public static final int jc_enlarge=0x7f080826;
        public static final int jc_error_normal=0x7f080827;
        public static final int jc_error_pressed=0x7f080828;
        public static final int jc_forward_icon=0x7f080829;
        public static final int jc_loading=0x7f08082a;
        public static final int jc_loading_bg=0x7f08082b;
        public static final int jc_pause_normal=0x7f08082c;
        public static final int jc_pause_pressed=0x7f08082d;
        public static final int jc_play_normal=0x7f08082e;
        public static final int jc_play_pressed=0x7f08082f;
        public static final int jc_seek_thumb_normal=0x7f080830;
        public static final int jc_seek_thumb_pressed=0x7f080831;
        public static final int jc_shrink=0x7f080832;
        public static final int jc_title_bg=0x7f080833;
        public static final int jc_volume_icon=0x7f080834;
        public static final int jc_volume_progress_bg=0x7f080835;
        public static final int ji_fen_toast_bg=0x7f080836;
        public static final int job_red_bg=0x7f080837;
        public static final int key_search_bg1=0x7f080838;
        public static final int key_search_bg2=0x7f080839;
        public static final int key_search_bg3=0x7f08083a;
        public static final int key_search_btn=0x7f08083b;
        public static final int key_search_welcome_icon=0x7f08083c;
        public static final int keyback=0x7f0812d5;
        public static final int ksad_ad_dislike_bottom=0x7f08083d;
        public static final int ksad_ad_dislike_gray=0x7f08083e;
        public static final int ksad_ad_hand=0x7f08083f;
        public static final int ksad_ad_icon=0x7f080840;
        public static final int ksad_ad_live_end=0x7f080841;
        public static final int ksad_api_default_app_icon=0x7f080842;
        public static final int ksad_arrow_left=0x7f080843;
        public static final int ksad_author_circle=0x7f080844;
        public static final int ksad_author_icon_bg=0x7f080845;
        public static final int ksad_button_bg=0x7f080846;
        public static final int ksad_click_wave_bg=0x7f080847;
        public static final int ksad_close_bg=0x7f080848;
        public static final int ksad_compliance_view_bg=0x7f080849;
        public static final int ksad_compliance_white_bg=0x7f08084a;
        public static final int ksad_coupon_dialog_action_btn_bg=0x7f08084b;
        public static final int ksad_coupon_dialog_bg=0x7f08084c;
        public static final int ksad_default_app_icon=0x7f08084d;
        public static final int ksad_download_progress_mask_bg=0x7f08084e;
        public static final int ksad_draw_bottom_bg=0x7f08084f;
        public static final int ksad_draw_card_close=0x7f080850;
        public static final int ksad_draw_card_white_bg=0x7f080851;
        public static final int ksad_draw_concert_light_bg=0x7f080852;
        public static final int ksad_draw_convert_light_press=0x7f080853;
        public static final int ksad_draw_convert_light_unpress=0x7f080854;
        public static final int ksad_draw_convert_normal_bg=0x7f080855;
        public static final int ksad_draw_download_progress=0x7f080856;
        public static final int ksad_draw_follow_arrow_down=0x7f080857;
        public static final int ksad_draw_follow_btn_bg=0x7f080858;
        public static final int ksad_draw_live_actionbar_shop_bg=0x7f080859;
        public static final int ksad_draw_live_bottom_base_bg=0x7f08085a;
        public static final int ksad_draw_live_button_bg=0x7f08085b;
        public static final int ksad_feed_actionbar_before_bg=0x7f08085c;
        public static final int ksad_feed_actionbar_cover_bg=0x7f08085d;
        public static final int ksad_feed_actionbar_cover_normal=0x7f08085e;
        public static final int ksad_feed_actionbar_cover_pressed=0x7f08085f;
        public static final int ksad_feed_actionbar_h5_cover=0x7f080860;
        public static final int ksad_feed_app_download_before_bg=0x7f080861;
        public static final int ksad_feed_app_h5_before_bg=0x7f080862;
        public static final int ksad_feed_biserial_bg=0x7f080863;
        public static final int ksad_feed_download_progress=0x7f080864;
        public static final int ksad_feed_download_progress_novel=0x7f080865;
        public static final int ksad_feed_immerse_image_bg=0x7f080866;
        public static final int ksad_feed_immerse_video_bg=0x7f080867;
        public static final int ksad_feed_novel_bg=0x7f080868;
        public static final int ksad_feed_novel_bottom_bg=0x7f080869;
        public static final int ksad_feed_shake_bg=0x7f08086a;
        public static final int ksad_feed_webview_bg=0x7f08086b;
        public static final int ksad_ic_arrow_right=0x7f08086c;
        public static final int ksad_ic_arrow_right_main_color=0x7f08086d;
        public static final int ksad_ic_clock=0x7f08086e;
        public static final int ksad_ic_clock_grey=0x7f08086f;
        public static final int ksad_ic_default_user_avatar=0x7f080870;
        public static final int ksad_ic_fire=0x7f080871;
        public static final int ksad_ic_reflux_recommend=0x7f080872;
        public static final int ksad_ic_rotate_line=0x7f080873;
        public static final int ksad_ic_rotate_phone=0x7f080874;
        public static final int ksad_ic_shake_combo_hand=0x7f080875;
        public static final int ksad_ic_shake_hand=0x7f080876;
        public static final int ksad_ic_shake_phone=0x7f080877;
        public static final int ksad_icon_auto_close=0x7f080878;
        public static final int ksad_image_player_sweep1=0x7f080879;
        public static final int ksad_image_player_sweep2=0x7f08087a;
        public static final int ksad_install_dialog_bg=0x7f08087b;
        public static final int ksad_install_tips_bg=0x7f08087c;
        public static final int ksad_install_tips_bottom_bg=0x7f08087d;
        public static final int ksad_install_tips_btn_install_bg=0x7f08087e;
        public static final int ksad_install_tips_btn_install_bottom_bg=0x7f08087f;
        public static final int ksad_install_tips_ic_close=0x7f080880;
        public static final int ksad_interstitial_actionbar_app_progress=0x7f080881;
        public static final int ksad_interstitial_btn_bg=0x7f080882;
        public static final int ksad_interstitial_btn_voice=0x7f080883;
        public static final int ksad_interstitial_btn_watch_continue_bg=0x7f080884;
        public static final int ksad_interstitial_close=0x7f080885;
        public static final int ksad_interstitial_intercept_dialog_bg=0x7f080886;
        public static final int ksad_interstitial_left_arrow=0x7f080887;
        public static final int ksad_interstitial_left_slide_bg=0x7f080888;
        public static final int ksad_interstitial_mute=0x7f080889;
        public static final int ksad_interstitial_playable_timer_bg=0x7f08088a;
        public static final int ksad_interstitial_right_arrow=0x7f08088b;
        public static final int ksad_interstitial_right_slide_bg=0x7f08088c;
        public static final int ksad_interstitial_toast_bg=0x7f08088d;
        public static final int ksad_interstitial_toast_logo=0x7f08088e;
        public static final int ksad_interstitial_unmute=0x7f08088f;
        public static final int ksad_interstitial_video_play=0x7f080890;
        public static final int ksad_jinniu_light_sweep=0x7f080891;
        public static final int ksad_ksad_reward_btn_blue_bg=0x7f080892;
        public static final int ksad_ksad_reward_follow_btn_follow_bg=0x7f080893;
        public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg=0x7f080894;
        public static final int ksad_live_comment_bg=0x7f080895;
        public static final int ksad_live_comment_cursor=0x7f080896;
        public static final int ksad_live_comment_double_line_bg=0x7f080897;
        public static final int ksad_live_comment_edit_bg=0x7f080898;
        public static final int ksad_live_comment_edit_send_btn_bg=0x7f080899;
        public static final int ksad_live_comment_single_line_bg=0x7f08089a;
        public static final int ksad_live_detail_danmu_cursor=0x7f08089b;
        public static final int ksad_live_icon_corner_badge_bg=0x7f08089c;
        public static final int ksad_live_top_back=0x7f08089d;
        public static final int ksad_logo_bg_big_radius=0x7f08089e;
        public static final int ksad_logo_gray=0x7f08089f;
        public static final int ksad_logo_white=0x7f0808a0;
        public static final int ksad_main_color_card_bg=0x7f0808a1;
        public static final int ksad_message_toast_2_bg=0x7f0808a2;
        public static final int ksad_message_toast_bg=0x7f0808a3;
        public static final int ksad_native_rotate_alpha_phone=0x7f0808a4;
        public static final int ksad_native_rotate_circle=0x7f0808a5;
        public static final int ksad_native_rotate_line=0x7f0808a6;
        public static final int ksad_native_rotate_phone=0x7f0808a7;
        public static final int ksad_native_video_duration_bg=0x7f0808a8;
        public static final int ksad_navi_back_selector=0x7f0808a9;
        public static final int ksad_navi_close_selector=0x7f0808aa;
        public static final int ksad_navigation_back=0x7f0808ab;
        public static final int ksad_navigation_back_pressed=0x7f0808ac;
        public static final int ksad_navigation_close=0x7f0808ad;
        public static final int ksad_navigation_close_pressed=0x7f0808ae;
        public static final int ksad_notification_control_btn_bg_checked=0x7f0808af;
        public static final int ksad_notification_control_btn_bg_unchecked=0x7f0808b0;
        public static final int ksad_notification_default_icon=0x7f0808b1;
        public static final int ksad_notification_install_bg=0x7f0808b2;
        public static final int ksad_notification_progress=0x7f0808b3;
        public static final int ksad_notification_small_icon=0x7f0808b4;
        public static final int ksad_page_close=0x7f0808b5;
        public static final int ksad_photo_detail_top_mask_bg=0x7f0808b6;
        public static final int ksad_photo_video_play_icon_2=0x7f0808b7;
        public static final int ksad_play_again_dialog_img=0x7f0808b8;
        public static final int ksad_play_again_dialog_img_bg=0x7f0808b9;
        public static final int ksad_playable_pre_tips_bg=0x7f0808ba;
        public static final int ksad_reward_apk_stars_divider=0x7f0808bb;
        public static final int ksad_reward_apk_tags_divider=0x7f0808bc;
        public static final int ksad_reward_call_bg=0x7f0808bd;
        public static final int ksad_reward_card_bg=0x7f0808be;
        public static final int ksad_reward_card_close=0x7f0808bf;
        public static final int ksad_reward_card_tag_bg=0x7f0808c0;
        public static final int ksad_reward_card_tag_white_bg=0x7f0808c1;
        public static final int ksad_reward_deep_task_icon_bg=0x7f0808c2;
        public static final int ksad_reward_deep_task_view_bg=0x7f0808c3;
        public static final int ksad_reward_follow_add=0x7f0808c4;
        public static final int ksad_reward_follow_arrow_down=0x7f0808c5;
        public static final int ksad_reward_gift=0x7f0808c6;
        public static final int ksad_reward_install_btn_bg=0x7f0808c7;
        public static final int ksad_reward_jinniu_close=0x7f0808c8;
        public static final int ksad_reward_live_action_bottom_bg=0x7f0808c9;
        public static final int ksad_reward_live_app_download_bg=0x7f0808ca;
        public static final int ksad_reward_live_download_progress=0x7f0808cb;
        public static final int ksad_reward_live_end_bottom_action_btn_bg=0x7f0808cc;
        public static final int ksad_reward_live_end_bottom_bg=0x7f0808cd;
        public static final int ksad_reward_live_end_bottom_des_btn_bg=0x7f0808ce;
        public static final int ksad_reward_open_land_page_time_bg=0x7f0808cf;
        public static final int ksad_reward_order_card_coupon_divider=0x7f0808d0;
        public static final int ksad_reward_origrin_live_actionbar_bg=0x7f0808d1;
        public static final int ksad_reward_origrin_live_button_bg=0x7f0808d2;
        public static final int ksad_reward_preview_bottom_bg=0x7f0808d3;
        public static final int ksad_reward_preview_close=0x7f0808d4;
        public static final int ksad_reward_preview_top_gift=0x7f0808d5;
        public static final int ksad_reward_preview_topbar_progress=0x7f0808d6;
        public static final int ksad_reward_red_right_arrow=0x7f0808d7;
        public static final int ksad_reward_reflux_recommand=0x7f0808d8;
        public static final int ksad_reward_reflux_title_close=0x7f0808d9;
        public static final int ksad_reward_step_big_icon_forground=0x7f0808da;
        public static final int ksad_reward_step_icon_bg_unchecked=0x7f0808db;
        public static final int ksad_reward_step_icon_checked=0x7f0808dc;
        public static final int ksad_reward_task_dialog_bg=0x7f0808dd;
        public static final int ksad_sdk_logo=0x7f0808de;
        public static final int ksad_seconed_confirm_bg=0x7f0808df;
        public static final int ksad_seekbar_btn_slider=0x7f0808e0;
        public static final int ksad_seekbar_btn_slider_gray=0x7f0808e1;
        public static final int ksad_shake_center_bg=0x7f0808e2;
        public static final int ksad_shake_layout_bg=0x7f0808e3;
        public static final int ksad_shake_tips_bg=0x7f0808e4;
        public static final int ksad_shake_tips_icon_bg=0x7f0808e5;
        public static final int ksad_skip_view_bg=0x7f0808e6;
        public static final int ksad_slide_hand=0x7f0808e7;
        public static final int ksad_slide_hand_bg=0x7f0808e8;
        public static final int ksad_slide_square_bg_shape=0x7f0808e9;
        public static final int ksad_splash_actionbar_bg=0x7f0808ea;
        public static final int ksad_splash_base_arrows=0x7f0808eb;
        public static final int ksad_splash_bg_slide=0x7f0808ec;
        public static final int ksad_splash_default_bgimg=0x7f0808ed;
        public static final int ksad_splash_default_icon=0x7f0808ee;
        public static final int ksad_splash_down_highlight_arrow=0x7f0808ef;
        public static final int ksad_splash_endcard_btn_bg=0x7f0808f0;
        public static final int ksad_splash_endcard_close=0x7f0808f1;
        public static final int ksad_splash_endcard_close_bg=0x7f0808f2;
        public static final int ksad_splash_endcard_giftbox=0x7f0808f3;
        public static final int ksad_splash_endcard_title=0x7f0808f4;
        public static final int ksad_splash_float_white_bg=0x7f0808f5;
        public static final int ksad_splash_hand=0x7f0808f6;
        public static final int ksad_splash_hand_lb=0x7f0808f7;
        public static final int ksad_splash_hand_lt=0x7f0808f8;
        public static final int ksad_splash_hand_rb=0x7f0808f9;
        public static final int ksad_splash_hand_rt=0x7f0808fa;
        public static final int ksad_splash_left_highlight_arrow=0x7f0808fb;
        public static final int ksad_splash_logo=0x7f0808fc;
        public static final int ksad_splash_logo_bg=0x7f0808fd;
        public static final int ksad_splash_mute=0x7f0808fe;
        public static final int ksad_splash_mute_pressed=0x7f0808ff;
        public static final int ksad_splash_right_highlight_arrow=0x7f080900;
        public static final int ksad_splash_rotate_combo_left_arrow=0x7f080901;
        public static final int ksad_splash_rotate_combo_phone=0x7f080902;
        public static final int ksad_splash_rotate_combo_right_arrow=0x7f080903;
        public static final int ksad_splash_rotate_type_two=0x7f080904;
        public static final int ksad_splash_shake_combo_border=0x7f080905;
        public static final int ksad_splash_shake_combo_button=0x7f080906;
        public static final int ksad_splash_side_bg=0x7f080907;
        public static final int ksad_splash_slide_animation_hand=0x7f080908;
        public static final int ksad_splash_slide_round_bg=0x7f080909;
        public static final int ksad_splash_slide_round_white_bg=0x7f08090a;
        public static final int ksad_splash_slide_square_bg=0x7f08090b;
        public static final int ksad_splash_slide_tag=0x7f08090c;
        public static final int ksad_splash_sound_selector=0x7f08090d;
        public static final int ksad_splash_unmute=0x7f08090e;
        public static final int ksad_splash_unmute_pressed=0x7f08090f;
        public static final int ksad_splash_up_highlight_arrow=0x7f080910;
        public static final int ksad_splash_vplus_close=0x7f080911;
        public static final int ksad_split_mini_video_close_btn=0x7f080912;
        public static final int ksad_star_checked=0x7f080913;
        public static final int ksad_star_half=0x7f080914;
        public static final int ksad_star_unchecked=0x7f080915;
        public static final int ksad_tips_card_bg=0x7f080916;
        public static final int ksad_toast_corner_bg=0x7f080917;
        public static final int ksad_toast_success=0x7f080918;
        public static final int ksad_toast_text=0x7f080919;
        public static final int ksad_video_actionbar_app_progress=0x7f08091a;
        public static final int ksad_video_actionbar_cover_bg=0x7f08091b;
        public static final int ksad_video_actionbar_cover_normal=0x7f08091c;
        public static final int ksad_video_actionbar_cover_pressed=0x7f08091d;
        public static final int ksad_video_actionbar_h5_bg=0x7f08091e;
        public static final int ksad_video_app_12_bg=0x7f08091f;
        public static final int ksad_video_app_16_bg=0x7f080920;
        public static final int ksad_video_app_20_bg=0x7f080921;
        public static final int ksad_video_btn_bg=0x7f080922;
        public static final int ksad_video_closedialog_bg=0x7f080923;
        public static final int ksad_video_install_bg=0x7f080924;
        public static final int ksad_video_play_165=0x7f080925;
        public static final int ksad_video_play_176=0x7f080926;
        public static final int ksad_video_player_back_btn=0x7f080927;
        public static final int ksad_video_player_exit_fullscreen_btn=0x7f080928;
        public static final int ksad_video_player_fullscreen_btn=0x7f080929;
        public static final int ksad_video_player_pause_btn=0x7f08092a;
        public static final int ksad_video_player_pause_center=0x7f08092b;
        public static final int ksad_video_player_play_btn=0x7f08092c;
        public static final int ksad_video_progress=0x7f08092d;
        public static final int ksad_video_progress_normal=0x7f08092e;
        public static final int ksad_video_reward_deep_task_icon=0x7f08092f;
        public static final int ksad_video_reward_icon=0x7f080930;
        public static final int ksad_video_skip_icon=0x7f080931;
        public static final int ksad_video_sound_close=0x7f080932;
        public static final int ksad_video_sound_open=0x7f080933;
        public static final int ksad_video_sound_selector=0x7f080934;
        public static final int ksad_web_exit_intercept_dialog_bg=0x7f080935;
        public static final int ksad_web_exit_intercept_negative_btn_bg=0x7f080936;
        public static final int ksad_web_exit_intercept_positive_btn_bg=0x7f080937;
        public static final int ksad_web_reward_task_img=0x7f080938;
        public static final int ksad_web_reward_task_text_bg=0x7f080939;
        public static final int ksad_web_tip_bar_close_button=0x7f08093a;
        public static final int last_login_tip=0x7f08093b;
        public static final int layer=0x7f08093c;
        public static final int layer_1=0x7f08093d;
        public static final int layout_lv1_bg=0x7f08093e;
        public static final int left=0x7f08093f;
        public static final int left1=0x7f080940;
        public static final int level_more_gift=0x7f080941;
        public static final int level_up_icon_bg=0x7f080942;
        public static final int light_1=0x7f080943;
        public static final int light_tip_img=0x7f080944;
        public static final int like_card_text_icon=0x7f080945;
        public static final int like_message_content_bg=0x7f080946;
        public static final int like_top_title=0x7f080947;
        public static final int limit_activities_header_bg=0x7f080948;
        public static final int limit_activities_hot_icon_v2=0x7f080949;
        public static final int line_fb=0x7f08094a;
        public static final int list_row_0=0x7f08094b;
        public static final int list_row_1=0x7f08094c;
        public static final int list_row_10=0x7f08094d;
        public static final int live_loading_anim=0x7f08094e;
        public static final int live_loading_background=0x7f08094f;
        public static final int load_failed=0x7f080950;
        public static final int loading=0x7f080951;
        public static final int loading_1=0x7f080952;
        public static final int loading_2=0x7f080953;
        public static final int loading_3=0x7f080954;
        public static final int loading_4=0x7f080955;
        public static final int loading_5=0x7f080956;
        public static final int loading_6=0x7f080957;
        public static final int loading_7=0x7f080958;
        public static final int loading_8=0x7f080959;
        public static final int lock=0x7f08095a;
        public static final int login_a13_btn_bg=0x7f08095b;
        public static final int login_a13_btn_no_bg=0x7f08095c;
        public static final int login_bt_bg=0x7f08095d;
        public static final int login_demo_auth_bt=0x7f08095e;
        public static final int login_demo_btn_normal=0x7f08095f;
        public static final int login_demo_btn_press=0x7f080960;
        public static final int login_demo_check_cus=0x7f080961;
        public static final int login_demo_uncheck_cus=0x7f080962;
        public static final int login_edit_bg=0x7f080963;
        public static final int login_ff799c_btn_bg=0x7f080964;
        public static final int login_jump_close=0x7f080965;
        public static final int login_out_ic=0x7f080966;
        public static final int login_user_btn_bg=0x7f080967;
        public static final int lottery_banner_text_bg=0x7f080968;
        public static final int lottery_bottom_item_claim_bg=0x7f080969;
        public static final int lottery_bottom_item_normal_bg=0x7f08096a;
        public static final int lottery_bottom_panel_bg=0x7f08096b;
        public static final int lottery_center_item_bg=0x7f08096c;
        public static final int lottery_center_item_bg_grey=0x7f08096d;
        public static final int lottery_page_bg=0x7f08096e;
        public static final int lottery_panel_bg=0x7f08096f;
        public static final int lottery_result_dialog_bg=0x7f080970;
        public static final int lottery_result_reward_btn_gb=0x7f080971;
        public static final int lottery_task_icon=0x7f080972;
        public static final int lottery_top_text_icon=0x7f080973;
        public static final int lucky_bag_dialog_close=0x7f080974;
        public static final int lucky_bag_dialog_close_icon=0x7f080975;
        public static final int lucky_bag_item_left_coin=0x7f080976;
        public static final int lucky_bag_item_right_coin=0x7f080977;
        public static final int lucky_bag_item_top_star=0x7f080978;
        public static final int lucky_bag_reward_btn=0x7f080979;
        public static final int lucky_bag_reward_dialog_bg=0x7f08097a;
        public static final int lucky_bag_reward_dialog_btn=0x7f08097b;
        public static final int lucky_bag_success_dialog_middle=0x7f08097c;
        public static final int lucky_bag_success_dialog_top=0x7f08097d;
        public static final int lucky_bag_video_reward_btn_bg=0x7f08097e;
        public static final int luckybag_card_icon=0x7f08097f;
        public static final int lunch_ready_bg=0x7f080980;
        public static final int lunch_unready_bg=0x7f080981;
        public static final int lv1=0x7f080982;
        public static final int lv10=0x7f080983;
        public static final int lv11=0x7f080984;
        public static final int lv12=0x7f080985;
        public static final int lv13=0x7f080986;
        public static final int lv14=0x7f080987;
        public static final int lv15=0x7f080988;
        public static final int lv16=0x7f080989;
        public static final int lv17=0x7f08098a;
        public static final int lv18=0x7f08098b;
        public static final int lv19=0x7f08098c;
        public static final int lv2=0x7f08098d;
        public static final int lv20=0x7f08098e;
        public static final int lv21=0x7f08098f;
        public static final int lv22=0x7f080990;
        public static final int lv23=0x7f080991;
        public static final int lv24=0x7f080992;
        public static final int lv25=0x7f080993;
        public static final int lv26=0x7f080994;
        public static final int lv27=0x7f080995;
    public static final int netease_mpay__login_dropdown_selectable_item_state_highlight=0x7f08124b;

    public static final int netease_mpay__login_dropdown_selectable_item_state_normal=0x7f08124c;

    public static final int netease_mpay__login_enter_icon=0x7f08124d;

    public static final int netease_mpay__login_error_edit_ic=0x7f08124e;

    public static final int netease_mpay__login_fail_reason_background=0x7f08124f;

    public static final int netease_mpay__login_forget_pw=0x7f081250;

    public static final int netease_mpay__login_guest_button_icon=0x7f081251;

    public static final int netease_mpay__login_guest_editable_icon=0x7f081252;

    public static final int netease_mpay__login_guest_editable_icon_highlight=0x7f081253;

    public static final int netease_mpay__login_guest_icon=0x7f081254;

    public static final int netease_mpay__login_guest_logo=0x7f081255;

    public static final int netease_mpay__login_logo=0x7f081256;

    public static final int netease_mpay__login_more_icon=0x7f081257;

    public static final int netease_mpay__login_progress_bar_background=0x7f081258;

    public static final int netease_mpay__login_progress_bar_progress=0x7f081259;

    public static final int netease_mpay__login_reg_netease=0x7f08125a;

    public static final int netease_mpay__login_reg_phone=0x7f08125b;

    public static final int netease_mpay__login_right_edit_ic=0x7f08125c;

    public static final int netease_mpay__login_security_icon=0x7f08125d;

    public static final int netease_mpay__login_selectable_background=0x7f08125e;

    public static final int netease_mpay__login_tool_icon_bind=0x7f08125f;

    public static final int netease_mpay__login_tool_icon_exit=0x7f081260;

    public static final int netease_mpay__login_tool_icon_forum=0x7f081261;

    public static final int netease_mpay__login_tool_icon_forum_disable=0x7f081262;

    public static final int netease_mpay__login_tool_icon_invites=0x7f081263;

    public static final int netease_mpay__login_tool_icon_points=0x7f081264;

    public static final int netease_mpay__login_urs_avatar=0x7f081265;

    public static final int netease_mpay__login_urs_button_icon=0x7f081266;

    public static final int netease_mpay__login_urs_editable_icon=0x7f081267;

    public static final int netease_mpay__login_urs_editable_icon_gray=0x7f081268;

    public static final int netease_mpay__login_urs_editable_icon_highlight=0x7f081269;

    public static final int netease_mpay__login_urs_icon=0x7f08126a;

    public static final int netease_mpay__login_urs_regist_separator=0x7f08126b;

    public static final int netease_mpay__login_weibo_button_icon=0x7f08126c;

    public static final int netease_mpay__login_weibo_editable_icon=0x7f08126d;

    public static final int netease_mpay__login_weibo_editable_icon_highlight=0x7f08126e;

    public static final int netease_mpay__login_weibo_icon=0x7f08126f;

    public static final int netease_mpay__login_weibo_logo=0x7f081270;

    public static final int netease_mpay__manage_listview_background=0x7f081271;

    public static final int netease_mpay__menu_back=0x7f081311;

    public static final int netease_mpay__menu_more_overflow=0x7f081312;

    public static final int netease_mpay__order_info_background=0x7f081272;

    public static final int netease_mpay__pull_down_icon=0x7f081273;

    public static final int netease_mpay__selector_option_full_sides_button=0x7f081274;

    public static final int netease_mpay__selector_option_full_sides_button_disabled=0x7f081275;

    public static final int netease_mpay__selector_option_full_sides_button_state_highlight=0x7f081276;

    public static final int netease_mpay__selector_option_full_sides_button_state_normal=0x7f081277;

    public static final int netease_mpay__selector_option_hide_left_side_button=0x7f081278;

    public static final int netease_mpay__selector_option_hide_left_side_button_disabled=0x7f081279;

    public static final int netease_mpay__selector_option_hide_left_side_button_state_highlight=0x7f08127a;

    public static final int netease_mpay__selector_option_hide_left_side_button_state_normal=0x7f08127b;

    public static final int netease_mpay__selector_option_hide_top_left_side_button=0x7f08127c;

    public static final int netease_mpay__selector_option_hide_top_left_side_button_disabled=0x7f08127d;

    public static final int netease_mpay__selector_option_hide_top_left_side_button_state_highlight=0x7f08127e;

    public static final int netease_mpay__selector_option_hide_top_left_side_button_state_normal=0x7f08127f;

    public static final int netease_mpay__selector_option_hide_top_side_button=0x7f081280;

    public static final int netease_mpay__selector_option_hide_top_side_button_disabled=0x7f081281;

    public static final int netease_mpay__selector_option_hide_top_side_button_state_highlight=0x7f081282;

    public static final int netease_mpay__selector_option_hide_top_side_button_state_normal=0x7f081283;

    public static final int netease_mpay__user_center_menu_rule=0x7f081313;

    public static final int netease_permissionkit_sdk__dialog_ui_left_btn=0x7f081314;

    public static final int netease_permissionkit_sdk__dialog_ui_right_btn=0x7f081315;

    public static final int netease_permissionkit_sdk__permission_btn_01_normal=0x7f081316;

    public static final int netease_permissionkit_sdk__permission_btn_01_pressed=0x7f081317;

    public static final int netease_permissionkit_sdk__permission_btn_02_normal=0x7f081318;

    public static final int netease_permissionkit_sdk__permission_btn_02_pressed=0x7f081319;

    public static final int netease_permissionkit_sdk__permission_line=0x7f08131a;

    public static final int netease_permissionkit_sdk__permission_popup_bg=0x7f08131c;

    public static final int netease_permissionkit_sdk__toast_background=0x7f08131b;

    public static final int new_badge_bg=0x7f080a90;

    public static final int new_badge_frame=0x7f080a91;

    public static final int new_common_loading_bg=0x7f080a92;

    public static final int new_empty_img=0x7f080a93;

    public static final int new_fans_rank_11=0x7f080a94;

    public static final int new_fans_rank_12=0x7f080a95;

    public static final int new_fans_rank_13=0x7f080a96;

    public static final int new_fans_rank_14=0x7f080a97;

    public static final int new_home_search_icon=0x7f080a98;

    public static final int new_loading_img=0x7f080a99;

    public static final int new_phone_bind_icon=0x7f080a9a;

    public static final int new_rank_filter_tags_bg=0x7f080a9b;

    public static final int new_setting=0x7f080a9c;

    public static final int new_user_center_coin=0x7f080a9d;

    public static final int new_user_center_coin_1=0x7f080a9e;

    public static final int new_user_center_credit=0x7f080a9f;

    public static final int new_user_center_star=0x7f080aa0;

    public static final int new_welfare_enter=0x7f080aa1;

    public static final int new_welfare_enter2=0x7f080aa2;

    public static final int news_bg_=0x7f080aa3;

    public static final int news_ic_activity=0x7f080aa4;

    public static final int news_ic_like=0x7f080aa5;

    public static final int news_ic_reply=0x7f080aa6;

    public static final int no_collect_icon=0x7f080aa7;

    public static final int no_game_history_icon=0x7f080aa8;

    public static final int no_net_bt_bg=0x7f080aa9;

    public static final int noah_ad_loading=0x7f080aaa;

    public static final int noah_ad_swipe_hand=0x7f080aab;

    public static final int noah_ad_swipe_trace_line=0x7f080aac;

    public static final int noah_adn_inact_browser_back=0x7f080aad;

    public static final int noah_adn_inact_browser_close=0x7f080aae;

    public static final int noah_adn_player_start=0x7f080aaf;

    public static final int noah_adn_reward_banner_bg=0x7f080ab0;

    public static final int noah_adn_reward_cta_tip_bg=0x7f080ab1;

    public static final int noah_adn_reward_cta_tip_v2_bg=0x7f080ab2;

    public static final int noah_adn_shape_bg_hc_dialog_withcornor=0x7f080ab3;

    public static final int noah_adn_shape_bg_hc_tip=0x7f080ab4;

    public static final int noah_adn_sound_close=0x7f080ab5;

    public static final int noah_adn_sound_open=0x7f080ab6;

    public static final int noah_adq_close=0x7f080ab7;

    public static final int noah_banner_live_shape_bg=0x7f080ab8;

    public static final int noah_banner_voucher_bg=0x7f080ab9;

    public static final int noah_bg_rewardvideo_dialog_btn=0x7f080aba;

    public static final int noah_bottom_banner_close=0x7f080abb;

    public static final int noah_carouse_ic_left_arrow=0x7f080abc;

    public static final int noah_click_tips_v2_bg=0x7f080abd;

    public static final int noah_click_tips_v2_hand=0x7f080abe;

    public static final int noah_click_tips_v2_reward_bg=0x7f080abf;

    public static final int noah_component_101_content=0x7f080ac0;

    public static final int noah_component_101_hand=0x7f080ac1;

    public static final int noah_component_101_triangle=0x7f080ac2;

    public static final int noah_component_102_arrow=0x7f080ac3;

    public static final int noah_component_102_bg=0x7f080ac4;

    public static final int noah_component_102_bg_babanongchang=0x7f080ac5;

    public static final int noah_component_102_bg_fulizhu=0x7f080ac6;

    public static final int noah_component_102_progressbar=0x7f080ac7;

    public static final int noah_component_104_back=0x7f080ac8;

    public static final int noah_component_104_bottom_bar_bg=0x7f080ac9;

    public static final int noah_component_104_close=0x7f080aca;

    public static final int noah_component_104_countdown_bg=0x7f080acb;

    public static final int noah_component_104_detail_bg=0x7f080acc;

    public static final int noah_component_104_mute=0x7f080acd;

    public static final int noah_component_104_sound=0x7f080ace;

    public static final int noah_component_104_sound_stat=0x7f080acf;

    public static final int noah_component_104_top_bar_bg=0x7f080ad0;

    public static final int noah_component_202_bottom_bg=0x7f080ad1;

    public static final int noah_component_30_bg=0x7f080ad2;

    public static final int noah_component_30_cta_bg=0x7f080ad3;

    public static final int noah_component_30_info_bg=0x7f080ad4;

    public static final int noah_component_30_task_finish=0x7f080ad5;

    public static final int noah_component_app_default_icon=0x7f080ad6;

    public static final int noah_component_bg=0x7f080ad7;

    public static final int noah_component_progressbar_bg_blue=0x7f080ad8;

    public static final int noah_config_forward_arrow=0x7f080ad9;

    public static final int noah_default_card_background=0x7f080ada;

    public static final int noah_dg_shape_search=0x7f080adb;

    public static final int noah_dots_bg=0x7f080adc;

    public static final int noah_download_progressbar_bg_blue=0x7f080add;

    public static final int noah_hc_adn_logo=0x7f080ade;

    public static final int noah_hc_banner_bg=0x7f080adf;

    public static final int noah_hc_btn_close=0x7f080ae0;

    public static final int noah_hc_dialog_button_confirm_red=0x7f080ae1;

    public static final int noah_hc_download_dialog_bg=0x7f080ae2;

    public static final int noah_hc_download_progressbar_bg_blue=0x7f080ae3;

    public static final int noah_hc_download_progressbar_bg_red=0x7f080ae4;

    public static final int noah_hc_falling_rain_bg=0x7f080ae5;

    public static final int noah_hc_fellow_shape_bg=0x7f080ae6;

    public static final int noah_hc_red_bag_icon=0x7f080ae7;

    public static final int noah_hc_red_rain_bn_close=0x7f080ae8;

    public static final int noah_hc_red_rain_text=0x7f080ae9;

    public static final int noah_hc_reward_endcard_bg=0x7f080aea;

    public static final int noah_hc_reward_landing_click_tips_bg=0x7f080aeb;

    public static final int noah_hc_reward_tips_bg=0x7f080aec;

    public static final int noah_hc_reward_transparent_bg=0x7f080aed;

    public static final int noah_hc_reward_web_mask=0x7f080aee;

    public static final int noah_hc_reward_web_tips=0x7f080aef;

    public static final int noah_hc_rewardvideo_gift=0x7f080af0;

    public static final int noah_hc_rewardvideo_gift_bg=0x7f080af1;

    public static final int noah_hc_rewardvideo_speed_circle=0x7f080af2;

    public static final int noah_hc_rewardvideo_speed_hand=0x7f080af3;

    public static final int noah_hc_rewardvideo_speed_play=0x7f080af4;

    public static final int noah_hc_rewardvideo_speed_tips=0x7f080af5;

    public static final int noah_hc_shake_bg=0x7f080af6;

    public static final int noah_hc_shape_bg_tip=0x7f080af7;

    public static final int noah_hc_slide_bg=0x7f080af8;

    public static final int noah_hc_splash_info_layout_bg=0x7f080af9;

    public static final int noah_hc_splash_jump_tag=0x7f080afa;

    public static final int noah_hc_splash_logo=0x7f080afb;

    public static final int noah_hc_splash_multiple_btn_jump_bg=0x7f080afc;

    public static final int noah_hc_splash_multiple_btn_layout_bg=0x7f080afd;

    public static final int noah_hc_splash_multiple_btn_left_line_bg=0x7f080afe;

    public static final int noah_hc_splash_multiple_btn_right_line_bg=0x7f080aff;

    public static final int noah_hc_splash_shake_layout_bg=0x7f080b00;

    public static final int noah_hc_voucher_bg=0x7f080b01;

    public static final int noah_hc_voucher_content_bg=0x7f080b02;

    public static final int noah_hc_voucher_small_bg=0x7f080b03;

    public static final int noah_hclive_interact_bg=0x7f080b04;

    public static final int noah_hclive_interact_tips_bg=0x7f080b05;

    public static final int noah_hor_progressbar_bg=0x7f080b06;

    public static final int noah_hor_progressbar_bg_new=0x7f080b07;

    public static final int noah_horizontal_slide_bg=0x7f080b08;

    public static final int noah_hs_ad_logo=0x7f080b09;

    public static final int noah_ic_dl_status_downloading_day=0x7f080b0a;

    public static final int noah_ic_dl_status_downloading_night=0x7f080b0b;

    public static final int noah_ic_dl_status_pause_day=0x7f080b0c;

    public static final int noah_ic_dl_status_pause_night=0x7f080b0d;

    public static final int noah_ic_dl_task_item_close=0x7f080b0e;

    public static final int noah_ic_dl_task_item_default_icon=0x7f080b0f;

    public static final int noah_ic_upward=0x7f080b10;

    public static final int noah_icon_hc_download_default_app_logo=0x7f080b11;

    public static final int noah_icon_wifi_remind_dialog_close=0x7f080b12;

    public static final int noah_inact_browser_share=0x7f080b13;

    public static final int noah_intersitital_progressbar_bg_new=0x7f080b14;

    public static final int noah_interstitial_blue_btn_bg=0x7f080b15;

    public static final int noah_interstitial_blur_default=0x7f080b16;

    public static final int noah_interstitial_bottom_corner_bg=0x7f080b17;

    public static final int noah_interstitial_btn_bg=0x7f080b18;

    public static final int noah_interstitial_btn_blue_bg=0x7f080b19;

    public static final int noah_interstitial_card_background=0x7f080b1a;

    public static final int noah_interstitial_gift_bg=0x7f080b1b;

    public static final int noah_interstitial_half_black_bg=0x7f080b1c;

    public static final int noah_interstitial_half_text_bg=0x7f080b1d;

    public static final int noah_interstitial_left_corner_bg=0x7f080b1e;

    public static final int noah_interstitial_mask_title_bg=0x7f080b1f;

    public static final int noah_interstitial_right_corner_bg=0x7f080b20;

    public static final int noah_interstitial_tape=0x7f080b21;

    public static final int noah_interstitial_top_corner_bg=0x7f080b22;

    public static final int noah_jad_logo_normal=0x7f080b23;

    public static final int noah_jd_logo=0x7f080b24;

    public static final int noah_landing_click_tips=0x7f080b25;

    public static final int noah_live_playing=0x7f080b26;

    public static final int noah_loading_progressbar_anim=0x7f080b27;

    public static final int noah_loading_progressbar_anim_shape=0x7f080b28;

    public static final int noah_multi_slide_arrow=0x7f080b29;

    public static final int noah_native_card_background=0x7f080b2a;

    public static final int noah_native_dislike_bg=0x7f080b2b;

    public static final int noah_native_reward_coin=0x7f080b2c;

    public static final int noah_oppo_logo=0x7f080b2d;

    public static final int noah_pangolin_logo=0x7f080b2e;

    public static final int noah_query_reward_shape_bg=0x7f080b2f;

    public static final int noah_render_style_18_app_info_shape_bg=0x7f080b30;

    public static final int noah_render_style_18_bg=0x7f080b31;

    public static final int noah_render_style_18_close=0x7f080b32;

    public static final int noah_render_style_18_red=0x7f080b33;

    public static final int noah_render_style_18_step_1_bg=0x7f080b34;

    public static final int noah_render_style_18_step_2_bg=0x7f080b35;

    public static final int noah_render_style_18_tips=0x7f080b36;

    public static final int noah_render_style_18_tips_bg=0x7f080b37;

    public static final int noah_render_style_19_1=0x7f080b38;

    public static final int noah_render_style_19_1_bg=0x7f080b39;

    public static final int noah_render_style_19_2=0x7f080b3a;

    public static final int noah_render_style_19_2_bg=0x7f080b3b;

    public static final int noah_render_style_19_bg=0x7f080b3c;

    public static final int noah_render_style_19_cta_bg=0x7f080b3d;

    public static final int noah_render_style_19_plus=0x7f080b3e;

    public static final int noah_reward_ad_logo_bg=0x7f080b3f;

    public static final int noah_reward_banner_download_progressbar_bg=0x7f080b40;

    public static final int noah_reward_banner_download_progressbar_bg_blue=0x7f080b41;

    public static final int noah_reward_banner_download_progressbar_bg_blue_rect=0x7f080b42;

    public static final int noah_reward_black_shape_bg=0x7f080b43;

    public static final int noah_reward_black_tip_shape=0x7f080b44;

    public static final int noah_reward_button_half_transparent=0x7f080b45;

    public static final int noah_reward_card_background=0x7f080b46;

    public static final int noah_reward_close_cancel_bg=0x7f080b47;

    public static final int noah_reward_close_cancel_v2btn_bg=0x7f080b48;

    public static final int noah_reward_close_confirm_bg=0x7f080b49;

    public static final int noah_reward_close_confirm_v2btn_bg=0x7f080b4a;

    public static final int noah_reward_close_dialog_confirm_bg=0x7f080b4b;

    public static final int noah_reward_close_v2_bg=0x7f080b4c;

    public static final int noah_reward_close_v2_cancel_bg=0x7f080b4d;

    public static final int noah_reward_cta_click_tip=0x7f080b4e;

    public static final int noah_reward_dialog_button_confirm_red=0x7f080b4f;

    public static final int noah_reward_download_progressbar_bg_red=0x7f080b50;

    public static final int noah_reward_finish_tv_bg=0x7f080b51;

    public static final int noah_reward_form_gift=0x7f080b52;

    public static final int noah_reward_red_finish=0x7f080b53;

    public static final int noah_reward_red_start=0x7f080b54;

    public static final int noah_reward_scrollbar_bg=0x7f080b55;

    public static final int noah_sdk_baidu_ad_logo=0x7f080b56;

    public static final int noah_sdk_domob_ad_logo=0x7f080b57;

    public static final int noah_sdk_kuaishou_ad_logo=0x7f080b58;

    public static final int noah_sdk_meishu_ad_logo=0x7f080b59;

    public static final int noah_sdk_mimo_ad_logo=0x7f080b5a;

    public static final int noah_sdk_ptg_ad_logo=0x7f080b5b;

    public static final int noah_sdk_toast_shape=0x7f080b5c;

    public static final int noah_sdk_youku_ad_logo=0x7f080b5d;

    public static final int noah_shape_adn_dl_card_left_dark=0x7f080b5e;

    public static final int noah_shape_adn_dl_card_left_light=0x7f080b5f;

    public static final int noah_shape_adn_dl_card_right_dark=0x7f080b60;

    public static final int noah_shape_adn_dl_card_right_light=0x7f080b61;

    public static final int noah_shape_adn_dl_close_dark=0x7f080b62;

    public static final int noah_shape_adn_dl_close_night=0x7f080b63;

    public static final int noah_shape_adn_dl_icon_bg_night=0x7f080b64;

    public static final int noah_shape_adn_dl_item_bg_dark=0x7f080b65;

    public static final int noah_shape_adn_dl_item_bg_night=0x7f080b66;

    public static final int noah_shape_adn_dl_red_point_dark=0x7f080b67;

    public static final int noah_shape_adn_dl_red_point_night=0x7f080b68;

    public static final int noah_shape_bg_hc_download_dialog=0x7f080b69;

    public static final int noah_shape_bg_hc_download_dialog_btn=0x7f080b6a;

    public static final int noah_shape_bg_hc_download_dialog_horizontal=0x7f080b6b;

    public static final int noah_shape_bg_hc_wifi_remind_dialog=0x7f080b6c;

    public static final int noah_shape_bg_logo_view=0x7f080b6d;

    public static final int noah_shape_hc_splash_skip=0x7f080b6e;

    public static final int noah_shape_reward_form_bg=0x7f080b6f;

    public static final int noah_shape_reward_form_cta_bg=0x7f080b70;

    public static final int noah_shape_reward_form_tip_bg=0x7f080b71;

    public static final int noah_shape_shake_phone=0x7f080b72;

    public static final int noah_splash_card_background=0x7f080b73;

    public static final int noah_splash_click_banner=0x7f080b74;

    public static final int noah_splash_lp_top_arrow_down=0x7f080b75;

    public static final int noah_splash_lp_top_bg=0x7f080b76;

    public static final int noah_splash_native_bg=0x7f080b77;

    public static final int noah_splash_native_star=0x7f080b78;

    public static final int noah_splash_shake_circle=0x7f080b79;

    public static final int noah_splash_shake_circle1=0x7f080b7a;

    public static final int noah_splash_slide_unlock_arrow_horizontal=0x7f080b7b;

    public static final int noah_splash_slide_unlock_arrow_vertical=0x7f080b7c;

    public static final int noah_tanx_ad_logo=0x7f080b7d;

    public static final int noah_template_1004_bg=0x7f080b7e;

    public static final int noah_template_gradient_shape_bg=0x7f080b7f;

    public static final int noah_template_gradient_top_bg=0x7f080b80;

    public static final int noah_template_live_shape_bg=0x7f080b81;

    public static final int noah_template_move_light=0x7f080b82;

    public static final int noah_template_shadow_bottom_bg=0x7f080b83;

    public static final int noah_template_three_combine_bg=0x7f080b84;

    public static final int noah_temptate_slide_eagle_bg=0x7f080b85;

    public static final int noah_tencent_ad_logo=0x7f080b86;

    public static final int noah_text_color_selector=0x7f080b87;

    public static final int noah_voucher_ad_mask=0x7f080b88;

    public static final int noah_voucher_bg=0x7f080b89;

    public static final int noah_voucher_glow_bg=0x7f080b8a;

    public static final int noah_voucher_gold_icon=0x7f080b8b;

    public static final int noah_voucher_radius_shape_bg=0x7f080b8c;

    public static final int noah_voucher_radius_shape_night_bg=0x7f080b8d;

    public static final int noah_voucher_shape_bg=0x7f080b8e;

    public static final int noah_voucher_source_shape_bg=0x7f080b8f;

    public static final int noah_voucher_v2_bg=0x7f080b90;

    public static final int noah_voucher_v2_night_bg=0x7f080b91;

    public static final int noah_warning=0x7f080b92;

    public static final int noah_wo_long_direct_icon=0x7f080b93;

    public static final int notification_action_background=0x7f080b94;

    public static final int notification_bg=0x7f080b95;

    public static final int notification_bg_low=0x7f080b96;

    public static final int notification_bg_low_normal=0x7f080b97;

    public static final int notification_bg_low_pressed=0x7f080b98;

    public static final int notification_bg_normal=0x7f080b99;

    public static final int notification_bg_normal_pressed=0x7f080b9a;

    public static final int notification_icon_background=0x7f080b9b;

    public static final int notification_template_icon_bg=0x7f080b9c;

    public static final int notification_template_icon_low_bg=0x7f080b9d;

    public static final int notification_tile_bg=0x7f080b9e;

    public static final int notify_panel_notification_icon_bg=0x7f080b9f;

    public static final int novel_0=0x7f080ba0;

    public static final int novel_1=0x7f080ba1;

    public static final int novel_10=0x7f080ba2;

    public static final int novel_11=0x7f080ba3;

    public static final int novel_12=0x7f080ba4;

    public static final int novel_13=0x7f080ba5;

    public static final int novel_14=0x7f080ba6;

    public static final int novel_15=0x7f080ba7;

    public static final int novel_16=0x7f080ba8;
        public static final int seekbar_progress = 0x7f080d4d;
        public static final int select_game_done = 0x7f080d4e;
        public static final int select_game_undone = 0x7f080d4f;
        public static final int selected = 0x7f080d50;
        public static final int selected_material_arrow = 0x7f080d51;
        public static final int selected_material_icon = 0x7f080d52;
        public static final int shape_bg_oval_accent = 0x7f080d53;
        public static final int shape_bg_round_grey_4 = 0x7f080d54;
        public static final int shape_bg_round_white_5 = 0x7f080d55;
        public static final int shape_bg_top_round_white_15 = 0x7f080d56;
        public static final int shape_circle_pink_border = 0x7f080d57;
        public static final int shape_indicator_bg = 0x7f080d58;
        public static final int shape_seek_bar = 0x7f080d59;
        public static final int share_add_dynamic = 0x7f080d5a;
        public static final int share_fragmeng_bg = 0x7f080d5b;
        public static final int share_material_close = 0x7f080d5c;
        public static final int share_remove_dynamic = 0x7f080d5d;
        public static final int share_sort_dynamic_icon = 0x7f080d5e;
        public static final int show_big = 0x7f080d5f;
        public static final int show_big_pic_layout = 0x7f080d60;
        public static final int show_card_text_icon = 0x7f080d61;
        public static final int shrink_his_word = 0x7f080d62;
        public static final int sig_circle_gray = 0x7f080d63;
        public static final int sig_cta_bg = 0x7f080d64;
        public static final int sig_dislike_layout_background = 0x7f080d65;
        public static final int sig_dislike_suggest_ev = 0x7f080d66;
        public static final int sig_image_shake = 0x7f080d67;
        public static final int sig_image_shake_new = 0x7f080d68;
        public static final int sig_image_video_back_left = 0x7f080d69;
        public static final int sig_image_video_back_left_black = 0x7f080d6a;
        public static final int sig_image_video_back_right = 0x7f080d6b;
        public static final int sig_image_video_background_block = 0x7f080d6c;
        public static final int sig_image_video_background_white = 0x7f080d6d;
        public static final int sig_image_video_fullscreen = 0x7f080d6e;
        public static final int sig_image_video_mute = 0x7f080d6f;
        public static final int sig_image_video_play = 0x7f080d70;
        public static final int sig_image_video_replay = 0x7f080d71;
        public static final int sig_image_video_small = 0x7f080d72;
        public static final int sig_image_video_unmute = 0x7f080d73;
        public static final int sig_interstitial_cta_bg = 0x7f080d74;
        public static final int sig_layout_background_left_right_radius = 0x7f080d75;
        public static final int sig_layout_background_radius = 0x7f080d76;
        public static final int sig_shake_layout_background = 0x7f080d77;
        public static final int sig_video_bottom_progress = 0x7f080d78;
        public static final int sign_apply_button = 0x7f080d79;
        public static final int sign_card_text_icon = 0x7f080d7a;
        public static final int skeleton_bg_white_color = 0x7f080d7b;
        public static final int skeleton_black_color_corner = 0x7f080d7c;
        public static final int skeleton_black_color_corner_24 = 0x7f080d7d;
        public static final int skeleton_color_24_f9f9 = 0x7f080d7e;
        public static final int skeleton_color_4 = 0x7f080d7f;
        public static final int skeleton_color_corner = 0x7f080d80;
        public static final int skeleton_color_corner_24 = 0x7f080d81;
        public static final int skeleton_color_solid = 0x7f080d82;
        public static final int skip_bg = 0x7f080d83;
        public static final int sleep_point_bubble_icon = 0x7f080d84;
        public static final int sleep_task_bubble_bg = 0x7f080d85;
        public static final int sleep_task_claim_wake_bg = 0x7f080d86;
        public static final int sleep_task_day_claim_bg = 0x7f080d87;
        public static final int sleep_task_day_sleepping_bg = 0x7f080d88;
        public static final int sleep_task_goto_sleep_btn_bg = 0x7f080d89;
        public static final int sleep_task_night_claim_bg = 0x7f080d8a;
        public static final int sleep_task_night_sleepping_bg = 0x7f080d8b;
        public static final int sleep_task_wait_sleep_btn_bg = 0x7f080d8c;
        public static final int song_fudai = 0x7f080d8d;
        public static final int sort_card = 0x7f080d8e;
        public static final int special_confession_bg_1 = 0x7f080d8f;
        public static final int special_confession_bg_1_birthday = 0x7f080d90;
        public static final int special_confession_bg_1_popular = 0x7f080d91;
        public static final int special_confession_bg_1_popular_birthday = 0x7f080d92;
        public static final int special_confession_bg_2 = 0x7f080d93;
        public static final int special_confession_bg_2_popular = 0x7f080d94;
        public static final int special_confession_bg_3 = 0x7f080d95;
        public static final int special_confession_bg_3_popular = 0x7f080d96;
        public static final int special_tongren_1 = 0x7f080d97;
        public static final int special_tongren_2 = 0x7f080d98;
        public static final int special_tongren_3 = 0x7f080d99;
        public static final int spinner = 0x7f080d9a;
        public static final int splash = 0x7f080d9b;
        public static final int splash_img = 0x7f080d9c;
        public static final int ss_anim_rotate = 0x7f080d9d;
        public static final int ss_anim_shake = 0x7f080d9e;
        public static final int ss_back_left = 0x7f080d9f;
        public static final int ss_bg_common = 0x7f080da0;
        public static final int ss_bg_common_orange = 0x7f080da1;
        public static final int ss_bg_download = 0x7f080da2;
        public static final int ss_bg_rotate = 0x7f080da3;
        public static final int ss_click = 0x7f080da4;
        public static final int ss_close = 0x7f080da5;
        public static final int ss_close_background = 0x7f080da6;
        public static final int ss_close_native_background = 0x7f080da7;
        public static final int ss_close_transe = 0x7f080da8;
        public static final int ss_count_down_background = 0x7f080da9;
        public static final int ss_count_down_interstitial_background = 0x7f080daa;
        public static final int ss_dialog_bg_button = 0x7f080dab;
        public static final int ss_dialog_bg_center = 0x7f080dac;
        public static final int ss_dialog_bg_top = 0x7f080dad;
        public static final int ss_dialog_bg_white = 0x7f080dae;
        public static final int ss_feedback_background = 0x7f080daf;
        public static final int ss_feedback_background_padding = 0x7f080db0;
        public static final int ss_feedback_background_white = 0x7f080db1;
        public static final int ss_gift = 0x7f080db2;
        public static final int ss_hand = 0x7f080db3;
        public static final int ss_logo = 0x7f080db4;
        public static final int ss_logo_text = 0x7f080db5;
        public static final int ss_logo_text_background = 0x7f080db6;
        public static final int ss_point = 0x7f080db7;
        public static final int ss_progress = 0x7f080db8;
        public static final int ss_rotate_01 = 0x7f080db9;
        public static final int ss_rotate_02 = 0x7f080dba;
        public static final int ss_rotate_03 = 0x7f080dbb;
        public static final int ss_rotate_04 = 0x7f080dbc;
        public static final int ss_scrollbar = 0x7f080dbd;
        public static final int ss_shake_one = 0x7f080dbe;
        public static final int ss_shake_two = 0x7f080dbf;
        public static final int ss_voice_off = 0x7f080dc0;
        public static final int ss_voice_on = 0x7f080dc1;
        public static final int ssd_ad = 0x7f080dc2;
        public static final int ssd_ad_close = 0x7f080dc3;
        public static final int ssd_bg_alpha_oval = 0x7f080dc4;
        public static final int ssd_bg_alpha_rect = 0x7f080dc5;
        public static final int ssd_bg_alpha_rect_40 = 0x7f080dc6;
        public static final int ssd_bg_alpha_rect_40_radius = 0x7f080dc7;
        public static final int ssd_bg_alpha_rect_40_radius4 = 0x7f080dc8;
        public static final int ssd_bg_button_blue = 0x7f080dc9;
        public static final int ssd_bg_button_blue_new = 0x7f080dca;
        public static final int ssd_bg_button_border_blue = 0x7f080dcb;
        public static final int ssd_bg_button_gray = 0x7f080dcc;
        public static final int ssd_bg_button_gray_new = 0x7f080dcd;
        public static final int ssd_bg_draw_botton = 0x7f080dce;
        public static final int ssd_bg_oval_gray = 0x7f080dcf;
        public static final int ssd_bg_white = 0x7f080dd0;
        public static final int ssd_black_oval_gray = 0x7f080dd1;
        public static final int ssd_detail_background = 0x7f080dd2;
        public static final int ssd_dialog_bg = 0x7f080dd3;
        public static final int ssd_download_round = 0x7f080dd4;
        public static final int ssd_gdt_logo = 0x7f080dd5;
        public static final int ssd_ic_back = 0x7f080dd6;
        public static final int ssd_ic_back_black = 0x7f080dd7;
        public static final int ssd_ic_back_white = 0x7f080dd8;
        public static final int ssd_ic_express_close = 0x7f080dd9;
        public static final int ssd_ic_express_close_big = 0x7f080dda;
        public static final int ssd_ic_gift = 0x7f080ddb;
        public static final int ssd_ic_right = 0x7f080ddc;
        public static final int ssd_ksad_sdk_logo = 0x7f080ddd;
        public static final int ssd_pause = 0x7f080dde;
        public static final int ssd_pause_btn_style = 0x7f080ddf;
        public static final int ssd_pause_pressed = 0x7f080de0;
        public static final int ssd_pid_config = 0x7f080de1;
        public static final int ssd_play = 0x7f080de2;
        public static final int ssd_play_btn_style = 0x7f080de3;
        public static final int ssd_play_pressed = 0x7f080de4;
        public static final int ssd_player_center_play = 0x7f080de5;
        public static final int ssd_reward_video_bar_shape = 0x7f080de6;
        public static final int ssd_reward_video_creative_button_shape = 0x7f080de7;
        public static final int ssd_score = 0x7f080de8;
        public static final int ssd_shake = 0x7f080de9;
        public static final int ssd_shake_angle = 0x7f080dea;
        public static final int ssd_shake_blue = 0x7f080deb;
        public static final int ssd_shake_bottom = 0x7f080dec;
        public static final int ssd_shape_alpha_white_round_bg = 0x7f080ded;
        public static final int ssd_shape_download_alertdialog = 0x7f080dee;
        public static final int ssd_small_move = 0x7f080def;
        public static final int ssd_up_arraw = 0x7f080df0;
        public static final int ssd_video_player_icon_audio_vol_mute_new = 0x7f080df1;
        public static final int ssd_video_player_icon_audio_vol_new = 0x7f080df2;
        public static final int ssd_voice_closed = 0x7f080df3;
        public static final int ssd_voice_open = 0x7f080df4;
        public static final int star_edge_arrow_icon = 0x7f080df5;
        public static final int star_edge_bg = 0x7f080df6;
        public static final int star_edge_empty_icon = 0x7f080df7;
        public static final int star_edge_item_bg = 0x7f080df8;
        public static final int star_edge_role_bg = 0x7f080df9;
        public static final int star_edge_selected_icon = 0x7f080dfa;
        public static final int star_light_reward_bg = 0x7f080dfb;
        public static final int start_1 = 0x7f080dfc;
        public static final int start_2 = 0x7f080dfd;
        public static final int start_all = 0x7f080dfe;
        public static final int start_focus_btn = 0x7f080dff;
        public static final int start_read_novel_btn = 0x7f080e00;
        public static final int stat_sys_third_app_notify = 0x7f08131e;
        public static final int stop_actor_btn_icon = 0x7f080e01;
        public static final int stop_all = 0x7f080e02;
        public static final int stroke_ff8137_1_bg = 0x7f080e03;
        public static final int studio_change_ic = 0x7f080e04;
        public static final int studio_close_icon = 0x7f080e05;
        public static final int sub_act_can_claim_icon = 0x7f080e06;
        public static final int sub_act_claimed_icon = 0x7f080e07;
        public static final int sub_act_header_bg = 0x7f080e08;
        public static final int sub_act_open_luckybag_icon = 0x7f080e09;
        public static final int sub_act_unclaim_icon = 0x7f080e0a;
        public static final int sub_click = 0x7f080e0b;
        public static final int sub_no_click = 0x7f080e0c;
        public static final int sub_num = 0x7f080e0d;
        public static final int summon_role_dialog_bg = 0x7f080e0e;
        public static final int sup_10_icon = 0x7f080e0f;
        public static final int sup_10_icon_disable = 0x7f080e10;
        public static final int sup_10_tip = 0x7f080e11;
        public static final int sup_10_tip_disable = 0x7f080e12;
        public static final int sup_1_icon = 0x7f080e13;
        public static final int super_eated_bg = 0x7f080e14;
        public static final int super_ready_bg = 0x7f080e15;
        public static final int super_unready_bg = 0x7f080e16;
        public static final int surge_num_icon = 0x7f080e17;
        public static final int t_36 = 0x7f080e18;
        public static final int t_600 = 0x7f080e19;
        public static final int tag_bg_1 = 0x7f080e1a;
        public static final int tag_bg_2 = 0x7f080e1b;
        public static final int tag_bg_3 = 0x7f080e1c;
        public static final int tag_bg_4 = 0x7f080e1d;
        public static final int tag_bg_5 = 0x7f080e1e;
        public static final int tag_show_more = 0x7f080e1f;
        public static final int tag_show_more_1 = 0x7f080e20;
        public static final int tags_more = 0x7f080e21;
        public static final int tags_new2 = 0x7f080e22;
        public static final int tags_new3 = 0x7f080e23;
        public static final int take_video_pause = 0x7f080e24;
        public static final int tanx_splash_skip_bg = 0x7f080e25;
        public static final int team_chat_center_icon = 0x7f080e26;
        public static final int team_chat_check_close_icon = 0x7f080e27;
        public static final int team_chat_create_icon = 0x7f080e28;
        public static final int team_chat_not_pass_icon = 0x7f080e29;
        public static final int team_check_confirm_bg = 0x7f080e2a;
        public static final int team_check_confirm_bg_unclick = 0x7f080e2b;
        public static final int team_fragment_create_icon = 0x7f080e2c;
        public static final int teen_cursor = 0x7f080e2d;
        public static final int teen_dialog_bottom = 0x7f080e2e;
        public static final int teen_dialog_top = 0x7f080e2f;
        public static final int teen_point = 0x7f080e30;
        public static final int test_custom_background = 0x7f080e31;
        public static final int test_level_drawable = 0x7f080e32;
        public static final int text_tag_bg = 0x7f080e33;
        public static final int text_tag_radius_50 = 0x7f080e34;
        public static final int theme_325_50 = 0x7f080e35;
        public static final int theme_recommend_icon = 0x7f080e36;
        public static final int theme_right_tag = 0x7f080e37;
        public static final int theme_user_icon_1 = 0x7f080e38;
        public static final int theme_user_icon_2 = 0x7f080e39;
        public static final int theme_user_icon_3 = 0x7f080e3a;
        public static final int tip_for_num_of_word = 0x7f080e3b;
        public static final int toast_bg = 0x7f080e3c;
        public static final int toast_info_ani = 0x7f080e3d;
        public static final int today_ac_status_bg = 0x7f080e3e;
        public static final int today_ac_status_bg_1 = 0x7f080e3f;
        public static final int today_ac_tips = 0x7f080e40;
        public static final int tongren_fans_bg = 0x7f080e41;
        public static final int tongren_fans_rank_1 = 0x7f080e42;
        public static final int tongren_fans_rank_2 = 0x7f080e43;
        public static final int tongren_fans_rank_3 = 0x7f080e44;
        public static final int tongren_fans_rank_icon_1 = 0x7f080e45;
        public static final int tongren_fans_rank_icon_2 = 0x7f080e46;
        public static final int tongren_fans_rank_icon_3 = 0x7f080e47;
        public static final int tongren_lv_0 = 0x7f080e48;
        public static final int tongren_lv_1 = 0x7f080e49;
        public static final int tongren_lv_10 = 0x7f080e4a;
        public static final int tongren_lv_11 = 0x7f080e4b;
        public static final int tongren_lv_12 = 0x7f080e4c;
        public static final int tongren_lv_13 = 0x7f080e4d;
        public static final int tongren_lv_14 = 0x7f080e4e;
        public static final int tongren_lv_2 = 0x7f080e4f;
        public static final int tongren_lv_3 = 0x7f080e50;
        public static final int tongren_lv_4 = 0x7f080e51;
        public static final int tongren_lv_5 = 0x7f080e52;
        public static final int tongren_lv_6 = 0x7f080e53;
        public static final int tongren_lv_7 = 0x7f080e54;
        public static final int tongren_lv_8 = 0x7f080e55;
        public static final int tongren_lv_9 = 0x7f080e56;
        public static final int tongren_rank_index_bg = 0x7f080e57;
        public static final int tongren_select_tab_bg = 0x7f080e58;
        public static final int tongren_top_fans_rank_icon_1 = 0x7f080e59;
        public static final int tonuses_0 = 0x7f080e5a;
        public static final int tonuses_1 = 0x7f080e5b;
        public static final int tonuses_10 = 0x7f080e5c;
        public static final int tonuses_11 = 0x7f080e5d;
        public static final int tonuses_12 = 0x7f080e5e;
        public static final int tonuses_13 = 0x7f080e5f;
        public static final int tonuses_14 = 0x7f080e60;
        public static final int tonuses_15 = 0x7f080e61;
        public static final int tonuses_16 = 0x7f080e62;
        public static final int tonuses_17 = 0x7f080e63;
        public static final int tonuses_18 = 0x7f080e64;
        public static final int tonuses_19 = 0x7f080e65;
        public static final int tonuses_2 = 0x7f080e66;
        public static final int tonuses_20 = 0x7f080e67;
        public static final int tonuses_21 = 0x7f080e68;
        public static final int tonuses_22 = 0x7f080e69;
        public static final int tonuses_23 = 0x7f080e6a;
        public static final int tonuses_24 = 0x7f080e6b;
        public static final int tonuses_3 = 0x7f080e6c;
        public static final int tonuses_4 = 0x7f080e6d;
        public static final int tonuses_5 = 0x7f080e6e;
        public static final int tonuses_6 = 0x7f080e6f;
        public static final int tonuses_7 = 0x7f080e70;
        public static final int tonuses_8 = 0x7f080e71;
        public static final int tonuses_9 = 0x7f080e72;
        public static final int tooltip_frame_dark = 0x7f080e73;
        public static final int tooltip_frame_light = 0x7f080e74;
        public static final int topic_add_url_normal = 0x7f080e75;
        public static final int topic_add_url_pop_bg = 0x7f080e76;
        public static final int topic_add_url_product = 0x7f080e77;
        public static final int topic_blue_3 = 0x7f080e78;
        public static final int topic_cancel_block = 0x7f080e79;
        public static final int topic_cancel_no_see = 0x7f080e7a;
        public static final int topic_default_new = 0x7f080e7b;
        public static final int topic_del = 0x7f080e7c;
        public static final int topic_detail_bg_normal = 0x7f080e7d;
        public static final int topic_detail_edit_bg = 0x7f080e7e;
        public static final int topic_detail_game_tag = 0x7f080e7f;
        public static final int topic_detail_normal_tag = 0x7f080e80;
        public static final int topic_do_block = 0x7f080e81;
        public static final int topic_draft_default = 0x7f080e82;
        public static final int topic_draft_deleted = 0x7f080e83;
        public static final int topic_draft_icon = 0x7f080e84;
        public static final int topic_draft_list_empty = 0x7f080e85;
        public static final int topic_draft_voice = 0x7f080e86;
        public static final int topic_edit = 0x7f080e87;
        public static final int topic_edit_theme = 0x7f080e88;
        public static final int topic_green_4 = 0x7f080e89;
        public static final int topic_item_default_bg = 0x7f080e8a;
        public static final int topic_no_see = 0x7f080e8b;
        public static final int topic_orange_2 = 0x7f080e8c;
        public static final int topic_purple_5 = 0x7f080e8d;
        public static final int topic_red_1 = 0x7f080e8e;
        public static final int topic_report = 0x7f080e8f;
        public static final int topic_search_header = 0x7f080e90;
        public static final int topic_tag_white1 = 0x7f080e91;
        public static final int topic_tag_white2 = 0x7f080e92;
        public static final int topon_ad_extend_close = 0x7f080e93;
        public static final int topon_ad_feedback_arrow = 0x7f080e94;
        public static final int topon_ad_feedback_arrow_down = 0x7f080e95;
        public static final int train_window_ic = 0x7f080e96;
        public static final int triangle = 0x7f080e97;
        public static final int try_play_pause = 0x7f080e98;
        public static final int ts_ic_default_video_img = 0x7f080e99;
        public static final int tt_adl_action_bg = 0x7f080e9a;
        public static final int tt_adl_action_new_bg = 0x7f080e9b;
        public static final int tt_adl_download_progress_bar_horizontal = 0x7f080e9c;
        public static final int tt_adl_download_progress_bar_horizontal_new = 0x7f080e9d;
        public static final int tt_adl_install_action_bg = 0x7f080e9e;
        public static final int tt_ugen_rating_star = 0x7f080e9f;
        public static final int tv_dir_checked = 0x7f080ea0;
        public static final int twoclass_collect_icon = 0x7f080ea1;
        public static final int twoclass_online_time_icon = 0x7f080ea2;
        public static final int twoclass_reserve_icon = 0x7f080ea3;
        public static final int twoclass_update_icon = 0x7f080ea4;
        public static final int twoclass_word_icon = 0x7f080ea5;
        public static final int ucrop_crop = 0x7f080ea6;
        public static final int ucrop_ic_angle = 0x7f080ea7;
        public static final int ucrop_ic_crop = 0x7f080ea8;
        public static final int ucrop_ic_crop_unselected = 0x7f080ea9;
        public static final int ucrop_ic_cross = 0x7f080eaa;
        public static final int ucrop_ic_done = 0x7f080eab;
        public static final int ucrop_ic_next = 0x7f080eac;
        public static final int ucrop_ic_reset = 0x7f080ead;
        public static final int ucrop_ic_rotate = 0x7f080eae;
        public static final int ucrop_ic_rotate_unselected = 0x7f080eaf;
        public static final int ucrop_ic_scale = 0x7f080eb0;
        public static final int ucrop_ic_scale_unselected = 0x7f080eb1;
        public static final int ucrop_rotate = 0x7f080eb2;
        public static final int ucrop_scale = 0x7f080eb3;
        public static final int ucrop_shadow_upside = 0x7f080eb4;
        public static final int ucrop_vector_ic_crop = 0x7f080eb5;
        public static final int ucrop_vector_loader = 0x7f080eb6;
        public static final int ucrop_vector_loader_animated = 0x7f080eb7;
        public static final int ucrop_wrapper_controls_shape = 0x7f080eb8;
        public static final int un_full_screen = 0x7f080eb9;
        public static final int unable_service_bg = 0x7f080eba;
        public static final int union = 0x7f080ebb;
        public static final int unisdk_alert_dialog__img_bg = 0x7f081323;
        public static final int unisdk_alert_dialog__negative_btn = 0x7f08131f;
        public static final int unisdk_alert_dialog__negative_btn_normal = 0x7f081324;
        public static final int unisdk_alert_dialog__negative_btn_pressed = 0x7f081325;
        public static final int unisdk_alert_dialog__positive_btn = 0x7f081320;
        public static final int unisdk_alert_dialog__positive_btn_normal = 0x7f081326;
        public static final int unisdk_alert_dialog__positive_btn_pressed = 0x7f081327;
        public static final int unisdk_protocol_green_btn_selector = 0x7f081321;
        public static final int unisdk_protocol_left = 0x7f081328;
        public static final int unisdk_protocol_left_white = 0x7f081329;
        public static final int unisdk_protocol_line = 0x7f08132a;
        public static final int unisdk_protocol_logo = 0x7f08132b;
        public static final int unisdk_protocol_logo_envoy = 0x7f08132c;
        public static final int unisdk_protocol_logo_long = 0x7f08132d;
        public static final int unisdk_protocol_red_btn_selector = 0x7f081322;
        public static final int unisdk_protocol_right = 0x7f08132e;
        public static final int unisdk_protocol_right_white = 0x7f08132f;
        public static final int unisdk_webview_close = 0x7f081330;
        public static final int unlock = 0x7f080ebc;
        public static final int unlogin_panel_bg = 0x7f080ebd;
        public static final int unselect_material_arrow = 0x7f080ebe;
        public static final int unselected_material_icon = 0x7f080ebf;
        public static final int urs_btn = 0x7f080ec0;
        public static final int urs_btn_0 = 0x7f080ec1;
        public static final int urs_btn_1 = 0x7f080ec2;
        public static final int urs_btn_10 = 0x7f080ec3;
        public static final int urs_dialog_background = 0x7f080ec4;
        public static final int urs_dialog_option_background = 0x7f080ec5;
        public static final int urs_dialog_title_background = 0x7f080ec6;
        public static final int urs_ic_close = 0x7f080ec7;
        public static final int urs_ic_menu_back = 0x7f080ec8;
        public static final int urs_list_row = 0x7f080ec9;
        public static final int urs_qr_ic_arrow_left = 0x7f080eca;
        public static final int urs_qr_ic_auth_confirm = 0x7f080ecb;
        public static final int urs_qr_ic_error = 0x7f080ecc;
        public static final int urs_qr_ic_offline = 0x7f080ecd;
        public static final int urs_qr_ic_round_tick = 0x7f080ece;
        public static final int urs_qr_ic_verified = 0x7f080ecf;
        public static final int urs_qr_ic_warn = 0x7f080ed0;
        public static final int urs_qr_list_item_selector = 0x7f080ed1;
        public static final int urs_round_rect_tdark_shape = 0x7f080ed2;
        public static final int user_00000 = 0x7f080ed3;
        public static final int user_00001 = 0x7f080ed4;
        public static final int user_00002 = 0x7f080ed5;
        public static final int user_00003 = 0x7f080ed6;
        public static final int user_00004 = 0x7f080ed7;
        public static final int user_00005 = 0x7f080ed8;
        public static final int user_00006 = 0x7f080ed9;
        public static final int user_00007 = 0x7f080eda;
        public static final int user_00008 = 0x7f080edb;
        public static final int user_00009 = 0x7f080edc;
        public static final int user_00010 = 0x7f080edd;
        public static final int user_00011 = 0x7f080ede;
        public static final int user_00012 = 0x7f080edf;
        public static final int ysf_msg_white_back_right = 0x7f0811af;
        public static final int ysf_msg_white_back_right_press = 0x7f0811b0;
        public static final int ysf_msg_white_back_right_selector = 0x7f0811b1;
        public static final int ysf_new_message_notify = 0x7f0811b2;
        public static final int ysf_photograph_close = 0x7f0811b3;
        public static final int ysf_play_audio_mode_earphone1 = 0x7f0811b4;
        public static final int ysf_play_audio_mode_speaker1 = 0x7f0811b5;
        public static final int ysf_progress_bar_grey = 0x7f0811b6;
        public static final int ysf_progress_bar_white = 0x7f0811b7;
        public static final int ysf_progress_dialog_bg = 0x7f0811b8;
        public static final int ysf_ptr_arrow_down = 0x7f0811b9;
        public static final int ysf_ptr_arrow_up = 0x7f0811ba;
        public static final int ysf_record_start = 0x7f0811bb;
        public static final int ysf_record_video = 0x7f0811bc;
        public static final int ysf_recording_alert = 0x7f0811bd;
        public static final int ysf_recording_background = 0x7f0811be;
        public static final int ysf_recording_cancel = 0x7f0811bf;
        public static final int ysf_recording_mic = 0x7f0811c0;
        public static final int ysf_scrollbar_handle_holo_dark = 0x7f0811c1;
        public static final int ysf_session_list_entrance_left = 0x7f0811c2;
        public static final int ysf_session_list_entrance_right = 0x7f0811c3;
        public static final int ysf_shape_high_light_view_back = 0x7f0811c4;
        public static final int ysf_sticker_button_background_normal_layer_list = 0x7f0811c5;
        public static final int ysf_sticker_button_background_pressed_layer_list = 0x7f0811c6;
        public static final int ysf_tab_select_back = 0x7f0811c7;
        public static final int ysf_theme_button_shape = 0x7f0811c8;
        public static final int ysf_title_bar_back_icon = 0x7f0811c9;
        public static final int ysf_title_bar_back_icon_white = 0x7f0811ca;
        public static final int ysf_title_bar_back_selector = 0x7f0811cb;
        public static final int ysf_title_bar_bg = 0x7f0811cc;
        public static final int ysf_title_bar_bg_black = 0x7f0811cd;
        public static final int ysf_unsupport_mime_type = 0x7f0811ce;
        public static final int ysf_video_capture_start_btn = 0x7f0811cf;
        public static final int ysf_video_capture_stop_btn = 0x7f0811d0;
        public static final int ysf_video_play_icon = 0x7f0811d1;
        public static final int ysf_video_play_icon_pressed = 0x7f0811d2;
        public static final int ysf_video_play_icon_selector = 0x7f0811d3;
        public static final int ysf_video_progress_back = 0x7f0811d4;
        public static final int ysf_view_holder_faq_list_item_bg = 0x7f0811d5;
        public static final int ysf_view_pager_indicator_selector = 0x7f0811d6;
        public static final int ysf_watch_video_download_progress_background = 0x7f0811d7;
        public static final int ysf_watch_video_download_progress_foreground = 0x7f0811d8;
        public static final int ysf_work_sheet_priority_urgent = 0x7f0811d9;
        public static final int ysf_work_sheet_priority_very_urgent = 0x7f0811da;
        public static final int ysf_work_sheet_unread_indicator = 0x7f0811db;
        public static final int zfb_ic = 0x7f0811dc;
  }

    public static final class dimen {
        public static final int __picker_dynamic_page_new_width = 0x7f070000;
        public static final int __picker_ic_back_height = 0x7f070001;
        public static final int __picker_ic_back_width = 0x7f070002;
        public static final int __picker_item_camera_size = 0x7f070003;
        public static final int __picker_item_directory_height = 0x7f070004;
        public static final int __picker_item_photo_size = 0x7f070005;
        public static final int __picker_iwf_actionBarSize = 0x7f070006;
        public static final int abc_action_bar_content_inset_material = 0x7f070007;
        public static final int abc_action_bar_content_inset_with_nav = 0x7f070008;
        public static final int abc_action_bar_default_height = 0x7f0703f6;
        public static final int abc_action_bar_default_height_material = 0x7f070009;
        public static final int abc_action_bar_default_padding_end_material = 0x7f07000a;
        public static final int abc_action_bar_default_padding_start_material = 0x7f07000b;
        public static final int abc_action_bar_elevation_material = 0x7f07000c;
        public static final int abc_action_bar_icon_vertical_padding = 0x7f0703f7;
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000d;
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000e;
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000f;
        public static final int abc_action_bar_progress_bar_size = 0x7f0703fd;
        public static final int abc_action_bar_stacked_max_height = 0x7f070010;
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f070011;
        public static final int abc_action_bar_subtitle_bottom_margin = 0x7f0703fb;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070012;
        public static final int abc_action_bar_subtitle_text_size = 0x7f0703f9;
        public static final int abc_action_bar_subtitle_top_margin = 0x7f0703fa;
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070013;
        public static final int abc_action_bar_title_text_size = 0x7f0703f8;
        public static final int abc_action_button_min_height_material = 0x7f070014;
        public static final int abc_action_button_min_width = 0x7f0703fc;
        public static final int abc_action_button_min_width_material = 0x7f070015;
        public static final int abc_action_button_min_width_overflow_material = 0x7f070016;
        public static final int abc_alert_dialog_button_bar_height = 0x7f070017;
        public static final int abc_alert_dialog_button_dimen = 0x7f070018;
        public static final int abc_button_inset_horizontal_material = 0x7f070019;
        public static final int abc_button_inset_vertical_material = 0x7f07001a;
        public static final int abc_button_padding_horizontal_material = 0x7f07001b;
        public static final int abc_button_padding_vertical_material = 0x7f07001c;
        public static final int abc_cascading_menus_min_smallest_width = 0x7f07001d;
        public static final int abc_config_prefDialogWidth = 0x7f07001e;
        public static final int abc_control_corner_material = 0x7f07001f;
        public static final int abc_control_inset_material = 0x7f070020;
        public static final int abc_control_padding_material = 0x7f070021;
        public static final int abc_dialog_corner_radius_material = 0x7f070022;
        public static final int abc_dialog_fixed_height_major = 0x7f070023;
        public static final int abc_dialog_fixed_height_minor = 0x7f070024;
        public static final int abc_dialog_fixed_width_major = 0x7f070025;
        public static final int abc_dialog_fixed_width_minor = 0x7f070026;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070027;
        public static final int abc_dialog_list_padding_top_no_title = 0x7f070028;
        public static final int abc_dialog_min_width_major = 0x7f070029;
        public static final int abc_dialog_min_width_minor = 0x7f07002a;
        public static final int abc_dialog_padding_material = 0x7f07002b;
        public static final int abc_dialog_padding_top_material = 0x7f07002c;
        public static final int abc_dialog_title_divider_material = 0x7f07002d;
        public static final int abc_disabled_alpha_material_dark = 0x7f07002e;
        public static final int abc_disabled_alpha_material_light = 0x7f07002f;
        public static final int abc_dropdownitem_icon_width = 0x7f070030;
        public static final int abc_dropdownitem_text_padding_left = 0x7f070031;
        public static final int abc_dropdownitem_text_padding_right = 0x7f070032;
        public static final int abc_edit_text_inset_bottom_material = 0x7f070033;
        public static final int abc_edit_text_inset_horizontal_material = 0x7f070034;
        public static final int abc_edit_text_inset_top_material = 0x7f070035;
        public static final int abc_floating_window_z = 0x7f070036;
        public static final int abc_list_item_height_large_material = 0x7f070037;
        public static final int abc_list_item_height_material = 0x7f070038;
        public static final int abc_list_item_height_small_material = 0x7f070039;
        public static final int abc_list_item_padding_horizontal_material = 0x7f07003a;
        public static final int abc_panel_menu_list_width = 0x7f07003b;
        public static final int abc_progress_bar_height_material = 0x7f07003c;
        public static final int abc_search_view_preferred_height = 0x7f07003d;
        public static final int abc_search_view_preferred_width = 0x7f07003e;
        public static final int abc_search_view_text_min_width = 0x7f0703fe;
        public static final int abc_seekbar_track_background_height_material = 0x7f07003f;
        public static final int abc_seekbar_track_progress_height_material = 0x7f070040;
        public static final int abc_select_dialog_padding_start_material = 0x7f070041;
        public static final int abc_star_big = 0x7f070042;
        public static final int abc_star_medium = 0x7f070043;
        public static final int abc_star_small = 0x7f070044;
        public static final int abc_switch_padding = 0x7f070045;
        public static final int abc_text_size_body_1_material = 0x7f070046;
        public static final int abc_text_size_body_2_material = 0x7f070047;
        public static final int abc_text_size_button_material = 0x7f070048;
        public static final int abc_text_size_caption_material = 0x7f070049;
        public static final int abc_text_size_display_1_material = 0x7f07004a;
        public static final int abc_text_size_display_2_material = 0x7f07004b;
        public static final int abc_text_size_display_3_material = 0x7f07004c;
        public static final int abc_text_size_display_4_material = 0x7f07004d;
        public static final int abc_text_size_headline_material = 0x7f07004e;
        public static final int abc_text_size_large_material = 0x7f07004f;
        public static final int abc_text_size_medium_material = 0x7f070050;
        public static final int abc_text_size_menu_header_material = 0x7f070051;
        public static final int abc_text_size_menu_material = 0x7f070052;
        public static final int abc_text_size_small_material = 0x7f070053;
        public static final int abc_text_size_subhead_material = 0x7f070054;
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f070055;
        public static final int abc_text_size_title_material = 0x7f070056;
        public static final int abc_text_size_title_material_toolbar = 0x7f070057;
        public static final int action_bar_height = 0x7f070058;
        public static final int action_bar_size = 0x7f070059;
        public static final int activity_horizontal_margin = 0x7f07005a;
        public static final int activity_vertical_margin = 0x7f07005b;
        public static final int adn_notification_button_margin_left = 0x7f07005c;
        public static final int adn_notification_content_padding_left = 0x7f07005d;
        public static final int adn_notification_content_text_size = 0x7f07005e;
        public static final int adn_notification_content_title_size = 0x7f07005f;
        public static final int adn_notification_content_title_size_hw = 0x7f070060;
        public static final int adn_notification_padding_right = 0x7f070061;
        public static final int adscope_dimen_1 = 0x7f070062;
        public static final int adscope_dimen_10 = 0x7f070063;
        public static final int adscope_dimen_12 = 0x7f070064;
        public static final int adscope_dimen_15 = 0x7f070065;
        public static final int adscope_dimen_18 = 0x7f070066;
        public static final int adscope_dimen_2 = 0x7f070067;
        public static final int adscope_dimen_20 = 0x7f070068;
        public static final int adscope_dimen_25 = 0x7f070069;
        public static final int adscope_dimen_3 = 0x7f07006a;
        public static final int adscope_dimen_30 = 0x7f07006b;
        public static final int adscope_dimen_4 = 0x7f07006c;
        public static final int adscope_dimen_5 = 0x7f07006d;
        public static final int adscope_dimen_65 = 0x7f07006e;
        public static final int adscope_textSize_13 = 0x7f07006f;
        public static final int adscope_textSize_14 = 0x7f070070;
        public static final int adscope_textSize_15 = 0x7f070071;
        public static final int adscope_textSize_16 = 0x7f070072;
        public static final int appcompat_dialog_background_inset = 0x7f070073;
        public static final int bd_oauth_sdk_title_division_line_height = 0x7f070074;
        public static final int bd_oauth_sdk_title_padding_left = 0x7f070075;
        public static final int bd_oauth_sdk_title_padding_right = 0x7f070076;
        public static final int big_text_size = 0x7f070077;
        public static final int big_thick_dividing_line_height = 0x7f070078;
        public static final int brightness_icon = 0x7f070079;
        public static final int btn_corner_radius = 0x7f07007a;
        public static final int btn_min_width = 0x7f07007b;
        public static final int button_height = 0x7f07007c;
        public static final int button_height_large = 0x7f07007d;
        public static final int button_height_small = 0x7f07007e;
        public static final int button_text_size = 0x7f07007f;
        public static final int card_elevation = 0x7f070080;
        public static final int card_padding = 0x7f070081;
        public static final int cardview_compat_inset_shadow = 0x7f070082;
        public static final int cardview_default_elevation = 0x7f070083;
        public static final int cardview_default_radius = 0x7f070084;
        public static final int checkbox_height = 0x7f070085;
        public static final int clock_face_margin_start = 0x7f070086;
        public static final int compat_button_inset_horizontal_material = 0x7f070087;
        public static final int compat_button_inset_vertical_material = 0x7f070088;
        public static final int compat_button_padding_horizontal_material = 0x7f070089;
        public static final int compat_button_padding_vertical_material = 0x7f07008a;
        public static final int compat_control_corner_material = 0x7f07008b;
        public static final int compat_notification_large_icon_max_height = 0x7f07008c;
        public static final int compat_notification_large_icon_max_width = 0x7f07008d;
        public static final int corner_radius_large = 0x7f07008e;
        public static final int corner_radius_medium = 0x7f07008f;
        public static final int corner_radius_small = 0x7f070090;
        public static final int corner_radius_xlarge = 0x7f070091;
        public static final int cpb_default_stroke_width = 0x7f070092;
        public static final int def_drawer_elevation = 0x7f070093;
        public static final int def_height = 0x7f070094;
        public static final int default_dimension = 0x7f070095;
        public static final int design_appbar_elevation = 0x7f070096;
        public static final int design_bottom_navigation_active_item_max_width = 0x7f070097;
        public static final int design_bottom_navigation_active_item_min_width = 0x7f070098;
        public static final int design_bottom_navigation_active_text_size = 0x7f070099;
        public static final int design_bottom_navigation_elevation = 0x7f07009a;
        public static final int design_bottom_navigation_height = 0x7f07009b;
        public static final int design_bottom_navigation_icon_size = 0x7f07009c;
        public static final int design_bottom_navigation_item_max_width = 0x7f07009d;
        public static final int design_bottom_navigation_item_min_width = 0x7f07009e;
        public static final int design_bottom_navigation_label_padding = 0x7f07009f;
        public static final int design_bottom_navigation_margin = 0x7f0700a0;
        public static final int design_bottom_navigation_shadow_height = 0x7f0700a1;
        public static final int design_bottom_navigation_text_size = 0x7f0700a2;
        public static final int design_bottom_sheet_elevation = 0x7f0700a3;
        public static final int design_bottom_sheet_modal_elevation = 0x7f0700a4;
        public static final int design_bottom_sheet_peek_height_min = 0x7f0700a5;
        public static final int design_fab_border_width = 0x7f0700a6;
        public static final int design_fab_elevation = 0x7f0700a7;
        public static final int design_fab_image_size = 0x7f0700a8;
        public static final int design_fab_size_mini = 0x7f0700a9;
        public static final int design_fab_size_normal = 0x7f0700aa;
        public static final int design_fab_translation_z_hovered_focused = 0x7f0700ab;
        public static final int design_fab_translation_z_pressed = 0x7f0700ac;
        public static final int design_navigation_elevation = 0x7f0700ad;
        public static final int design_navigation_icon_padding = 0x7f0700ae;
        public static final int design_navigation_icon_size = 0x7f0700af;
        public static final int design_navigation_item_horizontal_padding = 0x7f0700b0;
        public static final int design_navigation_item_icon_padding = 0x7f0700b1;
        public static final int design_navigation_max_width = 0x7f0700b2;
        public static final int design_navigation_padding_bottom = 0x7f0700b3;
        public static final int design_navigation_separator_vertical_padding = 0x7f0700b4;
        public static final int design_snackbar_action_inline_max_width = 0x7f0700b5;
        public static final int design_snackbar_action_text_color_alpha = 0x7f0700b6;
        public static final int design_snackbar_background_corner_radius = 0x7f0700b7;
        public static final int design_snackbar_elevation = 0x7f0700b8;
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700b9;
        public static final int design_snackbar_max_width = 0x7f0700ba;
        public static final int design_snackbar_min_width = 0x7f0700bb;
        public static final int design_snackbar_padding_horizontal = 0x7f0700bc;
        public static final int design_snackbar_padding_vertical = 0x7f0700bd;
        public static final int design_snackbar_padding_vertical_2lines = 0x7f0700be;
        public static final int design_snackbar_text_size = 0x7f0700bf;
        public static final int design_tab_max_width = 0x7f0700c0;
        public static final int design_tab_scrollable_min_width = 0x7f0700c1;
        public static final int design_tab_text_size = 0x7f0700c2;
        public static final int design_tab_text_size_2line = 0x7f0700c3;
        public static final int design_textinput_caption_translate_y = 0x7f0700c4;
        public static final int dialog_bg_corner = 0x7f0700c5;
        public static final int dialog_btn_vertical_padding = 0x7f0700c6;
        public static final int dialog_button_margin = 0x7f0700c7;
        public static final int dialog_fixed_height_major = 0x7f070401;
        public static final int dialog_fixed_height_minor = 0x7f070402;
        public static final int dialog_fixed_width_major = 0x7f0703ff;
        public static final int dialog_fixed_width_minor = 0x7f070400;
        public static final int dialog_min_height = 0x7f0700c8;
        public static final int dialog_space_h = 0x7f0700c9;
        public static final int dialog_space_v = 0x7f0700ca;
        public static final int disabled_alpha_material_dark = 0x7f0700cb;
        public static final int disabled_alpha_material_light = 0x7f0700cc;
        public static final int divider_height = 0x7f0700cd;
        public static final int dp_10 = 0x7f0700ce;
        public static final int dp_100 = 0x7f0700cf;
        public static final int dp_11 = 0x7f0700d0;
        public static final int dp_120 = 0x7f0700d1;
        public static final int dp_128 = 0x7f0700d2;
        public static final int dp_13 = 0x7f0700d3;
        public static final int dp_135 = 0x7f0700d4;
        public static final int dp_148 = 0x7f0700d5;
        public static final int dp_16 = 0x7f0700d6;
        public static final int dp_17 = 0x7f0700d7;
        public static final int dp_18 = 0x7f0700d8;
        public static final int dp_19 = 0x7f0700d9;
        public static final int dp_2 = 0x7f0700da;
        public static final int dp_20 = 0x7f0700db;
        public static final int dp_24 = 0x7f0700dc;
        public static final int dp_28 = 0x7f0700dd;
        public static final int dp_36 = 0x7f0700de;
        public static final int dp_4 = 0x7f0700df;
        public static final int dp_40 = 0x7f0700e0;
        public static final int dp_46 = 0x7f0700e1;
        public static final int dp_5 = 0x7f0700e2;
        public static final int dp_6 = 0x7f0700e3;
        public static final int dp_75 = 0x7f0700e4;
        public static final int dp_padding_horizontal = 0x7f0700e5;
        public static final int fastscroll_default_thickness = 0x7f0700e6;
        public static final int fastscroll_margin = 0x7f0700e7;
        public static final int fastscroll_minimum_range = 0x7f0700e8;
        public static final int fine_dividing_line_height = 0x7f0700e9;
        public static final int font_12 = 0x7f0700ea;
        public static final int font_14 = 0x7f0700eb;
        public static final int font_16 = 0x7f0700ec;
        public static final int font_18 = 0x7f0700ed;
        public static final int game_cover_big_height = 0x7f0700ee;
        public static final int game_cover_small_height = 0x7f0700ef;
        public static final int game_cover_small_height_new = 0x7f0700f0;
        public static final int game_cover_small_width = 0x7f0700f1;
        public static final int game_cover_small_width_new = 0x7f0700f2;
        public static final int game_preview_item_width = 0x7f0700f3;
        public static final int game_preview_left = 0x7f0700f4;
        public static final int game_preview_left_padding = 0x7f0700f5;
        public static final int height_80 = 0x7f0700f6;
        public static final int highlight_alpha_material_colored = 0x7f0700f7;
        public static final int highlight_alpha_material_dark = 0x7f0700f8;
        public static final int highlight_alpha_material_light = 0x7f0700f9;
        public static final int hint_alpha_material_dark = 0x7f0700fa;
        public static final int hint_alpha_material_light = 0x7f0700fb;
        public static final int hint_pressed_alpha_material_dark = 0x7f0700fc;
        public static final int hint_pressed_alpha_material_light = 0x7f0700fd;
        public static final int history_tip_height = 0x7f0700fe;
        public static final int home_game_cover_small_height = 0x7f0700ff;
        public static final int home_game_cover_small_width = 0x7f070100;
        public static final int home_normal_page_top_margin = 0x7f070101;
        public static final int ic_back_height = 0x7f070102;
        public static final int ic_back_width = 0x7f070103;
        public static final int ic_like_height = 0x7f070104;
        public static final int icon_size_l = 0x7f070105;
        public static final int icon_size_m = 0x7f070106;
        public static final int icon_size_s = 0x7f070107;
        public static final int icon_size_small = 0x7f070108;
        public static final int icon_size_xl = 0x7f070109;
        public static final int icon_size_xs = 0x7f07010a;
        public static final int icon_size_xxl = 0x7f07010b;
        public static final int icon_size_xxs = 0x7f07010c;
        public static final int icon_size_xxxl = 0x7f07010d;
        public static final int icon_size_xxxs = 0x7f07010e;
        public static final int input_height = 0x7f07010f;
        public static final int input_padding = 0x7f070110;
        public static final int item_left_icon_large = 0x7f0703f4;
        public static final int item_left_icon_small = 0x7f0703f5;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070111;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070112;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f070113;
        public static final int jc_start_button_w_h_fullscreen = 0x7f070114;
        public static final int jc_start_button_w_h_normal = 0x7f070115;
        public static final int ksad_action_bar_height = 0x7f070116;
        public static final int ksad_activity_title_bar_height = 0x7f070117;
        public static final int ksad_coupon_dialog_height = 0x7f070118;
        public static final int ksad_coupon_dialog_value_prefix_text_size = 0x7f070119;
        public static final int ksad_coupon_dialog_width = 0x7f07011a;
        public static final int ksad_design_appbar_elevation = 0x7f07011b;
        public static final int ksad_draw_author_end_icon_width = 0x7f07011c;
        public static final int ksad_draw_author_icon_stroke_width = 0x7f07011d;
        public static final int ksad_draw_author_icon_width = 0x7f07011e;
        public static final int ksad_fullscreen_shake_center_hand_size = 0x7f07011f;
        public static final int ksad_fullscreen_shake_center_icon_size = 0x7f070120;
        public static final int ksad_fullscreen_shake_center_tips_height = 0x7f070121;
        public static final int ksad_fullscreen_shake_center_tips_start_width = 0x7f070122;
        public static final int ksad_fullscreen_shake_center_tips_width = 0x7f070123;
        public static final int ksad_fullscreen_shake_tips_height = 0x7f070124;
        public static final int ksad_fullscreen_shake_tips_icon_live_shop_marginBottom = 0x7f070125;
        public static final int ksad_fullscreen_shake_tips_icon_marginBottom = 0x7f070126;
        public static final int ksad_fullscreen_shake_tips_icon_marginLeft = 0x7f070127;
        public static final int ksad_fullscreen_shake_tips_icon_padding = 0x7f070128;
        public static final int ksad_fullscreen_shake_tips_icon_size = 0x7f070129;
        public static final int ksad_fullscreen_shake_tips_icon_stroke_size = 0x7f07012a;
        public static final int ksad_fullscreen_shake_tips_title_live_shop_marginBottom = 0x7f07012b;
        public static final int ksad_fullscreen_shake_tips_title_marginBottom = 0x7f07012c;
        public static final int ksad_fullscreen_shake_tips_width = 0x7f07012d;
        public static final int ksad_hand_slide_hand_height = 0x7f07012e;
        public static final int ksad_hand_slide_height = 0x7f07012f;
        public static final int ksad_hand_slide_tail_height_end = 0x7f070130;
        public static final int ksad_hand_slide_tail_height_start = 0x7f070131;
        public static final int ksad_hand_slide_tail_shadow_width = 0x7f070132;
        public static final int ksad_hand_slide_tail_width = 0x7f070133;
        public static final int ksad_hand_slide_up = 0x7f070134;
        public static final int ksad_hand_slide_width = 0x7f070135;
        public static final int ksad_image_player_sweep_wave_height_end = 0x7f070136;
        public static final int ksad_image_player_sweep_wave_height_start = 0x7f070137;
        public static final int ksad_image_player_sweep_wave_width_end = 0x7f070138;
        public static final int ksad_image_player_sweep_wave_width_start = 0x7f070139;
        public static final int ksad_install_tips_bottom_height = 0x7f07013a;
        public static final int ksad_install_tips_bottom_margin_bottom = 0x7f07013b;
        public static final int ksad_install_tips_bottom_margin_left = 0x7f07013c;
        public static final int ksad_install_tips_card_elevation = 0x7f07013d;
        public static final int neteaes_mpay__channel_option_margin_vertical = 0x7f070404;
        public static final int neteaes_mpay__login_urs_regist_separator_margin_vertical = 0x7f070499;

        public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070266;
        public static final int mtrl_calendar_header_divider_thickness = 0x7f070267;
        public static final int mtrl_calendar_header_height = 0x7f070268;
        public static final int mtrl_calendar_header_height_fullscreen = 0x7f070269;
        public static final int mtrl_calendar_header_selection_line_height = 0x7f07026a;
        public static final int mtrl_calendar_header_text_padding = 0x7f07026b;
        public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07026c;
        public static final int mtrl_calendar_header_toggle_margin_top = 0x7f07026d;
        public static final int mtrl_calendar_landscape_header_width = 0x7f07026e;
        public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f07026f;
        public static final int mtrl_calendar_month_horizontal_padding = 0x7f070270;
        public static final int mtrl_calendar_month_vertical_padding = 0x7f070271;
        public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070272;
        public static final int mtrl_calendar_navigation_height = 0x7f070273;
        public static final int mtrl_calendar_navigation_top_padding = 0x7f070274;
        public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070275;
        public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070276;
        public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070277;
        public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070278;
        public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f070279;
        public static final int mtrl_calendar_text_input_padding_top = 0x7f07027a;
        public static final int mtrl_calendar_title_baseline_to_top = 0x7f07027b;
        public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07027c;
        public static final int mtrl_calendar_year_corner = 0x7f07027d;
        public static final int mtrl_calendar_year_height = 0x7f07027e;
        public static final int mtrl_calendar_year_horizontal_padding = 0x7f07027f;
        public static final int mtrl_calendar_year_vertical_padding = 0x7f070280;
        public static final int mtrl_calendar_year_width = 0x7f070281;
        public static final int mtrl_card_checked_icon_margin = 0x7f070282;
        public static final int mtrl_card_checked_icon_size = 0x7f070283;
        public static final int mtrl_card_corner_radius = 0x7f070284;
        public static final int mtrl_card_dragged_z = 0x7f070285;
        public static final int mtrl_card_elevation = 0x7f070286;
        public static final int mtrl_card_spacing = 0x7f070287;
        public static final int mtrl_chip_pressed_translation_z = 0x7f070288;
        public static final int mtrl_chip_text_size = 0x7f070289;
        public static final int mtrl_edittext_rectangle_top_offset = 0x7f07028a;
        public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07028b;
        public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07028c;
        public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f07028d;
        public static final int mtrl_extended_fab_bottom_padding = 0x7f07028e;
        public static final int mtrl_extended_fab_corner_radius = 0x7f07028f;
        public static final int mtrl_extended_fab_disabled_elevation = 0x7f070290;
        public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070291;
        public static final int mtrl_extended_fab_elevation = 0x7f070292;
        public static final int mtrl_extended_fab_end_padding = 0x7f070293;
        public static final int mtrl_extended_fab_end_padding_icon = 0x7f070294;
        public static final int mtrl_extended_fab_icon_size = 0x7f070295;
        public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070296;
        public static final int mtrl_extended_fab_min_height = 0x7f070297;
        public static final int mtrl_extended_fab_min_width = 0x7f070298;
        public static final int mtrl_extended_fab_start_padding = 0x7f070299;
        public static final int mtrl_extended_fab_start_padding_icon = 0x7f07029a;
        public static final int mtrl_extended_fab_top_padding = 0x7f07029b;
        public static final int mtrl_extended_fab_translation_z_base = 0x7f07029c;
        public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f07029d;
        public static final int mtrl_extended_fab_translation_z_pressed = 0x7f07029e;
        public static final int mtrl_fab_elevation = 0x7f07029f;
        public static final int mtrl_fab_min_touch_target = 0x7f0702a0;
        public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0702a1;
        public static final int mtrl_fab_translation_z_pressed = 0x7f0702a2;
        public static final int mtrl_high_ripple_default_alpha = 0x7f0702a3;
        public static final int mtrl_high_ripple_focused_alpha = 0x7f0702a4;
        public static final int mtrl_high_ripple_hovered_alpha = 0x7f0702a5;
        public static final int mtrl_high_ripple_pressed_alpha = 0x7f0702a6;
        public static final int mtrl_large_touch_target = 0x7f0702a7;
        public static final int mtrl_low_ripple_default_alpha = 0x7f0702a8;
        public static final int mtrl_low_ripple_focused_alpha = 0x7f0702a9;
        public static final int mtrl_low_ripple_hovered_alpha = 0x7f0702aa;
        public static final int mtrl_low_ripple_pressed_alpha = 0x7f0702ab;
        public static final int mtrl_min_touch_target_size = 0x7f0702ac;
        public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f0702ad;
        public static final int mtrl_navigation_bar_item_default_margin = 0x7f0702ae;
        public static final int mtrl_navigation_elevation = 0x7f0702af;
        public static final int mtrl_navigation_item_horizontal_padding = 0x7f0702b0;
        public static final int mtrl_navigation_item_icon_padding = 0x7f0702b1;
        public static final int mtrl_navigation_item_icon_size = 0x7f0702b2;
        public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f0702b3;
        public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f0702b4;
        public static final int mtrl_navigation_rail_active_text_size = 0x7f0702b5;
        public static final int mtrl_navigation_rail_compact_width = 0x7f0702b6;
        public static final int mtrl_navigation_rail_default_width = 0x7f0702b7;
        public static final int mtrl_navigation_rail_elevation = 0x7f0702b8;
        public static final int mtrl_navigation_rail_icon_margin = 0x7f0702b9;
        public static final int mtrl_navigation_rail_icon_size = 0x7f0702ba;
        public static final int mtrl_navigation_rail_margin = 0x7f0702bb;
        public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f0702bc;
        public static final int mtrl_navigation_rail_text_size = 0x7f0702bd;
        public static final int mtrl_progress_circular_inset = 0x7f0702be;
        public static final int mtrl_progress_circular_inset_extra_small = 0x7f0702bf;
        public static final int mtrl_progress_circular_inset_medium = 0x7f0702c0;
        public static final int mtrl_progress_circular_inset_small = 0x7f0702c1;
        public static final int mtrl_progress_circular_radius = 0x7f0702c2;
        public static final int mtrl_progress_circular_size = 0x7f0702c3;
        public static final int mtrl_progress_circular_size_extra_small = 0x7f0702c4;
        public static final int mtrl_progress_circular_size_medium = 0x7f0702c5;
        public static final int mtrl_progress_circular_size_small = 0x7f0702c6;
        public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f0702c7;
        public static final int mtrl_progress_circular_track_thickness_medium = 0x7f0702c8;
        public static final int mtrl_progress_circular_track_thickness_small = 0x7f0702c9;
        public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f0702ca;
        public static final int mtrl_progress_track_thickness = 0x7f0702cb;
        public static final int mtrl_shape_corner_size_large_component = 0x7f0702cc;
        public static final int mtrl_shape_corner_size_medium_component = 0x7f0702cd;
        public static final int mtrl_shape_corner_size_small_component = 0x7f0702ce;
        public static final int mtrl_slider_halo_radius = 0x7f0702cf;
        public static final int mtrl_slider_label_padding = 0x7f0702d0;
        public static final int mtrl_slider_label_radius = 0x7f0702d1;
        public static final int mtrl_slider_label_square_side = 0x7f0702d2;
        public static final int mtrl_slider_thumb_elevation = 0x7f0702d3;
        public static final int mtrl_slider_thumb_radius = 0x7f0702d4;
        public static final int mtrl_slider_track_height = 0x7f0702d5;
        public static final int mtrl_slider_track_side_padding = 0x7f0702d6;
        public static final int mtrl_slider_track_top = 0x7f0702d7;
        public static final int mtrl_slider_widget_height = 0x7f0702d8;
        public static final int mtrl_snackbar_action_text_color_alpha = 0x7f0702d9;
        public static final int mtrl_snackbar_background_corner_radius = 0x7f0702da;
        public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0702db;
        public static final int mtrl_snackbar_margin = 0x7f0702dc;
        public static final int mtrl_snackbar_message_margin_horizontal = 0x7f0702dd;
        public static final int mtrl_snackbar_padding_horizontal = 0x7f0702de;
        public static final int mtrl_switch_thumb_elevation = 0x7f0702df;
        public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0702e0;
        public static final int mtrl_textinput_box_corner_radius_small = 0x7f0702e1;
        public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0702e2;
        public static final int mtrl_textinput_box_stroke_width_default = 0x7f0702e3;
        public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0702e4;
        public static final int mtrl_textinput_counter_margin_start = 0x7f0702e5;
        public static final int mtrl_textinput_end_icon_margin_start = 0x7f0702e6;
        public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0702e7;
        public static final int mtrl_textinput_start_icon_margin_end = 0x7f0702e8;
        public static final int mtrl_toolbar_default_height = 0x7f0702e9;
        public static final int mtrl_tooltip_arrowSize = 0x7f0702ea;
        public static final int mtrl_tooltip_cornerSize = 0x7f0702eb;
        public static final int mtrl_tooltip_minHeight = 0x7f0702ec;
        public static final int mtrl_tooltip_minWidth = 0x7f0702ed;
        public static final int mtrl_tooltip_padding = 0x7f0702ee;
        public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0702ef;
        public static final int my_page_top_margin = 0x7f0702f0;
        public static final int my_page_top_top_margin = 0x7f0702f1;
        public static final int netease_mpay__alert_dialog_button_height = 0x7f070441;
        public static final int netease_mpay__alert_dialog_button_padding_bottom = 0x7f070445;
        public static final int netease_mpay__alert_dialog_button_padding_horizontal = 0x7f070443;
        public static final int netease_mpay__alert_dialog_button_padding_top = 0x7f070444;
        public static final int netease_mpay__alert_dialog_button_space = 0x7f070442;
        public static final int netease_mpay__alert_dialog_button_text = 0x7f070448;
        public static final int netease_mpay__alert_dialog_inner_radius = 0x7f07043c;
        public static final int netease_mpay__alert_dialog_message_padding_horizontal = 0x7f07043f;
        public static final int netease_mpay__alert_dialog_message_padding_icon = 0x7f070440;
        public static final int netease_mpay__alert_dialog_message_text = 0x7f070447;
        public static final int netease_mpay__alert_dialog_title_margin_bottom = 0x7f07043e;
        public static final int netease_mpay__alert_dialog_title_margin_top = 0x7f07043d;
        public static final int netease_mpay__alert_dialog_title_text = 0x7f070446;
        public static final int netease_mpay__alert_dialog_window_width = 0x7f07043b;
        public static final int netease_mpay__border_default = 0x7f07040f;
        public static final int netease_mpay__button_corner = 0x7f07044a;
        public static final int netease_mpay__button_padding_horizontal = 0x7f070411;
        public static final int netease_mpay__button_padding_vertical = 0x7f070412;
        public static final int netease_mpay__button_small_padding_horizontal = 0x7f07041f;
        public static final int netease_mpay__button_small_padding_vertical = 0x7f070420;
        public static final int netease_mpay__button_small_text = 0x7f07041e;
        public static final int netease_mpay__button_text = 0x7f070410;
        public static final int netease_mpay__chaneel_footnote_margin_horizental = 0x7f07041d;
        public static final int netease_mpay__channel_divider = 0x7f07040c;
        public static final int netease_mpay__channel_footnote_margin_top = 0x7f07041b;
        public static final int netease_mpay__channel_footnote_margin_vertical = 0x7f07041c;
        public static final int netease_mpay__channel_option_height = 0x7f070405;
        public static final int netease_mpay__channel_option_login_margin_horizontal = 0x7f070409;
        public static final int netease_mpay__channel_option_logo_size = 0x7f070408;
        public static final int netease_mpay__channel_option_margin_horizontal = 0x7f070403;
        public static final int netease_mpay__channel_option_tip_size = 0x7f07040b;
        public static final int netease_mpay__channel_option_title_size = 0x7f07040a;
        public static final int netease_mpay__channel_selector_margin_horizontal = 0x7f070406;
        public static final int netease_mpay__channel_selector_margin_vertical = 0x7f070407;
        public static final int netease_mpay__channel_tips_margin_right = 0x7f07040e;
        public static final int netease_mpay__channel_tips_margin_top = 0x7f07040d;
        public static final int netease_mpay__editable_border_size = 0x7f070449;
        public static final int netease_mpay__fake_actionbar_background_stroke = 0x7f070438;
        public static final int netease_mpay__fake_actionbar_title_text = 0x7f070437;
        public static final int netease_mpay__list_divider_width = 0x7f07041a;
        public static final int netease_mpay__login_alert_dialog_button_margin_top = 0x7f07045b;
        public static final int netease_mpay__login_alert_dialog_corner = 0x7f07045c;
        public static final int netease_mpay__login_alert_dialog_message_margin_top = 0x7f07045a;
        public static final int netease_mpay__login_alert_dialog_message_text = 0x7f07045e;
        public static final int netease_mpay__login_alert_dialog_paddding_left = 0x7f070458;
        public static final int netease_mpay__login_alert_dialog_paddding_right = 0x7f070459;
        public static final int netease_mpay__login_alert_dialog_paddding_top = 0x7f070457;
        public static final int netease_mpay__login_alert_dialog_title_text = 0x7f07045d;
        public static final int netease_mpay__login_alert_dialog_width = 0x7f070456;
        public static final int netease_mpay__login_back_button_padding_horizontal = 0x7f070480;
        public static final int netease_mpay__login_back_button_padding_vertical = 0x7f07047f;
        public static final int netease_mpay__login_back_button_size = 0x7f07047e;
        public static final int netease_mpay__login_border_default = 0x7f070482;
        public static final int netease_mpay__login_button_border = 0x7f0704c8;
        public static final int netease_mpay__login_button_corner = 0x7f0704cf;
        public static final int netease_mpay__login_button_height = 0x7f070466;
        public static final int netease_mpay__login_button_large_height = 0x7f0704cc;
        public static final int netease_mpay__login_button_large_text = 0x7f0704cd;
        public static final int netease_mpay__login_button_margin_top = 0x7f070483;
        public static final int netease_mpay__login_button_padding_horizontal = 0x7f0704ca;
        public static final int netease_mpay__login_button_padding_vertical = 0x7f0704cb;
        public static final int netease_mpay__login_button_space = 0x7f070484;
        public static final int netease_mpay__login_button_text = 0x7f0704c9;
        public static final int netease_mpay__login_center_avatar_height = 0x7f07050b;
        public static final int netease_mpay__login_center_avatar_margin_right = 0x7f0704f5;
        public static final int netease_mpay__login_center_avatar_width = 0x7f07050a;
        public static final int netease_mpay__login_center_coin_width = 0x7f0704f8;
        public static final int netease_mpay__login_center_guest_list_margin_left = 0x7f070503;
        public static final int netease_mpay__login_center_guest_list_margin_right = 0x7f070504;
        public static final int netease_mpay__login_center_guest_rule_icon_margin_left = 0x7f070508;
        public static final int netease_mpay__login_center_guest_rule_icon_width = 0x7f070507;
        public static final int netease_mpay__login_center_guest_user_margin_vertical = 0x7f070505;
        public static final int netease_mpay__login_center_guest_warn_margin_left = 0x7f070501;
        public static final int netease_mpay__login_center_guest_warn_margin_right = 0x7f070502;
        public static final int netease_mpay__login_center_land_new_icon_margin_left = 0x7f070511;
        public static final int netease_mpay__login_center_land_new_icon_margin_top = 0x7f070510;
        public static final int netease_mpay__login_center_list_item_padding_vettical = 0x7f0704ff;
        public static final int netease_mpay__login_center_list_item_wait_text = 0x7f070500;
        public static final int netease_mpay__login_center_list_margin_horizontal = 0x7f0704fd;
        public static final int netease_mpay__login_center_list_margin_top = 0x7f0704fc;
        public static final int netease_mpay__login_center_list_padding_horizontal = 0x7f070509;
        public static final int netease_mpay__login_center_new_icon_height = 0x7f07050d;
        public static final int netease_mpay__login_center_new_icon_margin_left = 0x7f07050f;
        public static final int netease_mpay__login_center_new_icon_margin_top = 0x7f07050e;
        public static final int netease_mpay__login_center_new_icon_width = 0x7f07050c;
        public static final int netease_mpay__login_center_point = 0x7f0704f3;
        public static final int netease_mpay__login_center_points_margin_left = 0x7f0704f7;
        public static final int netease_mpay__login_center_points_title_margin_left = 0x7f0704f6;
        public static final int netease_mpay__login_center_userinfo_margin_left = 0x7f0704fe;
        public static final int netease_mpay__login_center_userinfo_margin_vertical = 0x7f0704f4;
        public static final int netease_mpay__login_center_username = 0x7f0704f2;
        public static final int netease_mpay__login_center_warn_padding_horizontal = 0x7f0704fb;
        public static final int netease_mpay__login_center_warn_padding_horizontal_guest = 0x7f070506;
        public static final int netease_mpay__login_center_warn_padding_vertical = 0x7f0704fa;
        public static final int netease_mpay__login_center_warn_text = 0x7f0704f9;
        public static final int netease_mpay__login_channel_button_space = 0x7f070493;
        public static final int netease_mpay__login_channel_button_space_vertical = 0x7f070494;
        public static final int netease_mpay__login_channel_icon_height = 0x7f070490;
        public static final int netease_mpay__login_channel_icon_width = 0x7f07048f;
        public static final int netease_mpay__login_channels_dividingline_margin_top = 0x7f070491;
        public static final int netease_mpay__login_channels_height = 0x7f07048e;
        public static final int netease_mpay__login_channels_margin_vertical = 0x7f070492;
        public static final int netease_mpay__login_channels_text_size = 0x7f07048d;
        public static final int netease_mpay__login_channels_title_height = 0x7f07048b;
        public static final int netease_mpay__login_channels_title_padding_top = 0x7f07048c;
        public static final int netease_mpay__login_completion_text_size = 0x7f0704d1;
        public static final int netease_mpay__login_dividingline_margin_bottom = 0x7f0704da;
        public static final int netease_mpay__login_dividingline_margin_top = 0x7f0704d9;
        public static final int netease_mpay__login_editable_border_size = 0x7f0704b8;
        public static final int netease_mpay__login_editable_description_text_size = 0x7f0704ba;
        public static final int netease_mpay__login_editable_height = 0x7f0704b7;
        public static final int netease_mpay__login_editable_inside_icon_margin = 0x7f0704bd;
        public static final int netease_mpay__login_editable_inside_icon_margin_horizontal_small = 0x7f0704be;
        public static final int netease_mpay__login_editable_inside_icon_size = 0x7f0704bb;
        public static final int netease_mpay__login_editable_inside_icon_width_small_margin = 0x7f0704bc;
        public static final int netease_mpay__login_editable_item_space = 0x7f0704bf;
        public static final int netease_mpay__login_editable_text_size = 0x7f0704b9;
        public static final int netease_mpay__login_editable_width = 0x7f0704b6;
        public static final int netease_mpay__login_fail_reason_height = 0x7f0704ec;
        public static final int netease_mpay__login_fail_reason_text = 0x7f0704ed;
        public static final int netease_mpay__login_float_window_avatar_height = 0x7f0704ef;
        public static final int netease_mpay__login_float_window_avatar_margin_bottom = 0x7f0704f1;
        public static final int netease_mpay__login_float_window_avatar_margin_top = 0x7f0704f0;
        public static final int netease_mpay__login_float_window_avatar_width = 0x7f0704ee;
        public static final int netease_mpay__login_float_window_block_spacing = 0x7f070481;
        public static final int netease_mpay__login_float_window_body_height = 0x7f07044c;
        public static final int netease_mpay__login_float_window_body_padding_bottom = 0x7f07044e;
        public static final int netease_mpay__login_float_window_body_padding_bottom_small = 0x7f07044f;
        public static final int netease_mpay__login_float_window_body_padding_bottom_tiny = 0x7f070450;
        public static final int netease_mpay__login_float_window_body_padding_horizontal = 0x7f07044d;
        public static final int netease_mpay__login_float_window_body_width = 0x7f07044b;
        public static final int netease_mpay__login_float_window_close_icon_size = 0x7f070454;
        public static final int netease_mpay__login_float_window_corner = 0x7f070451;
        public static final int netease_mpay__login_float_window_large_logo_height = 0x7f07047a;
        public static final int netease_mpay__login_float_window_large_logo_margin_bottom = 0x7f070476;
        public static final int netease_mpay__login_float_window_large_logo_margin_top = 0x7f070475;
        public static final int netease_mpay__login_float_window_large_logo_width = 0x7f070479;
        public static final int netease_mpay__login_float_window_logo_height = 0x7f07047c;
        public static final int netease_mpay__login_float_window_logo_margin_bottom = 0x7f070478;
        public static final int netease_mpay__login_float_window_logo_margin_top = 0x7f070477;
        public static final int netease_mpay__login_float_window_logo_width = 0x7f07047b;
        public static final int netease_mpay__login_float_window_margin_horizontal = 0x7f070452;
        public static final int netease_mpay__login_float_window_margin_veritical = 0x7f070453;
        public static final int netease_mpay__login_float_window_padding_bottom = 0x7f070455;
        public static final int netease_mpay__login_float_window_title_height = 0x7f0704eb;
        public static final int netease_mpay__login_free_button_margin_bottom = 0x7f07048a;
        public static final int netease_mpay__login_free_button_margin_top = 0x7f070489;
        public static final int netease_mpay__login_free_button_space = 0x7f070488;
        public static final int netease_mpay__login_input_icon_margin_left = 0x7f0704c2;
        public static final int netease_mpay__login_input_icon_margin_right = 0x7f0704c3;
        public static final int netease_mpay__login_input_icon_size = 0x7f0704c1;
        public static final int netease_mpay__login_input_type_logo_margin_left = 0x7f0704c4;
        public static final int netease_mpay__login_input_type_logo_margin_right = 0x7f0704c5;
        public static final int netease_mpay__login_limited_tool_list_height = 0x7f070465;
        public static final int netease_mpay__login_login_button_margin_top = 0x7f0704d7;
        public static final int netease_mpay__login_login_button_width = 0x7f0704dc;
        public static final int netease_mpay__login_login_list_padding_top = 0x7f07047d;
        public static final int netease_mpay__login_main_channels_body_height = 0x7f070485;
        public static final int netease_mpay__login_manage_button_indent = 0x7f070468;
        public static final int netease_mpay__login_manage_button_small_indent = 0x7f070469;
        public static final int netease_mpay__login_manage_padding_horizontal = 0x7f070474;
        public static final int netease_mpay__login_manage_text = 0x7f07046a;
        public static final int netease_mpay__login_manage_text_line_spacing = 0x7f070467;
        public static final int netease_mpay__login_manage_tool_height = 0x7f07046c;
        public static final int netease_mpay__login_manage_tool_logo_height = 0x7f07046e;
        public static final int netease_mpay__login_manage_tool_logo_margin_left = 0x7f070470;
        public static final int netease_mpay__login_manage_tool_logo_margin_right = 0x7f070471;
        public static final int netease_mpay__login_manage_tool_logo_width = 0x7f07046d;
        public final static int netease_mpay__login_manage_tool_logo_width_land = 0x7f07046f;
        public final static int netease_mpay__login_manage_tool_margin_top = 0x7f070473;
        public final static int netease_mpay__login_manage_tool_title_text = 0x7f07046b;
        public final static int netease_mpay__login_manage_warnning_window_margin_top = 0x7f070472;
        public final static int netease_mpay__login_panel_padding_horizontal = 0x7f0704dd;
        public final static int netease_mpay__login_panel_padding_vertical = 0x7f0704de;
        public final static int netease_mpay__login_points_button_margin_top = 0x7f0704b2;
        public final static int netease_mpay__login_points_button_space = 0x7f0704b3;
        public final static int netease_mpay__login_points_button_text_size = 0x7f0704b1;
        public final static int netease_mpay__login_points_content_padding_horizontal = 0x7f07049c;
        public final static int netease_mpay__login_points_content_padding_vertical = 0x7f07049d;
        public final static int netease_mpay__login_points_earn_creidts_button_height = 0x7f0704b0;
        public final static int netease_mpay__login_points_game_points_body_height = 0x7f0704ad;
        public final static int netease_mpay__login_points_game_points_body_margin_bottom = 0x7f0704ae;
        public final static int netease_mpay__login_points_game_points_title_height = 0x7f0704af;
        public final static int netease_mpay__login_points_guest_body_height = 0x7f0704b4;
        public final static int netease_mpay__login_points_guest_body_margin_bottom = 0x7f0704b5;
        public final static int netease_mpay__login_points_large_text = 0x7f0704a2;
        public final static int netease_mpay__login_points_next_vip_level_text_height = 0x7f0704ac;
        public final static int netease_mpay__login_points_normal_text = 0x7f0704a3;
        public final static int netease_mpay__login_points_salient_text = 0x7f0704a1;
        public final static int netease_mpay__login_points_title_height = 0x7f07049f;
        public final static int netease_mpay__login_points_title_margin_bottom = 0x7f0704a0;
        public final static int netease_mpay__login_points_title_text = 0x7f07049e;
        public final static int netease_mpay__login_points_vip_level_body_height = 0x7f0704a4;
        public final static int netease_mpay__login_points_vip_level_body_margin_bottom = 0x7f0704a5;
        public final static int netease_mpay__login_points_vip_level_icon_height = 0x7f0704a8;
        public final static int netease_mpay__login_points_vip_level_icon_width = 0x7f0704a7;
        public final static int netease_mpay__login_points_vip_level_progress_bar_corner = 0x7f0704aa;
        public final static int netease_mpay__login_points_vip_level_progress_bar_height = 0x7f0704a9;
        public final static int netease_mpay__login_points_vip_level_progress_bar_padding = 0x7f0704ab;
        public final static int netease_mpay__login_points_vip_level_title_height = 0x7f0704a6;
        public final static int netease_mpay__login_points_window_body_padding_horizontal = 0x7f07049b;
        public final static int netease_mpay__login_regist_button_margin_bottom = 0x7f0704d5;
        public final static int netease_mpay__login_regist_button_margin_top = 0x7f0704d4;
        public final static int netease_mpay__login_regist_editable_inside_icon_margin_horizontal_small = 0x7f0704d6;
        public final static int netease_mpay__login_regist_item_space = 0x7f0704d2;
        public final static int netease_mpay__login_regist_title_text = 0x7f0704d3;
        public final static int netease_mpay__login_register_padding_bottom = 0x7f0704db;
        public final static int netease_mpay__login_single_button_margin_bottom = 0x7f070487;
        public final static int netease_mpay__login_single_button_margin_top = 0x7f070486;
        public final static int netease_mpay__login_small_type_logo_height = 0x7f0704c7;
        public final static int netease_mpay__login_small_type_logo_width = 0x7f0704c6;
        public final static int netease_mpay__login_text_button_text = 0x7f0704ce;
        public final static int netease_mpay__login_text_normal = 0x7f0704df;
        public final static int netease_mpay__login_text_small = 0x7f0704e0;
        public final static int netease_mpay__login_text_tiny = 0x7f0704e1;
        public final static int netease_mpay__login_tool_list_height = 0x7f070464;
        public final static int netease_mpay__login_urs_completion_item_height = 0x7f0704d0;
        public final static int netease_mpay__login_urs_editable_padding_right = 0x7f0704c0;
        public final static int netease_mpay__login_urs_forget_password_height = 0x7f07049a;
        public final static int netease_mpay__login_urs_management_height = 0x7f0704d8;
        public final static int netease_mpay__login_urs_regist_height = 0x7f070495;
        public final static int netease_mpay__login_urs_regist_icon_size = 0x7f070496;
        public final static int netease_mpay__login_urs_regist_separator_width = 0x7f070498;
        public final static int netease_mpay__login_urs_regist_text = 0x7f070497;
        public final static int netease_mpay__login_user_info_avatar_height = 0x7f070462;
        public final static int netease_mpay__login_user_info_avatar_width = 0x7f070461;
        public final static int netease_mpay__login_user_info_height = 0x7f07045f;
        public final static int netease_mpay__login_user_info_padding_left = 0x7f070463;
        public final static int netease_mpay__login_user_info_space = 0x7f070460;
        public final static int netease_mpay__login_welcome_background_logo__size = 0x7f0704e5;
        public final static int netease_mpay__login_welcome_background_logo_margin_left = 0x7f0704e6;
        public final static int netease_mpay__login_welcome_background_logo_padding_left = 0x7f0704e8;
        public final static int netease_mpay__login_welcome_background_logo_padding_right = 0x7f0704e9;
        public final static int netease_mpay__login_welcome_background_logo_padding_vertical = 0x7f0704e7;
        public final static int netease_mpay__login_welcome_background_text = 0x7f0704e2;
        public final static int netease_mpay__login_welcome_background_text_padding_right = 0x7f0704ea;
        public final static int netease_mpay__login_welcome_inner_radius = 0x7f0704e3;
        public final static int netease_mpay__login_welcome_margin_horizontal = 0x7f0704e4;
        public final static int netease_mpay__mcard_edit_inner_padding = 0x7f070427;
        public final static int netease_mpay__mcard_input_y_large_space = 0x7f07042f;
        public final static int netease_mpay__mcard_input_y_middle_space = 0x7f070430;
        public final static int netease_mpay__mcard_input_y_space = 0x7f07042e;
        public final static int netease_mpay__mcard_pay_button = 0x7f070431;
        public final static int netease_mpay__mcard_selector_height = 0x7f070426;
        public final static int netease_mpay__mcard_selector_icon_height = 0x7f070429;
        public final static int netease_mpay__mcard_selector_icon_margin_right = 0x7f07042a;
        public final static int netease_mpay__mcard_selector_icon_width = 0x7f070428;
        public final static int netease_mpay__mcard_selector_option_height = 0x7f07042b;
        public final static int netease_mpay__mcard_selector_option_small_text = 0x7f070423;
        public final static int netease_mpay__mcard_selector_option_text = 0x7f070425;
        public final static int netease_mpay__mcard_selector_option_text_size = 0x7f070422;
        public final static int netease_mpay__mcard_selector_option_unit_x_space = 0x7f07042c;
        public final static int netease_mpay__mcard_selector_option_unit_y_space = 0x7f07042d;
        public final static int netease_mpay__mcard_selector_title_chosen_text = 0x7f070424;
        public final static int netease_mpay__order_info_margin_top = 0x7f070418;
        public final static int netease_mpay__order_info_margin_vertical_space = 0x7f070419;
        public final static int netease_mpay__panel_padding_horizontal = 0x7f070439;
        public final static int netease_mpay__panel_padding_vertical = 0x7f07043a;
        public final static int netease_mpay__pay_result_button_margin_top = 0x7f070436;
        public final static int netease_mpay__pay_result_countdown_margin_top = 0x7f070435;
        public final static int netease_mpay__pay_result_icon_height = 0x7f070433;
        public final static int netease_mpay__pay_result_icon_width = 0x7f070432;
        public final static int netease_mpay__pay_result_margin_top = 0x7f070434;
        public final static int netease_mpay__text_button = 0x7f070415;
        public final static int netease_mpay__text_description = 0x7f070416;
        public final static int netease_mpay__text_footnote = 0x7f070417;
        public final static int netease_mpay__text_normal = 0x7f070421;
        public final static int netease_mpay__text_order_infomation = 0x7f070414;
        public final static int netease_mpay__text_price = 0x7f070413;
        public final static int netease_mpay__widget_alerter_window_margin_horizontal = 0x7f070512;
        public final static int netease_mpay__widget_alerter_window_text_padding = 0x7f070513;
        public final static int netease_mpay__widget_alerter_window_text_size = 0x7f070514;
        public final static int netease_permissionkit_sdk__height_15 = 0x7f070515;
        public final static int netease_permissionkit_sdk__height_35 = 0x7f070516;
        public final static int netease_permissionkit_sdk__margin_15 = 0x7f070517;
        public final static int netease_permissionkit_sdk__margin_20 = 0x7f070518;
        public final static int netease_permissionkit_sdk__margin_minus_2 = 0x7f070519;
        public final static int netease_permissionkit_sdk__margin_minus_7 = 0x7f07051a;
        public final static int netease_permissionkit_sdk__padding_5 = 0x7f07051b;
        public final static int netease_permissionkit_sdk__text_12 = 0x7f07051c;
        public final static int netease_permissionkit_sdk__text_15 = 0x7f07051d;
        public final static int netease_permissionkit_sdk__width_1 = 0x7f07051e;
        public final static int netease_permissionkit_sdk__width_280 = 0x7f07051f;
        public final static int normal_text_size = 0x7f0702f2;
        public final static int normal_user_icon_height = 0x7f0702f3;
        public final static int notification_action_icon_size = 0x7f0702f4;
        public final static int notification_action_text_size = 0x7f0702f5;
        public final static int notification_big_circle_margin = 0x7f0702f6;
        public final static int notification_content_margin_start = 0x7f0702f7;
        public final static int notification_large_icon_height = 0x7f0702f8;
        public final static int notification_large_icon_width = 0x7f0702f9;
        public final static int notification_main_column_padding_top = 0x7f0702fa;
        public final static int notification_media_narrow_margin = 0x7f0702fb;
        public final static int notification_right_icon_size = 0x7f0702fc;
        public final static int notification_right_side_padding_top = 0x7f0702fd;
        public final static int notification_small_icon_background_padding = 0x7f0702fe;
        public final static int notification_small_icon_size_as_large = 0x7f0702ff;
        public final static int notification_subtext_size = 0x7f070300;
        public final static int notification_top_pad = 0x7f070301;
        public final static int notification_top_pad_large_text = 0x7f070302;
        public final static int qr_titlebar_height = 0x7f070303;
        public final static int qr_viewfinder_decoration_len = 0x7f070304;
        public final static int qr_viewfinder_decoration_width = 0x7f070305;
        public final static int sapi_sdk_text_size = 0x7f070306;
        public final static int sapi_sdk_title_left_btn_text_size = 0x7f070307;
        public final static int sapi_sdk_title_right_btn_text_size = 0x7f070308;
        public final static int sapi_sdk_title_text_size = 0x7f070309;
        public final static int seek_bar_image = 0x7f07030a;
        public final static int size_160 = 0x7f07030b;
        public final static int size_30 = 0x7f07030c;
        public final static int sliding_pane_detail_pane_width = 0x7f07030d;
        public final static int small_text_size = 0x7f07030e;
        public final static int small_user_icon_height = 0x7f07030f;
        public final static int sp_14 = 0x7f070310;
        public final static int space_l = 0x7f070311;
        public final static int space_m = 0x7f070312;
        public final static int space_s = 0x7f070313;
        public final static int space_xl = 0x7f070314;
        public final static int space_xs = 0x7f070315;
        public final static int space_xxl = 0x7f070316;
        public final static int space_xxs = 0x7f070317;
        public final static int space_xxxl = 0x7f070318;
        public final static int spacing_10dp = 0x7f070319;
        public final static int spacing_20dp = 0x7f07031a;
        public final static int spacing_24dp = 0x7f07031b;
        public final static int spacing_2dp = 0x7f07031c;
        public final static int spacing_large = 0x7f07031d;
        public final static int spacing_medium = 0x7f07031e;
        public final static int spacing_small = 0x7f07031f;
        public final static int spacing_tiny = 0x7f070320;
        public final static int spacing_xlarge = 0x7f070321;
        public final static int spacing_xxlarge = 0x7f070322;
        public final static int spb_default_stroke_separator_length = 0x7f070323;
        public final static int spb_default_stroke_width = 0x7f070324;
        public final static int ssd_reward_button_font_size = 0x7f070325;
        public final static int ssd_reward_desc_font_size = 0x7f070326;
        public final static int ssd_reward_title_font_size = 0x7f070327;
        public final static int status_bar_height = 0x7f070328;
        public final static int status_bar_height0 = 0x7f070329;
        public final static int test_mtrl_calendar_day_cornerSize = 0x7f07032a;
        public final static int test_navigation_bar_active_item_max_width = 0x7f07032b;
        public final static int test_navigation_bar_active_item_min_width = 0x7f07032c;
        public final static int test_navigation_bar_active_text_size = 0x7f07032d;
        public final static int test_navigation_bar_elevation = 0x7f07032e;
        public final static int test_navigation_bar_height = 0x7f07032f;
        public final static int test_navigation_bar_icon_size = 0x7f070330;
        public final static int test_navigation_bar_item_max_width = 0x7f070331;
        public final static int test_navigation_bar_item_min_width = 0x7f070332;
        public final static int test_navigation_bar_label_padding = 0x7f070333;
        public final static int test_navigation_bar_shadow_height = 0x7f070334;
        public final static int test_navigation_bar_text_size = 0x7f070335;
        public final static int text_size_13sp = 0x7f070336;
        public final static int text_size_24sp = 0x7f070337;
        public final static int text_size_l = 0x7f070338;
        public final static int text_size_large = 0x7f070339;
        public final static int text_size_m = 0x7f07033a;
        public final static int text_size_medium = 0x7f07033b;
        public final static int text_size_normal = 0x7f07033c;
        public final static int text_size_s = 0x7f07033d;
        public final static int text_size_small = 0x7f07033e;
        public final static int text_size_xl = 0x7f07033f;
        public final static int text_size_xlarge = 0x7f070340;
        public final static int text_size_xs = 0x7f070341;
        public final static int text_size_xxl = 0x7f070342;
        public final static int text_size_xxs = 0x7f070343;
        public final static int thick_dividing_line_height = 0x7f070344;
        public final static int thumbnail_l = 0x7f070345;
        public final static int thumbnail_m = 0x7f070346;
        public final static int thumbnail_s = 0x7f070347;
        public final static int thumbnail_xl = 0x7f070348;
        public final static int thumbnail_xs = 0x7f070349;
        public final static int thumbnail_xxl = 0x7f07034a;
        public final static int thumbnail_xxs = 0x7f07034b;
        public final static int titleBarHeight = 0x7f07034c;
        public final static int titleBarIconInset = 0x7f07034d;
        public final static int titleBarIconSize = 0x7f07034e;
        public final static int title_bar_height = 0x7f07034f;
        public final static int title_text_size = 0x7f070350;
        public final static int tooltip_corner_radius = 0x7f070351;
        public final static int tooltip_horizontal_padding = 0x7f070352;
        public final static int tooltip_margin = 0x7f070353;
        public final static int tooltip_precise_anchor_extra_offset = 0x7f070354;
        public final static int tooltip_precise_anchor_threshold = 0x7f070355;
        public final static int tooltip_vertical_padding = 0x7f070356;
        public final static int tooltip_y_offset_non_touch = 0x7f070357;
        public final static int tooltip_y_offset_touch = 0x7f070358;
        public final static int topic_item_pic_one_height = 0x7f070359;
        public final static int topic_item_pic_padding = 0x7f07035a;
        public final static int topic_item_pic_three_height = 0x7f07035b;
        public final static int topic_item_pic_two_height = 0x7f07035c;
        public final static int ucrop_default_crop_frame_stoke_width = 0x7f07035d;
        public final static int ucrop_default_crop_grid_stoke_width = 0x7f07035e;
        public final static int ucrop_default_crop_logo_size = 0x7f07035f;
        public final static int ucrop_default_crop_rect_corner_touch_area_line_length = 0x7f070360;
        public final static int ucrop_default_crop_rect_corner_touch_threshold = 0x7f070361;
        public final static int ucrop_default_crop_rect_min_size = 0x7f070362;
        public final static int ucrop_height_crop_aspect_ratio_text = 0x7f070363;
        public final static int ucrop_height_divider_shadow = 0x7f070364;
        public final static int ucrop_height_horizontal_wheel_progress_line = 0x7f070365;
        public final static int ucrop_height_wrapper_controls = 0x7f070366;
        public final static int ucrop_height_wrapper_states = 0x7f070367;
        public final static int ucrop_margin_horizontal_wheel_progress_line = 0x7f070368;
        public final static int ucrop_margit_top_widget_text = 0x7f070369;
        public final static int ucrop_padding_crop_frame = 0x7f07036a;
        public final static int ucrop_progress_size = 0x7f07036b;
        public final static int ucrop_size_dot_scale_text_view = 0x7f07036c;
        public final static int ucrop_size_wrapper_rotate_button = 0x7f07036d;
        public final static int ucrop_text_size_widget_text = 0x7f07036e;
        public final static int ucrop_width_horizontal_wheel_progress_line = 0x7f07036f;
        public final static int ucrop_width_middle_wheel_progress_line = 0x7f070370;
        public final static int unisdk__anti_addiction_dialog_width = 0x7f070520;
        public final static int unisdk__anti_addiction_font_13 = 0x7f070521;
        public final static int unisdk__anti_addiction_font_15 = 0x7f070522;
        public final static int unisdk__btn_02_height = 0x7f070523;
        public final static int unisdk__btn_02_width = 0x7f070524;
        public final static int unisdk__dialog_content_max_height = 0x7f070525;
        public final static int unisdk__font_h15 = 0x7f070526;
        public final static int unisdk__font_h16 = 0x7f070527;
        public final static int unisdk__shadow_btn_02_landscape_height = 0x7f070528;
        public final static int unisdk__space_10 = 0x7f070529;
        public final static int unisdk__space_15 = 0x7f07052a;
        public final static int unisdk__space_20 = 0x7f07052b;
        public final static int unisdk__space_5 = 0x7f07052c;
        public final static int unisdk__space_53 = 0x7f07052d;
        public final static int unisdk__space_6 = 0x7f07052e;
        public final static int unisdk__space_9 = 0x7f07052f;
        public final static int unisdk__window_inner_02_height = 0x7f070530;
        public final static int unisdk__window_inner_02_width = 0x7f070531;
        public final static int unisdk_protocol_view_bottom_height = 0x7f070532;
        public final static int unisdk_protocol_view_btn_width = 0x7f070533;
        public final static int unisdk_protocol_view_top_height = 0x7f070534;
        public final static int urs_titlebar_height = 0x7f070371;
        public final static int video_progress_dialog_margin_top = 0x7f070372;
        public final static int video_volume_dialog_margin_left = 0x7f070373;
        public final static int view_pager_indicator_height = 0x7f070374;
        public final static int yq_ad_dp_0 = 0x7f070375;
        public final static int yq_ad_dp_1 = 0x7f070376;
        public final static int yq_ad_dp_10 = 0x7f070377;
        public final static int yq_ad_dp_11 = 0x7f070378;
        public final static int yq_ad_dp_12 = 0x7f070379;
        public final static int yq_ad_dp_13 = 0x7f07037a;
        public final static int yq_ad_dp_14 = 0x7f07037b;
        public final static int yq_ad_dp_15 = 0x7f07037c;
        public final static int yq_ad_dp_16 = 0x7f07037d;
        public final static int yq_ad_dp_17 = 0x7f07037e;
        public final static int yq_ad_dp_18 = 0x7f07037f;
        public final static int yq_ad_dp_2 = 0x7f070380;
        public final static int yq_ad_dp_20 = 0x7f070381;
        public final static int yq_ad_dp_22 = 0x7f070382;
        public final static int yq_ad_dp_24 = 0x7f070383;
        public final static int yq_ad_dp_28 = 0x7f070384;
        public final static int yq_ad_dp_30 = 0x7f070385;
        public final static int yq_ad_dp_32 = 0x7f070386;
        public final static int yq_ad_dp_34 = 0x7f070387;
        public final static int yq_ad_dp_36 = 0x7f070388;
        public final static int yq_ad_dp_38 = 0x7f070389;
        public final static int yq_ad_dp_4 = 0x7f07038a;
        public final static int yq_ad_dp_40 = 0x7f07038b;
        public final static int yq_ad_dp_5 = 0x7f07038c;
        public final static int yq_ad_dp_6 = 0x7f07038d;
        public final static int yq_ad_dp_7 = 0x7f07038e;
        public final static int yq_ad_dp_8 = 0x7f07038f;
        public final static int yq_ad_dp_9 = 0x7f070390;
        public final static int yq_ad_px_1 = 0x7f070391;
        public final static int yq_ad_radius10 = 0x7f070392;
        public final static int yq_ad_radius12 = 0x7f070393;
        public final static int yq_ad_radius2 = 0x7f070394;
        public final static int yq_ad_radius4 = 0x7f070395;
        public final static int yq_ad_radius6 = 0x7f070396;
        public final static int yq_ad_radius8 = 0x7f070397;
        public final static int yq_ad_radius9 = 0x7f070398;
        public final static int ysf_action_bar_height = 0x7f070399;
        public final static int ysf_album_item_height = 0x7f07039a;
        public final static int ysf_avatar_size = 0x7f07039b;
        public final static int ysf_bottom_component_margin_horizontal = 0x7f07039c;
        public final static int ysf_bottom_component_margin_vertical = 0x7f07039d;
        public final static int ysf_bubble_content_max_width = 0x7f07039e;
        public final static int ysf_bubble_content_rich_image_max_width = 0x7f07039f;
        public final static int ysf_bubble_head_margin_horizontal = 0x7f0703a0;
        public final static int ysf_bubble_layout_margin_side = 0x7f0703a1;
        public final static int ysf_bubble_margin_top = 0x7f0703a2;
        public final static int ysf_bubble_max_width = 0x7f0703a3;
        public final static int ysf_bubble_name_layout_margin_bottom = 0x7f0703a4;
        public final static int ysf_bubble_time_layout_margin_bottom = 0x7f0703a5;
        public final static int ysf_bubble_time_layout_margin_top = 0x7f0703a6;
        public final static int ysf_bubble_unread_tip_layout_margin_top = 0x7f0703a7;
        public final static int ysf_button_height = 0x7f0703a8;
        public final static int ysf_button_max_width = 0x7f0703a9;
        public final static int ysf_button_small_height = 0x7f0703aa;
        public final static int ysf_dialog_radius = 0x7f0703ab;
        public final static int ysf_dialog_width = 0x7f0703ac;
        public final static int ysf_divider_height = 0x7f0703ad;
        public final static int ysf_grid_expected_size = 0x7f0703ae;
        public final static int ysf_input_panel_image_margin_bottom = 0x7f0703af;
        public final static int ysf_input_panel_image_margin_top = 0x7f0703b0;
        public final static int ysf_input_send_button_corner = 0x7f0703b1;
        public final static int ysf_input_send_button_padding_hor = 0x7f0703b2;
        public final static int ysf_input_send_button_padding_ver = 0x7f0703b3;
        public final static int ysf_media_grid_size = 0x7f0703b4;
        public final static int ysf_media_grid_spacing = 0x7f0703b5;
        public final static int ysf_message_action_list_height = 0x7f0703b6;
        public final static int ysf_message_action_list_height_modify = 0x7f0703b7;
        public final static int ysf_message_faq_list_height = 0x7f0703b8;
        public final static int ysf_message_input_height = 0x7f0703b9;
        public final static int ysf_message_thumb_corner = 0x7f0703ba;
        public final static int ysf_text_size_10 = 0x7f0703bb;
        public final static int ysf_text_size_11 = 0x7f0703bc;
        public final static int ysf_text_size_12 = 0x7f0703bd;
        public final static int ysf_text_size_13 = 0x7f0703be;
        public final static int ysf_text_size_14 = 0x7f0703bf;
        public final static int ysf_text_size_15 = 0x7f0703c0;
        public final static int ysf_text_size_16 = 0x7f0703c1;
        public final static int ysf_text_size_16sp = 0x7f0703c2;
        public final static int ysf_text_size_17 = 0x7f0703c3;
        public final static int ysf_text_size_18 = 0x7f0703c4;
        public final static int ysf_text_size_19 = 0x7f0703c5;
        public final static int ysf_text_size_20 = 0x7f0703c6;
        public final static int ysf_text_size_21 = 0x7f0703c7;
        public final static int ysf_text_size_22 = 0x7f0703c8;
        public final static int ysf_text_size_23 = 0x7f0703c9;
        public final static int ysf_text_size_24 = 0x7f0703ca;
        public final static int ysf_text_size_9 = 0x7f0703cb;
        public final static int ysf_title_bar_height = 0x7f0703cc;
        public final static int ysf_title_bar_icon_size = 0x7f0703cd;
        public final static int ysf_title_bar_text_size = 0x7f0703ce;
    }

    public static final class color {
        public final static int B_black = 0x7f0602bb;
        public final static int C_white = 0x7f0602bc;
        public final static int EA9F25 = 0x7f060000;
		public static final int mtrl_tabs_ripple_color = 0x7f060165;

		public static final int mtrl_text_btn_text_color_selector = 0x7f060166;

		public static final int mtrl_textinput_default_box_stroke_color = 0x7f060167;

		public static final int mtrl_textinput_disabled_color = 0x7f060168;

		public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060169;

		public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06016a;

		public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06016b;

		public static final int netease_mpay__action_bar_title_text = 0x7f0602be;

		public static final int netease_mpay__alert_dialog_background_body = 0x7f0602ce;

		public static final int netease_mpay__alert_dialog_button_text = 0x7f0602cc;

		public static final int netease_mpay__alert_dialog_message = 0x7f0602cb;

		public static final int netease_mpay__alert_dialog_yield_button_text = 0x7f0602cd;

		public static final int netease_mpay__balance_description = 0x7f0602d3;

		public static final int netease_mpay__balance_description_highlight = 0x7f0602d4;

		public static final int netease_mpay__border = 0x7f0602bd;

		public static final int netease_mpay__button__common = 0x7f0602da;

		public static final int netease_mpay__button_distinct = 0x7f0602d8;

		public static final int netease_mpay__button_hl_common = 0x7f0602db;

		public static final int netease_mpay__button_hl_distinct = 0x7f0602d9;

		public static final int netease_mpay__button_hl_yield = 0x7f0602dd;

		public static final int netease_mpay__button_stroke_yield = 0x7f0602de;

		public static final int netease_mpay__button_yield = 0x7f0602dc;

		public static final int netease_mpay__channel_option_negative_background = 0x7f0602c9;

		public static final int netease_mpay__channel_option_positive_background = 0x7f0602c8;

		public static final int netease_mpay__channel_selector_background = 0x7f0602bf;

		public static final int netease_mpay__channel_selector_button = 0x7f0602c0;

		public static final int netease_mpay__channel_selector_button_disabled = 0x7f0602c2;

		public static final int netease_mpay__channel_selector_button_stroke = 0x7f0602c3;

		public static final int netease_mpay__channel_selector_description = 0x7f0602c5;

		public static final int netease_mpay__channel_selector_hl_button = 0x7f0602c1;

		public static final int netease_mpay__channel_selector_price = 0x7f0602c6;

		public static final int netease_mpay__channel_selector_warning = 0x7f0602c7;

		public static final int netease_mpay__crucial_text = 0x7f0602e1;

		public static final int netease_mpay__divider = 0x7f0602ca;

		public static final int netease_mpay__editable_body = 0x7f0602d6;

		public static final int netease_mpay__editable_border = 0x7f0602d5;

		public static final int netease_mpay__editable_text = 0x7f0602d7;

		public static final int netease_mpay__hint_text = 0x7f0602e0;

		public static final int netease_mpay__login_alert_button = 0x7f0602e5;

		public static final int netease_mpay__login_alert_text = 0x7f0602e6;

		public static final int netease_mpay__login_alert_window_body = 0x7f0602e4;

		public static final int netease_mpay__login_border = 0x7f0602e2;

		public static final int netease_mpay__login_button_crucial = 0x7f0602f8;

		public static final int netease_mpay__login_button_crucial_text = 0x7f0602f7;

		public static final int netease_mpay__login_button_distinct = 0x7f060301;

		public static final int netease_mpay__login_button_distinct_text = 0x7f060300;

		public static final int netease_mpay__login_button_hl_crucial = 0x7f0602f9;

		public static final int netease_mpay__login_button_hl_distinct = 0x7f060302;

		public static final int netease_mpay__login_button_hl_salient = 0x7f0602fc;

		public static final int netease_mpay__login_button_hl_vigilant = 0x7f0602ff;

		public static final int netease_mpay__login_button_normal_border = 0x7f0602f0;

		public static final int netease_mpay__login_button_normal_end = 0x7f0602f2;

		public static final int netease_mpay__login_button_normal_hl_border = 0x7f0602f4;

		public static final int netease_mpay__login_button_normal_hl_end = 0x7f0602f6;

		public static final int netease_mpay__login_button_normal_hl_start = 0x7f0602f5;

		public static final int netease_mpay__login_button_normal_start = 0x7f0602f1;

		public static final int netease_mpay__login_button_normal_text = 0x7f0602f3;

		public static final int netease_mpay__login_button_salient = 0x7f0602fb;

		public static final int netease_mpay__login_button_salient_text = 0x7f0602fa;

		public static final int netease_mpay__login_button_vigilant = 0x7f0602fe;

		public static final int netease_mpay__login_button_vigilant_text = 0x7f0602fd;

		public static final int netease_mpay__login_center_username = 0x7f060311;

		public static final int netease_mpay__login_center_wait_text = 0x7f060313;

		public static final int netease_mpay__login_center_warn_background = 0x7f060312;

		public static final int netease_mpay__login_displaying_background = 0x7f0602ed;

		public static final int netease_mpay__login_editable_body = 0x7f0602e8;

		public static final int netease_mpay__login_editable_border = 0x7f0602e7;

		public static final int netease_mpay__login_editable_description_text = 0x7f0602eb;

		public static final int netease_mpay__login_editable_text = 0x7f0602e9;

		public static final int netease_mpay__login_editable_text_hint = 0x7f0602ea;

		public static final int netease_mpay__login_fail_reason = 0x7f060306;

		public static final int netease_mpay__login_float_window_body = 0x7f0602e3;

		public static final int netease_mpay__login_linkable_text = 0x7f060303;

		public static final int netease_mpay__login_logout_text_normal = 0x7f0602ef;

		public static final int netease_mpay__login_other_channels = 0x7f06030e;

		public static final int netease_mpay__login_points_link_text_highlight = 0x7f06030c;

		public static final int netease_mpay__login_points_link_text_norml = 0x7f06030b;

		public static final int netease_mpay__login_points_normal_text = 0x7f06030a;

		public static final int netease_mpay__login_points_records_text = 0x7f06030d;

		public static final int netease_mpay__login_points_vip_level_rule_link = 0x7f060326;

		public static final int netease_mpay__login_progress_bar_background = 0x7f060308;

		public static final int netease_mpay__login_progress_bar_progress = 0x7f060309;

		public static final int netease_mpay__login_register_suggestion = 0x7f060304;

		public static final int netease_mpay__login_selectable_background = 0x7f0602ec;

		public static final int netease_mpay__login_text_normal = 0x7f0602ee;

		public static final int netease_mpay__login_warnning_text = 0x7f060307;

		public static final int netease_mpay__login_welcome_background_body = 0x7f060305;

		public static final int netease_mpay__manage_list_item = 0x7f060310;

		public static final int netease_mpay__manage_username = 0x7f06030f;

		public static final int netease_mpay__mcard_selector_title_normal = 0x7f0602cf;

		public static final int netease_mpay__normal_text = 0x7f0602df;

		public static final int netease_mpay__order_info_background = 0x7f0602c4;

		public static final int netease_mpay__selector_option_button = 0x7f0602d0;

		public static final int netease_mpay__selector_option_text_highlight = 0x7f0602d2;

		public static final int netease_mpay__selector_option_text_normal = 0x7f0602d1;

		public static final int netease_permissionkit_sdk__pe_1 = 0x7f060327;

		public static final int netease_permissionkit_sdk__pe_2 = 0x7f060328;

		public static final int netease_permissionkit_sdk__pe_3 = 0x7f060329;

		public static final int netease_permissionkit_sdk__pe_5 = 0x7f06032a;

		public static final int noah_black = 0x7f06016c;

		public static final int noah_green_babanongchang = 0x7f06016d;

		public static final int noah_hc_voucher_keyword_color = 0x7f06016e;

		public static final int noah_line_color = 0x7f06016f;

		public static final int noah_render_style_19_convert_type_color = 0x7f060170;

		public static final int noah_white = 0x7f060171;

		public static final int notification_action_color_filter = 0x7f060172;

		public static final int notification_icon_bg_color = 0x7f060173;

		public static final int notification_material_background_media_default_color = 0x7f060174;

		public static final int oct_text_selector = 0x7f060175;

		public static final int oset_colorAccent = 0x7f060176;

		public static final int oset_colorPrimary = 0x7f060177;

		public static final int oset_colorPrimaryDark = 0x7f060178;

		public static final int oset_colorWhite = 0x7f060179;

		public static final int oset_progress_red = 0x7f06017a;

		public static final int oset_text_select = 0x7f06017b;

		public static final int oset_text_type_select = 0x7f06017c;

		public static final int oset_text_type_unselect = 0x7f06017d;

		public static final int oset_text_unselect = 0x7f06017e;

		public static final int oset_weather_theme = 0x7f06017f;

		public static final int oset_yd_video_bg = 0x7f060180;

		public static final int pink_1 = 0x7f060181;

		public static final int possible_result_points = 0x7f060182;

		public static final int primary_dark_material_dark = 0x7f060183;

		public static final int primary_dark_material_light = 0x7f060184;

		public static final int primary_material_dark = 0x7f060185;

		public static final int primary_material_light = 0x7f060186;

		public static final int primary_purple = 0x7f060187;

		public static final int primary_purple_dark = 0x7f060188;

		public static final int primary_text_default_material_dark = 0x7f060189;

		public static final int primary_text_default_material_light = 0x7f06018a;

		public static final int primary_text_disabled_material_dark = 0x7f06018b;

		public static final int primary_text_disabled_material_light = 0x7f06018c;

		public static final int purple = 0x7f06018d;

		public static final int purple_200 = 0x7f06018e;

		public static final int purple_500 = 0x7f06018f;

		public static final int purple_700 = 0x7f060190;

		public static final int px_2_color = 0x7f060191;

		public static final int px_2_line_color = 0x7f060192;

		public static final int radiobutton_themeable_attribute_color = 0x7f060193;

		public static final int refresh_color = 0x7f060194;

		public static final int result_minor_text = 0x7f060195;

		public static final int result_points = 0x7f060196;

		public static final int result_text = 0x7f060197;

		public static final int result_view = 0x7f060198;

		public static final int rippelColor = 0x7f060199;

		public static final int ripple_material_dark = 0x7f06019a;

		public static final int ripple_material_light = 0x7f06019b;

		public static final int secondary_text_default_material_dark = 0x7f06019c;

		public static final int secondary_text_default_material_light = 0x7f06019d;

		public static final int secondary_text_disabled_material_dark = 0x7f06019e;

		public static final int secondary_text_disabled_material_light = 0x7f06019f;

		public static final int setting_translucent_bg = 0x7f0602ba;

		public static final int skeleton_color = 0x7f0601a0;

		public static final int spb_default_color = 0x7f0601a1;

		public static final int ss_text_selector = 0x7f0601a2;

		public static final int ssd_download_button_color = 0x7f0601a3;

		public static final int ssd_reward_video_bar = 0x7f0601a4;

		public static final int ssd_reward_video_button_text_color = 0x7f0601a5;

		public static final int ssd_reward_video_desc_text_color = 0x7f0601a6;

		public static final int ssd_reward_video_title_text_color = 0x7f0601a7;

		public static final int ssd_sub_text_color = 0x7f0601a8;

		public static final int staticSplashScreenBackgroundColor = 0x7f0601a9;

		public static final int status_text = 0x7f0601aa;

		public static final int style_color = 0x7f0601ab;

		public static final int switch_off = 0x7f0601ac;

		public static final int switch_on = 0x7f0601ad;

		public static final int switch_thumb_disabled_material_dark = 0x7f0601ae;

		public static final int switch_thumb_disabled_material_light = 0x7f0601af;

		public static final int switch_thumb_material_dark = 0x7f0601b0;

		public static final int switch_thumb_material_light = 0x7f0601b1;

		public static final int switch_thumb_normal_material_dark = 0x7f0601b2;

		public static final int switch_thumb_normal_material_light = 0x7f0601b3;

		public static final int tab_selected = 0x7f0601b4;

		public static final int tab_unselected = 0x7f0601b5;

		public static final int tag_color_1 = 0x7f0601b6;

		public static final int tag_color_2 = 0x7f0601b7;

		public static final int tag_color_3 = 0x7f0601b8;

		public static final int tag_color_4 = 0x7f0601b9;

		public static final int tag_color_5 = 0x7f0601ba;

		public static final int teal_200 = 0x7f0601bb;

		public static final int teal_700 = 0x7f0601bc;

		public static final int test_mtrl_calendar_day = 0x7f0601bd;

		public static final int test_mtrl_calendar_day_selected = 0x7f0601be;

		public static final int text = 0x7f0601bf;

		public static final int text_color_00 = 0x7f0601c0;

		public static final int text_color_00_03 = 0x7f0601c1;

		public static final int text_color_00_38 = 0x7f0601c2;

		public static final int text_color_00_60 = 0x7f0601c3;

		public static final int text_color_15 = 0x7f0601c4;

		public static final int text_color_22 = 0x7f0601c5;

		public static final int text_color_33 = 0x7f0601c6;

		public static final int text_color_3f = 0x7f0601c7;

		public static final int text_color_66 = 0x7f0601c8;

		public static final int text_color_99 = 0x7f0601c9;

		public static final int text_color_black = 0x7f0601ca;

		public static final int text_color_cc = 0x7f0601cb;

		public static final int text_color_excellent_1 = 0x7f0601cc;

		public static final int text_color_excellent_2 = 0x7f0601cd;

		public static final int text_color_excellent_3 = 0x7f0601ce;

		public static final int text_color_excellent_normal = 0x7f0601cf;

		public static final int text_color_normal = 0x7f0601d0;

		public static final int text_color_red = 0x7f0601d1;

		public static final int text_color_title_black = 0x7f0601d2;

		public static final int text_color_white = 0x7f0601d3;

		public static final int text_dark = 0x7f0601d4;

		public static final int text_hint = 0x7f0601d5;

		public static final int text_light = 0x7f0601d6;

		public static final int text_primary = 0x7f0601d7;

		public static final int text_secondary = 0x7f0601d8;

		public static final int theme_blue = 0x7f0601d9;

		public static final int theme_blue_disable = 0x7f0601da;

		public static final int theme_red = 0x7f0601db;

		public static final int titlebar = 0x7f0601dc;

		public static final int tm = 0x7f0601dd;

		public static final int tooltip_background_dark = 0x7f0601de;

		public static final int tooltip_background_light = 0x7f0601df;

		public static final int top_comment_text = 0x7f0601e0;

		public static final int transparent = 0x7f0601e1;

		public static final int ucrop_color_active_controls_color = 0x7f0601e2;

		public static final int ucrop_color_crop_background = 0x7f0601e3;

		public static final int ucrop_color_default_crop_frame = 0x7f0601e4;

		public static final int ucrop_color_default_crop_grid = 0x7f0601e5;

		public static final int ucrop_color_default_dimmed = 0x7f0601e6;

		public static final int ucrop_color_default_logo = 0x7f0601e7;

		public static final int ucrop_color_progress_wheel_line = 0x7f0601e8;

		public static final int ucrop_color_statusbar = 0x7f0601e9;

		public static final int ucrop_color_toolbar = 0x7f0601ea;

		public static final int ucrop_color_toolbar_widget = 0x7f0601eb;

		public static final int ucrop_color_widget = 0x7f0601ec;

		public static final int ucrop_color_widget_active = 0x7f0601ed;

		public static final int ucrop_color_widget_background = 0x7f0601ee;

		public static final int ucrop_color_widget_rotate_mid_line = 0x7f0601ef;

		public static final int ucrop_color_widget_text = 0x7f0601f0;

		public static final int ucrop_scale_text_view_selector = 0x7f0601f1;

		public static final int un_read_message = 0x7f0601f2;

		public static final int unisdk__anti_addiction_font_13 = 0x7f06032b;

		public static final int unisdk__anti_addiction_font_15 = 0x7f06032c;

		public static final int unisdk__font_h15 = 0x7f06032d;

		public static final int unisdk__font_h15_pressed = 0x7f06032e;

		public static final int unisdk__font_h16 = 0x7f06032f;

		public static final int unisdk__transparent = 0x7f060330;

		public static final int unisdk_alert_dialog__selector_font_h15 = 0x7f060331;

		public static final int unisdk_protocol_color_dark_green = 0x7f060332;

		public static final int unisdk_protocol_color_dark_red = 0x7f060333;

		public static final int unisdk_protocol_color_light_green = 0x7f060334;

		public static final int unisdk_protocol_color_light_red = 0x7f060335;

		public static final int unisdk_protocol_color_white = 0x7f060336;

		public static final int ursColorPrimary = 0x7f0601f3;

		public static final int ursColorSecondary = 0x7f0601f4;

		public static final int ursListDivider = 0x7f0601f5;

		public static final int ursTextColorPrimary = 0x7f0601f6;

		public static final int ursTextColorSecondary = 0x7f0601f7;

		public static final int ursWindowBackground = 0x7f0601f8;

		public static final int ursWindowText = 0x7f0601f9;

		public static final int ursWindowTextSecondary = 0x7f0601fa;

		public static final int view_divider_bg = 0x7f0601fb;

		public static final int viewfinder_laser = 0x7f0601fc;

		public static final int viewfinder_mask = 0x7f0601fd;

		public static final int viewfinder_rect_deocr = 0x7f0601fe;

		public static final int white = 0x7f0601ff;

		public static final int yq_ad_ad_mask = 0x7f060200;

		public static final int yq_ad_adv_progress_circle_color = 0x7f060201;

		public static final int yq_ad_background_secondary = 0x7f060202;

		public static final int yq_ad_background_secondary_dark = 0x7f060203;

		public static final int yq_ad_black = 0x7f060204;

		public static final int yq_ad_lofter_background_primary = 0x7f060205;

		public static final int yq_ad_lofter_background_primary_dark = 0x7f060206;

		public static final int yq_ad_lofter_background_secondary = 0x7f060207;

		public static final int yq_ad_lofter_background_secondary_alpha50 = 0x7f060208;

		public static final int yq_ad_lofter_black_alpha0_common = 0x7f060209;

		public static final int yq_ad_lofter_black_alpha100_common = 0x7f06020a;

		public static final int yq_ad_lofter_black_alpha10_common = 0x7f06020b;

		public static final int yq_ad_lofter_black_alpha20_common = 0x7f06020c;

		public static final int yq_ad_lofter_black_alpha30_common = 0x7f06020d;

		public static final int yq_ad_lofter_black_alpha40_common = 0x7f06020e;

		public static final int yq_ad_lofter_black_alpha50_common = 0x7f06020f;

		public static final int yq_ad_lofter_black_alpha5_common = 0x7f060210;

		public static final int yq_ad_lofter_black_alpha60_common = 0x7f060211;

		public static final int yq_ad_lofter_black_alpha80_common = 0x7f060212;

		public static final int yq_ad_lofter_card_background = 0x7f060213;

		public static final int yq_ad_lofter_green = 0x7f060214;

		public static final int yq_ad_lofter_modal_background = 0x7f060215;

		public static final int yq_ad_lofter_modal_background_dark = 0x7f060216;

		public static final int yq_ad_lofter_orange = 0x7f060217;

		public static final int yq_ad_lofter_plink = 0x7f060218;

		public static final int yq_ad_lofter_red = 0x7f060219;

		public static final int yq_ad_lofter_red_tint = 0x7f06021a;

		public static final int yq_ad_lofter_separator_line = 0x7f06021b;

		public static final int yq_ad_lofter_text_darkgreen = 0x7f06021c;

		public static final int yq_ad_lofter_text_primary = 0x7f06021d;

		public static final int yq_ad_lofter_text_quarternary = 0x7f06021e;

		public static final int yq_ad_lofter_text_secondary = 0x7f06021f;

		public static final int yq_ad_lofter_text_tertiary = 0x7f060220;

		public static final int yq_ad_lofter_white_alpha05_common = 0x7f060221;

		public static final int yq_ad_lofter_white_alpha100_common = 0x7f060222;

		public static final int yq_ad_lofter_white_alpha10_common = 0x7f060223;

		public static final int yq_ad_lofter_white_alpha20_common = 0x7f060224;

		public static final int yq_ad_lofter_white_alpha30_common = 0x7f060225;

		public static final int yq_ad_lofter_white_alpha40_common = 0x7f060226;

		public static final int yq_ad_lofter_white_alpha50_common = 0x7f060227;

		public static final int yq_ad_lofter_white_alpha60_common = 0x7f060228;

		public static final int yq_ad_lofter_white_alpha70_common = 0x7f060229;

		public static final int yq_ad_lofter_white_alpha80_common = 0x7f06022a;

		public static final int yq_ad_lofter_white_alpha90_common = 0x7f06022b;

		public static final int yq_ad_review_view_background_color = 0x7f06022c;

		public static final int yq_ad_reward_sign_in_ad_view_bg_color = 0x7f06022d;

		public static final int yq_ad_text_primary = 0x7f06022e;

		public static final int yq_ad_text_primary_dark = 0x7f06022f;

		public static final int yq_ad_text_tertiary = 0x7f060230;

		public static final int yq_ad_text_tertiary_dark = 0x7f060231;

		public static final int yq_ad_transparent = 0x7f060232;

		public static final int yq_ad_view_background_color = 0x7f060233;

		public static final int yq_ad_white = 0x7f060234;

		public static final int yq_ad_ycy_pink = 0x7f060235;

		public static final int yq_ad_ycy_text_primary_color = 0x7f060236;

		public static final int yq_ad_yellow = 0x7f060237;

		public static final int ysf_album_dropdown_count_text = 0x7f060238;

		public static final int ysf_album_dropdown_thumbnail_placeholder = 0x7f060239;

		public static final int ysf_album_dropdown_title_text = 0x7f06023a;

		public static final int ysf_album_empty_view = 0x7f06023b;

		public static final int ysf_album_popup_bg = 0x7f06023c;

		public static final int ysf_announcement_back = 0x7f06023d;

		public static final int ysf_black = 0x7f06023e;

		public static final int ysf_black_222222 = 0x7f06023f;

		public static final int ysf_black_2b2b2b = 0x7f060240;

		public static final int ysf_black_30000000 = 0x7f060241;

		public static final int ysf_black_333333 = 0x7f060242;

		public static final int ysf_black_80000000 = 0x7f060243;

		public static final int ysf_black_b3000000 = 0x7f060244;

		public static final int ysf_blue_337EFF = 0x7f060245;

		public static final int ysf_blue_4F82AE = 0x7f060246;

		public static final int ysf_blue_5092e1 = 0x7f060247;

		public static final int ysf_blue_529DF9 = 0x7f060248;

		public static final int ysf_blue_5e94e2 = 0x7f060249;

		public static final int ysf_blue_61a7ea = 0x7f06024a;

		public static final int ysf_blue_81d4fa = 0x7f06024b;

		public static final int ysf_blue_9ac0fe = 0x7f06024c;

		public static final int ysf_blue_bbd6f5 = 0x7f06024d;

		public static final int ysf_blue_cbe0ff = 0x7f06024e;

		public static final int ysf_bot_logistic_text_color_selector = 0x7f06024f;

		public static final int ysf_bot_logistic_time_color_selector = 0x7f060250;

		public static final int ysf_btn_circle_text_color = 0x7f060251;

		public static final int ysf_btn_common_text_color_selector = 0x7f060252;

		public static final int ysf_button_color_state_list = 0x7f060253;

		public static final int ysf_capture = 0x7f060254;

		public static final int ysf_check_original_radio_disable = 0x7f060255;

		public static final int ysf_color_EBEDF0 = 0x7f060256;

		public static final int ysf_edit_text_border_default = 0x7f060257;

		public static final int ysf_evaluation_dialog_select_text_selector = 0x7f060258;

		public static final int ysf_evaluator_label_color = 0x7f060259;

		public static final int ysf_evaluator_robot_label_color = 0x7f06025a;

		public static final int ysf_file_colorAccent = 0x7f06025b;

		public static final int ysf_file_colorPrimary = 0x7f06025c;

		public static final int ysf_file_colorPrimaryDark = 0x7f06025d;

		public static final int ysf_file_defaultColor = 0x7f06025e;

		public static final int ysf_file_gray = 0x7f06025f;

		public static final int ysf_file_lightgray = 0x7f060260;

		public static final int ysf_file_pick_item_text_color = 0x7f060261;

		public static final int ysf_gery_959595 = 0x7f060262;

		public static final int ysf_gery_f2f3f5 = 0x7f060263;

		public static final int ysf_green_61e19b = 0x7f060264;

		public static final int ysf_grey_555555 = 0x7f060265;

		public static final int ysf_grey_666666 = 0x7f060266;

		public static final int ysf_grey_76838F = 0x7f060267;

		public static final int ysf_grey_9976838F = 0x7f060268;

		public static final int ysf_grey_999999 = 0x7f060269;

		public static final int ysf_grey_DDDDDD = 0x7f06026a;

		public static final int ysf_grey_E1E3E6 = 0x7f06026b;

		public static final int ysf_grey_EFEFEF = 0x7f06026c;

		public static final int ysf_grey_F5F6F7 = 0x7f06026d;

		public static final int ysf_grey_F9F9F9 = 0x7f06026e;

		public static final int ysf_grey_b1b1b1 = 0x7f06026f;

		public static final int ysf_grey_b3b3b3 = 0x7f060270;

		public static final int ysf_grey_bfbfbf = 0x7f060271;

		public static final int ysf_grey_c5c4c4 = 0x7f060272;

		public static final int ysf_grey_cccccc = 0x7f060273;

		public static final int ysf_grey_d9d9d9 = 0x7f060274;

		public static final int ysf_grey_dbdbdb = 0x7f060275;

		public static final int ysf_grey_e0e0e0 = 0x7f060276;
        public static final int ysf_grey_e4e4e4 = 0x7f060277;
        public static final int ysf_grey_e6e6e6 = 0x7f060278;
        public static final int ysf_grey_eaeaea = 0x7f060279;
        public static final int ysf_grey_ededed = 0x7f06027a;
        public static final int ysf_grey_f1f1f1 = 0x7f06027b;
        public static final int ysf_grey_f3f3f3 = 0x7f06027c;
        public static final int ysf_grey_f7f7f7 = 0x7f06027d;
        public static final int ysf_grey_fafafa = 0x7f06027e;
        public static final int ysf_grey_pressed = 0x7f06027f;
        public static final int ysf_input_panel_text_757572 = 0x7f060280;
        public static final int ysf_item_checkCircle_borderColor = 0x7f060281;
        public static final int ysf_item_placeholder = 0x7f060282;
        public static final int ysf_line_color_E9E9E9 = 0x7f060283;
        public static final int ysf_line_color_e6e7eb = 0x7f060284;
        public static final int ysf_notification_bg = 0x7f060285;
        public static final int ysf_notification_text = 0x7f060286;
        public static final int ysf_picker_unselected_color = 0x7f060287;
        public static final int ysf_play_audio_mode_background = 0x7f060288;
        public static final int ysf_rec_f24957 = 0x7f060289;
        public static final int ysf_recording_background_color = 0x7f06028a;
        public static final int ysf_red_9d3b39 = 0x7f06028b;
        public static final int ysf_red_e64340 = 0x7f06028c;
        public static final int ysf_red_f25058 = 0x7f06028d;
        public static final int ysf_red_ff611b = 0x7f06028e;
        public static final int ysf_robot_evaluate_text_selector = 0x7f06028f;
        public static final int ysf_tab_text_color = 0x7f060290;
        public static final int ysf_text_link_color_blue = 0x7f060291;
        public static final int ysf_theme_color_disabled = 0x7f060292;
        public static final int ysf_theme_color_pressed = 0x7f060293;
        public static final int ysf_tips_background_fefcec = 0x7f060294;
        public static final int ysf_tips_text_f76a24 = 0x7f060295;
        public static final int ysf_title_bar_text_color_dark_selector = 0x7f060296;
        public static final int ysf_title_bar_text_color_light_selector = 0x7f060297;
        public static final int ysf_title_bar_title_color = 0x7f060298;
        public static final int ysf_transparent = 0x7f060299;
        public static final int ysf_transparent_color = 0x7f06029a;
        public static final int ysf_white = 0x7f06029b;
        public static final int ysf_white_99FFFFFF = 0x7f06029c;
        public static final int ysf_window_background = 0x7f06029d;
        public static final int ysf_yellow_ff9900 = 0x7f06029e;
    }
    public static final class attr {
        public static final int OSETbackColor = 0x7f040000;
        public static final int OSETbackWidth = 0x7f040001;
        public static final int OSETprogColor = 0x7f040002;
        public static final int OSETprogFirstColor = 0x7f040003;
        public static final int OSETprogStartColor = 0x7f040004;
        public static final int OSETprogWidth = 0x7f040005;
        public static final int OSETprogress = 0x7f040006;
        public static final int action = 0x7f040007;
        public static final int actionBarDivider = 0x7f040008;
        public static final int actionBarDividerNeteaseMpay = 0x7f0406da;
        public static final int actionBarItemBackground = 0x7f040009;
        public static final int actionBarItemBackgroundNeteaseMpay = 0x7f0406db;
        public static final int actionBarPopupTheme = 0x7f04000a;
        public static final int actionBarSize = 0x7f04000b;
        public static final int actionBarSizeNeteaseMpay = 0x7f0406d9;
        public static final int actionBarSplitStyle = 0x7f04000c;
        public static final int actionBarSplitStyleNeteaseMpay = 0x7f0406d7;
        public static final int actionBarStyle = 0x7f04000d;
        public static final int actionBarStyleNeteaseMpay = 0x7f0406d6;
        public static final int actionBarTabBarStyle = 0x7f04000e;
        public static final int actionBarTabBarStyleNeteaseMpay = 0x7f0406d3;
        public static final int actionBarTabStyle = 0x7f04000f;
        public static final int actionBarTabStyleNeteaseMpay = 0x7f0406d2;
        public static final int actionBarTabTextStyle = 0x7f040010;
        public static final int actionBarTabTextStyleNeteaseMpay = 0x7f0406d4;
        public static final int actionBarTheme = 0x7f040011;
        public static final int actionBarWidgetTheme = 0x7f040012;
        public static final int actionBarWidgetThemeNeteaseMpay = 0x7f0406d8;
        public static final int actionButtonStyle = 0x7f040013;
        public static final int actionButtonStyleNeteaseMpay = 0x7f0406e1;
        public static final int actionDropDownStyle = 0x7f040014;
        public static final int actionDropDownStyleNeteaseMpay = 0x7f040712;
        public static final int actionLayout = 0x7f040015;
        public static final int actionLayoutNeteaseMpay = 0x7f040719;
        public static final int actionMenuTextAppearance = 0x7f040016;
        public static final int actionMenuTextAppearanceNeteaseMpay = 0x7f0406dc;
        public static final int actionMenuTextColor = 0x7f040017;
        public static final int actionMenuTextColorNeteaseMpay = 0x7f0406dd;
        public static final int actionModeBackground = 0x7f040018;
        public static final int actionModeBackgroundNeteaseMpay = 0x7f040707;
        public static final int actionModeCloseButtonStyle = 0x7f040019;
        public static final int actionModeCloseButtonStyleNeteaseMpay = 0x7f040706;
        public static final int actionModeCloseContentDescription = 0x7f04001a;
        public static final int actionModeCloseDrawable = 0x7f04001b;
        public static final int actionModeCloseDrawableNeteaseMpay = 0x7f040709;
        public static final int actionModeCopyDrawable = 0x7f04001c;
        public static final int actionModeCopyDrawableNeteaseMpay = 0x7f04070b;
        public static final int actionModeCutDrawable = 0x7f04001d;
        public static final int actionModeCutDrawableNeteaseMpay = 0x7f04070a;
        public static final int actionModeFindDrawable = 0x7f04001e;
        public static final int actionModeFindDrawableNeteaseMpay = 0x7f04070f;
        public static final int actionModePasteDrawable = 0x7f04001f;
        public static final int actionModePasteDrawableNeteaseMpay = 0x7f04070c;
        public static final int actionModePopupWindowStyle = 0x7f040020;
        public static final int actionModePopupWindowStyleNeteaseMpay = 0x7f040711;
        public static final int actionModeSelectAllDrawable = 0x7f040021;
        public static final int actionModeSelectAllDrawableNeteaseMpay = 0x7f04070d;
        public static final int actionModeShareDrawable = 0x7f040022;
        public static final int actionModeShareDrawableNeteaseMpay = 0x7f04070e;
        public static final int actionModeSplitBackground = 0x7f040023;
        public static final int actionModeSplitBackgroundNeteaseMpay = 0x7f040708;
        public static final int actionModeStyle = 0x7f040024;
        public static final int actionModeStyleNeteaseMpay = 0x7f040705;
        public static final int actionModeTheme = 0x7f040025;
        public static final int actionModeWebSearchDrawable = 0x7f040026;
        public static final int actionModeWebSearchDrawableNeteaseMpay = 0x7f040710;
        public static final int actionOverflowButtonStyle = 0x7f040027;
        public static final int actionOverflowButtonStyleNeteaseMpay = 0x7f0406d5;
        public static final int actionOverflowMenuStyle = 0x7f040028;
        public static final int actionProviderClass = 0x7f040029;
        public static final int actionProviderClassNeteaseMpay = 0x7f04071b;
        public static final int actionTextColorAlpha = 0x7f04002a;
        public static final int actionViewClass = 0x7f04002b;
        public static final int actionViewClassNeteaseMpay = 0x7f04071a;
        public static final int activityAction = 0x7f04002c;
        public static final int activityChooserViewStyle = 0x7f04002d;
        public static final int activityChooserViewStyleNeteaseMpay = 0x7f040737;
        public static final int activityName = 0x7f04002e;
        public static final int actualImageResource = 0x7f04002f;
        public static final int actualImageScaleType = 0x7f040030;
        public static final int actualImageUri = 0x7f040031;
        public static final int adScopeCircleColor = 0x7f040032;
        public static final int adScopeRadius = 0x7f040033;
        public static final int adScopeRingBgColor = 0x7f040034;
        public static final int adScopeRingColor = 0x7f040035;
        public static final int adScopeStrokeWidth = 0x7f040036;
        public static final int adScopeTextColor = 0x7f040037;
        public static final int adSetMaxHeight = 0x7f040038;
        public static final int adSetMaxWidth = 0x7f040039;
        public static final int adscope_bav_arrow_style = 0x7f04003a;
        public static final int adscope_bav_color = 0x7f04003b;
        public static final int adscope_bav_stroke_width = 0x7f04003c;
        public static final int alertDialogButtonGroupStyle = 0x7f04003d;
        public static final int alertDialogCenterButtons = 0x7f04003e;
        public static final int alertDialogStyle = 0x7f04003f;
        public static final int alertDialogTheme = 0x7f040040;
        public static final int alignContent = 0x7f040041;
        public static final int alignItems = 0x7f040042;
        public static final int allowStacking = 0x7f040043;
        public static final int alpha = 0x7f040044;
        public static final int alphaFactor = 0x7f040045;
        public static final int alphabeticModifiers = 0x7f040046;
        public static final int altSrc = 0x7f040047;
        public static final int alwaysExpand = 0x7f040048;
        public static final int animDuration = 0x7f040049;
        public static final int animate_relativeTo = 0x7f04004a;
        public static final int animationMode = 0x7f04004b;
        public static final int api_key = 0x7f04004c;
        public static final int appBarLayoutStyle = 0x7f04004d;
        public static final int applyMotionScene = 0x7f04004e;
        public static final int arcMode = 0x7f04004f;
        public static final int argType = 0x7f040050;
        public static final int arrowHeadLength = 0x7f040051;
        public static final int arrowShaftLength = 0x7f040052;
        public static final int arrow_type = 0x7f0406c2;
        public static final int assetName = 0x7f040053;
        public static final int attributeName = 0x7f040054;
        public static final int autoCompleteTextViewStyle = 0x7f040055;
        public static final int autoPlayDuration = 0x7f040056;
        public static final int autoSizeMaxTextSize = 0x7f040057;
        public static final int autoSizeMinTextSize = 0x7f040058;
        public static final int autoSizePresetSizes = 0x7f040059;
        public static final int autoSizeStepGranularity = 0x7f04005a;
        public static final int autoSizeTextType = 0x7f04005b;
        public static final int autoTransition = 0x7f04005c;
        public static final int auto_refresh_interval = 0x7f04005d;
        public static final int aw_clip_background = 0x7f04005e;
        public static final int aw_clip_padding = 0x7f04005f;
        public static final int aw_cornerRadius = 0x7f040060;
        public static final int aw_placeholderBackgroundColor = 0x7f040061;
        public static final int aw_placeholderText = 0x7f040062;
        public static final int aw_placeholderTextColor = 0x7f040063;
        public static final int aw_placeholderTextSize = 0x7f040064;
        public static final int aw_round_as_circle = 0x7f040065;
        public static final int aw_round_corner = 0x7f040066;
        public static final int aw_round_corner_bottom_left = 0x7f040067;
        public static final int aw_round_corner_bottom_right = 0x7f040068;
        public static final int aw_round_corner_top_left = 0x7f040069;
        public static final int aw_round_corner_top_right = 0x7f04006a;
        public static final int aw_round_stroke_color = 0x7f04006b;
        public static final int aw_round_stroke_width = 0x7f04006c;
        public static final int background = 0x7f04006d;
        public static final int backgroundColor = 0x7f04006e;
        public static final int backgroundImage = 0x7f04006f;
        public static final int backgroundInsetBottom = 0x7f040070;
        public static final int backgroundInsetEnd = 0x7f040071;
        public static final int backgroundInsetStart = 0x7f040072;
        public static final int backgroundInsetTop = 0x7f040073;
        public static final int backgroundNeteaseMpay = 0x7f0406fa;
        public static final int backgroundOverlayColorAlpha = 0x7f040074;
        public static final int backgroundSplit = 0x7f040075;
        public static final int backgroundSplitNeteaseMpay = 0x7f0406fc;
        public static final int backgroundStacked = 0x7f040076;
        public static final int backgroundStackedNeteaseMpay = 0x7f0406fb;
        public static final int backgroundTint = 0x7f040077;
        public static final int backgroundTintMode = 0x7f040078;
        public static final int background_checked = 0x7f040079;
        public static final int background_normal = 0x7f04007a;
        public static final int background_pressed = 0x7f04007b;
        public static final int background_selected = 0x7f04007c;
        public static final int background_unable = 0x7f04007d;
        public static final int badgeGravity = 0x7f04007e;
        public static final int badgeStyle = 0x7f04007f;
        public static final int badgeTextColor = 0x7f040080;
        public static final int barLength = 0x7f040081;
        public static final int barrierAllowsGoneWidgets = 0x7f040082;
        public static final int barrierDirection = 0x7f040083;
        public static final int barrierMargin = 0x7f040084;
        public static final int behavior_autoHide = 0x7f040085;
        public static final int behavior_autoShrink = 0x7f040086;
        public static final int behavior_draggable = 0x7f040087;
        public static final int behavior_expandedOffset = 0x7f040088;
        public static final int behavior_fitToContents = 0x7f040089;
        public static final int behavior_halfExpandedRatio = 0x7f04008a;
        public static final int behavior_hideable = 0x7f04008b;
        public static final int behavior_overlapTop = 0x7f04008c;
        public static final int behavior_peekHeight = 0x7f04008d;
        public static final int behavior_saveFlags = 0x7f04008e;
        public static final int behavior_skipCollapsed = 0x7f04008f;
        public static final int beizi_adSize = 0x7f040090;
        public static final int beizi_adSizes = 0x7f040091;
        public static final int beizi_adUnitId = 0x7f040092;
        public static final int beizi_bav_arrow_style = 0x7f040093;
        public static final int beizi_bav_color = 0x7f040094;
        public static final int beizi_bav_stroke_width = 0x7f040095;
        public static final int bigEmojiconRows = 0x7f040096;
        public static final int borderWidth = 0x7f040097;
        public static final int border_color = 0x7f040098;
        public static final int border_color_checked = 0x7f040099;
        public static final int border_color_normal = 0x7f04009a;
        public static final int border_color_pressed = 0x7f04009b;
        public static final int border_color_selected = 0x7f04009c;
        public static final int border_color_unable = 0x7f04009d;
        public static final int border_dash_gap = 0x7f04009e;
        public static final int border_dash_width = 0x7f04009f;
        public static final int border_width = 0x7f0400a0;
        public static final int border_width_checked = 0x7f0400a1;
        public static final int border_width_normal = 0x7f0400a2;
        public static final int border_width_pressed = 0x7f0400a3;
        public static final int border_width_selected = 0x7f0400a4;
        public static final int border_width_unable = 0x7f0400a5;
        public static final int borderlessButtonStyle = 0x7f0400a6;
        public static final int bottomAppBarStyle = 0x7f0400a7;
        public static final int bottomNavigationStyle = 0x7f0400a8;
        public static final int bottomSheetDialogTheme = 0x7f0400a9;
        public static final int bottomSheetStyle = 0x7f0400aa;
        public static final int boxBackgroundColor = 0x7f0400ab;
        public static final int boxBackgroundMode = 0x7f0400ac;
        public static final int boxCollapsedPaddingTop = 0x7f0400ad;
        public static final int boxCornerRadiusBottomEnd = 0x7f0400ae;
        public static final int boxCornerRadiusBottomStart = 0x7f0400af;
        public static final int boxCornerRadiusTopEnd = 0x7f0400b0;
        public static final int boxCornerRadiusTopStart = 0x7f0400b1;
        public static final int boxStrokeColor = 0x7f0400b2;
        public static final int boxStrokeErrorColor = 0x7f0400b3;
        public static final int boxStrokeWidth = 0x7f0400b4;
        public static final int boxStrokeWidthFocused = 0x7f0400b5;
        public static final int brightness = 0x7f0400b6;
        public static final int buttonBarButtonStyle = 0x7f0400b7;
        public static final int buttonBarButtonStyleNeteaseMpay = 0x7f0406e3;
        public static final int buttonBarNegativeButtonStyle = 0x7f0400b8;
        public static final int buttonBarNeutralButtonStyle = 0x7f0400b9;
        public static final int buttonBarPositiveButtonStyle = 0x7f0400ba;
        public static final int buttonBarStyle = 0x7f0400bb;
        public static final int buttonBarStyleNeteaseMpay = 0x7f0406e2;
        public static final int buttonCompat = 0x7f0400bc;
        public static final int buttonGravity = 0x7f0400bd;
        public static final int buttonIconDimen = 0x7f0400be;
        public static final int buttonPanelSideLayout = 0x7f0400bf;
        public static final int buttonStyle = 0x7f0400c0;
        public static final int buttonStyleSmall = 0x7f0400c1;
        public static final int buttonTint = 0x7f0400c2;
        public static final int buttonTintMode = 0x7f0400c3;
        public static final int cardBackgroundColor = 0x7f0400c4;
        public static final int cardCornerRadius = 0x7f0400c5;
        public static final int cardElevation = 0x7f0400c6;
        public static final int cardForegroundColor = 0x7f0400c7;
        public static final int cardMaxElevation = 0x7f0400c8;
        public static final int cardPreventCornerOverlap = 0x7f0400c9;
        public static final int cardUseCompatPadding = 0x7f0400ca;
        public static final int cardViewStyle = 0x7f0400cb;
        public static final int chainUseRtl = 0x7f0400cc;
        public static final int change_backgroud = 0x7f0406ca;
        public static final int checkMarkCompat = 0x7f0400cd;
        public static final int checkMarkTint = 0x7f0400ce;
        public static final int checkMarkTintMode = 0x7f0400cf;
        public static final int checkboxStyle = 0x7f0400d0;
        public static final int checkedButton = 0x7f0400d1;
        public static final int checkedChip = 0x7f0400d2;
        public static final int checkedIcon = 0x7f0400d3;
        public static final int checkedIconEnabled = 0x7f0400d4;
        public static final int checkedIconMargin = 0x7f0400d5;
        public static final int checkedIconSize = 0x7f0400d6;
        public static final int checkedIconTint = 0x7f0400d7;
        public static final int checkedIconVisible = 0x7f0400d8;
        public static final int checkedTextViewStyle = 0x7f0400d9;
        public static final int chipBackgroundColor = 0x7f0400da;
        public static final int chipCornerRadius = 0x7f0400db;
        public static final int chipEndPadding = 0x7f0400dc;
        public static final int chipGroupStyle = 0x7f0400dd;
        public static final int chipIcon = 0x7f0400de;
        public static final int chipIconEnabled = 0x7f0400df;
        public static final int chipIconSize = 0x7f0400e0;
        public static final int chipIconTint = 0x7f0400e1;
        public static final int chipIconVisible = 0x7f0400e2;
        public static final int chipMinHeight = 0x7f0400e3;
        public static final int chipMinTouchTargetSize = 0x7f0400e4;
        public static final int chipSpacing = 0x7f0400e5;
        public static final int chipSpacingHorizontal = 0x7f0400e6;
        public static final int chipSpacingVertical = 0x7f0400e7;
        public static final int chipStandaloneStyle = 0x7f0400e8;
        public static final int chipStartPadding = 0x7f0400e9;
        public static final int chipStrokeColor = 0x7f0400ea;
        public static final int chipStrokeWidth = 0x7f0400eb;
        public static final int chipStyle = 0x7f0400ec;
        public static final int chipSurfaceColor = 0x7f0400ed;
        public static final int circleRadius = 0x7f0400ee;
        public static final int circle_border_color = 0x7f0400ef;
        public static final int circle_border_overlay = 0x7f0400f0;
        public static final int circle_border_width = 0x7f0400f1;
        public static final int circle_fill_color = 0x7f0400f2;
        public static final int circularProgressIndicatorStyle = 0x7f0400f3;
        public static final int clearTop = 0x7f0400f4;
        public static final int clickAction = 0x7f0400f5;
        public static final int clip_layout = 0x7f0400f6;
        public static final int clockFaceBackgroundColor = 0x7f0400f7;
        public static final int clockHandColor = 0x7f0400f8;
        public static final int clockIcon = 0x7f0400f9;
        public static final int clockNumberTextColor = 0x7f0400fa;
        public static final int closeIcon = 0x7f0400fb;
        public static final int closeIconEnabled = 0x7f0400fc;
        public static final int closeIconEndPadding = 0x7f0400fd;
        public static final int closeIconSize = 0x7f0400fe;
        public static final int closeIconStartPadding = 0x7f0400ff;
        public static final int closeIconTint = 0x7f040100;
        public static final int closeIconVisible = 0x7f040101;
        public static final int closeItemLayout = 0x7f040102;
        public static final int collapseContentDescription = 0x7f040103;
        public static final int collapseIcon = 0x7f040104;
        public static final int collapsedSize = 0x7f040105;
        public static final int collapsedTitleGravity = 0x7f040106;
        public static final int collapsedTitleTextAppearance = 0x7f040107;
        public static final int collapsingToolbarLayoutStyle = 0x7f040108;
        public static final int color = 0x7f040109;
        public static final int colorAccent = 0x7f04010a;
        public static final int colorBackgroundFloating = 0x7f04010b;
        public static final int colorButtonNormal = 0x7f04010c;
        public static final int colorControlActivated = 0x7f04010d;
        public static final int colorControlHighlight = 0x7f04010e;
        public static final int colorControlNormal = 0x7f04010f;
        public static final int colorError = 0x7f040110;
        public static final int colorOnBackground = 0x7f040111;
        public static final int colorOnError = 0x7f040112;
        public static final int colorOnPrimary = 0x7f040113;
        public static final int colorOnPrimarySurface = 0x7f040114;
        public static final int colorOnSecondary = 0x7f040115;
        public static final int colorOnSurface = 0x7f040116;
        public static final int colorPrimary = 0x7f040117;
        public static final int colorPrimaryDark = 0x7f040118;
        public static final int colorPrimarySurface = 0x7f040119;
        public static final int colorPrimaryVariant = 0x7f04011a;
        public static final int colorSecondary = 0x7f04011b;
        public static final int colorSecondaryVariant = 0x7f04011c;
        public static final int colorSurface = 0x7f04011d;
        public static final int colorSwitchThumbNormal = 0x7f04011e;
        public static final int commitIcon = 0x7f04011f;
        public static final int constraintSet = 0x7f040120;
        public static final int constraintSetEnd = 0x7f040121;
        public static final int constraintSetStart = 0x7f040122;
        public static final int constraint_referenced_ids = 0x7f040123;
        public static final int constraints = 0x7f040124;
        public static final int content = 0x7f040125;
        public static final int contentDescription = 0x7f040126;
        public static final int contentInsetEnd = 0x7f040127;
        public static final int contentInsetEndWithActions = 0x7f040128;
        public static final int contentInsetLeft = 0x7f040129;
        public static final int contentInsetRight = 0x7f04012a;
        public static final int contentInsetStart = 0x7f04012b;
        public static final int contentInsetStartWithNavigation = 0x7f04012c;
        public static final int contentPadding = 0x7f04012d;
        public static final int contentPaddingBottom = 0x7f04012e;
        public static final int contentPaddingEnd = 0x7f04012f;
        public static final int contentPaddingLeft = 0x7f040130;
        public static final int contentPaddingRight = 0x7f040131;
        public static final int contentPaddingStart = 0x7f040132;
        public static final int contentPaddingTop = 0x7f040133;
        public static final int contentScrim = 0x7f040134;
        public static final int contrast = 0x7f040135;
        public static final int controlBackground = 0x7f040136;
        public static final int coordinatorLayoutStyle = 0x7f040137;
        public static final int cornerFamily = 0x7f040138;
        public static final int cornerFamilyBottomLeft = 0x7f040139;
        public static final int cornerFamilyBottomRight = 0x7f04013a;
        public static final int cornerFamilyTopLeft = 0x7f04013b;
        public static final int cornerFamilyTopRight = 0x7f04013c;
        public static final int cornerRadius = 0x7f04013d;
        public static final int cornerSize = 0x7f04013e;
        public static final int cornerSizeBottomLeft = 0x7f04013f;
        public static final int cornerSizeBottomRight = 0x7f040140;
        public static final int cornerSizeTopLeft = 0x7f040141;
        public static final int cornerSizeTopRight = 0x7f040142;
        public static final int corner_radius = 0x7f040143;
        public static final int corner_radius_bottom_left = 0x7f040144;
        public static final int corner_radius_bottom_right = 0x7f040145;
        public static final int corner_radius_top_left = 0x7f040146;
        public static final int corner_radius_top_right = 0x7f040147;
        public static final int counterEnabled = 0x7f040148;
        public static final int counterMaxLength = 0x7f040149;
        public static final int counterOverflowTextAppearance = 0x7f04014a;
        public static final int counterOverflowTextColor = 0x7f04014b;
        public static final int counterTextAppearance = 0x7f04014c;
        public static final int counterTextColor = 0x7f04014d;
        public static final int cpbStyle = 0x7f04014e;
        public static final int cpb_color = 0x7f04014f;
        public static final int cpb_colors = 0x7f040150;
        public static final int cpb_max_sweep_angle = 0x7f040151;
        public static final int cpb_min_sweep_angle = 0x7f040152;
        public static final int cpb_rotation_speed = 0x7f040153;
        public static final int cpb_stroke_width = 0x7f040154;
        public static final int cpb_sweep_speed = 0x7f040155;
        public static final int crossfade = 0x7f040156;
        public static final int currentProgress = 0x7f040157;
        public static final int currentState = 0x7f040158;
        public static final int curveFit = 0x7f040159;
        public static final int customBoolean = 0x7f04015a;
        public static final int customColorDrawableValue = 0x7f04015b;
        public static final int customColorValue = 0x7f04015c;
        public static final int customDimension = 0x7f04015d;
        public static final int customFloatValue = 0x7f04015e;
        public static final int customIntegerValue = 0x7f04015f;
        public static final int customNavigationLayout = 0x7f040160;
        public static final int customNavigationLayoutNeteaseMpay = 0x7f0406fd;
        public static final int customPixelDimension = 0x7f040161;
        public static final int customStringValue = 0x7f040162;
        public static final int customView = 0x7f040163;
        public static final int damping = 0x7f040164;
        public static final int data = 0x7f040165;
        public static final int dataPattern = 0x7f040166;
        public static final int dayInvalidStyle = 0x7f040167;
        public static final int daySelectedStyle = 0x7f040168;
        public static final int dayStyle = 0x7f040169;
        public static final int dayTodayStyle = 0x7f04016a;
        public static final int defaultDuration = 0x7f04016b;
        public static final int defaultNavHost = 0x7f04016c;
        public static final int defaultQueryHint = 0x7f04016d;
        public static final int defaultState = 0x7f04016e;
        public static final int deltaPolarAngle = 0x7f04016f;
        public static final int deltaPolarRadius = 0x7f040170;
        public static final int deriveConstraintsFrom = 0x7f040171;
        public static final int destination = 0x7f040172;
        public static final int dialogCornerRadius = 0x7f040173;
        public static final int dialogPreferredPadding = 0x7f040174;
        public static final int dialogTheme = 0x7f040175;
        public static final int disableChildrenWhenDisabledNeteaseMpay = 0x7f04071f;
        public static final int disappearedScale = 0x7f040176;
        public static final int dismissAlpha = 0x7f040177;
        public static final int dismissFactor = 0x7f040178;
        public static final int displayOptions = 0x7f040179;
        public static final int displayOptionsNeteaseMpay = 0x7f0406f3;
        public static final int divider = 0x7f04017a;
        public static final int dividerDrawable = 0x7f04017b;
        public static final int dividerDrawableHorizontal = 0x7f04017c;
        public static final int dividerDrawableVertical = 0x7f04017d;
        public static final int dividerHorizontal = 0x7f04017e;
        public static final int dividerHorizontalNeteaseMpay = 0x7f0406e6;
        public static final int dividerNeteaseMpay = 0x7f0406f9;
        public static final int dividerPadding = 0x7f04017f;
        public static final int dividerPaddingNeteaseMpay = 0x7f040721;
        public static final int dividerVertical = 0x7f040180;
        public static final int dividerVerticalNeteaseMpay = 0x7f0406e5;
        public static final int download_bg_line_color = 0x7f040181;
        public static final int download_bg_line_width = 0x7f040182;
        public static final int download_line_color = 0x7f040183;
        public static final int download_line_width = 0x7f040184;
        public static final int download_text_color = 0x7f040185;
        public static final int download_text_size = 0x7f040186;
        public static final int dragDirection = 0x7f040187;
        public static final int dragScale = 0x7f040188;
        public static final int dragSensitivity = 0x7f040189;
        public static final int dragThreshold = 0x7f04018a;
        public static final int drawPath = 0x7f04018b;
        public static final int drawableBottomCompat = 0x7f04018c;
        public static final int drawableEndCompat = 0x7f04018d;
        public static final int drawableLeftCompat = 0x7f04018e;
        public static final int drawableRightCompat = 0x7f04018f;
        public static final int drawableSize = 0x7f040190;
        public static final int drawableStartCompat = 0x7f040191;
        public static final int drawableTint = 0x7f040192;
        public static final int drawableTintMode = 0x7f040193;
        public static final int drawableTopCompat = 0x7f040194;
        public static final int drawerArrowStyle = 0x7f040195;
        public static final int drawerLayoutStyle = 0x7f040196;
        public static final int dropDownListViewStyle = 0x7f040197;
        public static final int dropDownListViewStyleNeteaseMpay = 0x7f0406ec;
        public static final int dropdownListPreferredItemHeight = 0x7f040198;
        public static final int dropdownListPreferredItemHeightNeteaseMpay = 0x7f040713;
        public static final int dt_dividerColor = 0x7f040199;
        public static final int dt_layout = 0x7f04019a;
        public static final int dt_normalTextSize = 0x7f04019b;
        public static final int dt_selectTextSize = 0x7f04019c;
        public static final int dt_selectedTextBold = 0x7f04019d;
        public static final int dt_showLabel = 0x7f04019e;
        public static final int dt_textBold = 0x7f04019f;
        public static final int dt_textColor = 0x7f0401a0;
        public static final int dt_themeColor = 0x7f0401a1;
        public static final int duration = 0x7f0401a2;
        public static final int duration_BacktoTop = 0x7f0401a3;
        public static final int duration_BacktorefreshHeight = 0x7f0401a4;
        public static final int duration_FooterHidden = 0x7f0401a5;
        public static final int duration_FooterVisibility = 0x7f0401a6;
        public static final int duration_autotoRefreshHeight = 0x7f0401a7;
        public static final int duration_max = 0x7f0401a8;
        public static final int duration_min = 0x7f0401a9;
        public static final int edgeHeight = 0x7f0401aa;
        public static final int editTextBackground = 0x7f0401ab;
        public static final int editTextColor = 0x7f0401ac;
        public static final int editTextStyle = 0x7f0401ad;
        public static final int eis_imageView = 0x7f0401ae;
        public static final int eis_position = 0x7f0401af;
        public static final int elevation = 0x7f0401b0;
        public static final int elevationOverlayColor = 0x7f0401b1;
        public static final int elevationOverlayEnabled = 0x7f0401b2;
        public static final int emojiCompatEnabled = 0x7f0401b3;
        public static final int emojiconColumns = 0x7f0401b4;
        public static final int emptyView = 0x7f0401b5;
        public static final int enableEdgeToEdge = 0x7f0401b6;
        public static final int enabled = 0x7f0401b7;
        public static final int endIconCheckable = 0x7f0401b8;
        public static final int endIconContentDescription = 0x7f0401b9;
        public static final int endIconDrawable = 0x7f0401ba;
        public static final int endIconMode = 0x7f0401bb;
        public static final int endIconTint = 0x7f0401bc;
        public static final int endIconTintMode = 0x7f0401bd;
        public static final int enforceMaterialTheme = 0x7f0401be;
        public static final int enforceTextAppearance = 0x7f0401bf;
        public static final int ensureMinTouchTargetSize = 0x7f0401c0;
        public static final int enterAnim = 0x7f0401c1;
        public static final int errorContentDescription = 0x7f0401c2;
        public static final int errorEnabled = 0x7f0401c3;
        public static final int errorIconDrawable = 0x7f0401c4;
        public static final int errorIconTint = 0x7f0401c5;
        public static final int errorIconTintMode = 0x7f0401c6;
        public static final int errorTextAppearance = 0x7f0401c7;
        public static final int errorTextColor = 0x7f0401c8;
        public static final int errorView = 0x7f0401c9;
        public static final int excludeClass = 0x7f0401ca;
        public static final int excludeId = 0x7f0401cb;
        public static final int excludeName = 0x7f0401cc;
        public static final int exitAnim = 0x7f0401cd;
        public static final int expandActivityOverflowButtonDrawable = 0x7f0401ce;
        public static final int expandActivityOverflowButtonDrawableNeteaseMpay = 0x7f040736;
        public static final int expanded = 0x7f0401cf;
        public static final int expandedHintEnabled = 0x7f0401d0;
        public static final int expandedTitleGravity = 0x7f0401d1;
        public static final int expandedTitleMargin = 0x7f0401d2;
        public static final int expandedTitleMarginBottom = 0x7f0401d3;
        public static final int expandedTitleMarginEnd = 0x7f0401d4;
        public static final int expandedTitleMarginStart = 0x7f0401d5;
        public static final int expandedTitleMarginTop = 0x7f0401d6;
        public static final int expandedTitleTextAppearance = 0x7f0401d7;
        public static final int expands_to_fit_screen_width = 0x7f0401d8;
        public static final int extendMotionSpec = 0x7f0401d9;
        public static final int extendedFloatingActionButtonStyle = 0x7f0401da;
        public static final int extraMultilineHeightEnabled = 0x7f0401db;
        public static final int fabAlignmentMode = 0x7f0401dc;
        public static final int fabAnimationMode = 0x7f0401dd;
        public static final int fabCradleMargin = 0x7f0401de;
        public static final int fabCradleRoundedCornerRadius = 0x7f0401df;
        public static final int fabCradleVerticalOffset = 0x7f0401e0;
        public static final int fabCustomSize = 0x7f0401e1;
        public static final int fabSize = 0x7f0401e2;
        public static final int fadeDuration = 0x7f0401e3;
        public static final int fadingMode = 0x7f0401e4;
        public static final int failureImage = 0x7f0401e5;
        public static final int failureImageScaleType = 0x7f0401e6;
        public static final int fastScrollEnabled = 0x7f0401e7;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0401e8;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0401e9;
        public static final int fastScrollVerticalThumbDrawable = 0x7f0401ea;
        public static final int fastScrollVerticalTrackDrawable = 0x7f0401eb;
        public static final int finishPrimaryWithSecondary = 0x7f0401ec;
        public static final int finishSecondaryWithPrimary = 0x7f0401ed;
        public static final int firstBaselineToTopHeight = 0x7f0401ee;
        public static final int fitY = 0x7f0401ef;
        public static final int fitY1 = 0x7f0401f0;
        public static final int flexDirection = 0x7f0401f1;
        public static final int flexWrap = 0x7f0401f2;
        public static final int floatingActionButtonStyle = 0x7f0401f3;
        public static final int flow_firstHorizontalBias = 0x7f0401f4;
        public static final int flow_firstHorizontalStyle = 0x7f0401f5;
        public static final int flow_firstVerticalBias = 0x7f0401f6;
        public static final int flow_firstVerticalStyle = 0x7f0401f7;
        public static final int flow_horizontalAlign = 0x7f0401f8;
        public static final int flow_horizontalBias = 0x7f0401f9;
        public static final int flow_horizontalGap = 0x7f0401fa;
        public static final int flow_horizontalStyle = 0x7f0401fb;
        public static final int flow_lastHorizontalBias = 0x7f0401fc;
        public static final int flow_lastHorizontalStyle = 0x7f0401fd;
        public static final int flow_lastVerticalBias = 0x7f0401fe;
        public static final int flow_lastVerticalStyle = 0x7f0401ff;
        public static final int flow_maxElementsWrap = 0x7f040200;
        public static final int flow_padding = 0x7f040201;
        public static final int flow_verticalAlign = 0x7f040202;
        public static final int flow_verticalBias = 0x7f040203;
        public static final int flow_verticalGap = 0x7f040204;
        public static final int flow_verticalStyle = 0x7f040205;
        public static final int flow_wrapMode = 0x7f040206;
        public static final int foldLines = 0x7f040207;
        public static final int foldText = 0x7f040208;
        public static final int foldTextColor = 0x7f040209;
        public static final int font = 0x7f04020a;
        public static final int fontFamily = 0x7f04020b;
        public static final int fontProviderAuthority = 0x7f04020c;
        public static final int fontProviderCerts = 0x7f04020d;
        public static final int fontProviderFetchStrategy = 0x7f04020e;
        public static final int fontProviderFetchTimeout = 0x7f04020f;
        public static final int fontProviderPackage = 0x7f040210;
        public static final int fontProviderQuery = 0x7f040211;
        public static final int fontProviderSystemFontFamily = 0x7f040212;
        public static final int fontStyle = 0x7f040213;
        public static final int fontVariationSettings = 0x7f040214;
        public static final int fontWeight = 0x7f040215;
        public static final int footerHeight = 0x7f040216;
        public static final int forceApplySystemWindowInsetTop = 0x7f040217;
        public static final int foregroundInsidePadding = 0x7f040218;
        public static final int framePosition = 0x7f040219;
        public static final int freezesAnimation = 0x7f04021a;
        public static final int fromScene = 0x7f04021b;
        public static final int gap = 0x7f04021c;
        public static final int gapBetweenBars = 0x7f04021d;
        public static final int gestureInsetBottomIgnored = 0x7f04021e;
        public static final int gifSource = 0x7f04021f;
        public static final int gl_horizontalSpacing = 0x7f040220;
        public static final int gl_numColumns = 0x7f040221;
        public static final int gl_verticalSpacing = 0x7f040222;
        public static final int goIcon = 0x7f040223;
        public static final int gradient_centerX = 0x7f040224;
        public static final int gradient_centerY = 0x7f040225;
        public static final int gradient_orientation = 0x7f040226;
        public static final int gradient_radius = 0x7f040227;
        public static final int gradient_type = 0x7f040228;
        public static final int graph = 0x7f040229;
        public static final int haloColor = 0x7f04022a;
        public static final int haloRadius = 0x7f04022b;
        public static final int headerHeight = 0x7f04022c;
        public static final int headerLayout = 0x7f04022d;
        public static final int height = 0x7f04022e;
        public static final int heightNeteaseMpay = 0x7f0406f1;
        public static final int helperText = 0x7f04022f;
        public static final int helperTextEnabled = 0x7f040230;
        public static final int helperTextTextAppearance = 0x7f040231;
        public static final int helperTextTextColor = 0x7f040232;
        public static final int hideAnimationBehavior = 0x7f040233;
        public static final int hideMotionSpec = 0x7f040234;
        public static final int hideOnContentScroll = 0x7f040235;
        public static final int hideOnScroll = 0x7f040236;
        public static final int hintAnimationEnabled = 0x7f040237;
        public static final int hintEnabled = 0x7f040238;
        public static final int hintTextAppearance = 0x7f040239;
        public static final int hintTextColor = 0x7f04023a;
        public static final int homeAsUpIndicator = 0x7f04023b;
        public static final int homeAsUpIndicatorNeteaseMpay = 0x7f0406de;
        public static final int homeLayout = 0x7f04023c;
        public static final int homeLayoutNeteaseMpay = 0x7f0406fe;
        public static final int horizontalOffset = 0x7f04023d;
        public static final int hoveredFocusedTranslationZ = 0x7f04023e;
        public static final int hvp_topOffset = 0x7f04023f;
        public static final int icon = 0x7f040240;
        public static final int iconEndPadding = 0x7f040241;
        public static final int iconGravity = 0x7f040242;
        public static final int iconLeft = 0x7f040243;
        public static final int iconMargin = 0x7f040244;
        public static final int iconNeteaseMpay = 0x7f0406f7;
        public static final int iconPadding = 0x7f040245;
        public static final int iconRight = 0x7f040246;
        public static final int iconSize = 0x7f040247;
        public static final int iconSrc = 0x7f040248;
        public static final int iconStartPadding = 0x7f040249;
        public static final int iconTint = 0x7f04024a;
        public static final int iconTintMode = 0x7f04024b;
        public static final int icon_checked_bottom = 0x7f04024c;
        public static final int icon_checked_left = 0x7f04024d;
        public static final int icon_checked_right = 0x7f04024e;
        public static final int icon_checked_top = 0x7f04024f;
        public static final int icon_direction = 0x7f040250;
        public static final int icon_height = 0x7f040251;
        public static final int icon_height_bottom = 0x7f040252;
        public static final int icon_height_left = 0x7f040253;
        public static final int icon_height_right = 0x7f040254;
        public static final int icon_height_top = 0x7f040255;
        public static final int icon_normal_bottom = 0x7f040256;
        public static final int icon_normal_left = 0x7f040257;
        public static final int icon_normal_right = 0x7f040258;
        public static final int icon_normal_top = 0x7f040259;
        public static final int icon_pressed_bottom = 0x7f04025a;
        public static final int icon_pressed_left = 0x7f04025b;
        public static final int icon_pressed_right = 0x7f04025c;
        public static final int icon_pressed_top = 0x7f04025d;
        public static final int icon_selected_bottom = 0x7f04025e;
        public static final int icon_selected_left = 0x7f04025f;
        public static final int icon_selected_right = 0x7f040260;
        public static final int icon_selected_top = 0x7f040261;
        public static final int icon_src_checked = 0x7f040262;
        public static final int icon_src_normal = 0x7f040263;
        public static final int icon_src_pressed = 0x7f040264;
        public static final int icon_src_selected = 0x7f040265;
        public static final int icon_src_unable = 0x7f040266;
        public static final int icon_unable_bottom = 0x7f040267;
        public static final int icon_unable_left = 0x7f040268;
        public static final int icon_unable_right = 0x7f040269;
        public static final int icon_unable_top = 0x7f04026a;
        public static final int icon_width = 0x7f04026b;
        public static final int icon_width_bottom = 0x7f04026c;
        public static final int icon_width_left = 0x7f04026d;
        public static final int icon_width_right = 0x7f04026e;
        public static final int icon_width_top = 0x7f04026f;
        public static final int icon_with_text = 0x7f040270;
        public static final int iconifiedByDefault = 0x7f040271;
        public static final int iconifiedByDefaultNeteaseMpay = 0x7f040725;
        public static final int imageButtonStyle = 0x7f040272;
        public static final int indeterminateAnimationType = 0x7f040273;
        public static final int indeterminateProgressStyle = 0x7f040274;
        public static final int indeterminateProgressStyleNeteaseMpay = 0x7f040700;
        public static final int indicatorColor = 0x7f040275;
        public static final int indicatorDirectionCircular = 0x7f040276;
        public static final int indicatorDirectionLinear = 0x7f040277;
        public static final int indicatorInset = 0x7f040278;
        public static final int indicatorMargin = 0x7f040279;
        public static final int indicatorPosition = 0x7f04027a;
        public static final int indicatorShape = 0x7f04027b;
        public static final int indicatorSize = 0x7f04027c;
        public static final int indicatorSpace = 0x7f04027d;
        public static final int initialActivityCount = 0x7f04027e;
        public static final int initialActivityCountNeteaseMpay = 0x7f040735;
        public static final int insetForeground = 0x7f04027f;
        public static final int interpolator = 0x7f040280;
        public static final int isAutoFold = 0x7f040281;
        public static final int isAutoPlay = 0x7f040282;
        public static final int isFixed = 0x7f040283;
        public static final int isLightTheme = 0x7f040284;
        public static final int isLightThemeNeteaseMpay = 0x7f040724;
        public static final int isMaterialTheme = 0x7f040285;
        public static final int isOpaque = 0x7f040286;
        public static final int isPassword = 0x7f0406bd;
        public static final int isUnFold = 0x7f040287;
        public static final int is_circle = 0x7f040288;
        public static final int is_oval = 0x7f040289;
        public static final int itemBackground = 0x7f04028a;
        public static final int itemFillColor = 0x7f04028b;
        public static final int itemHeight = 0x7f04028c;
        public static final int itemHorizontalPadding = 0x7f04028d;
        public static final int itemHorizontalTranslationEnabled = 0x7f04028e;
        public static final int itemIconPadding = 0x7f04028f;
        public static final int itemIconSize = 0x7f040290;
        public static final int itemIconTint = 0x7f040291;
        public static final int itemMaxLines = 0x7f040292;
        public static final int itemPadding = 0x7f040293;
        public static final int itemPaddingNeteaseMpay = 0x7f040702;
        public static final int itemRippleColor = 0x7f040294;
        public static final int itemShapeAppearance = 0x7f040295;
        public static final int itemShapeAppearanceOverlay = 0x7f040296;
        public static final int itemShapeFillColor = 0x7f040297;
        public static final int itemShapeInsetBottom = 0x7f040298;
        public static final int itemShapeInsetEnd = 0x7f040299;
        public static final int itemShapeInsetStart = 0x7f04029a;
        public static final int itemShapeInsetTop = 0x7f04029b;
        public static final int itemSpacing = 0x7f04029c;
        public static final int itemStrokeColor = 0x7f04029d;
        public static final int itemStrokeWidth = 0x7f04029e;
        public static final int itemTextAppearance = 0x7f04029f;
        public static final int itemTextAppearanceActive = 0x7f0402a0;
        public static final int itemTextAppearanceInactive = 0x7f0402a1;
        public static final int itemTextColor = 0x7f0402a2;
        public static final int itemWidth = 0x7f0402a3;
        public static final int justifyContent = 0x7f0402a4;
        public static final int keyPositionType = 0x7f0402a5;
        public static final int keyboardIcon = 0x7f0402a6;
        public static final int keylines = 0x7f0402a7;
        public static final int ksad_SeekBarBackground = 0x7f0402a8;
        public static final int ksad_SeekBarDefaultIndicator = 0x7f0402a9;
        public static final int ksad_SeekBarDefaultIndicatorPass = 0x7f0402aa;
        public static final int ksad_SeekBarDisplayProgressText = 0x7f0402ab;
        public static final int ksad_SeekBarHeight = 0x7f0402ac;
        public static final int ksad_SeekBarLimitProgressText100 = 0x7f0402ad;
        public static final int ksad_SeekBarPaddingBottom = 0x7f0402ae;
        public static final int ksad_SeekBarPaddingLeft = 0x7f0402af;
        public static final int ksad_SeekBarPaddingRight = 0x7f0402b0;
        public static final int ksad_SeekBarPaddingTop = 0x7f0402b1;
        public static final int ksad_SeekBarProgress = 0x7f0402b2;
        public static final int ksad_SeekBarProgressTextColor = 0x7f0402b3;
        public static final int ksad_SeekBarProgressTextMargin = 0x7f0402b4;
        public static final int ksad_SeekBarProgressTextSize = 0x7f0402b5;
        public static final int ksad_SeekBarRadius = 0x7f0402b6;
        public static final int ksad_SeekBarSecondProgress = 0x7f0402b7;
        public static final int ksad_SeekBarShowProgressText = 0x7f0402b8;
        public static final int ksad_SeekBarThumb = 0x7f0402b9;
        public static final int ksad_SeekBarWidth = 0x7f0402ba;
        public static final int ksad_action_bar_bg_color = 0x7f0402bb;
        public static final int ksad_action_bar_height = 0x7f0402bc;
        public static final int ksad_autoStartMarquee = 0x7f0402bd;
        public static final int ksad_background = 0x7f0402be;
        public static final int ksad_backgroundDrawable = 0x7f0402bf;
        public static final int ksad_behavior_overlapTop = 0x7f0402c0;
        public static final int ksad_bottomLeftCorner = 0x7f0402c1;
        public static final int ksad_cerv_enableBottomFadingEdge = 0x7f0402c2;
        public static final int ksad_cerv_enableLeftFadingEdge = 0x7f0402c3;
        public static final int ksad_cerv_enableRightFadingEdge = 0x7f0402c4;
        public static final int ksad_cerv_enableTopFadingEdge = 0x7f0402c5;
        public static final int ksad_clickable = 0x7f0402c6;
        public static final int ksad_clipBackground = 0x7f0402c7;
        public static final int ksad_color = 0x7f0402c8;
        public static final int ksad_color_change_range = 0x7f0402c9;
        public static final int ksad_dashGap = 0x7f0402ca;
        public static final int ksad_dashLength = 0x7f0402cb;
        public static final int ksad_dashThickness = 0x7f0402cc;
        public static final int ksad_default_color = 0x7f0402cd;
        public static final int ksad_dot_distance = 0x7f0402ce;
        public static final int ksad_dot_height = 0x7f0402cf;
        public static final int ksad_dot_selected_width = 0x7f0402d0;
        public static final int ksad_dot_unselected_width = 0x7f0402d1;
        public static final int ksad_downloadLeftTextColor = 0x7f0402d2;
        public static final int ksad_downloadRightTextColor = 0x7f0402d3;
        public static final int ksad_downloadTextColor = 0x7f0402d4;
        public static final int ksad_downloadTextSize = 0x7f0402d5;
        public static final int ksad_downloadingFormat = 0x7f0402d6;
        public static final int ksad_enableBottomShadow = 0x7f0402d7;
        public static final int ksad_enableLeftShadow = 0x7f0402d8;
        public static final int ksad_enableRebound = 0x7f0402d9;
        public static final int ksad_enableRightShadow = 0x7f0402da;
        public static final int ksad_enableTopShadow = 0x7f0402db;
        public static final int ksad_expanded = 0x7f0402dc;
        public static final int ksad_extraFixedSize = 0x7f0402dd;
        public static final int ksad_flingConsumeViewId = 0x7f0402de;
        public static final int ksad_font_name = 0x7f0402df;
        public static final int ksad_font_weight = 0x7f0402e0;
        public static final int ksad_halfstart = 0x7f0402e1;
        public static final int ksad_headerFlingNested = 0x7f0402e2;
        public static final int ksad_height_color = 0x7f0402e3;

        public static final int ksad_innerCirclePadding = 0x7f0402e4;

        public static final int ksad_innerCircleStrokeColor = 0x7f0402e5;

        public static final int ksad_innerCircleStrokeWidth = 0x7f0402e6;

        public static final int ksad_is_left_slide = 0x7f0402e7;

        public static final int ksad_keyboardNavigationCluster = 0x7f0402e8;

        public static final int ksad_keylines = 0x7f0402e9;

        public static final int ksad_labelRadius = 0x7f0402ea;

        public static final int ksad_layout_anchor = 0x7f0402eb;

        public static final int ksad_layout_anchorGravity = 0x7f0402ec;

        public static final int ksad_layout_behavior = 0x7f0402ed;

        public static final int ksad_layout_dodgeInsetEdges = 0x7f0402ee;

        public static final int ksad_layout_gravity = 0x7f0402ef;

        public static final int ksad_layout_insetEdge = 0x7f0402f0;

        public static final int ksad_layout_keyline = 0x7f0402f1;

        public static final int ksad_layout_scrollFlags = 0x7f0402f2;

        public static final int ksad_layout_scrollInterpolator = 0x7f0402f3;

        public static final int ksad_leftTopCorner = 0x7f0402f4;

        public static final int ksad_marqueeSpeed = 0x7f0402f5;

        public static final int ksad_orientation = 0x7f0402f6;

        public static final int ksad_outerRadius = 0x7f0402f7;

        public static final int ksad_outerStrokeColor = 0x7f0402f8;

        public static final int ksad_outerStrokeWidth = 0x7f0402f9;

        public static final int ksad_privacy_color = 0x7f0402fa;

        public static final int ksad_progressDrawable = 0x7f0402fb;

        public static final int ksad_pstsAverageWidth = 0x7f0402fc;

        public static final int ksad_pstsDividerColor = 0x7f0402fd;

        public static final int ksad_pstsDividerPadding = 0x7f0402fe;

        public static final int ksad_pstsIndicatorColor = 0x7f0402ff;

        public static final int ksad_pstsIndicatorCorner = 0x7f040300;

        public static final int ksad_pstsIndicatorHeight = 0x7f040301;

        public static final int ksad_pstsIndicatorMarginBottom = 0x7f040302;

        public static final int ksad_pstsIndicatorPadding = 0x7f040303;

        public static final int ksad_pstsIndicatorPaddingBottom = 0x7f040304;

        public static final int ksad_pstsIndicatorPaddingLeft = 0x7f040305;

        public static final int ksad_pstsIndicatorPaddingRight = 0x7f040306;

        public static final int ksad_pstsIndicatorPaddingTop = 0x7f040307;

        public static final int ksad_pstsIndicatorWidth = 0x7f040308;

        public static final int ksad_pstsIndicatorWidthFitText = 0x7f040309;

        public static final int ksad_pstsRainbowIndicator = 0x7f04030a;

        public static final int ksad_pstsScrollOffset = 0x7f04030b;

        public static final int ksad_pstsScrollSelectedTabToCenter = 0x7f04030c;

        public static final int ksad_pstsShouldExpand = 0x7f04030d;

        public static final int ksad_pstsShouldOverScroll = 0x7f04030e;

        public static final int ksad_pstsTabBackground = 0x7f04030f;

        public static final int ksad_pstsTabPaddingLeft = 0x7f040310;

        public static final int ksad_pstsTabPaddingLeftRight = 0x7f040311;

        public static final int ksad_pstsTabPaddingRight = 0x7f040312;

        public static final int ksad_pstsTextAllCaps = 0x7f040313;

        public static final int ksad_pstsUnderlineColor = 0x7f040314;

        public static final int ksad_pstsUnderlineHeight = 0x7f040315;

        public static final int ksad_radius = 0x7f040316;

        public static final int ksad_ratio = 0x7f040317;

        public static final int ksad_reboundMaxOffset = 0x7f040318;

        public static final int ksad_reboundViewId = 0x7f040319;

        public static final int ksad_rightBottomCorner = 0x7f04031a;

        public static final int ksad_shadowColor = 0x7f04031b;

        public static final int ksad_shadowSize = 0x7f04031c;

        public static final int ksad_shakeIcon = 0x7f04031d;

        public static final int ksad_shakeViewStyle = 0x7f04031e;

        public static final int ksad_show_clickable_underline = 0x7f04031f;

        public static final int ksad_sideRadius = 0x7f040320;

        public static final int ksad_solidColor = 0x7f040321;

        public static final int ksad_starCount = 0x7f040322;

        public static final int ksad_starEmpty = 0x7f040323;

        public static final int ksad_starFill = 0x7f040324;

        public static final int ksad_starHalf = 0x7f040325;

        public static final int ksad_starImageHeight = 0x7f040326;

        public static final int ksad_starImagePadding = 0x7f040327;

        public static final int ksad_starImageWidth = 0x7f040328;

        public static final int ksad_state_collapsed = 0x7f040329;

        public static final int ksad_state_collapsible = 0x7f04032a;

        public static final int ksad_statusBarBackground = 0x7f04032b;

        public static final int ksad_strokeColor = 0x7f04032c;

        public static final int ksad_strokeSize = 0x7f04032d;

        public static final int ksad_text = 0x7f04032e;

        public static final int ksad_textAppearance = 0x7f04032f;

        public static final int ksad_textColor = 0x7f040330;

        public static final int ksad_textDrawable = 0x7f040331;

        public static final int ksad_textIsSelected = 0x7f040332;

        public static final int ksad_textLeftBottomRadius = 0x7f040333;

        public static final int ksad_textLeftTopRadius = 0x7f040334;

        public static final int ksad_textNoBottomStroke = 0x7f040335;

        public static final int ksad_textNoLeftStroke = 0x7f040336;

        public static final int ksad_textNoRightStroke = 0x7f040337;

        public static final int ksad_textNoTopStroke = 0x7f040338;

        public static final int ksad_textNormalSolidColor = 0x7f040339;

        public static final int ksad_textNormalTextColor = 0x7f04033a;

        public static final int ksad_textPressedSolidColor = 0x7f04033b;

        public static final int ksad_textRadius = 0x7f04033c;

        public static final int ksad_textRightBottomRadius = 0x7f04033d;

        public static final int ksad_textRightTopRadius = 0x7f04033e;

        public static final int ksad_textSelectedTextColor = 0x7f04033f;

        public static final int ksad_textSize = 0x7f040340;

        public static final int ksad_textStrokeColor = 0x7f040341;

        public static final int ksad_textStrokeWidth = 0x7f040342;

        public static final int ksad_textStyle = 0x7f040343;

        public static final int ksad_topRightCorner = 0x7f040344;

        public static final int ksad_totalStarCount = 0x7f040345;

        public static final int ksad_touchscreenBlocksFocus = 0x7f040346;

        public static final int ksad_typeface = 0x7f040347;

        public static final int ksad_use_fake_bold = 0x7f040348;

        public static final int ksad_verticalRadius = 0x7f040349;

        public static final int ksad_width_in_landscape = 0x7f04034a;

        public static final int lStar = 0x7f04034b;

        public static final int labelBehavior = 0x7f04034c;

        public static final int labelName = 0x7f0406ba;

        public static final int labelStyle = 0x7f04034d;

        public static final int labelVisibilityMode = 0x7f04034e;

        public static final int lastBaselineToBottomHeight = 0x7f04034f;

        public static final int launchSingleTop = 0x7f040350;

        public static final int layout = 0x7f040351;

        public static final int layoutDescription = 0x7f040352;

        public static final int layoutDuringTransition = 0x7f040353;

        public static final int layoutManager = 0x7f040354;

        public static final int layout_alignSelf = 0x7f040355;

        public static final int layout_anchor = 0x7f040356;

        public static final int layout_anchorGravity = 0x7f040357;

        public static final int layout_behavior = 0x7f040358;

        public static final int layout_collapseMode = 0x7f040359;

        public static final int layout_collapseParallaxMultiplier = 0x7f04035a;

        public static final int layout_constrainedHeight = 0x7f04035b;

        public static final int layout_constrainedWidth = 0x7f04035c;

        public static final int layout_constraintBaseline_creator = 0x7f04035d;

        public static final int layout_constraintBaseline_toBaselineOf = 0x7f04035e;

        public static final int layout_constraintBottom_creator = 0x7f04035f;

        public static final int layout_constraintBottom_toBottomOf = 0x7f040360;

        public static final int layout_constraintBottom_toTopOf = 0x7f040361;

        public static final int layout_constraintCircle = 0x7f040362;

        public static final int layout_constraintCircleAngle = 0x7f040363;

        public static final int layout_constraintCircleRadius = 0x7f040364;

        public static final int layout_constraintDimensionRatio = 0x7f040365;

        public static final int layout_constraintEnd_toEndOf = 0x7f040366;

        public static final int layout_constraintEnd_toStartOf = 0x7f040367;

        public static final int layout_constraintGuide_begin = 0x7f040368;

        public static final int layout_constraintGuide_end = 0x7f040369;

        public static final int layout_constraintGuide_percent = 0x7f04036a;

        public static final int layout_constraintHeight_default = 0x7f04036b;

        public static final int layout_constraintHeight_max = 0x7f04036c;

        public static final int layout_constraintHeight_min = 0x7f04036d;

        public static final int layout_constraintHeight_percent = 0x7f04036e;

        public static final int layout_constraintHorizontal_bias = 0x7f04036f;

        public static final int layout_constraintHorizontal_chainStyle = 0x7f040370;

        public static final int layout_constraintHorizontal_weight = 0x7f040371;

        public static final int layout_constraintLeft_creator = 0x7f040372;

        public static final int layout_constraintLeft_toLeftOf = 0x7f040373;

        public static final int layout_constraintLeft_toRightOf = 0x7f040374;

        public static final int layout_constraintRight_creator = 0x7f040375;

        public static final int layout_constraintRight_toLeftOf = 0x7f040376;

        public static final int layout_constraintRight_toRightOf = 0x7f040377;

        public static final int layout_constraintStart_toEndOf = 0x7f040378;

        public static final int layout_constraintStart_toStartOf = 0x7f040379;

        public static final int layout_constraintTag = 0x7f04037a;

        public static final int layout_constraintTop_creator = 0x7f04037b;

        public static final int layout_constraintTop_toBottomOf = 0x7f04037c;

        public static final int layout_constraintTop_toTopOf = 0x7f04037d;

        public static final int layout_constraintVertical_bias = 0x7f04037e;

        public static final int layout_constraintVertical_chainStyle = 0x7f04037f;

        public static final int layout_constraintVertical_weight = 0x7f040380;

        public static final int layout_constraintWidth_default = 0x7f040381;

        public static final int layout_constraintWidth_max = 0x7f040382;

        public static final int layout_constraintWidth_min = 0x7f040383;

        public static final int layout_constraintWidth_percent = 0x7f040384;

        public static final int layout_dodgeInsetEdges = 0x7f040385;

        public static final int layout_editor_absoluteX = 0x7f040386;

        public static final int layout_editor_absoluteY = 0x7f040387;

        public static final int layout_flexBasisPercent = 0x7f040388;

        public static final int layout_flexGrow = 0x7f040389;

        public static final int layout_flexShrink = 0x7f04038a;

        public static final int layout_goneMarginBottom = 0x7f04038b;

        public static final int layout_goneMarginEnd = 0x7f04038c;

        public static final int layout_goneMarginLeft = 0x7f04038d;

        public static final int layout_goneMarginRight = 0x7f04038e;

        public static final int layout_goneMarginStart = 0x7f04038f;

        public static final int layout_goneMarginTop = 0x7f040390;

        public static final int layout_insetEdge = 0x7f040391;

        public static final int layout_keyline = 0x7f040392;

        public static final int layout_maxHeight = 0x7f040393;

        public static final int layout_maxWidth = 0x7f040394;

        public static final int layout_minHeight = 0x7f040395;

        public static final int layout_minWidth = 0x7f040396;

        public static final int layout_optimizationLevel = 0x7f040397;

        public static final int layout_order = 0x7f040398;

        public static final int layout_scrollFlags = 0x7f040399;

        public static final int layout_scrollInterpolator = 0x7f04039a;

        public static final int layout_wrapBefore = 0x7f04039b;

        public static final int left_image = 0x7f0406c5;

        public static final int left_imageHeight = 0x7f0406c7;

        public static final int left_imageWidth = 0x7f0406c6;

        public static final int left_largeSize = 0x7f0406c8;

        public static final int left_text = 0x7f0406c3;

        public static final int left_text_2 = 0x7f0406c4;

        public static final int liftOnScroll = 0x7f04039c;

        public static final int liftOnScrollTargetViewId = 0x7f04039d;

        public static final int limitBoundsTo = 0x7f04039e;

        public static final int lineColor = 0x7f04039f;

        public static final int lineHeight = 0x7f0403a0;

        public static final int lineSpace = 0x7f0403a1;

        public static final int lineSpacing = 0x7f0403a2;

        public static final int linearProgressIndicatorStyle = 0x7f0403a3;

        public static final int listChoiceBackgroundIndicator = 0x7f0403a4;

        public static final int listChoiceBackgroundIndicatorNeteaseMpay = 0x7f040717;

        public static final int listChoiceIndicatorMultipleAnimated = 0x7f0403a5;

        public static final int listChoiceIndicatorSingleAnimated = 0x7f0403a6;

        public static final int listDividerAlertDialog = 0x7f0403a7;

        public static final int listItemLayout = 0x7f0403a8;

        public static final int listLayout = 0x7f0403a9;

        public static final int listMenuViewStyle = 0x7f0403aa;

        public static final int listPopupWindowStyle = 0x7f0403ab;

        public static final int listPopupWindowStyleNeteaseMpay = 0x7f0406ed;

        public static final int listPreferredItemHeight = 0x7f0403ac;

        public static final int listPreferredItemHeightLarge = 0x7f0403ad;

        public static final int listPreferredItemHeightLargeNeteaseMpay = 0x7f0406e9;

        public static final int listPreferredItemHeightNeteaseMpay = 0x7f0406e7;

        public static final int listPreferredItemHeightSmall = 0x7f0403ae;

        public static final int listPreferredItemHeightSmallNeteaseMpay = 0x7f0406e8;

        public static final int listPreferredItemPaddingEnd = 0x7f0403af;

        public static final int listPreferredItemPaddingLeft = 0x7f0403b0;

        public static final int listPreferredItemPaddingLeftNeteaseMpay = 0x7f0406ea;

        public static final int listPreferredItemPaddingRight = 0x7f0403b1;

        public static final int listPreferredItemPaddingRightNeteaseMpay = 0x7f0406eb;

        public static final int listPreferredItemPaddingStart = 0x7f0403b2;

        public static final int ll_divider = 0x7f0403b3;

        public static final int ll_dividerAlignStartWith = 0x7f0403b4;

        public static final int ll_dividerApplyLayoutPadding = 0x7f0403b5;

        public static final int ll_dividerHeight = 0x7f0403b6;

        public static final int ll_dividerPadding = 0x7f0403b7;

        public static final int ll_dividerPaddingLeft = 0x7f0403b8;

        public static final int ll_dividerPaddingRight = 0x7f0403b9;

        public static final int ll_dividerRightOf = 0x7f0403ba;

        public static final int ll_dividerTopAndBottom = 0x7f0403bb;

        public static final int ll_drawBottomDivider = 0x7f0403bc;

        public static final int load_landing_page_in_background = 0x7f0403bd;

        public static final int loadingView = 0x7f0403be;

        public static final int logo = 0x7f0403bf;

        public static final int logoDescription = 0x7f0403c0;

        public static final int logoNeteaseMpay = 0x7f0406f8;

        public static final int loopCount = 0x7f0403c1;

        public static final int lottieAnimationViewStyle = 0x7f0403c2;

        public static final int lottie_autoPlay = 0x7f0403c3;

        public static final int lottie_cacheComposition = 0x7f0403c4;

        public static final int lottie_colorFilter = 0x7f0403c5;

        public static final int lottie_enableMergePathsForKitKatAndAbove = 0x7f0403c6;

        public static final int lottie_fallbackRes = 0x7f0403c7;

        public static final int lottie_fileName = 0x7f0403c8;

        public static final int lottie_ignoreDisabledSystemAnimations = 0x7f0403c9;

        public static final int lottie_imageAssetsFolder = 0x7f0403ca;

        public static final int lottie_loop = 0x7f0403cb;

        public static final int lottie_progress = 0x7f0403cc;

        public static final int lottie_rawRes = 0x7f0403cd;

        public static final int lottie_renderMode = 0x7f0403ce;

        public static final int lottie_repeatCount = 0x7f0403cf;

        public static final int lottie_repeatMode = 0x7f0403d0;

        public static final int lottie_scale = 0x7f0403d1;

        public static final int lottie_speed = 0x7f0403d2;

        public static final int lottie_url = 0x7f0403d3;

        public static final int matchOrder = 0x7f0403d4;

        public static final int materialAlertDialogBodyTextStyle = 0x7f0403d5;

        public static final int materialAlertDialogTheme = 0x7f0403d6;

        public static final int materialAlertDialogTitleIconStyle = 0x7f0403d7;

        public static final int materialAlertDialogTitlePanelStyle = 0x7f0403d8;

        public static final int materialAlertDialogTitleTextStyle = 0x7f0403d9;

        public static final int materialButtonOutlinedStyle = 0x7f0403da;

        public static final int materialButtonStyle = 0x7f0403db;

        public static final int materialButtonToggleGroupStyle = 0x7f0403dc;

        public static final int materialCalendarDay = 0x7f0403dd;

        public static final int materialCalendarFullscreenTheme = 0x7f0403de;

        public static final int materialCalendarHeaderCancelButton = 0x7f0403df;

        public static final int materialCalendarHeaderConfirmButton = 0x7f0403e0;

        public static final int materialCalendarHeaderDivider = 0x7f0403e1;

        public static final int materialCalendarHeaderLayout = 0x7f0403e2;

        public static final int materialCalendarHeaderSelection = 0x7f0403e3;

        public static final int materialCalendarHeaderTitle = 0x7f0403e4;

        public static final int materialCalendarHeaderToggleButton = 0x7f0403e5;

        public static final int materialCalendarMonth = 0x7f0403e6;

        public static final int materialCalendarMonthNavigationButton = 0x7f0403e7;

        public static final int materialCalendarStyle = 0x7f0403e8;

        public static final int materialCalendarTheme = 0x7f0403e9;

        public static final int materialCalendarYearNavigationButton = 0x7f0403ea;

        public static final int materialCardViewStyle = 0x7f0403eb;

        public static final int materialCircleRadius = 0x7f0403ec;

        public static final int materialClockStyle = 0x7f0403ed;

        public static final int materialThemeOverlay = 0x7f0403ee;

        public static final int materialTimePickerStyle = 0x7f0403ef;

        public static final int materialTimePickerTheme = 0x7f0403f0;

        public static final int maxAcceleration = 0x7f0403f1;

        public static final int maxActionInlineWidth = 0x7f0403f2;

        public static final int maxButtonHeight = 0x7f0403f3;

        public static final int maxCharacterCount = 0x7f0403f4;

        public static final int maxHeight = 0x7f0403f5;

        public static final int maxImageSize = 0x7f0403f6;

        public static final int maxInputLength = 0x7f0406be;

        public static final int maxLine = 0x7f0403f7;

        public static final int maxLines = 0x7f0403f8;

        public static final int maxProgress = 0x7f0403f9;

        public static final int maxVelocity = 0x7f0403fa;

        public static final int maxVisibleCnt = 0x7f0403fb;

        public static final int maxWidth = 0x7f0403fc;

        public static final int maximumAngle = 0x7f0403fd;

        public static final int measureWithLargestChild = 0x7f0403fe;

        public static final int menu = 0x7f0403ff;

        public static final int menuGravity = 0x7f040400;

        public static final int mimeType = 0x7f040401;

        public static final int minHeight = 0x7f040402;

        public static final int minHideDelay = 0x7f040403;

        public static final int minSeparation = 0x7f040404;

        public static final int minTouchTargetSize = 0x7f040405;

        public static final int minWidth = 0x7f040406;

        public static final int miniInputHint = 0x7f0406bc;

        public static final int minimumHorizontalAngle = 0x7f040407;

        public static final int minimumVerticalAngle = 0x7f040408;

        public static final int mock_diagonalsColor = 0x7f040409;

        public static final int mock_label = 0x7f04040a;

        public static final int mock_labelBackgroundColor = 0x7f04040b;

        public static final int mock_labelColor = 0x7f04040c;

        public static final int mock_showDiagonals = 0x7f04040d;

        public static final int mock_showLabel = 0x7f04040e;

        public static final int motionDebug = 0x7f04040f;

        public static final int motionDurationLong1 = 0x7f040410;

        public static final int motionDurationLong2 = 0x7f040411;

        public static final int motionDurationMedium1 = 0x7f040412;

        public static final int motionDurationMedium2 = 0x7f040413;

        public static final int motionDurationShort1 = 0x7f040414;

        public static final int motionDurationShort2 = 0x7f040415;

        public static final int motionEasingAccelerated = 0x7f040416;

        public static final int motionEasingDecelerated = 0x7f040417;

        public static final int motionEasingEmphasized = 0x7f040418;

        public static final int motionEasingLinear = 0x7f040419;

        public static final int motionEasingStandard = 0x7f04041a;

        public static final int motionInterpolator = 0x7f04041b;

        public static final int motionPath = 0x7f04041c;

        public static final int motionPathRotate = 0x7f04041d;

        public static final int motionProgress = 0x7f04041e;

        public static final int motionStagger = 0x7f04041f;

        public static final int motionTarget = 0x7f040420;

        public static final int motion_postLayoutCollision = 0x7f040421;

        public static final int motion_triggerOnCollision = 0x7f040422;

        public static final int moveWhenScrollAtTop = 0x7f040423;

        public static final int ms_border_color = 0x7f040424;

        public static final int ms_border_width = 0x7f040425;

        public static final int ms_corner_bottom_left_radius = 0x7f040426;

        public static final int ms_corner_bottom_right_radius = 0x7f040427;

        public static final int ms_corner_radius = 0x7f040428;

        public static final int ms_corner_top_left_radius = 0x7f040429;

        public static final int ms_corner_top_right_radius = 0x7f04042a;

        public static final int ms_inner_border_color = 0x7f04042b;

        public static final int ms_inner_border_width = 0x7f04042c;

        public static final int ms_is_circle = 0x7f04042d;

        public static final int ms_is_cover_src = 0x7f04042e;

        public static final int ms_mask_color = 0x7f04042f;

        public static final int multiChoiceItemLayout = 0x7f040430;

        public static final int mutate_background = 0x7f040431;

        public static final int navGraph = 0x7f040432;

        public static final int navigationContentDescription = 0x7f040433;

        public static final int navigationIcon = 0x7f040434;

        public static final int navigationIconTint = 0x7f040435;

        public static final int navigationMode = 0x7f040436;

        public static final int navigationModeNeteaseMpay = 0x7f0406f2;

        public static final int navigationRailStyle = 0x7f040437;

        public static final int navigationViewStyle = 0x7f040438;

        public static final int nestedScrollFlags = 0x7f040439;

        public static final int nestedScrollViewStyle = 0x7f04043a;

        public static final int nestedScrollable = 0x7f04043b;

        public static final int noNetworkView = 0x7f04043c;

        public static final int np_accessibilityDescriptionEnabled = 0x7f04043d;

        public static final int np_divider = 0x7f04043e;

        public static final int np_dividerColor = 0x7f04043f;

        public static final int np_dividerDistance = 0x7f040440;

        public static final int np_dividerLength = 0x7f040441;

        public static final int np_dividerThickness = 0x7f040442;

        public static final int np_dividerType = 0x7f040443;

        public static final int np_fadingEdgeEnabled = 0x7f040444;

        public static final int np_fadingEdgeStrength = 0x7f040445;

        public static final int np_formatter = 0x7f040446;

        public static final int np_height = 0x7f040447;

        public static final int np_hideWheelUntilFocused = 0x7f040448;

        public static final int np_itemSpacing = 0x7f040449;

        public static final int np_lineSpacingMultiplier = 0x7f04044a;

        public static final int np_max = 0x7f04044b;

        public static final int np_maxFlingVelocityCoefficient = 0x7f04044c;

        public static final int np_min = 0x7f04044d;

        public static final int np_order = 0x7f04044e;

        public static final int np_orientation = 0x7f04044f;

        public static final int np_scrollerEnabled = 0x7f040450;

        public static final int np_selectedTextAlign = 0x7f040451;

        public static final int np_selectedTextBold = 0x7f040452;

        public static final int np_selectedTextColor = 0x7f040453;

        public static final int np_selectedTextSize = 0x7f040454;

        public static final int np_selectedTextStrikeThru = 0x7f040455;

        public static final int np_selectedTextUnderline = 0x7f040456;

        public static final int np_selectedTypeface = 0x7f040457;

        public static final int np_textAlign = 0x7f040458;

        public static final int np_textBold = 0x7f040459;

        public static final int np_textColor = 0x7f04045a;

        public static final int np_textSize = 0x7f04045b;

        public static final int np_textStrikeThru = 0x7f04045c;

        public static final int np_textUnderline = 0x7f04045d;

        public static final int np_typeface = 0x7f04045e;

        public static final int np_value = 0x7f04045f;

        public static final int np_wheelItemCount = 0x7f040460;

        public static final int np_width = 0x7f040461;

        public static final int np_wrapSelectorWheel = 0x7f040462;

        public static final int nullable = 0x7f040463;

        public static final int number = 0x7f040464;

        public static final int numberPickerStyle = 0x7f040465;

        public static final int numericModifiers = 0x7f040466;

        public static final int octBorderWidth = 0x7f040467;

        public static final int octLoadingColor = 0x7f040468;

        public static final int octRadius = 0x7f040469;
		public static final int octStopColor = 0x7f04046a;
		public static final int octTextSize = 0x7f04046b;
		public static final int oct_ad_size = 0x7f04046c;
		public static final int oct_ad_slotId = 0x7f04046d;
		public static final int oct_auto_refresh_interval = 0x7f04046e;
		public static final int oct_expands_to_fit_screen_width = 0x7f04046f;
		public static final int oct_load_landing_page_in_background = 0x7f040470;
		public static final int oct_opens_native_browser = 0x7f040471;
		public static final int oct_resize_ad_to_fit_container = 0x7f040472;
		public static final int oct_should_reload_on_resume = 0x7f040473;
		public static final int oct_show_loading_indicator = 0x7f040474;
		public static final int oct_test = 0x7f040475;
		public static final int oct_transition_direction = 0x7f040476;
		public static final int oct_transition_duration = 0x7f040477;
		public static final int oct_transition_type = 0x7f040478;
		public static final int oct_video_scale_type = 0x7f040479;
		public static final int onCross = 0x7f04047a;
		public static final int onHide = 0x7f04047b;
		public static final int onNegativeCross = 0x7f04047c;
		public static final int onPositiveCross = 0x7f04047d;
		public static final int onShow = 0x7f04047e;
		public static final int onTouchUp = 0x7f04047f;
		public static final int opens_native_browser = 0x7f040480;
		public static final int origin_displayPlacement_id = 0x7f040481;
		public static final int origin_displayPlacement_modality = 0x7f040482;
		public static final int origin_displayPlacement_nativeAdLayoutId =
				0x7f040483;
		public static final int origin_nativeAdAsset_formatId = 0x7f040484;
		public static final int origin_nativeAdAsset_maxTextLength = 0x7f040485;
		public static final int origin_nativeAdAsset_required = 0x7f040486;
		public static final int oset_riv_border_color = 0x7f040487;
		public static final int oset_riv_border_width = 0x7f040488;
		public static final int oset_riv_corner_radius = 0x7f040489;
		public static final int oset_riv_corner_radius_bottom_left = 0x7f04048a;
		public static final int oset_riv_corner_radius_bottom_right = 0x7f04048b;
		public static final int oset_riv_corner_radius_top_left = 0x7f04048c;
		public static final int oset_riv_corner_radius_top_right = 0x7f04048d;
		public static final int oset_riv_mutate_background = 0x7f04048e;
		public static final int oset_riv_oval = 0x7f04048f;
		public static final int oset_riv_tile_mode = 0x7f040490;
		public static final int oset_riv_tile_mode_x = 0x7f040491;
		public static final int oset_riv_tile_mode_y = 0x7f040492;
		public static final int outerProgressBar = 0x7f040493;
		public static final int oval = 0x7f040494;
		public static final int overlapAnchor = 0x7f040495;
		public static final int overlay = 0x7f040496;
		public static final int overlayImage = 0x7f040497;
		public static final int paddingBottomNoButtons = 0x7f040498;
		public static final int paddingBottomSystemWindowInsets = 0x7f040499;
		public static final int paddingEnd = 0x7f04049a;
		public static final int paddingEndNeteaseMpay = 0x7f040704;
		public static final int paddingLeftSystemWindowInsets = 0x7f04049b;
		public static final int paddingRightSystemWindowInsets = 0x7f04049c;
		public static final int paddingStart = 0x7f04049d;
		public static final int paddingStartNeteaseMpay = 0x7f040703;
		public static final int paddingTopNoTitle = 0x7f04049e;
		public static final int paddingTopSystemWindowInsets = 0x7f04049f;
		public static final int panEnabled = 0x7f0404a0;
		public static final int panelBackground = 0x7f0404a1;
		public static final int panelMenuListTheme = 0x7f0404a2;
		public static final int panelMenuListThemeNeteaseMpay = 0x7f040716;
		public static final int panelMenuListWidth = 0x7f0404a3;
		public static final int panelMenuListWidthNeteaseMpay = 0x7f040715;
		public static final int passwordToggleContentDescription = 0x7f0404a4;
		public static final int passwordToggleDrawable = 0x7f0404a5;
		public static final int passwordToggleEnabled = 0x7f0404a6;
		public static final int passwordToggleTint = 0x7f0404a7;
		public static final int passwordToggleTintMode = 0x7f0404a8;
		public static final int pathMotionArc = 0x7f0404a9;
		public static final int path_percent = 0x7f0404aa;
		public static final int patternPathData = 0x7f0404ab;
		public static final int pb_borderWidth = 0x7f0404ac;
		public static final int pb_progressColor = 0x7f0404ad;
		public static final int pb_progressSize = 0x7f0404ae;
		public static final int pb_text = 0x7f0404af;
		public static final int pb_textColor = 0x7f0404b0;
		public static final int pb_textSize = 0x7f0404b1;
		public static final int percentHeight = 0x7f0404b2;
		public static final int percentWidth = 0x7f0404b3;
		public static final int percentX = 0x7f0404b4;
		public static final int percentY = 0x7f0404b5;
		public static final int perpendicularPath_percent = 0x7f0404b6;
		public static final int pivotAnchor = 0x7f0404b7;
		public static final int placeholderActivityName = 0x7f0404b8;
		public static final int placeholderImage = 0x7f0404b9;
		public static final int placeholderImageScaleType = 0x7f0404ba;
		public static final int placeholderText = 0x7f0404bb;
		public static final int placeholderTextAppearance = 0x7f0404bc;
		public static final int placeholderTextColor = 0x7f0404bd;
		public static final int placeholder_emptyVisibility = 0x7f0404be;
		public static final int play_bg_line_color = 0x7f0404bf;
		public static final int play_bg_line_width = 0x7f0404c0;
		public static final int play_line_color = 0x7f0404c1;
		public static final int play_line_width = 0x7f0404c2;
		public static final int popEnterAnim = 0x7f0404c3;
		public static final int popExitAnim = 0x7f0404c4;
		public static final int popUpTo = 0x7f0404c5;
		public static final int popUpToInclusive = 0x7f0404c6;
		public static final int popUpToSaveState = 0x7f0404c7;
		public static final int popupMenuBackground = 0x7f0404c8;
		public static final int popupMenuStyle = 0x7f0404c9;
		public static final int popupMenuStyleNeteaseMpay = 0x7f040714;
		public static final int popupPromptViewNeteaseMpay = 0x7f04071e;
		public static final int popupTheme = 0x7f0404ca;
		public static final int popupWindowStyle = 0x7f0404cb;
		public static final int position = 0x7f0404cc;
		public static final int prefixText = 0x7f0404cd;
		public static final int prefixTextAppearance = 0x7f0404ce;
		public static final int prefixTextColor = 0x7f0404cf;
		public static final int preserveIconSpacing = 0x7f0404d0;
		public static final int pressedStateOverlayImage = 0x7f0404d1;
		public static final int pressedTranslationZ = 0x7f0404d2;
		public static final int primaryActivityName = 0x7f0404d3;
		public static final int progressBarAutoRotateInterval = 0x7f0404d4;
		public static final int progressBarImage = 0x7f0404d5;
		public static final int progressBarImageScaleType = 0x7f0404d6;
		public static final int progressBarPadding = 0x7f0404d7;
		public static final int progressBarPaddingNeteaseMpay = 0x7f040701;
		public static final int progressBarStyle = 0x7f0404d8;
		public static final int progressBarStyleNeteaseMpay = 0x7f0406ff;
		public static final int progress_ball_color = 0x7f0404d9;
		public static final int progress_ball_radius = 0x7f0404da;
		public static final int progress_btn_background_color = 0x7f0404db;
		public static final int progress_btn_background_second_color = 0x7f0404dc;
		public static final int progress_btn_ball_style = 0x7f0404dd;
		public static final int progress_btn_border_width = 0x7f0404de;
		public static final int progress_btn_radius = 0x7f0404df;
		public static final int progress_btn_text_color = 0x7f0404e0;
		public static final int progress_btn_text_cover_color = 0x7f0404e1;
		public static final int progress_duration = 0x7f0404e2;
		public static final int progress_ring_color = 0x7f0404e3;
		public static final int progress_ring_radius = 0x7f0404e4;
		public static final int progress_ring_stokewidth = 0x7f0404e5;
		public static final int promptNeteaseMpay = 0x7f04071c;
		public static final int ptrAdapterViewBackground = 0x7f0404e6;
		public static final int ptrAnimationStyle = 0x7f0404e7;
		public static final int ptrDrawable = 0x7f0404e8;
		public static final int ptrDrawableBottom = 0x7f0404e9;
		public static final int ptrDrawableEnd = 0x7f0404ea;
		public static final int ptrDrawableStart = 0x7f0404eb;
		public static final int ptrDrawableTop = 0x7f0404ec;
		public static final int ptrHeaderBackground = 0x7f0404ed;
		public static final int ptrHeaderSubTextColor = 0x7f0404ee;
		public static final int ptrHeaderTextAppearance = 0x7f0404ef;
		public static final int ptrHeaderTextColor = 0x7f0404f0;
		public static final int ptrListViewExtrasEnabled = 0x7f0404f1;
		public static final int ptrMode = 0x7f0404f2;
		public static final int ptrOverScroll = 0x7f0404f3;
		public static final int ptrRefreshableViewBackground = 0x7f0404f4;
		public static final int ptrRotateDrawableWhilePulling = 0x7f0404f5;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f0404f6;
		public static final int ptrShowIndicator = 0x7f0404f7;
		public static final int ptrSubHeaderTextAppearance = 0x7f0404f8;
		public static final int queryBackground = 0x7f0404f9;
		public static final int queryHint = 0x7f0404fa;
		public static final int queryHintNeteaseMpay = 0x7f040726;
		public static final int queryPatterns = 0x7f0404fb;
		public static final int quickScaleEnabled = 0x7f0404fc;
		public static final int radioButtonStyle = 0x7f0404fd;
		public static final int radius = 0x7f0404fe;
		public static final int radius1 = 0x7f0404ff;
		public static final int rangeFillColor = 0x7f040500;
		public static final int ratingBarStyle = 0x7f040501;
		public static final int ratingBarStyleIndicator = 0x7f040502;
		public static final int ratingBarStyleSmall = 0x7f040503;
		public static final int recyclerViewStyle = 0x7f040504;
		public static final int refreshHeight = 0x7f040505;
		public static final int region_heightLessThan = 0x7f040506;
		public static final int region_heightMoreThan = 0x7f040507;
		public static final int region_widthLessThan = 0x7f040508;
		public static final int region_widthMoreThan = 0x7f040509;
		public static final int reparent = 0x7f04050a;
		public static final int reparentWithOverlay = 0x7f04050b;
		public static final int requestView = 0x7f04050c;
		public static final int resizeClip = 0x7f04050d;
		public static final int resize_ad_to_fit_container = 0x7f04050e;
		public static final int restoreState = 0x7f04050f;
		public static final int retryImage = 0x7f040510;
		public static final int retryImageScaleType = 0x7f040511;
		public static final int reverseLayout = 0x7f040512;
		public static final int rightIcon = 0x7f0406bb;
		public static final int right_image = 0x7f0406c9;
		public static final int ringColor = 0x7f040513;
		public static final int ringProgressColor = 0x7f040514;
		public static final int ringWidth = 0x7f040515;
		public static final int ripple = 0x7f040516;
		public static final int rippleColor = 0x7f040517;
		public static final int ripple_color = 0x7f040518;
		public static final int ripple_mask = 0x7f040519;
		public static final int ripple_mask_style = 0x7f04051a;
		public static final int round = 0x7f04051b;
		public static final int roundAsCircle = 0x7f04051c;
		public static final int roundBottomEnd = 0x7f04051d;
		public static final int roundBottomLeft = 0x7f04051e;
		public static final int roundBottomRight = 0x7f04051f;
		public static final int roundBottomStart = 0x7f040520;
		public static final int roundPercent = 0x7f040521;
		public static final int roundTopEnd = 0x7f040522;
		public static final int roundTopLeft = 0x7f040523;
		public static final int roundTopRight = 0x7f040524;
		public static final int roundTopStart = 0x7f040525;
		public static final int roundWithOverlayColor = 0x7f040526;
		public static final int round_background = 0x7f040527;
		public static final int roundedCornerRadius = 0x7f040528;
		public static final int roundingBorderColor = 0x7f040529;
		public static final int roundingBorderPadding = 0x7f04052a;
		public static final int roundingBorderWidth = 0x7f04052b;
		public static final int route = 0x7f04052c;
		public static final int rv_alpha = 0x7f04052d;
		public static final int rv_centered = 0x7f04052e;
		public static final int rv_color = 0x7f04052f;
		public static final int rv_framerate = 0x7f040530;
		public static final int rv_rippleDuration = 0x7f040531;
		public static final int rv_ripplePadding = 0x7f040532;
		public static final int rv_type = 0x7f040533;
		public static final int rv_zoom = 0x7f040534;
		public static final int rv_zoomDuration = 0x7f040535;
		public static final int rv_zoomScale = 0x7f040536;
		public static final int saturation = 0x7f040537;
		public static final int scaleFactor = 0x7f040538;
		public static final int scrimAnimationDuration = 0x7f040539;
		public static final int scrimBackground = 0x7f04053a;
		public static final int scrimVisibleHeightTrigger = 0x7f04053b;
		public static final int scrollDuration = 0x7f04053c;
		public static final int searchDropdownBackgroundNeteaseMpay = 0x7f040727;
		public static final int searchHintIcon = 0x7f04053d;
		public static final int searchIcon = 0x7f04053e;
		public static final int searchResultListItemHeightNeteaseMpay = 0x7f040730;
		public static final int searchViewAutoCompleteTextViewNeteaseMpay =
				0x7f040734;
		public static final int searchViewCloseIconNeteaseMpay = 0x7f040728;
		public static final int searchViewEditQueryBackgroundNeteaseMpay =
				0x7f04072d;
		public static final int searchViewEditQueryNeteaseMpay = 0x7f04072c;
		public static final int searchViewGoIconNeteaseMpay = 0x7f040729;
		public static final int searchViewSearchIconNeteaseMpay = 0x7f04072a;
		public static final int searchViewStyle = 0x7f04053f;
		public static final int searchViewTextFieldNeteaseMpay = 0x7f04072e;
		public static final int searchViewTextFieldRightNeteaseMpay = 0x7f04072f;
		public static final int searchViewVoiceIconNeteaseMpay = 0x7f04072b;
		public static final int secondaryActivityAction = 0x7f040540;
		public static final int secondaryActivityName = 0x7f040541;
		public static final int seekBarStyle = 0x7f040542;
		public static final int selectableItemBackground = 0x7f040543;
		public static final int selectableItemBackgroundBorderless = 0x7f040544;
		public static final int selectableItemBackgroundNeteaseMpay = 0x7f0406e4;
		public static final int selectedIndicatorColor = 0x7f040545;
		public static final int selectedIndicatorHeight = 0x7f040546;
		public static final int selectedIndicatorWidth = 0x7f040547;
		public static final int selectionRequired = 0x7f040548;
		public static final int selectorSize = 0x7f040549;
		public static final int setAnimDuration = 0x7f04054a;
		public static final int setDirection = 0x7f04054b;
		public static final int setFlags = 0x7f04054c;
		public static final int setGravity = 0x7f04054d;
		public static final int setInterval = 0x7f04054e;
		public static final int setSingleLine = 0x7f04054f;
		public static final int setTextColor = 0x7f040550;
		public static final int setTextSize = 0x7f040551;
		public static final int setTypeface = 0x7f040552;
		public static final int shadow_color = 0x7f040553;
		public static final int shadow_dx = 0x7f040554;
		public static final int shadow_dy = 0x7f040555;
		public static final int shadow_radius = 0x7f040556;
		public static final int shapeAppearance = 0x7f040557;
		public static final int shapeAppearanceLargeComponent = 0x7f040558;
		public static final int shapeAppearanceMediumComponent = 0x7f040559;
		public static final int shapeAppearanceOverlay = 0x7f04055a;
		public static final int shapeAppearanceSmallComponent = 0x7f04055b;
		public static final int shortcutMatchRequired = 0x7f04055c;
		public static final int should_reload_on_resume = 0x7f04055d;
		public static final int showAnimationBehavior = 0x7f04055e;
		public static final int showAsAction = 0x7f04055f;
		public static final int showAsActionNeteaseMpay = 0x7f040718;
		public static final int showDelay = 0x7f040560;
		public static final int showDivider = 0x7f040561;
		public static final int showDividerHorizontal = 0x7f040562;
		public static final int showDividerVertical = 0x7f040563;
		public static final int showDividers = 0x7f040564;
		public static final int showDividersNeteaseMpay = 0x7f040720;
		public static final int showMotionSpec = 0x7f040565;
		public static final int showPaths = 0x7f040566;
		public static final int showText = 0x7f040567;
		public static final int showTitle = 0x7f040568;
		public static final int show_arrow = 0x7f0406c1;
		public static final int show_loading_indicator = 0x7f040569;
		public static final int shrinkMotionSpec = 0x7f04056a;
		public static final int sig_isSmall = 0x7f04056b;
		public static final int singleChoiceItemLayout = 0x7f04056c;
		public static final int singleLine = 0x7f04056d;
		public static final int singleSelection = 0x7f04056e;
		public static final int sizePercent = 0x7f04056f;
		public static final int slideEdge = 0x7f040570;
		public static final int sliderStyle = 0x7f040571;
		public static final int snackbarButtonStyle = 0x7f040572;
		public static final int snackbarStyle = 0x7f040573;
		public static final int snackbarTextViewStyle = 0x7f040574;
		public static final int sourceText = 0x7f040575;
		public static final int spanCount = 0x7f040576;
		public static final int spbStyle = 0x7f040577;
		public static final int spb_background = 0x7f040578;
		public static final int spb_color = 0x7f040579;
		public static final int spb_colors = 0x7f04057a;
		public static final int spb_generate_background_with_colors = 0x7f04057b;
		public static final int spb_gradients = 0x7f04057c;
		public static final int spb_interpolator = 0x7f04057d;
		public static final int spb_mirror_mode = 0x7f04057e;
		public static final int spb_progressiveStart_activated = 0x7f04057f;
		public static final int spb_progressiveStart_speed = 0x7f040580;
		public static final int spb_progressiveStop_speed = 0x7f040581;
		public static final int spb_reversed = 0x7f040582;
		public static final int spb_sections_count = 0x7f040583;
		public static final int spb_speed = 0x7f040584;
		public static final int spb_stroke_separator_length = 0x7f040585;
		public static final int spb_stroke_width = 0x7f040586;
		public static final int spinBars = 0x7f040587;
		public static final int spinnerDropDownItemStyle = 0x7f040588;
		public static final int spinnerDropDownItemStyleNeteaseMpay = 0x7f040723;
		public static final int spinnerModeNeteaseMpay = 0x7f04071d;
		public static final int spinnerStyle = 0x7f040589;
		public static final int spinnerStyleNeteaseMpay = 0x7f040722;
		public static final int splitLayoutDirection = 0x7f04058a;
		public static final int splitMinSmallestWidth = 0x7f04058b;
		public static final int splitMinWidth = 0x7f04058c;
		public static final int splitRatio = 0x7f04058d;
		public static final int splitTrack = 0x7f04058e;
		public static final int srb_clearRatingEnabled = 0x7f04058f;
		public static final int srb_clickable = 0x7f040590;
		public static final int srb_drawableEmpty = 0x7f040591;
		public static final int srb_drawableFilled = 0x7f040592;
		public static final int srb_isIndicator = 0x7f040593;
		public static final int srb_minimumStars = 0x7f040594;
		public static final int srb_numStars = 0x7f040595;
		public static final int srb_rating = 0x7f040596;
		public static final int srb_scrollable = 0x7f040597;
		public static final int srb_starHeight = 0x7f040598;
		public static final int srb_starPadding = 0x7f040599;
		public static final int srb_starWidth = 0x7f04059a;
		public static final int srb_stepSize = 0x7f04059b;
		public static final int src = 0x7f04059c;
		public static final int srcCompat = 0x7f04059d;
		public static final int ssBorderWidth = 0x7f04059e;
		public static final int ssLoadingColor = 0x7f04059f;
		public static final int ssRadius = 0x7f0405a0;
		public static final int ssStopColor = 0x7f0405a1;
		public static final int ssTextSize = 0x7f0405a2;
		public static final int ss_ad_size = 0x7f0405a3;
		public static final int ss_ad_slotId = 0x7f0405a4;
		public static final int ss_auto_refresh_interval = 0x7f0405a5;
		public static final int ss_expands_to_fit_screen_width = 0x7f0405a6;
		public static final int ss_load_landing_page_in_background = 0x7f0405a7;
		public static final int ss_opens_native_browser = 0x7f0405a8;
		public static final int ss_resize_ad_to_fit_container = 0x7f0405a9;
		public static final int ss_should_reload_on_resume = 0x7f0405aa;
		public static final int ss_show_loading_indicator = 0x7f0405ab;
		public static final int ss_test = 0x7f0405ac;
		public static final int ss_transition_direction = 0x7f0405ad;
		public static final int ss_transition_duration = 0x7f0405ae;
		public static final int ss_transition_type = 0x7f0405af;
		public static final int ss_video_scale_type = 0x7f0405b0;
		public static final int ssd_assetName = 0x7f0405b1;
		public static final int ssd_border_color = 0x7f0405b2;
		public static final int ssd_border_width = 0x7f0405b3;
		public static final int ssd_corner_bottom_left_radius = 0x7f0405b4;
		public static final int ssd_corner_bottom_right_radius = 0x7f0405b5;
		public static final int ssd_corner_radius = 0x7f0405b6;
		public static final int ssd_corner_top_left_radius = 0x7f0405b7;
		public static final int ssd_corner_top_right_radius = 0x7f0405b8;
		public static final int ssd_inner_border_color = 0x7f0405b9;
		public static final int ssd_inner_border_width = 0x7f0405ba;
		public static final int ssd_is_circle = 0x7f0405bb;
		public static final int ssd_is_cover_src = 0x7f0405bc;
		public static final int ssd_mask_color = 0x7f0405bd;
		public static final int ssd_panEnabled = 0x7f0405be;
		public static final int ssd_quickScaleEnabled = 0x7f0405bf;
		public static final int ssd_src = 0x7f0405c0;
		public static final int ssd_tileBackgroundColor = 0x7f0405c1;
		public static final int ssd_zoomEnabled = 0x7f0405c2;
		public static final int stackFromEnd = 0x7f0405c3;
		public static final int staggered = 0x7f0405c4;
		public static final int startDelay = 0x7f0405c5;
		public static final int startDestination = 0x7f0405c6;
		public static final int startIconCheckable = 0x7f0405c7;
		public static final int startIconContentDescription = 0x7f0405c8;
		public static final int startIconDrawable = 0x7f0405c9;
		public static final int startIconTint = 0x7f0405ca;
		public static final int startIconTintMode = 0x7f0405cb;
		public static final int state_above_anchor = 0x7f0405cc;
		public static final int state_collapsed = 0x7f0405cd;
		public static final int state_collapsible = 0x7f0405ce;
		public static final int state_dragged = 0x7f0405cf;
		public static final int state_liftable = 0x7f0405d0;
		public static final int state_lifted = 0x7f0405d1;
		public static final int statusBarBackground = 0x7f0405d2;
		public static final int statusBarForeground = 0x7f0405d3;
		public static final int statusBarScrim = 0x7f0405d4;
		public static final int strokeColor = 0x7f0405d5;
		public static final int strokeWidth = 0x7f0405d6;
		public static final int subMenuArrow = 0x7f0405d7;
		public static final int submitBackground = 0x7f0405d8;
		public static final int subtitle = 0x7f0405d9;
		public static final int subtitleCentered = 0x7f0405da;
		public static final int subtitleNeteaseMpay = 0x7f0406f4;
		public static final int subtitleTextAppearance = 0x7f0405db;
		public static final int subtitleTextColor = 0x7f0405dc;
		public static final int subtitleTextStyle = 0x7f0405dd;
		public static final int subtitleTextStyleNeteaseMpay = 0x7f0406f6;
		public static final int suffixText = 0x7f0405de;
		public static final int suffixTextAppearance = 0x7f0405df;
		public static final int suffixTextColor = 0x7f0405e0;
		public static final int suggestionRowLayout = 0x7f0405e1;
		public static final int switchMinWidth = 0x7f0405e2;
		public static final int switchPadding = 0x7f0405e3;
		public static final int switchStyle = 0x7f0405e4;
		public static final int switchTextAppearance = 0x7f0405e5;
		public static final int tabBackground = 0x7f0405e6;
		public static final int tabContentStart = 0x7f0405e7;
		public static final int tabGravity = 0x7f0405e8;
		public static final int tabIconTint = 0x7f0405e9;
		public static final int tabIconTintMode = 0x7f0405ea;
		public static final int tabIndicator = 0x7f0405eb;
		public static final int tabIndicatorAnimationDuration = 0x7f0405ec;
		public static final int tabIndicatorAnimationMode = 0x7f0405ed;
		public static final int tabIndicatorColor = 0x7f0405ee;
		public static final int tabIndicatorFullWidth = 0x7f0405ef;
		public static final int tabIndicatorGravity = 0x7f0405f0;
		public static final int tabIndicatorHeight = 0x7f0405f1;
		public static final int tabInlineLabel = 0x7f0405f2;
		public static final int tabMaxWidth = 0x7f0405f3;
		public static final int tabMinWidth = 0x7f0405f4;
		public static final int tabMode = 0x7f0405f5;
		public static final int tabPadding = 0x7f0405f6;
		public static final int tabPaddingBottom = 0x7f0405f7;
		public static final int tabPaddingEnd = 0x7f0405f8;
		public static final int tabPaddingStart = 0x7f0405f9;
		public static final int tabPaddingTop = 0x7f0405fa;
		public static final int tabRippleColor = 0x7f0405fb;
		public static final int tabSelectedTextColor = 0x7f0405fc;
		public static final int tabStyle = 0x7f0405fd;
		public static final int tabTextAppearance = 0x7f0405fe;
		public static final int tabTextColor = 0x7f0405ff;
		public static final int tabUnboundedRipple = 0x7f040600;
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
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f05000a;
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f05000b;
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f05000e;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f05000d;
        public static final int abc_split_action_bar_is_narrow = 0x7f05000c;
        public static final int enable_system_alarm_service_default = 0x7f050002;
        public static final int enable_system_foreground_service_default = 0x7f050003;
        public static final int enable_system_job_service_default = 0x7f050004;
        public static final int mtrl_btn_textappearance_all_caps = 0x7f050005;
        public static final int spb_default_mirror_mode = 0x7f050006;
        public static final int spb_default_progressiveStart_activated = 0x7f050007;
        public static final int spb_default_reversed = 0x7f050008;
        public static final int unisdk__config_landscape = 0x7f05000f;
        public static final int unisdk_common_isTablet = 0x7f050010;
        public static final int workmanager_test_configuration = 0x7f050009;
    }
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

}
