/*
 * Gson-mapped response whose data object holds a list of RoleItem entries, each pairing a role's
 * id, name, painting and game id with four sugar counters and a like flag. The JSON keys of the
 * first eight RoleItem fields match keys of GameMainPersonBeanV2.DataBean.ListBean, but nothing
 * here converts between the two types.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameRoleSugarBean extends BaseBean{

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
         * Null when the list key is absent; an empty array gives an empty list.
         */
        @SerializedName("list")
        private List<RoleItem> list;

        public List<RoleItem> getList() {
            return list;
        }

        public void setList(List<RoleItem> list) {
            this.list = list;
        }

        public static class RoleItem {

            @SerializedName("id")
            private int id;
            @SerializedName("painting")
            private String painting;
            @SerializedName("roleName")
            private String roleName;
            @SerializedName("gameId")
            private int gameId;
            /**
             * sugar, subSugar, totalSugar and subTotalSugar are independent ints; no total is
             * derived here.
             */
            @SerializedName("sugar")
            private int sugar;
            @SerializedName("subSugar")
            private int subSugar;
            @SerializedName("totalSugar")
            private int totalSugar;
            @SerializedName("subTotalSugar")
            private int subTotalSugar;

            /**
             * A boolean, so Gson accepts JSON true or false and throws on a number such as 1; an
             * absent key reads as false. Gson maps it through the field and its key, so the
             * accessor names isLike and setLike do not affect parsing.
             */
            @SerializedName("isLike")
            private boolean isLike;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPainting() {
                return painting;
            }

            public void setPainting(String painting) {
                this.painting = painting;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public int getSugar() {
                return sugar;
            }

            public void setSugar(int sugar) {
                this.sugar = sugar;
            }

            public int getSubSugar() {
                return subSugar;
            }

            public void setSubSugar(int subSugar) {
                this.subSugar = subSugar;
            }

            public int getTotalSugar() {
                return totalSugar;
            }

            public void setTotalSugar(int totalSugar) {
                this.totalSugar = totalSugar;
            }

            public int getSubTotalSugar() {
                return subTotalSugar;
            }

            public void setSubTotalSugar(int subTotalSugar) {
                this.subTotalSugar = subTotalSugar;
            }

            /**
             * Returns false when the key was absent or JSON null.
             */
            public boolean isLike() {
                return isLike;
            }

            public void setLike(boolean like) {
                isLike = like;
            }
        }
    }
}
