/*
 * Wraps the NewTopicBean table for the newest topics cache through the shared DaoManager, which
 * the constructor gives the Context. The table has no key, so rows are only added, read all
 * together and cleared all together.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.NewTopicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached newest topics answer (NewTopicBean rows). Every method swallows database errors: writes answer false, reads an empty list.
 */
public class NewTopicDaoUtils {
    private DaoManager mManager;

    public NewTopicDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertOne(NewTopicBean bean) {
        try {
            // On this keyless table each successful insert adds a row. Old rows stay until
            // deleteAll runs. The row id is compared with -1.
            return mManager.getDaoSession().getNewTopicBeanDao().insert(bean) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            mManager.getDaoSession().deleteAll(NewTopicBean.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public List<NewTopicBean> queryAllData() {
        try {
            return mManager.getDaoSession().loadAll(NewTopicBean.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
