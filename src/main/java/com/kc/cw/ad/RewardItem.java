package com.kc.cw.ad;

import androidx.annotation.Keep;

/**
 * 奖励值，代表奖励的类型，标签等等
 *
 */
@Keep
public interface RewardItem {

    /**
     * 获取奖励值
     */
    int getAmount();

    /**
     * 获取奖励的类型标签等
     */
    String getType();
}
