/*
 * Maps a response whose data key holds a JSON array of role entries directly, with no wrapping
 * object, so getData() returns the list itself. Each DataBean carries one role's avatar, name and
 * message strings plus four int fields.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyBoxChatRoleBean extends BaseBean {
    /**
     * Null when the data key is missing; an empty JSON array gives an empty list instead.
     */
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
         * gameId, intimacy, personal and roleId are ints, so any absent key reads as 0; a roleId
         * of 0 may therefore mean the key was missing.
         */
        @SerializedName("gameId")
        private int gameId;

        @SerializedName("intimacy")
        private int intimacy;

        @SerializedName("name")
        private String name;

        @SerializedName("personal")
        private int personal;

        @SerializedName("roleId")
        private int roleId;

        /**
         * roleMsg, like avatarUrl and name, is stored as the String sent and is null when its key
         * is absent.
         */
        @SerializedName("roleMsg")
        private String roleMsg;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getGameId() {
            return gameId;
        }

        public int getIntimacy() {
            return intimacy;
        }

        public String getName() {
            return name;
        }

        public int getPersonal() {
            return personal;
        }

        public int getRoleId() {
            return roleId;
        }

        public String getRoleMsg() {
            return roleMsg;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPersonal(int personal) {
            this.personal = personal;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public void setRoleMsg(String roleMsg) {
            this.roleMsg = roleMsg;
        }
    }
}
