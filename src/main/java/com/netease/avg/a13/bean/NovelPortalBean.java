/*
 * Parses the detail response for a single novel: the wrapper holds one Data object with the
 * novel's text fields, numeric flags and counts, plus the author's id, name, avatar and follow
 * flag. Data is static nested, so it can be built without a wrapper instance. Int fields fall back
 * to 0 and String fields to null when their keys are absent, so an id of 0 may simply mean the
 * response had no id key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelPortalBean extends BaseBean {

    /**
     * Null when the response has no data key; a non-null Data is needed before any getter below
     * can be called.
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        @SerializedName("cover")
        private String cover;
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("name")
        private String name;
        /**
         * tags is one String, not a list; this class does no splitting into separate tags.
         */
        @SerializedName("tags")
        private String tags;
        @SerializedName("wordCount")
        private int wordCount;
        /**
         * Stored as an int flag, not a boolean, so it has to be compared with the server's values
         * rather than tested as true or false.
         */
        @SerializedName("authorIsFocus")
        private int authorIsFocus;
        @SerializedName("authorAvatar")
        private String authorAvatar;
        @SerializedName("authorId")
        private int authorId;
        @SerializedName("authorName")
        private String authorName;
        /**
         * description and descAbstract come from separate keys; neither is derived from the other
         * here.
         */
        @SerializedName("description")
        private String description;
        @SerializedName("descAbstract")
        private String descAbstract;
        @SerializedName("id")
        private int id;
        /**
         * status and reviewStatus are two independent ints kept as received; this class neither
         * combines nor validates them.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("reviewStatus")
        private int reviewStatus;
        @SerializedName("creativeType")
        private int creativeType;
        /**
         * An absent key gives 0, the same value as a novel with no chapters.
         */
        @SerializedName("chapterCount")
        private int chapterCount;

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public int getAuthorId() {
            return authorId;
        }

        public int getAuthorIsFocus() {
            return authorIsFocus;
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

        public String getDescription() {
            return description;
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

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setAuthorIsFocus(int authorIsFocus) {
            this.authorIsFocus = authorIsFocus;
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

        public void setDescription(String description) {
            this.description = description;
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
