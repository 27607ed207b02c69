/*
 * Models a JSON object whose data key lists comments on topics, each entry carrying both the
 * comment's own fields and a copy of its topic's title, author, pictures, comment count and
 * creation time. Like PGameCommentBean it does not extend BaseBean, so only data is mapped. All
 * values are stored as parsed; no field is derived from another.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PTopicCommentBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Fields without the topic prefix describe the comment; those with it describe the topic,
     * flattened into the same object.
     */
    public static class DataBean {

        @SerializedName("id")
        private int id;
        /**
         * Defaults to false when absent; likeCount beside it is not adjusted when this flag is
         * set.
         */
        @SerializedName("like")
        private boolean like;
        @SerializedName("likeCount")
        private int likeCount;
        @SerializedName("replyCount")
        private int replyCount;
        /**
         * The comment author's avatar, kept separate from topicAuthorAvatar below, so the two can
         * differ.
         */
        @SerializedName("authorAvatar")
        private String authorAvatar;
        @SerializedName("topicAuthorAvatar")
        private String topicAuthorAvatar;
        @SerializedName("topicAuthorName")
        private String topicAuthorName;
        /**
         * A separate counter from replyCount; both default to 0 when their keys are missing.
         */
        @SerializedName("topicCommentCount")
        private int topicCommentCount;
        /**
         * A long like createTime, so the topic and the comment each keep their own timestamp.
         */
        @SerializedName("topicCreateTime")
        private long topicCreateTime;
        /**
         * Held as one string, not a list; any splitting into several pictures is left to the
         * caller.
         */
        @SerializedName("topicPictures")
        private String topicPictures;
        @SerializedName("authorName")
        private String authorName;
        @SerializedName("topicTitle")
        private String topicTitle;
        @SerializedName("content")
        private String content;
        @SerializedName("createTime")
        private long createTime;
        /**
         * Ties the comment to its topic by id; the topic fields above are copies and are not
         * refreshed from it.
         */
        @SerializedName("topicId")
        private int topicId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public String getTopicAuthorAvatar() {
            return topicAuthorAvatar;
        }

        public void setTopicAuthorAvatar(String topicAuthorAvatar) {
            this.topicAuthorAvatar = topicAuthorAvatar;
        }

        public String getTopicAuthorName() {
            return topicAuthorName;
        }

        public void setTopicAuthorName(String topicAuthorName) {
            this.topicAuthorName = topicAuthorName;
        }

        public int getTopicCommentCount() {
            return topicCommentCount;
        }

        public void setTopicCommentCount(int topicCommentCount) {
            this.topicCommentCount = topicCommentCount;
        }

        public long getTopicCreateTime() {
            return topicCreateTime;
        }

        public void setTopicCreateTime(long topicCreateTime) {
            this.topicCreateTime = topicCreateTime;
        }

        public String getTopicPictures() {
            return topicPictures;
        }

        public void setTopicPictures(String topicPictures) {
            this.topicPictures = topicPictures;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }
    }
}
