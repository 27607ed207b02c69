package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class TopicUnReadBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("unreadCount")
        private b5ph.U1110 unreadCount;

        public b5ph.U1110 getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(b5ph.U1110 unreadCount) {
            this.unreadCount = unreadCount;
        }
    }
}
