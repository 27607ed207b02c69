/*
 * Holds one static GameIdsDaoUtils, which init creates from an Activity; getGameIdsDaoUtils
 * returns null until init has run.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;

import com.netease.avg.a13.db.GameIdsDaoUtils;

public class ResourceIdManager {

    public static GameIdsDaoUtils mGameIdsDaoUtils;

    public static GameIdsDaoUtils getGameIdsDaoUtils() {
        return mGameIdsDaoUtils;
    }

    private ResourceIdManager() {

    }

    public static ResourceIdManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public static class SingletonHolder {
        private static ResourceIdManager sInstance = new ResourceIdManager();

        private SingletonHolder() {
        }
    }

    /**
     * Each call replaces the held instance with a new one built on this Activity.
     */
    public static void init(Activity context) {
        mGameIdsDaoUtils = new GameIdsDaoUtils(context);

    }
}
