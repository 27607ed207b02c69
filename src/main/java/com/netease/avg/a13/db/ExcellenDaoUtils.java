/*
 * Wraps the ExcellenBean table for the excellent games cache. It uses the shared DaoManager, which
 * this constructor gives the Context. Each call fetches the one shared session, so every DAO util
 * instance reads and writes the same database.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.ExcellenBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached excellent games answer (ExcellenBean rows). Every method swallows database errors: writes answer false, reads an empty list.
 */
public class ExcellenDaoUtils {
    private DaoManager mManager;

    public ExcellenDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertOne(ExcellenBean bean) {
        try {
            // This is a plain insert, so a row whose key already exists is not replaced. The
            // returned row id is compared with -1, and an exception answers false.
            return mManager.getDaoSession().getExcellenBeanDao().insert(bean) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            mManager.getDaoSession().deleteAll(ExcellenBean.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public List<ExcellenBean> queryAllData() {
        try {
            return mManager.getDaoSession().loadAll(ExcellenBean.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
