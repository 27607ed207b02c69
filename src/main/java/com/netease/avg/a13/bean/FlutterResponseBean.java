/*
 * Adds one originalData string to the fields inherited from BaseBean; Gson reads and writes it
 * under the key originalData.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FlutterResponseBean extends BaseBean {

    @SerializedName("originalData")
    private String originalData;

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }
}
