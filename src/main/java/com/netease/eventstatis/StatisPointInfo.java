/*
 * Holds one tracking point's configuration and the values gathered for a single report. fromJson
 * builds the configuration. getKeyValues(params) fills a values array that runs parallel to keys,
 * and toJsonString then writes each key and value as a top-level field next to the event fields.
 * getPageValues and jsonToMap turn attribute data into the string maps used for page state. clone
 * gives the copy its own values array while sharing the other arrays.
 */
package com.netease.eventstatis;

import android.text.TextUtils;

import com.cydanex.mobidroid.utils.LogUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  描述有关统计事件信息信息。
 *  描述统计一条数据所需要的所有字段。
 */

public class StatisPointInfo implements Cloneable{

    /**事件类型*/
    public String action = "";
    /** 事件分类*/
    public String category;
    /** 事件key*/
    public String eventId;
    /** 自定义标签key*/
    public String  label;
    /** 自定义汇报字段key值（string）*/
    public String[] keys;
    /** 需要记录属性的页面key值（string）*/
    public String[] page;
    /** 用户ID */
    public String userId;
    /** 上一页来源*/
    public String sourceData;
    /**是否为跳转数据*/
    public boolean jump = false;
    /**自定义属性*/
    public String abExt;

    /**
     * Parallel to keys: values[i] holds the reported value for keys[i].
     */
    private String[] values;

