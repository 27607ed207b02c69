/*
 * Reads a ranked list: the "data" object holds a "list" array that Gson turns into ListBean
 * entries. Each entry has a long id, a name, a cover, two int flags, a rankIncrement and a list of
 * theme names. Entries keep the order of the JSON array, and nothing here sorts them or computes a
 * rank.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CollectionRankListBean extends BaseBean {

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
         * Null when "list" is absent and empty for an empty array, so code walking it must handle
         * both cases.
         */
        @SerializedName("list")
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            @SerializedName("id")
            private long id;
            @SerializedName("isFavorite")
            private int isFavorite;
            @SerializedName("name")
            private String name;
            @SerializedName("cover")
            private String cover;
            /**
             * Uses the sibling DataBean.ThemesBean, which carries only a name, so any other theme
             * keys in the JSON, such as an id, are dropped by Gson.
             */
            @SerializedName("themes")
            private List<DataBean.ThemesBean> themes;
            @SerializedName("isNew")
            private int isNew;
            /**
             * A signed int stored as given, so a value such as -2 stays negative; nothing here
             * turns it into a position.
             */
            @SerializedName("rankIncrement")
            private int rankIncrement;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getIsFavorite() {
                return isFavorite;
            }

            public void setIsFavorite(int isFavorite) {
                this.isFavorite = isFavorite;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public int getRankIncrement() {
                return rankIncrement;
            }

            public void setRankIncrement(int rankIncrement) {
                this.rankIncrement = rankIncrement;
            }
        }

        /**
         * Declared beside ListBean inside DataBean and referenced from ListBean as
         * DataBean.ThemesBean; it has no id of its own.
         */
        public static class ThemesBean {

            @SerializedName("name")
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
