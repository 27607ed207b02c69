package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AdShowResponseBean extends BaseBean {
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
        @SerializedName("chance")
        private int chance;
        @SerializedName("credit")
        private b5ph.U1090 credit;

        public int getChance() {
            return chance;
        }

        public void setChance(int chance) {
            this.chance = chance;
        }

        public b5ph.U1090 getCredit() {
            return credit;
        }

        public void setCredit(b5ph.U1090 credit) {
            this.credit = credit;
        }
    }

    public static class StateBean {
        @SerializedName("code")
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
