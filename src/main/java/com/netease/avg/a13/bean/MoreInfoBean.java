/*
 * Holds a "data" object with two collections of the same entry type, gameList and list, plus a
 * totalSize number read from the JSON rather than counted. Both collections are declared as
 * Collection<? extends ListBean>, so Java code can read their elements as ListBean but cannot add
 * elements through these types. Each entry mixes a boxed Integer id with primitive numeric fields,
 * so the id is the only numeric value that can come back null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class MoreInfoBean extends BaseBean {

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
         * The wildcard bars add() with anything but null, so to change the contents a caller must
         * build a new collection and pass it to setGameList.
         */
        @SerializedName("gameList")
        private Collection<? extends DataBean.ListBean> gameList;
        /**
         * Copied as sent; it can differ from the element count of either collection and is 0 when
         * absent.
         */
        @SerializedName("totalSize")
        private int totalSize;
        /**
         * Same element type and wildcard rule as gameList; null when the key is absent.
         */
        @SerializedName("list")
        private Collection<? extends DataBean.ListBean> list;

        public Collection<? extends DataBean.ListBean> getGameList() {
            return gameList;
        }

        /**
         * Accepts a collection of ListBean or any subclass and stores the reference without
         * copying it.
         */
        public void setGameList(Collection<? extends DataBean.ListBean> gameList) {
            this.gameList = gameList;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public Collection<? extends DataBean.ListBean> getList() {
            return list;
        }

        public void setList(Collection<? extends DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            @SerializedName("discountName")
            private String discountName;
            /**
             * A long, so counts above 2147483647 fit; 0 when absent.
             */
            @SerializedName("wordCount")
            private long wordCount;
            /**
             * A boxed Integer, so a missing or JSON-null id stays null; unboxing it, as in int x =
             * getId(), then throws NullPointerException.
             */
            @SerializedName("id")
            private Integer id;
            @SerializedName("cover")
            private String cover;
            @SerializedName("coverGif")
            private String coverGif;
            @SerializedName("gameName")
            private String gameName;
            /**
             * A single String, not a list; a JSON array here makes parsing fail.
             */
            @SerializedName("tags")
            private String tags;
            @SerializedName("popularity")
            private long popularity;
            /**
             * An int read as sent; an absent key gives 0.
             */
            @SerializedName("reserve")
            private int reserve;
            /**
             * A long that reads 0 when absent, so the class cannot tell a missing time from one
             * sent as 0; lastOnlineTime behaves the same way.
             */
            @SerializedName("estimatedOnlineTime")
            private long estimatedOnlineTime;
            @SerializedName("lastOnlineTime")
            private long lastOnlineTime;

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

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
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

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public long getPopularity() {
                return popularity;
            }

            public void setPopularity(long popularity) {
                this.popularity = popularity;
            }

            public int getReserve() {
                return reserve;
            }

            public void setReserve(int reserve) {
                this.reserve = reserve;
            }

            public long getEstimatedOnlineTime() {
                return estimatedOnlineTime;
            }

            public void setEstimatedOnlineTime(long estimatedOnlineTime) {
                this.estimatedOnlineTime = estimatedOnlineTime;
            }

            public long getLastOnlineTime() {
                return lastOnlineTime;
            }

            public void setLastOnlineTime(long lastOnlineTime) {
                this.lastOnlineTime = lastOnlineTime;
            }
        }
    }
}
