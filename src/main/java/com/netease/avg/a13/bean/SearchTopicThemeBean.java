package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SearchTopicThemeBean {

    public static class DataBean {

        public static class ListBean {
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("roleId")
            private b5ph.U361 roleId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public b5ph.U361 getRoleId() {
                return roleId;
            }

            public void setRoleId(b5ph.U361 roleId) {
                this.roleId = roleId;
            }
        }
    }
}
