/*
 * Binds a JSON object whose "data" holds honor titles grouped by game. DataBean carries the list
 * and a totalSize, and each ListBean names a game and holds its Title entries. Unlike the other
 * beans here, this one has no superclass besides Object, so "data" is the only key this class
 * maps. Missing keys leave lists and objects null and ints 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HonorTitleListBean {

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
        private List<ListBean> list;
        /**
         * Read as sent, so it can differ from list.size(). Nothing here keeps the two in step, so
         * a caller counting entries should choose which of the two it means.
         */
        @SerializedName("totalSize")
        private int totalSize;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public static class ListBean {

            @SerializedName("gameId")
            private int gameId;
            @SerializedName("gameName")
            private String gameName;
            /**
             * A game with no titles may come as an empty array or with the key missing, giving an
             * empty list or null respectively.
             */
            @SerializedName("titles")
            private List<Title> titles;

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public List<Title> getTitles() {
                return titles;
            }

            public void setTitles(List<Title> titles) {
                this.titles = titles;
            }

        }

        /**
         * Declared inside DataBean next to ListBean rather than inside it. Gson finds it through
         * the type of the titles field, so that placement does not affect parsing.
         */
        public static class Title {

            /**
             * days and status are plain ints whose units and codes are not defined here, and both
             * read 0 when their keys are absent.
             */
            @SerializedName("days")
            private int days;
            @SerializedName("image")
            private String image;
            @SerializedName("name")
            private String name;
            /**
             * Reads 0 when the key is absent, the same value a real id of 0 would give.
             */
            @SerializedName("roleId")
            private int roleId;
            @SerializedName("roleName")
            private String roleName;
            @SerializedName("roleTitleName")
            private String roleTitleName;
            @SerializedName("status")
            private int status;


            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getRoleId() {
                return roleId;
            }

            public void setRoleId(int roleId) {
                this.roleId = roleId;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getRoleTitleName() {
                return roleTitleName;
            }

            public void setRoleTitleName(String roleTitleName) {
                this.roleTitleName = roleTitleName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

        }
    }
}
