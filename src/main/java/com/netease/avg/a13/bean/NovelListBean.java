/*
 * Parses a paged list of novels: the wrapper holds a Data object with the page's list of DataBean
 * entries and totalSize, and each DataBean carries one novel's id, name, cover and integer status
 * flags. Every DataBean field is a primitive int or a String, so absent int keys read as 0 and
 * absent string keys as null. Gson matches each field through its @SerializedName key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NovelListBean extends BaseBean {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner class, not static, so code that builds one with new must supply an
     * enclosing NovelListBean, as in bean.new Data().
     */
    public class Data {

        /**
         * Holds only the entries the response sent; totalSize is read separately and is not
         * derived from this list's size.
         */
        @SerializedName("list")
        private List<DataBean> list;
        /**
         * Primitive int, so a missing key yields 0 and cannot be told apart from a real total of
         * zero.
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
     * Static nested, so it can be created without a NovelListBean; flags such as isFinish,
     * isContract and deletable are kept as raw ints and are decoded nowhere in this class.
     */
    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("cover")
        private String cover;
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("wordCount")
        private int wordCount;
        @SerializedName("status")
        private int status;
        @SerializedName("reviewStatus")
        private int reviewStatus;
        @SerializedName("isContract")
        private int isContract;
        @SerializedName("creativeType")
        private int creativeType;
        /**
         * An int, not a boolean: whatever value the server sends is stored unchanged.
         */
        @SerializedName("deletable")
        private int deletable;
        @SerializedName("chapterCount")
        private int chapterCount;

        public int getChapterCount() {
            return chapterCount;
        }

        public String getCover() {
            return cover;
        }

        public int getCreativeType() {
            return creativeType;
        }

        public int getDeletable() {
            return deletable;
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

        public int getReviewStatus() {
            return reviewStatus;
        }

        public int getStatus() {
            return status;
        }

        public int getWordCount() {
            return wordCount;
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

        public void setDeletable(int deletable) {
            this.deletable = deletable;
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

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }
    }
}
