/*
 * Models a response whose "data" object holds a "list" of recommended games. Gson builds a
 * DataBean, then fills its list with ListBean entries. Each entry carries display text, a tag
 * string, status and discount names, cover images, an id and two extra strings that travel with
 * it. All fields are plain values; the class does not split, interpret or validate any of them.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class GameRecommendGameBean extends BaseBean {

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
         * Gson resolves the wildcard to ListBean when reading and fills the Collection interface
         * with an ArrayList in JSON order; the field stays null if "list" is absent.
         */
        @SerializedName("list")
        private Collection<? extends DataBean.ListBean> list;

        /**
         * Returns the stored collection itself; because of the wildcard, callers can read ListBean
         * items through this type but cannot add any except null.
         */
        public Collection<? extends DataBean.ListBean> getList() {
            return list;
        }

        public void setList(Collection<? extends DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * One recommended entry; every field is optional in the JSON and defaults to null or 0
         * when its key is missing.
         */
        public static class ListBean {

            @SerializedName("recommendation")
            private String recommendation;
            @SerializedName("tags")
            private String tags;
            @SerializedName("discountName")
            private String discountName;
            @SerializedName("currentStatusName")
            private String currentStatusName;
            @SerializedName("isFinish")
            private int isFinish;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("cover")
            private String cover;
            @SerializedName("coverGif")
            private String coverGif;
            @SerializedName("id")
            private int id;
            @SerializedName("algInfo")
            private String algInfo;
            @SerializedName("recId")
            private String recId;

            public String getRecommendation() {
                return recommendation;
            }

            public void setRecommendation(String recommendation) {
                this.recommendation = recommendation;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getDiscountName() {
                return discountName;
            }

            public void setDiscountName(String discountName) {
                this.discountName = discountName;
            }

            public String getCurrentStatusName() {
                return currentStatusName;
            }

            public void setCurrentStatusName(String currentStatusName) {
                this.currentStatusName = currentStatusName;
            }

            public int getIsFinish() {
                return isFinish;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCoverGif() {
                return coverGif;
            }

            public void setCoverGif(String coverGif) {
                this.coverGif = coverGif;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAlgInfo() {
                return algInfo;
            }

            public void setAlgInfo(String algInfo) {
                this.algInfo = algInfo;
            }

            public String getRecId() {
                return recId;
            }

            public void setRecId(String recId) {
                this.recId = recId;
            }
        }
    }
}
