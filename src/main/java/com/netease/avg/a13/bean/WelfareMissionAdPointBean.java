package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class WelfareMissionAdPointBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("singleAdBonus")
        private b5ph.U1132 singleAdBonus;

        public b5ph.U1132 getSingleAdBonus() {
            return singleAdBonus;
        }

        public void setSingleAdBonus(b5ph.U1132 singleAdBonus) {
            this.singleAdBonus = singleAdBonus;
        }
    }
}
