/*
 * Carries a single integer switch value that Gson maps to and from the JSON key
 * "aiSummonedRoleSwitch"; the constructor sets it and the setter can change it later.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterAigcStatusBean {

    @SerializedName("aiSummonedRoleSwitch")
    private int aiSummonedRoleSwitch;

    public FlutterAigcStatusBean(int aiSummonedRoleSwitch) {
        this.aiSummonedRoleSwitch = aiSummonedRoleSwitch;
    }

    public int getAiSummonedRoleSwitch() {
        return aiSummonedRoleSwitch;
    }

    public void setAiSummonedRoleSwitch(int aiSummonedRoleSwitch) {
        this.aiSummonedRoleSwitch = aiSummonedRoleSwitch;
    }
}
