/*
 * Receives the outcome of one user-id lookup for one user. On success it stores the numeric id in
 * preferences under that user's cache key and reports it only if the user is still current. On
 * failure it waits RETRY_DELAY_MS on a one-off timer and then hands off to RetryTask.
 */
package com.netease.mam.agent.userid;

import android.text.TextUtils;

import com.netease.mam.agent.util.Logger;
import com.netease.mam.agent.util.PreferenceUtil2;

import java.util.Timer;
import java.util.TimerTask;

class RequestCallback implements UserIdRequestTask.Callback {

    public final UserIdManager manager;
    public final String userId;

    public RequestCallback(UserIdManager manager, String userId) {
        this.manager = manager;
        this.userId = userId;
    }

    @Override
    public void onSuccess(long indexValue) {
        // 缓存indexValue
        UserIdCache cache = new UserIdCache();
        cache.setOriginUserId(this.userId);
        cache.setNumberUserId(indexValue);
        cache.setCacheTime(System.currentTimeMillis());
        // requestUserId reads this same key, so a stored entry lets later calls for this user skip
        // the network for up to a week.
        String key = "NAPM_USER_ID_CACHE_INFO_" + this.userId;
        String value = cache.toJsonString();
        Logger.debug(UserIdManager.TAG, "requestUserId: " + value);

        // The entry is stored even when the current user has changed, so it still serves this user
        // on a later request.
        PreferenceUtil2.putString(key, value);

        // 请求期间当前用户未变化时才回调
        if (TextUtils.equals(UserIdManager.getListener(manager).getCurrentUserId(), this.userId)) {
            UserIdManager.getListener(manager).onUserIdSuccess(indexValue);
        }
    }

    @Override
    public void onFailure() {
        // Each failure gets its own Timer. Cancelling it in finally after the single run lets its
        // thread end even when the retry throws.
        final Timer timer = new Timer();
        final RetryTask retryTask = new RetryTask(this);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    retryTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, UserIdManager.RETRY_DELAY_MS);
    }
}
