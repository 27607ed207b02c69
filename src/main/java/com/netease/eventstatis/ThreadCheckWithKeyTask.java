package com.netease.eventstatis;

import android.widget.Toast;

public class ThreadCheckWithKeyTask implements java.lang.Runnable {

    public String code;

    public void run() {
        // Posted to the main looper, since a Toast needs a Looper thread.
        Toast.makeText(EventStatisManager.mContext, code + "的埋点方法需要在主线程调用,有安全风险", Toast.LENGTH_LONG).show();
    }

    public ThreadCheckWithKeyTask(String code) {
        this.code = code;
    }

    public ThreadCheckWithKeyTask() { }
}
