/*
 * Maps a response whose data object holds one long, publishTime; it reads as 0 when data lacks the
 * key, and the class sets no time unit.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class RankTime extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("publishTime")
        private long publishTime;

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }
    }
}
