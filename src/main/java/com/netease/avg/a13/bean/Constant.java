package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class Constant {

    public static class EditUserBean {
        @SerializedName("userName")
        private String userName;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("gender")
        private int gender;

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }

    public static class PublishTopicParam {
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("contentAbstract")
        private String contentAbstract;

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentAbstract(String contentAbstract) {
            this.contentAbstract = contentAbstract;
        }
    }

    public static class PublishTopicParam1 {
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("contentAbstract")
        private String contentAbstract;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentAbstract(String contentAbstract) {
            this.contentAbstract = contentAbstract;
        }
    }

    public static class ReportParamBean {
        @SerializedName("type")
        private int type;
        @SerializedName("targetId")
        private int targetId;
        @SerializedName("reason")
        private int reason;
        @SerializedName("targetDetailIds")
        private String targetDetailIds;
        @SerializedName("fromGameId")
        private int fromGameId;
        @SerializedName("content")
        private String content;
        @SerializedName("vipReport")
        private int vipReport;

        public void setType(int type) {
            this.type = type;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public void setReason(int reason) {
            this.reason = reason;
        }

        public void setTargetDetailIds(String targetDetailIds) {
            this.targetDetailIds = targetDetailIds;
        }

        public void setFromGameId(int fromGameId) {
            this.fromGameId = fromGameId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setVipReport(int vipReport) {
            this.vipReport = vipReport;
        }
    }
}
