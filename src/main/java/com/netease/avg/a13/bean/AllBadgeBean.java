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
        @SerializedName("totalOfficialCount")
        private b5ph.U589 totalOfficialCount;
        @SerializedName("ownedOfficialCount")
        private b5ph.U590 ownedOfficialCount;
        @SerializedName("ownedGameCount")
        private b5ph.U591 ownedGameCount;
        @SerializedName("totalGameCount")
        private b5ph.U592 totalGameCount;

        public b5ph.U589 getTotalOfficialCount() {
            return totalOfficialCount;
        }

        public void setTotalOfficialCount(b5ph.U589 totalOfficialCount) {
            this.totalOfficialCount = totalOfficialCount;
        }

        public b5ph.U590 getOwnedOfficialCount() {
            return ownedOfficialCount;
        }

        public void setOwnedOfficialCount(b5ph.U590 ownedOfficialCount) {
            this.ownedOfficialCount = ownedOfficialCount;
        }

        public b5ph.U591 getOwnedGameCount() {
            return ownedGameCount;
        }

        public void setOwnedGameCount(b5ph.U591 ownedGameCount) {
            this.ownedGameCount = ownedGameCount;
        }

        public b5ph.U592 getTotalGameCount() {
            return totalGameCount;
        }

        public void setTotalGameCount(b5ph.U592 totalGameCount) {
            this.totalGameCount = totalGameCount;
        }
    }
}
