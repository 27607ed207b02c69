/*
 * Defines only a nested DataBean holding toast text, a pop-up picture URL and a button URL. The
 * outer class declares no fields, so Gson parsing into it reads nothing, and DataBean is the type
 * that carries values.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NewActivityBean {


    public static class DataBean {

        @SerializedName("toastContent")
        private String toastContent;
        @SerializedName("popPicUrl")
        private String popPicUrl;
        @SerializedName("popBtnUrl")
        private String popBtnUrl;

        public String getToastContent() {
            return toastContent;
        }

        public void setToastContent(String toastContent) {
            this.toastContent = toastContent;
        }

        public String getPopPicUrl() {
            return popPicUrl;
        }

        public void setPopPicUrl(String popPicUrl) {
            this.popPicUrl = popPicUrl;
        }

        public String getPopBtnUrl() {
            return popBtnUrl;
        }

        public void setPopBtnUrl(String popBtnUrl) {
            this.popBtnUrl = popBtnUrl;
        }
    }
}
