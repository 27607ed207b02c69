/*
 * Retries a failed lookup after the delay, but only if the callback's user is still current. The
 * retry goes through doRequestUserId, so it counts against MAX_RETRY_COUNT.
 */
package com.netease.mam.agent.userid;

import android.text.TextUtils;

import java.util.TimerTask;

class RetryTask extends TimerTask {
    public final RequestCallback requestCallback;

    public RetryTask(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void run() {
        if (TextUtils.equals(UserIdManager.getListener(requestCallback.manager).getCurrentUserId(), requestCallback.userId)) {
            UserIdManager.startRequest(requestCallback.manager, requestCallback.userId);
        }
    }
}
