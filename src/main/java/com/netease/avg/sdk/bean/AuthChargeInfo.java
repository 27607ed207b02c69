/*
 * Parses a charge authorisation response whose data holds four numeric checks, real name, user
 * age, remaining monthly limit and charge limit, alongside three tip strings.
 */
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

        /**
         * Every numeric field is a boxed Integer, so a missing key leaves it null, and unboxing
         * it, for example comparing it with an int or passing it to an int parameter, throws
         * NullPointerException.
         */
        @SerializedName("realName")
        private Integer realName;
        @SerializedName("userAge")
        private Integer userAge;
        /**
         * Tip strings are null when their keys are missing, which differs from an empty string
         * sent in the JSON.
         */
        @SerializedName("teenagerLimitTip")
        private String teenagerLimitTip;
        /**
         * null here means the key was missing, while 0 means zero was sent; treating null as 0
         * loses that difference.
         */
        @SerializedName("monthChargeLimitRemain")
        private Integer monthChargeLimitRemain;
        @SerializedName("monthChargeLimitTip")
        private String monthChargeLimitTip;
        @SerializedName("chargeLimit")
        private Integer chargeLimit;
        @SerializedName("chargeLimitTip")
        private String chargeLimitTip;

        public Integer getRealName() {
            return realName;
        }

        public void setRealName(Integer realName) {
            this.realName = realName;
        }

        public Integer getUserAge() {
            return userAge;
        }

        public void setUserAge(Integer userAge) {
            this.userAge = userAge;
        }

        public String getTeenagerLimitTip() {
            return teenagerLimitTip;
        }

        public void setTeenagerLimitTip(String teenagerLimitTip) {
            this.teenagerLimitTip = teenagerLimitTip;
        }

        public Integer getMonthChargeLimitRemain() {
            return monthChargeLimitRemain;
        }

        public void setMonthChargeLimitRemain(Integer monthChargeLimitRemain) {
            this.monthChargeLimitRemain = monthChargeLimitRemain;
        }

        public String getMonthChargeLimitTip() {
            return monthChargeLimitTip;
        }

        public void setMonthChargeLimitTip(String monthChargeLimitTip) {
            this.monthChargeLimitTip = monthChargeLimitTip;
        }

        public Integer getChargeLimit() {
            return chargeLimit;
        }

        public void setChargeLimit(Integer chargeLimit) {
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
