/*
 * Wraps the BannerDBBean table for the banner cache. Each instance takes the shared DaoManager and
 * gives it the Context. Every call then asks it for the one session, so all DAO util instances
 * work on the same database and session cache.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.BannerDBBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached banner answer (BannerDBBean rows). Every method swallows database errors: writes answer false, reads an empty list.
 */
public class BannerDaoUtils {
    private DaoManager mManager;

    public BannerDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertHomePage(BannerDBBean bean) {
        try {
            // This is a plain insert, not insertOrReplace. The row id greenDAO returns is compared
            // with -1, and a key conflict ends in the catch and answers false.
            return mManager.getDaoSession().getBannerDBBeanDao().insert(bean) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            mManager.getDaoSession().deleteAll(BannerDBBean.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public List<BannerDBBean> queryAllHomePage() {
        try {
            return mManager.getDaoSession().loadAll(BannerDBBean.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
