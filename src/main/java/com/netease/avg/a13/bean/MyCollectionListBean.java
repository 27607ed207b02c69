/*
 * Maps a response whose "data" object holds a "list" array of collection entries, which Gson reads
 * into one ListBean each. Data flows one way: Gson fills the fields, and the getters hand back the
 * same list and values, which the setters can replace. Nothing here orders, filters or
 * deduplicates the entries, so they keep the array's order.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyCollectionListBean extends BaseBean {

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
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * id and isTop are ints, and topicCount, wordCount and lastViewTime are longs; a
             * missing key leaves any of them at 0.
             */
            @SerializedName("id")
            private int id;
            /**
             * isTop is kept as the raw int from the JSON, and no constant here defines its values.
             */
            @SerializedName("isTop")
            private int isTop;
            @SerializedName("name")
            private String name;
            @SerializedName("topicCount")
            private long topicCount;
            @SerializedName("wordCount")
            private long wordCount;
            /**
             * lastViewTime is stored as received, with no unit or time zone applied.
             */
            @SerializedName("lastViewTime")
            private long lastViewTime;
            @SerializedName("cover")
            private String cover;
            /**
             * newTopicCount is an int, unlike the long topicCount, so a value above the int range
             * fails the parse and is never stored.
             */
            @SerializedName("newTopicCount")
            private int newTopicCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public long getLastViewTime() {
                return lastViewTime;
            }

            public void setLastViewTime(long lastViewTime) {
                this.lastViewTime = lastViewTime;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getNewTopicCount() {
                return newTopicCount;
            }

            public void setNewTopicCount(int newTopicCount) {
                this.newTopicCount = newTopicCount;
            }
        }
    }
}
