package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class DynamicSearchTopicListBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("topicList")
        private b5ph.U1571 topicList;
        @SerializedName("maxSize")
        private int maxSize;

        public b5ph.U1571 getTopicList() {
            return topicList;
        }

        public void setTopicList(b5ph.U1571 topicList) {
            this.topicList = topicList;
        }

        public int getMaxSize() {
            return maxSize;
        }

        public void setMaxSize(int maxSize) {
            this.maxSize = maxSize;
        }
    }
}
