/*
 * Reads and writes archive rows through the shared DaoManager's greenDAO session. The constructor
 * initializes that manager with a context before any query runs. Every method catches its own
 * exceptions and falls back to an empty list, null or false.
 */
package com.netease.avg.sdk.db;

import android.content.Context;

import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.db.entity.ArchiveDataBean;
import com.netease.avg.sdk.db.gen.ArchiveDataBeanDao;

import java.util.ArrayList;
import java.util.List;

public class ArchiveDaoUtil {
    private DaoManager mManager;

    public ArchiveDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public List<ArchiveDataBean> queryAll(String gameId) {
        List<ArchiveDataBean> list = new ArrayList<>();
        try {
            // A row must match both the given game id and the current engine user id, and results
            // come oldest modify time first; any exception leaves the empty list.
            list = mManager.getDaoSession().queryBuilder(ArchiveDataBean.class).where(ArchiveDataBeanDao.Properties.Gameid.eq(gameId), ArchiveDataBeanDao.Properties.Userid.eq(UserInfo.getUIdEngine())).orderAsc(ArchiveDataBeanDao.Properties.Modifytime).build().list();
        } catch (Exception e) {

        }
        return list;
    }

    public ArchiveDataBean queryOne(String id) {
        ArchiveDataBean bean = null;
        try {
            // unique() yields null when no row matches and throws when several do, which the catch
            // also turns into null.
            bean = mManager.getDaoSession().queryBuilder(ArchiveDataBean.class).where(ArchiveDataBeanDao.Properties.Id.eq(id)).build().unique();
        } catch (Exception e) {
        }
        return bean;
    }

    public List<ArchiveDataBean> queryAll() {
        List<ArchiveDataBean> list = new ArrayList<>();
        try {
            // Unlike the filtered overload, this returns the rows of every user and game.
            list = mManager.getDaoSession().queryBuilder(ArchiveDataBean.class).orderAsc(ArchiveDataBeanDao.Properties.Modifytime).build().list();
        } catch (Exception e) {

        }
        return list;
    }

    public boolean deleteAll() {
        boolean isFinish = false;
        try {
            mManager.getDaoSession().deleteAll(ArchiveDataBean.class);
            isFinish = true;
        } catch (Exception e) {

        }
        return isFinish;
    }

    public boolean insertData(ArchiveDataBean bean) {
        boolean isFinish = false;
        try {
            // insertOrReplace returns the row id, so only -1 counts as failure; an exception also
            // yields false.
            long flag = mManager.getDaoSession().getArchiveDataBeanDao().insertOrReplace(bean);
            if(flag !=-1){
                isFinish = true;
            }
        } catch (Exception e) {

        }
        return isFinish;
    }
}
