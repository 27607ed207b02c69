/*
 * Maps a response two levels deep: "data" holds a DataBean whose only member, "guardInfo", holds
 * the GuardInfoBean with the day counts, end time and type. Reaching a value takes
 * getData().getGuardInfo(), and either step may return null when its key is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GuardSimpleBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("guardInfo")
        private GuardInfoBean guardInfo;

        public GuardInfoBean getGuardInfo() {
            return guardInfo;
        }

        public void setGuardInfo(GuardInfoBean guardInfo) {
            this.guardInfo = guardInfo;
        }
    }

    public static class GuardInfoBean {

        /**
         * The day counters and endTime are long, so values past the int range deserialize intact,
         * while type stays int.
         */
        @SerializedName("continuousDays")
        private long continuousDays;
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("totalDays")
        private long totalDays;
        @SerializedName("type")
        private int type;

        public long getContinuousDays() {
            return continuousDays;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getTotalDays() {
            return totalDays;
        }

        public int getType() {
            return type;
        }

        public void setContinuousDays(long continuousDays) {
            this.continuousDays = continuousDays;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setTotalDays(long totalDays) {
            this.totalDays = totalDays;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
