/*
 * Gson model for a game search page, where "data" holds "gameList" and "maxSize". Each
 * GameListBean carries the display fields for one game: cover and coverGif, names, tags, status
 * and discount text, and two opaque strings. SearchIndexBean's GameBean.ListBean maps the same
 * keys but is a separate type, so a field added to one is not seen in the other.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SearchGameListBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("gameList")
        private List<DataBean.GameListBean> gameList;
        /**
         * Taken straight from the JSON and never compared with gameList's size here; a missing key
         * reads as 0.
         */
        @SerializedName("maxSize")
        private int maxSize;

        public List<DataBean.GameListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<DataBean.GameListBean> gameList) {
            this.gameList = gameList;
        }

        public int getMaxSize() {
            return maxSize;
        }

        public void setMaxSize(int maxSize) {
            this.maxSize = maxSize;
        }

        /**
         * One game entry; Gson builds it through the implicit no-argument constructor and sets
         * fields directly, so the setters play no part in parsing.
         */
        public static class GameListBean {

            @SerializedName("cover")
            private String cover;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("authorName")
            private String authorName;
            /**
             * tags arrives as one string and is stored unsplit.
             */
            @SerializedName("tags")
            private String tags;
            /**
             * An id outside int range, or one with a fraction, makes Gson reject the whole
             * response, not just this entry.
             */
            @SerializedName("id")
            private int id;
            /**
             * algInfo and recId are opaque strings that are only stored and read back; nothing
             * here inspects them.
             */
            @SerializedName("algInfo")
            private String algInfo;
            @SerializedName("recId")
            private String recId;
            /**
             * coverGif sits beside cover as a second image string; either one is null when its key
             * is absent.
             */
            @SerializedName("coverGif")
            private String coverGif;
            @SerializedName("currentStatusName")
            private String currentStatusName;
            /**
             * Raw int from the JSON, not a boolean; no value is checked, and a missing key gives
             * 0.
             */
            @SerializedName("isFinish")
            private int isFinish;
            @SerializedName("subtitle")
            private String subtitle;
            @SerializedName("discountName")
            private String discountName;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAlgInfo() {
                return algInfo;
            }

            public void setAlgInfo(String algInfo) {
                this.algInfo = algInfo;
            }

            public String getRecId() {
                return recId;
            }

            public void setRecId(String recId) {
                this.recId = recId;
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

            public int getIsFinish() {
                return isFinish;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getDiscountName() {
                return discountName;
            }

            public void setDiscountName(String discountName) {
                this.discountName = discountName;
            }
        }
    }
}
