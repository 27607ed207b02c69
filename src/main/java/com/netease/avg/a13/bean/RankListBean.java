/*
 * Gson model for a ranked game list: the JSON array under data becomes a List of DataBean, one per
 * entry, in array order. Each DataBean carries display strings, counters, times held as long and
 * int flags, all bound by @SerializedName keys. Identity is defined by id alone through the paired
 * equals and hashCode, so list lookups and hash-based sets treat two entries with the same id as
 * one even when their other fields differ. Absent keys leave primitives at their defaults and
 * references, including the boxed rankIncrement, at null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class RankListBean extends BaseBean {

    /**
     * Null when the response has no data key; an empty JSON array gives an empty list, and the
     * getter hands back this same list.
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

        /**
         * Boxed Integer, unlike the other counters: it stays null when the key is absent or JSON
         * null, so unboxing it straight into an int throws NullPointerException; check for null
         * first.
         */
        @SerializedName("rankIncrement")
        private Integer rankIncrement;
        @SerializedName("commentCount")
        private int commentCount;
        @SerializedName("cover")
        private String cover;
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("discountName")
        private String discountName;
        /**
         * estimatedOnlineTime and onlineTime are long, so values beyond the int range parse
         * without failing.
         */
        @SerializedName("estimatedOnlineTime")
        private long estimatedOnlineTime;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        /**
         * The only boolean field: JSON true or false fits it, while a JSON number here makes Gson
         * parsing fail. Its getter is named isIsNew.
         */
        @SerializedName("isNew")
        private boolean isNew;
        /**
         * isReserved and reserve are different int keys; nothing here keeps them in step.
         */
        @SerializedName("isReserved")
        private int isReserved;
        @SerializedName("newPopularity")
        private int newPopularity;
        @SerializedName("onlineRiskyTip")
        private String onlineRiskyTip;
        @SerializedName("onlineTime")
        private long onlineTime;
        @SerializedName("popularity")
        private int popularity;
        @SerializedName("reserve")
        private int reserve;
        @SerializedName("reserveCount")
        private int reserveCount;
        @SerializedName("sourceType")
        private int sourceType;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("tags")
        private String tags;
        @SerializedName("themeId")
        private int themeId;
        @SerializedName("themeName")
        private String themeName;
        @SerializedName("wordCount")
        private int wordCount;
        @SerializedName("updateWordCount")
        private int updateWordCount;
        /**
         * isOnlineRisky and onlineRiskyTip are parsed independently, so the tip string can be null
         * whatever the flag holds.
         */
        @SerializedName("isOnlineRisky")
        private int isOnlineRisky;
        @SerializedName("revisedFavoriteCount")
        private int revisedFavoriteCount;
        @SerializedName("revisedLikeCount")
        private int revisedLikeCount;
        /**
         * isOriginal and isRecommend are int codes, 0 when their keys are missing.
         */
        @SerializedName("isOriginal")
        private int isOriginal;
        @SerializedName("isRecommend")
        private int isRecommend;

        /**
         * Compares only id: entries with id 7 and different gameName or popularity are equal. A
         * null or non-DataBean argument falls through to the final return false, and an instance
         * of any subclass with the same id also counts as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof DataBean) {
                DataBean dataBean = (DataBean) obj;
                if (dataBean.id == id) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes only id to match equals, so equal entries land in the same bucket;
            // Objects.hash(7) is 31 * 1 + 7 = 38. Because setId can change the hash, id must not
            // be changed while the entry sits in a HashSet or HashMap.
            return Objects.hash(id);
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDiscountName() {
            return discountName;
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

        /**
         * Boolean getter for isNew; false both when the key was absent and when the server sent
         * false.
         */
        public boolean isIsNew() {
            return isNew;
        }

        public void setIsNew(boolean isNew) {
            this.isNew = isNew;
        }

        public int getIsReserved() {
            return isReserved;
        }

        public void setIsReserved(int isReserved) {
            this.isReserved = isReserved;
        }

        public int getNewPopularity() {
            return newPopularity;
        }

        public void setNewPopularity(int newPopularity) {
            this.newPopularity = newPopularity;
        }

        public String getOnlineRiskyTip() {
            return onlineRiskyTip;
        }

        public void setOnlineRiskyTip(String onlineRiskyTip) {
            this.onlineRiskyTip = onlineRiskyTip;
        }

        public long getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(long onlineTime) {
            this.onlineTime = onlineTime;
        }

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public int getReserve() {
            return reserve;
        }

        public void setReserve(int reserve) {
            this.reserve = reserve;
        }

        public int getReserveCount() {
            return reserveCount;
        }

        public void setReserveCount(int reserveCount) {
            this.reserveCount = reserveCount;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getThemeId() {
            return themeId;
        }

        public void setThemeId(int themeId) {
            this.themeId = themeId;
        }

        public String getThemeName() {
            return themeName;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        /**
         * May return null, as described at the field, so compare or unbox only after a null check.
         */
        public Integer getRankIncrement() {
            return rankIncrement;
        }

        public void setRankIncrement(Integer rankIncrement) {
            this.rankIncrement = rankIncrement;
        }

        /**
         * coverGif, like discountName and subtitle, has a getter but no setter, so it holds only
         * the parsed value.
         */
        public String getCoverGif() {
            return coverGif;
        }

        public int getWordCount() {
            return wordCount;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }

        public int getUpdateWordCount() {
            return updateWordCount;
        }

        public void setUpdateWordCount(int updateWordCount) {
            this.updateWordCount = updateWordCount;
        }

        public int getIsOnlineRisky() {
            return isOnlineRisky;
        }

        public void setIsOnlineRisky(int isOnlineRisky) {
            this.isOnlineRisky = isOnlineRisky;
        }

        public int getRevisedFavoriteCount() {
            return revisedFavoriteCount;
        }

        public void setRevisedFavoriteCount(int revisedFavoriteCount) {
            this.revisedFavoriteCount = revisedFavoriteCount;
        }

        public int getRevisedLikeCount() {
            return revisedLikeCount;
        }

        public void setRevisedLikeCount(int revisedLikeCount) {
            this.revisedLikeCount = revisedLikeCount;
        }

        public int getIsOriginal() {
            return isOriginal;
        }

        public void setIsOriginal(int isOriginal) {
            this.isOriginal = isOriginal;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

    }
}
