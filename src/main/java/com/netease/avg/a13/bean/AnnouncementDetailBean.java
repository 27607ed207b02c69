/*
 * Gson model for a reply carrying one announcement record under data, with the status block
 * inherited from BaseBean. Gson fills the fields by reflection from the listed keys. An absent key
 * leaves its field at the Java default: null for strings, 0 for numbers.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AnnouncementDetailBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        /**
         * Held as long, so values beyond the int range parse. An absent key leaves 0, which cannot
         * be told apart from a real 0.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("categoryName")
        private String categoryName;
        /**
         * An int id, unlike the long createTime. A value above Integer.MAX_VALUE in the reply
         * makes Gson fail the parse.
         */
        @SerializedName("id")
        private int id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
