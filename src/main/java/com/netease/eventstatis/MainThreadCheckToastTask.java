/*
 * Runnable that shows a long Toast with the manager's shared context, warning that the named
 * tracking method must be called on the main thread.
 */
package com.netease.eventstatis;

import android.widget.Toast;

final class MainThreadCheckToastTask implements Runnable {

    public final String methodName;

    public MainThreadCheckToastTask(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public void run() {
        Toast.makeText(EventStatisManager.mContext, methodName + "的埋点方法需要在主线程调用,有安全风险", Toast.LENGTH_LONG).show();
    }
}
