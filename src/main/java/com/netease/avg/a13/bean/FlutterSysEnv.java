/*
 * Maps a JSON object with a state part and a data part that holds area, appVer and httpReferer
 * strings. It reuses BaseBean's nested StateBean type for its own state field instead of
 * inheriting from BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FlutterSysEnv {

    @SerializedName("state")
    private BaseBean.StateBean state;
    @SerializedName("data")
    private DataBean data;

    public BaseBean.StateBean getState() {
        return state;
    }

    public void setState(BaseBean.StateBean state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("area")
        private String area;
        @SerializedName("appVer")
        private String appVer;
        @SerializedName("httpReferer")
        private String httpReferer;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAppVer() {
            return appVer;
        }

        public void setAppVer(String appVer) {
            this.appVer = appVer;
        }

        public String getHttpReferer() {
            return httpReferer;
        }

        public void setHttpReferer(String httpReferer) {
            this.httpReferer = httpReferer;
        }
    }
}
