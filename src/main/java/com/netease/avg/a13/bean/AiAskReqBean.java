/*
 * Gson request body holding one string, written as {"msg": ...} under the key msg.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiAskReqBean {

    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
