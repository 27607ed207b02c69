/*
 * Gson model of a game list response whose DataBean refers to itself. One type holds a game's
 * name, cover, cover gif, tags and id, plus a "list" of more DataBean. The same class therefore
 * serves both as the outer holder under "data" and as each item in its list. At any level, fields
 * absent from the JSON stay null or 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareGameListBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("gameName")
        private String gameName;
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("cover")
        private String cover;
        /**
         * A single string, not a list; the bean does not split it.
         */
        @SerializedName("tags")
        private String tags;
        @SerializedName("id")
        private int id;
        /**
         * Gson parses this nested list to whatever depth the JSON gives, and it is null when
         * "list" is absent.
         */
        @SerializedName("list")
        private List<DataBean> list;

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getCoverGif() {
            return coverGif;
        }

        public void setCoverGif(String coverGif) {
            this.coverGif = coverGif;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }
    }
}
