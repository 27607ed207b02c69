/*
 * Reads a response whose data object holds a day limit, the times used, a history coin text,
 * source ids and a user type, and adds isAdsExhausted to compare the first two.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class VideoAdConfigBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("dayLimit")
        private int dayLimit;
        @SerializedName("dayTimes")
        private int dayTimes;
        /**
         * Kept as a String, so the value is returned as sent rather than parsed into a number.
         */
        @SerializedName("historyObtainCoin")
        private String historyObtainCoin;
        @SerializedName("srcId")
        private int srcId;
        @SerializedName("srcType")
        private int srcType;
        @SerializedName("userType")
        private int userType;

        public int getDayLimit() {
            return dayLimit;
        }

        public int getDayTimes() {
            return dayTimes;
        }

        public String getHistoryObtainCoin() {
            return historyObtainCoin;
        }

        public int getSrcId() {
            return srcId;
        }

        public int getSrcType() {
            return srcType;
        }

        public int getUserType() {
            return userType;
        }

        /**
         * True once dayTimes reaches dayLimit: with dayLimit 3, dayTimes 2 gives false and 3 gives
         * true; if dayLimit is missing it reads 0, so any non-negative dayTimes gives true.
         */
        public boolean isAdsExhausted() {
            return dayTimes >= dayLimit;
        }

        public void setDayLimit(int dayLimit) {
            this.dayLimit = dayLimit;
        }

        public void setDayTimes(int dayTimes) {
            this.dayTimes = dayTimes;
        }

        public void setHistoryObtainCoin(String historyObtainCoin) {
            this.historyObtainCoin = historyObtainCoin;
        }

        public void setSrcId(int srcId) {
            this.srcId = srcId;
        }

        public void setSrcType(int srcType) {
            this.srcType = srcType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
