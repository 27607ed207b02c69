/*
 * One static Gson serves every call, which is sound since Gson instances are thread-safe; toList
 * first parses the text to a tree, then converts the array elements one at a time.
 */
package com.netease.ntunisdk.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON conversions with Gson. Parse failures give null (fromJson) or an empty list (toList).
 */
public class JsonHelper {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object obj) {
        // Gson writes a null object as the text "null".
        return GSON.toJson(obj);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            // A root that is not an array, such as an object, throws here and leaves the list
            // empty.
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                // If one element fails to convert, the loop stops, and the elements converted
                // before it are still returned.
                list.add(GSON.fromJson(element, clazz));
            }
        } catch (Exception ignored) {
        }
        return list;
    }
}
