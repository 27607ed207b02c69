/*
 * Gson target for a list of role entries together with a batch flag: data holds canPunchBatch and
 * a list of ListBean items, each carrying display assets, counters and per-user state for one
 * role. Unlike the other role beans in these files it declares no superclass, so this class by
 * itself maps only the data key of the response. Each value is copied straight from the JSON key
 * named in its @SerializedName. The getters return values unchanged, and int flags are left as raw
 * numbers for callers to interpret.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RolePunchListBean {
    /**
     * Stays null when the response has no data key.
     */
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
         * Raw int with no boolean helper, unlike the flags in RoleChatStatusBean, so callers pick
         * the comparison. A missing key reads as 0.
         */
        @SerializedName("canPunchBatch")
        private int canPunchBatch;
        /**
         * Null when absent and empty for an empty array. The getter hands back this same list
         * object.
         */
        @SerializedName("list")
        private List<ListBean> list;

        public int getCanPunchBatch() {
            return canPunchBatch;
        }

        public void setCanPunchBatch(int canPunchBatch) {
            this.canPunchBatch = canPunchBatch;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One role item. Its id comes from the key id and is read through getId(), not getRoleId()
         * as in the guard bean, and there is no gameName, userId or animationType field here.
         */
        public static class ListBean {
            /**
             * The String fields (aiAvatar, audio, brief, cornerTag, decoration, decorationMoving,
             * description, frame, painting, roleName) are null when their keys are missing.
             */
            @SerializedName("aiAvatar")
            private String aiAvatar;
            @SerializedName("audio")
            private String audio;
            @SerializedName("brief")
            private String brief;
            @SerializedName("cardLevel")
            private int cardLevel;
            /**
             * Stored as sent; no day arithmetic happens here, and a missing key means 0.
             */
            @SerializedName("continuousDay")
            private int continuousDay;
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
            @SerializedName("isBlackGold")
            private int isBlackGold;
            /**
             * Flags such as isBlackGold, isDelete, isLimit and isPopular are plain ints. Nothing
             * in this class filters entries, so an item with isDelete set is still parsed and
             * returned in the list.
             */
            @SerializedName("isDelete")
            private int isDelete;
            @SerializedName("isLimit")
            private int isLimit;
            @SerializedName("isPopular")
            private int isPopular;
            @SerializedName("lightUpChampion")
            private int lightUpChampion;
            /**
             * A JSON number beyond the int range makes Gson fail the whole parse rather than clamp
             * the value, and the same holds for the other int counters.
             */
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("painting")
            private String painting;
            /**
             * Raw int category with no helper; its values are not interpreted anywhere in this
             * class.
             */
            @SerializedName("roleActTopType")
            private int roleActTopType;
            @SerializedName("roleName")
            private String roleName;
            /**
             * sugar and totalSugar are two independent keys, and totalSugar is not summed from
             * sugar or from any other entry here.
             */
            @SerializedName("sugar")
            private int sugar;
            @SerializedName("totalSugar")
            private int totalSugar;
            /**
             * Per-user state kept as a raw int, 0 when the key is absent.
             */
            @SerializedName("userPunchFlag")
            private int userPunchFlag;

            public String getAiAvatar() {
                return aiAvatar;
            }

            public void setAiAvatar(String aiAvatar) {
                this.aiAvatar = aiAvatar;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public int getCardLevel() {
                return cardLevel;
            }

            public void setCardLevel(int cardLevel) {
                this.cardLevel = cardLevel;
            }

            public int getContinuousDay() {
                return continuousDay;
            }

            public void setContinuousDay(int continuousDay) {
                this.continuousDay = continuousDay;
            }

            public String getCornerTag() {
                return cornerTag;
            }

            public void setCornerTag(String cornerTag) {
                this.cornerTag = cornerTag;
            }

            public String getDecoration() {
                return decoration;
            }

            public void setDecoration(String decoration) {
                this.decoration = decoration;
            }

            public String getDecorationMoving() {
                return decorationMoving;
            }

            public void setDecorationMoving(String decorationMoving) {
                this.decorationMoving = decorationMoving;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getFrame() {
                return frame;
            }

            public void setFrame(String frame) {
                this.frame = frame;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsBlackGold() {
                return isBlackGold;
            }

            public void setIsBlackGold(int isBlackGold) {
                this.isBlackGold = isBlackGold;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public int getIsLimit() {
                return isLimit;
            }

            public void setIsLimit(int isLimit) {
                this.isLimit = isLimit;
            }

            public int getIsPopular() {
                return isPopular;
            }

            public void setIsPopular(int isPopular) {
                this.isPopular = isPopular;
            }

            public int getLightUpChampion() {
                return lightUpChampion;
            }

            public void setLightUpChampion(int lightUpChampion) {
                this.lightUpChampion = lightUpChampion;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getPainting() {
                return painting;
            }

            public void setPainting(String painting) {
                this.painting = painting;
            }

            public int getRoleActTopType() {
                return roleActTopType;
            }

            public void setRoleActTopType(int roleActTopType) {
                this.roleActTopType = roleActTopType;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public int getSugar() {
                return sugar;
            }

            public void setSugar(int sugar) {
                this.sugar = sugar;
            }

            public int getTotalSugar() {
                return totalSugar;
            }

            public void setTotalSugar(int totalSugar) {
                this.totalSugar = totalSugar;
            }

            public int getUserPunchFlag() {
                return userPunchFlag;
            }

            public void setUserPunchFlag(int userPunchFlag) {
                this.userPunchFlag = userPunchFlag;
            }
        }
    }
}
