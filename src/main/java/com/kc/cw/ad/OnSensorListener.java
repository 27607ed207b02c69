package com.kc.cw.ad;

import avg.ym.KeepApi;

/**
 * 摇一摇回调接口
 *
 */

@KeepApi
public interface OnSensorListener {


    /**
     * 摇一摇回调
     */
    void onShakeTrigger(int winnerPrice, String winnerChannel, String reason);
}
