/*
 * Maps one JSON key, "featureVersion", to an int that reads as 0 when the key is missing; the
 * class extends no base class.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameConfigJsonBean {

    @SerializedName("featureVersion")
    private int featureVersion;

    public int getFeatureVersion() {
        return featureVersion;
    }

    public void setFeatureVersion(int featureVersion) {
        this.featureVersion = featureVersion;
    }
}
