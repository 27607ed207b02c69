/*
 * Gson target for a role list whose entries share nearly every field with the card list, but three
 * of them use different JSON keys. The array arrives under list yet is exposed as
 * userGameRoleList, each entry's id key fills roleId, and a sugar key takes the place of
 * sugarTotalAmount. Despite matching names, the nested types are distinct classes from those in
 * RoleCardListBean. An instance of one cannot stand in for the other without copying fields
 * across.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoleGuardListBean extends BaseBean {
    /**
     * Stays null when the response lacks a data key, and any chained call on getData() then throws
     * NullPointerException.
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
     * Unlike the card list's DataBean this one has no total count field, so the only size
     * information is the list length.
     */
    public static class DataBean {
        /**
         * The Java name differs from the JSON key: the array under list fills userGameRoleList,
         * and a key literally named userGameRoleList in this payload is ignored. Null when absent.
         */
        @SerializedName("list")
        private List<UserGameRoleListBean> userGameRoleList;

        /**
         * Returns the stored reference, not a copy, so edits by a caller are visible through this
         * bean afterwards.
         */
        public List<UserGameRoleListBean> getUserGameRoleList() {
            return userGameRoleList;
        }

        public void setUserGameRoleList(List<UserGameRoleListBean> userGameRoleList) {
            this.userGameRoleList = userGameRoleList;
        }

        /**
         * Field layout mirrors the card list entry apart from the id and sugar mappings below. The
         * String fields are null when their keys are missing.
         */
        public static class UserGameRoleListBean {
            @SerializedName("animationType")
            private int animationType;
            @SerializedName("cardLevel")
            private int cardLevel;
            @SerializedName("cornerTag")
            private String cornerTag;
            @SerializedName("decoration")
            private String decoration;
            @SerializedName("decorationMoving")
            private String decorationMoving;
            @SerializedName("frame")
            private String frame;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("isLimit")
            private int isLimit;
            @SerializedName("isPopular")
            private int isPopular;
            @SerializedName("painting")
            private String painting;
            /**
             * Bound to the key id, not roleId: for {"id": 42} getRoleId() returns 42, whereas an
             * entry that carries only a roleId key leaves this at 0.
             */
            @SerializedName("id")
            private int roleId;
            @SerializedName("roleName")
            private String roleName;
            @SerializedName("subRoleId")
            private int subRoleId;
            /**
             * Reads the key sugar; there is no sugarTotalAmount field in this entry.
             */
            @SerializedName("sugar")
            private int sugar;
            /**
             * userCardLevel and userCurrentCardLevel are separate keys, and nothing here relates
             * them to each other or to cardLevel.
             */
            @SerializedName("userCardLevel")
            private int userCardLevel;
            @SerializedName("userCurrentCardLevel")
            private int userCurrentCardLevel;
            @SerializedName("userId")
            private int userId;

            public int getAnimationType() {
                return animationType;
            }

            public void setAnimationType(int animationType) {
                this.animationType = animationType;
            }

            public int getCardLevel() {
                return cardLevel;
            }

            public void setCardLevel(int cardLevel) {
                this.cardLevel = cardLevel;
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

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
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

            public String getPainting() {
                return painting;
            }

            public void setPainting(String painting) {
                this.painting = painting;
            }

            public int getRoleId() {
                return roleId;
            }

            public void setRoleId(int roleId) {
                this.roleId = roleId;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public int getSubRoleId() {
                return subRoleId;
            }

            public void setSubRoleId(int subRoleId) {
                this.subRoleId = subRoleId;
            }

            public int getSugar() {
                return sugar;
            }

            public void setSugar(int sugar) {
                this.sugar = sugar;
            }

            public int getUserCardLevel() {
                return userCardLevel;
            }

            public void setUserCardLevel(int userCardLevel) {
                this.userCardLevel = userCardLevel;
            }

            public int getUserCurrentCardLevel() {
                return userCurrentCardLevel;
            }

            public void setUserCurrentCardLevel(int userCurrentCardLevel) {
                this.userCurrentCardLevel = userCurrentCardLevel;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
