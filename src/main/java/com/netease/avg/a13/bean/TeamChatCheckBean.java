/*
 * Parses the result of a team chat check. "data" holds a game id, an overall totalPass flag, a
 * list of individual check results and a TeamInfo block describing a team. Each ListBean result
 * carries its own pass flag, a type code, a toast text and a showOperate flag. totalPass is a
 * separate JSON value, so nothing here derives it from the individual items. TeamInfo has every
 * field of the team entry in SearchTeamChatListBean, plus createUser, gameId and gameName.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamChatCheckBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("gameId")
        private int gameId;
        /**
         * Both getTotalPass and isTotalPass return this same field, so they always agree. A
         * missing key reads as false.
         */
        @SerializedName("totalPass")
        private boolean totalPass;
        /**
         * Each entry has its own pass flag, so an item in this list can still report pass as true;
         * code looking for failures must check isPass on each item.
         */
        @SerializedName("unPassInfos")
        private List<ListBean> unPassInfos;
        /**
         * Null when the response has no "teamInfo" key, so check it before reading team fields.
         */
        @SerializedName("teamInfo")
        private TeamInfo teamInfo;

        public int getGameId() {
            return gameId;
        }

        public TeamInfo getTeamInfo() {
            return teamInfo;
        }

        public boolean getTotalPass() {
            return totalPass;
        }

        public List<ListBean> getUnPassInfos() {
            return unPassInfos;
        }

        public boolean isTotalPass() {
            return totalPass;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setTeamInfo(TeamInfo teamInfo) {
            this.teamInfo = teamInfo;
        }

        public void setTotalPass(boolean totalPass) {
            this.totalPass = totalPass;
        }

        public void setUnPassInfos(List<ListBean> unPassInfos) {
            this.unPassInfos = unPassInfos;
        }

        /**
         * Declares only the four-argument constructor, so new ListBean() does not compile. With a
         * default Gson setup, parsing creates the object without running that constructor and
         * fills the fields from the JSON, leaving missing ones at false, null or 0.
         */
        public static class ListBean {

            @SerializedName("showOperate")
            private boolean showOperate;
            @SerializedName("toastText")
            private String toastText;
            /**
             * A plain int code, so an absent "type" reads as 0.
             */
            @SerializedName("type")
            private int type;
            @SerializedName("pass")
            private boolean pass;

            /**
             * Builds a complete result in one call, for example new ListBean(true, text, 2, false)
             * for an item that shows its operation and has not passed.
             */
            public ListBean(boolean showOperate, String toastText, int type, boolean pass) {
                this.showOperate = showOperate;
                this.toastText = toastText;
                this.type = type;
                this.pass = pass;
            }

            public boolean getShowOperate() {
                return showOperate;
            }

            public String getToastText() {
                return toastText;
            }

            public int getType() {
                return type;
            }

            public boolean isPass() {
                return pass;
            }

            public void setPass(boolean pass) {
                this.pass = pass;
            }

            public void setShowOperate(boolean showOperate) {
                this.showOperate = showOperate;
            }

            public void setToastText(String toastText) {
                this.toastText = toastText;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * The same team fields as TeamChatListBean, plus the creating user's id and the game the
         * team belongs to.
         */
        public static class TeamInfo {

            @SerializedName("accountName")
            private String accountName;
            /**
             * An int, while teamId below is a long, so the two ids have different ranges.
             */
            @SerializedName("createUser")
            private int createUser;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("gameName")
            private String gameName;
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
            /**
             * A long, matching TeamChatListBean.teamId, so ids from a search result and from a
             * check result can be compared without conversion.
             */
            @SerializedName("teamId")
            private long teamId;

            public String getAccountName() {
                return accountName;
            }

            public int getCreateUser() {
                return createUser;
            }

            public int getGameId() {
                return gameId;
            }

            public String getGameName() {
                return gameName;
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

            public int getStatus() {
                return status;
            }

            public long getTeamId() {
                return teamId;
            }

            public boolean isOfficial() {
                return official;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public void setCreateUser(int createUser) {
                this.createUser = createUser;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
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
}
