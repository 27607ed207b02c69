package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AuthChargeInfo extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("realName")
        private int realName;
        @SerializedName("userAge")
        private int userAge;
        @SerializedName("teenagerLimitTip")
        private String teenagerLimitTip;
        @SerializedName("monthChargeLimitRemain")
        private int monthChargeLimitRemain;
        @SerializedName("monthChargeLimitTip")
        private String monthChargeLimitTip;
        @SerializedName("chargeLimit")
        private int chargeLimit;
        @SerializedName("chargeLimitTip")
        private String chargeLimitTip;

        public int getRealName() {
            return realName;
        }

        public void setRealName(int realName) {
            this.realName = realName;
        }

        public int getUserAge() {
            return userAge;
        }

        public void setUserAge(int userAge) {
            this.userAge = userAge;
        }

        public String getTeenagerLimitTip() {
            return teenagerLimitTip;
        }

        public void setTeenagerLimitTip(String teenagerLimitTip) {
            this.teenagerLimitTip = teenagerLimitTip;
        }

        public int getMonthChargeLimitRemain() {
            return monthChargeLimitRemain;
        }

        public void setMonthChargeLimitRemain(int monthChargeLimitRemain) {
            this.monthChargeLimitRemain = monthChargeLimitRemain;
        }

        public String getMonthChargeLimitTip() {
            return monthChargeLimitTip;
        }

        public void setMonthChargeLimitTip(String monthChargeLimitTip) {
            this.monthChargeLimitTip = monthChargeLimitTip;
        }

        public int getChargeLimit() {
            return chargeLimit;
        }

        public void setChargeLimit(int chargeLimit) {
            this.chargeLimit = chargeLimit;
        }

        public String getChargeLimitTip() {
            return chargeLimitTip;
        }

        public void setChargeLimitTip(String chargeLimitTip) {
            this.chargeLimitTip = chargeLimitTip;
        }
    }
}
