/*
 * Keeps per-type search history rows through the shared DaoManager session, which the constructor
 * initialises. Reads come back newest first by MTime. insertData uses that order to cap each type
 * at 15 rows, deleting everything past the fifteenth.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;
import com.netease.avg.a13.db.gen.RealmSearchHistoryBeanDao;

import java.util.ArrayList;
import java.util.List;

public class SearchHisDaoUtils {

    private DaoManager mManager;

    public SearchHisDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /** The game search history, type 0. */
    public boolean deleteAll() {
        return deleteAll(0);
    }

    public boolean deleteAll(int type) {
        boolean flag = false;
        try {
            // Deletes one row at a time and returns true even when the type had no rows.
            List<RealmSearchHistoryBean> list = queryAll(type);
            if (list != null) {
                for (RealmSearchHistoryBean bean : list) {
                    mManager.getDaoSession().delete(bean);
                }
            }
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }

        return flag;
    }

    public boolean deleteOne(RealmSearchHistoryBean bean) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(bean);
            flag = true;

        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }

        return flag;
    }

    public boolean insertData(RealmSearchHistoryBean bean) {
        boolean flag = false;
        try {
            // insertOrReplace overwrites a row with the same primary key instead of adding a
            // second one, so a repeated entry does not grow the list.
            if (mManager.getDaoSession().getRealmSearchHistoryBeanDao().insertOrReplace(bean) != -1) {
                flag = true;
            }
            // keep only the first 15 entries of this type
            List<RealmSearchHistoryBean> list = queryAll(bean.mType);
            // Because queryAll sorts newest first, indices 15 and up are the oldest: with 17 rows,
            // indices 15 and 16 are deleted and 15 remain. The return value reflects only the
            // insert, and a failing trim is swallowed.
            if (list != null && list.size() > 15) {
                for (int i = 15; i < list.size(); i++) {
                    deleteOne(list.get(i));
                }
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /** The game search history, type 0, newest first. */
    public List<RealmSearchHistoryBean> queryAll() {
        return queryAll(0);
    }

    public List<RealmSearchHistoryBean> queryAll(int type) {
        try {
            List<RealmSearchHistoryBean> list = mManager.getDaoSession().queryBuilder(RealmSearchHistoryBean.class)
                    .where(RealmSearchHistoryBeanDao.Properties.MType.eq(type)).orderDesc(RealmSearchHistoryBeanDao.Properties.MTime)
                    .build().list();
            return list;
        } catch (Exception e) {
        }
        // A failed query yields an empty list rather than null.
        return new ArrayList<RealmSearchHistoryBean>();
    }

    public boolean updateData(RealmSearchHistoryBean bean) {
        boolean flag = false;
        try {
            mManager.getDaoSession().update(bean);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

}
