/*
 * Stores and looks up RankBean rows by their integer type through the shared DaoManager session,
 * which the constructor initialises with the given context before any query runs. All three
 * methods are synchronized on this instance, so the lookup-then-delete in deleteOne cannot
 * interleave with another call on the same object.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.db.gen.RankBeanDao;

public class RankDaoUtils {

    private DaoManager mManager;

    public RankDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }


    public synchronized boolean deleteOne(int type) {
        boolean flag = false;
        try {
            RankBean bean = queryOne(type);
            if (bean != null) {
                mManager.getDaoSession().delete(bean);
            }
            // Also reached when no row had the type, so a missing row still reports success.
            flag = true;

        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }

        return flag;
    }

    public synchronized boolean insertOne(RankBean bean) {
        boolean flag = false;
        try {
            if (mManager.getDaoSession().getRankBeanDao().insert(bean) != -1) {
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    public synchronized RankBean queryOne(int type) {
        return mManager.getDaoSession().queryBuilder(RankBean.class).where(RankBeanDao.Properties.Type.eq(type)).build().unique();
    }
}
