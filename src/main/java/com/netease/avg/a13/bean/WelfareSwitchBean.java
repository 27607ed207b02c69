/*
 * Gson model of a welfare switch response: "data" maps to DataBean, whose openWelfare and version
 * ints come straight from the JSON and stay 0 when absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class WelfareSwitchBean extends BaseBean {
    /**
     * The class never compares version with these constants, so any number sent is kept, including
     * 0.
     */
    public static final int VERSION_NATIVE = 1;
    public static final int VERSION_H5 = 2;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @SerializedName("data")
    private DataBean data;

    public static class DataBean {
        @SerializedName("openWelfare")
        private int openWelfare;
        @SerializedName("version")
        private int version;

        public int getOpenWelfare() {
            return openWelfare;
        }

        public int getVersion() {
            return version;
        }

        public void setOpenWelfare(int openWelfare) {
            this.openWelfare = openWelfare;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
