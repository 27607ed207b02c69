/*
 * Gson model for a reply whose "data" object holds a "list" whose items are parsed as
 * PersonSayItemBean.DataBean, so each entry takes its shape from that bean. An empty JSON array
 * gives an empty list, a missing key gives null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserCommentBean extends BaseBean {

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
        private List<PersonSayItemBean.DataBean> list;

        public List<PersonSayItemBean.DataBean> getList() {
            return list;
        }

        public void setList(List<PersonSayItemBean.DataBean> list) {
            this.list = list;
        }
    }
}
