/*
 * Gson model for a reply whose data object holds one list of badge items, with the status block
 * inherited from BaseBean. A parsed reply is read through getState(), then getData().getList().
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AllBadgeListBean extends BaseBean {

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
         * Left null when the key is absent or null, so check before iterating.
         */
        @SerializedName("list")
        private List<BadgeItemBean> list;

        public List<BadgeItemBean> getList() {
            return list;
        }

        public void setList(List<BadgeItemBean> list) {
            this.list = list;
        }
    }
}
