/*
 * Reads a response whose data object holds a float coin value, dayTimes and dayTimesLimit counts,
 * and int index, srcId and srcType, each matched to its JSON key by @SerializedName. Values come
 * back from the getters as parsed, with 0 for absent keys.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class UserCenterVideoAdInfoBean extends BaseBean {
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
         * Stored as a float, so a fractional amount such as 0.5 parses, with float rounding on
         * larger values.
         */
        @SerializedName("coin")
        private float coin;
        /**
         * Unlike VideoAdConfigBean, this class has no method comparing dayTimes with
         * dayTimesLimit; callers compare the two getters themselves.
         */
        @SerializedName("dayTimes")
        private int dayTimes;
        @SerializedName("dayTimesLimit")
        private int dayTimesLimit;
        @SerializedName("index")
        private int index;
        @SerializedName("srcId")
        private int srcId;
        @SerializedName("srcType")
        private int srcType;

        public float getCoin() {
            return coin;
        }

        public int getDayTimes() {
            return dayTimes;
        }

        public int getDayTimesLimit() {
            return dayTimesLimit;
        }

        public int getIndex() {
            return index;
        }

        public int getSrcId() {
            return srcId;
        }

        public int getSrcType() {
            return srcType;
        }

        public void setCoin(float coin) {
            this.coin = coin;
        }

        public void setDayTimes(int dayTimes) {
            this.dayTimes = dayTimes;
        }

        public void setDayTimesLimit(int dayTimesLimit) {
            this.dayTimesLimit = dayTimesLimit;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setSrcId(int srcId) {
            this.srcId = srcId;
        }

        public void setSrcType(int srcType) {
            this.srcType = srcType;
        }
    }
}
