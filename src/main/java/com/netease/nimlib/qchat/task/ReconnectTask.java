/*
 * Runnable that retries a QChat reconnect on an Android Handler with a delay that grows in a
 * straight line. schedule posts it only after checking the network, the attempt count and the
 * handler. run re-checks the network and the login status, bumps the count and asks the login
 * manager to reconnect. reset cancels any pending post and restarts the count.
 */
package com.netease.nimlib.qchat.task;

import android.os.Handler;

import com.netease.nimlib.log.QChatLog;
import com.netease.nimlib.qchat.QChatCore;
import com.netease.nimlib.qchat.QChatStatusManager;
import com.netease.nimlib.sdk.StatusCode;

import java.util.concurrent.atomic.AtomicInteger;

public class ReconnectTask implements Runnable {
    private final Handler handler;
    /**
     * Counts the reconnects that run actually started; schedule reads it both for the limit and
     * for the delay.
     */
    private final AtomicInteger reconnectCount = new AtomicInteger(0);

    public ReconnectTask(Handler handler) {
        this.handler = handler;
        this.reconnectCount.set(0);
    }

    private boolean isNetworkAvailable() {
        if (!QChatCore.getLoginManager().isNetworkAvailable()) {
            QChatLog.info("cancel qchat reconnect as network is unavailable in INDEPENDENT MODE");
            return false;
        }
        return true;
    }

    private boolean isLoginStatusValid() {
        StatusCode f = QChatStatusManager.getInstance().getStatus();
        if (f != null && f.shouldReLogin()) {
            return true;
        }
        QChatLog.info("cancel qchat reconnect, as qchat status is " + f);
        return false;
    }

    private boolean isReconnectCountUnderLimit() {
        // Once twenty attempts have been made, nothing more is scheduled until reset.
        if (getReconnectCount() >= 20) {
            QChatLog.info("cancel qchat reconnect, as reconnect count over limit");
            return false;
        }
        return true;
    }

    private boolean hasHandler() {
        if (this.handler == null) {
            QChatLog.info("cancel qchat reconnect, as handler is null");
            return false;
        }
        return true;
    }

    public void reset() {
        unschedule();
        this.reconnectCount.set(0);
    }

    public void unschedule() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }

    public boolean schedule() {
        // The checks short-circuit, so only the first failing reason is logged; login status is
        // checked later, in run.
        if (!isNetworkAvailable() || !isReconnectCountUnderLimit() || !hasHandler()) {
            return false;
        }
        // delay grows by one second per attempt already made
        int reconnectCount = (getReconnectCount() * 1000) + 1000;
        this.handler.postDelayed(this, reconnectCount);
        QChatLog.info("schedule qchat reconnect task,  delay=" + reconnectCount);
        return true;
    }

    @Override
    public void run() {
        // Removes any other pending post of this runnable, so one run is not followed by a stale
        // duplicate.
        this.handler.removeCallbacks(this);
        if (!isNetworkAvailable() || !isLoginStatusValid()) {
            return;
        }
        // The count rises only when the reconnect goes ahead, not when run returns early.
        QChatLog.info("do qchat reconnect,  reconnect count=" + incrementReconnectCount());
        QChatCore.getLoginManager().reconnect();
    }

    private int getReconnectCount() {
        return this.reconnectCount.get();
    }

    private int incrementReconnectCount() {
        return this.reconnectCount.addAndGet(1);
    }
}
