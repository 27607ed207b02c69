/*
 * Holds a discounted-game list response as Gson reads it. The data key holds one object with an
 * expired value and a list of game entries. Each entry is a flat set of display strings, ids,
 * counters and two long time values, each taken from the JSON key of the same name. No method
 * computes anything. Missing keys leave numbers at 0 and strings and the list at null, so callers
 * check getData and getGameList before using them.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends BaseBean, so any fields declared there are read from the same top-level JSON object.
 */
public class DiscountGameListBean extends BaseBean{

    /**
     * Here data holds a single object, not an array. If the server sends a JSON array under this
     * key, Gson fails to deserialize it.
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
         * An int, not a boolean, so any numeric value is kept as sent. A JSON true or false here
         * fails to deserialize.
         */
        @SerializedName("expired")
        private int expired;
        /**
         * Game entries in server order. An empty array gives an empty list, and a missing key
         * leaves this null.
         */
        @SerializedName("gameList")
        private List<ListBean> gameList;

        public int getExpired() {
            return expired;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        public List<ListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<ListBean> gameList) {
            this.gameList = gameList;
        }

        /**
         * One game in the list. Each field mirrors one JSON key, and the accessors only read or
         * write it.
         */
        public static class ListBean {
            @SerializedName("cover")
            private String cover;
            @SerializedName("coverGif")
            private String coverGif;
            @SerializedName("currentStatusName")
            private String currentStatusName;
            @SerializedName("discountName")
            private String discountName;
            /**
             * A long, unlike the other numeric fields, so values above 2147483647 fit without
             * overflow. The value is returned exactly as read, with no unit conversion.
             */
            @SerializedName("estimatedOnlineTime")
            private long estimatedOnlineTime;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("id")
            private int id;
            /**
             * isFinish is an int, so every value the server sends is kept, not only 0 and 1.
             */
            @SerializedName("isFinish")
            private int isFinish;
            /**
             * Also a long, and, like estimatedOnlineTime, it is kept exactly as the server sends
             * it.
             */
            @SerializedName("lastOnlineTime")
            private long lastOnlineTime;
            @SerializedName("popularity")
            private int popularity;
            @SerializedName("recommendReasonName")
            private String recommendReasonName;
            @SerializedName("recommendation")
            private String recommendation;
            @SerializedName("reserve")
            private int reserve;
            @SerializedName("studioName")
            private String studioName;
            @SerializedName("subtitle")
            private String subtitle;
            /**
             * tags is a single string, not a list. Any splitting into separate tags is left to the
             * caller.
             */
            @SerializedName("tags")
            private String tags;
            @SerializedName("themeName")
            private String themeName;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCoverGif() {
                return coverGif;
            }

            public void setCoverGif(String coverGif) {
                this.coverGif = coverGif;
            }

            public String getCurrentStatusName() {
                return currentStatusName;
            }

            public void setCurrentStatusName(String currentStatusName) {
                this.currentStatusName = currentStatusName;
            }

            public String getDiscountName() {
                return discountName;
            }

            public void setDiscountName(String discountName) {
                this.discountName = discountName;
            }

            public long getEstimatedOnlineTime() {
                return estimatedOnlineTime;
            }

            public void setEstimatedOnlineTime(long estimatedOnlineTime) {
                this.estimatedOnlineTime = estimatedOnlineTime;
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

            public int getIsFinish() {
                return isFinish;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public long getLastOnlineTime() {
                return lastOnlineTime;
            }

            public void setLastOnlineTime(long lastOnlineTime) {
                this.lastOnlineTime = lastOnlineTime;
            }

            public int getPopularity() {
                return popularity;
            }

            public void setPopularity(int popularity) {
                this.popularity = popularity;
            }

            public String getRecommendReasonName() {
                return recommendReasonName;
            }

            public void setRecommendReasonName(String recommendReasonName) {
                this.recommendReasonName = recommendReasonName;
            }

            public String getRecommendation() {
                return recommendation;
            }

            public void setRecommendation(String recommendation) {
                this.recommendation = recommendation;
            }

            public int getReserve() {
                return reserve;
            }

            public void setReserve(int reserve) {
                this.reserve = reserve;
            }

            public String getStudioName() {
                return studioName;
            }

            public void setStudioName(String studioName) {
                this.studioName = studioName;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getThemeName() {
                return themeName;
            }

            public void setThemeName(String themeName) {
                this.themeName = themeName;
            }
        }
    }

}
