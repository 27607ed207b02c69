/*
 * Polls a game's donation barrage endpoint every five seconds on the main looper and hands new
 * entries to a single listener. startPolling resets the cursor, fetches at once, then schedules
 * mPollingRunnable, which fetches with the last seen id and reposts itself while mIsPolling is
 * true. A response with entries moves the cursor to the first entry's id and posts a reversed copy
 * of the list to the main thread. stopPolling clears the flag, removes any pending run and drops
 * the listener, so setOnBarrageListener has to be called again after a restart.
 */
package com.netease.avg.a13.manager;

import android.os.Handler;
import android.os.Looper;

import com.netease.avg.a13.bean.RewardBarrageBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardBarrageManager {

    private static final String TAG = "RewardBarrageManager";
    /**
     * Delay in milliseconds for both the first scheduled fetch and each later repost.
     */
    private static final long POLLING_INTERVAL = 5000;

    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile RewardBarrageManager sInstance;

    private int mGameId;
    private boolean mIsPolling = false;
    private Handler mHandler;
    private OnBarrageListener mListener;
    /**
     * Cursor sent as the lastId query value: 0 after startPolling, then the id of the first entry
     * of the last non-empty response.
     */
    private int mLastBarrageId = 0;

    public static RewardBarrageManager getInstance() {
        if (sInstance == null) {
            synchronized (RewardBarrageManager.class) {
                if (sInstance == null) {
                    sInstance = new RewardBarrageManager();
                }
            }
        }
        return sInstance;
    }

    private RewardBarrageManager() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    private Runnable mPollingRunnable = new Runnable() {
        @Override
        public void run() {
            // This flag ends the loop: a run that starts after stopPolling sees false and neither
            // fetches nor reposts.
            if (mIsPolling) {
                fetchBarrages(mLastBarrageId);
                mHandler.postDelayed(this, POLLING_INTERVAL);
            }
        }
    };

    public void startPolling(int gameId) {
        mGameId = gameId;
        mLastBarrageId = 0;
        mIsPolling = true;
        // The immediate fetch uses 0 directly; the scheduled runs read mLastBarrageId, which by
        // then may have moved.
        fetchBarrages(0);
        mHandler.postDelayed(mPollingRunnable, POLLING_INTERVAL);
    }

    public void stopPolling() {
        mIsPolling = false;
        mHandler.removeCallbacks(mPollingRunnable);
        mListener = null;
    }

    public void setOnBarrageListener(OnBarrageListener listener) {
        mListener = listener;
    }

    private void fetchBarrages(int lastId) {
        int gameId = mGameId;
        String url = "http://api.example/avg-portal-api/game/" + gameId + "/donate/barrage";
        Map<String, String> params = new HashMap<>();
        params.put("lastId", String.valueOf(lastId));
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RewardBarrageBean>() {
            @Override
            public void onResponse(RewardBarrageBean response) {
                if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                    List<RewardBarrageBean.DataBean> barrages = response.getData();
                    // 更新lastBarrageId到列表第一条
                    RewardBarrageBean.DataBean firstBarrage = barrages.get(0);
                    if (firstBarrage != null) {
                        // A null first entry leaves the cursor where it was, so the next poll asks
                        // again from the old id.
                        mLastBarrageId = firstBarrage.getId();
                    }
                    // Reversing a copy keeps the response list untouched; entries that arrive as
                    // A, B, C reach the listener as C, B, A.
                    final List<RewardBarrageBean.DataBean> reversedList = new ArrayList<>(barrages);
                    Collections.reverse(reversedList);
                    if (mListener != null) {
                        // 回到主线程通知
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because stopPolling can clear the listener between
                                // the post and this run.
                                if (mListener != null) {
                                    mListener.onBarrageReceived(reversedList);
                                }
                            }
                        });
                    }
                }
            }

            // Failures are dropped; the cursor does not change, so the next tick repeats the same
            // lastId.
            @Override
            public void onFailure(String error) {
            }
        });
    }

    public interface OnBarrageListener {
        /**
         * 收到新的弹幕数据（已反转）
         */
        void onBarrageReceived(List<RewardBarrageBean.DataBean> barrages);
    }
}
