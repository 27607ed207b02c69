/*
 * Parses a response whose "data" object holds a "list" of novel entries; the class extends
 * BaseBean and adds only that data field. Gson fills DataBean and each NovelListBean from the
 * matching keys. A reader goes getData(), then getList(), then the getters of each entry. A
 * missing "data" or "list" key leaves that reference null, so both need a null check before
 * iterating.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankNovelListBean extends BaseBean {


    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Its only content is the list: an empty JSON array gives an empty list, while an absent key
     * gives null.
     */
    public static class DataBean {
        @SerializedName("list")
        private List<NovelListBean> list;

        public List<NovelListBean> getList() {
            return list;
        }

        public void setList(List<NovelListBean> list) {
            this.list = list;
        }

        /**
         * Each entry keeps the raw numeric codes from the response for creativeType, isContract,
         * isFinish and readerGender, with no mapping to enums or booleans here; an absent key
         * reads as 0.
         */
        public static class NovelListBean {
            @SerializedName("authorId")
            private int authorId;
            @SerializedName("authorName")
            private String authorName;
            @SerializedName("chapterCount")
            private int chapterCount;
            @SerializedName("cover")
            private String cover;
            @SerializedName("creativeType")
            private int creativeType;
            @SerializedName("descAbstract")
            private String descAbstract;
            @SerializedName("id")
            private int id;
            /**
             * isContract and isFinish are ints, so a JSON true or false under these keys makes
             * Gson fail with a parse error instead of converting it.
             */
            @SerializedName("isContract")
            private int isContract;
            @SerializedName("isFinish")
            private int isFinish;
            @SerializedName("name")
            private String name;
            @SerializedName("readerGender")
            private int readerGender;
            /**
             * tags arrives as a single string, and this class does not split it into separate
             * tags.
             */
            @SerializedName("tags")
            private String tags;
            /**
             * wordCount, like chapterCount, is an int, so a JSON number with a fractional part or
             * beyond the int range makes Gson fail the whole parse.
             */
            @SerializedName("wordCount")
            private int wordCount;

            public int getAuthorId() {
                return authorId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public String getCover() {
                return cover;
            }

            public int getCreativeType() {
                return creativeType;
            }

            public String getDescAbstract() {
                return descAbstract;
            }

            public int getId() {
                return id;
            }

            public int getIsContract() {
                return isContract;
            }

            public int getIsFinish() {
                return isFinish;
            }

            public String getName() {
                return name;
            }

            public int getReaderGender() {
                return readerGender;
            }

            public String getTags() {
                return tags;
            }

            public int getWordCount() {
                return wordCount;
            }

            public void setAuthorId(int authorId) {
                this.authorId = authorId;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCreativeType(int creativeType) {
                this.creativeType = creativeType;
            }

            public void setDescAbstract(String descAbstract) {
                this.descAbstract = descAbstract;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsContract(int isContract) {
                this.isContract = isContract;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setReaderGender(int readerGender) {
                this.readerGender = readerGender;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public void setWordCount(int wordCount) {
                this.wordCount = wordCount;
            }
        }
    }
}
