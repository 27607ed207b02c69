/*
 * Maps a response whose data array lists reward messages, each naming the sender, the gift and a
 * text content, with user and gift images. Gson builds one DataBean per element in array order.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RewardBarrageBean extends BaseBean {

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
         * id and userId are int, so values past 2147483647 or with a fraction fail parsing instead
         * of wrapping.
         */
        @SerializedName("id")
        private int id;
        /**
         * content is stored as sent; this class neither trims it nor limits its length.
         */
        @SerializedName("content")
        private String content;
        @SerializedName("userName")
        private String userName;
        @SerializedName("giftName")
        private String giftName;
        /**
         * avatar and avatarAttachment are separate strings; nothing here picks one of them or
         * falls back when either is null.
         */
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("avatarAttachment")
        private String avatarAttachment;
        /**
         * giftIcon and giftName are read independently, so either one can be present without the
         * other.
         */
        @SerializedName("giftIcon")
        private String giftIcon;
        @SerializedName("userId")
        private int userId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatarAttachment() {
            return avatarAttachment;
        }

        public void setAvatarAttachment(String avatarAttachment) {
            this.avatarAttachment = avatarAttachment;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
