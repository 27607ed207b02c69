package com.netease.avg.sdk.inteface;

import android.app.Activity;

import com.netease.avg.sdk.bean.ServiceAavailableBean;

/**
 * Told by the game player when a game starts and stops, and asked to open the app's pages.
 */
public interface OnGamePlayListener {
    void playStart(int gameId);

    void playStop(int gameId);

    void openAppPage(int type, Activity activity);

    void showServiceUnavailable(Activity activity, ServiceAavailableBean bean);
}
