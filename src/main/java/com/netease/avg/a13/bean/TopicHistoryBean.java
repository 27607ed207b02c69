/*
 * Gson maps a reply, which extends BaseBean, whose data object holds one list of
 * SearchTopicThemeBean.DataBean.ListBean entries under the key list.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicHistoryBean extends BaseBean {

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
         * This is null when the key is absent. The getter returns this same list reference, not a
         * copy.
         */
        @SerializedName("list")
        private List<SearchTopicThemeBean.DataBean.ListBean> list;

        public List<SearchTopicThemeBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<SearchTopicThemeBean.DataBean.ListBean> list) {
            this.list = list;
        }
    }
}
