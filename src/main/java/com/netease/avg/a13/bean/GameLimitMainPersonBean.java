/*
 * Describes a response whose data key holds a JSON array of character entries, each parsed by Gson
 * into GameMainPersonBean.DataBean.ListBean rather than into the ListBean nested here. The nested
 * DataBean and ListBean in this class describe a different shape: an object carrying a list array,
 * whose entries have a subset of the fields in GameMainPersonBean's ListBean. All members are
 * plain fields with getters and setters. Gson fills them by reflection, and nothing computes or
 * checks any value.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike GameInfoBean and GameListBean, this class extends no BaseBean, so it maps only the data
 * key of a response.
 */
public class GameLimitMainPersonBean {

    /**
     * The element type comes from GameMainPersonBean, so entries also get animationType,
     * isBirthday, isBlackGold, subId, subType and userPunchFlag, which the ListBean below lacks;
     * changing that other class changes what this response parses into.
     */
    @SerializedName("data")
    private List<GameMainPersonBean.DataBean.ListBean> data;

    public List<GameMainPersonBean.DataBean.ListBean> getData() {
        return data;
    }

    public void setData(List<GameMainPersonBean.DataBean.ListBean> data) {
        this.data = data;
    }

    /**
     * Expects an object with a list array; because the data field above is typed as a list of the
     * other class's entries, Gson does not use this class when it parses the data key of this
     * response.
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

        public static class ListBean {

            @SerializedName("aiAvatar")
            private String aiAvatar;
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
             * isDelete, isLimit, isPopular and the other flag-like keys are ints, so Gson accepts
             * JSON numbers here, but a JSON true or false makes it throw a JsonSyntaxException.
             */
            @SerializedName("isDelete")
            private int isDelete;
            @SerializedName("isLimit")
            private int isLimit;
            @SerializedName("isPopular")
            private int isPopular;
            @SerializedName("lightUpChampion")
            private int lightUpChampion;
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("painting")
            private String painting;
            @SerializedName("roleActTopType")
            private int roleActTopType;
            @SerializedName("roleName")
            private String roleName;
            /**
             * sugar and totalSugar are two separate values taken from the JSON; no code here
             * derives one from the other or compares them.
             */
            @SerializedName("sugar")
            private int sugar;
            @SerializedName("totalSugar")
            private int totalSugar;

            public String getAiAvatar() {
                return aiAvatar;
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

            public int getSugar() {
                return sugar;
            }

            public int getTotalSugar() {
                return totalSugar;
            }

            /**
             * Setters assign without any range or null checks, so a value set here replaces the
             * parsed one and is what Gson's toJson would write under the same key.
             */
            public void setAiAvatar(String aiAvatar) {
                this.aiAvatar = aiAvatar;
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

            public void setSugar(int sugar) {
                this.sugar = sugar;
            }

            public void setTotalSugar(int totalSugar) {
                this.totalSugar = totalSugar;
            }
        }
    }
}
