package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class SessionSignInBean {
    @SerializedName("error")
    private ErrorBean error;
    @SerializedName("data")
    private DataBean data;

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("forbidReason")
        private String forbidReason;
        @SerializedName("userId")
        private b5ph.U1149 userId;
        @SerializedName("accountId")
        private b5ph.U1150 accountId;
        @SerializedName("token")
        private b5ph.U1151 token;

        public String getForbidReason() {
            return forbidReason;
        }

        public void setForbidReason(String forbidReason) {
            this.forbidReason = forbidReason;
        }

        public b5ph.U1149 getUserId() {
            return userId;
        }

        public void setUserId(b5ph.U1149 userId) {
            this.userId = userId;
        }

        public b5ph.U1150 getAccountId() {
            return accountId;
        }

        public void setAccountId(b5ph.U1150 accountId) {
            this.accountId = accountId;
        }

        public b5ph.U1151 getToken() {
            return token;
        }

        public void setToken(b5ph.U1151 token) {
            this.token = token;
        }
    }

    public static class ErrorBean {
        @SerializedName("code")
        private int code;
        @SerializedName("message")
        private b5ph.U1152 message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public b5ph.U1152 getMessage() {
            return message;
        }

        public void setMessage(b5ph.U1152 message) {
            this.message = message;
        }
    }
}
