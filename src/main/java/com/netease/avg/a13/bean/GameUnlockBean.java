package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameUnlockBean extends BaseBean {
    @SerializedName("state")
    private StateBean state;
    @SerializedName("data")
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("payOrderId")
        private b5ph.U1628 payOrderId;

        public b5ph.U1628 getPayOrderId() {
            return payOrderId;
        }

        public void setPayOrderId(b5ph.U1628 payOrderId) {
            this.payOrderId = payOrderId;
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
