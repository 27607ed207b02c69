package com.netease.yq.common.adsdk.ad.util;

public class SdkUtil {
    /** Replaces every null value with "", so the values can be used as replacement text. */
    @SuppressWarnings("unchecked")
    public static void ensureValueNotNull(java.util.Map map) {
        if (map == null) {
            return;
        }
        for (Object entry : map.entrySet()) {
            java.util.Map.Entry e = (java.util.Map.Entry) entry;
            if (e.getValue() == null) {
                e.setValue("");
            }
        }
    }

    /**
     * Splits a query such as "a=1&b=2" into its pairs, values as written. A pair without "=" maps
     * to "". Null or empty gives an empty map.
     */
    public static java.util.Map<java.lang.String, java.lang.String> convertQuery2Map(java.lang.String query) {
        java.util.Map<java.lang.String, java.lang.String> map = new java.util.HashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (java.lang.String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int index = pair.indexOf('=');
            if (index < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return map;
    }

    /** The array's entries as strings; null gives an empty list. */
    public static java.util.List<java.lang.String> jsonArray2List(org.json.JSONArray jsonArray) {
        java.util.List<java.lang.String> list = new java.util.ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(jsonArray.optString(i));
        }
        return list;
    }

    /** The list's entries in order; null gives an empty array. */
    public static org.json.JSONArray list2JSONArray(java.util.List list) {
        org.json.JSONArray array = new org.json.JSONArray();
        if (list == null) {
            return array;
        }
        for (Object item : list) {
            array.put(item);
        }
        return array;
    }
}
