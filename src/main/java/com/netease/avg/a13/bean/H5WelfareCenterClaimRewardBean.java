/*
 * Maps a claim-reward payload made of a type and a yqCoin amount. Both are int and read as 0 when
 * their keys are absent, and the class has no BaseBean parent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5WelfareCenterClaimRewardBean {

    @SerializedName("type")
    private int type;
    @SerializedName("yqCoin")
    private int yqCoin;

    public int getType() {
        return type;
    }

    public int getYqCoin() {
        return yqCoin;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYqCoin(int yqCoin) {
        this.yqCoin = yqCoin;
    }
}
