/*
 * Keeps a few SDK-level values (logged-in users, phone area, avatar mall config and notes, and a
 * read-only phone check) in the private "avg_sdk_info" preferences file. init must run before any
 * access. Until then every setter does nothing and every getter returns its default ("" or 1).
 * Setters use apply, so readers see a new value at once while the disk write finishes in the
 * background.
 */
package com.netease.a14.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    /**
     * Shared by all accessors and null until init runs, which is the state each method checks
     * first.
     */
    private static SharedPreferences sPreferences;
    public static final String HAS_LOGIN_USERS = "has_login_users";
    public static final String PHONE_AREA = "phone_area";
    public static final String PHONE_CHECK = "phone_check";

    public static final String AVATAR_MALL_CONFIG = "avatar_mall_config";//头像商城配置
    public static final String AVATAR_MALL_NOTES = "avatar_mall_notes";//头像商城文案




    /**
     * Only the first call opens the file; later calls keep the existing handle, whatever context
     * they pass.
     */
    public static void init(Context context){
        if (sPreferences == null) {
            sPreferences = context.getSharedPreferences("avg_sdk_info", Context.MODE_PRIVATE);
        }
    }

    public static void setHasLoginUsers(String userId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(HAS_LOGIN_USERS, userId).apply();
        }
    }

    public static String getHasLoginUsers() {
        if (sPreferences != null) {
            return sPreferences.getString(HAS_LOGIN_USERS, "");
        } else {
            return "";
        }
    }

    public static void setPhoneArea(String area) {
        if (sPreferences != null) {
            sPreferences.edit().putString(PHONE_AREA, area).apply();
        }
    }

    public static String getPhoneArea() {
        if (sPreferences != null) {
            return sPreferences.getString(PHONE_AREA, "");
        } else {
            return "";
        }
    }
    /**
     * This class never writes phone_check, so the result is 1 whenever the key is absent or init
     * has not run.
     */
    public static int getPhoneCheck() {
        if (sPreferences != null) {
            return sPreferences.getInt(PHONE_CHECK,1);
        } else {
            return 1;
        }
    }

    public static String getAvatarMallConfig(){
        if (sPreferences != null) {
            return sPreferences.getString(AVATAR_MALL_CONFIG, "");
        } else {
            return "";
        }
    }

    public static void setAvatarMallConfig(String config) {
        if (sPreferences != null) {
            sPreferences.edit().putString(AVATAR_MALL_CONFIG, config).apply();
        }
    }

    public static String getAvatarMallNote(){
        if (sPreferences != null) {
            return sPreferences.getString(AVATAR_MALL_NOTES, "");
        } else {
            return "";
        }
    }

    public static void setAvatarMallNote(String notes) {
        if (sPreferences != null) {
            sPreferences.edit().putString(AVATAR_MALL_NOTES, notes).apply();
        }
    }
}
