/*
 * A static front over one replaceable IParse. Every call goes through the current sParse, so a
 * parser passed to setParse applies to all later calls everywhere.
 */
package com.netease.yq.common.adsdk.tools.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @ClassName JsonHelper
 * @Description json解析入口，默认使用 GsonParse；解析失败返回 null
 */
public class JsonHelper {
    private static IParse sParse = new GsonParse(new Gson());

    public static void setParse(IParse parse) {
        // Null is ignored, keeping the current parser.
        if (parse != null) {
            sParse = parse;
        }
    }

    public static <T> T fromJson(String json, Class<T> classT) {
        return sParse.fromJson(json, classT);
    }

    public static <T> T fromJson(JSONObject json, Class<T> classT) {
        return json == null ? null : fromJson(json.toString(), classT);
    }

    public static <T> T fromJson(String json, Type type) {
        return sParse.fromJson(json, type);
    }

    public static String toJson(Object body) {
        return sParse.toJson(body);
    }

    public static <T> List<T> toList(String json, Class<T> classT) {
        // Builds List<classT> as a runtime Type so Gson creates each element as classT rather than
        // as a generic map.
        return sParse.fromJson(json, TypeToken.getParameterized(List.class, classT).getType());
    }
}
