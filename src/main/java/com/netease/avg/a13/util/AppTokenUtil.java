/*
 * Keeps app settings, login tokens, per-user switches and timestamps in one private
 * SharedPreferences file named "avg_info", exposed through static get/set pairs that share the
 * sPreferences handle. init must run first; until then most getters return a hard-coded default
 * and most setters silently do nothing. Login and token setters also update the in-memory
 * UserInfo, so that state and the stored copy change together. The two AI role switch setters post
 * a MyRoleAigcStatusChangeEvent on the default EventBus after writing. The check-in methods keep a
 * list of shown keys as JSON, tagged with the current time string from CommonUtil.
 */
package com.netease.avg.a13.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.event.MyRoleAigcStatusChangeEvent;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so all callers in the process share the same handle and see each other's
 * writes at once.
 */
public class AppTokenUtil {

    /**
     * Null until init runs. Most methods test it and fall back to a default or skip the write.
     * getHostId, getAId, getRoleId and setChargeOrderId dereference it directly, so they throw
     * NullPointerException unless init has already run. setA13Token and setToken also use it
     * unchecked, but their try block swallows the failure.
     */
    private static SharedPreferences sPreferences;
    /**
     * Key names inside the preferences file. The string value is what gets persisted, so renaming
     * a constant is harmless, but changing a string makes the value stored under the old string
     * unreachable. Each key must also keep one type, because reading a key as a different type
     * than it was written throws ClassCastException.
     */
    public static final String NOVEL_DARK_LIGHT_MODE = "novel_dark_light_mode";
    public static final String NOVEL_READ_FONT_SIZE = "novel_read_font_size";
    public static final String MONEY_NUM = "money_num1";
    public static final String QQ_ID = "qq_id";
    public static final String WX_ID = "wx_id";
    public static final String WB_ID = "wb_id";
    public static final String CHANNEL = "channel_version";
    public static final String A13_TOKEN = "a13_token";
    public static final String TOKEN = "token";
    public static final String HOST_ID = "host_id";
    public static final String USE_HTTPS = "https";
    public static final String WEBVIEW_CORE = "webview_core";
    public static final String NET_RELEASE = "net_release";
    public static final String NET_TYPE = "net_type";
    public static final String HAS_LOGIN = "has_login";
    public static final String HAD_AGREE_AGREEMENT = "had_agree_agreement";
    public static final String FIRST_INSTALL = "first_install";

    /**
     * The stored string does not match the constant name. Leave it as it is, or values already on
     * disk will no longer be found.
     */
    public static final String ALLOW_STATE_LOSS = "all_state_loss";

    public static final String IS_UPDATE_URL = "is_update_url";

    public static final String CHECK_PREFERENCES = "check_preferences";

    public static final String CHECK_PREFERENCES_UPLOAD = "check_preferences_upload";

    public static final String OPEN_SCREEN = "open_screen";

    public static final String SHOW_FIRST = "show_first";

    public static final String SHOW_WHITE = "show_white";

    public static final String GET_MESSAGE = "get_message";

    public static final String SHOW_9_BG_VIEW = "show_9_bg_view";

    public static final String DISCOVERY_AD_OPEN = "discovery_ad_open";

    public static final String COMMENT_AD_OPEN = "comment_ad_open";

    public static final String PERSONAL_RECOMMEND_OPEN = "personal_recommend_open";

    /**
     * Used as a prefix only. The accessors append "userId" and the numeric id, so every account
     * gets its own entry in the same file.
     */
    public static final String AI_SUMMONED_ROLE_SHOW_SWITCH = "ai_summoned_role_show_switch";

    public static final String AI_SUMMONED_ROLE_SWITCH = "ai_summoned_role_switch";

    public static final String HAS_SHOW_SUMMONED_ROLE_DIALOG = "has_show_summoned_role_dialog";

    public static final String HAS_SHOW_SUMMONED_ROLE_AGREEEMENT_DIALOG = "has_show_summoned_role_agreement_dialog";

    public static final String TEAM_CHAT_SWITCH = "team_chat_switch";
    public static final String TEAM_CHAT_CREATE_SWITCH = "team_chat_create_switch";

    public static final String WELCOME_AD_SWITCH_SHOW = "welcome_ad_switch_show";

    public static final String CHARGE_ORDER_ID = "charge_order_id";

    public static final String CHARGE_COUNT = "charge_count";

    public static final String CHARGE_ID = "charge_id";

    public static final String CHARGE_METHOD_ID = "charge_method_id";

    public static final String ORDER_ID = "order_id";

    public static final String ORDER_INFO = "order_info";

    /**
     * Identity keys. getAId and getRoleId default to "0", getUniId to "", and getUId to 0. setAId,
     * setUniId and setUId write synchronously with commit, while setRoleId uses apply.
     */
    public final static String ROLE_ID = "role_id";

    public final static String A_ID = "a_id";

    public final static String UNI_ID = "uni_id";

    public final static String U_ID = "u_id";

    /**
     * This and the next key are combined with an id. CHECK_IN_TIP_HAS_SHOW gets a novel id
     * appended. CHECK_IN_SHOW_DATE holds a single "<time string>&<JSON list>" value that the
     * check-in date methods rewrite as a whole.
     */
    public final static String CHECK_IN_TIP_HAS_SHOW = "check_in_tip_has_show";

    public final static String CHECK_IN_SHOW_DATE = "check_in_show_date";

    /**
     * The read-time keys get "u" + user id + "g" + game id appended. The "g" keeps user 1 / game
     * 23 ("u1g23") apart from user 12 / game 3 ("u12g3").
     */
    public final static String CHECK_IN_LAST_READ_TIME = "check_in_last_read_time";

    public final static String CHECK_IN_LAST_ZERO_TIME = "check_in_last_zero_time";

    /**
     * Private and not final, unlike most keys. These are reached only through their own accessors
     * in this class.
     */
    private static String COMMUNITY_RECOMMENDATION = "community_recommendation";

    private static String OPEN_QI_YU = "open_qi_yu";
    private static String QIYU_GROUP_ID = "qiyu_group_id";
    private static String OPEN_ANTI_CHEATING = "open_anti_cheating";

    /**
     * Per-user keys like this one get the id appended without the "userId" separator. For example,
     * user 42 maps to "welfare_new_user_show_time42".
     */
    public final static String WELFARE_NEW_USER_SHOW_TIME = "welfare_new_user_show_time";

    public final static String LAST_GAME_ID = "last_game_id";

    public final static String LAST_WEBGL_GAME_ID = "last_webgl_game_id";

    public final static String LAST_APP_MEMO = "last_app_memo";

    public final static String USERCENTER_GIFT_PACKET_OPEN_TIME = "usercenter_gift_packet_open_time";

    public final static String APP_MESSAGE_NUM = "app_message_num";

    public final static String USER_CENTER_AD_GUIDE_SHOW = "user_center_ad_guide_show";

    /**
     * The string ends in "_main_show_last_main" instead of following the constant name. Keep it
     * unchanged so that stored times stay readable.
     */
    public final static String HOME_REDPACKET_SHOW_LAST_TIME = "home_redpacket_main_show_last_main";

    public final static String HOME_GUIDE_V2_SHOW = "home_guide_v2_show";

    public final static String GAME_REDPOINT_SHOW_LAST_TIME = "game_redpoint_show_last_main";

    public final static String WELFARE_DAY_ACTIVE_SHOW_TIME = "welfare_day_active_show_time";

    public final static String HOME_DAY_ACTIVE_TIME = "home_day_active_time";

    /**
     * Note the spelling "dailog" in the stored string. It must stay as written to match existing
     * data.
     */
    public final static String SHOW_ENTER_WELFARE_DIALOG = "show_enter_welfare_dailog";

    public final static String SHOW_WELFARE_YUANBAO_ANIMATOR = "show_welfare_yuanbao_animator";

    public final static String WELFARE_CENTER_MAIN_SHOW_LAST_TIME = "welfare_center_main_show_last_main";

    public final static String AI_CHAT_ENTRY_CLOSE_TIME = "ai_chat_entry_close_time";

    public final static String AI_CHAT_NOTICE_TIME = "ai_chat_notice_time";

    public final static String LAST_AI_CHAT_RESET_TIME = "last_ai_chat_reset_time";

    public final static String FANS_RANK_GUARD_REDPOINT_SHOW = "fans_rank_guard_redpoint_show";

    public final static String CHANNEL_UID = "channel_u_id";

    public final static String CHANNEL_SESSION_ID = "channel_session_id";

    public final static String GAS3_ID = "gas3_id";

    public final static String WELFARE_WITHDRAW_UNLOCK_REWARD_TIME = "welfare_withdraw_unlock_reward_time";

    public final static String SHOW_WELFARE_HOME_DAY_ACTIVE_DIALOG_COUNT = "show_welfare_home_day_active_dailog_count";

    public final static String SHOW_TRPG_ENTRY = "show_trpg_entry";

    /**
     * The three OAID PEM keys are independent strings. Nothing here merges or chooses between
     * them; each has its own getter and setter.
     */
    public final static String OAID_PEM_A13 = "oaid_pem_a13";

    public final static String DEVICE_OAID = "device_oaid";

    public final static String PUSH_ID = "push_id";

    public final static String APP_USER_ID = "app_user_id";
    public final static String APP_USER_NAME = "app_user_name";

    public final static String APP_IS_PLAYING = "app_is_playing";

    public final static String HAS_WALK_TASK_POINT = "has_walk_task_point";

    /**
     * Holds the home bar JSON. getAppHomeBar falls back to DEFAULT_APP_BAR when this key is
     * absent.
     */
    public final static String APP_HOME_BAR = "app_home_bar_info";

    public final static String APP_HOME_FLOW_TYPE = "app_home_flow_type";

    public final static String APP_HOME_FLOW_SINGLE_TYPE = "app_home_flow_single_type";

    public final static String APP_CONFIG_MID = "app_config_mid_ac";

    public final static String IS_FIRST_PAY_ACTOR = "is_first_pay_actor";

    public final static String IS_FIRST_REWARD_AUTHOR = "is_first_reward_author";

