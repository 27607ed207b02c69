/*
 * Request body for a real-name submission: an int sessionId with the certificate number and full
 * name, serialized by Gson under the same key names; sessionId is 0 unless set.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class RealNameAuthParam {

    @SerializedName("sessionId")
    private int sessionId;
    @SerializedName("certNum")
    private String certNum;
    @SerializedName("fullName")
    private String fullName;

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public String getCertNum() {
        return certNum;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
