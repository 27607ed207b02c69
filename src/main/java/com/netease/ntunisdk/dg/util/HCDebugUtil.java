/*
 * Keeps debug settings (API type, scene, style choice, query parameters, mapping data and test
 * switches) in one SharedPreferences file and caches their parsed forms in volatile static fields.
 * Each cache is built lazily by an init method using double-checked locking on an interned lock
 * string. Each apply method writes the preference and then replaces the cache.
 * getHCDebugApiQueryParams and getHCStyleId read these caches and advance a stored loop or poll
 * position on each call, so repeated calls step through the configured entries. The test switches
 * find their own Context from the SDK's ad context by reflection before using the same
 * preferences.
 */
package com.netease.ntunisdk.dg.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.dg.DebugSwitch;
import com.netease.ntunisdk.dg.SdkDebugEnvoyImp;
import com.netease.ntunisdk.dg.bean.LoopItem;
import com.netease.ntunisdk.dg.bean.StyleItem;
import com.netease.ntunisdk.dg.bean.StyleModule;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.util.JsonHelper;
import com.netease.ntunisdk.util.SharedPrefsHelper;
import com.elravo.baseutil.CollectionUtil;
import com.elravo.baseutil.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HCDebugUtil {

    public static final String TAG = "HCDebugUtil";
    public static volatile List<LoopItem> loopData;
    public static volatile List<String> actionFirstStyleList;
    /**
     * Cached select option. Only "loop" and "action_first" change query params; the stored default
     * is "none".
     */
    public static volatile String selectOption;
    /**
     * Shared base map that loop and action_first modes write into, so the last action and style
     * written stay in it for later calls.
     */
    public static volatile Map<String, String> queryParams;

    public static volatile StyleModule[] styles;
    /**
     * One editor is shared by all writers, so each put is committed by the apply on that same
     * instance.
     */
    public static volatile SharedPreferences.Editor editor;
    public static volatile SharedPreferences preferences;

    @Nullable
    public static String getHCDebugApiType(Context context) {
        return getSharedPreferences(context).getString("key_debug_hc_api_type", null);
    }

    public static void applyHCDebugApiType(Context context, @Nullable String type) {
        getEditor(context).putString("key_debug_hc_api_type", type);
        getEditor(context).apply();
    }

    public static String getHCDebugApiConfig(Context context) {
        return getSharedPreferences(context).getString("key_debug_hc_api_config_data", null);
    }

    public static void applyHCDebugApiConfig(Context context, @Nullable String config) {
        getEditor(context).putString("key_debug_hc_api_config_data", config);
        getEditor(context).apply();
    }

    public static String getSceneType(Context context) {
        return getSharedPreferences(context).getString("key_debug_hc_scene_type", null);
    }

    public static void applyHCDebugSceneType(Context context, @Nullable String sceneType) {
        getEditor(context).putString("key_debug_hc_scene_type", sceneType);
        getEditor(context).apply();
    }

    @Keep
    @Nullable
    public static Map<String, String> getHCDebugApiQueryParams(Context context) {
        // initQueryParams takes the same interned lock as the block below, so loading can't
        // interleave with an update.
        if (queryParams == null) {
            initQueryParams(context);
        }

        synchronized (buildLockKey(TAG, "sHCQueryParamMap")) {
        if (queryParams != null) {
            if (selectOption == null) {
                initSelectOption(context);
            }

            // Loop mode takes the entry at the stored position, maps its action, writes action and
            // style into the shared map and saves the next position.
            if ("loop".equals(selectOption)) {
                if (loopData == null) {
                    initLoopData(context);
                }

                if (mappingData == null) {
                    initMappingData(context);
                }

                if (!CollectionUtil.isEmpty(loopData)) {
                    int loopPos = getLoopPosition(context);
                    // Out-of-range positions wrap to the start. Example: with three entries and
                    // stored position 3, entry 0 is used and 1 is saved, so the next call takes
                    // entry 1.
                    if (loopPos < 0 || loopPos >= loopData.size()) loopPos = 0;
                    LoopItem data = loopData.get(loopPos);

                    queryParams.put("action", getMappingAction(mappingData, data.action));
                    queryParams.put("style", data.style);
                    loopPos++;
                    applyHCDebugLoopPosition(context, loopPos);
                }

            } else if ("action_first".equals(selectOption)) {

                if (actionFirstStyleList == null) {
                    initActionFirstStyleList(context);
                }

                if (!CollectionUtil.isEmpty(actionFirstStyleList)) {
                    // Each call picks a style uniformly at random, replacing any earlier "style"
                    // value.
                    int ap = new Random().nextInt(actionFirstStyleList.size());
                    queryParams.put("style", String.valueOf(actionFirstStyleList.get(ap)));
                }
            }

            // A copy is returned so callers can't change the shared map. Any other option returns
            // the base map as it stands, including keys left by earlier loop or action_first
            // calls.
            return new HashMap<String, String>(queryParams);
        }
        }
        return null;
    }

    @Keep
    public static boolean isHCDebugXssApiUvcFullVideoEnable(Context context) {
        if (!isXssApiType(context)) return false;
        return "xss_scene_uvc_full_video".equals(getSceneType(context));
    }

    @Keep
    public static boolean isHCDebugXssApiInfoFlowEnable(Context context) {
        if (!isXssApiType(context)) return false;
        return "xss_scene_info_flow".equals(getSceneType(context));
    }

    @Keep
    public static boolean isHCDebugNativeApiInterstitialEnable(Context context) {
        // "hc_api" turns on every native scene whatever the stored scene type; the two xss checks
        // have no such shortcut.
        if (isHcApiType(context)) return true;
        if (!isNativeApiType(context)) return false;
        return "native_scene_interstitial".equals(getSceneType(context));
    }

    @Keep
    public static boolean isHCDebugNativeApiSplashEnable(Context context) {
        if (isHcApiType(context)) return true;
        if (!isNativeApiType(context)) return false;
        return "native_scene_splash".equals(getSceneType(context));
    }

    @Keep
    public static boolean isHCDebugNativeApiRewardVideoEnable(Context context) {
        if (isHcApiType(context)) return true;
        if (!isNativeApiType(context)) return false;
        return "native_scene_reward_video".equals(getSceneType(context));
    }

    @Keep
    public static boolean isHCDebugNativeApiNativeEnable(Context context) {
        if (isHcApiType(context)) return true;
        if (!isNativeApiType(context)) return false;
        return "native_scene_native".equals(getSceneType(context));
    }

    @Keep
    public static String getHCStyleId(Context context) {
        // Styles are parsed once, and later changes to the stored list are not read while the
        // cache is set.
        if (styles == null) initAdStyles(context);
        if (styles == null || styles.length == 0) return null;

        String styleId = null;

        // 0: poll, 1: select, 2: input
        int get = getIdeasGetWay(context);
        // -1 is the stored default when no way was chosen. Values other than 0, 1 and 2 match no
        // branch below, so the method returns null.
        if (get == -1) {
            DebugLog.info("select not -> { id : null }");
            return null;
        }

        int moduleLen = styles.length;

        if (get == 0) {
            int stylePos;

            int module = getPollStyleModule(context);
            if (module < 0 || module >= moduleLen) return null;
            StyleModule styleModule = styles[module];
            // parseStyles leaves null slots for skipped keys, so a valid index can still hold no
            // module.
            if (styleModule == null) return null;

            stylePos = getPollStylePosition(context);
            int styleLen = styleModule.getStyles().length;

            // The stored default of -1 also lands here, so the first poll starts at 0. Example: a
            // module with two styles and stored position 2 restarts at 0, returns style 0's id and
            // saves 1.
            if (stylePos < 0 || stylePos >= styleLen) {
                DebugLog.info("poll -> restart");
                stylePos = 0;
            }
            StyleItem style = styleModule.getStyles()[stylePos];
            styleId = style.getId();
            DebugLog.info("poll -> { name : " + style.getName() + " , id : " + styleId + " }");
            savePollStylePosition(context, stylePos + 1);
        }


        // Select mode returns the same chosen style on each call and saves nothing; an
        // out-of-range choice returns null.
        if (get == 1) {
            int module = getCustomStyleModule(context);
            if (module < 0 || module >= moduleLen) return null;
            StyleModule styleModule = styles[module];
            if (styleModule == null) return  null;

            int select = getCustomStyleSelected(context);
            int styleLen = styleModule.getStyles().length;
            if (select < 0 || select >= styleLen) return null;
            StyleItem style = styleModule.getStyles()[select];
            styleId = style.getId();
            DebugLog.info("select -> { name : " + style.getName() + " , id : " + styleId + " }");
        }

        if (get == 2) {
            // The typed id is returned as stored, or null when none was entered.
            styleId = getInputStyle(context);
            DebugLog.info("input -> { id : " + styleId + " }");
        }

        return styleId;
    }

    @Keep
    public static int getHCXssTestMode() {
        Integer mode = (Integer) TestModeSwitches.xssTestSwitch.get();
        // The switch yields null when there is no ad context, which reads as mode 0.
        return mode == null ? 0 : mode;
    }

    @Keep
    public static String getHCXssTestServerUrl() {
        // The server URL is returned only in mode 1.
        if (!isEnableHCXssTestMode()) return null;
        return SdkDebugEnvoyImp.getInstance().getHCXssTestServerUrl();
    }

    @Keep
    public static boolean isEnableHCNativeTestMode() {
        Boolean enable = (Boolean) TestModeSwitches.nativeTestSwitch.get();
        return enable == null ? false : enable;
    }

    public static boolean isXssApiType(Context context) {
        return "xss_api".equals(getHCDebugApiType(context));
    }

    public static boolean isNativeApiType(Context context) {
        return "native_api".equals(getHCDebugApiType(context));
    }

    public static boolean isHcApiType(Context context) {
        return "hc_api".equals(getHCDebugApiType(context));
    }

    public static int getIdeasGetWay(Context context) {
        return getSharedPreferences(context).getInt("key_hc_ideas_get_way", -1);
    }

    public static int getPollStyleModule(Context context) {
        return getSharedPreferences(context).getInt("key_hc_sp_poll_style_module", -1);
    }

    public static int getCustomStyleModule(Context context) {
        return getSharedPreferences(context).getInt("key_hc_sp_custom_style_module", -1);
    }

    public static int getCustomStyleSelected(Context context) {
        return getSharedPreferences(context).getInt("key_hc_sp_custom_style_selected", -1);
    }

    public static String getAdStyleIdList(Context context) {
        return getSharedPreferences(context).getString("key_debug_hc_ad_style_id_list", null);
    }

    public static int getPollStylePosition(Context context) {
        return getSharedPreferences(context).getInt("key_hc_sp_poll_style_position", -1);
    }

    public static void savePollStylePosition(Context context, int position) {
        getEditor(context).putInt("key_hc_sp_poll_style_position", position);
        getEditor(context).apply();
    }

    public static String getInputStyle(Context context) {
        return getSharedPreferences(context).getString("key_hc_ed_input_style", null);
    }

    public static void initAdStyles(Context context) {
        if (styles == null) {
            synchronized (buildLockKey(TAG, "initHCAdModuleStyles")) {
                if (styles == null) {
                    String styleJson = getAdStyleIdList(context);
                    // When the stored list is empty or absent, styles stays null, so each
                    // getHCStyleId call reads the preference again.
                    if (!TextUtils.isEmpty(styleJson)) {
                        styles = parseStyles(styleJson);
                    }
                }
            }
        }
    }

    public static void initQueryParams(Context context) {
        if (queryParams == null) {
            synchronized (buildLockKey(TAG, "sHCQueryParamMap")) {
                if (queryParams == null) {
                    String bodyJson = getSharedPreferences(context).getString("key_debug_hc_api_initially_query_params", null);
                    queryParams = (Map) JsonHelper.fromJson(bodyJson, Map.class);
                    // When parsing gives null, an empty map is used, so the cache is never null
                    // after this point.
                    if (queryParams == null) queryParams = new HashMap<>(1);
                }
            }
        }
    }

    public static void initSelectOption(Context context) {
        if (selectOption == null) {
            synchronized (buildLockKey(TAG, "sSelectOption")) {
                if (selectOption == null) {
                    // The stored default is "none", so the cache is never null afterwards.
                    selectOption = getHCDebugSelectOption(context);
                }
            }
        }
    }

    public static void initActionFirstStyleList(Context context) {
        if (actionFirstStyleList == null) {
            synchronized (buildLockKey(TAG, "sHCActionFirstStyleList")) {
                if (actionFirstStyleList == null) {
                    actionFirstStyleList = loadActionFirstStyleList(context);
                    if (actionFirstStyleList == null) actionFirstStyleList = new ArrayList<>();
                }
            }
        }
    }

    public static String getHCDebugSelectOption(Context context) {
        return getSharedPreferences(context).getString("key_debug_hc_select_option", "none");
    }

    public static void applyHCDebugSelectOption(Context context, @NonNull String option) {
        getEditor(context).putString("key_debug_hc_select_option", option);
        getEditor(context).apply();
        // The cache is set directly, so the next query uses the new option without reloading.
        selectOption = option;
    }

    public static void applyHCDebugApiInitiallyQueryParams(Context context, @Nullable Map<String, String> params) {
        if (params == null) params = new HashMap<>(1);
        getEditor(context).putString("key_debug_hc_api_initially_query_params", JsonHelper.toJson(params));
        getEditor(context).apply();
        // The caller's map itself becomes the shared cache, so later loop or action_first writes
        // go into that same map.
        queryParams = params;
    }

    public static void applyHCDebugActionFirstStyleList(Context context, @Nullable List<String> style) {
        getEditor(context).putString("key_debug_hc_action_first_style_list", JsonHelper.toJson(style));
        getEditor(context).apply();
        // A null list clears the cache, so the next action_first query reloads it from
        // preferences.
        actionFirstStyleList = style;
    }

    public static int getLoopPosition(Context context) {
        // Defaults to 0 so loop mode starts with the first entry.
        return getSharedPreferences(context).getInt("key_debug_hc_api_loop_position", 0);
    }

    public static void applyHCDebugLoopPosition(Context context, int position) {
        getEditor(context).putInt("key_debug_hc_api_loop_position", position);
        getEditor(context).apply();
    }

    public static void initLoopData(Context context) {
        if (loopData == null) {
            synchronized (buildLockKey(TAG, "sHCApiLoopData")) {
                if (loopData == null) {
                    loopData = loadLoopData(context);
                    if (loopData == null) loopData = new ArrayList<>();
                }
            }
        }
    }

    public static List<LoopItem> loadLoopData(Context context) {
        String json = getSharedPreferences(context).getString("key_debug_hc_api_loop_data", null);
        return JsonHelper.toList(json, LoopItem.class);
    }

    public static void applyHCDebugLoopData(Context context, List<LoopItem> data) {
        getEditor(context).putString("key_debug_hc_api_loop_data", JsonHelper.toJson(data));
        getEditor(context).apply();
        // The cache is replaced at once, but the saved loop position is kept, and it wraps to 0 if
        // it lies beyond the new list.
        loopData = data;
    }

    public static List<String> loadActionFirstStyleList(Context context) {
        String json = getSharedPreferences(context).getString("key_debug_hc_action_first_style_list", null);
        return JsonHelper.toList(json, String.class);
    }

    public static volatile JSONObject mappingData;

    public static void initMappingData(Context context) {
        if (mappingData == null) {
            synchronized (buildLockKey(TAG, "sMappingData")) {
                if (mappingData == null) {
                    mappingData = loadMappingData(context);
                    if (mappingData == null) mappingData = new JSONObject();
                }
            }
        }
    }

    public static JSONObject loadMappingData(Context context) {
        // A missing entry parses as an empty object; malformed JSON is logged and also gives an
        // empty object.
        String mappingStr = getSharedPreferences(context).getString("key_debug_hc_mapping_data", "{}");
        try {
            return new JSONObject(mappingStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    @Nullable
    public static String getMappingAction(@Nullable JSONObject mappingData, @Nullable String action) {
        // A non-empty mapped value replaces the action; otherwise the action is kept. Example:
        // with {"click":"tap"}, "click" becomes "tap" and "open" stays "open", since optString
        // gives "" for a missing key.
        if (mappingData == null || !StringUtil.isNotEmpty(action)) return action;
        String mappingAction = mappingData.optString(action);
        return StringUtil.isNotEmpty(mappingAction) ? mappingAction : action;
    }

    public static void applyHCDebugMappingData(Context context, @Nullable JSONObject data) {
        getEditor(context).putString("key_debug_hc_mapping_data", data == null ? "{}" : data.toString());
        getEditor(context).apply();
        // Null is stored as "{}" but clears the cache, so the next loop query reloads an empty
        // mapping from preferences.
        mappingData = data;
    }

    public static void applyHCNativeTestMode(Context context, boolean isEnable) {
        // The context argument is not used; the switch finds its own context through the ad
        // context.
        TestModeSwitches.nativeTestSwitch.set(isEnable);
    }

    public static boolean isEnableHCXssTestMode() {
        return getHCXssTestMode() == 1;
    }

    public static SharedPreferences getDebugPreferences(Context context) {
        return getSharedPreferences(context);
    }

    public static StyleModule[] parseStyles(String source) {
        if (TextUtils.isEmpty(source)) return null;

        StyleModule[] styles = null;

        try {
            JSONObject json = new JSONObject(source);
            // The array is sized to all keys, but index advances only for kept modules, so skipped
            // keys leave trailing null slots. Example: {"a":[{"name":"x","id":"1"}],"b":[]} gives
            // [module a, null].
            styles = new StyleModule[json.length()];

            Iterator<String> keys = json.keys();

            int index = 0;
            while (keys.hasNext()) {
                String name = keys.next();
                if (TextUtils.isEmpty(name)) continue;

                JSONArray values = json.optJSONArray(name);
                if (values == null || values.length() == 0) continue;

                StyleModule style = new StyleModule();
                style.setName(name);

                StyleItem[] items = new StyleItem[values.length()];
                for (int i = 0; i < values.length(); i++) {
                    JSONObject ds = values.optJSONObject(i);
                    StyleItem item = new StyleItem();
                    // getString throws when "name" or "id" is missing. The catch below logs it and
                    // returns the modules added before the failing one.
                    item.setName(ds.getString("name"));
                    item.setId(ds.getString("id"));
                    items[i] = item;
                }
                style.setStyles(items);

                styles[index] = style;
                index++;
            }

        } catch (org.json.JSONException e) {
            DebugLog.error(e.getMessage());
        }

        return styles;
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return obtainEditor(context);
    }

    public static SharedPreferences.Editor obtainEditor(Context context) {
        if (editor == null) {
            synchronized (buildLockKey(TAG, "getEditor")) {
                if (editor == null) {
                    // Created once from the cached preferences; the Context of later calls doesn't
                    // change it.
                    editor = getSharedPreferences(context).edit();
                }
            }
        }
        return editor;
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        if (preferences == null) {
            synchronized (buildLockKey(TAG, "getSharedPreferences")) {
                if (preferences == null) {
                    // The first caller's context opens the file; later contexts are ignored.
                    preferences = SharedPrefsHelper.getSharedPreferences(context, "sp_noah_hc_debug");
                }
            }
        }
        return preferences;
    }

    public static String buildLockKey(String s1, String s2) {
        // intern returns one canonical String for each distinct text, so every call with the same
        // two parts locks on the same object, e.g. "HCDebugUtil|sHCQueryParamMap".
        return new StringBuffer().append(s1).append("|").append(s2).toString().intern();
    }

    /**
     * Two test flags as DebugSwitch values whose get and set use the shared preferences through
     * the application context taken from the SDK's ad context.
     */
    public abstract static class TestModeSwitches {
        public static final BooleanSwitch nativeTestSwitch = new BooleanSwitch();

        public static class BooleanSwitch extends DebugSwitch<Boolean> {

            @Override
            public SwitchValue<Boolean> createValue() {
                return new SwitchValue<Boolean>() {

                    @Override
                    public Boolean get() {
                        Object adContext = SdkDebugEnvoyImp.getInstance().getAdContext();
                        if (adContext == null) return Boolean.FALSE;
                        // The app context comes from calling getAppContext on the ad context by
                        // reflection; without an ad context the flag reads false.
                        Context context = (Context) ReflectInvoker.invokeMethod(adContext, new Object[0], "com.elravo.remote.ShellAdContext", "getAppContext", "()Landroid/content/Context;");
                        return getDebugPreferences(context).getBoolean("key_hc_vt_env_switch", false);
                    }

                    @Override
                    public void set(Boolean value) {
                        Object adContext = SdkDebugEnvoyImp.getInstance().getAdContext();
                        // Writes are dropped when there is no ad context.
                        if (adContext == null) return;
                        Context context = (Context) ReflectInvoker.invokeMethod(adContext, new Object[0], "com.elravo.remote.ShellAdContext", "getAppContext", "()Landroid/content/Context;");

                        getEditor(context).putBoolean("key_hc_vt_env_switch", value);
                        getEditor(context).apply();
                    }
                };
            }
        }

        public static final IntSwitch xssTestSwitch = new IntSwitch();

        public static class IntSwitch extends DebugSwitch<Integer> {

            @Override
            public SwitchValue<Integer> createValue() {
                return new SwitchValue<Integer>() {

                    @Override
                    public Integer get() {
                        Object adContext = SdkDebugEnvoyImp.getInstance().getAdContext();
                        // Returns null without an ad context; otherwise the stored mode, which
                        // defaults to 0.
                        if (adContext == null) return null;
                        Context context = (Context) ReflectInvoker.invokeMethod(adContext, new Object[0], "com.elravo.remote.ShellAdContext", "getAppContext", "()Landroid/content/Context;");

                        return getDebugPreferences(context).getInt("key_hc_xss_env_switch", 0);
                    }

                    @Override
                    public void set(Integer value) {
                        Object adContext = SdkDebugEnvoyImp.getInstance().getAdContext();
                        if (adContext == null) return;
                        Context context = (Context) ReflectInvoker.invokeMethod(adContext, new Object[0], "com.elravo.remote.ShellAdContext", "getAppContext", "()Landroid/content/Context;");

                        getEditor(context).putInt("key_hc_xss_env_switch", value);
                        getEditor(context).apply();
                    }
                };
            }
        }
    }
}
