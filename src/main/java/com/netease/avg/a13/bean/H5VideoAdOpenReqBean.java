/*
 * Carries one "missionType" int, which an absent key leaves at 0; the class has no BaseBean
 * parent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5VideoAdOpenReqBean {

    @SerializedName("missionType")
    private int missionType;

    public int getMissionType() {
        return missionType;
    }

    public void setMissionType(int missionType) {
        this.missionType = missionType;
    }
}
