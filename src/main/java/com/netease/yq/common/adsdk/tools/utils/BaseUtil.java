package com.netease.yq.common.adsdk.tools.utils;

import java.util.List;

public class BaseUtil {
    /**
     * True for a list that holds at least one element.
     */
    public static boolean validList(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
