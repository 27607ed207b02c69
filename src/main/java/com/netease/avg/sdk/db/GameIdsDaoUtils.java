/*
 * Manages resource rows keyed by URL, each with an Ids text column that queries match against game
 * ids. Lookups by game use SQL LIKE patterns, and queryFreeUrls collects rows whose Ids holds an
 * empty form or NULL. updateData deletes a row instead of updating it once its parsed id list is
 * empty. Several methods return true whatever happens, and some let database exceptions reach the
 * caller.
 */
package com.netease.avg.sdk.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.netease.avg.sdk.db.entity.ResourceBean;
import com.netease.avg.sdk.db.gen.ResourceBeanDao;

import java.util.ArrayList;
import java.util.List;

public class GameIdsDaoUtils {
    private DaoManager mManager;

    public GameIdsDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(ResourceBean.class);
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }


    public boolean deleteOne(String url) {
        // The lookup runs outside the try, so if several rows share the URL, unique() throws to
        // the caller.
        ResourceBean gameInfo = queryOne(url);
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

    public List<ResourceBean> queryAll(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return null;
        }
        // This is a plain substring match: gameId "12" also matches an Ids value containing "123".
        // An empty id returns null, not an empty list.
        return mManager.getDaoSession().queryBuilder(ResourceBean.class).where(ResourceBeanDao.Properties.Ids.like("%" + gameId + "%")).build().list();
    }

    public List<ResourceBean> queryAllShare(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return null;
        }
        // Both conditions must hold: for Ids "5,12,7" and gameId "12", the text contains both
        // ",12" and "12,", so it matches. For "12,7" there is no ",12", so it does not.
        return mManager.getDaoSession().queryBuilder(ResourceBean.class).where(ResourceBeanDao.Properties.Ids.like("%," + gameId + "%"), ResourceBeanDao.Properties.Ids.like("%" + gameId + ",%")).build().list();
    }

    public List<ResourceBean> queryFreeUrls() {
        List<ResourceBean> list = new ArrayList<>();
        List<ResourceBean> list2 = null;
        // Three separate queries cover an Ids of "{}", an empty data array and SQL NULL, and their
        // results are joined in that order.
        list2 = mManager.getDaoSession().queryBuilder(ResourceBean.class).where(ResourceBeanDao.Properties.Ids.eq("{}")).build().list();
        List<ResourceBean> list3 = null;
        list3 = mManager.getDaoSession().queryBuilder(ResourceBean.class).where(ResourceBeanDao.Properties.Ids.eq("{\"data\":[]}")).build().list();
        List<ResourceBean> list4 = null;
        list4 = mManager.getDaoSession().queryBuilder(ResourceBean.class).where(ResourceBeanDao.Properties.Ids.isNull()).build().list();
        if(list2!=null){
            list.addAll(list2);
        }
        if(list3!=null){
            list.addAll(list3);
        }
        if(list4!=null){
            list.addAll(list4);
        }
        Log.e("free", ": "+list.size());
        return list;
    }


    public ResourceBean queryOne(String url) {
        return mManager.getDaoSession().queryBuilder(ResourceBean.class).where(ResourceBeanDao.Properties.Url.eq(url)).build().unique();
    }

    public boolean updateData(ResourceBean bean) {
        if (bean != null) {
            try {
                // A bean whose parsed id list is null or empty is deleted rather than updated;
                // true is returned even if either call threw.
                if(bean.getIds1()!=null && bean.getIds1().getData()!=null && bean.getIds1().getData().size()>0) {
                    mManager.getDaoSession().getResourceBeanDao().update(bean);
                }else{
                    mManager.getDaoSession().getResourceBeanDao().delete(bean);
                }
            } catch (Exception e) {

            }
        }
        return true;
    }

    public void queryAll() {
        // Only logs the number of stored rows and returns nothing.
        List<ResourceBean> list = mManager.getDaoSession().loadAll(ResourceBean.class);
        if (list != null) {
            Log.e("youli", ":" + list.size());
        } else {
            Log.e("youli", ":0");
        }
    }

    public boolean deleteData(ResourceBean bean) {
        if (bean != null) {
            // There is no try here, so a database exception reaches the caller.
            mManager.getDaoSession().getResourceBeanDao().delete(bean);
        }
        return true;
    }


    public boolean insertData(ResourceBean bean) {
        if(bean!=null) {
            try {
                mManager.getDaoSession().getResourceBeanDao().insertOrReplace(bean);
            } catch (Exception e) {

            }
        }
        return true;
    }
}
