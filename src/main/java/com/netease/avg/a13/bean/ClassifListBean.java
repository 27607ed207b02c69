/*
 * Models a JSON page of games that Gson fills: the root holds a DataBean with the game list and a
 * separate totalSize count, and each GameListBean holds one game's display data. GameListBean
 * defines equality and hashing by id alone, so lists can be merged or deduplicated across pages
 * with sets or contains() even when other fields differ between copies. Everything else is plain
 * storage with no checks, and absent keys leave objects null and numbers 0. coverGif, discountName
 * and subtitle have getters but no setters, so their values can only come from parsed JSON.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Response root that adds only the data payload to BaseBean; that payload is null when the JSON
 * has no data key.
 */
public class ClassifListBean extends BaseBean {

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
         * Null when the key is missing. The getter and setter pass the same list reference, so
         * edits made through either one change the bean.
         */
        @SerializedName("gameList")
        private List<GameListBean> gameList;
        /**
         * Read from its own key and never derived from gameList, so it can differ from
         * gameList.size(), for example 120 with a list of 20. A value outside int range makes the
         * parse fail.
         */
        @SerializedName("totalSize")
        private int totalSize;

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * One game entry. Apart from equals and hashCode, every member is a stored JSON value with
         * no logic.
         */
        public static class GameListBean {

            @SerializedName("authorId")
            private int authorId;
            @SerializedName("authorReflections")
            private String authorReflections;
            @SerializedName("commentCount")
            private int commentCount;
            @SerializedName("cover")
            private String cover;
            @SerializedName("coverGif")
            private String coverGif;
            /**
             * currentStatus and currentStatusName arrive as separate keys; nothing here keeps the
             * name in step with the code.
             */
            @SerializedName("currentStatus")
            private int currentStatus;
            @SerializedName("currentStatusName")
            private String currentStatusName;
            @SerializedName("description")
            private String description;
            @SerializedName("discountName")
            private String discountName;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("heat")
            private int heat;
            @SerializedName("heatRankIncrement")
            private int heatRankIncrement;
            @SerializedName("id")
            private int id;
            /**
             * The is* fields are ints, not booleans, and hold any number the JSON sends. For
             * values other than 0 and 1, comparing to 1 and comparing to 0 can give different
             * answers.
             */
            @SerializedName("isContract")
            private int isContract;
            @SerializedName("isExclusive")
            private int isExclusive;
            @SerializedName("isFinish")
            private int isFinish;
            @SerializedName("isOriginal")
            private int isOriginal;
            /**
             * lastOnlineTime and onlineTime are long, so unlike the int count fields around them
             * they can hold values past int range.
             */
            @SerializedName("lastOnlineTime")
            private long lastOnlineTime;
            @SerializedName("length")
            private int length;
            @SerializedName("licenseNumber")
            private String licenseNumber;
            @SerializedName("onlineTime")
            private long onlineTime;
            /**
             * payModeId and themeId are ids stored as ints; this class does not look them up.
             */
            @SerializedName("payModeId")
            private int payModeId;
            /**
             * playUserCount, popularity, popularityIncrement, heat and heatRankIncrement are each
             * stored as sent, and none is computed from another. The increment fields, being ints,
             * may be negative.
             */
            @SerializedName("playUserCount")
            private int playUserCount;
            @SerializedName("popularity")
            private int popularity;
            @SerializedName("popularityIncrement")
            private int popularityIncrement;
            @SerializedName("poster")
            private String poster;
            /**
             * previewPictures, previewVideos and tags are each a single String, not a list, and
             * any splitting into parts happens outside this class.
             */
            @SerializedName("previewPictures")
            private String previewPictures;
            @SerializedName("previewVideos")
            private String previewVideos;
            /**
             * recommendReason is an int code, stored here without translation.
             */
            @SerializedName("recommendReason")
            private int recommendReason;
            @SerializedName("revisedFavoriteCount")
            private int revisedFavoriteCount;
            @SerializedName("revisedLikeCount")
            private int revisedLikeCount;
            @SerializedName("sarftVersion")
            private String sarftVersion;
            /**
             * score is a double, so it keeps fractions such as 8.5, while all the counts are ints.
             */
            @SerializedName("score")
            private double score;
            @SerializedName("studioId")
            private int studioId;
            @SerializedName("studioName")
            private String studioName;
            @SerializedName("subtitle")
            private String subtitle;
            @SerializedName("tags")
            private String tags;
            @SerializedName("themeId")
            private int themeId;
            @SerializedName("topicCount")
            private int topicCount;
            @SerializedName("wordCount")
            private int wordCount;

            /**
             * Two entries are equal when both are GameListBean instances (subclasses included)
             * with the same id, whatever their other fields hold. So a game with id 7 from page
             * one equals an updated id-7 copy from page two, and a HashSet keeps whichever copy
             * was added first.
             */
            @Override
            public boolean equals(Object obj) {
                // instanceof is false for null, so equals(null) returns false without a separate
                // check, and the cast runs only after the type test passes.
                return obj instanceof GameListBean && ((GameListBean) obj).id == this.id;
            }

