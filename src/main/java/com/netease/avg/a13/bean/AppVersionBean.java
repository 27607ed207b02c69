/*
 * Gson model for a reply under data that carries three top-level int and string values plus a
 * nested app object. The status block comes from BaseBean. Callers reach the nested values through
 * getData().getApp(). Each getter returns the stored value without conversion.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AppVersionBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive int, so a missing key and a value of 0 both read back as 0.
         */
        @SerializedName("teenStatus")
        private int teenStatus;
        @SerializedName("teenLockTip")
        private String teenLockTip;
        @SerializedName("showTeenSlide")
        private int showTeenSlide;
        /**
         * Null when the reply has no app object, so guard before calling getApp().getUrl() or
         * similar.
         */
        @SerializedName("app")
        private DataBean.AppBean app;

        public int getTeenStatus() {
            return teenStatus;
        }

        public void setTeenStatus(int teenStatus) {
            this.teenStatus = teenStatus;
        }

        public String getTeenLockTip() {
            return teenLockTip;
        }

        public void setTeenLockTip(String teenLockTip) {
            this.teenLockTip = teenLockTip;
        }

        public int getShowTeenSlide() {
            return showTeenSlide;
        }

        public void setShowTeenSlide(int showTeenSlide) {
            this.showTeenSlide = showTeenSlide;
        }

        public DataBean.AppBean getApp() {
            return app;
        }

        public void setApp(DataBean.AppBean app) {
            this.app = app;
        }

        /**
         * Nested app object. Every value except isNecessary is held as a String exactly as
         * received.
         */
        public static class AppBean {

            @SerializedName("url")
            private String url;
            /**
             * Kept separately from url. This class picks neither one; choosing between them is
             * left to the caller.
             */
            @SerializedName("urlV2")
            private String urlV2;
            /**
             * A String, so any numeric comparison or arithmetic needs explicit parsing first. Null
             * if absent.
             */
            @SerializedName("size")
            private String size;
            /**
             * Stored as received; nothing in this class computes or checks it against any data.
             */
            @SerializedName("md5")
            private String md5;
            @SerializedName("version")
            private String version;
            @SerializedName("remark")
            private String remark;
            /**
             * An int, not a boolean, so readers compare it against numbers. An absent key yields
             * 0.
             */
            @SerializedName("isNecessary")
            private int isNecessary;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrlV2() {
                return urlV2;
            }

            public void setUrlV2(String urlV2) {
                this.urlV2 = urlV2;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getIsNecessary() {
                return isNecessary;
            }

            public void setIsNecessary(int isNecessary) {
                this.isNecessary = isNecessary;
            }
        }
    }
}
