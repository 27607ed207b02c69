/*
 * Describes a response whose "data" key is a JSON array of purchased-game entries, each bound by
 * Gson to a DataBean through the per-field key names. An entry carries an id, cover images, a
 * name, integer flags, counts and time values. Nothing here sorts, filters or checks them, so
 * callers see the values exactly as parsed, and any missing key is left at its Java default.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GamePayListBean extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("id")
        private Integer id;
        @SerializedName("isTop")
        private int isTop;
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("discountName")
        private String discountName;
        @SerializedName("wordCount")
        private long wordCount;
        @SerializedName("playedTime")
        private int playedTime;
        @SerializedName("cover")
        private String cover;
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("payTime")
        private long payTime;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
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

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }
    }
}
