/*
 * Persists login, account, token, order and channel state in the private "avg_info" preferences
 * file through a static handle that init fills. Most accessors check that handle first: before
 * init a setter does nothing and a getter returns a fixed default. A few accessors use the handle
 * without the check, so init must have run before they are called. Some setters write with commit,
 * which blocks until the file is written, and others use apply, which returns at once. The two
 * token setters also push the new value into UserInfo, and getCsrfToken derives its result from
 * both stored tokens.
 */
package com.netease.a14.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.avg.sdk.UserInfo;

public class TextInfoUtil {
    /**
     * Each constant is the key a value is stored under in the file; renaming one makes values
     * already saved under the old key unreachable.
     */
    public static final String SHOULD_portrait = "should_portrait";
    public static final String FULL_UID = "full_uid";
    public static final String UID_360 = "u_id_360";
    public static final String CHANNEL_UID = "channel_u_id";
    public static final String CHANNEL_SESSION_ID = "channel_session_id";
    public static final String APP_USER_ID_1 = "app_user_id_1";
    public static final String APP_USER_NAME = "app_user_name";
    public static final String LAST_LOGIN_IN_TYPE = "last_login_in_type";
    public static final String LAST_CLICK_LOGIN_TYPE = "last_click_login_type";
    public static final String A_ID = "a_id";
    public static final String ID = "id";
    public static final String SessionId = "sessionId";
    public static final String TOKEN = "token";
    public static final String A13_TOKEN = "a13_token";

    public static final String NET_TYPE = "net_type";
    public static final String GAME_ID = "game_id";
    public static final String USE_HTTPS = "https";
    public static final String UNI_ID = "uni_id";
    public static final String ROLE_ID = "role_id";
    public static final String HOST_ID = "host_id";

    public static final String CHARGE_ORDER_ID = "charge_order_id";
    public static final String ORDER_INFO = "order_info";
    public static final String ORDER_ID = "order_id";
    public static final String CHARGE_ID = "charge_id";
    public static final String CHARGE_METHOD_ID = "charge_method_id";
    public static final String CHARGE_COUNT = "charge_count";

    public static final String GAS3_ID = "gas3_id";
    public static final String CHANNEL = "channel_version";//渠道版本号，默认0.0.0
    public static final String CHANNEL_INFO = "channel_info";

    public static final String LOGIN_METHOD = "login_method";//登录方式

    public static final String APP_CHANNEL = "app_channel_1";//渠道

    public static final String WX_ID = "wx_id";
    public static final String QQ_ID = "qq_id";
    public static final String WB_ID = "wb_id";

    public static final String PUSH_ID = "push_id";

    public static final String PHONE_TEXT = "phone_text";

    /**
     * Null until init gets a non-null context; the null checks below are what keep calls made
     * before init from touching the file.
     */
    private static SharedPreferences sPreferences;

    /**
     * Unlike a once-only init, every call with a non-null context reopens the file and replaces
     * the handle; a null context leaves the previous handle, or null, in place.
     */
    public static void init (Context context){
        if (context != null) {
            sPreferences = context.getSharedPreferences("avg_info", Context.MODE_PRIVATE);
        }
    }

