/*
 * Gson request body pairing a string id with an int appraise. appraise is sent as 0 when
 * setAppraise was never called.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiMsgAppraiseBean {

    @SerializedName("id")
    private String id;
    @SerializedName("appraise")
    private int appraise;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAppraise() {
        return appraise;
    }

    public void setAppraise(int appraise) {
        this.appraise = appraise;
    }
}
