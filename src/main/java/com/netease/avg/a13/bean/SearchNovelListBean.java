/*
 * Gson target for novel search results: data carries a maxSize number and a novelList of
 * NovelListBean entries, each describing one novel by author, cover, counts, flags and tags.
 * Fields are filled from the JSON keys named in @SerializedName and returned unchanged by the
 * getters. No parsing happens beyond Gson's own type conversion.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchNovelListBean extends BaseBean {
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
         * Read from its own key and not derived from novelList. A response with 10 entries and
         * maxSize 250 is stored exactly so, because nothing here compares the two.
         */
        @SerializedName("maxSize")
        private int maxSize;
        /**
         * Null when the key is absent, and the getter returns this same list, not a copy.
         */
        @SerializedName("novelList")
        private List<NovelListBean> novelList;

        public int getMaxSize() {
            return maxSize;
        }

        public void setMaxSize(int maxSize) {
            this.maxSize = maxSize;
        }

        public List<NovelListBean> getNovelList() {
            return novelList;
        }

        public void setNovelList(List<NovelListBean> novelList) {
            this.novelList = novelList;
        }

        /**
         * One search hit. Its id comes from the key id, while authorId is a separate key
         * identifying the writer.
         */
        public static class NovelListBean {
            @SerializedName("authorId")
            private int authorId;
            /**
             * authorName, cover, descAbstract, name and tags are null when their keys are missing.
             */
            @SerializedName("authorName")
            private String authorName;
            @SerializedName("chapterCount")
            private int chapterCount;
            @SerializedName("cover")
            private String cover;
            /**
             * creativeType, isContract, isFinish and readerGender are raw ints with no helpers,
             * and their values are not interpreted here.
             */
            @SerializedName("creativeType")
            private int creativeType;
            @SerializedName("descAbstract")
            private String descAbstract;
            @SerializedName("id")
            private int id;
            @SerializedName("isContract")
            private int isContract;
            @SerializedName("isFinish")
            private int isFinish;
            @SerializedName("name")
            private String name;
            @SerializedName("readerGender")
            private int readerGender;
            /**
             * A single String as sent, not split into separate tags; any splitting is left to
             * callers.
             */
            @SerializedName("tags")
            private String tags;
            /**
             * chapterCount and wordCount are ints, so a JSON number above the int range makes Gson
             * fail the parse.
             */
            @SerializedName("wordCount")
            private int wordCount;

            public int getAuthorId() {
                return authorId;
            }

            public void setAuthorId(int authorId) {
                this.authorId = authorId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getCreativeType() {
                return creativeType;
            }

            public void setCreativeType(int creativeType) {
                this.creativeType = creativeType;
            }

            public String getDescAbstract() {
                return descAbstract;
            }

            public void setDescAbstract(String descAbstract) {
                this.descAbstract = descAbstract;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsContract() {
                return isContract;
            }

            public void setIsContract(int isContract) {
                this.isContract = isContract;
            }

            public int getIsFinish() {
                return isFinish;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getReaderGender() {
                return readerGender;
            }

            public void setReaderGender(int readerGender) {
                this.readerGender = readerGender;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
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
