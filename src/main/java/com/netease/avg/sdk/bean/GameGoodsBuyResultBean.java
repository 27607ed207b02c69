/*
 * Parses a purchase reply whose data is one plain string kept as is; Gson fails if data is a JSON
 * object.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class GameGoodsBuyResultBean extends BaseBean {

    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
