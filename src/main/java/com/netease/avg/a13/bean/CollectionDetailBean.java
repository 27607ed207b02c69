/*
 * Reads a response whose "data" object holds one collection's userId, name, description and cover,
 * a list of themes, two long counters and an int isFavorite. Gson fills the tree, and the
 * accessors only return or replace fields. Nothing here recounts themes or updates favoriteCount
 * when isFavorite changes.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CollectionDetailBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("userId")
        private int userId;
        @SerializedName("description")
        private String description;
        @SerializedName("name")
        private String name;
        /**
         * id, topicCount and favoriteCount are longs, which hold values past the int limit. For
         * instance, 3000000000 fits here but would not fit in an int field such as userId, whose
         * maximum is 2147483647.
         */
        @SerializedName("id")
        private long id;
        @SerializedName("cover")
        private String cover;
        /**
         * getThemes returns the stored list itself, so edits through it change this bean. A
         * missing key leaves the field null rather than empty.
         */
        @SerializedName("themes")
        private List<DataBean.ThemesBean> themes;
        @SerializedName("topicCount")
        private long topicCount;
        @SerializedName("favoriteCount")
        private long favoriteCount;
        /**
         * An int flag. setIsFavorite leaves favoriteCount as it was, so changing one never adjusts
         * the other.
         */
        @SerializedName("isFavorite")
        private int isFavorite;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public List<DataBean.ThemesBean> getThemes() {
            return themes;
        }

        public void setThemes(List<DataBean.ThemesBean> themes) {
            this.themes = themes;
        }

        public long getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(long topicCount) {
            this.topicCount = topicCount;
        }

        public long getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(long favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        /**
         * Each theme has its own int id and gameId. This class is separate from
         * CollectionRankListBean.DataBean.ThemesBean, which carries only a name.
         */
        public static class ThemesBean {

            @SerializedName("name")
            private String name;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("id")
            private int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
