/*
 * Resolves a user id string to a numeric id, first from a week-long preference cache and otherwise
 * by a network lookup on a five-thread pool. Results and the start of each request are reported
 * through the Listener. Failed lookups return through RequestCallback and RetryTask, which call
 * startRequest after a delay. retryCount caps attempts until networkChanged or resetRetryCount
 * clears it.
 */
package com.netease.mam.agent.userid;

import androidx.annotation.NonNull;

import com.netease.mam.agent.MamAgent;
import com.netease.mam.agent.util.Logger;
import com.netease.mam.agent.util.PreferenceUtil2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserIdManager {
    final static String TAG = "c";
    private final static int MAX_RETRY_COUNT = 3;
    final static int RETRY_DELAY_MS = 10000;
    /**
     * RequestCallback builds the same key from its own literal, so the two must stay identical.
     */
    private final static String CACHE_KEY_PREFIX = "NAPM_USER_ID_CACHE_INFO_";
    /**
     * 7*24*60*60*1000 is 604,800,000 ms, which still fits in an int.
     */
    private final static int CACHE_EXPIRE_MS = 7 * 24 * 60 * 60 * 1000; // 一周

    public interface Listener {
        void onUserIdSuccess(long numberUserId);
        void onRequestUserIdStart();
        String getCurrentUserId();
        long getCurrentNumberUserId();
    }

    private Listener listener;

    private int retryCount = 0;

    /**
     * Up to five lookups can run at once, so retryCount is only read and written under the instance lock.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * Because this is static, only the first networkChanged call across all instances is ignored,
     * and only once per process.
     */
    private static boolean skipNextNetworkChange = true;

    public UserIdManager(@NonNull Listener listener) {
        this.listener = listener;
    }

    public static Listener getListener(UserIdManager manager) {
        return manager.listener;
    }

    /**
     * retryCount rises on every attempt, the first one included. With MAX_RETRY_COUNT at 3, the
     * first three calls go out and the fourth returns silently, before onRequestUserIdStart.
     */
    private void doRequestUserId(final String userId) {
        synchronized (this) {
            retryCount++;
            if (retryCount > MAX_RETRY_COUNT) {
                return;
            }
        }
        listener.onRequestUserIdStart();
        UserIdRequestTask task = new UserIdRequestTask(userId,
            new RequestCallback(this, userId));

        executor.submit(task);
    }

    public void requestUserId(final String userId) {
        if (!MamAgent.get().isStart()) {
            return;
        }
        String cacheKey = CACHE_KEY_PREFIX + userId;
        String userIdCacheJson = PreferenceUtil2.getString(cacheKey, "");
        UserIdCache userIdCache = UserIdCache.fromJsonString(userIdCacheJson);
        // A cached number is reported at once, even when stale; a stale entry is then cleared and
        // refreshed over the network, so the listener can hear twice. Example: a cacheTime eight
        // days back gives 691,200,000 ms, above 604,800,000, so the entry is cleared and a request
        // follows.
        if (userIdCache != null) {
            Logger.debug(TAG, "requestUserId userIdCache: " + userIdCache.toJsonString());
            long numberUserId = userIdCache.getNumberUserId();
            listener.onUserIdSuccess(numberUserId);
            long now = System.currentTimeMillis();
            long cacheTime = userIdCache.getCacheTime();
            if (cacheTime <= 0 || (now - cacheTime) > CACHE_EXPIRE_MS) {
                PreferenceUtil2.putString(cacheKey, "");
            } else {
                return;
            }
        }
        doRequestUserId(userId);
    }

    public void networkChanged() {
        // 检查是否需要跳过当前网络状态变化
        if (skipNextNetworkChange) {
            skipNextNetworkChange = false;
            return;
        }
        // A network change restores the full attempt budget. A new lookup starts only while the
        // listener still reports no numeric id, that is -1.
        synchronized (this) {
            retryCount = 0;
        }
        if (listener.getCurrentNumberUserId() == -1) {
            doRequestUserId(listener.getCurrentUserId());
        }
    }

    public static void startRequest(UserIdManager manager, String userId) {
        manager.doRequestUserId(userId);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void resetRetryCount() {
        synchronized (this) {
            this.retryCount = 0;
        }
    }


}
