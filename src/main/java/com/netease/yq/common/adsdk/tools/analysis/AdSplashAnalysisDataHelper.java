/*
 * Collects, in static fields shared across the process, what happened after a splash ad was shown,
 * then reports it once as tracking event "ad-303". Callers record the ad with setSplashAdInfo,
 * append each observed jump target (activity class name and/or scheme) with addJumpData, and
 * update the touch flag, rock speed, angle, stop count and success mark directly or through
 * markJumpSuccess. uploadAdSplashInfo sends nothing unless an ad is set, at least one jump is
 * recorded and isJump accepts the list. clear resets everything except isHookEnable, so the next
 * splash starts empty.
 */
package com.netease.yq.common.adsdk.tools.analysis;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.track.AdTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>用于开屏广告-跳转探测功能</p>
 */
public class AdSplashAnalysisDataHelper {
    private static final String TAG                    = "AdSplashAnalysisDataHelper";
    private static final String LOFTER_TABHOME_ACTIVITY = "TabHomeActivity";

    /**
     * When false, the report writes "isJump" as -1 instead of 0 or 1. clear leaves it unchanged.
     */
    public static boolean isHookEnable = false;
    public static int splashActivityStoppedCount = 0;
    public static double maxRockSpeed = 0;
    public static double maxAngle = 0;
    public static boolean isTouched = false;
    /**
     * Private so it can only be raised by markJumpSuccess. It stays true until clear and is
     * reported as "dp_result".
     */
    private static boolean isJumpSuccess = false;

    public static AdInfo adInfo;
    /**
     * The list object is kept by clear, which only empties it. getData hands out this same
     * reference, not a copy.
     */
    public static List<AdAnalysisData> adAnalysisDatas = new ArrayList<>();

    /**
     * <p>用于存储跳转的广告类型的Activity名称以及uri</p>
     */
    @Keep
    public static class AdAnalysisData {

        /**
         * One entry may carry only a class name, only a scheme, or both. The isJump and
         * isJumpOutside checks treat null and empty strings alike.
         */
        public String className;
        public String schema;

        public AdAnalysisData(String className, String schema) {
            this.className = className;
            this.schema    = schema;
        }

        public String getClassName() {
            return className;
        }

        public String getSchema() {
            return schema;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setSchema(String schema) {
            this.schema = schema;
        }

        @Override
        public String toString() {
            return "{" +
                    "className='" + className + '\'' +
                    ", schema='" + schema + '\'' +
                    '}';
        }
    }

    /**
     * data must be non-null because its toString is called before it is stored. Duplicates are
     * appended, not merged.
     */
    public static void addJumpData(AdAnalysisData data) {
        if (adAnalysisDatas == null) {
            adAnalysisDatas = new ArrayList<>();
        }
        AdLog.d(TAG, "[hook] addJumpData=" + data.toString());
        adAnalysisDatas.add(data);
    }

    /**
     * 重置信息用于下一次上报
     */
    public static void clear() {
        // Resets all per-splash state together so a later report cannot mix two ads.
        adAnalysisDatas.clear();
        adInfo = null;
        isTouched = false;
        isJumpSuccess = false;
        splashActivityStoppedCount = 0;
        maxRockSpeed = 0;
        maxAngle = 0;
    }

    /**
     * <p>过滤下非“Tab”页的activity，如果存在非“Tab”页的activity或存在scheme，规定为用户点击广告</p>
     */
    public static boolean isJump() {
        // Returns true at the first entry whose class name is non-empty and lacks TabHomeActivity,
        // or whose scheme is non-empty. Example: [{x.TabHomeActivity, no scheme}] gives false, and
        // [{x.TabHomeActivity, any scheme}] gives true through the second branch. An empty list
        // gives false.
        boolean isAdJump = false;
        if (adAnalysisDatas != null) {
            for (AdAnalysisData data : adAnalysisDatas) {
                if (data != null && !TextUtils.isEmpty(data.className) &&
                        !data.className.contains(LOFTER_TABHOME_ACTIVITY)) {
                    isAdJump = true;
                    break;
                } else if (data != null && !TextUtils.isEmpty(data.schema)) {
                    isAdJump = true;
                    break;
                }
            }
        }

        AdLog.d(TAG, "[hook] isAdJump=" + isAdJump + " " + adAnalysisDatas);
        return isAdJump;
    }

