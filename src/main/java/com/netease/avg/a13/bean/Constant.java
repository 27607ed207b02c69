/*
 * Groups four request-body classes as static nested types inside an otherwise empty outer class
 * that declares no constants. These are the profile edit, topic publishing with and without a game
 * id, and report submission. Each is a flat Gson-mapped object, and its setters are filled before
 * the object is serialized.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class Constant {


    /**
     * Profile edit fields. authorIntroduction and birthday are declared after the first accessors,
     * but where a field sits in the source does not change the key it maps to.
     */
    public static class EditUserBean {

        @SerializedName("userName")
        private String userName;
        @SerializedName("avatar")
        private String avatar;
        /**
         * The gender value is an int, and this class fixes no allowed range for it.
         */
        @SerializedName("gender")
        private int gender;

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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        @SerializedName("authorIntroduction")
        private String authorIntroduction;
        /**
         * birthday is a long whose unit this class does not fix. It defaults to 0 when unset.
         */
        @SerializedName("birthday")
        private long birthday;

        public String getAuthorIntroduction() {
            return authorIntroduction;
        }

        public void setAuthorIntroduction(String authorIntroduction) {
            this.authorIntroduction = authorIntroduction;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }
    }

    /**
     * The body for publishing a topic with a game. Since gameId is a primitive int, Gson always
     * writes it, and writes 0 when it was never set.
     */
    public static class PublishTopicParam {

        @SerializedName("gameId")
        private int gameId;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("contentAbstract")
        private String contentAbstract;
        /**
         * The token is passed through as the caller supplies it, and this class does not create or
         * check it.
         */
        @SerializedName("dunToken")
        private String dunToken;

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentAbstract() {
            return contentAbstract;
        }

        public void setContentAbstract(String contentAbstract) {
            this.contentAbstract = contentAbstract;
        }

        public String getDunToken() {
            return dunToken;
        }

        public void setDunToken(String dunToken) {
            this.dunToken = dunToken;
        }
    }

    /**
     * This is the same body without gameId. Because the field does not exist, the gameId key is
     * absent from the output instead of being sent as 0.
     */
    public static class PublishTopicParamNoGame {

        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("contentAbstract")
        private String contentAbstract;
        @SerializedName("dunToken")
        private String dunToken;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentAbstract() {
            return contentAbstract;
        }

        public void setContentAbstract(String contentAbstract) {
            this.contentAbstract = contentAbstract;
        }

        public String getDunToken() {
            return dunToken;
        }

        public void setDunToken(String dunToken) {
            this.dunToken = dunToken;
        }
    }

    /**
     * A report request in which type, targetId and reason are int codes that default to 0 when not
     * set.
     */
    public static class ReportParamBean {

        @SerializedName("type")
        private int type;
        @SerializedName("targetId")
        private int targetId;
        @SerializedName("reason")
        private int reason;
        /**
         * targetDetailIds is a single string and not a list, so the caller must join several ids
         * into one value. This class defines no separator.
         */
        @SerializedName("targetDetailIds")
        private String targetDetailIds;
        @SerializedName("fromGameId")
        private int fromGameId;
        @SerializedName("content")
        private String content;
        /**
         * vipReport is an int flag rather than a boolean, so Gson writes it as a number.
         */
        @SerializedName("vipReport")
        private int vipReport;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTargetId() {
            return targetId;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public int getReason() {
            return reason;
        }

        public void setReason(int reason) {
            this.reason = reason;
        }

        public String getTargetDetailIds() {
            return targetDetailIds;
        }

        public void setTargetDetailIds(String targetDetailIds) {
            this.targetDetailIds = targetDetailIds;
        }

        public int getFromGameId() {
            return fromGameId;
        }

        public void setFromGameId(int fromGameId) {
            this.fromGameId = fromGameId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getVipReport() {
            return vipReport;
        }

        public void setVipReport(int vipReport) {
            this.vipReport = vipReport;
        }
    }
}
