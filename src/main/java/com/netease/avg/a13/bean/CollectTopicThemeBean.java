/*
 * Reads a response whose "data" object holds one list value. It is stored as a String rather than
 * a List, so the value is kept as a single string and nothing here splits it into items.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CollectTopicThemeBean extends BaseBean {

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
        private String list;

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }
    }
}
