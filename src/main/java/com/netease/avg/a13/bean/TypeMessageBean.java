/*
 * Gson model for a reply whose "data" is an array of message entries, each read field by field
 * from the JSON keys named in the annotations. Text fields come back null when their key is absent
 * and numeric ones come back 0, so readers need to test for both before using an entry. The
 * setters write straight into the fields with no checks.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TypeMessageBean extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Held as a long, so numeric values beyond the int range fit; the unit is whatever the
         * server sends, since nothing here converts it.
         */
        @SerializedName("publishTime")
        private long publishTime;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("url")
        private String url;
        @SerializedName("urlName")
        private String urlName;
        /**
         * isRead, messageType, gameId and detailId are plain ints, so callers compare them as
         * numbers; a value too big for int makes Gson's parse fail instead of wrapping.
         */
        @SerializedName("isRead")
        private int isRead;
        @SerializedName("messageType")
        private int messageType;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("detailId")
        private int detailId;

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrlName() {
            return urlName;
        }

        public void setUrlName(String urlName) {
            this.urlName = urlName;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public int getDetailId() {
            return detailId;
        }

        public void setDetailId(int detailId) {
            this.detailId = detailId;
        }
    }
}
