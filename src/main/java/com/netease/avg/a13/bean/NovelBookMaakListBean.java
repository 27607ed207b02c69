/*
 * Defines two nested types. Data holds a "list" of entries, and DataBean is one entry with an id,
 * a chapter id, content text and a creation time. The outer class has no fields of its own, so
 * Gson parsing into it reads nothing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NovelBookMaakListBean {


    public static class Data {

        @SerializedName("list")
        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }
    }

    /**
     * DataBean is a sibling of Data, not nested inside it, so code outside refers to it as
     * NovelBookMaakListBean.DataBean.
     */
    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("chapterId")
        private int chapterId;
        @SerializedName("content")
        private String content;
        /**
         * createTime is a long stored as received, with no unit applied.
         */
        @SerializedName("createTime")
        private long createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getChapterId() {
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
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
    }
}
