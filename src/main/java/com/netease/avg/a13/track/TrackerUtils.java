package com.netease.avg.a13.track;

import android.text.TextUtils;

import com.netease.avg.sdk.bean.PageParamBean;

/**
 * Checks shared by the trackers.
 */
public class TrackerUtils {

    /** True when a page can not be tracked: no page parameters, or no page name. */
    public static boolean isPageParamInValid(PageParamBean pageParamBean) {
        return pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageName());
    }
}
