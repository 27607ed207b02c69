/*
 * Lazily created singleton, held by the nested holder class, over the greenDAO session for game
 * config rows. The static manager is set only by init(), so init() must run before any other
 * method. Delete, insert and update report success as a boolean, while the query methods let
 * exceptions reach the caller.
 */
package com.netease.avg.sdk.db;

import com.netease.avg.sdk.db.entity.GameConfigBean;
import com.netease.avg.sdk.db.gen.GameConfigBeanDao;

import java.util.List;

public class GameConfigDaoUtils {
    private static DaoManager mManager;

    private GameConfigDaoUtils() {
    }

    public static GameConfigDaoUtils getInstance() {
        return GameConfigDaoUtils.SingletonHolder.sInstance;
    }

    public static void init() {
        mManager = DaoManager.getInstance();
    }


    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(GameConfigBean.class);
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }


    public boolean deleteOne(GameConfigBean gameInfo) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(gameInfo);


            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();

        }
        return flag;
    }


    /**
     * Only this method is synchronized, so concurrent inserts serialize on the singleton but can
     * still overlap with updates or deletes.
     */
    public synchronized boolean insertOne(GameConfigBean gameInfo) {
        boolean flag = false;
        try {
            long oldGameInfo = mManager.getDaoSession().getGameConfigBeanDao().insertOrReplace(gameInfo);
            if(oldGameInfo!=-1){
                flag = true;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    public List<GameConfigBean> queryAllData() {
        // Rows come in ascending Time order; queryAllDataByQueue returns the same rows ordered by
        // QueueId instead.
        return mManager.getDaoSession().queryBuilder(GameConfigBean.class).orderAsc(GameConfigBeanDao.Properties.Time).build().list();
    }

    public List<GameConfigBean> queryAllDataByQueue() {
        return mManager.getDaoSession().queryBuilder(GameConfigBean.class).orderAsc(GameConfigBeanDao.Properties.QueueId).build().list();
    }

    public boolean updateOne(GameConfigBean gameInfo) {
        boolean flag = false;
        try {
            mManager.getDaoSession().update(gameInfo);
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();

        } finally {
           // The session is closed after every update, whether it succeeded or threw; no other
           // method here closes it.
           mManager.closeDaoSession();
        }
        return flag;
    }

    public GameConfigBean queryOneData(long id) {
        // Looks up by primary key; greenDAO's load returns null when no row has that id.
        return mManager.getDaoSession().load(GameConfigBean.class, id);
    }
    public static class SingletonHolder {
        private static GameConfigDaoUtils sInstance = new GameConfigDaoUtils();

        private SingletonHolder() {
        }
    }
}
