/*
 * Gson model for a reply whose data object wraps a list of entries, with the status block
 * inherited from BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AllHotTopicBean extends BaseBean {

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

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * Declares no fields, so Gson builds one empty instance per array element and discards
         * every key inside it. Only the number of elements survives parsing.
         */
        public static class ListBean {
        }
    }
}
