package com.kc.cw.ad;

import androidx.annotation.Keep;

/**
 * 摇一摇回调接口
 *
 */

@Keep
public interface OnSensorListener {


    /**
     * 摇一摇回调
     */
    void onShakeTrigger(int winnerPrice, String winnerChannel, String reason);
}
