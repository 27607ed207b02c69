/*
 * Parses the response for a single card: the wrapper holds one DataBean combining the card's own
 * level and artwork strings with the user's levels and the ids of user, role and game. cornerTag
 * and the artwork fields painting, decoration, decorationMoving and frame are Strings, and every
 * other field is a primitive int, so absent keys read as null or 0. Gson fills the fields through
 * their @SerializedName keys.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class OneCardBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("cornerTag")
        private String cornerTag;
        /**
         * cardLevel, userCardLevel and userCurrentCardLevel come from three separate keys; none is
         * computed from another in this class.
         */
        @SerializedName("cardLevel")
        private int cardLevel;
        @SerializedName("userCardLevel")
        private int userCardLevel;
        @SerializedName("userId")
        private int userId;
        @SerializedName("roleId")
        private int roleId;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("painting")
        private String painting;
        /**
         * decoration and decorationMoving are two independent Strings, either of which may be null
         * when its key is missing.
         */
        @SerializedName("decoration")
        private String decoration;
        @SerializedName("decorationMoving")
        private String decorationMoving;
        @SerializedName("frame")
        private String frame;
        /**
         * isPopular and isLimit are int flags stored as received, so whatever value the server
         * sends is kept.
         */
        @SerializedName("isPopular")
        private int isPopular;
        /**
         * Int, so amounts beyond Integer.MAX_VALUE do not fit; an absent key reads as 0.
         */
        @SerializedName("sugarTotalAmount")
        private int sugarTotalAmount;
        @SerializedName("isLimit")
        private int isLimit;
        @SerializedName("userCurrentCardLevel")
        private int userCurrentCardLevel;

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

        public String getFrame() {
            return frame;
        }

        public int getGameId() {
            return gameId;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public int getIsPopular() {
            return isPopular;
        }

        public String getPainting() {
            return painting;
        }

        public int getRoleId() {
            return roleId;
        }

        public int getSugarTotalAmount() {
            return sugarTotalAmount;
        }

        public int getUserCardLevel() {
            return userCardLevel;
        }

        public int getUserCurrentCardLevel() {
            return userCurrentCardLevel;
        }

        public int getUserId() {
            return userId;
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

        public void setFrame(String frame) {
            this.frame = frame;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setIsLimit(int isLimit) {
            this.isLimit = isLimit;
        }

        public void setIsPopular(int isPopular) {
            this.isPopular = isPopular;
        }

        public void setPainting(String painting) {
            this.painting = painting;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public void setSugarTotalAmount(int sugarTotalAmount) {
            this.sugarTotalAmount = sugarTotalAmount;
        }

        public void setUserCardLevel(int userCardLevel) {
            this.userCardLevel = userCardLevel;
        }

        public void setUserCurrentCardLevel(int userCurrentCardLevel) {
            this.userCurrentCardLevel = userCurrentCardLevel;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
