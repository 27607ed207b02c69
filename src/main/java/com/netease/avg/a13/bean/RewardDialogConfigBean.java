/*
 * Parses a response whose "data" object carries six int settings, closeTimes, open, popFirstTime,
 * popIntervalTime, rePopTime and type; the class extends BaseBean with that one field. Readers
 * call getData() and then the getters, and getData() returns null when the key is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class RewardDialogConfigBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every setting is a primitive int, so a key missing from the JSON reads back as 0 and cannot
     * be told apart from an explicit 0; this class sets no units for the time values.
     */
    public static class DataBean {

        @SerializedName("closeTimes")
        private int closeTimes;
        @SerializedName("open")
        private int open;
        @SerializedName("popFirstTime")
        private int popFirstTime;
        @SerializedName("popIntervalTime")
        private int popIntervalTime;
        @SerializedName("rePopTime")
        private int rePopTime;
        @SerializedName("type")
        private int type;

        public int getCloseTimes() {
            return closeTimes;
        }

        public int getOpen() {
            return open;
        }

        public int getPopFirstTime() {
            return popFirstTime;
        }

        public int getPopIntervalTime() {
            return popIntervalTime;
        }

        public int getRePopTime() {
            return rePopTime;
        }

        public int getType() {
            return type;
        }

        public void setCloseTimes(int closeTimes) {
            this.closeTimes = closeTimes;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public void setPopFirstTime(int popFirstTime) {
            this.popFirstTime = popFirstTime;
        }

        public void setPopIntervalTime(int popIntervalTime) {
            this.popIntervalTime = popIntervalTime;
        }

        public void setRePopTime(int rePopTime) {
            this.rePopTime = rePopTime;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
