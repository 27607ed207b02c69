/*
 * Gson target for a paged list of role cards: the response's data key becomes DataBean, which
 * carries a totalSize count and a userGameRoleList of UserGameRoleListBean entries, one per card.
 * Each JSON key is bound to a field by its @SerializedName value. Renaming a Java field therefore
 * keeps parsing intact, but changing an annotation string silently stops that field from being
 * filled. Nothing here validates or derives values. Callers read what Gson wrote through plain
 * getters, and the setters let instances be built or edited by hand.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoleCardListBean extends BaseBean {
    /**
     * Stays null when the response has no data key, so a chained getData().getUserGameRoleList()
     * throws NullPointerException in that case.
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
     * Static, so an instance needs no enclosing RoleCardListBean and Gson can construct it on its
     * own.
     */
    public static class DataBean {
        /**
         * Read from its own key and not computed from the list, so it can differ from
         * userGameRoleList.size(). Nothing here keeps the two in step, and a missing key leaves 0.
         */
        @SerializedName("totalSize")
        private int totalSize;
        /**
         * Null, not empty, when the key is absent, while an empty JSON array gives an empty list,
         * so callers should check both.
         */
        @SerializedName("userGameRoleList")
        private List<UserGameRoleListBean> userGameRoleList;

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes entries changes what
         * every later reader of this bean sees.
         */
        public List<UserGameRoleListBean> getUserGameRoleList() {
            return userGameRoleList;
        }

        public void setUserGameRoleList(List<UserGameRoleListBean> userGameRoleList) {
            this.userGameRoleList = userGameRoleList;
        }

        /**
         * One card entry. Flag-like ints such as isLimit and isPopular are kept as raw numbers
         * with no boolean helpers, so callers choose their own comparison.
         */
        public static class UserGameRoleListBean {
            @SerializedName("animationType")
            private int animationType;
            /**
             * cardLevel, userCardLevel and userCurrentCardLevel come from three separate keys, and
             * no ordering or bound between them is checked here.
             */
            @SerializedName("cardLevel")
            private int cardLevel;
            /**
             * The String fields (cornerTag, decoration, decorationMoving, frame, gameName,
             * painting, roleName) stay null when their keys are absent, so display code must
             * handle null.
             */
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
            @SerializedName("roleId")
            private int roleId;
            @SerializedName("roleName")
            private String roleName;
            @SerializedName("subRoleId")
            private int subRoleId;
            /**
             * Bound to the key sugarTotalAmount. RoleGuardListBean reads a key named sugar into
             * getSugar() instead, so code handling both beans uses different getters.
             */
            @SerializedName("sugarTotalAmount")
            private int sugarTotalAmount;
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

            public int getSugarTotalAmount() {
                return sugarTotalAmount;
            }

            public void setSugarTotalAmount(int sugarTotalAmount) {
                this.sugarTotalAmount = sugarTotalAmount;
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
