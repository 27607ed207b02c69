/*
 * Gson model for a topic search page, where "data" holds "topicList" and "maxSize". Each
 * TopicListBean carries a topic's id, counts, author details, game name, title, abstract and two
 * boolean flags. It does not extend BaseBean, so only "data" is read from the top level and other
 * keys are dropped. For {"data":{"topicList":[{"id":7,"like":true}],"maxSize":1}}, Gson gives one
 * entry with id 7 and isLike() true; its counts are 0 and its strings null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SearchTopicListBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("topicList")
        private List<DataBean.TopicListBean> topicList;
        /**
         * Held as given; its relation to topicList's size is not checked here.
         */
        @SerializedName("maxSize")
        private int maxSize;

        public List<DataBean.TopicListBean> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<DataBean.TopicListBean> topicList) {
            this.topicList = topicList;
        }

        public int getMaxSize() {
            return maxSize;
        }

        public void setMaxSize(int maxSize) {
            this.maxSize = maxSize;
        }

        /**
         * One topic entry; Gson builds it through the implicit no-argument constructor and sets
         * fields directly, so the setters play no part in parsing.
         */
        public static class TopicListBean {

            @SerializedName("id")
            private int id;
            /**
             * likeCount and commentCount are int, so a JSON count past int range makes Gson fail
             * the parse.
             */
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("commentCount")
            private int commentCount;
            /**
             * pictures is one string, stored unsplit, and null when the key is absent.
             */
            @SerializedName("pictures")
            private String pictures;
            /**
             * Stored as long, so values beyond int range parse; the number is kept exactly as
             * sent, with no unit conversion here.
             */
            @SerializedName("createTime")
            private long createTime;
            /**
             * authorId is an int, and a missing key reads as 0.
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
             * Read from JSON booleans; a missing key gives false, which cannot be told apart from
             * an explicit false.
             */
            @SerializedName("canModify")
            private boolean canModify;
            /**
             * The annotation fixes the JSON key, so renaming this field or its isLike accessor
             * does not change which key is read.
             */
            @SerializedName("like")
            private boolean like;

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

            public boolean isLike() {
                return like;
            }

            /**
             * The like flag and likeCount are separate fields, so updating one through its setter
             * leaves the other unchanged.
             */
            public void setLike(boolean like) {
                this.like = like;
            }
        }
    }
}