            /**
             * Hashes the same single field that equals compares, so equal entries land in the same
             * bucket. Objects.hash(id) wraps id in a one-element array and gives 31 + id, so id 7
             * hashes to 38.
             */
            @Override
            public int hashCode() {
                return Objects.hash(this.id);
            }

            /**
             * Accessors read and write fields directly with no validation, so a setter accepts
             * negative counts or null Strings unchanged.
             */
            public int getAuthorId() {
                return authorId;
            }

            public void setAuthorId(int authorId) {
                this.authorId = authorId;
            }

            public String getAuthorReflections() {
                return authorReflections;
            }

            public void setAuthorReflections(String authorReflections) {
                this.authorReflections = authorReflections;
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

            /**
             * coverGif has no setter, so its value comes only from deserialization or stays null;
             * the same holds for discountName and subtitle.
             */
            public String getCoverGif() {
                return coverGif;
            }

            public int getCurrentStatus() {
                return currentStatus;
            }

            public void setCurrentStatus(int currentStatus) {
                this.currentStatus = currentStatus;
            }

            public String getCurrentStatusName() {
                return currentStatusName;
            }

            public void setCurrentStatusName(String currentStatusName) {
                this.currentStatusName = currentStatusName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDiscountName() {
                return discountName;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public int getHeat() {
                return heat;
            }

            public void setHeat(int heat) {
                this.heat = heat;
            }

            public int getHeatRankIncrement() {
                return heatRankIncrement;
            }

            public void setHeatRankIncrement(int heatRankIncrement) {
                this.heatRankIncrement = heatRankIncrement;
            }

            /**
             * id is the whole identity of an entry for equals and hashCode.
             */
            public int getId() {
                return id;
            }

            /**
             * Changing id changes equals and hashCode. An entry already stored in a HashSet, or
             * used as a HashMap key, must not have its id set again, or lookups for it will miss.
             */
            public void setId(int id) {
                this.id = id;
            }

            public int getIsContract() {
                return isContract;
            }

            public void setIsContract(int isContract) {
                this.isContract = isContract;
            }

            public int getIsExclusive() {
                return isExclusive;
            }

            public void setIsExclusive(int isExclusive) {
                this.isExclusive = isExclusive;
            }

            public int getIsFinish() {
                return isFinish;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public int getIsOriginal() {
                return isOriginal;
            }

            public void setIsOriginal(int isOriginal) {
                this.isOriginal = isOriginal;
            }

            public long getLastOnlineTime() {
                return lastOnlineTime;
            }

            public void setLastOnlineTime(long lastOnlineTime) {
                this.lastOnlineTime = lastOnlineTime;
            }

            public int getLength() {
                return length;
            }

            public void setLength(int length) {
                this.length = length;
            }

            public String getLicenseNumber() {
                return licenseNumber;
            }

            public void setLicenseNumber(String licenseNumber) {
                this.licenseNumber = licenseNumber;
            }

            public long getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(long onlineTime) {
                this.onlineTime = onlineTime;
            }

            public int getPayModeId() {
                return payModeId;
            }

            public void setPayModeId(int payModeId) {
                this.payModeId = payModeId;
            }

            public int getPlayUserCount() {
                return playUserCount;
            }

            public void setPlayUserCount(int playUserCount) {
                this.playUserCount = playUserCount;
            }

            public int getPopularity() {
                return popularity;
            }

            public void setPopularity(int popularity) {
                this.popularity = popularity;
            }

            public int getPopularityIncrement() {
                return popularityIncrement;
            }

            public void setPopularityIncrement(int popularityIncrement) {
                this.popularityIncrement = popularityIncrement;
            }

            public String getPoster() {
                return poster;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public String getPreviewPictures() {
                return previewPictures;
            }

            public void setPreviewPictures(String previewPictures) {
                this.previewPictures = previewPictures;
            }

            public String getPreviewVideos() {
                return previewVideos;
            }

            public void setPreviewVideos(String previewVideos) {
                this.previewVideos = previewVideos;
            }

            public int getRecommendReason() {
                return recommendReason;
            }

            public void setRecommendReason(int recommendReason) {
                this.recommendReason = recommendReason;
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

            public String getSarftVersion() {
                return sarftVersion;
            }

            public void setSarftVersion(String sarftVersion) {
                this.sarftVersion = sarftVersion;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public int getStudioId() {
                return studioId;
            }

            public void setStudioId(int studioId) {
                this.studioId = studioId;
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

            public int getTopicCount() {
                return topicCount;
            }

            public void setTopicCount(int topicCount) {
                this.topicCount = topicCount;
            }

            public int getWordCount() {
                return wordCount;
            }

            public void setWordCount(int wordCount) {
                this.wordCount = wordCount;
            }
        }
    }
}
