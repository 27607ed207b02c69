/*
 * Holds one cached mapping from an original user id to its numeric id, together with the time it
 * was stored. Converts it to and from the JSON string kept in preferences.
 */
package com.netease.mam.agent.userid;

import android.text.TextUtils;

import com.netease.mam.agent.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIdCache {
    private static final String ORIGIN_USER_ID_KEY = "originUserId";
    private static final String NUMBER_USER_ID_KEY = "numberUserId";
    private static final String CACHE_TIME_KEY = "cacheTime";

    private static final String TAG = "b";

    private String originUserId;
    private long numberUserId;
    private long cacheTime;

    /**
     * Returns null for a null or empty string, and for JSON without a numeric numberUserId because
     * getLong throws there. A missing originUserId falls back to an empty string.
     */
    public static UserIdCache fromJsonString(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            UserIdCache cache = new UserIdCache();
            String originUserId = jsonObject.optString(ORIGIN_USER_ID_KEY, "");
            cache.setOriginUserId(originUserId);
            cache.setNumberUserId(jsonObject.getLong(NUMBER_USER_ID_KEY));
            // The -1 default covers entries stored without a time; requestUserId treats any
            // cacheTime at or below zero as expired.
            cache.setCacheTime(jsonObject.optLong(CACHE_TIME_KEY, -1));
            return cache;
        } catch (JSONException e) {
            Logger.error(TAG, "toJSONString error :" + e.getMessage());
            return null;
        }
    }

    /**
     * Returns null instead of a string if building the JSON fails, so the stored preference value
     * can then be null.
     */
    public String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ORIGIN_USER_ID_KEY, originUserId);
            jsonObject.put(NUMBER_USER_ID_KEY, numberUserId);
            jsonObject.put(CACHE_TIME_KEY, cacheTime);
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger.error(TAG, "toJSONString error :" + e.getMessage());
            return null;
        }
    }

    public void setOriginUserId(String originUserId) {
        this.originUserId = originUserId;
    }

    public String getOriginUserId() {
        return originUserId;
    }

    public long getNumberUserId() {
        return numberUserId;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setNumberUserId(long numberUserId) {
        this.numberUserId = numberUserId;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
}
