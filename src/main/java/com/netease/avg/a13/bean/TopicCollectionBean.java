/*
 * Gson maps a reply, which extends BaseBean, whose data object carries an id, a name, an
 * isFavorite value and a list of topic entries. DataBean holds those values, and each TopicsBean
 * keeps only an int id and an int type. TopicDetailBean reuses DataBean as its collection field.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicCollectionBean extends BaseBean {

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
         * Gson builds this list, and it stays null when the key is absent. The getter and setter
         * pass the same reference without copying, so edits made through getTopics change the
         * bean.
         */
        @SerializedName("topics")
        private List<DataBean.TopicsBean> topics;
        /**
         * This is an int here, while TopicDetailBean stores its own isFavorite key as a boolean. A
         * JSON true or false under this key therefore fails to parse.
         */
        @SerializedName("isFavorite")
        private int isFavorite;
        /**
         * This is a long, while TopicsBean.id and TopicDetailBean.topicCollectionId are int.
         */
        @SerializedName("id")
        private long id;
        @SerializedName("name")
        private String name;

        public List<DataBean.TopicsBean> getTopics() {
            return topics;
        }

        public void setTopics(List<DataBean.TopicsBean> topics) {
            this.topics = topics;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class TopicsBean {

            @SerializedName("id")
            private int id;
            @SerializedName("type")
            private int type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
