/*
 * Holds one int flag; with no @SerializedName, Gson maps it by the field name, so renaming the
 * field changes the JSON key.
 */
package com.netease.avg.a13.bean;

public class PersonalRecommendSwitchBean {

    private int personalRecommendOpen;

    public int getPersonalRecommendOpen() {
        return personalRecommendOpen;
    }

    public void setPersonalRecommendOpen(int personalRecommendOpen) {
        this.personalRecommendOpen = personalRecommendOpen;
    }
}
