package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicItemBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("likeCount")
        private int likeCount;
        @SerializedName("isLike")
        private boolean isLike;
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

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public void setCommentCount(b5ph.U1371 commentCount) {
            this.commentCount = commentCount;
        }

        public void setPictures(b5ph.U1372 pictures) {
            this.pictures = pictures;
        }

        public void setCreateTime(b5ph.U1373 createTime) {
            this.createTime = createTime;
        }

        public void setAuthorId(b5ph.U1374 authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(b5ph.U1375 authorName) {
            this.authorName = authorName;
        }

        public void setAuthorAvatar(b5ph.U1376 authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public void setGameName(b5ph.U1377 gameName) {
            this.gameName = gameName;
        }

        public void setTitle(b5ph.U1378 title) {
            this.title = title;
        }

        public void setContentAbstract(b5ph.U1379 contentAbstract) {
            this.contentAbstract = contentAbstract;
        }

        public void setCanModify(boolean canModify) {
            this.canModify = canModify;
        }
    }
}
