/*
 * Gson request body of two ints, id and count, under keys of the same names. Both are sent as 0
 * when unset.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiPayGiftBean {

    @SerializedName("id")
    private int id;
    @SerializedName("count")
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
