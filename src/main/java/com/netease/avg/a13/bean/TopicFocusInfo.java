/*
 * Gson maps a reply, which extends BaseBean, whose data object carries three int values keyed
 * topicCollectionFavorite, topicThemeFocus and userFocus. Each value is stored and returned
 * unchanged, and a missing key leaves it at 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class TopicFocusInfo extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every value here is an int, so the JSON must send numbers. A true or false under these keys
     * fails to parse.
     */
    public static class DataBean {

        @SerializedName("topicCollectionFavorite")
        private int topicCollectionFavorite;
        @SerializedName("topicThemeFocus")
        private int topicThemeFocus;
        @SerializedName("userFocus")
        private int userFocus;

        public int getTopicCollectionFavorite() {
            return topicCollectionFavorite;
        }

        public void setTopicCollectionFavorite(int topicCollectionFavorite) {
            this.topicCollectionFavorite = topicCollectionFavorite;
        }

        public int getTopicThemeFocus() {
            return topicThemeFocus;
        }

        public void setTopicThemeFocus(int topicThemeFocus) {
            this.topicThemeFocus = topicThemeFocus;
        }

        public int getUserFocus() {
            return userFocus;
        }

        public void setUserFocus(int userFocus) {
            this.userFocus = userFocus;
        }
    }
}
