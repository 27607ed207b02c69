package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelBaseBean {
    @SerializedName("data")
    private String data;
    @SerializedName("state")
    private StateBean state;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public static class StateBean {
        @SerializedName("message")
        private String message;
        @SerializedName("code")
        private int code;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
