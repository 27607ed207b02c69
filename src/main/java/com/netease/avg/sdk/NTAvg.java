/*
 * Holds the player SDK's process-wide settings as public statics that the app and the rest of the
 * SDK read and write directly. playGame records the game, fetches its brief asynchronously, and
 * then runs startPlayer on the UI thread. startPlayer picks the player activity by sEngineType,
 * starts it and tells the game listener playStart. playFinish reports playStop through the same
 * listener. doTask runs tasks one after another on a single background thread, and initDeviceIds
 * fills the device ids lazily, so it can be called repeatedly.
 */
package com.netease.avg.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.netease.avg.a13.PlayGameActivity1;
import com.netease.avg.sdk.bean.BriefBean;
import com.netease.avg.sdk.bean.Constant;
import com.netease.avg.sdk.inteface.OnDataOperateListener;
import com.netease.avg.sdk.inteface.OnGamePlayListener;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Entry of the game player SDK: the settings the app hands it (channel, version, device ids,
 * server switches, the shared OkHttpClient, listeners) and playGame, which opens a game.
 */
public class NTAvg {

    /** Pays inside the player through the app's payment. */
    public interface OnA13PayListener {
        void init(Activity activity);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /** Loads a picture for the player through the app's image loader. */
    public interface OnImageLoadListener {
        void displayImage(Context context, ImageView imageView, String url);
    }

    /** The ad SDK's app id answer. */
    public static class AdSdkBean {
        /**
         * Stays null until set; callers of getData must handle a missing data block.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            private String appId;

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }
        }
    }

    public static final String DeviceSalt = "avg_device_salt";
    public static final String sDefaultAppVersion = "1.0.00.0";
    /** Sent as the Referer header of every request. */
    public static final String REFERER = "https://avg.example";

    public static boolean IS_PLAYING = false;
    public static String mAppChannel = "";
    /**
     * Keeps the default version string until the app assigns its own.
     */
    public static String mVersionCode = sDefaultAppVersion;
    public static long mLastLoginTime = 0;
    public static String sPackageName = "";
    public static int sAppType = 1;
    public static int sServerType = 0;
    /**
     * startPlayer opens PlayGameActivity1 for 2 and NativePlayGameActivity for any other value,
     * including the default 0.
     */
    public static int sEngineType = 0;
    public static int sChannelReview = 0;

    public static OnA13PayListener mOnA13PayListener;
    public static OnDataOperateListener mOnDataOperateListener;
    /**
     * playGame replaces this only with a non-null listener, so a call without one keeps notifying
     * the earlier listener.
     */
    public static OnGamePlayListener mOnGamePlayListener;
    public static OnImageLoadListener mOnImageLoadListener;

    public static OkHttpClient sOkHttpClient;
    public static int sUseNewOkHttpClient = 0;
    public static long sTimeOutTime = 15000;
    public static String sAcceptEncoding = "identity";
    public static int sDoBadHttpRequest = 1;
    public static int sUseUtf_8 = 1;

    public static String sDeviceId = "";
    public static String sFixDeviceId = "";
    public static String sImei = "";
    public static String sOaId = "";
    public static String sMsaOaid = "";
    public static String sUniqueCheckId = "";

    public static int sGameId = 0;
    public static String sGameName = "";
    public static String sPreviewParams = "";
    public static int sPlayOnline = 1;
    public static int sOpenLogin = 0;
    public static long sPauseDelay = 3000;
    public static int sGameExitThread = 0;

    public static AdSdkBean sAdSdkBean;
    public static int sAdFreeInterval = 1;
    public static int sAdRewardTime = 0;
    public static int sAdRewardTimeCombo = 0;
    public static long sFreePlayTime = 0;
    public static int sVideoLimit = 0;
    public static int sVideoAdLog = 0;

    public static boolean sBigString = false;
    public static boolean sPrintLog = false;
    public static boolean sUseA13Bold = true;
    public static int sCanModifyMobile = 1;
    public static int sCheckFontMd5 = 0;
    public static int sCheckFontMd52 = 0;
    public static int sLogBigLocalStorage = 0;
    public static int sRealNameAuthDialog = 0;
    public static int sUpLoadErrorLog = 0;
    public static int sUpdateTokenLog = 0;
    public static int sUseNewActivityLog = 1;

    /**
     * A single worker runs queued tasks in submission order, so one slow task delays every later
     * one.
     */
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    public static String getReferer() {
        return REFERER;
    }

    /** Runs task off the main thread. */
    public static void doTask(Runnable task) {
        // Null tasks are dropped here because execute would throw a NullPointerException for them.
        if (task != null) {
            sExecutor.execute(task);
        }
    }

