/*
 * Persists tokens, ids, flags and reading-position values as key/value pairs in one private
 * SharedPreferences file, which init opens and a static field holds. Each key constant names one
 * entry, and each getter or setter reads or writes that entry directly. Most accessors fall back
 * to a fixed default, or skip the write, when init has not run. The token setters also pass the
 * new value to UserInfo. getCsrfToken derives its value from the stored token.
 */
package com.netease.a13.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.avg.sdk.UserInfo;

public class TextInfoUtil {

    /**
     * Null until init runs. Getters that check it return their default instead, and setters that
     * check it silently drop the write, so values set before init are lost.
     */
    private static SharedPreferences sPreferences;
    /**
     * Each string is the name a value is stored under in the file. Renaming one makes previously
     * saved values unreachable, because the getters then fall back to their defaults.
     */
    public static final String TOKEN = "token";
    public static final String SessionId = "sessionId";
    public static final String A13_TOKEN = "a13_token";
    public static final String CHANNEL = "channel_version";
    public static final String LOGIN_LOGIN = "login_login";
    public static final String LOGIN_METHOD = "login_method";
    public static final String APP_CHANNEL = "app_channel_1";
    public static final String PAY_CHANNEL = "pay_channel_1";
    /**
     * Read by getLogin_CHANNEL and written by setLOGIN_CHANNEL under this key string.
     */
    public static final String LOFIN_CHANNEL = "login_channel_1";
    public static final String A_ID = "a_id";
    public static final String ID = "id";

    public static final String HOST_ID = "host_id";
    public static final String GAME_ID = "game_id";
    public static final String NET_TYPE = "net_type";
    public static final String NET_RELEASE = "net_release";
    public static final String ROLE_ID = "role_id";
    public static final String GAS3_ID = "gas3_id";
    public static final String IS_1 = "is_1";
    public static final String IS_A13_SDK = "is_a13_sdk";
    public static final String IS_A13_SDK_1 = "is_a13_sdk_1";
    public static final String USE_HTTPS = "https";
    public static final String CHANNEL_SESSION_ID =  "channel_session_id";
    public static final String CHANNEL_UID =  "channel_u_id";
    public static final String DESTROY_TYPE = "a13_destroy_type";
    public static final String DESTROY_ACTIVITY = "a13_destroy_activity";
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_INFO = "order_info";
    public static final String CHARGE_METHOD_ID = "charge_method_id";
    public static final String CHARGE_COUNT = "charge_count";
    public static final String CHARGE_ORDER_ID = "charge_order_id";
    public static final String CHARGE_ID = "charge_id";
    public static final String WB_ID = "wb_id";
    public static final String QQ_ID = "qq_id";
    public static final String WX_ID = "wx_id";
    public static final String USE_NEW_HANDLER = "use_new_handler";
    public static final String UNI_ID = "uni_id";
    public static final String NOVEL_FIRST_CLICK_CREATE = "novel_first_click_create";
    public static final String PHONE_TEXT = "phone_text";
    public static final String CLIENT_INFO_S = "s_client_info";
    // 横竖屏
    public static final String SHOULD_portrait = "should_portrait";
    public static final String SHOW_WHITE = "show_white";
    public static final String SHOW_BOLD = "show_bold";

    public static final String CHECK_PHONE_ED = "check_phone_ed";

    public static final String NOVEL_LAST_READ_NOVELID = "novel_last_read_novelid";
    public static final String NOVEL_LAST_READ_OFFSET = "novel_last_read_offset";
    public static final String NOVEL_LAST_READ_CHAPTER = "novel_last_read_chapter";
    public static final String NOVEL_LAST_READ_CHAPTER_TITLE = "novel_last_read_chapter_title";
    public static final String NOVEL_PRAM_MASTER_BACKUP = "novel_pram_matser_backup";
    public static final String NOVEL_LAST_EDIT_INFO = "novel_last_edit_info";
    public static final String LAST_CLICK_LOGIN_TYPE = "last_click_login_type";
    public static final String LAST_LOGIN_IN_TYPE = "last_login_in_type";

