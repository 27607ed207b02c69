/*
 * Models a response whose data object wraps a list of character entries, each holding text, image
 * and audio references and a set of integer counters and flags. Gson fills the nested DataBean and
 * ListBean by reflection using the @SerializedName keys, and each getter and setter only reads or
 * writes one field. ListBean is also the element type of GameLimitMainPersonBean's data list, so
 * its fields decide how that response is parsed too.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends no base class, so only the data key of a response is mapped.
 */
public class GameMainPersonBean {

    /**
     * Stays null when the JSON has no data key or the key holds null; getData() then returns null,
     * and callers must check it before reading the list.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Gson creates the List itself, and getList() returns that same instance, so changes a caller
     * makes to the returned list affect this object.
     */
    public static class DataBean {

        @SerializedName("list")
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * GameLimitMainPersonBean stores these entries directly, so renaming a field or its key
         * here also changes what that class parses. Entries carry more keys than the ListBean in
         * GameLimitMainPersonBean: animationType, isBirthday, isBlackGold, subId, subType and
         * userPunchFlag.
         */
        public static class ListBean {

            @SerializedName("aiAvatar")
            private String aiAvatar;
            @SerializedName("animationType")
            private int animationType;
            @SerializedName("audio")
            private String audio;
            @SerializedName("brief")
            private String brief;
            @SerializedName("cardLevel")
            private int cardLevel;
            @SerializedName("cornerTag")
            private String cornerTag;
            @SerializedName("decoration")
            private String decoration;
            @SerializedName("decorationMoving")
            private String decorationMoving;
            @SerializedName("description")
            private String description;
            @SerializedName("frame")
            private String frame;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("id")
            private int id;
            /**
             * Flag-like keys such as isBirthday, isBlackGold, isDelete, isLimit and isPopular are
             * ints, not booleans. Getters return the raw number for callers to compare themselves,
             * and a JSON true or false under these keys makes Gson throw JsonSyntaxException.
             */
            @SerializedName("isBirthday")
            private int isBirthday;
            @SerializedName("isBlackGold")
            private int isBlackGold;
            @SerializedName("isDelete")
            private int isDelete;
            @SerializedName("isLimit")
            private int isLimit;
            @SerializedName("isPopular")
            private int isPopular;
            @SerializedName("lightUpChampion")
            private int lightUpChampion;
            /**
             * A count above Integer.MAX_VALUE does not fit this int; Gson reports such a value as
             * a parse error and does not wrap it around.
             */
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("painting")
            private String painting;
            @SerializedName("roleActTopType")
            private int roleActTopType;
            @SerializedName("roleName")
            private String roleName;
            /**
             * subId and subType are separate integers read from the JSON; no code here relates
             * them to id.
             */
            @SerializedName("subId")
            private int subId;
            @SerializedName("subType")
            private int subType;
            /**
             * sugar and totalSugar are parsed independently; nothing derives one from the other.
             */
            @SerializedName("sugar")
            private int sugar;
            @SerializedName("totalSugar")
            private int totalSugar;
            /**
             * An absent key leaves this and every other int at 0, which callers cannot tell apart
             * from an explicit 0 in the JSON.
             */
            @SerializedName("userPunchFlag")
            private int userPunchFlag;

            /**
             * String getters such as this one return null when the key was missing or null in the
             * JSON.
             */
            public String getAiAvatar() {
                return aiAvatar;
            }

            public int getAnimationType() {
                return animationType;
            }

            public String getAudio() {
                return audio;
            }

            public String getBrief() {
                return brief;
            }

            public int getCardLevel() {
                return cardLevel;
            }

            public String getCornerTag() {
                return cornerTag;
            }

            public String getDecoration() {
                return decoration;
            }

            public String getDecorationMoving() {
                return decorationMoving;
            }

            public String getDescription() {
                return description;
            }

            public String getFrame() {
                return frame;
            }

            public int getGameId() {
                return gameId;
            }

            public int getId() {
                return id;
            }

            public int getIsBirthday() {
                return isBirthday;
            }

            public int getIsBlackGold() {
                return isBlackGold;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public int getIsLimit() {
                return isLimit;
            }

            public int getIsPopular() {
                return isPopular;
            }

            public int getLightUpChampion() {
                return lightUpChampion;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public String getPainting() {
                return painting;
            }

            public int getRoleActTopType() {
                return roleActTopType;
            }

            public String getRoleName() {
                return roleName;
            }

            public int getSubId() {
                return subId;
            }

            public int getSubType() {
                return subType;
            }

            public int getSugar() {
                return sugar;
            }

            public int getTotalSugar() {
                return totalSugar;
            }

            public int getUserPunchFlag() {
                return userPunchFlag;
            }

            /**
             * Setters store values as given, with no range or null checks; Gson's toJson would
             * write the new values under the same keys.
             */
            public void setAiAvatar(String aiAvatar) {
                this.aiAvatar = aiAvatar;
            }

            public void setAnimationType(int animationType) {
                this.animationType = animationType;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public void setCardLevel(int cardLevel) {
                this.cardLevel = cardLevel;
            }

            public void setCornerTag(String cornerTag) {
                this.cornerTag = cornerTag;
            }

            public void setDecoration(String decoration) {
                this.decoration = decoration;
            }

            public void setDecorationMoving(String decorationMoving) {
                this.decorationMoving = decorationMoving;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFrame(String frame) {
                this.frame = frame;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsBirthday(int isBirthday) {
                this.isBirthday = isBirthday;
            }

            public void setIsBlackGold(int isBlackGold) {
                this.isBlackGold = isBlackGold;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public void setIsLimit(int isLimit) {
                this.isLimit = isLimit;
            }

            public void setIsPopular(int isPopular) {
                this.isPopular = isPopular;
            }

            public void setLightUpChampion(int lightUpChampion) {
                this.lightUpChampion = lightUpChampion;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setPainting(String painting) {
                this.painting = painting;
            }

            public void setRoleActTopType(int roleActTopType) {
                this.roleActTopType = roleActTopType;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public void setSubId(int subId) {
                this.subId = subId;
            }

            public void setSubType(int subType) {
                this.subType = subType;
            }

            public void setSugar(int sugar) {
                this.sugar = sugar;
            }

            public void setTotalSugar(int totalSugar) {
                this.totalSugar = totalSugar;
            }

            public void setUserPunchFlag(int userPunchFlag) {
                this.userPunchFlag = userPunchFlag;
            }
        }
    }
}
