/*
 * Reports conversion events for the "gdt" monitor. doConvertReporting fills the ACTION_ID and
 * CLICK_ID macros of a tracking URL and sends it through a retrying HTTP requester. The click id
 * comes from a per-ad MonitorConvertParam, which callers store with updateConvertParam under the
 * ad's app-unique id before reporting. The static initializer fills the table of integer codes per
 * ConvertType before any static method runs, and getConvertTypeNum reads that table. Both maps are
 * static and shared by every caller in the process.
 */
package com.netease.yq.common.adsdk.ad.convert.gdt;

import android.net.Uri;
import android.text.TextUtils;

import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.convert.ConvertType;
import com.netease.yq.common.adsdk.ad.convert.MonitorConvertParam;
import com.netease.yq.common.adsdk.ad.net.AbstractAdRequester;
import com.netease.yq.common.adsdk.ad.net.WithCallbackRetryAdHttpRequester;
import com.netease.yq.common.adsdk.ad.tool.AdOlderLog;
import com.netease.yq.common.adsdk.ad.util.SdkUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 优量汇
 */
public class ConvertController {
    /**
     * Per-ad click parameters, keyed by app-unique ad id; a later update for the same id replaces
     * the earlier entry.
     */
    private static Map<String, MonitorConvertParam> convertParamMap = new HashMap<>();
    /**
     * Maps a monitor name to its ConvertType code table; only "gdt" is filled, by registerGDT.
     */
    private static Map<String, Map<ConvertType, Integer>> monitorConvertTypeMap = new HashMap<>();

    static {
        registerGDT();
    }

    /**
     * Sends nothing when urlStr is empty or actionId is 0 or negative; otherwise it starts the
     * request and only logs the outcome.
     */
    public static void doConvertReporting(final String urlStr, final ConvertType ct, int actionId, String actionParam, AdInfo info) {
        if (TextUtils.isEmpty(urlStr)) {
            AdOlderLog.log("doConvertReporting", "param invalid");
            return;
        }
        // May be null when no parameter was stored for this ad; replaceConvertUrl then returns the
        // URL unchanged, and that unfilled URL is still sent.
        MonitorConvertParam param = getConvertParam(info.getAppUniqueAdId());
        if (actionId > 0) {
            String newUrl = replaceConvertUrl(urlStr, actionId, param);
            final WithCallbackRetryAdHttpRequester requester = new WithCallbackRetryAdHttpRequester(newUrl, 1);
            requester.setOnResponseCallback(new AbstractAdRequester.OnResponseCallback() {
                public void onResponse(int responseCode, String response, Map<String, String> responseHeadersMap) {
                    AdOlderLog.log("GDT doConvertReporting", "convert url, httpCode: " + responseCode + ", response: " + response + ", convertType: " + ct);
                    // Only a non-200 status leads to a retry; a 200 whose body has a nonzero ret,
                    // or a body that is not JSON with an int ret, ends the attempt with no retry.
                    if (responseCode == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int ret = jsonObject.getInt("ret");
                            if (ret != 0) {
                                return;
                            } else {
                                AdOlderLog.log("GDT doConvertReporting", "convert url success");
                            }
                        } catch (Exception e) {
                            AdOlderLog.log("GDT doConvertReporting", "convert url exception: " + e);
                        }
                    } else if (requester.hasRetryBalance()) {
                        requester.decreaseRetryCount();
                        requester.StartRequest(null);
                    }
                }
            });
            requester.setReportMonitorUrl(true);
            requester.StartRequest(null);
        }
    }

    /**
     * 监测回传的类型
     * 综合考虑回传编号和回传类型
     */
    public static int getConvertTypeNum(String monitor, ConvertType type) {
        // Returns 0 when the monitor is not registered or has no code for the type; e.g. ("gdt",
        // DOWNLOAD_END) gives 7, while any other monitor name gives 0.
        Map<ConvertType, Integer> map = monitorConvertTypeMap.get(monitor);
        if (map != null && map.containsKey(type)) {
            return map.get(type);
        }
        return 0;
    }

    /**
     * 注册优量汇回传规则
     */
    private static void registerGDT() {
        // Integer codes per conversion type for "gdt"; types left out of this map resolve to 0 in
        // getConvertTypeNum.
        Map<ConvertType, Integer> map = new HashMap<>();
        map.put(ConvertType.DOWNLOAD_START, 5);
        map.put(ConvertType.DOWNLOAD_END, 7);
        map.put(ConvertType.INSTALL_END, 6);
        map.put(ConvertType.DEEPLINK_OPEN_START, 137);
        map.put(ConvertType.DEEPLINK_OPEN_END, 138);
        monitorConvertTypeMap.put("gdt", map);
    }

    /**
     * Returns srcUrl unchanged when actionId is not positive, when param is null or when its click
     * id is empty; also when a replacement throws, because the exception is caught and logged.
     */
    private static String replaceConvertUrl(String srcUrl, int actionId, MonitorConvertParam param) {
        if (actionId <= 0 || param == null || TextUtils.isEmpty(param.getClickid())) {
            AdOlderLog.log("replaceConvertUrl", "param invalid");
            return srcUrl;
        }
        try {
            Map<String, String> macroMap = new HashMap<>();
            macroMap.put("ACTION_ID", "" + actionId);
            macroMap.put("CLICK_ID", param.getClickid());
            SdkUtil.ensureValueNotNull(macroMap);
            Set<String> keySet = macroMap.keySet();
            for (String key : keySet) {
                // (?i) turns on case-insensitive matching for the rest of the pattern, so the key
                // matches in any case. Example: actionId 5 and click id "a b" turn
                // "act=__ACTION_ID__&c=__click_id__" into "act=5&c=a%20b", since Uri.encode
                // escapes the value.
                srcUrl = srcUrl.replaceAll("__(?i)" + key + "__", Uri.encode(macroMap.get(key)));
            }
        } catch (Exception e) {
            AdOlderLog.log("replaceConvertUrl", "exception: " + e);
        }
        return srcUrl;
    }

    public static MonitorConvertParam getConvertParam(String uniqueAdId) {
        return convertParamMap.get(uniqueAdId);
    }

    /**
     * Must be called for an ad id before doConvertReporting runs for that ad, otherwise the click
     * id macro is not filled.
     */
    public static void updateConvertParam(String uniqueAdId, MonitorConvertParam param) {
        convertParamMap.put(uniqueAdId, param);
    }
}
