/*
 * Describes a paged list of games as Gson parses it: data holds a page with two totals and a list
 * of game entries, each carrying display text, status, counts, flags and an optional group block.
 * Gson binds each JSON name in @SerializedName straight to its field. The accessors therefore play
 * no part in parsing, and fields absent from the JSON keep Java defaults of 0, false or null.
 * Entries define equality and hashing on id and businessType only.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class CollectGameBaen extends BaseBean {
    /**
     * Public and also reachable through getData and setData, so callers may read or replace the
     * page either way. It is null when the response has no data object.
     */
    @SerializedName("data")
    public PageBean data;

    public PageBean getData() {
        return data;
    }

    public void setData(PageBean data) {
        this.data = data;
    }

    /**
     * One page of results, filled from the object under data. gameTotalSize and totalSize are
     * parsed as separate counts, and neither is derived from the length of list.
     */
    public static class PageBean {
        /**
         * Has a getter but no setter, so outside this class only reflective binding such as Gson's
         * writes it. It stays 0 when the JSON omits it.
         */
        @SerializedName("gameTotalSize")
        private int gameTotalSize;
        /**
         * Null rather than empty when the page JSON has no list field, so callers iterating it
         * must check for null.
         */
        @SerializedName("list")
        private List<DataBean> list;
        @SerializedName("totalSize")
        private int totalSize;

        public int getGameTotalSize() {
            return gameTotalSize;
        }

        public List<DataBean> getList() {
            return list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

    }

    /**
     * One game entry in the page. Flags such as isContract, isFinish, isTop and isReserved are
     * ints taken as-is from the JSON, while isPlay, isRecentlyPlay and isLike are booleans;
     * nothing here converts between the two forms.
     */
    public static class DataBean {

        @SerializedName("authorId")
        private int authorId;
        /**
         * The other half of the entry's identity together with id. Its values are not checked
         * here.
         */
        @SerializedName("businessType")
        private int businessType;
        @SerializedName("commentCount")
        private int commentCount;
        @SerializedName("cover")
        private String cover;
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("currentStatus")
        private int currentStatus;
        @SerializedName("currentStatusName")
        private String currentStatusName;
        /**
         * Stored as a long like lastOnlineTime and id, so a JSON number beyond the int range still
         * fits. A missing value reads as 0.
         */
        @SerializedName("estimatedOnlineTime")
        private long estimatedOnlineTime;
        @SerializedName("gameName")
        private String gameName;
        /**
         * Half of the entry's identity: equals and hashCode use this together with businessType
         * and no other field.
         */
        @SerializedName("id")
        private long id;
        @SerializedName("isContract")
        private int isContract;
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("isInvalid")
        private int isInvalid;
        @SerializedName("isPlay")
        private boolean isPlay;
        @SerializedName("isReserved")
        private int isReserved;
        @SerializedName("isTop")
        private int isTop;
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;
        @SerializedName("onlineRiskyTip")
        private String onlineRiskyTip;
        @SerializedName("onlineRiskyTipShort")
        private String onlineRiskyTipShort;
        @SerializedName("playedTime")
        private int playedTime;
        @SerializedName("popularity")
        private int popularity;
        @SerializedName("poster")
        private String poster;
        /**
         * Read and written through isRecentlyPlay and setRecentlyPlay, which drop the Is prefix
         * that the other boolean accessors keep.
         */
        @SerializedName("isRecentlyPlay")
        private boolean isRecentlyPlay;
        @SerializedName("reserve")
        private int reserve;
        /**
         * A double, so fractional scores from the JSON are kept; it reads as 0.0 when absent.
         */
        @SerializedName("score")
        private double score;
        /**
         * Held as one string, not a list. Any splitting into separate tags is left to the caller.
         */
        @SerializedName("tags")
        private String tags;
        @SerializedName("updateAfterLastPlay")
        private int updateAfterLastPlay;
        @SerializedName("wordCount")
        private int wordCount;
        @SerializedName("offlineBulletin")
        private String offlineBulletin;
        @SerializedName("reserveCount")
        private int reserveCount;
        /**
         * Only a getter exists for this field, so it carries whatever the JSON gave, or null.
         */
        @SerializedName("discountName")
        private String discountName;
        @SerializedName("isOnlineRisky")
        private int isOnlineRisky;
        @SerializedName("isLike")
        private boolean isLike;
        @SerializedName("reserveNewOnline")
        private int reserveNewOnline;
        /**
         * These counts have setters, so callers can change them locally without affecting
         * equality, which ignores them.
         */
        @SerializedName("revisedLikeCount")
        private int revisedLikeCount;
        @SerializedName("revisedFavoriteCount")
        private int revisedFavoriteCount;
        /**
         * Null when the entry has no groupInfo object, so callers must check before reading the
         * group fields. It has a getter but no setter.
         */
        @SerializedName("groupInfo")
        private GroupInfo groupInfo;

        public int getAuthorId() {
            return authorId;
        }

        public int getBusinessType() {
            return businessType;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getCover() {
            return cover;
        }

        public String getCoverGif() {
            return coverGif;
        }

        public int getCurrentStatus() {
            return currentStatus;
        }

        public String getCurrentStatusName() {
            return currentStatusName;
        }

        public long getEstimatedOnlineTime() {
            return estimatedOnlineTime;
        }

        public String getGameName() {
            return gameName;
        }

        public long getId() {
            return id;
        }

        public int getIsContract() {
            return isContract;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public int getIsInvalid() {
            return isInvalid;
        }

        public int getIsReserved() {
            return isReserved;
        }

        public int getIsTop() {
            return isTop;
        }

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public String getOnlineRiskyTip() {
            return onlineRiskyTip;
        }

        public String getOnlineRiskyTipShort() {
            return onlineRiskyTipShort;
        }

        public int getPlayedTime() {
            return playedTime;
        }

        public String getPoster() {
            return poster;
        }

        public int getReserve() {
            return reserve;
        }

        public double getScore() {
            return score;
        }

        public String getTags() {
            return tags;
        }

        public int getUpdateAfterLastPlay() {
            return updateAfterLastPlay;
        }

        public int getWordCount() {
            return wordCount;
        }

        /**
         * Gson binds isPlay by its field through the annotation, so the doubled prefix in this
         * getter's name does not affect parsing.
         */
        public boolean isIsPlay() {
            return isPlay;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCurrentStatus(int currentStatus) {
            this.currentStatus = currentStatus;
        }

        public void setCurrentStatusName(String currentStatusName) {
            this.currentStatusName = currentStatusName;
        }

        public void setEstimatedOnlineTime(long estimatedOnlineTime) {
            this.estimatedOnlineTime = estimatedOnlineTime;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsContract(int isContract) {
            this.isContract = isContract;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public void setIsInvalid(int isInvalid) {
            this.isInvalid = isInvalid;
        }

        public void setIsPlay(boolean isPlay) {
            this.isPlay = isPlay;
        }

        public void setIsReserved(int isReserved) {
            this.isReserved = isReserved;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public void setLastOnlineTime(long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public void setOnlineRiskyTip(String onlineRiskyTip) {
            this.onlineRiskyTip = onlineRiskyTip;
        }

        public void setOnlineRiskyTipShort(String onlineRiskyTipShort) {
            this.onlineRiskyTipShort = onlineRiskyTipShort;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public boolean isRecentlyPlay() {
            return isRecentlyPlay;
        }

        public void setRecentlyPlay(boolean recentlyPlay) {
            isRecentlyPlay = recentlyPlay;
        }

        public void setReserve(int reserve) {
            this.reserve = reserve;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setUpdateAfterLastPlay(int updateAfterLastPlay) {
            this.updateAfterLastPlay = updateAfterLastPlay;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }

        public String getOfflineBulletin() {
            return offlineBulletin;
        }

        public void setOfflineBulletin(String offlineBulletin) {
            this.offlineBulletin = offlineBulletin;
        }

        public int getReserveCount() {
            return reserveCount;
        }

        public void setReserveCount(int reserveCount) {
            this.reserveCount = reserveCount;
        }

        public String getDiscountName() {
            return discountName;
        }

        public int getIsOnlineRisky() {
            return isOnlineRisky;
        }

        public void setIsOnlineRisky(int isOnlineRisky) {
            this.isOnlineRisky = isOnlineRisky;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean like) {
            isLike = like;
        }

        public int getRevisedLikeCount() {
            return revisedLikeCount;
        }

        public int getRevisedFavoriteCount() {
            return revisedFavoriteCount;
        }

        public void setRevisedLikeCount(int revisedLikeCount) {
            this.revisedLikeCount = revisedLikeCount;
        }

        public void setRevisedFavoriteCount(int revisedFavoriteCount) {
            this.revisedFavoriteCount = revisedFavoriteCount;
        }

        public int getReserveNewOnline() {
            return reserveNewOnline;
        }

        public void setReserveNewOnline(int reserveNewOnline) {
            this.reserveNewOnline = reserveNewOnline;
        }

        public int getPopularity() {
            return popularity;
        }

        public GroupInfo getGroupInfo() {
            return groupInfo;
        }

        /**
         * Nested block for an entry that belongs to a group. It declares no equals or hashCode, so
         * two GroupInfo objects compare by identity.
         */
        public static class GroupInfo {

            /**
             * A list here, unlike the entry's own cover, which is a single string; null when
             * absent.
             */
            @SerializedName("cover")
            private List<String> cover;
            @SerializedName("groupName")
            private String groupName;
            @SerializedName("isGroupGame")
            private int isGroupGame;

            public List<String> getCover() {
                return cover;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getIsGroupGame() {
                return isGroupGame;
            }

            public void setCover(List<String> cover) {
                this.cover = cover;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setIsGroupGame(int isGroupGame) {
                this.isGroupGame = isGroupGame;
            }

            /**
             * Declared after the accessors, yet Gson binds fields regardless of where they sit in
             * the class.
             */
            @SerializedName("id")
            private long id;
            @SerializedName("count")
            private int count;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        /**
         * Every field other than id and businessType is ignored, including names, counts and
         * flags. So a copy with changed counts or flags still equals the original, and
         * List.contains or remove called with such a copy finds the stored entry.
         */
        @Override
        public boolean equals(Object obj) {
            // instanceof is false for null, so equals(null) returns false here rather than
            // throwing.
            if (!(obj instanceof DataBean)) {
                return false;
            }
            // For example, id 42 with businessType 1 equals id 42 with businessType 1 even if
            // gameName differs, but not id 42 with businessType 2.
            if (getId() == ((DataBean) obj).getId()
                    && getBusinessType() == ((DataBean) obj).getBusinessType()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals, so equal entries share a hash, with
            // Objects.hash boxing the long and the int. Changing id or businessType while the
            // entry sits in a HashSet or serves as a HashMap key makes it unfindable.
            return Objects.hash(id, businessType);
        }
    }
}
