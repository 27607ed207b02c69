/*
 * Wraps the HomePageNew table for the home page cache. The constructor gives the Context to the
 * shared DaoManager, and each call fetches its single session, so every instance works on the same
 * database and session.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.HomePageNew;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached home page answer (HomePageNew rows). Every method swallows database errors: writes answer false, reads an empty list.
 */
public class HomePageNewDaoUtils {
    private DaoManager mManager;

    public HomePageNewDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertHomePage(HomePageNew bean) {
        try {
            // Uses insert rather than insertOrReplace; the row id greenDAO returns is compared
            // with -1, and a failed insert ends in the catch.
            return mManager.getDaoSession().getHomePageNewDao().insert(bean) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            mManager.getDaoSession().deleteAll(HomePageNew.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public List<HomePageNew> queryAllHomePage() {
        try {
            return mManager.getDaoSession().loadAll(HomePageNew.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
