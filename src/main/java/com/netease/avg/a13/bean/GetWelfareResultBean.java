package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GetWelfareResultBean extends BaseBean {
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
        @SerializedName("yqCoin")
        private int yqCoin;
        @SerializedName("lotteryRewareId")
        private int lotteryRewareId;
        @SerializedName("expireDesc")
        private String expireDesc;

        public int getYqCoin() {
            return yqCoin;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }

        public int getLotteryRewareId() {
            return lotteryRewareId;
        }

        public void setLotteryRewareId(int lotteryRewareId) {
            this.lotteryRewareId = lotteryRewareId;
        }

        public String getExpireDesc() {
            return expireDesc;
        }

        public void setExpireDesc(String expireDesc) {
            this.expireDesc = expireDesc;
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
