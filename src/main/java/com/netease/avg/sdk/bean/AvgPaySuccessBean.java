/*
 * Wraps the result object of a pay success JSON; through AvgResultBean it reaches only an empty
 * dynamic object, so no payload is kept.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AvgPaySuccessBean {

    @SerializedName("result")
    private AvgResultBean result;

    public AvgResultBean getResult() {
        return result;
    }

    public void setResult(AvgResultBean result) {
        this.result = result;
    }
}
