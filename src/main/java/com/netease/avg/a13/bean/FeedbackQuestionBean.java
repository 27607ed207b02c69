package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FeedbackQuestionBean extends BaseBean {
    @SerializedName("data")
    private List<b5ph.U923> data;

    public List<b5ph.U923> getData() {
        return data;
    }

    public void setData(List<b5ph.U923> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("name")
        private String name;
        @SerializedName("id")
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
