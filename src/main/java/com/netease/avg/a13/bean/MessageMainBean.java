/*
 * Holds a response whose "data" key is a JSON array rather than an object, so data is a List of
 * summary rows instead of a single wrapper. Each row carries a source's name, avatar, latest
 * content and publish time, a count, an int type code and a long sourceId. Rows are independent:
 * the code neither sorts them by time nor sums their counts.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MessageMainBean extends BaseBean {

    /**
     * Gson needs a JSON array here; an object under "data" makes parsing fail, unlike the object
     * payloads the other beans expect.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("sourceName")
        private String sourceName;
        @SerializedName("sourceAvatar")
        private String sourceAvatar;
        @SerializedName("latestContent")
        private String latestContent;
        /**
         * A long, so values above the int range fit without error.
         */
        @SerializedName("latestPublishTime")
        private long latestPublishTime;
        /**
         * Read as sent and 0 when absent; no total over rows is kept.
         */
        @SerializedName("count")
        private int count;
        @SerializedName("sourceMessageType")
        private int sourceMessageType;
        /**
         * A long id, while sourceMessageType is an int code that this class does not interpret.
         */
        @SerializedName("sourceId")
        private long sourceId;

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getSourceAvatar() {
            return sourceAvatar;
        }

        public void setSourceAvatar(String sourceAvatar) {
            this.sourceAvatar = sourceAvatar;
        }

        public String getLatestContent() {
            return latestContent;
        }

        public void setLatestContent(String latestContent) {
            this.latestContent = latestContent;
        }

        public long getLatestPublishTime() {
            return latestPublishTime;
        }

        public void setLatestPublishTime(long latestPublishTime) {
            this.latestPublishTime = latestPublishTime;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getSourceMessageType() {
            return sourceMessageType;
        }

        public void setSourceMessageType(int sourceMessageType) {
            this.sourceMessageType = sourceMessageType;
        }

        public long getSourceId() {
            return sourceId;
        }

        public void setSourceId(long sourceId) {
            this.sourceId = sourceId;
        }
    }
}
