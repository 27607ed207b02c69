/*
 * Caches one DynamicHomeBean row per list type through the shared DaoManager session. insertOne
 * writes or replaces the row, queryOne and deleteOne address it by type, and queryAllData returns
 * every row. Failures end as false, null or an empty list.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.DynamicHomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached community lists, one DynamicHomeBean row per list type.
 */
public class DynamicDaoUtils {
    private DaoManager mManager;

    public DynamicDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertOne(DynamicHomeBean bean) {
        try {
            // insertOrReplace overwrites a row with the same key, so saving a type again still
            // leaves one row for it.
            return mManager.getDaoSession().getDynamicHomeBeanDao().insertOrReplace(bean) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    public DynamicHomeBean queryOne(int type) {
        try {
            return mManager.getDaoSession().load(DynamicHomeBean.class, type);
        } catch (Exception e) {
            // A null result covers both a type with no row and a failed read.
            return null;
        }
    }

    public List<DynamicHomeBean> queryAllData() {
        try {
            return mManager.getDaoSession().loadAll(DynamicHomeBean.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** Removes the cached list of one type. */
    public boolean deleteOne(int type) {
        try {
            mManager.getDaoSession().getDynamicHomeBeanDao().deleteByKey(type);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
