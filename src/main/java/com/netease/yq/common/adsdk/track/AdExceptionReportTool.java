/*
 * Hands client exceptions to ExceptionReportService for background upload, with
 * reportTTAdInitError turning an ad-SDK init failure into such a report. The static sChannel is
 * sent with every report, so init must run first for a non-default channel to be used.
 */
package com.netease.yq.common.adsdk.track;

import android.content.Context;
import android.text.TextUtils;

import com.netease.exceptionreport.ExceptionReportService;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.config.IYQAdSdkConfig;
import com.netease.yq.common.adsdk.tools.ContextHelper;

/**
 * @brief 用于手动上报客户端异常
 */
public class AdExceptionReportTool {
    public static final String RSA_KEY = "YOUR_RSA_PRIVATE_KEY";
    public static final String YAOLU_APP_ID = "YOUR_APP_ID";
    public static String sChannel = "netease";

    /**
     * A null or empty channel is ignored, keeping the previous value.
     */
    public static void init(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            sChannel = channel;
        }
    }

    /**
     * @brief 异常报告，将在后台上传
     * @param context context
     * @param userName 使用用户名上报
     * @param user_com 用于生成异常 id
     * @param user_exchange 用于生成异常 id
     * @param exception_type 异常类型
     * @param exception_detail 异常的详细信息
     * @return 是否已提交上报
     */
    public static boolean reportException(Context context, String userName, String user_com,
                                          String user_exchange, String exception_type, String exception_detail) {
        try {
            // The service is initialised on every call, so callers need no separate setup step.
            ExceptionReportService.startActionInit(context, false, false, YAOLU_APP_ID,
                    RSA_KEY);
            String exception_id = ExceptionReportService.generateExceptionId(context,
                    user_com, user_exchange);
            ExceptionReportService.startActionUpload(context, userName, sChannel, exception_id,
                    exception_type, exception_detail,
                    100, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void reportTTAdInitError(int ret, String msg) {
        IYQAdSdkConfig config = YQAdSdk.sConfig;
        String userName = "";
        // Without an SDK config, the report goes out with an empty user name.
        if (config != null) {
            userName = config.getUserName();
        }
        // The fixed id inputs give every init failure the same exception id; for example,
        // ret=40000 and msg="timeout" give the detail "code=40000, msg=timeout".
        reportException(ContextHelper.getApp(), userName, "tt_ad_init_err", "0",  "tt_ad_init_err_0", "code=" + ret + ", msg=" + msg);
    }

}
