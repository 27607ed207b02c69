/*
 * Gson-mapped holder for a single int flag, isTop, which stays 0 when the key is absent from the
 * JSON.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 剧透置顶参数
 */
public class ActorTopParams {
    @SerializedName("isTop")
    public int isTop;//是否置顶，1：置顶，2：取消置顶，不传默认置顶

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }
}
