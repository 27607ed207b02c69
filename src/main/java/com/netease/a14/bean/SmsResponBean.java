package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class SmsResponBean extends BaseBean {
    @SerializedName("data")
    private b5ph.U301 data;
    @SerializedName("state")
    private StateBean state;

    public b5ph.U301 getData() {
        return data;
    }

    public void setData(b5ph.U301 data) {
        this.data = data;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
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
