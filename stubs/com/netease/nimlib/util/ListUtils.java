/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.util.ListUtils (outside code, not served by any registry).
 * Turns a JSON array text into a list of strings.
 */
package com.netease.nimlib.util;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static List<String> toStringList(String jsonArray) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } catch (Exception e) {
            // not a JSON array: no items
        }
        return list;
    }
}
