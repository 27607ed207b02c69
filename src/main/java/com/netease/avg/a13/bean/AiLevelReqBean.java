/*
 * Gson request body with one int, written as {"level": n}, and sent as 0 when never set.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiLevelReqBean {

    @SerializedName("level")
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
