/*
 * Models a JSON response that Gson fills: the outer object holds one DataBean, and DataBean holds
 * nine lists, each under its own JSON key but all made of the same UrBean record. Because every
 * list shares one element type, code that shows one list can show any of them by passing a
 * different getter's result. Nothing here sorts, filters or checks the data, and lists keep the
 * order the JSON gives. A key absent from the JSON leaves its field null for objects and 0 for
 * numbers, and Gson drops JSON keys that have no matching field without error.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response root that adds only the data payload to what BaseBean declares.
 */
public class CelebrityDataBean extends BaseBean {

    /**
     * Stays null when the response has no data key or sends it as JSON null, so callers must check
     * it before calling getData().getX().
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
     * Groups the nine lists. Each list field is null if its key is absent and is an empty list
     * only if the JSON sends [], because the class never fills in a default list.
     */
    public static class DataBean {
        @SerializedName("lightUpChampion")
        private List<UrBean> lightUpChampion;
        @SerializedName("lr")
        private List<UrBean> lr;
        @SerializedName("monthVoteChampion")
        private List<UrBean> monthVoteChampion;
        @SerializedName("popular")
        private List<UrBean> popular;
        @SerializedName("ssr")
        private List<UrBean> ssr;
        @SerializedName("ur")
        private List<UrBean> ur;
        @SerializedName("voteChampion")
        private List<UrBean> voteChampion;
        @SerializedName("vote25Champion")
        private List<UrBean> vote25Champion;
        @SerializedName("vote26Champion")
        private List<UrBean> vote26Champion;

        /**
         * Getters return the stored list reference itself, so adding to or removing from the
         * result changes this bean's data. Setters store the caller's list reference the same way.
         */
        public List<UrBean> getLightUpChampion() {
            return lightUpChampion;
        }

        public void setLightUpChampion(List<UrBean> lightUpChampion) {
            this.lightUpChampion = lightUpChampion;
        }

        public List<UrBean> getLr() {
            return lr;
        }

        public List<UrBean> getVoteChampion() {
            return voteChampion;
        }

        public List<UrBean> getVote25Champion() {
            return vote25Champion;
        }

        public List<UrBean> getVote26Champion() {
            return vote26Champion;
        }

        public void setLr(List<UrBean> lr) {
            this.lr = lr;
        }

        public List<UrBean> getMonthVoteChampion() {
            return monthVoteChampion;
        }

        public void setMonthVoteChampion(List<UrBean> monthVoteChampion) {
            this.monthVoteChampion = monthVoteChampion;
        }

        public List<UrBean> getPopular() {
            return popular;
        }

        public void setPopular(List<UrBean> popular) {
            this.popular = popular;
        }

        public List<UrBean> getSsr() {
            return ssr;
        }

        public void setSsr(List<UrBean> ssr) {
            this.ssr = ssr;
        }

        public List<UrBean> getUr() {
            return ur;
        }

        public void setUr(List<UrBean> ur) {
            this.ur = ur;
        }

        public void setVoteChampion(List<UrBean> voteChampion) {
            this.voteChampion = voteChampion;
        }

        public void setVote25Champion(List<UrBean> vote25Champion) {
            this.vote25Champion = vote25Champion;
        }

        public void setVote26Champion(List<UrBean> vote26Champion) {
            this.vote26Champion = vote26Champion;
        }

        /**
         * One entry of any list above: a flat record of ints, longs and Strings with no nested
         * objects. It defines no equals or hashCode, so contains() or a HashSet treats two entries
         * with the same id as different objects.
         */
        public static class UrBean {

