/*
 * Gson target whose "data" object carries one "url" string. Callers must null-check both getData
 * and getUrl, since each returns null when its key is missing from the payload.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class StarEdgeListEmptyBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
