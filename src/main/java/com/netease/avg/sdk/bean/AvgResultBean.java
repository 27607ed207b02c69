/*
 * Maps the dynamic key to an AvgDynamicBean with no fields; the reference is null if dynamic is
 * missing and an empty object otherwise.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AvgResultBean {

    @SerializedName("dynamic")
    private AvgDynamicBean dynamic;

    public AvgDynamicBean getDynamic() {
        return dynamic;
    }

    public void setDynamic(AvgDynamicBean dynamic) {
        this.dynamic = dynamic;
    }
}
