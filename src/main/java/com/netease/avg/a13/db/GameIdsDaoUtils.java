package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.ResourceBean;

/**
 * Resource rows (url and the ids of the games using it) of the app's database.
 */
public class GameIdsDaoUtils {
    private DaoManager mManager;

    public GameIdsDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean deleteAll() {
        try {
            mManager.getDaoSession().deleteAll(ResourceBean.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
