package com.netease.avg.a13;

import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.view.BannerLayout;

/**
 * Constants of the UI (stroke widths of bold text, share link suffixes, anti-spam business ids)
 * and a few objects screens share.
 */
public class UiConstants {

    /** Stroke width of the FILL_AND_STROKE paint that makes titles look bold. */
    public static final float BOLD_STROKE_WIDTH = 1.0f;
    public static final float TEXT_STROKE_WIDTH = 0.7f;
    public static float strokeWidth = 1.0f;
    public static float textStrokeWidth = 0.7f;

    /** Appended to shared links so the landing page knows the channel. */
    public static final String WX_SHARE_SUFFIX = "?share=wx";
    public static final String WXP_SHARE_SUFFIX = "?share=wxp";
    public static final String QQ_SHARE_SUFFIX = "?share=qq";
    public static final String QZONE_SHARE_SUFFIX = "?share=qzone";
    public static final String WB_SHARE_SUFFIX = "?share=wb";

    /** Business ids of the anti-spam (watchman / dun) checks. */
    public static final String WATCHMAN_ID = "a13_watchman";
    public static final String WATCHMAN_BUSINESS_ID = "a13_watchman_business";
    public static final String DUN_BUSINESS_ID = "a13_dun_business";

    public static boolean isReleaseEnv = true;
    public static boolean needReloadDownload = false;

    /** The user, as last loaded by the user center. */
    public static UserInfoBean.DataBean userInfo;
    public static UserInfoBean.DataBean sUserInfo;

    /** The banner of the home page, restarted when the page shows again. */
    public static BannerLayout homeBanner;
}