            /**
             * animationType and cardLevel are numeric codes stored as sent; no mapping from code
             * to meaning lives in this class.
             */
            @SerializedName("animationType")
            private int animationType;
            @SerializedName("cardLevel")
            private int cardLevel;
            @SerializedName("championCnt")
            private int championCnt;
            @SerializedName("cornerTag")
            private String cornerTag;
            /**
             * date and levelUpTime are long while winDate is int, so only the first two can hold
             * values past 2147483647. A winDate number outside int range makes Gson's parse of the
             * whole response fail.
             */
            @SerializedName("date")
            private long date;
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
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("id")
            private int id;
            /**
             * The is* fields are ints rather than booleans and hold whatever number the JSON
             * sends, with nothing limiting them to 0 and 1. A test like getIsNew() == 1 treats 2
             * as false, while getIsNew() != 0 treats it as true.
             */
            @SerializedName("isBlackGold")
            private int isBlackGold;
            @SerializedName("isLimit")
            private int isLimit;
            @SerializedName("isNew")
            private int isNew;
            @SerializedName("isPopular")
            private int isPopular;
            @SerializedName("levelUpTime")
            private long levelUpTime;
            @SerializedName("limitReserve")
            private int limitReserve;
            /**
             * monthSugar, sugar and sugarToNext are independent stored numbers. With sugar 120 and
             * sugarToNext 30, nothing here computes or checks 150; the bean returns each value as
             * given.
             */
            @SerializedName("monthSugar")
            private int monthSugar;
            /**
             * orderId is only stored. The lists are never sorted by it here, so they keep the JSON
             * order unless a caller sorts them.
             */
            @SerializedName("orderId")
            private int orderId;
            @SerializedName("painting")
            private String painting;
            @SerializedName("popularTip")
            private String popularTip;
            /**
             * As an int, rankIncrement can be negative as well as positive. Zero is also what an
             * absent key gives, so a missing value and a real zero look the same.
             */
            @SerializedName("rankIncrement")
            private int rankIncrement;
            @SerializedName("roleName")
            private String roleName;
            @SerializedName("studioName")
            private String studioName;
            @SerializedName("sugar")
            private int sugar;
            @SerializedName("sugarToNext")
            private int sugarToNext;
            @SerializedName("winDate")
            private int winDate;
            /**
             * winTitle, like every String field here, is null when its key is missing, so calling
             * a String method on it without a check can throw NullPointerException.
             */
            @SerializedName("winTitle")
            private String winTitle;
            /**
             * yearChampion and championCnt are separate ints. Nothing keeps them consistent with
             * each other or with the list the entry sits in.
             */
            @SerializedName("yearChampion")
            private int yearChampion;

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

            public int getChampionCnt() {
                return championCnt;
            }

            public void setChampionCnt(int championCnt) {
                this.championCnt = championCnt;
            }

            public String getCornerTag() {
                return cornerTag;
            }

            public void setCornerTag(String cornerTag) {
                this.cornerTag = cornerTag;
            }

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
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

            public int getIsBlackGold() {
                return isBlackGold;
            }

            public void setIsBlackGold(int isBlackGold) {
                this.isBlackGold = isBlackGold;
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

            public long getLevelUpTime() {
                return levelUpTime;
            }

            public void setLevelUpTime(long levelUpTime) {
                this.levelUpTime = levelUpTime;
            }

            public int getLimitReserve() {
                return limitReserve;
            }

            public void setLimitReserve(int limitReserve) {
                this.limitReserve = limitReserve;
            }

            public int getMonthSugar() {
                return monthSugar;
            }

            public void setMonthSugar(int monthSugar) {
                this.monthSugar = monthSugar;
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

            public int getSugarToNext() {
                return sugarToNext;
            }

            public void setSugarToNext(int sugarToNext) {
                this.sugarToNext = sugarToNext;
            }

            public int getWinDate() {
                return winDate;
            }

            public void setWinDate(int winDate) {
                this.winDate = winDate;
            }

            public String getWinTitle() {
                return winTitle;
            }

            public void setWinTitle(String winTitle) {
                this.winTitle = winTitle;
            }

            public int getYearChampion() {
                return yearChampion;
            }

            public void setYearChampion(int yearChampion) {
                this.yearChampion = yearChampion;
            }
        }
    }
}
