/*
 * Process-wide cache of pinned sessions, held in one map keyed by the conversation id built from
 * each session's id and type. A bulk load from the database or from a given list fills it once,
 * and the loaded flag blocks further bulk loads until reset clears it. Single entries can still be
 * added or removed at any time. Reads return copies of the map or of its values, so callers cannot
 * change the cache through them.
 */
package com.netease.nimlib.session;

import android.text.TextUtils;

import com.netease.nimlib.util.ListFormatter;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 置顶会话缓存
 */
public class StickTopSessionCache {
    /**
     * The key is the result of buildKey, so a later put with the same session id and type replaces
     * the earlier entry.
     */
    private final Map<String, StickTopSessionInfo> sessionsByKey = new HashMap<>();
    /**
     * Set by the first loadSessions call and cleared only by reset; calling clear alone leaves it
     * true.
     */
    private boolean loaded = false;

    public static class SingletonHolder {
        private static final StickTopSessionCache instance = new StickTopSessionCache();

        public static StickTopSessionCache getInstance() {
            return instance;
        }
    }

    public static StickTopSessionCache getInstance() {
        return SingletonHolder.getInstance();
    }

    public static boolean isLoaded() {
        return getInstance().loaded;
    }

    public static void load() {
        List<StickTopSessionInfo> result = MsgDBHelper.queryStickTopSession();
        loadSessions(result);
    }

    /**
     * 重置置顶会话缓存状态，清空所有缓存的置顶数据，设置为未加载状态，允许后续重新加载数据
     */
    public static void reset() {
        StickTopSessionCache.clear();
        StickTopSessionCache.getInstance().loaded = false;
    }

    /**
     * Runs only while the cache is not yet loaded. It empties the map and marks it loaded before
     * checking the list, so a null or empty list still counts as a finished load. Entries with a
     * null session id or a null type are skipped.
     */
    public static void loadSessions(List<StickTopSessionInfo> list) {
        if (isLoaded()) {
            return;
        }

        getInstance().sessionsByKey.clear();
        getInstance().loaded = true;

        if (list == null || list.isEmpty()) {
            return;
        }

        for (StickTopSessionInfo data : list) {
            String sessionId = data.getSessionId();
            SessionTypeEnum sessionType = data.getSessionType();
            if (sessionId == null || sessionType == null) {
                continue;
            }
            getInstance().sessionsByKey.put(buildKey(sessionId, sessionType), data);
        }
    }

    public static void addSessions(List<StickTopSessionInfo> list) {
        if (ListFormatter.isEmpty(list)) {
            return;
        }
        for (StickTopSessionInfo data : list) {
            addSession(data);
        }
    }

    /**
     * Falls back to an empty string when conversationId returns null; removeSession and addSession
     * then treat the empty key as a reason to do nothing.
     */
    private static String buildKey(String sessionId, SessionTypeEnum sessionType) {
        String key = V2NIMConversationIdUtil.conversationId(sessionId, sessionType);
        return key != null ? key : "";
    }

    public static void removeSession(String sessionId, SessionTypeEnum sessionType) {
        if (TextUtils.isEmpty(sessionId) || sessionType == null) {
            return;
        }
        String key = buildKey(sessionId, sessionType);
        if (!TextUtils.isEmpty(key)) {
            getInstance().sessionsByKey.remove(key);
        }
    }

    public static boolean containsSession(String sessionId, SessionTypeEnum sessionType) {
        return getInstance().sessionsByKey.containsKey(buildKey(sessionId, sessionType));
    }

    public static boolean containsSessionId(String sessionId) {
        // Looks up the argument directly as a map key, so it matches only when the string is
        // already in the form that buildKey produces.
        return getInstance().sessionsByKey.containsKey(sessionId);
    }

    public static void addSession(StickTopSessionInfo data) {
        if (data == null) {
            return;
        }
        String key = buildKey(data.getSessionId(), data.getSessionType());
        if (!TextUtils.isEmpty(key)) {
            getInstance().sessionsByKey.put(key, data);
        }
    }

    public static List<StickTopSessionInfo> getSessions() {
        // Returns a new list of the current values; the StickTopSessionInfo objects inside it are
        // the same ones the cache holds.
        return new ArrayList<>(getInstance().sessionsByKey.values());
    }

    public static Map<String, StickTopSessionInfo> getSessionMap() {
        return new HashMap<>(getInstance().sessionsByKey);
    }

    public static void clear() {
        // Empties the map but leaves the loaded flag alone, so a later loadSessions call still
        // returns at once.
        getInstance().sessionsByKey.clear();
    }
}
