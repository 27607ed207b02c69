/*
 * Gson model for a "data" object of six int settings under a BaseBean subclass; it only holds what
 * the server sent and has no logic. Because every setting is a primitive int, a key missing from
 * the JSON reads as 0, the same as an explicit 0. A null data means the whole block was absent.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class EngineRewardDialogConfigBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("open")
        private int open;
        @SerializedName("type")
        private int type;
        /**
         * The three time values and closeTimes are bare ints with no unit in this class, so
         * whoever reads them has to apply whatever unit the server uses.
         */
        @SerializedName("popIntervalTime")
        private int popIntervalTime;
        @SerializedName("popFirstTime")
        private int popFirstTime;
        @SerializedName("rePopTime")
        private int rePopTime;
        @SerializedName("closeTimes")
        private int closeTimes;

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPopIntervalTime() {
            return popIntervalTime;
        }

        public void setPopIntervalTime(int popIntervalTime) {
            this.popIntervalTime = popIntervalTime;
        }

        public int getPopFirstTime() {
            return popFirstTime;
        }

        public void setPopFirstTime(int popFirstTime) {
            this.popFirstTime = popFirstTime;
        }

        public int getRePopTime() {
            return rePopTime;
        }

        public void setRePopTime(int rePopTime) {
            this.rePopTime = rePopTime;
        }

        public int getCloseTimes() {
            return closeTimes;
        }

        public void setCloseTimes(int closeTimes) {
            this.closeTimes = closeTimes;
        }
    }
}
