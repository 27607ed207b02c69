package com.netease.yq.common.adsdk.tools.analysis;

public class AdAnalysis {
    public static void saveLastClickAdInfo(com.netease.yq.common.adsdk.tools.analysis.AdHookTrackerInfo p0) {}
    public static com.netease.avg.a13.bean.NovelPotalChapterBean.Data get() { return null; }
    public static boolean isEffectiveAdInfo() { return false; }
    public static java.lang.Object getLastClickAdInfo() { return null; }
    public static void clearLastClickAdInfo() {}
}