    /**
     * This class has no setter for this key, so the result is false until the key exists in the
     * file.
     */
    public static boolean getShouldPortrait() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(SHOULD_portrait, false);
        } else {
            return false;
        }
    }

    /**
     * 全局uid
     */
    public static String getFullUid() {
        if (sPreferences != null) {
            return sPreferences.getString(FULL_UID, "");
        } else {
            return "";
        }
    }

    public static void setFullUid(String uid) {
        if (sPreferences != null) {
            sPreferences.edit().putString(FULL_UID, uid).apply();
        }
    }

    /**
     * commit writes synchronously and blocks the calling thread until the file is saved, unlike
     * the apply used by setFullUid above.
     */
    public static void set360lUid(String uid) {
        if (sPreferences != null) {
            sPreferences.edit().putString(UID_360, uid).commit();
        }
    }

    public static String get360Uid() {
        if (sPreferences != null) {
            return sPreferences.getString(UID_360, "");
        } else {
            return "";
        }
    }

    public static void setChannelUid(String uid) {
        if (sPreferences != null) {
            sPreferences.edit().putString(CHANNEL_UID, uid).commit();
        }
    }

    public static String getChannelUid() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL_UID, "");
        } else {
            return "";
        }
    }

    public static void setChannelSessionId(String uid) {
        if (sPreferences != null) {
            sPreferences.edit().putString(CHANNEL_SESSION_ID, uid).commit();
        }
    }

    public static String getChannelSessionId() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL_SESSION_ID, "");
        } else {
            return "";
        }
    }

    /**
     * Any exception from editing is swallowed, so a failed write is silent; the int is stored but
     * no getter in this class reads it back.
     */
    public static void setAppUserId1(int uid) {
        try{
            if (sPreferences != null) {
                sPreferences.edit().putInt(APP_USER_ID_1, uid).apply();
            }
        }catch (Exception e){}
    }

    public static void setAppUserName(String uid) {
        try{
            if (sPreferences != null) {
                sPreferences.edit().putString(APP_USER_NAME, uid).apply();
            }
        }catch (Exception e){}
    }

    /**
     * Copies the last clicked login type into the last-login key, reading it twice. Example: after
     * setLastClickLoginType(3), this stores 3. If the click type is 0 (the default) or negative,
     * nothing is written and the previous last-login value stays.
     */
    public static void setLastLoginInType() {
        if (sPreferences != null && getLastClickLoginType() > 0) {
            sPreferences.edit().putInt(LAST_LOGIN_IN_TYPE, getLastClickLoginType()).commit();
        }
    }


    public static int getLastLoginInType() {

        if (sPreferences != null) {
            return sPreferences.getInt(LAST_LOGIN_IN_TYPE, 0);
        } else {
            return 0;
        }
    }

    /**
     * Uses apply, so a setLastLoginInType that follows at once still reads the new value from the
     * in-memory map.
     */
    public static void setLastClickLoginType(int type) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(LAST_CLICK_LOGIN_TYPE, type).apply();
        }
    }

    public static int getLastClickLoginType() {
        if (sPreferences != null) {
            return sPreferences.getInt(LAST_CLICK_LOGIN_TYPE, 0);
        } else {
            return 0;
        }
    }

    public static void setID(String id) {
        if (sPreferences != null) {
            sPreferences.edit().putString(ID, id).commit();
        }
    }

    /**
     * Defaults to "0" rather than "", so callers testing for emptiness will not detect a missing
     * id.
     */
    public static String getID() {
        if (sPreferences != null) {
            return sPreferences.getString(ID, "0");
        } else {
            return "0";
        }
    }

    public static void setAId(String ids) {
        if (sPreferences != null) {
            sPreferences.edit().putString(A_ID, ids).commit();
        }
    }

    public static String getAId() {
        return sPreferences.getString(A_ID, "0");
    }

    public static void setUniId(String id) {
        if (sPreferences != null) {
            sPreferences.edit().putString(UNI_ID, id).commit();
        }
    }

    public static void setHostId(int id) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(HOST_ID, id).apply();
        }
    }

    public static int getHostId() {
        return sPreferences.getInt(HOST_ID, 0);
    }

    public static void setRoleId(String id) {
        if (sPreferences != null) {
            sPreferences.edit().putString(ROLE_ID, id).apply();
        }
    }

    public static String getRoleId() {
        return sPreferences.getString(ROLE_ID, "0");
    }

    public static void setSessionId(String id) {
        if (sPreferences != null) {
            sPreferences.edit().putString(SessionId, id).commit();
        }
    }

    public static String getSessionId() {
        if (sPreferences != null) {
            return sPreferences.getString(SessionId, "");
        } else {
            return "";
        }
    }

    /**
     * UserInfo is updated before the null check, so the in-memory token changes even when init has
     * not run and nothing is persisted.
     */
    public static void setToken(String token) {
        UserInfo.addTokenChange(6);
        UserInfo.setToken(token);
        if (sPreferences != null) {
            sPreferences.edit().putString(TOKEN, token).apply();
        }
    }

    public static String getToken() {
        if (sPreferences != null) {
            return sPreferences.getString(TOKEN, "");
        } else {
            return "";
        }
    }

    /**
     * Returns "" unless an A13 token is stored. Otherwise it takes the stored token, keeps the
     * part before the first ';' and drops everything up to and including the first '='. Example:
     * "sid=abc123; path=/" gives "sid=abc123", then "abc123". With no '=', indexOf returns -1 and
     * substring(0) keeps the whole first segment. An empty token is returned unchanged.
     */
    public static String getCsrfToken() {
        if (TextUtils.isEmpty(getA13Token())) {
            return "";
        }
        String result = getToken();
        try {
            if (!TextUtils.isEmpty(result)) {
                String strs[] = result.split(";");
                result = strs[0];
                result = result.substring(result.indexOf("=") + 1);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Same order as setToken: UserInfo is updated first, then the value is persisted with apply
     * when the handle exists.
     */
    public static void setA13Token(String token) {
        UserInfo.addTokenChange(10);
        UserInfo.setA13Token(token);
        if (sPreferences != null) {
            sPreferences.edit().putString(A13_TOKEN, token).apply();
        }
    }

    public static String getA13Token() {
        if (sPreferences != null) {
            return sPreferences.getString(A13_TOKEN, "");
        } else {
            return "";
        }
    }

    /**
     * The two fallbacks differ: 2 when the file lacks the key, 0 when init has not run.
     */
    public static int getNetType() {
        if (sPreferences != null) {
            return sPreferences.getInt(NET_TYPE, 2);
        } else {
            return 0;
        }
    }

    public static void setGAME_ID(int uid) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(GAME_ID, uid).commit();
        }
    }

    public static int getGAME_ID() {
        if (sPreferences != null) {
            return sPreferences.getInt(GAME_ID, 0);
        } else {
            return 0;
        }
    }

    public static int getUseHttps() {
        if (sPreferences != null) {
            return sPreferences.getInt(USE_HTTPS, 0);
        } else {
            return 0;
        }
    }

    public static void setChargeOrderId(int id) {
        sPreferences.edit().putInt(CHARGE_ORDER_ID, id).commit();
    }

    public static void setOrderInfo(String orderInfo) {
        if (sPreferences != null) {
            sPreferences.edit().putString(ORDER_INFO, orderInfo).commit();
        }
    }

    public static void setGas3Id(String id) {
        sPreferences.edit().putString(GAS3_ID, id).commit();
    }

    public static void setOrderId(String orderId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(ORDER_ID, orderId).commit();
        }
    }

    /**
     * Like the next two getters, this is read-only here and returns a fixed default when absent: 1
     * for charge id, 5 for method id, 1 for count.
     */
    public static int getChargeId() {
        if (sPreferences != null) {
            return sPreferences.getInt(CHARGE_ID, 1);
        } else {
            return 1;
        }
    }

    public static int getChargeMethodId() {
        if (sPreferences != null) {
            return sPreferences.getInt(CHARGE_METHOD_ID, 5);
        } else {
            return 5;
        }
    }

    public static int getChargeCount() {
        if (sPreferences != null) {
            return sPreferences.getInt(CHARGE_COUNT, 1);
        } else {
            return 1;
        }
    }

    /**
     * Reads the channel_version key, which setChannel does not write; setChannel stores under
     * channel_info, read back by getChannel.
     */
    public static String getChannelVersion() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL, "0.0.0");
        } else {
            return "0.0.0";
        }
    }

    public static void setChannel(String channel) {
        if (sPreferences != null) {
            sPreferences.edit().putString(CHANNEL_INFO, channel).apply();
        }
    }

    public static String getChannel() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL_INFO, "");
        } else {
            return "";
        }
    }

    /**
     * Written with commit, so the value is on disk before the method returns.
     */
    public static void setLOGIN_METHOD(String id) {
        if (sPreferences != null) {
            sPreferences.edit().putString(LOGIN_METHOD, id).commit();
        }
    }

    public static String getLOGIN_METHOD() {
        if (sPreferences != null) {
            return sPreferences.getString(LOGIN_METHOD, "");
        } else {
            return "";
        }
    }

    public static void setAPP_CHANNEL(String channel) {
        if (sPreferences != null) {
            sPreferences.edit().putString(APP_CHANNEL, channel).commit();
        }
    }

    public static String getAPP_CHANNEL() {
        if (sPreferences != null) {
            return sPreferences.getString(APP_CHANNEL, "");
        } else {
            return "";
        }
    }

    /**
     * The WX, QQ and WB ids have getters only here and read "" until those keys exist in the file.
     */
    public static String getWX_ID() {
        if (sPreferences != null) {
            return sPreferences.getString(WX_ID, "");
        } else {
            return "";
        }
    }

    public static String getQQ_ID() {
        if (sPreferences != null) {
            return sPreferences.getString(QQ_ID, "");
        } else {
            return "";
        }
    }

    public static String getWB_ID() {
        if (sPreferences != null) {
            return sPreferences.getString(WB_ID, "");
        } else {
            return "";
        }
    }

    /**
     * Wrapped so any failure while committing the push id is swallowed instead of reaching the
     * caller.
     */
    public static void setPushId(String pushId) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(PUSH_ID, pushId).commit();
            }
        } catch (Exception e) {
        }
    }

    public static String getPushId() {
        if (sPreferences != null) {
            return sPreferences.getString(PUSH_ID, "");
        } else {
            return "";
        }
    }

    /**
     * Uses apply inside a catch-all, so neither a slow disk write nor an exception reaches the
     * caller.
     */
    public static void setPhoneText(String channel) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(PHONE_TEXT, channel).apply();
            }
        } catch (Exception ignored) {
        }
    }

    public static String getPhoneText() {
        if (sPreferences != null) {
            return sPreferences.getString(PHONE_TEXT, "");
        } else {
            return "";
        }
    }
}
