package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiMsgTrainBean {
    @SerializedName("id")
    private String id;
    @SerializedName("index")
    private int index;
    @SerializedName("msg")
    private String msg;

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
