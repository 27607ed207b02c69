/*
 * Maps a response whose data object holds a page of topics, their count and a blocked flag. List
 * elements are parsed as TopicListBean.DataBean.ListBean, the element type declared in
 * TopicListBean.
 */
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
        private List<TopicListBean.DataBean.ListBean> list;
        /**
         * blocked is an int, so a JSON true or false here fails parsing; this class gives its
         * values no meaning.
         */
        @SerializedName("blocked")
        private int blocked;
        /**
         * totalSize is read as sent and is not derived from list, so it can differ from
         * list.size(), for example on a partial page.
         */
        @SerializedName("totalSize")
        private int totalSize;

        public List<TopicListBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<TopicListBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public int getBlocked() {
            return blocked;
        }

        public void setBlocked(int blocked) {
            this.blocked = blocked;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public static class ListBean {

            @SerializedName("createTime")
            private long createTime;

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
