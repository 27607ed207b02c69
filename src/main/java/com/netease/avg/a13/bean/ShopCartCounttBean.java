/*
 * Reads "data" as a String, so a JSON number such as 3 is kept as the text "3", and callers must
 * parse it themselves.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ShopCartCounttBean extends BaseBean {

    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
