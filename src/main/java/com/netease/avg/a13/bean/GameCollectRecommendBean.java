/*
 * Parses a response whose "data" object holds a "list" array, each element mapped to
 * CollectGameBaen.DataBean. An absent "list" leaves getList() null, and an empty array gives an
 * empty list.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameCollectRecommendBean extends BaseBean {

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
        private List<CollectGameBaen.DataBean> list;

        public List<CollectGameBaen.DataBean> getList() {
            return list;
        }

        public void setList(List<CollectGameBaen.DataBean> list) {
            this.list = list;
        }
    }
}