    /**
     * Unrecognised keys are ignored. A field whose JSON type does not fit is logged and skipped
     * while the others are still read. A null input yields defaults with action "" and jump false.
     */
    public static StatisPointInfo fromJson(final JSONObject jsonObject) {
        final StatisPointInfo pointInfo = new StatisPointInfo();
        if (jsonObject != null) {
            Iterator<String> keyStrings = jsonObject.keys();
            while (keyStrings.hasNext()) {
                String key = keyStrings.next();
                try {
                    if ("userId".equals(key)) {
                        pointInfo.userId = jsonObject.getString(key);
                    } else if ("eventId".equals(key)) {
                        pointInfo.eventId = jsonObject.getString(key);
                    } else if ("category".equals(key)) {
                        pointInfo.category = jsonObject.getString(key);
                    } else if ("label".equals(key)) {
                        pointInfo.label = jsonObject.getString(key);
                    } else if ("keys".equals(key)) {
                        JSONArray keys = jsonObject.getJSONArray(key);
                        int length = keys.length();
                        pointInfo.keys = new String[length];
                        for (int i = 0; i < length; i++) {
                            pointInfo.keys[i] = keys.getString(i);
                        }
                    } else if ("page".equals(key)) {
                        JSONArray page = jsonObject.getJSONArray(key);
                        int length = page.length();
                        pointInfo.page = new String[length];
                        for (int i = 0; i < length; i++) {
                            pointInfo.page[i] = page.getString(i);
                        }
                    } else if ("action".equals(key)) {
                        pointInfo.action = jsonObject.getString(key);
                    } else if ("jump".equals(key)) {
                        pointInfo.jump = jsonObject.getBoolean(key);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return pointInfo;
    }

    /**
     * 传入参数的key是否与打点信息的key一致
     * @return true，一致，false不一致
     */
    public boolean checkKeysSuccess(EventKeyParam[] eventKeyParams) {
        // A point with no expected keys accepts any params. Otherwise the count must match and
        // every param key must appear in keys, so keys [a,b] with params [a,a] still passes.
        if (keys != null && keys.length > 0) {
            if (eventKeyParams == null || eventKeyParams.length == 0) {
                return false;
            }

            if (eventKeyParams.length != keys.length) {
                return false;
            }

            List<String> pointKeys = Arrays.asList(keys);
            for (EventKeyParam eventKeyParam : eventKeyParams) {
                if (!pointKeys.contains(eventKeyParam.getKey())) {
                    return false;
                }
            }
        }
        return true;
    }
    /** 上报的key和对应的value*/
    public Map<String, String> getKeyValues(EventKeyParam[] params) {
        // Params that are null or have empty keys are skipped, null values become "", and a
        // repeated key keeps its last value.
        Map<String, String> keyValues = new HashMap<String, String>();

        try {
            if (params != null && params.length != 0) {
                for (int i = 0; i < params.length; i++) {
                    if (params[i] != null && !TextUtils.isEmpty(params[i].getKey())) {
                        if (params[i].getValue() != null) {
                            keyValues.put(params[i].getKey(), params[i].getValue());
                        } else {
                            keyValues.put(params[i].getKey(), "");
                        }
                    }
                }
                // Values are placed at the index of their configured key. For keys [a,b] and
                // params {b=2, c=3}, values becomes [null,"2"]; c is left out of values but stays
                // in the returned map.
                if (keys != null) {
                    values = new String[keys.length];
                    for (String key : keyValues.keySet()) {

                        for (int i = 0; i < keys.length; i++) {

                            if (key.equals(keys[i])) {
                                values[i] = keyValues.get(key);
                            }
                        }
                    }
                } else {
                    // Without configured keys, both arrays come from the same map, so their orders
                    // correspond. Later calls then treat these keys as configured.
                    keys = keyValues.keySet().toArray(new String[0]);
                    values = keyValues.values().toArray(new String[0]);
                }
            }
        } catch (Exception e) {
            // On failure the map built so far is still returned.
            LogUtil.d("StatPointInfo Exception", e.getMessage());
        }
        return keyValues;
    }

    /**
     * Fills the given map in place and returns it. A present page key is copied unless it is
     * "scene". A missing page key gets "" only while the map has no scene. For page [scene,tab],
     * values {tab=1} and map {scene=x}, the result is {scene=x, tab=1}.
     */
    public Map<String, String> getPageValues(final HashMap<String, String> pageValues, Map<String, String> values) {
        if (page == null || page.length <= 0 || values == null) return pageValues;
            for (int i = 0; i < page.length; i++) {
                if (values.containsKey(page[i])) {
                    if (!page[i].equals("scene")) {
                        pageValues.put(page[i], values.get(page[i]));
                    }
                } else {
                    if (!pageValues.containsKey("scene")) {
                        pageValues.put(page[i], "");
                    }
                }
            }
        return pageValues;
    }


    /**
     * Nested objects are converted recursively and stored as the HashMap's toString text, such as
     * "{k=v}", rather than as JSON. Any exception, including a null argument, returns null.
     */
    public HashMap<String, String> jsonToMap(JSONObject jsonObject) {
        try {
            HashMap<String, String> valueMap = new HashMap<String, String>();
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = String.valueOf(it.next());
                Object value = jsonObject.get(key);
                if (value instanceof JSONObject) {
                    value = jsonToMap((JSONObject) value);
                }
                valueMap.put(key, value.toString());
            }
            return valueMap;
        } catch (Exception e) {
            return null;
        }
    }

    public String toJsonString() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("eventId", eventId);
        jsonObject.put("category", category);
        // The user id is written under currentUserId, not userId.
        jsonObject.put("currentUserId", userId);
        if (!TextUtils.isEmpty(label)) {
            jsonObject.put("label", label);
        }
        if (!TextUtils.isEmpty(action)) {
            jsonObject.put("action", action);
        }

        if (!TextUtils.isEmpty(abExt)) {
            jsonObject.put("abExt", abExt);
        }

        jsonObject.put("jump", jump);

        // Key/value pairs are written only when both arrays have the same length. A key equal to
        // an earlier field name, such as eventId, overwrites that field.
        if (keys != null && keys.length > 0) {
            int length = keys.length;
            if (values != null && length == values.length) {
                for (int i = 0; i < length; i++) {
                    jsonObject.put(keys[i], values[i]);
                }
            }

        }
        if (!TextUtils.isEmpty(sourceData)) {
            jsonObject.put("source", sourceData);
        }


        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return "StatisPointInfo{" +
                "category='" + category + '\'' +
                ", userId=" + userId +
                ", eventId='" + eventId + '\'' +
                ", label='" + label + '\'' +
                ", action='" + action + '\'' +
                ", jump='" + jump + '\'' +
                ", abExt='" + abExt + '\'' +
                ", page=" + Arrays.toString(page) +
                ", keys=" + Arrays.toString(keys) +
                ", values=" + Arrays.toString(values) +
                '}';
    }

    public String getEventId() {
        return eventId;
    }

    public String getAbExt() {
        return abExt;
    }

    @Override
    public StatisPointInfo clone() throws CloneNotSupportedException {
        // Shallow copy: keys and page arrays stay shared with the original, and only values is
        // duplicated.
        StatisPointInfo statisPointInfo = (StatisPointInfo) super.clone();
        if (values != null) {
            statisPointInfo.values = values.clone();
        }
        return statisPointInfo;
    }

    public void setKeys(String[] keys) {
        this.keys = keys;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public void analyticsValues(String[] page) {
    }

    /**
     * Null entries in values are replaced with "" in place. If the two arrays differ in length,
     * the result is an empty map.
     */
    public Map<String, String> getKeyValues() {
        Map<String, String> map = new HashMap<String, String>();
        if (keys != null && keys.length > 0) {
            int length = keys.length;
            if (values != null && length == values.length) {
                for (int i = 0; i < length; i++) {
                    if (values[i] == null) {
                        values[i] = "";
                    }
                    map.put(keys[i], values[i]);
                }
            }
        }
        return map;

    }
}
