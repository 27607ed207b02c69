/*
 * Carries a response whose "data" object gives a source type plus Android limits: a minimum
 * version string and a minimum memory number, each with a message string to show for it. The class
 * only holds the parsed values; comparing them with the device is not done here.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameSourceTypeBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("sourceType")
        private int sourceType;
        @SerializedName("androidMinVersion")
        private String androidMinVersion;
        @SerializedName("androidToast")
        private String androidToast;
        @SerializedName("androidMinMem")
        private int androidMinMem;
        @SerializedName("androidMemToast")
        private String androidMemToast;

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getAndroidMinVersion() {
            return androidMinVersion;
        }

        public void setAndroidMinVersion(String androidMinVersion) {
            this.androidMinVersion = androidMinVersion;
        }

        public String getAndroidToast() {
            return androidToast;
        }

        public void setAndroidToast(String androidToast) {
            this.androidToast = androidToast;
        }

        public int getAndroidMinMem() {
            return androidMinMem;
        }

        public void setAndroidMinMem(int androidMinMem) {
            this.androidMinMem = androidMinMem;
        }

        public String getAndroidMemToast() {
            return androidMemToast;
        }

        public void setAndroidMemToast(String androidMemToast) {
            this.androidMemToast = androidMemToast;
        }
    }
}
