package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AdSwitchInfoBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("view")
        private boolean view;
        @SerializedName("freePlaytime")
        private b5ph.U1064 freePlaytime;
        @SerializedName("adRewardTimeCombo")
        private b5ph.U1065 adRewardTimeCombo;
        @SerializedName("adRewardTime")
        private b5ph.U1066 adRewardTime;
        @SerializedName("videoLimit")
        private b5ph.U1067 videoLimit;
        @SerializedName("adFreeInterval")
        private b5ph.U1068 adFreeInterval;
        @SerializedName("srcId")
        private int srcId;
        @SerializedName("srcType")
        private int srcType;

        public boolean isView() {
            return view;
        }

        public void setView(boolean view) {
            this.view = view;
        }

        public b5ph.U1064 getFreePlaytime() {
            return freePlaytime;
        }

        public void setFreePlaytime(b5ph.U1064 freePlaytime) {
            this.freePlaytime = freePlaytime;
        }

        public b5ph.U1065 getAdRewardTimeCombo() {
            return adRewardTimeCombo;
        }

        public void setAdRewardTimeCombo(b5ph.U1065 adRewardTimeCombo) {
            this.adRewardTimeCombo = adRewardTimeCombo;
        }

        public b5ph.U1066 getAdRewardTime() {
            return adRewardTime;
        }

        public void setAdRewardTime(b5ph.U1066 adRewardTime) {
            this.adRewardTime = adRewardTime;
        }

        public b5ph.U1067 getVideoLimit() {
            return videoLimit;
        }

        public void setVideoLimit(b5ph.U1067 videoLimit) {
            this.videoLimit = videoLimit;
        }

        public b5ph.U1068 getAdFreeInterval() {
            return adFreeInterval;
        }

        public void setAdFreeInterval(b5ph.U1068 adFreeInterval) {
            this.adFreeInterval = adFreeInterval;
        }

        public int getSrcId() {
            return srcId;
        }

        public void setSrcId(int srcId) {
            this.srcId = srcId;
        }

        public int getSrcType() {
            return srcType;
        }

        public void setSrcType(int srcType) {
            this.srcType = srcType;
        }
    }
}
