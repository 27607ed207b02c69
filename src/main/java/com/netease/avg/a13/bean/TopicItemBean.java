/*
 * Gson maps a JSON object whose data key holds an array of topic summaries straight into a list of
 * DataBean. Unlike the reply beans that extend BaseBean, this class has no parent. Each DataBean
 * keeps an id, counters, author values, title, abstract, a pictures string and a canModify flag
 * exactly as sent, through plain getters and setters. Missing keys leave numbers at 0, booleans
 * false and strings null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicItemBean {

    /**
     * This key must hold an array, unlike the data object in the BaseBean replies, and a JSON
     * object here fails to parse. The getter returns this same list, and it is null when the key
     * is missing.
     */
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
         * This is an int. An id beyond int range makes Gson parsing fail rather than wrap.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("likeCount")
        private int likeCount;
        /**
         * Its getter is isIsLike. This bean has no separate like field, unlike TopicDetailBean,
         * which maps both keys.
         */
        @SerializedName("isLike")
        private boolean isLike;
        @SerializedName("commentCount")
        private int commentCount;
        /**
         * This is one string, not a list. Splitting it into separate pictures is left to callers,
         * and a JSON array under this key fails to parse.
         */
        @SerializedName("pictures")
        private String pictures;
        /**
         * This is a long, so large values parse. It is returned unchanged.
         */
        @SerializedName("createTime")
        private long createTime;
        /**
         * authorId is an int, while authorName and authorAvatar are strings. All three are copied
         * as sent.
         */
        @SerializedName("authorId")
        private int authorId;
        @SerializedName("authorName")
        private String authorName;
        @SerializedName("authorAvatar")
        private String authorAvatar;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("title")
        private String title;
        @SerializedName("contentAbstract")
        private String contentAbstract;
        /**
         * This is a boolean, so a numeric 0 or 1 under this key fails to parse.
         */
        @SerializedName("canModify")
        private boolean canModify;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContentAbstract() {
            return contentAbstract;
        }

        public void setContentAbstract(String contentAbstract) {
            this.contentAbstract = contentAbstract;
        }

        public boolean isCanModify() {
            return canModify;
        }

        public void setCanModify(boolean canModify) {
            this.canModify = canModify;
        }
    }
}
