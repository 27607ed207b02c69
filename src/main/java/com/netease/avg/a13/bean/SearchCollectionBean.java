/*
 * Gson model for collection search results, where "data" holds a page "list" plus a "totalSize".
 * Each entry carries an id, a favorite flag, a cover, a name, an owner name, and topic and word
 * counts. Keys absent from the JSON leave numbers at 0 and leave strings and the list null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SearchCollectionBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("list")
        private List<ListBean> list;
        /**
         * Read from the response as is, and never compared with the list's size here.
         */
        @SerializedName("totalSize")
        private int totalSize;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * One collection entry; Gson builds it through the implicit no-argument constructor and
         * sets fields directly, so the setters play no part in parsing.
         */
        public static class ListBean {

            /**
             * id and both counts are long, so values past int range parse; in SearchIndexBean's
             * matching entry the id is an int.
             */
            @SerializedName("id")
            private long id;
            /**
             * Kept as the raw int from the JSON with no mapping to a boolean; a missing key reads
             * as 0.
             */
            @SerializedName("isFavorite")
            private int isFavorite;
            @SerializedName("cover")
            private String cover;
            @SerializedName("name")
            private String name;
            @SerializedName("userName")
            private String userName;
            /**
             * Counts are copied straight from the JSON with no checks, so negative values pass
             * through unchanged.
             */
            @SerializedName("topicCount")
            private long topicCount;
            @SerializedName("wordCount")
            private long wordCount;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getIsFavorite() {
                return isFavorite;
            }

            public void setIsFavorite(int isFavorite) {
                this.isFavorite = isFavorite;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public long getTopicCount() {
                return topicCount;
            }

            public void setTopicCount(long topicCount) {
                this.topicCount = topicCount;
            }

            public long getWordCount() {
                return wordCount;
            }

            public void setWordCount(long wordCount) {
                this.wordCount = wordCount;
            }
        }
    }
}
