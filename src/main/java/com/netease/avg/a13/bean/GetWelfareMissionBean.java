/*
 * Carries a mission type and an optional sub-type.
 */
package com.netease.avg.a13.bean;

public class GetWelfareMissionBean {

    private int missionType;
    /**
     * A boxed Integer, so it stays null unless it is set or filled from input, and unboxing that
     * null into an int throws NullPointerException.
     */
    private Integer subMissionType;

    public int getMissionType() {
        return missionType;
    }

    public Integer getSubMissionType() {
        return subMissionType;
    }

    public void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public void setSubMissionType(int subMissionType) {
        this.subMissionType = subMissionType;
    }
}
