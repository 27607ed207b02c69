/*
 * Decides for each process whether an analytics message is handled locally or relayed to the app's
 * main process. isMainProcess finds this process's name by matching its pid among
 * ActivityManager's running app processes, then compares that name with the package name. In the
 * main process, startService launches MultiProcessService. In other processes, a
 * MultiProcessClient is created lazily in mClient, and handleMsg sends messages through it while
 * DAConfig enables multi-process mode. A single instance is shared through getInstance.
 */
package com.cydanex.mobidroid.multiprocess;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import androidx.annotation.NonNull;

import com.cydanex.mobidroid.DAConfig;

import java.util.Iterator;
import java.util.List;

public class MultiProcessManager {
    /**
     * Set only on the non-main paths below and then reused for every later message.
     */
    private MultiProcessClient mClient;

    public static MultiProcessManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        /**
         * The JVM creates this when the holder class is first used, which is the first getInstance
         * call, and its class initialization runs only once.
         */
        private static MultiProcessManager INSTANCE = new MultiProcessManager();

        private SingletonHolder() {
        }
    }

    /**
     * 处理多进程
     *
     * @param context 上下文
     * @param msg     信息
     * @return 是否已将消息交给主进程处理（true）
     */
    public boolean handleMsg(@NonNull Context context, @NonNull Message msg) {
        // True only when the message went to the client; false tells the caller to handle it here,
        // because multi-process mode is off or this is the main process.
        boolean flag = false;
        if (DAConfig.getInstance().isEnableMultiProcess() && !isMainProcess(context)) {
            flag = true;
            // Created here if startService has not already created it in this process.
            if (mClient == null) {
                mClient = new MultiProcessClient(context);
            }
            mClient.sendMsg(msg);
        }
        return flag;
    }

    /**
     * 启动多进程服务
     *
     * @param context 上下文
     */
    public void startService(@NonNull Context context) {
        // The main process hosts the receiving service; other processes only prepare the client
        // that talks to it.
        if (isMainProcess(context)) {
            context.startService(new Intent(context, MultiProcessService.class));
        } else {
            if (mClient == null) {
                mClient = new MultiProcessClient(context);
            }
        }
    }

    /**
     * 判断是否是主进程
     */
    public boolean isMainProcess(Context context) {
        String mainProcessName = context.getPackageName();
        String processName = getProcessName(context);
        // If no running process entry matches the pid, processName stays null, equals returns
        // false, and the process is treated as non-main.
        return mainProcessName.equals(processName);
    }

    private String getProcessName(Context context) {
        int mPid = android.os.Process.myPid();
        String processName = null;
        List runningAppList = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        for (Iterator i = runningAppList.iterator(); i.hasNext(); ) {
            ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo) (i.next());
            // The first entry whose pid matches this process supplies the name.
            if (appProcess.pid == mPid) {
                processName = appProcess.processName;
                break;
            }
        }
        return processName;
    }
}
