package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FlutterSysEnv {
    @SerializedName("state")
    private BaseBean.StateBean state;
    @SerializedName("data")
    private DataBean data;

    public void setState(BaseBean.StateBean state) {
        this.state = state;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("area")
        private String area;
        @SerializedName("appVer")
        private String appVer;

        public void setArea(String area) {
            this.area = area;
        }

        public void setAppVer(String appVer) {
            this.appVer = appVer;
        }
    }
}
