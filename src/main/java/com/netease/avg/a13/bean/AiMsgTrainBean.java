/*
 * Gson request body with a string id, an int index and a string msg, each under the JSON key of
 * the same name. index is sent as 0 when unset, and null strings are left out.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiMsgTrainBean {

    @SerializedName("id")
    private String id;
    @SerializedName("index")
    private int index;
    @SerializedName("msg")
    private String msg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
