/*
 * Parses a response carrying ad settings in a nested data object: a view flag, a free play time,
 * several integer limits and intervals, and a source id and type. Gson fills the fields by
 * reflection from the annotated keys, so the setters matter only to code that builds or edits the
 * object.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AdSwitchInfoBean extends BaseBean {

    /**
     * Null when the JSON has no data object.
     */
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
         * view is a primitive boolean, so a missing key reads false, the same as an explicit
         * false.
         */
        @SerializedName("view")
        private boolean view;
        /**
         * freePlaytime is the only long here; the other numeric keys are int, so a value above
         * 2147483647 in any of them makes Gson fail to parse.
         */
        @SerializedName("freePlaytime")
        private long freePlaytime;
        /**
         * Every int setting reads 0 when its key is missing, so an absent setting and a configured
         * zero look the same.
         */
        @SerializedName("adRewardTimeCombo")
        private int adRewardTimeCombo;
        @SerializedName("adRewardTime")
        private int adRewardTime;
        @SerializedName("videoLimit")
        private int videoLimit;
        @SerializedName("adFreeInterval")
        private int adFreeInterval;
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

        public long getFreePlaytime() {
            return freePlaytime;
        }

        public void setFreePlaytime(long freePlaytime) {
            this.freePlaytime = freePlaytime;
        }

        public int getAdRewardTimeCombo() {
            return adRewardTimeCombo;
        }

        public void setAdRewardTimeCombo(int adRewardTimeCombo) {
            this.adRewardTimeCombo = adRewardTimeCombo;
        }

        public int getAdRewardTime() {
            return adRewardTime;
        }

        public void setAdRewardTime(int adRewardTime) {
            this.adRewardTime = adRewardTime;
        }

        public int getVideoLimit() {
            return videoLimit;
        }

        public void setVideoLimit(int videoLimit) {
            this.videoLimit = videoLimit;
        }

        public int getAdFreeInterval() {
            return adFreeInterval;
        }

        public void setAdFreeInterval(int adFreeInterval) {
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
