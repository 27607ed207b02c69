/*
 * Wraps the UserInfoBeanNew table for the user center cache. The constructor hands the Context to
 * the shared DaoManager, and every method fetches its one session, so all instances see the same
 * database.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.UserInfoBeanNew;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached user center answer (UserInfoBeanNew rows). Every method swallows database errors: writes answer false, reads an empty list.
 */
public class NewUserInfoDaoUtils {
    private DaoManager mManager;

    public NewUserInfoDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertData(UserInfoBeanNew bean) {
        try {
            // A plain insert, not insertOrReplace, so a key conflict is not resolved by replacing.
            // The row id is compared with -1, and exceptions answer false.
            return mManager.getDaoSession().getUserInfoBeanNewDao().insert(bean) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            mManager.getDaoSession().deleteAll(UserInfoBeanNew.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public List<UserInfoBeanNew> queryAll() {
        try {
            return mManager.getDaoSession().loadAll(UserInfoBeanNew.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
