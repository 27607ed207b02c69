/*
 * Parses a paged list of novels: the wrapper holds a Data object with the page's list of DataBean
 * entries and totalSize. Each DataBean is a summary row with name, id, cover, abstract, tags,
 * counts, flags and the author's id and name, but no full description. Fields are primitives or
 * Strings, so absent keys read as 0 or null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NovelPortalListBean extends BaseBean {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Inner, non-static class: creating one directly needs an enclosing NovelPortalListBean
     * instance, as in bean.new Data().
     */
    public class Data {

        @SerializedName("list")
        private List<DataBean> list;
        /**
         * Int, so a response without totalSize reports 0; it is stored independently of
         * list.size().
         */
        @SerializedName("totalSize")
        private int totalSize;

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
     * Static nested row type carrying a subset of the keys of NovelPortalBean.Data, lacking
     * authorAvatar, authorIsFocus and description.
     */
    public static class DataBean {

        @SerializedName("name")
        private String name;
        @SerializedName("id")
        private int id;
        @SerializedName("authorId")
        private int authorId;
        @SerializedName("cover")
        private String cover;
        @SerializedName("descAbstract")
        private String descAbstract;
        @SerializedName("wordCount")
        private int wordCount;
        @SerializedName("isFinish")
        private int isFinish;
        /**
         * A single String as sent; no splitting into separate tags is done here.
         */
        @SerializedName("tags")
        private String tags;
        @SerializedName("status")
        private int status;
        @SerializedName("reviewStatus")
        private int reviewStatus;
        @SerializedName("authorName")
        private String authorName;
        @SerializedName("creativeType")
        private int creativeType;
        @SerializedName("chapterCount")
        private int chapterCount;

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

        public int getIsFinish() {
            return isFinish;
        }

        public String getName() {
            return name;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public int getStatus() {
            return status;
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

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }
    }
}
