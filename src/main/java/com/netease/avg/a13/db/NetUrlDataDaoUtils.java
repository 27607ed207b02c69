/*
 * Stores one JSON answer per url through an eagerly created singleton that takes no Context.
 * Before any work, each method hands AppConfig.sApplication to DaoManager, which keeps only the
 * first Context it gets. The method then uses the shared session and turns errors into false or
 * null.
 */
package com.netease.avg.a13.db;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.db.entity.NetUrlDataDBBean;

/**
 * The last answer (JSON) of each request url, kept so screens can show it before their request
 * returns (CommonUtil.saveNetUrlData / getNetUrlData).
 */
public class NetUrlDataDaoUtils {
    private static final NetUrlDataDaoUtils sInstance = new NetUrlDataDaoUtils();

    private final DaoManager mManager = DaoManager.getInstance();

    public static NetUrlDataDaoUtils getInstance() {
        return sInstance;
    }

    private NetUrlDataDaoUtils() {
    }

    /**
     * If sApplication is null and nothing else has initialized DaoManager, the session stays null
     * and the calls below fall into their catch blocks.
     */
    private void ensureInit() {
        if (AppConfig.sApplication != null) {
            mManager.init(AppConfig.sApplication);
        }
    }

    public boolean insertData(String url, String json) {
        ensureInit();
        try {
            return mManager.getDaoSession().getNetUrlDataDBBeanDao().insertOrReplace(new NetUrlDataDBBean(url, json)) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    /** The stored JSON of url, or null. */
    public String queryJson(String url) {
        ensureInit();
        try {
            NetUrlDataDBBean bean = mManager.getDaoSession().getNetUrlDataDBBeanDao().load(url);
            // A null result covers an unknown url, a stored null json, and a failed read.
            return bean == null ? null : bean.getJson();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean deleteAll() {
        ensureInit();
        try {
            mManager.getDaoSession().deleteAll(NetUrlDataDBBean.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
