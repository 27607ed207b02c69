/*
 * Holds one chapter read from a JSON response, exposed under the response's data key. The static
 * nested Data class stores the chapter's title, order, prices, ad modes, edit version, progress
 * and body text, passing values through unchanged. Several values that look numeric, namely
 * secPrice, onlineSecPrice and secAdMode, are kept as strings, and onlineOpti and paidSecIds are
 * lists of strings.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NovelChapterBean extends BaseBean {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, unlike NovelBean.Data, so it can be created on its own with new
     * NovelChapterBean.Data().
     */
    public static class Data {
        @SerializedName("title")
        private String title;
        @SerializedName("orderId")
        private int orderId;
        @SerializedName("price")
        private int price;
        /**
         * A String, so Gson copies whatever text or number the server sends; no numeric check
         * happens here.
         */
        @SerializedName("secPrice")
        private String secPrice;
        @SerializedName("editingVer")
        private String editingVer;
        /**
         * The only boxed number in this class. A missing deletable key reads as null, while a
         * missing price or adMode reads as 0, so callers that unbox getDeletable() must handle
         * null first.
         */
        @SerializedName("deletable")
        private Integer deletable;
        @SerializedName("onlineSecPrice")
        private String onlineSecPrice;
        @SerializedName("progress")
        private String progress;
        @SerializedName("adMode")
        private int adMode;
        @SerializedName("secAdMode")
        private String secAdMode;
        /**
         * The whole chapter text travels in this one string.
         */
        @SerializedName("content")
        private String content;
        /**
         * Null rather than an empty list when the key is missing; the getter hands back this same
         * list object, so changes made through it show up in the bean.
         */
        @SerializedName("onlineOpti")
        private List<String> onlineOpti;
        @SerializedName("paidSecIds")
        private List<String> paidSecIds;

        public int getAdMode() {
            return adMode;
        }

        public String getContent() {
            return content;
        }

        public Integer getDeletable() {
            return deletable;
        }

        public String getEditingVer() {
            return editingVer;
        }

        public List<String> getOnlineOpti() {
            return onlineOpti;
        }

        public String getOnlineSecPrice() {
            return onlineSecPrice;
        }

        public int getOrderId() {
            return orderId;
        }

        public List<String> getPaidSecIds() {
            return paidSecIds;
        }

        public int getPrice() {
            return price;
        }

        public String getProgress() {
            return progress;
        }

        public String getSecAdMode() {
            return secAdMode;
        }

        public String getSecPrice() {
            return secPrice;
        }

        public String getTitle() {
            return title;
        }

        public void setAdMode(int adMode) {
            this.adMode = adMode;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDeletable(Integer deletable) {
            this.deletable = deletable;
        }

        public void setEditingVer(String editingVer) {
            this.editingVer = editingVer;
        }

        public void setOnlineOpti(List<String> onlineOpti) {
            this.onlineOpti = onlineOpti;
        }

        public void setOnlineSecPrice(String onlineSecPrice) {
            this.onlineSecPrice = onlineSecPrice;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPaidSecIds(List<String> paidSecIds) {
            this.paidSecIds = paidSecIds;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public void setSecAdMode(String secAdMode) {
            this.secAdMode = secAdMode;
        }

        public void setSecPrice(String secPrice) {
            this.secPrice = secPrice;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
