/*
 * Keeps a web game's save profiles and one settings string in the private preferences file
 * "webgl_cloud_save". All profiles live as a single JSON array string under "profiles", so each
 * add or update reads the whole array, changes it and writes it back, with "next_id" handing out
 * ids. Every public method is synchronized on the instance, which keeps these read-modify-write
 * steps from interleaving within one instance. AppConfig.sApplication must be set, or each call
 * throws IllegalStateException.
 */
package com.netease.avg.a13.webgl.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.avg.a13.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Save slots ("profiles") and the settings string of a web game, kept in the app's preferences
 * ("webgl_cloud_save"): each profile holds the uploaded progress and screenshot references.
 */
public class CloudSaveStore {

    /** A save to create or update. */
    public static class AddProfileRequest {
        public Object progress;
        public Object screenshot;
        public String profileName;
        public int position;
        public int isAuto;
    }

    /** What a create or update answers. */
    public static class ProfileResult {
        public long id;
        public long createTime;
        public long modifyTime;
    }

    private SharedPreferences sp() {
        if (AppConfig.sApplication == null) {
            throw new IllegalStateException("no application");
        }
        return AppConfig.sApplication.getSharedPreferences("webgl_cloud_save", Context.MODE_PRIVATE);
    }

    /**
     * Parses a fresh copy on each call; an absent key gives an empty array.
     */
    private synchronized JSONArray profiles() throws Exception {
        return new JSONArray(sp().getString("profiles", "[]"));
    }

    /**
     * progress is stored through String.valueOf, so null becomes "null", while a null screenshot
     * becomes "".
     */
    private JSONObject toJson(long id, AddProfileRequest req, long createTime, long modifyTime) throws Exception {
        return new JSONObject().put("id", id).put("profileName", req.profileName).put("position", req.position)
                .put("isAuto", req.isAuto).put("progress", String.valueOf(req.progress))
                .put("screenshot", req.screenshot == null ? "" : String.valueOf(req.screenshot))
                .put("createTime", createTime).put("modifyTime", modifyTime);
    }

    public synchronized ProfileResult addProfileSync(AddProfileRequest req) throws Exception {
        JSONArray list = profiles();
        long now = System.currentTimeMillis();
        // Ids start at 1 and grow by one per add: the first add answers id 1 and stores next_id 2.
        long id = sp().getLong("next_id", 1);
        list.put(toJson(id, req, now, now));
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // the next read in this process sees the new list.
        sp().edit().putString("profiles", list.toString()).putLong("next_id", id + 1).apply();
        ProfileResult result = new ProfileResult();
        result.id = id;
        result.createTime = now;
        result.modifyTime = now;
        return result;
    }

    public synchronized ProfileResult updateProfileSync(long id, AddProfileRequest req) throws Exception {
        JSONArray list = profiles();
        long now = System.currentTimeMillis();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (item.getLong("id") == id) {
                // The original createTime is kept and only modifyTime moves to now.
                long createTime = item.optLong("createTime", now);
                list.put(i, toJson(id, req, createTime, now));
                sp().edit().putString("profiles", list.toString()).apply();
                ProfileResult result = new ProfileResult();
                result.id = id;
                result.createTime = createTime;
                result.modifyTime = now;
                return result;
            }
        }
        // An unknown id throws rather than adding a new profile.
        throw new IllegalArgumentException("no save " + id);
    }

    public synchronized JSONObject getProfileSync(long id) throws Exception {
        JSONArray list = profiles();
        for (int i = 0; i < list.length(); i++) {
            // Answers the stored object with its progress and screenshot strings; null when no
            // profile has this id.
            if (list.getJSONObject(i).getLong("id") == id) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    public synchronized JSONArray getProfileListSync() throws Exception {
        return profiles();
    }

    /**
     * One setting string, replaced on each call; getSettingSync answers "" before the first set.
     */
    public synchronized void setSettingSync(String setting, int tryTime) {
        sp().edit().putString("setting", setting).apply();
    }

    public synchronized String getSettingSync(int tryTime) {
        return sp().getString("setting", "");
    }
}
