package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class MustUserBean extends BaseBean {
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
        private b5ph.U1104 list;

        public b5ph.U1104 getList() {
            return list;
        }

        public void setList(b5ph.U1104 list) {
            this.list = list;
        }
    }
}
