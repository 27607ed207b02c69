package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AuthChargeInfo extends BaseBean {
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
        @SerializedName("realName")
        private int realName;
        @SerializedName("userAge")
        private b5ph.U928 userAge;
        @SerializedName("teenagerLimitTip")
        private String teenagerLimitTip;
        @SerializedName("monthChargeLimitRemain")
        private b5ph.U930 monthChargeLimitRemain;
        @SerializedName("monthChargeLimitTip")
        private String monthChargeLimitTip;
        @SerializedName("chargeLimit")
        private b5ph.U932 chargeLimit;
        @SerializedName("chargeLimitTip")
        private String chargeLimitTip;

        public int getRealName() {
            return realName;
        }

        public void setRealName(int realName) {
            this.realName = realName;
        }

        public b5ph.U928 getUserAge() {
            return userAge;
        }

        public void setUserAge(b5ph.U928 userAge) {
            this.userAge = userAge;
        }

        public String getTeenagerLimitTip() {
            return teenagerLimitTip;
        }

        public void setTeenagerLimitTip(String teenagerLimitTip) {
            this.teenagerLimitTip = teenagerLimitTip;
        }

        public b5ph.U930 getMonthChargeLimitRemain() {
            return monthChargeLimitRemain;
        }

        public void setMonthChargeLimitRemain(b5ph.U930 monthChargeLimitRemain) {
            this.monthChargeLimitRemain = monthChargeLimitRemain;
        }

        public String getMonthChargeLimitTip() {
            return monthChargeLimitTip;
        }

        public void setMonthChargeLimitTip(String monthChargeLimitTip) {
            this.monthChargeLimitTip = monthChargeLimitTip;
        }

        public b5ph.U932 getChargeLimit() {
            return chargeLimit;
        }

        public void setChargeLimit(b5ph.U932 chargeLimit) {
            this.chargeLimit = chargeLimit;
        }

        public String getChargeLimitTip() {
            return chargeLimitTip;
        }

        public void setChargeLimitTip(String chargeLimitTip) {
            this.chargeLimitTip = chargeLimitTip;
        }
    }

    public static class StateBean {
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