    /**
     * 检测是否存在Scheme
     */
    public static boolean isJumpOutside() {
        // Checks only the scheme, so an entry with any class name still counts once its scheme is
        // non-empty.
        boolean isSchemeAd = false;

        if (adAnalysisDatas != null) {
            for (AdAnalysisData data : adAnalysisDatas) {
                if (data != null && !TextUtils.isEmpty(data.schema)) {
                    isSchemeAd = true;
                    Log.d("【元气广告】", "[hook] 跳转测试：" + data.schema);
                    break;
                }
            }
        }
        return isSchemeAd;
    }


    public static void uploadAdSplashInfo() {
        // Without ad info there is nothing to attribute the report to, so the method returns
        // silently.
        if (adInfo == null) {
            return;
        }

        if (adAnalysisDatas == null || adAnalysisDatas.size() <= 0) {
            return;
        }

        if (isJump() && adInfo != null) {//过滤非广告跳转的情况
            Map<String, String> extMap = new HashMap<>();
            // String.valueOf turns the ad source value into text for the string-only map.
            extMap.put("ad_source", String.valueOf(adInfo.getAdSource()));
            extMap.put("slotId", adInfo.getSlotId());
            extMap.put("req_uid", adInfo.getReqUid());
            extMap.put("adCategory", adInfo.getCategory());
            extMap.put("location", adInfo.getLocation());
            extMap.put("req_id", adInfo.getLocalReqId());

            JSONObject extJson = new JSONObject();
            // If a put throws, the exception is logged and the partly filled extJson is still sent
            // below.
            try {
                extJson.put("maxRockSpeed", maxRockSpeed);
                extJson.put("maxAngle", maxAngle);
                extJson.put("touch", isTouched ? 1 : 0);
                if (isHookEnable) {
                    // isJump is re-evaluated over the same list that the enclosing check just
                    // accepted.
                    extJson.put("isJump", isJump() ? 1 : 0);//表示在打开开关的情况下，isJump有没有获取到数据，也就是说明跳转成功没
                } else {
                    extJson.put("isJump", -1);//表示该版本没有打开跳转开关，不需要统计跳转成功率
                }
                extJson.put("url_is_dp", isJumpOutside() ? 1 : 0);//返回是否为scheme跳转类型
                extJson.put("dp_result", isJumpAdSuccess() ? 1 : 0);//返回是否跳转成功
                extJson.put("stopCount", splashActivityStoppedCount);//开屏页stop的次数
                extJson.put("isHookEnable", isHookEnable);
                extJson.put("jumpData", adAnalysisDatas);
            } catch (Exception e) {
                e.printStackTrace();
                AdLog.d(TAG, "uploadAdSplashInfo JSON Exception:" + e.getMessage());
            }

            extMap.put("ext", extJson.toString());
            // The whole report travels as one event: the ad fields are flat entries and the
            // behaviour data is JSON text under "ext".
            AdTracker.trackEventMap("ad-303", extMap);

            AdLog.d(TAG, "[hook] 上报开屏跳转信息ad-303：" + extMap);
        }
    }

    public static List<AdAnalysisData> getData() {
        return adAnalysisDatas;
    }

    public static boolean isJumpAdSuccess() {
        return isJumpSuccess;
    }

    /**
     * Stays set until clear, and is read by uploadAdSplashInfo through isJumpAdSuccess.
     */
    public static void markJumpSuccess() {
        isJumpSuccess = true;
    }

    public static void setSplashAdInfo(AdInfo adInfo) {
        AdSplashAnalysisDataHelper.adInfo = adInfo;
    }
}
