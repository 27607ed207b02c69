package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class LoginCallbackBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;
    @SerializedName("state")
    private StateBean state;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public static class DataBean {
        @SerializedName("signupToken")
        private String signupToken;
        @SerializedName("id")
        private b5ph.U1511 id;
        @SerializedName("sdkUid")
        private String sdkUid;
        @SerializedName("sessionId")
        private String sessionId;

        public String getSignupToken() {
            return signupToken;
        }

        public void setSignupToken(String signupToken) {
            this.signupToken = signupToken;
        }

        public b5ph.U1511 getId() {
            return id;
        }

        public void setId(b5ph.U1511 id) {
            this.id = id;
        }

        public String getSdkUid() {
            return sdkUid;
        }

        public void setSdkUid(String sdkUid) {
            this.sdkUid = sdkUid;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    public static class StateBean {
        @SerializedName("code")
        private int code;
        @SerializedName("message")
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
