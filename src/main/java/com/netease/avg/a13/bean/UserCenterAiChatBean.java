/*
 * Holds an int code and a DataBean with an int aiEmulatorGameId and a list of RoleItem entries.
 * The outer class and DataBean have getters only, so their values have to be written into the
 * fields directly, for example by reflective JSON parsing. RoleItem adds setters for the fields a
 * caller can change after loading, such as the like state and like count.
 */
package com.netease.avg.a13.bean;

import java.util.List;

public class UserCenterAiChatBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int aiEmulatorGameId;
        private List<RoleItem> list;

        public int getAiEmulatorGameId() {
            return aiEmulatorGameId;
        }

        public List<RoleItem> getList() {
            return list;
        }

        /**
         * Many fields here, including audio, brief, cardLevel and the sugar and sub* counts, have
         * no accessors in this class and are reachable only through the fields themselves.
         */
        public static class RoleItem {
            private String audio;
            private String brief;
            private int cardLevel;
            private String decoration;
            private String description;
            private int gameId;
            private int id;
            private int isDelete;
            /**
             * isLike and like hold the same flag in two fields: getLike returns like, while
             * isLike() returns isLike.
             */
            private boolean isLike;
            private boolean like;
            private int likeCount;
            private String painting;
            private String roleName;
            private int subId;
            private int subSugar;
            private int subTotalSugar;
            private int subType;
            private int sugar;
            private int totalSugar;
            private int userPunchFlag;
            /**
             * Writing both fields keeps getLike() and isLike() in agreement; data that sets only
             * one of them, such as JSON with just one of the two keys, leaves them different until
             * this is called.
             */
            public void setLike(boolean like) {
                this.isLike = like;
                this.like = like;
            }
            public String getDecoration() {
                return decoration;
            }

            public int getGameId() {
                return gameId;
            }

            public int getId() {
                return id;
            }

            public boolean getLike() {
                return like;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public String getPainting() {
                return painting;
            }

            public String getRoleName() {
                return roleName;
            }

            public boolean isLike() {
                return isLike;
            }

            public void setDecoration(String decoration) {
                this.decoration = decoration;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setPainting(String painting) {
                this.painting = painting;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }
        }
    }
}
