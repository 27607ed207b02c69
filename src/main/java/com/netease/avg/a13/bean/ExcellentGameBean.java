/*
 * Maps a JSON object whose data array lists games, each with an id, a cover, a gameName and a tags
 * value. The class does not extend BaseBean, so only the data key is bound.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ExcellentGameBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Boxed, so an entry without an id keeps null; code that unboxes it into an int must check
         * for null first.
         */
        @SerializedName("id")
        private Integer id;
        @SerializedName("cover")
        private String cover;
        @SerializedName("gameName")
        private String gameName;
        /**
         * Held as one string, not an array. Gson's string adapter also accepts a JSON number or
         * boolean here, but an array or object value fails to parse.
         */
        @SerializedName("tags")
        private String tags;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }
}
