/*
 * Parses a response whose "data" key is an array of DataBean records, each a flat set of string
 * and number keys with no nested objects. Gson fills each field by its @SerializedName key;
 * strings stay null and numbers stay 0 when a key is absent, so a record can be partly filled.
 * Nothing in the class derives or checks values: the list keeps the order of the JSON array, and
 * fields such as position or score are returned as parsed.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameHistoryBean extends BaseBean {

    /**
     * An empty JSON array gives an empty list, while a missing or null "data" leaves null, so
     * callers must check before iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("currentStatusName")
        private String currentStatusName;
        /**
         * isFinish and isInvalid are raw ints rather than booleans, so a JSON true or false under
         * these keys would not parse into them.
         */
        @SerializedName("isFinish")
        private int isFinish;
        /**
         * A single string; any separators inside it are left for callers to split.
         */
        @SerializedName("tags")
        private String tags;
        @SerializedName("gameName")
        private String gameName;
        /**
         * Kept as parsed. For example, a record with "position":4 returns 4 from getPosition()
         * even when it sits first in the list.
         */
        @SerializedName("position")
        private int position;
        @SerializedName("cover")
        private String cover;
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("id")
        private int id;
        @SerializedName("offlineBulletin")
        private String offlineBulletin;
        /**
         * lastPlayTime and lastOnlineTime are longs, so values beyond the int range parse whole,
         * whereas playedTime below is an int and would fail on the same value.
         */
        @SerializedName("lastPlayTime")
        private long lastPlayTime;
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;
        @SerializedName("discountName")
        private String discountName;
        /**
         * A long here, unlike the int gameTotalWordCount in GameEditorWordCountBean.
         */
        @SerializedName("wordCount")
        private long wordCount;
        @SerializedName("playedTime")
        private int playedTime;
        @SerializedName("isInvalid")
        private int isInvalid;
        @SerializedName("score")
        private int score;

        public String getCurrentStatusName() {
            return currentStatusName;
        }

        public void setCurrentStatusName(String currentStatusName) {
            this.currentStatusName = currentStatusName;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOfflineBulletin() {
            return offlineBulletin;
        }

        public void setOfflineBulletin(String offlineBulletin) {
            this.offlineBulletin = offlineBulletin;
        }

        public long getLastPlayTime() {
            return lastPlayTime;
        }

        public void setLastPlayTime(long lastPlayTime) {
            this.lastPlayTime = lastPlayTime;
        }

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public void setLastOnlineTime(long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public long getWordCount() {
            return wordCount;
        }

        public void setWordCount(long wordCount) {
            this.wordCount = wordCount;
        }

        public int getPlayedTime() {
            return playedTime;
        }

        public void setPlayedTime(int playedTime) {
            this.playedTime = playedTime;
        }

        public int getIsInvalid() {
            return isInvalid;
        }

        public void setIsInvalid(int isInvalid) {
            this.isInvalid = isInvalid;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
