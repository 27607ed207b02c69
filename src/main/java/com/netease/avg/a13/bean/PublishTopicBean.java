/*
 * Maps a response whose data object carries only an int id; Gson leaves id at 0 when the key is
 * absent and fails if the value exceeds int range.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PublishTopicBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
