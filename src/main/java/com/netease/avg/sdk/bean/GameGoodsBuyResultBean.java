package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class GameGoodsBuyResultBean extends BaseBean {
    @SerializedName("state")
    private StateBean state;
    @SerializedName("data")
    private b5ph.U16 data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public b5ph.U16 getData() {
        return data;
    }

    public void setData(b5ph.U16 data) {
        this.data = data;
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
