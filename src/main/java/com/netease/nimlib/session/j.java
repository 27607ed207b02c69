/*
 * Round-trips extension maps through JSON text. a() serializes a map by walking it with toJson and
 * toJsonValue, and b() parses text by walking it with toMap and fromJsonValue. Both walks recurse,
 * so a tree of any depth goes through one call.
 */
package com.netease.nimlib.session;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts extension maps to the JSON text they are stored as, and back. Nested maps and lists
 * become JSON objects and arrays. Null or empty input gives null, and so does text that is not a
 * JSON object.
 */
public class j {
    /**
     * Example: {"a":[1,{"b":null}]} gives a map with a mapped to a list holding 1 and a map in
     * which b is mapped to null.
     */
    public static Map<String,Object> b(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * An empty map gives null rather than "{}". Any JSONException from the walk is swallowed into
     * null, so callers see null on failure too.
     */
    public static String a(Map<String,Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        try {
            return toJson(map).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Backed by a HashMap, so the key order of the text is not kept in the result.
     */
    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromJsonValue(object.get(key)));
        }
        return map;
    }

    /**
     * Recurses on every element, so arrays nested in arrays become lists nested in lists.
     */
    private static Object fromJsonValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJsonValue(array.get(i)));
            }
            return list;
        }
        // JSON null reads back as a null entry.
        return value == JSONObject.NULL ? null : value;
    }

    private static JSONObject toJson(Map<?, ?> map) throws JSONException {
        JSONObject object = new JSONObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // Keys are stringified, so an Integer key 7 is written as "7" and reads back as the
            // String "7". A null key becomes "null".
            object.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
        }
        return object;
    }

    /**
     * Values that are not maps or collections pass through to put unchanged. A NaN or infinite
     * number stored directly as a map value makes JSONObject.put throw, which a() turns into null.
     */
    private static Object toJsonValue(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Map) {
            return toJson((Map<?, ?>) value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        return value;
    }
}
