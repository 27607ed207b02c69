/*
 * Maps a response whose data object holds a list of users and a blocked value. Each list entry
 * gives a user's userName, avatar, avatarAttachmentUrl, vip, userId and isUserFocus, all bound by
 * the SerializedName keys. The list is typed as a wildcard collection, so callers can iterate it
 * but can only change its contents by replacing the whole collection through setList.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class FanListBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("list")
        private Collection<? extends DataBean.ListBean> list;
        @SerializedName("blocked")
        private int blocked;

        public Collection<? extends DataBean.ListBean> getList() {
            return list;
        }

        public void setList(Collection<? extends DataBean.ListBean> list) {
            this.list = list;
        }

        public int getBlocked() {
            return blocked;
        }

        public void setBlocked(int blocked) {
            this.blocked = blocked;
        }

        public static class ListBean {

            @SerializedName("userName")
            private String userName;
            /**
             * A plain int here, while FoucsMessageBean keeps its isFromUserFocus as a String, so
             * the two cannot be compared without converting one of them.
             */
            @SerializedName("isUserFocus")
            private int isUserFocus;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            @SerializedName("vip")
            private int vip;
            @SerializedName("userId")
            private int userId;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getIsUserFocus() {
                return isUserFocus;
            }

            public void setIsUserFocus(int isUserFocus) {
                this.isUserFocus = isUserFocus;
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

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
