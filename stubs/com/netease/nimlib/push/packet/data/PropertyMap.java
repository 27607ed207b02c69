/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.push.packet.data.PropertyMap (outside code, not served by any registry).
 * Only the members the app calls: tagged string values, read back as text or numbers.
 */
package com.netease.nimlib.push.packet.data;

import java.util.HashMap;
import java.util.Map;

public class PropertyMap {
    private final Map<Integer, String> values = new HashMap<>();

    public void put(int tag, String value) { values.put(tag, value); }

    public String getString(int tag) { return values.get(tag); }

    public int getInt(int tag) {
        try {
            return Integer.parseInt(values.get(tag));
        } catch (Exception e) {
            return 0;
        }
    }

    public long getLong(int tag) {
        try {
            return Long.parseLong(values.get(tag));
        } catch (Exception e) {
            return 0L;
        }
    }
}
