// Stand-in for the BY basic SDK (shipped under the renamed package com.solraren; not served): com.solraren.sdk.basic.util.BYCache, only the members the app calls.
// A store of text values with a lifetime in seconds (-1 or 0: for ever), kept in the app's SharedPreferences
// once BYBasicSDK has a context, in memory before that; a value past its lifetime reads as missing.
package com.solraren.sdk.basic.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

public class BYCache {
    private static final String PREFS = "by_basic_cache";
    private static final String EXPIRES = "#expires";
    private static final String LIFETIME = "#lifetime";
    private static final BYCache INSTANCE = new BYCache();
    private final Map<String, Object> memory = new HashMap<>();

    public static BYCache get() { return INSTANCE; }

    private SharedPreferences prefs() {
        Context context = BYUtil.getCtx();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void put(String key, String value, int seconds) {
        long expires = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0L;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).putLong(key + EXPIRES, expires).putInt(key + LIFETIME, seconds).apply();
        } else {
            memory.put(key, value);
            memory.put(key + EXPIRES, expires);
            memory.put(key + LIFETIME, seconds);
        }
    }

    /** The value, or null when there is none or it is past its lifetime. */
    public synchronized String getAsString(String key) {
        long expires = expires(key);
        if (expires > 0 && System.currentTimeMillis() > expires) {
            return null;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            return prefs.getString(key, (String) memory.get(key));
        }
        return (String) memory.get(key);
    }

    /** When the value runs out (ms), 0 for never or none. */
    public synchronized long expires(String key) {
        SharedPreferences prefs = prefs();
        Object value = memory.get(key + EXPIRES);
        long fallback = value instanceof Long ? (Long) value : 0L;
        return prefs != null ? prefs.getLong(key + EXPIRES, fallback) : fallback;
    }

    /** The lifetime the value was put with (s), 0 for never or none. */
    public synchronized int lifetime(String key) {
        SharedPreferences prefs = prefs();
        Object value = memory.get(key + LIFETIME);
        int fallback = value instanceof Integer ? (Integer) value : 0;
        return prefs != null ? prefs.getInt(key + LIFETIME, fallback) : fallback;
    }

    public org.json.JSONArray getAsJSONArray(java.lang.String p0) {
        String value = getAsString(p0);
        if (value == null) {
            return null;
        }
        try {
            return new JSONArray(value);
        } catch (Exception e) {
            return null;
        }
    }

    public void put(java.lang.String p0, org.json.JSONArray p1, int p2) {
        put(p0, p1 == null ? null : p1.toString(), p2);
    }
}
