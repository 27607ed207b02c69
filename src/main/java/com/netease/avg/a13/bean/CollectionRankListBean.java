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
            @SerializedName("themes")
            private List<b5ph.U1697> themes;
            @SerializedName("isNew")
            private int isNew;
            @SerializedName("rankIncrement")
            private b5ph.U1417 rankIncrement;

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

            public List<b5ph.U1697> getThemes() {
                return themes;
            }

            public void setThemes(List<b5ph.U1697> themes) {
                this.themes = themes;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public b5ph.U1417 getRankIncrement() {
                return rankIncrement;
            }

            public void setRankIncrement(b5ph.U1417 rankIncrement) {
                this.rankIncrement = rankIncrement;
            }
        }

        public static class ThemesBean {
            @SerializedName("name")
            private b5ph.U1415 name;

            public b5ph.U1415 getName() {
                return name;
            }

            public void setName(b5ph.U1415 name) {
                this.name = name;
            }
        }
    }
}
