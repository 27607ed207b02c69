/*
 * Stores debug settings in a private SharedPreferences file and answers which ad forms the debug
 * mode enables. The preferences and one shared editor are created lazily with double-checked
 * locking; each setter writes through that editor and then applies. Query parameters are saved as
 * JSON text and read back into a static map cache on demand. The enable checks combine the stored
 * API type with the stored scene type.
 */
package com.netease.ntunisdk.dg.external;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class HCDebugUtil {

    public static final String KEY_API_TYPE = "key_debug_hc_api_type";
    public static final String KEY_API_CONFIG_DATA = "key_debug_hc_api_config_data";
    public static final String KEY_INITIALLY_QUERY_PARAMS = "key_debug_hc_api_initially_query_params";
    public static final String KEY_SCENE_TYPE = "key_debug_hc_scene_type";

    /**
     * Cached for the whole process after the first getPrefs call; volatile so that the
     * double-checked lazy set is seen by other threads.
     */
    public static volatile SharedPreferences prefs;
    public static volatile SharedPreferences.Editor prefsEditor;
    public static volatile Map queryParams;

    /**
     * Only the first caller's context opens the file, and later contexts are ignored.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            synchronized (HCDebugUtil.class) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences("sp_noah_hc_debug", Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    public static void setSelectOption(Context context, String option) {
        getEditor(context).putString("key_debug_hc_select_option", option);
        getEditor(context).apply();
    }

    public static void setApiType(Context context, String apiType) {
        getEditor(context).putString(HCDebugUtil.KEY_API_TYPE, apiType);
        getEditor(context).apply();
    }

    public static String getApiType(Context context) {
        return getPrefs(context).getString(HCDebugUtil.KEY_API_TYPE, null);
    }

    public static void setSceneType(Context context, String type) {
        getEditor(context).putString(HCDebugUtil.KEY_SCENE_TYPE, type);
        getEditor(context).apply();
    }

    public static String getSceneType(Context context) {
        return getPrefs(context).getString(HCDebugUtil.KEY_SCENE_TYPE, null);
    }

    public static void setApiConfigData(Context context, String configData) {
        getEditor(context).putString(HCDebugUtil.KEY_API_CONFIG_DATA, configData);
        getEditor(context).apply();
    }

    public static String getApiConfigData(Context context) {
        return getPrefs(context).getString(HCDebugUtil.KEY_API_CONFIG_DATA, null);
    }

    /**
     * All setters share this single editor, so pending edits from any of them are written by the
     * next apply.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        if (prefsEditor == null) {
            synchronized (HCDebugUtil.class) {
                if (prefsEditor == null) {
                    prefsEditor = getPrefs(context).edit();
                }
            }
        }
        return prefsEditor;
    }

    /**
     * 保存初始查询参数，传入 null 时清除
     */
    public static void setQueryParams(Context context, Map map) {
        // A non-null map is stored as JSON text, so {a=1} becomes {"a":1}. A failed conversion is
        // logged and nothing is written, though apply still runs. The cached queryParams are not
        // updated here; clearQueryParams drops them so the next load reads the stored text.
        if (map != null) {
            try {
                JSONObject jsonObject = new JSONObject(map);
                getEditor(context).putString(KEY_INITIALLY_QUERY_PARAMS, jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Putting a null string removes the key, so a later load finds no text.
            getEditor(context).putString(KEY_INITIALLY_QUERY_PARAMS, null);
        }
        getEditor(context).apply();
    }

    public static void clearQueryParams() {
        queryParams = null;
    }

    /**
     * Builds the cache once, reading each JSON key back with getString, so values return as text:
     * {"a":1} loads as a -> "1". With no stored text or a parse failure, an empty map is cached
     * instead.
     */
    public static void loadQueryParams(Context context) {
        if (queryParams == null) {
            synchronized (HCDebugUtil.class) {
                if (queryParams == null) {
                    String mapJson = getPrefs(context).getString(KEY_INITIALLY_QUERY_PARAMS, null);
                    if (mapJson != null) {
                        try {
                            JSONObject object = new JSONObject(mapJson);
                            Map newMap = new HashMap();
                            for (Iterator it = object.keys(); it.hasNext();) {
                                String key = (String) it.next();
                                newMap.put(key, object.getString(key));
                            }
                            queryParams = newMap;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (queryParams == null) {
                        queryParams = new HashMap(1);
                    }
                }
            }
        }
    }

    /**
     * Returns a copy so callers cannot change the cache. Null comes back only if the cache is
     * cleared between loading and reading.
     */
    @Keep
    @Nullable
    public static Map<String, String> getHCDebugApiQueryParams(Context context){
        if (HCDebugUtil.queryParams == null) {
            loadQueryParams(context);
        }
        Map map = HCDebugUtil.queryParams;
        if (map != null) {
            return new HashMap<>(map);
        }
        return null;
    }

    public static boolean isHcApiType(Context context) {
        return "hc_api".equals(getApiType(context));
    }

    public static boolean isNativeApiType(Context context) {
        return "native_api".equals(getApiType(context));
    }

    /**
     * With API type hc_api this is enabled for every ad form; with native_api only when the scene
     * type is native_scene_splash. Any other or missing API type gives false. For example,
     * native_api with native_scene_interstitial returns false here.
     */
    @Keep
    public static boolean isHCDebugNativeApiSplashEnable(Context context) {
        if (isHcApiType(context)) {
            return true;
        }
        if (!isNativeApiType(context)) {
            return false;
        }
        return "native_scene_splash".equals(getSceneType(context));
    }

    @Keep
    public static boolean isHCDebugNativeApiInterstitialEnable(Context context) {
        if (isHcApiType(context)) {
            return true;
        }
        if (!isNativeApiType(context)) {
            return false;
        }
        return "native_scene_interstitial".equals(getSceneType(context));
    }

    @Keep
    public static boolean isHCDebugNativeApiRewardVideoEnable(Context context) {
        if (isHcApiType(context)) {
            return true;
        }
        if (!isNativeApiType(context)) {
            return false;
        }
        return "native_scene_reward_video".equals(getSceneType(context));
    }

    /**
     * Applies the same rule as the splash check, matched against native_scene_native.
     */
    @Keep
    public static boolean isHCDebugNativeApiNativeEnable(Context context) {
        if (isHcApiType(context)) {
            return true;
        }
        if (!isNativeApiType(context)) {
            return false;
        }
        return "native_scene_native".equals(getSceneType(context));
    }

}
