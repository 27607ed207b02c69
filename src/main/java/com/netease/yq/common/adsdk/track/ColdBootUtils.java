/*
 * Measures cold-start time from launchTime to whichever of three screens is reported first
 * (privacy dialog, ad, or home tab) and reports it once through IssueTracker. All state is static.
 * launchTime resets it, and the first onTrack call records the elapsed milliseconds and its type
 * while blocking later marks. uploadTrackData sends that mark and then sends nothing more until
 * the next launchTime. launchTime must run before the marks, or the elapsed time is measured from
 * zero.
 */
package com.netease.yq.common.adsdk.track;

import android.text.TextUtils;
import android.util.Log;

import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.config.IYQAdSdkConfig;
import com.netease.yq.common.adsdk.tools.issue.Issue;
import com.netease.yq.common.adsdk.tools.issue.IssueTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class ColdBootUtils {
    private static final String TAG = "ColdBootUtils";

    /**
     * Values of uploadType; uploadTrackData maps 1, 2 and 3 to Issue.AppBoot310, AppBoot311 and
     * AppBoot312 and never sends for TYPE_NONE.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_PRIVACY_DIALOG_SHOW = 1;
    public static final int TYPE_AD_SHOW = 2;
    public static final int TYPE_MAIN_ACTIVITY_SHOW = 3;

    //应用启动时间
    private static long app_launch_time = 0;

    //是否已经上报
    private static boolean hasUpload = false;

    //不同的启动阶段对应不同的上传类型
    private static int uploadType = TYPE_NONE;

    //耗时记录
    private static long costTime = 0;
    //是否有标记显示时间
    private static boolean hasMark = false;

    /**
     * Resets every flag together with the start time, so a second call starts a fresh measurement
     * that can be uploaded again.
     */
    public static void launchTime() {
        Log.d(TAG, "启动");
        hasUpload = false;
        hasMark = false;
        uploadType = TYPE_NONE;
        costTime = 0;
        app_launch_time = System.currentTimeMillis();
    }

    //冷启动--广告展示追踪
    public static void onTrackOnAdShow() {
        // Only the first mark after launchTime counts; for example, a launch at 1000 ms and an ad
        // shown at 3400 ms give costTime 2400 with TYPE_AD_SHOW, and a later privacy or home mark
        // is ignored.
        if (!hasMark) {
            costTime = System.currentTimeMillis() - app_launch_time;
            Log.d(TAG, "广告展示：" + costTime);
            uploadType = TYPE_AD_SHOW;
            hasMark = true;
        }

    }

    //冷启动--隐私弹窗展示追踪
    public static void onTrackOnPrivacyDialogShow() {
        if (!hasMark) {
            costTime = System.currentTimeMillis() - app_launch_time;
            Log.d(TAG, "隐私弹窗展示：" + costTime);
            uploadType = TYPE_PRIVACY_DIALOG_SHOW;
            hasMark = true;
        }
    }

    //冷启动--首页展示追踪
    public static void onTrackOnTabHomeActivity() {
        if (!hasMark) {
            costTime = System.currentTimeMillis() - app_launch_time;
            Log.d(TAG, "首页展示：" + costTime);
            uploadType = TYPE_MAIN_ACTIVITY_SHOW;
            hasMark = true;
        }
    }

    /**
     * Sends nothing and stays armed when no mark was recorded. Once a mark exists it sends at most
     * one event, and hasUpload is set even if building the JSON failed, so that measurement is
     * never retried.
     */
    public static void uploadTrackData() {
        if (!hasUpload) {
            JSONObject jsonObject = new JSONObject();
            if (hasMark) {
                try {
                    jsonObject.put("costTime", costTime);

                    IYQAdSdkConfig config = YQAdSdk.sConfig;
                    if (config != null) {
                        // hasOaid is true when the config reports a non-empty OAID, and the key is
                        // left out entirely when no config is set.
                        jsonObject.put("hasOaid", !TextUtils.isEmpty(config.getOaid()));
                    }
                    if (uploadType == TYPE_PRIVACY_DIALOG_SHOW) {
                        IssueTracker.track(Issue.AppBoot310, jsonObject.toString());
                    } else if (uploadType == TYPE_AD_SHOW) {
                        IssueTracker.track(Issue.AppBoot311, jsonObject.toString());
                    } else if (uploadType == TYPE_MAIN_ACTIVITY_SHOW) {
                        IssueTracker.track(Issue.AppBoot312, jsonObject.toString());
                    }
                    Log.d(TAG, "type：" + uploadType + " cost：" + costTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hasUpload = true;
            }
        }
    }

    /**
     * Returns 0 until launchTime has been called.
     */
    public static long getAppLaunchTime() {
        return app_launch_time;
    }
}
