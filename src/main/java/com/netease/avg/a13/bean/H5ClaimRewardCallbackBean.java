/*
 * Holds one integer from the JSON key "type"; a missing key leaves it at 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5ClaimRewardCallbackBean {

    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
