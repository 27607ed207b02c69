/*
 * Models a JSON object whose data key lists game comments, each with its author, its game, a
 * score, a like state and counts. Unlike several neighbouring beans it does not extend BaseBean,
 * so only the data key is mapped and Gson drops any other top-level keys. Nothing here changes
 * values after parsing; the getters return the same list and objects Gson built.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PGameCommentBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One comment; its like flag defaults to false and its counts to 0 when their keys are absent.
     */
    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("replyCount")
        private int replyCount;
        /**
         * Paired with likeCount, but nothing here keeps the two in step when either is changed
         * through its setter.
         */
        @SerializedName("like")
        private boolean like;
        @SerializedName("likeCount")
        private int likeCount;
        /**
         * A long, so values past the int range fit.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("authorAvatar")
        private String authorAvatar;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("cover")
        private String cover;
        @SerializedName("authorName")
        private String authorName;
        /**
         * A float, so fractional scores survive parsing; an integer JSON value is read into it as
         * well.
         */
        @SerializedName("score")
        private float score;
        @SerializedName("content")
        private String content;
        /**
         * Links the comment to a game by id; gameName and cover travel alongside as plain strings.
         */
        @SerializedName("gameId")
        private int gameId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }
    }
}
