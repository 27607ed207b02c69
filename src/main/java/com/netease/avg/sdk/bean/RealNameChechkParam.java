/*
 * Holds a full name, a certificate number and an int use scene under the JSON keys fullName,
 * certNum and useScene, with a getter and setter for each; useScene is 0 until it is set.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class RealNameChechkParam {
    @SerializedName("certNum")
    private String certNum;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("useScene")
    private int useScene;

    public String getCertNum() {
        return certNum;
    }

    public String getFullName() {
        return fullName;
    }

    public int getUseScene() {
        return useScene;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }
}