    public final static String NOVEL_LAST_READ_TIME = "novel_last_read_time";

    public final static String NOVEL_STOPFLOW_NEVER_TIP = "novel_stopflow_never_tip";

    public final static String NOVEL_STOPFLOW_TIP_LASTTIME = "novel_stopflow_tip_lasttime";

    public final static String NOVEL_LAST_ZERO_TIME = "novel_last_zero_time";

    public final static String WELFARE_CENTER = "welfare_center";

    public final static String WALK_TASK_LAST_STEP = "walk_task_last_step";

    public final static String WALK_TASK_STEP_RECORD_TIME = "walk_task_step_record_time";

    public final static String WALK_TASK_STEP_LOW_STEP_TIME = "walk_task_step_low_step_time";

    public final static String AT_COMMENT_NOTICE = "at_comment_notice";

    /**
     * The constant name mixes cases, but callers must use it exactly as declared.
     */
    public static final String SHOULD_portrait = "should_portrait";

    public static final String AVATAR_LAYER_QQ = "avatar_layer_qq";

    public static final String GAME_COMMENT_NOTICE = "game_comment_notice";

    public static final String TOPIC_COMMENT_NOTICE = "topic_comment_notice";

    public final static String USER_COUPON_HAS_JUMP = "user_coupon_has_jump";

    public final static String USER_COUPON_JUMP_MAP = "user_coupon_jump_map";

    public final static String USER_COUPON_IMAGE = "user_coupon_image";

    public final static String CREATOR_DIALOG_SHOW_LAST_TIME = "creator_dialog_main_last_main";

    public static final String ACTIVITY_SHOW_DATE = "activity_show_date";

    public static final String OAID_PEM_HUAWEI = "oaid_pem_huawei";

    public static final String OAID_PEM_VIVO = "oaid_pem_vivo";

    public static final String NOVEL_REWARD_VIDEO_START_TIME = "novel_reward_video_start_time";

    public static final String SPECIFY_USER_DIALOG_SHOW_DATE = "specify_user_dialog_show_date";

    public static final String LAST_MALLS_REPORT = "last_malls_report";

    public static final String APP_LOG_REPORT_BY_USER_ID = "app_log_report_by_user_id";

    public static final String TRACKER_ABTEST = "tracker_abtest";

    public static final String TRACKER_ABTEST_TIME = "tracker_abtest_time";

    public static final String DO_PRINT_LOG = "do_print_log";

    public static final String LAST_CRASH_TIME = "last_crash_time";

    public static final String ENGINE_VERSION = "engine_version";

    public static final String VERSION_SHOW_VIDEO = "version_show_video";

    public static final String IS_CHANNEL_FIRST_LOGIN = "is_channel_first_login";

    public static final String UETOOL_ENABLE = "uetool_enable";

    public static final String LAST_COMMIT_TIME = "last_commit_time";

    public static final String SPLASH_NETWORK_FIRM_ID = "splash_network_firm_id";

    public static final String LAST_PLAY_ENGINE_TYPE = "last_play_engine_type";

    public static final String LAST_PICK_CARD_ID = "last_pick_card_id";

    public static final String FIRST_INSTALL_DEEPLINK = "first_install_deeplink";

    /**
     * Both widget fishing keys get "userId" + id appended, so each account keeps its own timestamp
     * and calendar string.
     */
    public static final String WIDGET_FISHING_LAST_TIMESTAMP = "widget_fishing_last_timestamp";

    public static final String WIDGET_FISHING_PUNCH_CALENDAR = "widget_fishing_punch_calendar";

    private static String LAST_ANR_TIME = "last_anr_time";

    private static String HAD_INVITE_POP = "had_invite_pop";

    private static String PointInviteTip = "每邀请1位好友最高可获得40积分！";

    private final static String BROWSE_INFO = "browse_info";

    /**
     * Fallback JSON for getAppHomeBar, used before init or when nothing is stored. Its "data"
     * object holds "tabBarIcon", with eight icon entries plus a showAvtivityIcon flag, and
     * "homePageNaviIcon", with five icons typed 0 to 4 plus a showActivityIcon flag. A "state"
     * object carries a message and a code. The field is public and not final, so other code can
     * replace the default at runtime.
     */
    public static String DEFAULT_APP_BAR = "{\n\t\"data\": {\n\t\t\"tabBarIcon\": {\n\t\t\t\"iconMessageNormal\": \"https://files.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n\t\t\t\"iconPersonalCenterNormal\": \"https://files.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n\t\t\t\"iconCommunityNormal\": \"https://files.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n\t\t\t\"iconMessageSelected\": \"https://files.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n\t\t\t\"showAvtivityIcon\": 0,\n\t\t\t\"iconHomeSelected\": \"https://files.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n\t\t\t\"iconHomeNormal\": \"https://files.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n\t\t\t\"iconCommunitySelected\": \"https://files.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n\t\t\t\"iconPersonalCenterSelected\": \"https://files.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\"\n\t\t},\n\t\t\"homePageNaviIcon\": {\n\t\t\t\"icons\": [{\n\t\t\t\t\t\"name\": \"\u6709\u66f4\u65b0\",\n\t\t\t\t\t\"icon\": \"https://files.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n\t\t\t\t\t\"type\": 0\n\t\t\t\t},\n\t\t\t\t{\n\t\t\t\t\t\"name\": \"\u793e\u533a\",\n\t\t\t\t\t\"icon\": \"https://files.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n\t\t\t\t\t\"type\": 1\n\t\t\t\t},\n\t\t\t\t{\n\t\t\t\t\t\"name\": \"\u6392\u884c\u699c\",\n\t\t\t\t\t\"icon\": \"https://files.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n\t\t\t\t\t\"type\": 2\n\t\t\t\t},\n\t\t\t\t{\n\t\t\t\t\t\"name\": \"\u4eca\u65e5\u798f\u5229\",\n\t\t\t\t\t\"icon\": \"https://files.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n\t\t\t\t\t\"type\": 3\n\t\t\t\t},\n\t\t\t\t{\n\t\t\t\t\t\"name\": \"\u5206\u7c7b\",\n\t\t\t\t\t\"icon\": \"https://files.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n\t\t\t\t\t\"type\": 4\n\t\t\t\t}\n\t\t\t],\n\t\t\t\"showActivityIcon\": 0\n\t\t}\n\t},\n\t\"state\": {\n\t\t\"message\": \"\u6210\u529f\",\n\t\t\"code\": 200000\n\t}\n}";

    /**
     * Empty string both before init and when the key was never written, so callers cannot tell
     * those two cases apart.
     */
    public static String getAppConfigMid() {
        if (sPreferences != null) {
            return sPreferences.getString(APP_CONFIG_MID, "");
        }
        return "";
    }

