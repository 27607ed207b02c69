package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RecentlyTopicBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("list")
        private List<DataBean.ListBean> list;
        @SerializedName("blocked")
        private int blocked;
        @SerializedName("totalSize")
        private b5ph.U1202 totalSize;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public int getBlocked() {
            return blocked;
        }

        public void setBlocked(int blocked) {
            this.blocked = blocked;
        }

        public b5ph.U1202 getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(b5ph.U1202 totalSize) {
            this.totalSize = totalSize;
        }

        public static class ListBean {
            @SerializedName("createTime")
            private b5ph.U1800 createTime;

            public b5ph.U1800 getCreateTime() {
                return createTime;
            }

            public void setCreateTime(b5ph.U1800 createTime) {
                this.createTime = createTime;
            }
        }
    }
}
