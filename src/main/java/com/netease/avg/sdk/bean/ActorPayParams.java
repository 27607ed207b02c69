/*
 * Gson-mapped payment parameters holding a coin amount and a coin type, with plain accessors; an
 * absent type deserialises to 0.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 剧透收费参数
 */
public class ActorPayParams {
    @SerializedName("coin")
    public int coin;//【数字】金币数量，不可小于0

    @SerializedName("type")
    public int type;//【数字】0:正常金币，1:积分金币，不传默认为0
    public int getCoin() {
        return coin;
    }

    public int getType() {
        return type;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setType(int type) {
        this.type = type;
    }
}
