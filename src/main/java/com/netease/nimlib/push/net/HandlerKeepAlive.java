/*
 * Schedules keep-alive checkpoints on a dedicated Handler thread, each checkpoint calling
 * onCheckPoint after the given delay.
 */
package com.netease.nimlib.push.net;

import android.os.Handler;

import com.netease.nimlib.concurrent.handler.ThreadHandlers;

abstract class HandlerKeepAlive extends KeepAliveBase {

    private Handler handler;

    private Runnable checkPointTask = new Runnable() {
        @Override
        public void run() {
            onCheckPoint();
        }
    };

    public HandlerKeepAlive() {}

    @Override
    public synchronized void setCheckPoint(long delay) {
        // The handler is created lazily on first use.
        if (handler == null) {
            handler = ThreadHandlers.getInstance().createHandler("Keep-Alive-Room");
        }
        // Each call queues another run, so calling twice without removeCheckPoint produces two
        // checkpoints.
        handler.postDelayed(checkPointTask, delay);
    }

    @Override
    public synchronized void removeCheckPoint() {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, not only
            // checkPointTask.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
