/*
 * Maps a response whose "data" array lists game status entries, each a DataBean holding cover and
 * name strings, availability flags, an offline notice, a version id, a size, counters and a time
 * value. Gson fills every field straight from the matching JSON key. Nothing here derives or
 * checks values, so an absent key leaves a primitive at 0 and a string at null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameStatusBean extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("discountName")
        private String discountName;
        /**
         * An int flag, not a boolean; a JSON true or false here makes parsing fail.
         */
        @SerializedName("isInvalid")
        private int isInvalid;
        /**
         * Free text that is null whenever the key is absent, so readers have to allow for null.
         */
        @SerializedName("offlineBulletin")
        private String offlineBulletin;
        @SerializedName("cover")
        private String cover;
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("gameName")
        private String gameName;
        /**
         * A primitive int, so a missing value reads as 0 rather than null.
         */
        @SerializedName("latestVersionId")
        private int latestVersionId;
        /**
         * Long, so a size such as 3000000000, which is above 2147483647, still fits; the unit is
         * not given here.
         */
        @SerializedName("size")
        private long size;
        @SerializedName("id")
        private int id;
        /**
         * An int here, unlike GamePayListBean, which keeps wordCount as long; a count above
         * 2147483647 fails to parse in this class.
         */
        @SerializedName("wordCount")
        private int wordCount;
        @SerializedName("playedTime")
        private int playedTime;
        /**
         * A long number whose unit is not set in this class; 0 when absent.
         */
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("currentStatusName")
        private String currentStatusName;

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public int getIsInvalid() {
            return isInvalid;
        }

        public void setIsInvalid(int isInvalid) {
            this.isInvalid = isInvalid;
        }

        public String getOfflineBulletin() {
            return offlineBulletin;
        }

        public void setOfflineBulletin(String offlineBulletin) {
            this.offlineBulletin = offlineBulletin;
        }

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

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getLatestVersionId() {
            return latestVersionId;
        }

        public void setLatestVersionId(int latestVersionId) {
            this.latestVersionId = latestVersionId;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getWordCount() {
            return wordCount;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }

        public int getPlayedTime() {
            return playedTime;
        }

        public void setPlayedTime(int playedTime) {
            this.playedTime = playedTime;
        }

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public void setLastOnlineTime(long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public String getCurrentStatusName() {
            return currentStatusName;
        }

        public void setCurrentStatusName(String currentStatusName) {
            this.currentStatusName = currentStatusName;
        }
    }
}
