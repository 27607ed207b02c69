/*
 * Maps a response whose data is a JSON array of ranked users. Each entry carries avatar fields, a
 * vip value, a userName, numeric contribution and sugar values, an isNew value, a rankIncrement
 * and an id. Gson builds each DataBean from the keys below and keeps the array order, so the list
 * order is the order the JSON supplied.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FansRankListBean extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("avatar")
        private String avatar;
        @SerializedName("avatarAttachmentUrl")
        private String avatarAttachmentUrl;
        @SerializedName("vip")
        private int vip;
        @SerializedName("userName")
        private String userName;
        @SerializedName("contribution")
        private int contribution;
        @SerializedName("sugar")
        private int sugar;
        @SerializedName("isNew")
        private int isNew;
        @SerializedName("rankIncrement")
        private int rankIncrement;
        @SerializedName("id")
        private int id;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatarAttachmentUrl() {
            return avatarAttachmentUrl;
        }

        public void setAvatarAttachmentUrl(String avatarAttachmentUrl) {
            this.avatarAttachmentUrl = avatarAttachmentUrl;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getContribution() {
            return contribution;
        }

        public void setContribution(int contribution) {
            this.contribution = contribution;
        }

        public int getSugar() {
            return sugar;
        }

        public void setSugar(int sugar) {
            this.sugar = sugar;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getRankIncrement() {
            return rankIncrement;
        }

        public void setRankIncrement(int rankIncrement) {
            this.rankIncrement = rankIncrement;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
