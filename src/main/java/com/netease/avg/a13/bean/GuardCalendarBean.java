/*
 * Maps a response whose "data" object holds calendar counters and three month flag strings into a
 * nested DataBean through SerializedName keys, on top of what BaseBean supplies. Gson sets the
 * fields directly, and the setters serve manual construction. Absent keys leave the strings null
 * and the numbers 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GuardCalendarBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("continuousDays")
        private int continuousDays;
        /**
         * The previous, current and next month flag strings are kept exactly as received. This
         * class does no parsing, so their format is defined entirely by the code that reads them.
         */
        @SerializedName("curMonthFlags")
        private String curMonthFlags;
        /**
         * An int rather than a boolean, so it accepts a numeric JSON value, and getIsFullPunch
         * returns that number unchanged.
         */
        @SerializedName("isFullPunch")
        private int isFullPunch;
        @SerializedName("maxAvailableContinuousDays")
        private int maxAvailableContinuousDays;
        @SerializedName("nextMonthFlags")
        private String nextMonthFlags;
        @SerializedName("preMonthFlags")
        private String preMonthFlags;
        @SerializedName("punchCardCount")
        private int punchCardCount;

        public int getContinuousDays() {
            return continuousDays;
        }

        public String getCurMonthFlags() {
            return curMonthFlags;
        }

        public int getIsFullPunch() {
            return isFullPunch;
        }

        public int getMaxAvailableContinuousDays() {
            return maxAvailableContinuousDays;
        }

        public String getNextMonthFlags() {
            return nextMonthFlags;
        }

        public String getPreMonthFlags() {
            return preMonthFlags;
        }

        public int getPunchCardCount() {
            return punchCardCount;
        }

        public void setContinuousDays(int continuousDays) {
            this.continuousDays = continuousDays;
        }

        public void setCurMonthFlags(String curMonthFlags) {
            this.curMonthFlags = curMonthFlags;
        }

        public void setIsFullPunch(int isFullPunch) {
            this.isFullPunch = isFullPunch;
        }

        public void setMaxAvailableContinuousDays(int maxAvailableContinuousDays) {
            this.maxAvailableContinuousDays = maxAvailableContinuousDays;
        }

        public void setNextMonthFlags(String nextMonthFlags) {
            this.nextMonthFlags = nextMonthFlags;
        }

        public void setPreMonthFlags(String preMonthFlags) {
            this.preMonthFlags = preMonthFlags;
        }

        public void setPunchCardCount(int punchCardCount) {
            this.punchCardCount = punchCardCount;
        }
    }
}
