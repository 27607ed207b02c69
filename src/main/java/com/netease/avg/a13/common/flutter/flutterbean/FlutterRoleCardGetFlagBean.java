/*
 * Gson model of three ints, a flag, a sub id and a sub type, taken from the JSON keys "flag",
 * "subId" and "subType".
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterRoleCardGetFlagBean {

    /**
     * All three default to 0 when their keys are absent.
     */
    @SerializedName("flag")
    private int flag;
    @SerializedName("subId")
    private int subId;
    @SerializedName("subType")
    private int subType;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
