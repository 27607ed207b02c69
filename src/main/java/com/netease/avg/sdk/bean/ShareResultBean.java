/*
 * Result of a share: a single int under the key result that reads 0 when it is absent.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ShareResultBean {

    @SerializedName("result")
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
