/*
 * Decides when to raise a reward dialog for one game, using a server config, a main-looper timer
 * and per-user close counters stored in SharedPreferences. init keeps the application context,
 * opens the prefs and fetches the config. When the config is open and of loop type, a first
 * runnable fires after popFirstTime minutes and then starts a repeating one every popIntervalTime
 * minutes; each show records a time and calls the listener. onDialogClosed counts closes the user
 * interacted with; reaching closeTimes stamps a cooldown start, and isInCooldown blocks shows for
 * rePopTime minutes before clearing both values. init must run before any method that reads
 * mPrefs.
 */
package com.netease.avg.a13.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.netease.avg.a13.bean.RewardDialogConfigBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class RewardDialogTriggerManager {

    private static final String TAG = "RewardDialogTriggerManager";
    private static final String PREF_NAME = "reward_dialog_trigger";
    /**
     * The close counter and the cooldown start are keyed only by user id, so they apply across
     * every game.
     */
    private static final String KEY_CLOSE_COUNT_PREFIX = "global_close_count_";
    /**
     * Unlike the cooldown keys, the last show time is keyed by game id.
     */
    private static final String KEY_LAST_SHOW_TIME = "last_show_time_";
    private static final String KEY_COOLDOWN_START_PREFIX = "global_cooldown_start_";

    /**
     * Compared with the config type: 1 starts the timer in onConfigLoaded, and 2 is the only type
     * for which onUserExit can return true.
     */
    public static final int LOOP_REWARD_DIALOG = 1;
    public static final int EXIT_REWARD_DIALOG = 2;

    private static volatile RewardDialogTriggerManager sInstance;

    private Context mContext;
    private SharedPreferences mPrefs;
    private int mGameId;
    private RewardDialogConfigBean.DataBean mConfig;
    /**
     * Stops startReadingTimer from scheduling twice; stopTimer clears it, and the interval
     * runnable reads it to decide whether to repost.
     */
    private boolean mIsTimerRunning = false;
    private Handler mHandler;

    private Runnable mIntervalShowRunnable;
    private Runnable mFirstShowRunnable;

    private boolean mHasShownFirstDialog = false;
    /**
     * Raised on every fetch and in destroy; a config callback applies its result only while its
     * captured id still matches.
     */
    private int mConfigRequestId = 0;

    public static RewardDialogTriggerManager getInstance() {
        if (sInstance == null) {
            synchronized (RewardDialogTriggerManager.class) {
                if (sInstance == null) {
                    sInstance = new RewardDialogTriggerManager();
                }
            }
        }
        return sInstance;
    }

    private RewardDialogTriggerManager() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void init(Context context, int gameId) {
        // Keeping the application context means the singleton holds no Activity.
        mContext = context.getApplicationContext();
        mGameId = gameId;
        mPrefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mHasShownFirstDialog = false;
        // mConfig is not cleared here, so until the response arrives the other methods see the
        // config from before, or null after destroy.
        fetchConfig();
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        mListener = listener;
    }

    public void destroy() {
        stopTimer();
        mListener = null;
        // Makes any fetch still in flight fail its request id check, so a late response neither
        // sets mConfig nor starts the timer.
        mConfigRequestId++;
        mConfig = null;
    }

    public boolean shouldShowDialog() {
        // Returns false until a config is loaded or while open is not 1; otherwise isInCooldown
        // decides and may clear expired counters as it does so.
        if (mConfig == null || mConfig.getOpen() != 1) return false;
        return !isInCooldown();
    }

    public boolean onUserExit() {
        if (mConfig == null || mConfig.getOpen() != 1 || mConfig.getType() != EXIT_REWARD_DIALOG) return false;
        return !isInCooldown();
    }

    public void startReadingTimer() {
        if (mConfig == null) return;
        // A second call while running does nothing; after stopTimer it can schedule again.
        if (mIsTimerRunning) return;
        mIsTimerRunning = true;
        // Minutes to milliseconds: popFirstTime 3 gives a first delay of 180000.
        long firstDelay = mConfig.getPopFirstTime() * 60 * 1000L;
        mFirstShowRunnable = new Runnable() {
            @Override
            public void run() {
                // When this check fails, only the first dialog is skipped.
                if (shouldShowDialog()) {
                    mHasShownFirstDialog = true;
                    triggerDialog(false);
                }
                // The interval period is counted from this point, whether or not the first dialog
                // was shown.
                startIntervalTimer();
            }
        };
        mHandler.postDelayed(mFirstShowRunnable, firstDelay);
    }

    public void stopTimer() {
        // Clearing the flag also stops an interval run that is already executing from posting
        // itself again.
        mIsTimerRunning = false;
        if (mFirstShowRunnable != null) {
            mHandler.removeCallbacks(mFirstShowRunnable);
        }
        if (mIntervalShowRunnable != null) {
            mHandler.removeCallbacks(mIntervalShowRunnable);
        }
    }

    public void onDialogClosed(boolean shouldResetCooldown, boolean isInteracted) {
        // Closes without interaction neither count toward the cooldown nor reset it.
        if (!isInteracted) {
            return;
        }
        String closeKey = getCloseCountKey();
        String cooldownKey = getCooldownStartKey();
        if (shouldResetCooldown) {
            mPrefs.edit()
                    .putInt(closeKey, 0)
                    .putLong(cooldownKey, 0L)
                    .apply();
        } else {
            // With closeTimes 3, the first and second closes only count; the third writes the
            // cooldown start, and any close after that writes it again with the current time.
            int currentCount = mPrefs.getInt(closeKey, 0) + 1;
            mPrefs.edit().putInt(closeKey, currentCount).apply();
            // With no config, or closeTimes 0, the count keeps rising but no cooldown is ever
            // stamped.
            if (mConfig != null && mConfig.getCloseTimes() > 0 && currentCount >= mConfig.getCloseTimes()) {
                mPrefs.edit().putLong(cooldownKey, System.currentTimeMillis()).apply();
            }
        }
    }

    public boolean isInCooldown() {
        String closeKey = getCloseCountKey();
        String cooldownKey = getCooldownStartKey();
        long cooldownStart = mPrefs.getLong(cooldownKey, 0);
        int closeCount = mPrefs.getInt(closeKey, 0);
        // A start of 0 means no cooldown; the count must also still be at or above closeTimes for
        // the check to apply.
        if (cooldownStart > 0 && mConfig != null && mConfig.getRePopTime() > 0 && mConfig.getCloseTimes() > 0
                && closeCount >= mConfig.getCloseTimes()) {
            long rePopTimeMs = mConfig.getRePopTime() * 60 * 1000L;
            // rePopTime 30 gives 1800000 ms; after a stamp at time T, shows stay blocked until T
            // plus 1800000, and the first check after that resets both values and returns false.
            if (System.currentTimeMillis() - cooldownStart < rePopTimeMs) {
                return true;
            } else {
                mPrefs.edit()
                        .putInt(closeKey, 0)
                        .putLong(cooldownKey, 0L)
                        .apply();
            }
        }
        return false;
    }

    private void fetchConfig() {
        int gameId = mGameId;
        // The pre-increment gives this fetch a new id that destroy or a later fetch can make
        // stale.
        final int requestId = ++mConfigRequestId;
        String url = "http://api.example/avg-portal-api/game/" + gameId + "/donate/auto/popup/cfg";
        Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RewardDialogConfigBean>() {
            @Override
            public void onResponse(final RewardDialogConfigBean response) {
                // The result is handled on the main looper, the same one that runs the timer
                // runnables, so config and timer state change on one thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (requestId != mConfigRequestId) return;
                        // A null response or null data keeps the previous config, but
                        // onConfigLoaded still runs against it.
                        if (response != null && response.getData() != null) {
                            mConfig = response.getData();
                        }
                        onConfigLoaded();
                    }
                });
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void onConfigLoaded() {
        if (mConfig == null || mConfig.getOpen() != 1) return;
        // The exit type starts no timer; it is shown only through onUserExit.
        if (mConfig.getType() == LOOP_REWARD_DIALOG) {
            startReadingTimer();
        }
    }

    private void startIntervalTimer() {
        // The period is read once from this captured config, so a later config does not change a
        // chain that is already running.
        RewardDialogConfigBean.DataBean config = mConfig;
        if (config == null) return;
        // popIntervalTime 10 gives 600000 ms between runs.
        long intervalTimeMs = config.getPopIntervalTime() * 60 * 1000L;
        mIntervalShowRunnable = new Runnable() {
            @Override
            public void run() {
                // Checking the flag too means a run that starts after stopTimer shows nothing.
                if (mIsTimerRunning && shouldShowDialog()) {
                    triggerDialog(false);
                }
                if (mIsTimerRunning) {
                    mHandler.postDelayed(mIntervalShowRunnable, intervalTimeMs);
                }
            }
        };
        mHandler.postDelayed(mIntervalShowRunnable, intervalTimeMs);
    }

    private void triggerDialog(boolean isExit) {
        // The time is written before the listener is called, even when there is no listener.
        mPrefs.edit().putLong(KEY_LAST_SHOW_TIME + mGameId, System.currentTimeMillis()).apply();
        if (mListener != null) {
            mListener.onTriggerDialog(isExit);
        }
    }

    private String getCloseCountKey() {
        // The key follows whatever CommonUtil.getUserId returns at call time, so a change of user
        // reads a different counter.
        return KEY_CLOSE_COUNT_PREFIX + CommonUtil.getUserId();
    }

    private String getCooldownStartKey() {
        return KEY_COOLDOWN_START_PREFIX + CommonUtil.getUserId();
    }

    /**
     * Set by setOnTriggerListener and cleared by destroy; triggerDialog skips the callback while
     * it is null.
     */
    private OnTriggerListener mListener;

    public interface OnTriggerListener {
        void onTriggerDialog(boolean isExit);
    }
}
