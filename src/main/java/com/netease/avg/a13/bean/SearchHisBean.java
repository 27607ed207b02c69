/*
 * Gson model for search history: "data" is an array of entries, each a keyword paired with an int
 * id.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SearchHisBean extends BaseBean {

    /**
     * Must be a JSON array, because an object under "data" makes Gson throw; a missing key leaves
     * this null.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("keyword")
        private String keyword;
        @SerializedName("id")
        private int id;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
