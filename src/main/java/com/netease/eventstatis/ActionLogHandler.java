/*
 * Runs on the looper it is given and turns message codes into ActionLogManager calls: 1 stores a
 * log, 3 uploads stored logs and 4 changes the upload batch size and interval.
 */
package com.netease.eventstatis;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.netease.eventstatis.database.ActionLog;

class ActionLogHandler extends Handler {

    public final ActionLogManager manager;

    public ActionLogHandler(ActionLogManager inst, Looper looper) {
        super(looper);
        this.manager = inst;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //添加一条日志
                ActionLog al = (ActionLog) msg.obj;
                manager.onAddActionLog(al);
                break;
            case 3:
                //上传日志
                manager.onUploadActionLog();
                break;
            case 4:
                //改变上传频率
                int uploadCount = msg.arg1;
                int uploadInterval = msg.arg2;
                manager.onChangedUploadBehavior(uploadCount, uploadInterval);
                break;
        }
    }
}
