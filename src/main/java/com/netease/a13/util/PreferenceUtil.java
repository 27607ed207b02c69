/*
 * Wraps one private SharedPreferences file holding the cached phone-area list, a phone-check flag,
 * two avatar-mall strings and a login-users string. init must be called with a Context before the
 * store works; until then every getter returns its default, an empty string or 1 for the check
 * flag, and every setter does nothing. Writes use apply(), so they show in memory at once and
 * reach disk in the background.
 */
package com.netease.a13.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    public static final String PHONE_AREA = "phone_area";
    public static final String PHONE_CHECK = "phone_check";
    public static final String AVATAR_MALL_CONFIG = "avatar_mall_config";
    public static final String AVATAR_MALL_NOTES = "avatar_mall_notes";
    public static final String HAS_LOGIN_USERS = "has_login_users";

    /**
     * Set by the first init call; later calls keep that instance.
     */
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        if (sPreferences == null) {
            sPreferences = context.getSharedPreferences("avg_sdk_info",
                    Context.MODE_PRIVATE);
        }
    }

    public static String getPhoneArea() {
        if (sPreferences != null) {
            return sPreferences.getString(PHONE_AREA, "");
        }
        return "";
    }

    public static void setPhoneArea(String str) {
        if (sPreferences != null) {
            sPreferences.edit().putString(PHONE_AREA, str).apply();
        }
    }

    /**
     * Defaults to 1, which keeps CommomUtil's digit check on; only a stored negative value turns
     * it off.
     */
    public static int getPhoneCheck() {
        if (sPreferences != null) {
            return sPreferences.getInt(PHONE_CHECK, 1);
        }
        return 1;
    }

    public static void setAvatarMallConfig(String str) {
        if (sPreferences != null) {
            sPreferences.edit().putString(AVATAR_MALL_CONFIG, str).apply();
        }
    }

    public static String getAvatarMallConfig() {
        if (sPreferences != null) {
            return sPreferences.getString(AVATAR_MALL_CONFIG, "");
        }
        return "";
    }

    public static void setAvatarMallNote(String str) {
        if (sPreferences != null) {
            sPreferences.edit().putString(AVATAR_MALL_NOTES, str).apply();
        }
    }

    public static String getAvatarMallNote() {
        if (sPreferences != null) {
            return sPreferences.getString(AVATAR_MALL_NOTES, "");
        }
        return "";
    }

    public static String getHasLoginUsers() {
        if (sPreferences != null) {
            return sPreferences.getString(HAS_LOGIN_USERS, "");
        }
        return "";
    }

    public static void setHasLoginUsers(String str) {
        if (sPreferences != null) {
            sPreferences.edit().putString(HAS_LOGIN_USERS, str).apply();
        }
    }
}
