/*
 * Parses one chapter response: the wrapper holds a Data object with the chapter's content and
 * absContent text, title, progress, pricing, ad mode and the list of paidSecIds. Chapter-level
 * price and adMode are ints, while secPrice and secAdMode are Strings kept as raw text that this
 * class never parses. Value is a separate static type pairing an int type with a String id.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NovelPotalChapterBean extends BaseBean {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        @SerializedName("content")
        private String content;
        @SerializedName("absContent")
        private String absContent;
        /**
         * errorCode is a field of data itself, separate from anything BaseBean holds; an absent
         * key reads as 0.
         */
        @SerializedName("errorCode")
        private int errorCode;
        @SerializedName("title")
        private String title;
        /**
         * progress is a String, not a number, so it is stored exactly as sent.
         */
        @SerializedName("progress")
        private String progress;
        @SerializedName("price")
        private int price;
        @SerializedName("secPrice")
        private String secPrice;
        @SerializedName("adMode")
        private int adMode;
        @SerializedName("secAdMode")
        private String secAdMode;
        /**
         * Ids are Strings, the same type as secId in NovelOptAdSecReqBean and NovelPriceReqBean;
         * null, not empty, when the key is absent.
         */
        @SerializedName("paidSecIds")
        private List<String> paidSecIds;

        public String getAbsContent() {
            return absContent;
        }

        public int getAdMode() {
            return adMode;
        }

        public String getContent() {
            return content;
        }

        public int getErrorCode() {
            return errorCode;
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

        public void setAbsContent(String absContent) {
            this.absContent = absContent;
        }

        public void setAdMode(int adMode) {
            this.adMode = adMode;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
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

    /**
     * Static, so it can be created on its own; id is a String even though type is an int.
     */
    public static class Value {

        @SerializedName("type")
        private int type;
        @SerializedName("id")
        private String id;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
