package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class ChannelSignInBean {
    @SerializedName("data")
    private DataBean data;
    @SerializedName("error")
    private ErrorBean error;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public static class DataBean {
        @SerializedName("userId")
        private b5ph.U1142 userId;
        @SerializedName("token")
        private b5ph.U1143 token;
        @SerializedName("sessionToken")
        private b5ph.U1144 sessionToken;

        public b5ph.U1142 getUserId() {
            return userId;
        }

        public void setUserId(b5ph.U1142 userId) {
            this.userId = userId;
        }

        public b5ph.U1143 getToken() {
            return token;
        }

        public void setToken(b5ph.U1143 token) {
            this.token = token;
        }

        public b5ph.U1144 getSessionToken() {
            return sessionToken;
        }

        public void setSessionToken(b5ph.U1144 sessionToken) {
            this.sessionToken = sessionToken;
        }
    }

    public static class ErrorBean {
        @SerializedName("code")
        private int code;
        @SerializedName("message")
        private b5ph.U1146 message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public b5ph.U1146 getMessage() {
            return message;
        }

        public void setMessage(b5ph.U1146 message) {
            this.message = message;
        }
    }
}
