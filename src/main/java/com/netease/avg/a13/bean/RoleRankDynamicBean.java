package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RoleRankDynamicBean extends BaseBean {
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
        private List<b5ph.U1708> list;

        public List<b5ph.U1708> getList() {
            return list;
        }

        public void setList(List<b5ph.U1708> list) {
            this.list = list;
        }
    }
}