    /**
     * Defaults to false. setAppIsPlaying writes this with apply, so a read right after a set
     * already sees the new value in memory.
     */
    public static boolean getAppIsPlaying() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(APP_IS_PLAYING, false);
        }
        return false;
    }

    public static String getPushId() {
        if (sPreferences != null) {
            return sPreferences.getString(PUSH_ID, "");
        }
        return "";
    }

    public static void setAppConfigMid(String id) {
    }

    /**
     * commit writes synchronously and returns a success flag, which is ignored here. A failed disk
     * write therefore goes unnoticed.
     */
    public static void setAppHomeFlowType(int id) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(APP_HOME_FLOW_TYPE, id).commit();
        }
    }

    public static void setAppHomeFlowSingleType(int id) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(APP_HOME_FLOW_SINGLE_TYPE, id).commit();
        }
    }

    /**
     * Defaults to 1 when the key is missing and also before init.
     */
    public static int getAppHomeFlowType() {
        if (sPreferences != null) {
            return sPreferences.getInt(APP_HOME_FLOW_TYPE, 1);
        }
        return 1;

    }

    public static int getAppHomeFlowSingleType() {
        if (sPreferences != null) {
            return sPreferences.getInt(APP_HOME_FLOW_SINGLE_TYPE, 0);
        }
        return 1;

    }

    /**
     * apply updates memory at once and writes to disk in the background. Any exception is
     * swallowed, so a failure leaves the old value silently.
     */
    public static void setPushId(String pushId) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(PUSH_ID, pushId).apply();
            }
        } catch (Exception e) {
        }
    }

    public static String getAppUserId() {
        if (sPreferences != null) {
            return sPreferences.getString(APP_USER_ID, "");
        }
        return "";
    }

    /**
     * Written with commit, so the id is on disk when the call returns. Exceptions are swallowed.
     */
    public static void setAppUserId(String userId) {
        try {

            if (sPreferences != null) {
                sPreferences.edit().putString(APP_USER_ID, userId).commit();
            }
        } catch (Exception e) {
        }
    }

    /**
     * null or empty names return early. The previously stored name therefore stays, and this
     * setter can never clear it.
     */
    public static void setAppUserName(String userName) {
        try {
            if (TextUtils.isEmpty(userName)) {
                return;
            }
            if (sPreferences != null) {
                sPreferences.edit().putString(APP_USER_NAME, userName).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns "" until a non-empty name has been stored through setAppUserName.
     */
    public static String getAppUserName() {
        if (sPreferences != null) {
            return sPreferences.getString(APP_USER_NAME, "");
        }
        return "";
    }

    public static void setAppIsPlaying(boolean isPlaying) {
        try {

            if (sPreferences != null) {
                sPreferences.edit().putBoolean(APP_IS_PLAYING, isPlaying).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stored verbatim. Any list format inside the string is decided by the callers, not here.
     */
    public static void setAppLogReportByUserId(String userIds) {
        if (sPreferences != null) {
            sPreferences.edit().putString(APP_LOG_REPORT_BY_USER_ID, userIds).apply();
        }
    }

    public static String getAppLogReportByUserId() {
        if (sPreferences != null) {
            return sPreferences.getString(APP_LOG_REPORT_BY_USER_ID, "");
        }
        return "";
    }

    /**
     * UserInfo is updated before the write. If init has not run, the in-memory token is still
     * changed, the write throws NullPointerException, and the catch block hides it. The argument 8
     * is passed as is to UserInfo.addTokenChange.
     */
    public static void setA13Token(String token) {
        try {
            UserInfo.addTokenChange(8);
            UserInfo.setA13Token(token);
            sPreferences.edit().putString(A13_TOKEN, token).apply();
        } catch (Exception e) {

        }
    }

    /**
     * Reads only the persisted copy. hasLoginOld instead checks the in-memory token from UserInfo,
     * which setA13Token keeps in step with this value.
     */
    public static String getA13Token() {
        String a13Token = "";
        if (sPreferences != null) {
            a13Token = sPreferences.getString(A13_TOKEN, "");
        }
        return a13Token;
    }

    /**
     * 获取渠道版本
     */
    public static String getChannelVersion() {
        // "0.0.0" is returned both when the key is missing and before init. No setter for this key
        // appears in this class.
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL, "0.0.0");
        }
        return "0.0.0";
    }

    public static String getChannelUid() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL_UID, "");
        }
        return "";
    }

    public static String getChannelSessionId() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL_SESSION_ID, "");
        }
        return "";
    }

    public static int getChargeCount() {
        if (sPreferences != null) {
            return sPreferences.getInt(CHARGE_COUNT, 1);
        }
        return 1;
    }

    public static int getChargeId() {
        if (sPreferences != null) {
            return sPreferences.getInt(CHARGE_ID, 1);
        }
        return 1;
    }

    public static int getChargeMethodId() {
        if (sPreferences != null) {
            return sPreferences.getInt(CHARGE_METHOD_ID, 5);
        }
        return 5;
    }

    /**
     * The default is the string "0", not an empty string, so callers must compare against "0" to
     * detect an unset order id.
     */
    public static String getOrderId() {
        if (sPreferences != null) {
            return sPreferences.getString(ORDER_ID, "0");
        }
        return "0";
    }

    public static String getOrderInfo(String orderId) {
        if (sPreferences != null) {
            return sPreferences.getString(ORDER_INFO, "");
        }
        return "";
    }

    /**
     * Only reads the stored time; recording a commit is up to setLastCommitTime. Example: a last
     * commit at 10,000 ms and now at 11,500 ms gives |1,500| < 2,000, so false; at 12,000 ms it
     * gives true. Math.abs also blocks a second commit for 2 s when the clock has moved backwards.
     * With no stored time the reference is 0, so the first call is true.
     */
    public static boolean canCommit() {
        // 距上次commit不足2秒时不允许再次commit
        return Math.abs(System.currentTimeMillis() - getLastCommitTime()) >= 2000;
    }

    /**
     * apply is enough because getShowFirst reads the in-memory value right away.
     */
    public static void setShowFirst(boolean showFirst) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(SHOW_FIRST, showFirst).apply();
        }
    }

    /**
     * Defaults to true, so a fresh install reports true until setShowFirst(false) is called.
     */
    public static boolean getShowFirst() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(SHOW_FIRST, true);
        }
        return true;
    }

    /**
     * Same order as setA13Token: UserInfo first, then the stored copy, with any failure swallowed.
     * The argument 4 is passed unchanged to UserInfo.addTokenChange.
     */
    public static void setToken(String token) {
        try {
            UserInfo.addTokenChange(4);
            UserInfo.setToken(token);
            sPreferences.edit().putString(TOKEN, token).apply();
        } catch (Exception e) {

        }
    }

    /**
     * The string is kept as given; parsing belongs to the callers of getBrowseInfo.
     */
    public static void setBrowseInfo(String browseInfo) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(BROWSE_INFO, browseInfo).apply();
            }
        } catch (Exception e) {
        }
    }

    public static String getBrowseInfo() {
        String browseInfo = "";
        if (sPreferences != null) {
            browseInfo = sPreferences.getString(BROWSE_INFO, "");
        }
        return browseInfo;
    }

    /**
     * The raw token string that getCsrfToken parses. Returns "" before init.
     */
    public static String getToken() {
        String token = "";
        if (sPreferences != null) {
            token = sPreferences.getString(TOKEN, "");
        }
        return token;
    }

    /**
     * 取token首段中等号后的值作为csrf token
     */
    public static String getCsrfToken() {
        // Without a stored A13 token the result is always "", even when a token string exists.
        if (TextUtils.isEmpty(getA13Token())) {
            return "";
        }
        String csrfToken = getToken();
        try {
            if (!TextUtils.isEmpty(csrfToken)) {
                // Only the text before the first ";" is kept. For example, "csrf=ab12; path=/"
                // becomes "csrf=ab12".
                String[] ss = csrfToken.split(";");
                csrfToken = ss[0];
            } else {
                return "";
            }
            // Takes everything after the first "=", so "csrf=ab12" yields "ab12". If there is no
            // "=", indexOf gives -1, the start index becomes 0, and the whole segment is returned.
            // Any exception leaves csrfToken as it was at that point.
            csrfToken = csrfToken.substring(csrfToken.indexOf("=") + 1);
        } catch (Exception e) {
        }
        return csrfToken;
    }

    /**
     * Written synchronously with commit, so getHostId on any thread sees it once this returns.
     */
    public static void setHostId(int hostId) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(HOST_ID, hostId).commit();
        }
    }

    /**
     * Needs init to have run; otherwise sPreferences is null and this throws NullPointerException.
     * Returns 0 when the key is missing.
     */
    public static int getHostId() {
        return sPreferences.getInt(HOST_ID, 0);
    }

    public static int getHttps() {
        int use = 1;
        if (sPreferences != null) {
            use = sPreferences.getInt(USE_HTTPS, 0);
        }
        return use;
    }

    public static void setHttps(int use) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(USE_HTTPS, use).apply();
        }
    }

    public static int getNetType() {
        if (sPreferences != null) {
            return sPreferences.getInt(NET_TYPE, -1);
        }
        return 0;
    }

    public static void setNetType(int netType) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(NET_TYPE, netType).apply();
        }
    }


    /**
     * The same fixed core name serves as the default both before init and when the key is missing.
     */
    public static String getWebviewCore() {
        String core = "X5 Core";
        if (sPreferences != null) {
            core = sPreferences.getString(WEBVIEW_CORE, "X5 Core");
        }
        return core;
    }

    public static void setWebviewCore(String core) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(WEBVIEW_CORE, core).apply();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns 0 before init and when unset. setFirstInstall writes with commit, so the stored
     * count is on disk once that call returns.
     */
    public static int getFirstInstall() {
        int count = 0;
        if (sPreferences != null) {
            count = sPreferences.getInt(FIRST_INSTALL, 0);
        }
        return count;
    }

    public static void setFirstInstall(int count) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(FIRST_INSTALL, count).commit();
        }
    }

    /**
     * An int flag with default 0. setFirstInstallDeepLink writes it synchronously with commit.
     */
    public static int getFirstInstallDeepLink() {
        int isDeeplink = 0;
        if (sPreferences != null) {
            isDeeplink = sPreferences.getInt(FIRST_INSTALL_DEEPLINK, 0);
        }
        return isDeeplink;
    }

    public static void setFirstInstallDeepLink(int isDeeplink) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(FIRST_INSTALL_DEEPLINK, isDeeplink).commit();
        }
    }

    /**
     * True when either source says so. The PreferenceUtil flag is checked first and
     * short-circuits, and only then is the local key read.
     */
    public static boolean getHadAgreeAgreement() {
        if (PreferenceUtil.getHadAgreeAgreement()) {
            return true;
        }
        if (sPreferences != null) {
            return sPreferences.getBoolean(HAD_AGREE_AGREEMENT, false);
        }
        return false;
    }

    /**
     * Writes only the local key. Passing false cannot override a true held by PreferenceUtil, so
     * getHadAgreeAgreement can still return true afterwards.
     */
    public static void setHadAgreeAgreement(boolean hadAgree) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putBoolean(HAD_AGREE_AGREEMENT, hadAgree).apply();
            }
        } catch (Exception e) {
        }
    }

    public static void setAppMessageNum(int num) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(APP_MESSAGE_NUM, num).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 0 before init and when unset. setAppMessageNum overwrites the count; it does not add to it.
     */
    public static int getAppMessageNum() {
        int num = 0;
        if (sPreferences != null) {
            num = sPreferences.getInt(APP_MESSAGE_NUM, 0);
        }
        return num;
    }

    /**
     * Key example: USERCENTER_GIFT_PACKET_OPEN_TIME + "userId" + 42 gives
     * "usercenter_gift_packet_open_timeuserId42". The getter must build the same string to find
     * the value.
     */
    public static void setUserCenterGiftPacketOpenTime(long time, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(USERCENTER_GIFT_PACKET_OPEN_TIME + "userId" + userId, time).apply();
        }
    }

    /**
     * 0 means no time stored for this user, or init has not run.
     */
    public static long getUserCenterGiftPacketOpenTime(int userId) {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(USERCENTER_GIFT_PACKET_OPEN_TIME + "userId" + userId, 0);
        }
        return time;
    }

    public static void setUserCenterAdGuideShow(boolean hasShow) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(USER_CENTER_AD_GUIDE_SHOW, hasShow).apply();
        }
    }

    public static boolean getUserCenterAdGuideShow() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(USER_CENTER_AD_GUIDE_SHOW, false);
        }
        return false;
    }


    public static void setShowWhite(boolean openWhite) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(SHOW_WHITE, openWhite).commit();
        }
    }

    /**
     * commit makes the flag durable before returning. getOpenScreen reads it with default true.
     */
    public static void setOpenScreene(boolean openScreen) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(OPEN_SCREEN, openScreen).commit();
        }
    }

    /**
     * Defaults to true, so the feature counts as on until setOpenScreene(false) has been stored.
     */
    public static boolean getOpenScreen() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(OPEN_SCREEN, true);
        }
        return true;
    }


    public static void setGetMessage(boolean getMessage) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(GET_MESSAGE, getMessage).commit();
        }
    }

    /**
     * Defaults to true both before init and when unset.
     */
    public static boolean getGetMessage() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(GET_MESSAGE, true);
        }
        return true;
    }

    public static void setShow9ViewBg(int showBg) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(SHOW_9_BG_VIEW, showBg).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the int stored by setShow9ViewBg, or 0.
     */
    public static int show9ViewBg() {
        if (sPreferences != null) {
            return sPreferences.getInt(SHOW_9_BG_VIEW, 0);
        }
        return 0;
    }

    /**
     * Only ever writes true. No method in this class sets the key back to false, so once set the
     * flag stays set.
     */
    public static void setIsUpdateUrl() {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(IS_UPDATE_URL, true).commit();
        }
    }

    public static boolean getIsUpdateUrl() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(IS_UPDATE_URL, false);
        }
        return false;
    }

    /**
     * Written synchronously with commit.
     */
    public static void setMoneyNum(int money) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(MONEY_NUM, money).commit();
        }
    }

    public static int getMoneyNum() {
        if (sPreferences != null) {
            return sPreferences.getInt(MONEY_NUM, 0);
        }
        return 1;
    }

    public static void setNetRelease(boolean net_release) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(NET_RELEASE, net_release).apply();
        }
    }

    /**
     * commit makes the id durable before returning. getAId reads it back with default "0".
     */
    public static void setAId(String aId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(A_ID, aId).commit();
        }
    }

    public static void setUniId(String uniId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(UNI_ID, uniId).commit();
        }
    }

    /**
     * Needs init to have run, or it throws NullPointerException. Returns "0" when the key is
     * missing.
     */
    public static String getAId() {
        return sPreferences.getString(A_ID, "0");
    }


    public static void setRoleId(String roleId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(ROLE_ID, roleId).apply();
        }
    }

    /**
     * Needs init to have run, or it throws NullPointerException. Returns "0" when the key is
     * missing.
     */
    public static String getRoleId() {
        return sPreferences.getString(ROLE_ID, "0");
    }

    public static void setWX_ID(String wxId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(WX_ID, wxId).apply();
        }
    }

    /**
     * Must run before any value can be read or persisted; until then getters return their defaults
     * and setters do nothing. The Context is used only for this call and is not kept. Calling init
     * again simply reassigns the handle to the same file.
     */
    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("avg_info",
                Context.MODE_PRIVATE);
    }

    /**
     * Reads only the in-memory UserInfo state. setHasLogin updates both that state and the stored
     * HAS_LOGIN flag.
     */
    public static boolean hasLogin() {
        return UserInfo.isIsLogin();
    }

    /**
     * Checks three things in order: an initialised store, a non-empty in-memory A13 token, and the
     * stored HAS_LOGIN flag. All three must pass to return true.
     */
    public static boolean hasLoginOld(Context context) {
        // Opens the store lazily with the caller's Context, so this method works even before the
        // usual init call.
        if (sPreferences == null) {
            init(context);
        }
        if (sPreferences == null) {
            return false;
        }
        // Reads UserInfo, not the stored A13_TOKEN key. An app restart that has not yet refilled
        // UserInfo therefore makes this return false.
        String a13Token = UserInfo.getA13Token();
        if (TextUtils.isEmpty(a13Token)) {
            return false;
        }
        return sPreferences.getBoolean(HAS_LOGIN, false);
    }

    /** Sets the in-memory state that hasLogin reads, and the stored flag. */
    public static void setHasLogin(boolean hasLogin) {
        UserInfo.setIsLogin(hasLogin);
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(HAS_LOGIN, hasLogin).apply();
        }
    }


    public static boolean getHadPreferences() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(CHECK_PREFERENCES, false);
        }
        return true;
    }

    /**
     * commit makes the flag durable at once.
     */
    public static void setHadPreferences(boolean HadPreferences) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(CHECK_PREFERENCES, HadPreferences).commit();
        }
    }

    public static String getHadPreferencesUpload() {
        if (sPreferences != null) {
            return sPreferences.getString(CHECK_PREFERENCES_UPLOAD, "");
        }
        return "";
    }

    /**
     * The string is stored verbatim with commit; its format is up to the callers.
     */
    public static void setHadPreferencesUpload(String uploadSuccessData) {
        if (sPreferences != null) {
            sPreferences.edit().putString(CHECK_PREFERENCES_UPLOAD, uploadSuccessData).commit();
        }
    }

    public static void setHadInvitePop(boolean showTip) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(HAD_INVITE_POP, showTip).apply();
        }
    }

    /**
     * Defaults to false, so the pop counts as not yet shown until setHadInvitePop(true).
     */
    public static boolean getHadInvitePop() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(HAD_INVITE_POP, false);
        }
        return false;
    }

    public static void setTrackerAbtest(String value) {
        if (sPreferences != null) {
            sPreferences.edit().putString(TRACKER_ABTEST, value).apply();
        }
    }

    /**
     * The abtest value and its time are separate keys. Nothing here keeps them in step, so callers
     * must set both.
     */
    public static String getTrackerAbtest() {
        String trackerAbtest = "";
        if (sPreferences != null) {
            trackerAbtest = sPreferences.getString(TRACKER_ABTEST, "");
        }
        return trackerAbtest;
    }

    public static void setTrackerAbtestTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(TRACKER_ABTEST_TIME, time).apply();
        }
    }

    public static long getTrackerAbtestTime() {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(TRACKER_ABTEST_TIME, 0);
        }
        return time;
    }

    /**
     * Defaults to false, so printing stays off until setDoPrintLog(true) is stored.
     */
    public static boolean getDoPrintLog() {
        boolean doPrintLog = false;
        if (sPreferences != null) {
            doPrintLog = sPreferences.getBoolean(DO_PRINT_LOG, false);
        }
        return doPrintLog;
    }

    public static void setDoPrintLog(boolean doPrintLog) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(DO_PRINT_LOG, doPrintLog).apply();
        }
    }

    public static String getEngineVersion() {
        String engineVersion = "";
        if (sPreferences != null) {
            engineVersion = sPreferences.getString(ENGINE_VERSION, "0");
        }
        return engineVersion;
    }

    public static void setEngineVersion(String engineVersion) {
        if (sPreferences != null) {
            sPreferences.edit().putString(ENGINE_VERSION, engineVersion).apply();
        }
    }

    /**
     * Reads the VERSION_SHOW_VIDEO key. Only for the one channel compared below is an empty value
     * replaced by a fixed text made of two parts separated by ";".
     */
    public static String getDisBoxInfo() {
        if (sPreferences != null) {
            if ("igamecool".equals(AppConfig.APP_CHANNEL)) {
                String value = sPreferences.getString(VERSION_SHOW_VIDEO, "");
                // TextUtils.isEmpty treats null and "" alike, so both fall back to the fixed text.
                return TextUtils.isEmpty(value) ? "视频会员;领次元券" : value;
            } else {
                return sPreferences.getString(VERSION_SHOW_VIDEO, "");
            }
        }
        return "";
    }

    /**
     * Writes the VERSION_SHOW_VIDEO key that getDisBoxInfo reads. Exceptions are swallowed.
     */
    public static void setDisBoxInfo(String DisBoxInfo) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(VERSION_SHOW_VIDEO, DisBoxInfo).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Declared mid-class, but still static constants, available as soon as the class loads.
     */
    public static final String POINT_INVITE_TIP = "point_invite_tip";
    public static final String IS_INVITE_SHOW = "is_invite_show";
    public static final String VIDEO_ACTIVITY_INFO = "video_activity_info";

    /**
     * The invite tip of the user centre as the app config last gave it; "" hides the entry.
     */
    public static String getPointInviteTip() {
        if (sPreferences != null) {
            return sPreferences.getString(POINT_INVITE_TIP, "");
        }
        return "";
    }

    /**
     * Stored with apply. getPointInviteTip sees the new text immediately.
     */
    public static void setPointInviteTip(String tip) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(POINT_INVITE_TIP, tip).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 1 when the app config opens the invite entry; 0 (also before any config) hides it.
     */
    public static int getIsInviteShow() {
        if (sPreferences != null) {
            return sPreferences.getInt(IS_INVITE_SHOW, 0);
        }
        return 0;
    }

    /**
     * Stored with apply. Any exception is swallowed, leaving the previous value.
     */
    public static void setIsInviteShow(int show) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(IS_INVITE_SHOW, show).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The video-member activity of the app config as JSON; "" when there is none.
     */
    public static String getVideoActivityInfo() {
        if (sPreferences != null) {
            return sPreferences.getString(VIDEO_ACTIVITY_INFO, "");
        }
        return "";
    }

    /**
     * The JSON is kept as a plain string; nothing here validates it.
     */
    public static void setVideoActivityInfo(String info) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(VIDEO_ACTIVITY_INFO, info).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Defaults to false before init and when unset.
     */
    public static boolean getUEToolEnable() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(UETOOL_ENABLE, false);
        }
        return false;
    }

    public static void setUEToolEnable(boolean uetoolEnable) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(UETOOL_ENABLE, uetoolEnable).apply();
        }
    }

    /**
     * Pairs with canCommit: callers record the time here after committing, and canCommit measures
     * the 2 s gap against it.
     */
    public static void setLastCommitTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(LAST_COMMIT_TIME, time).apply();
        }
    }

    /**
     * 0 when never set, which makes canCommit true for any current clock value of 2,000 ms or
     * more.
     */
    public static long getLastCommitTime() {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(LAST_COMMIT_TIME, 0);
        }
        return time;
    }

    /**
     * Per-user int switch with default 0. For example, user 42 reads "discovery_ad_openuserId42".
     */
    public static int getDiscoveryAdSwitch(int userId) {
        int value = 0;
        if (sPreferences != null) {
            value = sPreferences.getInt(DISCOVERY_AD_OPEN + "userId" + userId, 0);
        }
        return value;
    }

    /**
     * Per-user int switch, default 0, under COMMENT_AD_OPEN + "userId" + id.
     */
    public static int getCommentAdSwitch(int userId) {
        int value = 0;
        if (sPreferences != null) {
            value = sPreferences.getInt(COMMENT_AD_OPEN + "userId" + userId, 0);
        }
        return value;
    }

    /**
     * Per-user int, default 0. setPersonalRecommendOpen writes the same composed key.
     */
    public static int getPersonalRecommendOpen(int userId) {
        int value = 0;
        if (sPreferences != null) {
            value = sPreferences.getInt(PERSONAL_RECOMMEND_OPEN + "userId" + userId, 0);
        }
        return value;
    }


    /**
     * Per-user int, default 0. Its setter also posts MyRoleAigcStatusChangeEvent.
     */
    public static int getAiSummonedRoleShowSwitch(int userId) {
        int value = 0;
        if (sPreferences != null) {
            value = sPreferences.getInt(AI_SUMMONED_ROLE_SHOW_SWITCH + "userId" + userId, 0);
        }
        return value;
    }

    /**
     * Per-user int, default 0. Its setter also posts MyRoleAigcStatusChangeEvent.
     */
    public static int getAiSummonedRoleSwitch(int userId) {
        int value = 0;
        if (sPreferences != null) {
            value = sPreferences.getInt(AI_SUMMONED_ROLE_SWITCH + "userId" + userId, 0);
        }
        return value;
    }


    /**
     * Per-user flag, false until setHasShowSummonedRoleDialog(true, id) is stored for that id.
     */
    public static boolean getHasShowSummonedRoleDialog(int userId) {
        boolean value = false;
        if (sPreferences != null) {
            value = sPreferences.getBoolean(HAS_SHOW_SUMMONED_ROLE_DIALOG + "userId" + userId, false);
        }
        return value;
    }

    public static void setHasShowSummonedRoleDialog(boolean hasShow, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(HAS_SHOW_SUMMONED_ROLE_DIALOG + "userId" + userId, hasShow).apply();
        }
    }


    public static boolean getHasShowSummonedRoleAgreementDialog(int userId) {
        boolean value = true;
        if (sPreferences != null) {
            value = sPreferences.getBoolean(HAS_SHOW_SUMMONED_ROLE_AGREEEMENT_DIALOG + "userId" + userId, false);
        }
        return value;
    }

    public static void setHasShowSummonedRoleAgreementDialog(boolean hasShow, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(HAS_SHOW_SUMMONED_ROLE_AGREEEMENT_DIALOG + "userId" + userId, hasShow).apply();
        }
    }

    /**
     * Per-user int, default 0, under TEAM_CHAT_SWITCH + "userId" + id.
     */
    public static int getTeamChatSwitch(int userId) {
        int value = 0;
        if (sPreferences != null) {
            value = sPreferences.getInt(TEAM_CHAT_SWITCH + "userId" + userId, 0);
        }
        return value;
    }

    /**
     * Per-user int, default 0. The setter takes the value first and the user id second.
     */
    public static int getWelcomeAdSwitchShow(int userId) {
        int value = 0;
        if (sPreferences != null) {
            value = sPreferences.getInt(WELCOME_AD_SWITCH_SHOW + "userId" + userId, 0);
        }
        return value;
    }

    /**
     * Per-user int, default 0, under TEAM_CHAT_CREATE_SWITCH + "userId" + id.
     */
    public static int getTeamChatCreateSwitch(int userId) {
        int value = 0;
        if (sPreferences != null) {
            value = sPreferences.getInt(TEAM_CHAT_CREATE_SWITCH + "userId" + userId, 0);
        }
        return value;
    }

    /**
     * No null check and no try block, so calling this before init throws NullPointerException to
     * the caller. Written with commit.
     */
    public static void setChargeOrderId(int order_id) {
        sPreferences.edit().putInt(CHARGE_ORDER_ID, order_id).commit();
    }


    /**
     * The argument order is value, then user id. Swapping them still compiles, since both are int,
     * but writes to another user's key.
     */
    public static void setWelcomeAdSwitchShow(int value, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(WELCOME_AD_SWITCH_SHOW + "userId" + userId, value).apply();
        }
    }

    public static void setDiscoveryAdSwitch(int value, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(DISCOVERY_AD_OPEN + "userId" + userId, value).apply();
        }
    }

    public static void setCommentAdSwitch(int value, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(COMMENT_AD_OPEN + "userId" + userId, value).apply();
        }
    }

    public static void setPersonalRecommendOpen(int value, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(PERSONAL_RECOMMEND_OPEN + "userId" + userId, value).apply();
        }
    }

    /**
     * Both arguments are int, so keep the value-then-userId order.
     */
    public static void setAiSummonedRoleShowSwitch(int value, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(AI_SUMMONED_ROLE_SHOW_SWITCH + "userId" + userId, value).apply();
        }
        // Posted even when the store is not ready. Because apply has already updated memory, a
        // subscriber that calls getAiSummonedRoleShowSwitch sees the new value.
        EventBus.getDefault().post(new MyRoleAigcStatusChangeEvent());

    }

    /**
     * Same pattern as the show switch: write, then notify.
     */
    public static void setAiSummonedRoleSwitch(int value, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(AI_SUMMONED_ROLE_SWITCH + "userId" + userId, value).apply();

        }
        // Posted unconditionally after the write, so subscribers reading the getter get the
        // updated value.
        EventBus.getDefault().post(new MyRoleAigcStatusChangeEvent());

    }

    public static void setTeamChatSwitch(int value, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(TEAM_CHAT_SWITCH + "userId" + userId, value).apply();
        }
    }

    public static void setTeamChatCreateSwitch(int value, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(TEAM_CHAT_CREATE_SWITCH + "userId" + userId, value).apply();
        }
    }

    /**
     * Returns exactly the boolean last passed to setAtCommentNotice, or false.
     */
    public static boolean getAtCommentNotice() {
        boolean isClose = false;
        if (sPreferences != null) {
            isClose = sPreferences.getBoolean(AT_COMMENT_NOTICE, false);
        }
        return isClose;
    }

    public static void setAtCommentNotice(boolean isClose) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(AT_COMMENT_NOTICE, isClose).apply();
        }
    }

    /**
     * 0 before init and when unset.
     */
    public static int getLastGameId() {
        int id = 0;
        if (sPreferences != null) {
            id = sPreferences.getInt(LAST_GAME_ID, 0);
        }
        return id;
    }

    /**
     * Exceptions are swallowed, so a failed write keeps the previous id.
     */
    public static void setLastGameId(int id) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(LAST_GAME_ID, id).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Kept apart from LAST_GAME_ID, so each has its own last id.
     */
    public static int getLastWebglGameId() {
        int id = 0;
        if (sPreferences != null) {
            id = sPreferences.getInt(LAST_WEBGL_GAME_ID, 0);
        }
        return id;
    }

    public static void setLastWebglGameId(int id) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(LAST_WEBGL_GAME_ID, id).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Written synchronously with commit. getUId reads it back with default 0.
     */
    public static void setUId(int uid) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(U_ID, uid).commit();
        }
    }

    public static int getUId() {
        int uId = 0;
        if (sPreferences != null) {
            uId = sPreferences.getInt(U_ID, 0);
        }
        return uId;

    }

    public static String getUniId() {
        String uniId = "";
        if (sPreferences != null) {
            uniId = sPreferences.getString(UNI_ID, "");
        }
        return uniId;
    }


    /**
     * Per-user flag, default false.
     */
    public static boolean getFirstRewardAuthor(int userId) {
        boolean value = false;
        if (sPreferences != null) {
            value = sPreferences.getBoolean(IS_FIRST_REWARD_AUTHOR + "userId" + userId, false);
        }
        return value;
    }

    public static void setFirstRewardAuthor(boolean isFirst, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(IS_FIRST_REWARD_AUTHOR + "userId" + userId, isFirst).apply();
        }
    }

    /**
     * Per-user flag, default true both before init and when unset. It reads false only after
     * setFirstPayActor(false, id).
     */
    public static boolean getFirstPayActor(int userId) {
        boolean value = true;
        if (sPreferences != null) {
            value = sPreferences.getBoolean(IS_FIRST_PAY_ACTOR + "userId" + userId, true);
        }
        return value;
    }

    public static void setFirstPayActor(boolean isFirst, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(IS_FIRST_PAY_ACTOR + "userId" + userId, isFirst).apply();
        }
    }

    /**
     * One global flag, not per user, unlike the key-per-user methods above.
     */
    public static void setUserCouponHasJump(boolean hasJump) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(USER_COUPON_HAS_JUMP, hasJump).apply();
        }
    }

    public static boolean getUserCouponHasJump() {
        HashMap<String, Boolean> userCouponHasJump = new Gson().fromJson("", new TypeToken<HashMap<String, Boolean>>() {
        }.getType());
        if (sPreferences != null) {
            return sPreferences.getBoolean(USER_COUPON_HAS_JUMP, false);
        }
        return false;
    }


    /**
     * The map arrives already serialised as a string and is stored unchanged.
     */
    public static void setUserCouponJumpMap(String map) {
        if (sPreferences != null) {
            sPreferences.edit().putString(USER_COUPON_JUMP_MAP, map).apply();
        }
    }

    public static String getUserCouponJumpMap() {
        if (sPreferences != null) {
            return sPreferences.getString(USER_COUPON_JUMP_MAP, "");
        }
        return "";
    }

    /**
     * Exceptions are swallowed. getUserCouponImage returns "" until something is stored.
     */
    public static void setUserCouponImage(String image) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(USER_COUPON_IMAGE, image).apply();
            }
        } catch (Exception e) {
        }
    }

    public static String getUserCouponImage() {
        if (sPreferences != null) {
            return sPreferences.getString(USER_COUPON_IMAGE, "");
        }
        return "";
    }


    /**
     * An int id with default 0 before init and when unset.
     */
    public static int getSplashNetworkFirmId() {
        if (sPreferences != null) {
            return sPreferences.getInt(SPLASH_NETWORK_FIRM_ID, 0);
        }
        return 0;
    }

    public static void setSplashNetworkFirmId(int id) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(SPLASH_NETWORK_FIRM_ID, id).apply();
        }
    }

    /**
     * Defaults to 2, both when the key is missing and before init.
     */
    public static int getLastPlayEngineType() {
        int type = 2;
        if (sPreferences != null) {
            type = sPreferences.getInt(LAST_PLAY_ENGINE_TYPE, 2);
        }
        return type;
    }

    public static void setAvatarLayerQq(String qq) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(AVATAR_LAYER_QQ, qq).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The same fixed digit string is the default in both fallback paths.
     */
    public static String getAvatarLayerQq() {
        String qq = "699047262111";
        if (sPreferences != null) {
            qq = sPreferences.getString(AVATAR_LAYER_QQ, "699047262111");
        }
        return qq;
    }

    /**
     * Stores the argument as given. getGameCommentNotice returns it unchanged, with default false.
     */
    public static void setGameCommentNotice(boolean open) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(GAME_COMMENT_NOTICE, open).apply();
        }
    }

    public static boolean getGameCommentNotice() {
        boolean isClose = false;
        if (sPreferences != null) {
            isClose = sPreferences.getBoolean(GAME_COMMENT_NOTICE, false);
        }
        return isClose;
    }

    /**
     * Stores the argument as given. getTopicCommentNotice returns it unchanged, with default
     * false.
     */
    public static void setTopicCommentNotice(boolean open) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(TOPIC_COMMENT_NOTICE, open).apply();
        }
    }

    public static boolean getTopicCommentNotice() {
        boolean isClose = false;
        if (sPreferences != null) {
            isClose = sPreferences.getBoolean(TOPIC_COMMENT_NOTICE, false);
        }
        return isClose;
    }

    /**
     * Defaults to -2 in both fallback paths, so stored ids of 0 or -1 stay distinguishable from
     * unset.
     */
    public static int getLastPickCardId() {
        int cardId = -2;
        if (sPreferences != null) {
            cardId = sPreferences.getInt(LAST_PICK_CARD_ID, -2);
        }
        return cardId;
    }

    public static void setLastPickCardId(int cardId) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(LAST_PICK_CARD_ID, cardId).apply();
            }
        } catch (Exception e) {
        }
    }

    public static int getLastAppMemo() {
        int id = 0;
        if (sPreferences != null) {
            id = sPreferences.getInt(LAST_APP_MEMO, 0);
        }
        return id;
    }

    /**
     * Written synchronously with commit.
     */
    public static void setLastAppMemo(int id) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(LAST_APP_MEMO, id).commit();
        }
    }

    /**
     * The time is kept as a string; its format is set by the callers of setLastAnrTime.
     */
    public static String getLastAnrTime() {
        if (sPreferences != null) {
            return sPreferences.getString(LAST_ANR_TIME, "");
        }
        return "";
    }

    public static void setLastAnrTime(String time) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(LAST_ANR_TIME, time).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The key is the prefix followed directly by the id. For example, user 42 gives
     * "specify_user_dialog_show_date42".
     */
    public static long getSpecifyUserDialogShowDate(int userId) {
        long date = 0L;
        if (sPreferences != null) {
            date = sPreferences.getLong(SPECIFY_USER_DIALOG_SHOW_DATE + userId, 0L);
        }
        return date;
    }

    /**
     * The parameter order is userId then date, the reverse of most per-user setters here.
     */
    public static void setSpecifyUserDialogShowDate(int userId, long date) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putLong(SPECIFY_USER_DIALOG_SHOW_DATE + userId, date).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The JSON string is stored unchecked. Exceptions are swallowed.
     */
    public static void setAppHomeBar(String homeBarInfo) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(APP_HOME_BAR, homeBarInfo).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Falls back to DEFAULT_APP_BAR when nothing is stored or init has not run.
     */
    public static String getAppHomeBar() {
        String homeBarInfo = DEFAULT_APP_BAR;
        if (sPreferences != null) {
            homeBarInfo = sPreferences.getString(APP_HOME_BAR, DEFAULT_APP_BAR);
        }
        return homeBarInfo;
    }

    /**
     * Returns "0" before init and when the key is missing.
     */
    public static String getGas3Id() {
        String gas3Id = "0";
        if (sPreferences != null) {
            gas3Id = sPreferences.getString(GAS3_ID, "0");
        }

        return gas3Id;
    }

    public static void setGas3Id() {
        if (sPreferences != null) {
            sPreferences.edit().putString(GAS3_ID, "");
        }
    }

    /**
     * The local default 0 doubles as the fallback passed to getLong.
     */
    public static long getLastMallsReport() {
        long time = 0L;

        if (sPreferences != null) {
            time = sPreferences.getLong(LAST_MALLS_REPORT, time);
        }
        return time;
    }

    public static void setLastMallsReport(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(LAST_MALLS_REPORT, time).apply();
        }
    }

    /**
     * Reads the private COMMUNITY_RECOMMENDATION key, with default 0.
     */
    public static int getCommunityRecommendation() {
        int communityRecommendation = 0;
        if (sPreferences != null) {
            communityRecommendation = sPreferences.getInt(COMMUNITY_RECOMMENDATION, 0);
        }
        return communityRecommendation;
    }

    public static void setCommunityRecommendation(int communityRecommendation) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(COMMUNITY_RECOMMENDATION, communityRecommendation).apply();
        }
    }

    /**
     * Stored with apply.
     */
    public static void setNovelReadFontSize(int readFontSize) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(NOVEL_READ_FONT_SIZE, readFontSize).apply();
        }
    }

    public static int getNovelReadFontSize() {
        int readFontSize = 0;
        if (sPreferences != null) {
            readFontSize = sPreferences.getInt(NOVEL_READ_FONT_SIZE, 19);
        }
        return readFontSize;
    }

    /**
     * Int mode with default 0; the setter stores any int unchecked.
     */
    public static void setNovelDarkLightMode(int mode) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(NOVEL_DARK_LIGHT_MODE, mode).apply();
        }
    }

    public static int getNovelDarkLightMode() {
        int mode = 0;
        if (sPreferences != null) {
            mode = sPreferences.getInt(NOVEL_DARK_LIGHT_MODE, 0);
        }
        return mode;
    }

    /**
     * Epoch-style long with default 0. It pairs with the zero-time key below, which is stored
     * separately.
     */
    public static long getNovelReadLastTime() {
        long lastTimeStamp = 0;
        if (sPreferences != null) {
            lastTimeStamp = sPreferences.getLong(NOVEL_LAST_READ_TIME, 0);
        }
        return lastTimeStamp;
    }

    public static void setNovelReadLastTime(long lastTimeStamp) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(NOVEL_LAST_READ_TIME, lastTimeStamp).apply();
        }
    }

    /**
     * Read from NOVEL_LAST_ZERO_TIME, separate from the last-read time.
     */
    public static long getNovelReadLastZeroTime() {
        long lastTimeStamp = 0;
        if (sPreferences != null) {
            lastTimeStamp = sPreferences.getLong(NOVEL_LAST_ZERO_TIME, 0);
        }
        return lastTimeStamp;
    }

    public static void setNovelReadLastZeroTime(long lastTimeStamp) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(NOVEL_LAST_ZERO_TIME, lastTimeStamp).apply();
        }
    }

    /**
     * Int switch, default 0.
     */
    public static void setOpenQiYu(int openQiYu) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(OPEN_QI_YU, openQiYu).apply();
        }
    }

    public static int getOpenQiYu() {
        int openQiYu = 0;
        if (sPreferences != null) {
            openQiYu = sPreferences.getInt(OPEN_QI_YU, 0);
        }
        return openQiYu;
    }

    /**
     * Stored as a long, so the getter must use getLong; reading it as an int would throw.
     */
    public static void setQiyuGroupId(long groupId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(QIYU_GROUP_ID, groupId).apply();
        }
    }

    public static long getQiyuGroupId() {
        long groupId = 0;
        if (sPreferences != null) {
            groupId = sPreferences.getLong(QIYU_GROUP_ID, 0);
        }
        return groupId;
    }

    /**
     * Int switch, default 0.
     */
    public static void setOpenAntiCheating(int openAntiCheating) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(OPEN_ANTI_CHEATING, openAntiCheating).apply();
        }
    }

    public static int getOpenAntiCheating() {
        int openAntiCheating = 0;
        if (sPreferences != null) {
            openAntiCheating = sPreferences.getInt(OPEN_ANTI_CHEATING, 0);
        }
        return openAntiCheating;
    }

    /**
     * The key is the prefix plus the id, with no "userId" separator.
     */
    public static long getWelfareNewUserShowTime(int userId) {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(WELFARE_NEW_USER_SHOW_TIME + userId, 0);
        }
        return time;
    }

    public static void setWelfareNewUserShowTime(long time, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(WELFARE_NEW_USER_SHOW_TIME + userId, time).apply();
        }
    }

    /**
     * The key includes "userId", as in "home_redpacket_main_show_last_mainuserId42".
     */
    public static void setHomeRedPacketShowLastTime(long time, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(HOME_REDPACKET_SHOW_LAST_TIME + "userId" + userId, time).apply();
        }
    }

    public static long getHomeRedPacketShowLastTime(int userId) {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(HOME_REDPACKET_SHOW_LAST_TIME + "userId" + userId, 0);
        }
        return time;
    }


    /**
     * One global flag, default false.
     */
    public static boolean getHomeGuideV2Show() {
        boolean open = false;
        if (sPreferences != null) {
            open = sPreferences.getBoolean(HOME_GUIDE_V2_SHOW, false);
        }
        return open;
    }

    public static void setHomeGuideV2Show(boolean hasShow) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(HOME_GUIDE_V2_SHOW, hasShow).apply();
        }
    }

    /**
     * Combines user and game. For example, user 7 and game 301 give
     * "game_redpoint_show_last_mainuserId7gameId301". Each pair gets its own timestamp.
     */
    public static void setGameRedpointShowLastTime(long time, int userId, int gameId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(GAME_REDPOINT_SHOW_LAST_TIME + "userId" + userId + "gameId" + gameId, time).apply();
        }
    }

    /**
     * Builds the same composite key as the setter, and returns 0 when nothing is stored for that
     * pair.
     */
    public static long getGameRedpointShowLastTime(int userId, int gameId) {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(GAME_REDPOINT_SHOW_LAST_TIME + "userId" + userId + "gameId" + gameId, 0);
        }
        return time;
    }

    /**
     * The key is the prefix plus the id, with no separator.
     */
    public static long getWelfareDayActiveShowTime(int userId) {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(WELFARE_DAY_ACTIVE_SHOW_TIME + userId, 0);
        }
        return time;
    }

    public static void setWelfareDayActiveShowTime(long time, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(WELFARE_DAY_ACTIVE_SHOW_TIME + userId, time).apply();
        }
    }

    /**
     * One global timestamp, not per user, with default 0.
     */
    public static long getHomeDayActiveTime() {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(HOME_DAY_ACTIVE_TIME, 0);
        }
        return time;
    }

    public static void setHomeDayActiveTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(HOME_DAY_ACTIVE_TIME, time).apply();
        }
    }

    /**
     * Global flag, default false.
     */
    public static boolean getShowEnterWelfareDialog() {
        boolean show = false;
        if (sPreferences != null) {
            show = sPreferences.getBoolean(SHOW_ENTER_WELFARE_DIALOG, false);
        }
        return show;
    }

    public static void setShowEnterWelfareDialog(boolean show) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(SHOW_ENTER_WELFARE_DIALOG, show).apply();
        }
    }

    /**
     * Global flag, default false.
     */
    public static boolean getShowWelfareYuanbaoAnimator() {
        boolean show = false;
        if (sPreferences != null) {
            show = sPreferences.getBoolean(SHOW_WELFARE_YUANBAO_ANIMATOR, false);
        }
        return show;
    }

    public static void setShowWelfareYuanbaoAnimator(boolean show) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(SHOW_WELFARE_YUANBAO_ANIMATOR, show).apply();
        }
    }

    /**
     * Global timestamp, default 0.
     */
    public static long getWelfareCenterMainShowLastTime() {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(WELFARE_CENTER_MAIN_SHOW_LAST_TIME, 0);
        }
        return time;
    }

    public static void setWelfareCenterMainShowLastTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(WELFARE_CENTER_MAIN_SHOW_LAST_TIME, time).apply();
        }
    }

    /**
     * Keyed by matrixId appended directly, so each id has its own close time.
     */
    public static long getAiChatEntryCloseTime(int matrixId) {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(AI_CHAT_ENTRY_CLOSE_TIME + matrixId, 0);
        }
        return time;
    }

    public static void setAiChatEntryCloseTime(long time, int matrixId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(AI_CHAT_ENTRY_CLOSE_TIME + matrixId, time).apply();
        }
    }

    /**
     * Single global time, default 0.
     */
    public static long getAiChatNoticeTime() {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(AI_CHAT_NOTICE_TIME, 0);
        }
        return time;
    }

    public static void setAiChatNoticeTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(AI_CHAT_NOTICE_TIME, time).apply();
        }
    }

    /**
     * Single global time, default 0.
     */
    public static long getLastAiChatResetTime() {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(LAST_AI_CHAT_RESET_TIME, 0);
        }
        return time;
    }

    public static void setLastAiChatResetTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(LAST_AI_CHAT_RESET_TIME, time).apply();
        }
    }

    /**
     * Int flag, default 0.
     */
    public static int getFansRankGuardRedpointShow() {
        int isShow = 0;
        if (sPreferences != null) {
            isShow = sPreferences.getInt(FANS_RANK_GUARD_REDPOINT_SHOW, 0);
        }
        return isShow;
    }

    public static void setFansRankGuardRedpointShow(int isShow) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(FANS_RANK_GUARD_REDPOINT_SHOW, isShow).apply();
        }
    }

    /**
     * Returns the stored count, or 0. setShowWelfareHomeDayActiveDialogCount overwrites it;
     * nothing here increments it.
     */
    public static int getShowWelfareHomeDayActiveDialogCount() {
        int count = 0;
        if (sPreferences != null) {
            count = sPreferences.getInt(SHOW_WELFARE_HOME_DAY_ACTIVE_DIALOG_COUNT, 0);
        }
        return count;
    }

    public static void setShowWelfareHomeDayActiveDialogCount(int count) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(SHOW_WELFARE_HOME_DAY_ACTIVE_DIALOG_COUNT, count).apply();
        }
    }

    /**
     * The key combines user and item. For example, user 7 and id 3 give
     * "welfare_withdraw_unlock_reward_timeuserId7id3".
     */
    public static long getWelfareWithdrawUnlockRewardTime(int userId, int id) {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(WELFARE_WITHDRAW_UNLOCK_REWARD_TIME + "userId" + userId + "id" + id, 0);
        }
        return time;
    }

    public static void setWelfareWithdrawUnlockRewardTime(long time, int userId, int id) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(WELFARE_WITHDRAW_UNLOCK_REWARD_TIME + "userId" + userId + "id" + id, time).apply();
        }
    }

    /**
     * Int flag, default 0.
     */
    public static int getHasWalkTaskPoint() {
        int hasPoint = 0;
        if (sPreferences != null) {
            hasPoint = sPreferences.getInt(HAS_WALK_TASK_POINT, 0);
        }
        return hasPoint;
    }

    public static void setHasWalkTaskPoint(int hasPoint) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(HAS_WALK_TASK_POINT, hasPoint).apply();
        }
    }

    /**
     * A global timestamp, unlike the record time and last step below, which are per user.
     */
    public static long getWalkTaskLastLowStepTime() {
        long lastTime = 0;
        if (sPreferences != null) {
            lastTime = sPreferences.getLong(WALK_TASK_STEP_LOW_STEP_TIME, 0);
        }
        return lastTime;
    }

    public static void setWalkTaskLastLowStepTime(long lastTime) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(WALK_TASK_STEP_LOW_STEP_TIME, lastTime).apply();
        }
    }

    /**
     * Per-user timestamp, default 0.
     */
    public static long getWalkTaskLastRecordTime(int userId) {
        long lastTime = 0;
        if (sPreferences != null) {
            lastTime = sPreferences.getLong(WALK_TASK_STEP_RECORD_TIME + "userId" + userId, 0);
        }
        return lastTime;
    }

    public static void setWalkTaskLastRecordTime(long lastTime, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(WALK_TASK_STEP_RECORD_TIME + "userId" + userId, lastTime).apply();
        }
    }

    /**
     * Per-user step count, default 0.
     */
    public static int getWalkTaskLastStep(int userId) {
        int step = 0;
        if (sPreferences != null) {
            step = sPreferences.getInt(WALK_TASK_LAST_STEP + "userId" + userId, 0);
        }
        return step;
    }

    public static void setWalkTaskLastStep(int step, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(WALK_TASK_LAST_STEP + "userId" + userId, step).apply();
        }
    }

    public static boolean getWelfareCenter() {
        boolean show = true;
        if (sPreferences != null) {
            show = sPreferences.getBoolean(WELFARE_CENTER, false);
        }
        return show;
    }

    /**
     * Written synchronously with commit.
     */
    public static void setWelfareCenter(boolean show) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(WELFARE_CENTER, show).commit();
        }
    }

    /**
     * Per-user long, default 0.
     */
    public static long getWidgetFishingLastTimestamp(int userId) {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(WIDGET_FISHING_LAST_TIMESTAMP + "userId" + userId, 0);
        }
        return time;
    }

    /**
     * The boxed Long is unboxed for putLong, so passing null throws NullPointerException, and
     * nothing here catches it.
     */
    public static void setWidgetFishingLastTimestamp(Long time, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(WIDGET_FISHING_LAST_TIMESTAMP + "userId" + userId, time).apply();
        }
    }

    /**
     * Defaults to a string of seven '0' characters in both fallback paths.
     */
    public static String getWidgetFishingPunchCalendar(int userId) {
        String calendar = "0000000";
        if (sPreferences != null) {
            calendar = sPreferences.getString(WIDGET_FISHING_PUNCH_CALENDAR + "userId" + userId, "0000000");
        }
        return calendar;
    }

    public static void setWidgetFishingPunchCalendar(String calendar, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(WIDGET_FISHING_PUNCH_CALENDAR + "userId" + userId, calendar).apply();
        }
    }

    /**
     * Keyed by novel id alone, not by user, so all accounts on the device share the flag.
     */
    public static void setCheckInHasShow(boolean hasShow, int novelId) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(CHECK_IN_TIP_HAS_SHOW + novelId, hasShow).apply();
        }
    }

    public static boolean getCheckInHasShow(int novelId) {
        boolean hasShow = false;
        if (sPreferences != null) {
            hasShow = sPreferences.getBoolean(CHECK_IN_TIP_HAS_SHOW + novelId, false);
        }
        return hasShow;
    }


    /**
     * Rewrites CHECK_IN_SHOW_DATE for the current time string. If the stored string matches, the
     * key is removed from the list; otherwise the list is emptied. When nothing valid is stored,
     * an empty list "[]" is written. Any exception is swallowed and leaves the stored value
     * untouched.
     */
    public static void removeCheckInShowDate(int bookid, int bokchapterid) {
        try {
            if (sPreferences != null) {
                String dateStr = CommonUtil.longTimeToYear(System.currentTimeMillis());
                String localStr = sPreferences.getString(CHECK_IN_SHOW_DATE, "");
                // This key starts with the book id. setCheckInShowDate and getCheckInShowDate
                // start theirs with the user id, so a removal only hits entries whose first part
                // equals bookid.
                String key = bookid + "_" + bokchapterid;
                List<String> allIds = new ArrayList<>();
                Gson gson = new Gson();
                // Without "&" the stored value is ignored and allIds stays empty.
                if (!TextUtils.isEmpty(localStr) && localStr.contains("&")) {
                    String[] strs = localStr.split("&");
                    String timeStr = strs[0];
                    String idStr = strs[1];
                    // Gson turns the JSON array into a list of strings, so contains and remove
                    // work on the string keys.
                    allIds = gson.fromJson(idStr, List.class);
                    if (dateStr.equals(timeStr)) {
                        if (allIds.contains(key)) {
                            allIds.remove(key);
                        }
                    } else {
                        allIds.clear();
                    }
                }
                // Always stamped with the current time string, so a stale list is replaced even
                // when nothing was removed.
                sPreferences.edit().putString(CHECK_IN_SHOW_DATE, dateStr + "&" + gson.toJson(allIds)).apply();

            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds the user_chapter key to the list for the current time string. For example, user 7 and
     * chapter 12 give the key "7_12". If the stored list has the same time string, the key is
     * added only when absent. If the time string differs, the old list is dropped and a new list
     * holds just "7_12".
     */
    public static void setCheckInShowDate(int bokchapterid) {
        try {
            if (sPreferences != null) {
                String dateStr = CommonUtil.longTimeToYear(System.currentTimeMillis());
                String localStr = sPreferences.getString(CHECK_IN_SHOW_DATE, "");
                // Keyed per user id and chapter, the same key getCheckInShowDate looks up.
                String key = CommonUtil.getUserId() + "_" + bokchapterid;
                List<String> allIds = new ArrayList<>();
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(localStr) && localStr.contains("&")) {
                    String[] strs = localStr.split("&");
                    String timeStr = strs[0];
                    String idStr = strs[1];
                    allIds = gson.fromJson(idStr, List.class);
                    if (dateStr.equals(timeStr)) {
                        if (!allIds.contains(key)) {
                            allIds.add(key);
                        }
                    } else {
                        // A new time string starts an empty list, so keys from the previous one
                        // are discarded.
                        allIds.clear();
                        allIds.add(key);
                    }
                } else {
                    // Nothing valid is stored yet, so the list starts with this key alone.
                    allIds.add(key);
                }
                // Stored as "<time string>&<JSON array>". The split on "&" in the readers relies
                // on the keys, made of digits and "_", never containing "&".
                sPreferences.edit().putString(CHECK_IN_SHOW_DATE, dateStr + "&" + gson.toJson(allIds)).apply();

            }
        } catch (Exception e) {
        }
    }

    /**
     * True only if the list stored for the current time string holds userId_chapter, or if
     * CommonUtil.getUserId() is 0. Returns false when nothing is stored, the time string differs,
     * or the list part is empty.
     */
    public static boolean getCheckInShowDate(int bokchapterid) {
        try {
            boolean isShow = false;
            if (sPreferences != null) {
                String dateStr = CommonUtil.longTimeToYear(System.currentTimeMillis());
                String localStr = sPreferences.getString(CHECK_IN_SHOW_DATE, "");
                if (!TextUtils.isEmpty(localStr) && localStr.contains("&")) {
                    String[] strs = localStr.split("&");
                    String timeStr = strs[0];
                    String idStr = strs[1];
                    // A list saved under an earlier time string counts as not shown.
                    if (dateStr.equals(timeStr) && !TextUtils.isEmpty(idStr)) {
                        Gson gson = new Gson();
                        List<String> ids = gson.fromJson(idStr, List.class);
                        String key = CommonUtil.getUserId() + "_" + bokchapterid;
                        // A null list from Gson is treated like a list without the key.
                        if (ids == null || !ids.contains(key)) {
                            isShow = false;
                        } else {
                            isShow = true;
                        }
                        // A user id of 0 always counts as shown, whatever the list holds.
                        if (!isShow && CommonUtil.getUserId() == 0) {
                            isShow = true;
                        }
                        return isShow;
                    }
                }
            }
            // Reached before init, with no valid stored value, or with an outdated time string.
            return false;
        } catch (Exception e) {
        }
        // 解析异常时按已展示处理
        return true;
    }

    /**
     * Key example: user 7 and game 301 read "check_in_last_read_timeu7g301".
     */
    public static long getCheckInReadLastTime(int userId, int gameId) {
        long lastTimeStamp = 0;
        if (sPreferences != null) {
            lastTimeStamp = sPreferences.getLong(CHECK_IN_LAST_READ_TIME + "u" + userId + "g" + gameId, 0);
        }
        return lastTimeStamp;
    }

    public static void setCheckInReadLastTime(long lastTimeStamp, int userId, int gameId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(CHECK_IN_LAST_READ_TIME + "u" + userId + "g" + gameId, lastTimeStamp).apply();
        }
    }

    /**
     * Uses the same "u"/"g" composition as the read-time key, under its own prefix.
     */
    public static long getCheckInReadLastZeroTime(int userId, int gameId) {
        long lastTimeStamp = 0;
        if (sPreferences != null) {
            lastTimeStamp = sPreferences.getLong(CHECK_IN_LAST_ZERO_TIME + "u" + userId + "g" + gameId, 0);
        }
        return lastTimeStamp;
    }

    public static void setCheckInReadLastZeroTime(long lastTimeStamp, int userId, int gameId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(CHECK_IN_LAST_ZERO_TIME + "u" + userId + "g" + gameId, lastTimeStamp).apply();
        }
    }

    public static int getAllowStateLoss() {
        int allowStateLoss = 0;
        if (sPreferences != null) {
            allowStateLoss = sPreferences.getInt(ALLOW_STATE_LOSS, 0);
        }
        return allowStateLoss;
    }

    /**
     * Written synchronously with commit. Exceptions are swallowed.
     */
    public static void setAllowStateLoss(int allowStateLoss) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(ALLOW_STATE_LOSS, allowStateLoss).commit();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Global flag, default false.
     */
    public static boolean getChannelFirstLogin() {
        boolean channelFirstLogin = false;
        if (sPreferences != null) {
            channelFirstLogin = sPreferences.getBoolean(IS_CHANNEL_FIRST_LOGIN, false);
        }
        return channelFirstLogin;
    }

    public static void setChannelFirstLogin(boolean isFirstLogin) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putBoolean(IS_CHANNEL_FIRST_LOGIN, isFirstLogin).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each of the three PEM getters reads only its own key and returns "" when it is unset.
     */
    public static String getOaidPemA13() {
        String oaidPem = "";
        if (sPreferences != null) {
            oaidPem = sPreferences.getString(OAID_PEM_A13, "");
        }
        return oaidPem;
    }

    public static void setOaidPemA13(String oaidPem) {
        if (sPreferences != null) {
            sPreferences.edit().putString(OAID_PEM_A13, oaidPem).apply();
        }
    }

    public static String getOaidPemHuawei() {
        String oaidPem = "";
        if (sPreferences != null) {
            oaidPem = sPreferences.getString(OAID_PEM_HUAWEI, "");
        }
        return oaidPem;
    }

    public static void setOaidPemHuawei(String oaidPem) {
        if (sPreferences != null) {
            sPreferences.edit().putString(OAID_PEM_HUAWEI, oaidPem).apply();
        }
    }


    public static String getOaidPemVivo() {
        String oaidPem = "";
        if (sPreferences != null) {
            oaidPem = sPreferences.getString(OAID_PEM_VIVO, "");
        }
        return oaidPem;
    }

    public static void setOaidPemVivo(String oaidPem) {
        if (sPreferences != null) {
            sPreferences.edit().putString(OAID_PEM_VIVO, oaidPem).apply();
        }
    }

    /**
     * Stored under NOVEL_STOPFLOW_TIP_LASTTIME, which is separate from the never-tip flag below.
     */
    public static void setStopFlowNeverTipLastTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(NOVEL_STOPFLOW_TIP_LASTTIME, time).apply();
        }
    }

    public static long getStopFlowNeverTipLastTime() {
        long time = 0L;
        if (sPreferences != null) {
            time = sPreferences.getLong(NOVEL_STOPFLOW_TIP_LASTTIME, time);
        }
        return time;
    }

    /**
     * Default false, so the tip is allowed until setStopFlowNeverTip(true) is stored.
     */
    public static boolean getStopFlowNeverTip() {
        boolean neverTip = false;
        if (sPreferences != null) {
            neverTip = sPreferences.getBoolean(NOVEL_STOPFLOW_NEVER_TIP, neverTip);
        }
        return neverTip;
    }

    public static void setStopFlowNeverTip(boolean neverTip) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(NOVEL_STOPFLOW_NEVER_TIP, neverTip).apply();
        }
    }

    /**
     * commit writes synchronously, so the time is on disk once this returns, unlike the
     * apply-based setters.
     */
    public static void setLastCrashTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(LAST_CRASH_TIME, time).commit();
        }
    }

    public static long getLastCrashTime() {
        long time = 0L;
        if (sPreferences != null) {
            time = sPreferences.getLong(LAST_CRASH_TIME, time);
        }
        return time;
    }

    /**
     * Epoch-style long with default 0. setNovelRewardVideoStartTime overwrites it.
     */
    public static long getNovelRewardVideoStartTime() {
        long time = 0L;
        if (sPreferences != null) {
            time = sPreferences.getLong(NOVEL_REWARD_VIDEO_START_TIME, time);
        }
        return time;
    }

    public static void setNovelRewardVideoStartTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(NOVEL_REWARD_VIDEO_START_TIME, time).apply();
        }
    }

    /**
     * The date is kept as a string; its format is up to the callers. Exceptions are swallowed.
     */
    public static void setActivityShowDate(String time) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(ACTIVITY_SHOW_DATE, time).apply();
            }
        } catch (Exception e) {
        }
    }

    public static String getActivityShowDate() {
        String date = "";
        if (sPreferences != null) {
            date = sPreferences.getString(ACTIVITY_SHOW_DATE, "");
        }
        return date;
    }

    /**
     * Global timestamp written with apply. getCreatorDialogShowLastTime returns 0 when unset.
     */
    public static void setCreatorDialogShowLastTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(CREATOR_DIALOG_SHOW_LAST_TIME, time).apply();
        }
    }

    public static long getCreatorDialogShowLastTime() {
        long time = 0L;
        if (sPreferences != null) {
            time = sPreferences.getLong(CREATOR_DIALOG_SHOW_LAST_TIME, time);
        }
        return time;
    }

    /**
     * Stored with apply. getChannelSessionId returns "" until a value is stored.
     */
    public static void setChannelSessionId(String channelSessionId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(CHANNEL_SESSION_ID, channelSessionId).apply();
        }
    }

}
