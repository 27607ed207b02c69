/*
 * Gson response extending BaseBean whose data holds four int counts: owned and total for the
 * official group, and owned and total for the game group. Each count has a plain getter and setter
 * and is 0 when its key is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AllBadgeBean extends BaseBean {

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
         * Each count is used as sent, with no check that owned stays at or below total. An absent
         * key gives 0, so a ratio such as 3 of 10 becomes 3 of 0 if totalOfficialCount is missing.
         */
        @SerializedName("totalOfficialCount")
        private int totalOfficialCount;
        @SerializedName("ownedOfficialCount")
        private int ownedOfficialCount;
        @SerializedName("ownedGameCount")
        private int ownedGameCount;
        @SerializedName("totalGameCount")
        private int totalGameCount;

        public int getTotalOfficialCount() {
            return totalOfficialCount;
        }

        public void setTotalOfficialCount(int totalOfficialCount) {
            this.totalOfficialCount = totalOfficialCount;
        }

        public int getOwnedOfficialCount() {
            return ownedOfficialCount;
        }

        public void setOwnedOfficialCount(int ownedOfficialCount) {
            this.ownedOfficialCount = ownedOfficialCount;
        }

        public int getOwnedGameCount() {
            return ownedGameCount;
        }

        public void setOwnedGameCount(int ownedGameCount) {
            this.ownedGameCount = ownedGameCount;
        }

        public int getTotalGameCount() {
            return totalGameCount;
        }

        public void setTotalGameCount(int totalGameCount) {
            this.totalGameCount = totalGameCount;
        }
    }
}