    public static boolean getLoginStatus() {
        return UserInfo.isIsLogin();
    }

    public static void setPlayOnline(int playOnline) {
        sPlayOnline = playOnline;
    }

    /** Ids shorter than 10 characters (such as "Unknown") are not usable. */
    public static boolean isBadDeviceId(String deviceId) {
        // For example, null or "" is bad, and a 15-character id passes.
        return TextUtils.isEmpty(deviceId) || deviceId.length() < 10;
    }

    /** Fills sDeviceId and sFixDeviceId, the latter generated once and kept in preferences. */
    public static void initDeviceIds() {
        // The lookup is tried only while sDeviceId is empty; any failure is swallowed, leaving it
        // empty so the next call tries again.
        if (TextUtils.isEmpty(sDeviceId)) {
            try {
                sDeviceId = ClientInfoManager.getDevice(false);
            } catch (Throwable ignored) {
            }
        }
        if (TextUtils.isEmpty(sFixDeviceId)) {
            String fixDeviceId = PreferenceUtil.getFixDeviceId();
            // On first use, a UUID with its dashes turned into underscores is prefixed and stored,
            // so later calls reuse the same id for as long as the preferences survive.
            if (TextUtils.isEmpty(fixDeviceId)) {
                fixDeviceId = "avg_fix_id_" + UUID.randomUUID().toString().replaceAll("-", "_");
                PreferenceUtil.setFixDeviceId(fixDeviceId);
            }
            try {
                // Letters, digits and underscores pass URL encoding unchanged, so a generated id
                // comes out equal to the stored one. If encoding throws, sFixDeviceId stays empty
                // and is redone next call.
                sFixDeviceId = URLEncoder.encode(fixDeviceId, "utf-8");
            } catch (Exception ignored) {
            }
        }
    }

    /** Opens a game in the player. */
    public static void playGame(final Activity activity, final int gameId, String gameName, String previewParams,
                                OnGamePlayListener listener) {
        // An invalid call returns silently, setting no listener and changing no game state.
        if (activity == null || gameId <= 0) {
            return;
        }
        if (listener != null) {
            mOnGamePlayListener = listener;
        }
        // These statics are overwritten on each call, so a second playGame before the first brief
        // arrives replaces them, while each callback still starts with its own captured gameId.
        sGameId = gameId;
        sGameName = gameName == null ? "" : gameName;
        sPreviewParams = previewParams == null ? "" : previewParams;
        // The game's brief gives the player its version, edit mode and orientation; without it the
        // player's defaults stand.
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(gameId));
        OkHttpManager.getInstance().getAsyn(Constant.GAME_BRIF, params, new ResultCallback<BriefBean>() {
            @Override
            public void onResponse(BriefBean response) {
                // Only the first brief entry is used; a null response or null or empty data leaves
                // brief null.
                final BriefBean.DataBean brief = response != null && response.getData() != null
                        && !response.getData().isEmpty() ? response.getData().get(0) : null;
                // Starting the activity and notifying the listener run on the UI thread, whatever
                // thread delivers the callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startPlayer(activity, gameId, brief);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                // A failed brief request still opens the game, only without the version and mode
                // extras.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startPlayer(activity, gameId, null);
                    }
                });
            }
        });
    }

    private static void startPlayer(Activity activity, int gameId, BriefBean.DataBean brief) {
        // Engine type 2 plays in the app's H5 (web) engine, any other in the native one.
        Intent intent = new Intent(activity, sEngineType == 2 ? PlayGameActivity1.class : NativePlayGameActivity.class);
        // The extras always use NativePlayGameActivity's keys, even when PlayGameActivity1 is the
        // target.
        intent.putExtra(NativePlayGameActivity.GAME_ID, gameId);
        if (brief != null) {
            intent.putExtra(NativePlayGameActivity.GAME_VERSION, brief.getLatestVersionId());
            intent.putExtra(NativePlayGameActivity.GAME_EDIT_MODE, brief.getMode());
            intent.putExtra(NativePlayGameActivity.GAME_MODE, brief.getOrientationMode());
        }
        activity.startActivity(intent);
        // playStart fires as soon as the activity is requested, not once the game has loaded.
        if (mOnGamePlayListener != null) {
            mOnGamePlayListener.playStart(gameId);
        }
    }

    public static void playFinish(int gameId, int type) {
        // This clears NTAvg's own flag, not Config.IS_PLAYING.
        IS_PLAYING = false;
        if (mOnGamePlayListener != null) {
            mOnGamePlayListener.playStop(gameId);
        }
    }
}
