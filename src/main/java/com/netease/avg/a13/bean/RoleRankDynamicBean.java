/*
 * Gson model for a response whose "data" object holds a "list" array; each element parses into
 * RoleDetailBean's RankListBean, so changing that nested type also changes how this response is
 * read.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RoleRankDynamicBean extends BaseBean {

    /**
     * Stays null when the response has no "data" key, so check it before calling getList.
     */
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
        private List<RoleDetailBean.DataBean.RankListBean> list;

        public List<RoleDetailBean.DataBean.RankListBean> getList() {
            return list;
        }

        public void setList(List<RoleDetailBean.DataBean.RankListBean> list) {
            this.list = list;
        }
    }
}
