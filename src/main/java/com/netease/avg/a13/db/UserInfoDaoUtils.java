package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.RealmUserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached user info of the last login (RealmUserInfoBean rows). Every method swallows database errors: writes answer false, reads an empty list.
 */
public class UserInfoDaoUtils {
    private DaoManager mManager;

    public UserInfoDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertData(RealmUserInfoBean bean) {
        try {
            return mManager.getDaoSession().getRealmUserInfoBeanDao().insert(bean) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            mManager.getDaoSession().deleteAll(RealmUserInfoBean.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public List<RealmUserInfoBean> queryAll() {
        try {
            return mManager.getDaoSession().loadAll(RealmUserInfoBean.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
