/*
 * Maps a response whose data object holds a single string, config; the class keeps it as raw text
 * and parses nothing inside it.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class RankConfigBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("config")
        private String config;

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }
    }
}
