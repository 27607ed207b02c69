/*
 * Holds process-wide mutable statics that any code may read or overwrite directly: the channel,
 * the signed-in user, pieces of server config, the last page's parameters, several flags and a
 * draft cache. The class only sets their starting values.
 */
package com.netease.avg.a13;

import com.netease.avg.a13.bean.CommentEditBean;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.StarSandConfigBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide values some screens share (the older names next to AppConfig's).
 */
public class AppGlobals {
    public static String channel = "";
    /**
     * Null until other code assigns it, as are the next three references.
     */
    public static UserInfoBean.DataBean userInfo;
    public static StarSandConfigBean.DataBean starSandConfig;
    public static ConfigAppBean.DataBean.EventAdvLocationsBean eventAdvLocations;
    public static PageParamBean lastPageParam;
    public static boolean loginChecked = false;
    public static boolean showLoginToast = false;
    public static boolean showRewardVideo = false;
    public static float userNameStrokeWidth = 1.0f;
    /**
     * Comment drafts keyed by a string; entries stay until some code removes them.
     */
    public static Map<String, CommentEditBean> commentDraftCache = new HashMap<>();
    /** Hosts the in-app browser may open without a warning. */
    public static List<String> whiteUrls = new ArrayList<>();
}
