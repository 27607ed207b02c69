/*
 * Starts the native engine for a game inside the playing fragment. initEngine sends the device and
 * app settings as JSON, then the engine search paths, then the login token and user id when logged
 * in, and then the game id. Only after that does it create the engine's game view and add it to
 * mContainer. The same game id is also stored in AvgSdkUtils and UserUtil.
 */
package com.netease.avg.sdk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.avg.sdk.bean.InitEngineBean;
import com.netease.avg.sdk.download.config.DownloadConfig;
import com.netease.avg.sdk.util.PathUtil;
import com.netease.avg.sdk.util.SdkUtil;
import com.netease.avg.sdk.util.UserUtil;

import java.io.File;

import org.cocos2dx.lib.AVGGameView;
import org.cocos2dx.lib.AVGHelper;

public class NativePlayingFragment extends BasePlayingFragment {

    @SuppressLint("ValidFragment")
    public NativePlayingFragment() {
    }

    @SuppressLint("ValidFragment")
    public NativePlayingFragment(Intent intent) {
        // Keeps the launching intent in mIntent, the field this fragment inherits from
        // BasePlayingFragment.
        this.mIntent = intent;
    }

    @Override
    protected void initEngine() {
        // Base setup runs first, before any settings are sent to the engine.
        super.initEngine();
        InitEngineBean bean = new InitEngineBean();
        bean.setAppChannel(NTAvg.mAppChannel);
        bean.setServerType(SdkUtil.convertServerType(NTAvg.sServerType));
        bean.setAppVersion(NTAvg.mVersionCode);
        bean.setDeviceId(NTAvg.sDeviceId);
        bean.setUniqueCheckId(NTAvg.sUniqueCheckId);
        bean.setPlayOnline(NTAvg.sPlayOnline);
        bean.setChannelReview(NTAvg.sChannelReview);
        // Only for app type 2 are the indie game id and package name added to the JSON.
        if (NTAvg.sAppType == 2) {
            bean.setIndieGameId(NTAvg.sGameId);
            bean.setPackageName(NTAvg.sPackageName);
        }
        String json = new Gson().toJson(bean);
        Log.e("avg", json);
        AVGHelper.initCocosEngine(json);
        StringBuilder sb = new StringBuilder();
        // Three paths joined by ';': the engine folder under PathUtil.sRootPath
        // (AvgNetease/engine/avg_engine), the game download path and the resource path.
        sb.append(PathUtil.sRootPath).append("AvgNetease").append(File.separator)
                .append("engine").append(File.separator).append("avg_engine");
        sb.append(";");
        sb.append(DownloadConfig.getGamePath());
        sb.append(";");
        sb.append(PathUtil.getResPath());
        AVGHelper.setupCocosEnginePath(sb.toString());
        Log.e("avg", sb.toString());
        if (UserUtil.isLogin()) {
            String playToken = UserUtil.getToken();
            if (!TextUtils.isEmpty(playToken)) {
                // keep only the value of the first "key=value" pair
                String[] arr = playToken.split(";");
                playToken = arr[0];
                // For example, "tok=abc;path=/" becomes "tok=abc" and then "abc"; with no '=',
                // indexOf returns -1, so the whole first part is kept.
                playToken = playToken.substring(playToken.indexOf("=") + 1);
            }
            // Still called when the token is empty, in which case it is passed on unchanged.
            AVGHelper.setUserInfo(playToken, UserUtil.getUid());
        }
        AvgSdkUtils.mGameId = mGameId;
        AVGHelper.setGameId(mGameId);
        UserUtil.setGameId(mGameId);
        mGameView = new AVGGameView(getActivity());
        mContainer.addView(mGameView);
        Log.e("log_time", "set GameId    " + System.currentTimeMillis());
        Log.e("avg", "gameId" + mGameId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The flag is cleared on any configuration change while it is still set or within 3000 ms
        // of mStartTime; for example, a change 5000 ms after start with the flag already false
        // does nothing.
        if (mFirstConfigChange || Math.abs(System.currentTimeMillis() - mStartTime) < 3000) {
            mFirstConfigChange = false;
        }
    }
}
