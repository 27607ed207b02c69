/*
 * Wraps the HotTopicBean table for the hot topics cache. Instances share the single DaoManager,
 * which the constructor hands the Context, and each method asks it for the one session before
 * touching the table.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.HotTopicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached hot topics answer (HotTopicBean rows). Every method swallows database errors: writes answer false, reads an empty list.
 */
public class HotTopicDaoUtils {
    private DaoManager mManager;

    public HotTopicDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertOne(HotTopicBean bean) {
        try {
            // A plain insert, so an existing row with the same key is not overwritten. The row id
            // is compared with -1, and exceptions answer false.
            return mManager.getDaoSession().getHotTopicBeanDao().insert(bean) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            mManager.getDaoSession().deleteAll(HotTopicBean.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public List<HotTopicBean> queryAllData() {
        try {
            return mManager.getDaoSession().loadAll(HotTopicBean.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
