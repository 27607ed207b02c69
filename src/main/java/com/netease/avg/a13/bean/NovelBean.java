/*
 * Holds one novel record read from a JSON response. Gson fills the inner Data class by the keys
 * named in each @SerializedName, and the response object carries that record under its data key,
 * next to whatever BaseBean declares. The class only stores values, and its accessors read and
 * write the fields directly with no checks or conversion. A key missing from the JSON leaves its
 * field at the Java default, which is 0 for numbers and null for strings.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelBean extends BaseBean {

    /**
     * Null when the response has no data key, so callers of getData() must check it before use.
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner class, not a static one, so building it in Java code needs an enclosing
     * NovelBean instance, as in bean.new Data().
     */
    public class Data {
        @SerializedName("id")
        private int id;
        /**
         * createTime, lastOnlineTime and onlineTime are the only long fields here; every other
         * numeric key, including flags such as deletable and isFinish, is read into an int.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("deletable")
        private int deletable;
        @SerializedName("name")
        private String name;
        @SerializedName("cover")
        private String cover;
        @SerializedName("description")
        private String description;
        @SerializedName("reviewStatus")
        private int reviewStatus;
        @SerializedName("status")
        private int status;
        @SerializedName("isContract")
        private int isContract;
        @SerializedName("creativeType")
        private int creativeType;
        @SerializedName("readerGender")
        private int readerGender;
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;
        @SerializedName("onlineTime")
        private long onlineTime;
        /**
         * Gson's int reading rejects a JSON number above 2147483647 instead of truncating it, so a
         * word count that large fails the whole parse.
         */
        @SerializedName("wordCount")
        private int wordCount;

        /**
         * Each getter returns the stored value as it is; a String getter returns null when its key
         * was absent from the JSON.
         */
        public String getCover() {
            return cover;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCreativeType() {
            return creativeType;
        }

        public int getDeletable() {
            return deletable;
        }

        public String getDescription() {
            return description;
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

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public String getName() {
            return name;
        }

        public long getOnlineTime() {
            return onlineTime;
        }

        public int getReaderGender() {
            return readerGender;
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

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreativeType(int creativeType) {
            this.creativeType = creativeType;
        }

        public void setDeletable(int deletable) {
            this.deletable = deletable;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public void setLastOnlineTime(long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnlineTime(long onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setReaderGender(int readerGender) {
            this.readerGender = readerGender;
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
