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
        @SerializedName("maxSize")
        private b5ph.U1381 maxSize;

        public List<DataBean.TopicListBean> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<DataBean.TopicListBean> topicList) {
            this.topicList = topicList;
        }

        public b5ph.U1381 getMaxSize() {
            return maxSize;
        }

        public void setMaxSize(b5ph.U1381 maxSize) {
            this.maxSize = maxSize;
        }

        public static class TopicListBean {
            @SerializedName("id")
            private int id;
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("commentCount")
            private b5ph.U1371 commentCount;
            @SerializedName("pictures")
            private b5ph.U1372 pictures;
            @SerializedName("createTime")
            private b5ph.U1373 createTime;
            @SerializedName("authorId")
            private b5ph.U1374 authorId;
            @SerializedName("authorName")
            private b5ph.U1375 authorName;
            @SerializedName("authorAvatar")
            private b5ph.U1376 authorAvatar;
            @SerializedName("gameName")
            private b5ph.U1377 gameName;
            @SerializedName("title")
            private b5ph.U1378 title;
            @SerializedName("contentAbstract")
            private b5ph.U1379 contentAbstract;
            @SerializedName("canModify")
            private boolean canModify;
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

            public b5ph.U1371 getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(b5ph.U1371 commentCount) {
                this.commentCount = commentCount;
            }

            public b5ph.U1372 getPictures() {
                return pictures;
            }

            public void setPictures(b5ph.U1372 pictures) {
                this.pictures = pictures;
            }

            public b5ph.U1373 getCreateTime() {
                return createTime;
            }

            public void setCreateTime(b5ph.U1373 createTime) {
                this.createTime = createTime;
            }

            public b5ph.U1374 getAuthorId() {
                return authorId;
            }

            public void setAuthorId(b5ph.U1374 authorId) {
                this.authorId = authorId;
            }

            public b5ph.U1375 getAuthorName() {
                return authorName;
            }

            public void setAuthorName(b5ph.U1375 authorName) {
                this.authorName = authorName;
            }

            public b5ph.U1376 getAuthorAvatar() {
                return authorAvatar;
            }

            public void setAuthorAvatar(b5ph.U1376 authorAvatar) {
                this.authorAvatar = authorAvatar;
            }

            public b5ph.U1377 getGameName() {
                return gameName;
            }

            public void setGameName(b5ph.U1377 gameName) {
                this.gameName = gameName;
            }

            public b5ph.U1378 getTitle() {
                return title;
            }

            public void setTitle(b5ph.U1378 title) {
                this.title = title;
            }

            public b5ph.U1379 getContentAbstract() {
                return contentAbstract;
            }

            public void setContentAbstract(b5ph.U1379 contentAbstract) {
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

            public void setLike(boolean like) {
                this.like = like;
            }
        }
    }
}
