package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.KeyValueBean;

/**
 * Text values stored under keys in the app's database (KeyValueBean rows).
 */
public class KeyValueDaoUtils {
    private DaoManager mManager;

    public KeyValueDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /** Stores value under key, replacing an older value. */
    public boolean insertData(String key, String value) {
        try {
            return mManager.getDaoSession().getKeyValueBeanDao().insertOrReplace(new KeyValueBean(key, value)) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    /** The value under key, or "" when there is none. */
    public String queryString(String key) {
        try {
            KeyValueBean bean = mManager.getDaoSession().getKeyValueBeanDao().load(key);
            return bean == null || bean.getValue() == null ? "" : bean.getValue();
        } catch (Exception e) {
            return "";
        }
    }

    public boolean deleteData(String key) {
        try {
            mManager.getDaoSession().getKeyValueBeanDao().deleteByKey(key);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
