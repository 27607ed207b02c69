/*
 * Holds a Gson-parsed response whose data object carries a topicList array and a maxSize number.
 * The list elements reuse the item type declared under TopicListBean, so this response and
 * TopicListBean share one element class.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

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
        private Collection<? extends TopicListBean.DataBean.ListBean> topicList;
        @SerializedName("maxSize")
        private int maxSize;

        public Collection<? extends TopicListBean.DataBean.ListBean> getTopicList() {
            return topicList;
        }

        public void setTopicList(Collection<? extends TopicListBean.DataBean.ListBean> topicList) {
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
