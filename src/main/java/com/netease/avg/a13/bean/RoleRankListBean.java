/*
 * Gson target for a ranked role list in which data is a JSON array of entries, not an object
 * wrapping one, so getData() returns the list directly. Each DataBean combines role display fields
 * with rank figures such as maxRank, rankIncrement, orderId and top5Cnt, plus a popularity tag
 * with its style and link. Values are taken as sent. No sorting, ranking or range check happens
 * here, so list order is exactly the array order in the response.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoleRankListBean extends BaseBean {
    /**
     * Declared as a List, so a response whose data is an object rather than an array makes Gson
     * throw a type mismatch instead of yielding null.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One ranked entry. DataBean here is the element type of the list, not a wrapper object as in
     * the sibling beans.
     */
    public static class DataBean {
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
        /**
         * The id key, read through getId(). RoleGuardListBean binds the same key name to a field
         * called roleId.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("isLimit")
        private int isLimit;
        /**
         * Raw int flag with no helper; 0 when absent.
         */
        @SerializedName("isNew")
        private int isNew;
        @SerializedName("isPopular")
        private int isPopular;
        @SerializedName("lightUpChampion")
        private int lightUpChampion;
        /**
         * maxRank, rankIncrement and orderId are independent keys. rankIncrement is not computed
         * from maxRank or from the entry's position, and as a signed int it passes negative values
         * through unchanged.
         */
        @SerializedName("maxRank")
        private int maxRank;
        /**
         * Read from the response and not tied to the entry's index in the list, so callers that
         * need a position must choose between the two.
         */
        @SerializedName("orderId")
        private int orderId;
        /**
         * The String fields here (cornerTag, decoration, decorationMoving, frame, gameName,
         * painting, popularTip, popularUrl, roleName, studioName) are null when their keys are
         * absent.
         */
        @SerializedName("painting")
        private String painting;
        @SerializedName("popularTip")
        private String popularTip;//人气标签
        @SerializedName("popularTipsStyle")
        private int popularTipsStyle;//人气标签样式
        /**
         * Stored unchecked, with no format test on the value.
         */
        @SerializedName("popularUrl")
        private String popularUrl;//人气跳转链接
        @SerializedName("rankIncrement")
        private int rankIncrement;
        @SerializedName("roleName")
        private String roleName;
        @SerializedName("studioName")
        private String studioName;
        @SerializedName("sugar")
        private int sugar;
        /**
         * Counter as sent, 0 when the key is missing.
         */
        @SerializedName("top5Cnt")
        private int top5Cnt;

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public void setIsLimit(int isLimit) {
            this.isLimit = isLimit;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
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

        public int getMaxRank() {
            return maxRank;
        }

        public void setMaxRank(int maxRank) {
            this.maxRank = maxRank;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getPainting() {
            return painting;
        }

        public void setPainting(String painting) {
            this.painting = painting;
        }

        public String getPopularTip() {
            return popularTip;
        }

        public void setPopularTip(String popularTip) {
            this.popularTip = popularTip;
        }

        /**
         * Only a getter is declared for this field, so its value comes solely from Gson's direct
         * field write during parsing. It is 0 when the key is absent.
         */
        public int getPopularTipsStyle() {
            return popularTipsStyle;
        }

        public String getPopularUrl() {
            return popularUrl;
        }

        public void setPopularUrl(String popularUrl) {
            this.popularUrl = popularUrl;
        }

        public int getRankIncrement() {
            return rankIncrement;
        }

        public void setRankIncrement(int rankIncrement) {
            this.rankIncrement = rankIncrement;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getStudioName() {
            return studioName;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public int getSugar() {
            return sugar;
        }

        public void setSugar(int sugar) {
            this.sugar = sugar;
        }

        public int getTop5Cnt() {
            return top5Cnt;
        }

        public void setTop5Cnt(int top5Cnt) {
            this.top5Cnt = top5Cnt;
        }
    }
}
