/*
 * Holds a Gson-mapped response whose "data" key is a list of team entries, each read into a
 * DataBean through its SerializedName keys. Unlike most beans here it does not extend BaseBean, so
 * this list is all it carries. Gson sets the fields directly, and the setters are for building
 * instances by hand. A key missing from the JSON leaves its field at the Java default: null for
 * the strings and the list, 0 for the numbers and false for official.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameTeamChatBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("accountName")
        private String accountName;
        @SerializedName("icon")
        private String icon;
        @SerializedName("intro")
        private String intro;
        @SerializedName("memberCount")
        private int memberCount;
        @SerializedName("name")
        private String name;
        @SerializedName("official")
        private boolean official;
        @SerializedName("status")
        private int status;
        @SerializedName("teamId")
        private long teamId;

        public String getAccountName() {
            return accountName;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntro() {
            return intro;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public String getName() {
            return name;
        }

        /**
         * This boolean getter uses the get prefix rather than is; Gson maps fields, not getters,
         * so the name does not affect the JSON key.
         */
        public boolean getOfficial() {
            return official;
        }

        public int getStatus() {
            return status;
        }

        public long getTeamId() {
            return teamId;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOfficial(boolean official) {
            this.official = official;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }
    }
}
