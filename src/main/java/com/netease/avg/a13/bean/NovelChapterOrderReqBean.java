/*
 * Holds orderMap from Integer to Integer; Gson writes the map keys as JSON strings, so key 3
 * becomes "3".
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class NovelChapterOrderReqBean {

    @SerializedName("orderMap")
    private Map<Integer, Integer> orderMap;

    public Map<Integer, Integer> getOrderMap() {
        return orderMap;
    }

    public void setOrderMap(Map<Integer, Integer> orderMap) {
        this.orderMap = orderMap;
    }
}