    /**
     * Opens or creates the file named avg_info in private mode; calling it again yields the same
     * preferences for that name. It must run before setToken, setA13Token, setGas3Id,
     * setChargeOrderId, getAId, getRoleId and getHostId, which use sPreferences directly.
     */
    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("avg_info", Context.MODE_PRIVATE);
    }

    /**
     * Returns an empty string both when no token is stored and before init, so callers cannot tell
     * the two cases apart.
     */
    public static String getToken() {
        return (sPreferences != null ? sPreferences.getString(TOKEN, "") : "");
    }

    /**
     * Passes 5 to UserInfo.addTokenChange and hands the token to UserInfo before persisting it.
     * commit writes synchronously, so the value is on disk when this returns. Requires init.
     */
    public static void setToken(String token) {
        UserInfo.addTokenChange(5);
        UserInfo.setToken(token);
        sPreferences.edit().putString(TOKEN, token).commit();
    }

    public static String getA13Token() {
        return (sPreferences != null ? sPreferences.getString(A13_TOKEN, "") : "");
    }

    /**
     * Follows the same sequence as setToken, but passes 9 to addTokenChange and updates UserInfo's
     * a13 token.
     */
    public static void setA13Token(String token) {
        UserInfo.addTokenChange(9);
        UserInfo.setA13Token(token);
        sPreferences.edit().putString(A13_TOKEN, token).commit();
    }

    /**
     * Falls back to "0.0.0" both when the entry is missing and before init. This class only reads
     * this entry, never writes it.
     */
    public static String getChannelVersion() {
        return (sPreferences != null ? sPreferences.getString(CHANNEL, "0.0.0") : "0.0.0");
    }

    /**
     * Does nothing before init, like the other setters that check sPreferences.
     */
    public static void setID(String id) {
        if(sPreferences != null) {
            sPreferences.edit().putString(ID, id).commit();
        }
    }

    /**
     * The default is the string "0", not the empty string that most string getters here return.
     */
    public static String getID() {
        return (sPreferences != null ? sPreferences.getString(ID, "0") : "0");
    }


    /**
     * Uses sPreferences directly, so it requires init. An absent entry yields "0".
     */
    public static String getAId() {
        return sPreferences.getString(A_ID, "0");
    }

    public static void setAId(String id) {
        if(sPreferences != null) {
            sPreferences.edit().putString(A_ID, id).commit();
        }
    }

    /**
     * Copies the last clicked login type into LAST_LOGIN_IN_TYPE, but only when it is above zero,
     * so the default 0 never overwrites a recorded type. Example: after setLastClickLoginType(3)
     * this stores 3; with nothing clicked it leaves the old value. setLastClickLoginType uses
     * apply, whose change is visible in memory at once, so the read here already sees it.
     */
    public static void setLastLoginInType() {
        if(sPreferences != null && getLastClickLoginType() > 0) {
            sPreferences.edit().putInt(LAST_LOGIN_IN_TYPE, getLastClickLoginType()).commit();
        }
    }

    public static int getLastLoginInType() {
        return (sPreferences != null ? sPreferences.getInt(LAST_LOGIN_IN_TYPE, 0) : 0);
    }

    /**
     * Uses apply, which updates the in-memory value immediately and writes to disk in the
     * background, unlike the commit used by the other setters.
     */
    public static void setLastClickLoginType(int id) {
        if(sPreferences != null) {
            sPreferences.edit().putInt(LAST_CLICK_LOGIN_TYPE, id).apply();
        }
    }

    public static int getLastClickLoginType() {
        return (sPreferences != null ? sPreferences.getInt(LAST_CLICK_LOGIN_TYPE, 0) : 0);
    }

    public static boolean getLOGIN_LOGIN() {
        return (sPreferences != null ? sPreferences.getBoolean(LOGIN_LOGIN, false) : false);
    }

    /**
     * Only ever writes true. Nothing in this class clears the flag, so getLOGIN_LOGIN keeps
     * returning true once it is set.
     */
    public static void setLOGIN_LOGIN() {
        if(sPreferences != null) {
            sPreferences.edit().putBoolean(LOGIN_LOGIN, true).commit();
        }
    }

    public static String getLOGIN_METHOD() {
        return (sPreferences != null ? sPreferences.getString(LOGIN_METHOD, "") : "");
    }

    public static void setLOGIN_METHOD(String id) {
        if(sPreferences != null) {
            sPreferences.edit().putString(LOGIN_METHOD, id).commit();
        }
    }

    public static String getAPP_CHANNEL() {
        return (sPreferences != null ? sPreferences.getString(APP_CHANNEL, "") : "");
    }

    public static void setAPP_CHANNEL(String id) {
        if(sPreferences != null) {
            sPreferences.edit().putString(APP_CHANNEL, id).commit();
        }
    }

    public static String getLogin_CHANNEL() {
        return (sPreferences != null ? sPreferences.getString(LOFIN_CHANNEL, "") : "");
    }

    public static void setLOGIN_CHANNEL(String id) {
        if(sPreferences != null) {
            sPreferences.edit().putString(LOFIN_CHANNEL, id).commit();
        }
    }

    public static String getPay_CHANNEL() {
        return (sPreferences != null ? sPreferences.getString(PAY_CHANNEL, "") : "");
    }

    public static void setPAY_CHANNEL(String id) {
        if(sPreferences != null) {
            sPreferences.edit().putString(PAY_CHANNEL, id).commit();
        }
    }

    public static void setRoleId(String id) {
        if(sPreferences != null) {
            sPreferences.edit().putString(ROLE_ID, id).commit();
        }
    }

    /**
     * Requires init. Returns "0" when no role id is stored.
     */
    public static String getRoleId() {
        return sPreferences.getString(ROLE_ID, "0");
    }

    /**
     * Requires init. GAS3_ID has no getter in this class.
     */
    public static void setGas3Id(String gas3Id) {
        sPreferences.edit().putString(GAS3_ID, gas3Id).commit();
    }

    /**
     * Skipped before init. The stored int is read back by getHostId.
     */
    public static void setHostId(int id) {
        if (sPreferences != null){
            sPreferences.edit().putInt(HOST_ID, id).commit();
        }
    }
    public static void setGAME_ID(int id) {
        if (sPreferences != null){
            sPreferences.edit().putInt(GAME_ID, id).commit();
        }
    }
    public static int getGAME_ID() {
        return sPreferences != null ? sPreferences.getInt(GAME_ID,0) : 0 ;
    }
    /**
     * Requires init, unlike getGAME_ID just above. The default is 0.
     */
    public static int getHostId() {
        return sPreferences.getInt(HOST_ID,0);
    }

    /**
     * Defaults to 0 both when the entry is absent and before init.
     */
    public static int getNetType() {
        return sPreferences != null ? sPreferences.getInt(NET_TYPE,0) : 0 ;
    }
    public static void setNetType(int netType) {
        if (sPreferences != null){
            sPreferences.edit().putInt(NET_TYPE, netType).commit();
        }
    }

    /**
     * Keeps the stored token's text before the first ';' and drops everything up to and including
     * the first '='. Example: "csrf=abc; path=/" splits to "csrf=abc", indexOf gives 4, and
     * substring(5) returns "abc". With no '=', indexOf is -1 and substring(0) keeps the whole
     * segment. An empty token is returned as "". If a step throws, the value reached so far is
     * returned: a token of only ";" splits to no elements, so ";" itself comes back.
     */
    public static String getCsrfToken(){
        String signInStr = getToken();
        try {
            if(!TextUtils.isEmpty(signInStr)) {
                signInStr = signInStr.split(";")[0];
                int index = signInStr.indexOf("=");
                signInStr = signInStr.substring(index + 1);
            }
        }catch (Exception e){}
        return signInStr;
    }

    public static boolean getRelease(){
        return sPreferences != null ? sPreferences.getBoolean(NET_RELEASE,false) : false ;
    }

    public static void setSessionId(String sessionId){
        if (sPreferences != null){
            sPreferences.edit().putString(SessionId,sessionId).commit();
        }
    }

    public static String getSessionId(){
        return sPreferences != null ? sPreferences.getString(SessionId,"") : "" ;
    }

    /**
     * Returns true when init has run and IS_1 is absent, but false before init, so the two default
     * cases differ.
     */
    public static boolean getIs(){
        return sPreferences != null ? sPreferences.getBoolean(IS_1,true) : false ;
    }

    /**
     * Returns an int flag, not a boolean. It is 0 both when the entry is absent and before init.
     */
    public static int getUseHttps(){
        return sPreferences != null ? sPreferences.getInt(USE_HTTPS,0) : 0 ;
    }

    public static void setChannelSessionId(String channelSessionId){
        if (sPreferences != null){
            sPreferences.edit().putString(CHANNEL_SESSION_ID, channelSessionId).commit();
        }
    }

    public static String getChannelSessionId(){
        return sPreferences != null ? sPreferences.getString(CHANNEL_SESSION_ID,"") : "" ;
    }

    public static void setChannelUid(String channelUid){
        if (sPreferences != null){
            sPreferences.edit().putString(CHANNEL_UID, channelUid).commit();
        }
    }

    public static String getChannelUid(){
        return sPreferences != null ? sPreferences.getString(CHANNEL_UID,"") : "" ;
    }

    /**
     * The default 2 applies both when the entry is absent and before init. getDestroyActivity
     * below does the same with 1.
     */
    public static int getDestroyType(){
        return sPreferences != null ? sPreferences.getInt(DESTROY_TYPE,2) : 2 ;
    }

    public static int getDestroyActivity(){
        return sPreferences != null ? sPreferences.getInt(DESTROY_ACTIVITY,1) : 1 ;
    }

    /**
     * Defaults to true once init has run, but false before init. setIsA13Sdk can only store false,
     * and nothing in this class stores true again.
     */
    public static boolean getIsA13Sdk(){
        return sPreferences != null ? sPreferences.getBoolean(IS_A13_SDK,true) : false ;
    }

    /**
     * Unlike getIsA13Sdk, this defaults to false in both fallback cases.
     */
    public static boolean getIsA13Sdk_1(){
        return sPreferences != null ? sPreferences.getBoolean(IS_A13_SDK_1,false) : false ;
    }

    public static void setIsA13Sdk() {
        if (sPreferences != null){
            sPreferences.edit().putBoolean(IS_A13_SDK,false).commit();
        }
    }

    public static void setOrderId(String order){
        if (sPreferences != null){
            sPreferences.edit().putString(ORDER_ID, order).commit();
        }
    }

    public static void setOrderInfo(String order){
        if (sPreferences != null){
            sPreferences.edit().putString(ORDER_INFO, order).commit();
        }
    }

    /**
     * The defaults 5 here, and 1 in getChargeCount and getChargeId, hold both when the entry is
     * absent and before init. This class has no setters for these three keys.
     */
    public static int getChargeMethodId() {
        return (sPreferences != null ? sPreferences.getInt(CHARGE_METHOD_ID,5) : 5);
    }
    public static int getChargeCount() {
        return (sPreferences != null ? sPreferences.getInt(CHARGE_COUNT,1) : 1);
    }

    public static int getChargeId() {
        return (sPreferences != null ? sPreferences.getInt(CHARGE_ID,1) : 1);
    }

    /**
     * Requires init. Writes an int under CHARGE_ORDER_ID.
     */
    public static void setChargeOrderId(int charge_order_id) {
        sPreferences.edit().putInt(CHARGE_ORDER_ID, charge_order_id).commit();
    }

    public static int getCheckPhoneEd() {
        return (sPreferences != null ? sPreferences.getInt(CHECK_PHONE_ED,0) : 0);
    }

    public static String getWB_ID() {
        return (sPreferences != null ? sPreferences.getString(WB_ID,"") : "");
    }

    public static String getQQ_ID() {
        return (sPreferences != null ? sPreferences.getString(QQ_ID,"") : "");
    }

    public static String getWX_ID() {
        return (sPreferences != null ? sPreferences.getString(WX_ID,"") : "");
    }

    /**
     * Defaults to 1 whether the entry is absent or init has not run.
     */
    public static int getUseNewHandler(){
        return sPreferences != null ? sPreferences.getInt(USE_NEW_HANDLER,1) : 1 ;
    }

    public static void setUniId(String uniId){
        if (sPreferences != null){
            sPreferences.edit().putString(UNI_ID, uniId).commit();
        }
    }

    /**
     * Defaults to true in both fallback cases, so it reports true until false is stored through
     * setNovelFirstClickCreate.
     */
    public static boolean getNovelFirstClickCreate(){
        return sPreferences != null ? sPreferences.getBoolean(NOVEL_FIRST_CLICK_CREATE,true) : true ;
    }

    public static void setNovelFirstClickCreate(boolean is){
        if(sPreferences != null) {
            sPreferences.edit().putBoolean(NOVEL_FIRST_CLICK_CREATE,is).commit();
        }
    }

    /**
     * An empty result means the entry is unset or init has not run. This class never writes
     * PHONE_TEXT or CLIENT_INFO_S.
     */
    public static String getPhoneText(){
        return sPreferences != null ? sPreferences.getString(PHONE_TEXT,"") : "";
    }

    public static String getClientInfo() {
        return sPreferences != null ? sPreferences.getString(CLIENT_INFO_S,"") : "" ;
    }

    public static boolean getShouldPortrait(){
        return sPreferences != null ? sPreferences.getBoolean(SHOULD_portrait,false) : false ;
    }

    public static void setShowWhite(boolean showWhite) {
        if (sPreferences != null){
            sPreferences.edit().putBoolean(SHOW_WHITE, showWhite).commit();
        }
    }

    /**
     * getShowWhite and getSHOW_BLOD both default to true, before init as well as when the entry is
     * unset.
     */
    public static boolean getShowWhite() {
        return sPreferences != null ? sPreferences.getBoolean(SHOW_WHITE, true) : true;
    }

    public static boolean getSHOW_BLOD() {
        return sPreferences != null ? sPreferences.getBoolean(SHOW_BOLD, true) : true;
    }

    /**
     * The last-read novel id, chapter id, offset and title each sit under their own key with their
     * own commit, and nothing here ties the four together.
     */
    public static void setNovelLastReadNovelId(int novelId){
        if(sPreferences != null) {
            sPreferences.edit().putInt(NOVEL_LAST_READ_NOVELID,novelId).commit();
        }
    }
    public static int getNovelLastReadNovelId(){
        return sPreferences != null ? sPreferences.getInt(NOVEL_LAST_READ_NOVELID,0) : 0 ;
    }

    public static void setNovelLastReadOffset(int offset){
        if(sPreferences != null) {
            sPreferences.edit().putInt(NOVEL_LAST_READ_OFFSET,offset).commit();
        }
    }
    public static int getNovelLastReadOffset(){
        return sPreferences != null ? sPreferences.getInt(NOVEL_LAST_READ_OFFSET,0) : 0 ;
    }

    public static void setNovelLastReadChapterId(int chapterId){
        if(sPreferences != null) {
            sPreferences.edit().putInt(NOVEL_LAST_READ_CHAPTER,chapterId).commit();
        }
    }
    public static int getNovelLastReadChapterId(){
        return sPreferences != null ? sPreferences.getInt(NOVEL_LAST_READ_CHAPTER,0) : 0 ;
    }

    public static void setNovelLastReadChapterTitle(String title){
        if(sPreferences != null) {
            sPreferences.edit().putString(NOVEL_LAST_READ_CHAPTER_TITLE,title).commit();
        }
    }
    public static String getNovelLastReadChapterTitle(){
        return sPreferences != null ? sPreferences.getString(NOVEL_LAST_READ_CHAPTER_TITLE,"") : "" ;
    }

    /**
     * Stores the string as given. An empty result from the getter means nothing was saved or init
     * has not run.
     */
    public static void setNovelPramMasterBackup(String data){
        if(sPreferences != null) {
            sPreferences.edit().putString(NOVEL_PRAM_MASTER_BACKUP,data).commit();
        }
    }
    public static String getNovelPramMasterBackup(){
        return sPreferences != null ? sPreferences.getString(NOVEL_PRAM_MASTER_BACKUP,"") : "" ;
    }

    public static void setNovelLastEditInfo(String id) {
        if(sPreferences != null) {
            sPreferences.edit().putString(NOVEL_LAST_EDIT_INFO,id).commit();
        }
    }
    public static String getNovelLastEditInfo() {
        return sPreferences != null ? sPreferences.getString(NOVEL_LAST_EDIT_INFO,"") : "" ;
    }
}
