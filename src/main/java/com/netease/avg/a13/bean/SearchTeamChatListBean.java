/*
 * Parses a team chat search response. "data" becomes a DataBean holding a list of team entries
 * plus a maxSize number read separately from the JSON. Each TeamChatListBean is a flat record that
 * Gson fills from its keys; nothing is computed, and absent keys stay null, 0 or false.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchTeamChatListBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null if the key is absent. Its length is not tied to maxSize, which is its own JSON
         * value and is not updated when this list changes.
         */
        @SerializedName("list")
        private List<TeamChatListBean> list;
        @SerializedName("maxSize")
        private int maxSize;

        public List<TeamChatListBean> getList() {
            return list;
        }

        public void setList(List<TeamChatListBean> list) {
            this.list = list;
        }

        public int getMaxSize() {
            return maxSize;
        }

        public void setMaxSize(int maxSize) {
            this.maxSize = maxSize;
        }

        /**
         * Declared inside DataBean, so other code refers to it as
         * SearchTeamChatListBean.DataBean.TeamChatListBean.
         */
        public static class TeamChatListBean {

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
            /**
             * Gson sets this field directly by reflection, so the accessor name getOfficial has no
             * effect on parsing. A missing key reads as false.
             */
            @SerializedName("official")
            private boolean official;
            @SerializedName("status")
            private int status;
            /**
             * Declared as long, unlike the int ids in the other beans here, so team ids beyond the
             * int range survive parsing.
             */
            @SerializedName("teamId")
            private long teamId;

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public int getMemberCount() {
                return memberCount;
            }

            public void setMemberCount(int memberCount) {
                this.memberCount = memberCount;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean getOfficial() {
                return official;
            }

            public void setOfficial(boolean official) {
                this.official = official;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public long getTeamId() {
                return teamId;
            }

            public void setTeamId(long teamId) {
                this.teamId = teamId;
            }
        }
    }
}
