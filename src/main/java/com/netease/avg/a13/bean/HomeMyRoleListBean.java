/*
 * Binds a JSON object whose "data" key holds an array, turning each element into a DataBean with a
 * role's name, avatar, latest message, time text and ids. A missing "data" leaves the list null. A
 * JSON object in place of the array makes Gson fail the parse.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeMyRoleListBean extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("avatarUrl")
        private String avatarUrl;

        /**
         * Boxed Boolean, so an absent key gives null rather than false. Testing it directly in an
         * if unboxes it and throws NullPointerException on null.
         */
        @SerializedName("belongRole")
        private Boolean belongRole;

        @SerializedName("chatTimeDescription")
        private String chatTimeDescription;

        /**
         * Primitive long, so an absent key reads as 0 and cannot be told apart from a real 0.
         */
        @SerializedName("modifyTime")
        private long modifyTime;

        @SerializedName("name")
        private String name;

        /**
         * Also 0 when the key is missing, the same as a real id of 0.
         */
        @SerializedName("roleId")
        private int roleId;

        @SerializedName("roleMsg")
        private String roleMsg;

        public String getRoleMsg() {
            return roleMsg;
        }

        public void setRoleMsg(String roleMsg) {
            this.roleMsg = roleMsg;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public Boolean getBelongRole() {
            return belongRole;
        }

        public String getChatTimeDescription() {
            return chatTimeDescription;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public String getName() {
            return name;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setBelongRole(Boolean belongRole) {
            this.belongRole = belongRole;
        }

        public void setChatTimeDescription(String chatTimeDescription) {
            this.chatTimeDescription = chatTimeDescription;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }
    }
}
