package com.netease.yq.common.adsdk.tools.utils;

import com.netease.yq.common.adsdk.ad.tool.Tools;

public class Md5Utils {
    /**
     * The MD5 of the text as 32 lower-case hex digits (Tools.getMD5); null text gives null.
     */
    public static String md5(String str) {
        return str == null ? null : Tools.getMD5(str);
    }
}
