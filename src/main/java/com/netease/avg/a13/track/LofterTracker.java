/*
 * Wraps each EventStatisManager call so a failure in tracking never reaches the app. init opens
 * the statistics before registering the event points. The current game source is kept in a field
 * and also passed to the manager. The getGameSource overloads join their parts with '|' into the
 * source strings that callers pass to setYiciyuanSource.
 */
package com.netease.avg.a13.track;

import android.app.Application;
import android.text.TextUtils;

import com.netease.eventstatis.EventKeyParam;
import com.netease.eventstatis.EventStatisManager;
import com.netease.eventstatis.UserType;

import java.util.Map;

/**
 * The app's event tracking: event points, timers and the logged-in user, handed to
 * EventStatisManager; also builds the "source" strings that tell where a game was opened from.
 */
public class LofterTracker {

    /** The last search word, sent with games opened from a search result. */
    public static String sSearchWord = "";

    /**
     * The last source handed on; null is stored as "".
     */
    private static String sGameSource = "";

    public static void init(Application application) {
        try {
            // openStatis must run before registration, and both are in one try, so a failure to
            // open skips the registration.
            EventStatisManager.openStatis(application);
            // The event points (StatProfile.json in the assets); this build holds no ST platform key.
            EventStatisManager.registerSTWithAppKey(application, null, null);
        } catch (Throwable ignored) {
        }
    }

    public static void trackEvent(String eventId, String... values) {
        try {
            EventStatisManager.trackWithPointNo(eventId, values);
        } catch (Throwable ignored) {
        }
    }

    /**
     * params is a raw Map and is passed on as given.
     */
    public static void trackEventMap(String eventId, Map params) {
        try {
            EventStatisManager.trackWithPointNo(eventId, params);
        } catch (Throwable ignored) {
        }
    }

    public static void trackMarkedParamEvent(String eventId, EventKeyParam... params) {
        try {
            EventStatisManager.trackWithPointNoWithKey(eventId, params);
        } catch (Throwable ignored) {
        }
    }

    public static void trackTimer(String eventId) {
        try {
            EventStatisManager.trackTimer(eventId);
        } catch (Throwable ignored) {
        }
    }

    public static void loginUser(String userId, UserType userType) {
        try {
            EventStatisManager.loginUser(userId, userType);
        } catch (Throwable ignored) {
        }
    }

    public static void logoutUser() {
        try {
            EventStatisManager.logoutUser();
        } catch (Throwable ignored) {
        }
    }

    public static void setYiciyuanSource(String source) {
        sGameSource = source == null ? "" : source;
        // Not wrapped in try like the other calls, so an exception from the manager reaches the
        // caller.
        EventStatisManager.setYiciyuanSource(sGameSource);
    }

    public static void clearGameSource() {
        // Clearing goes through the setter, so the manager is told "" as well.
        setYiciyuanSource("");
    }

    /** "page|module|moduleIndex|index": where in which list a game was opened. */
    public static String getGameSource(String page, String module, int moduleIndex, int index) {
        // getGameSource("home", "banner", 1, 3) gives "home|banner|1|3".
        return join(page, module, String.valueOf(moduleIndex), String.valueOf(index));
    }

    public static String getGameSource(String page, String module, int moduleIndex, int index, String recId, String algInfo) {
        return join(page, module, String.valueOf(moduleIndex), String.valueOf(index), recId, algInfo);
    }

    public static String getGameSource(String page, String module, int moduleIndex, int index, String recId, String algInfo,
                                       String searchWord) {
        // The seven-part form places the search word last, after recId and algInfo.
        return join(page, module, String.valueOf(moduleIndex), String.valueOf(index), recId, algInfo, searchWord);
    }

    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            // The separator goes before every part but the first, so n parts always give n − 1
            // bars, even when parts are empty.
            if (i > 0) {
                builder.append('|');
            }
            // Null and empty parts leave an empty slot: join("a", null, "c") gives "a||c". A '|'
            // inside a part is not escaped.
            builder.append(TextUtils.isEmpty(parts[i]) ? "" : parts[i]);
        }
        return builder.toString();
    }
}
