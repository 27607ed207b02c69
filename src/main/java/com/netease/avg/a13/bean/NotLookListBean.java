/*
 * Parses a response whose "data" object describes one user (id, name, avatar, avatar attachment
 * URL and vip) and holds a "list" of entries of the same DataBean type. Because the list element
 * type is DataBean itself, each entry can carry the same user fields and its own nested list. Gson
 * reads as many levels as the JSON contains.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NotLookListBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("userId")
        private int userId;
        @SerializedName("userName")
        private String userName;
        @SerializedName("avatar")
        private String avatar;
        /**
         * avatar and avatarAttachmentUrl are two separate strings. Either can be null on its own,
         * and nothing here chooses between them.
         */
        @SerializedName("avatarAttachmentUrl")
        private String avatarAttachmentUrl;
        /**
         * vip is a raw int, 0 when absent.
         */
        @SerializedName("vip")
        private int vip;
        /**
         * Where an entry has no list key, its list is null, so a walk over the nesting has to
         * check before descending.
         */
        @SerializedName("list")
        private List<DataBean> list;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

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

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }
    }
}
