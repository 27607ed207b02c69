/*
 * Gson target where "data" is a JSON array, not an object. Each element becomes a DataBean with a
 * name, id, game id, game name, isFocus flag, role id and a nested "topics" array of TopicsBean
 * entries. Each TopicsBean holds a title, the strings under videoInfo and imageInfo, and an int
 * type.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ThemeTopicBean extends BaseBean {

    /**
     * Because data is a List, a payload whose "data" is an object instead of an array makes Gson
     * throw rather than produce an empty list.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("name")
        private String name;
        @SerializedName("id")
        private int id;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("isFocus")
        private int isFocus;
        /**
         * topics is null when the key is missing and an empty list when the JSON array is empty,
         * so callers must handle both cases.
         */
        @SerializedName("topics")
        private List<DataBean.TopicsBean> topics;
        @SerializedName("roleId")
        private int roleId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public List<DataBean.TopicsBean> getTopics() {
            return topics;
        }

        public void setTopics(List<DataBean.TopicsBean> topics) {
            this.topics = topics;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public static class TopicsBean {

            @SerializedName("title")
            private String title;
            /**
             * videoInfo and imageInfo are declared String, so a JSON object under these keys makes
             * parsing fail. A JSON string is kept verbatim for callers to interpret.
             */
            @SerializedName("videoInfo")
            private String videoInfo;
            @SerializedName("imageInfo")
            private String imageInfo;
            /**
             * type is an int read as given; no code here maps its values to anything.
             */
            @SerializedName("type")
            private int type;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVideoInfo() {
                return videoInfo;
            }

            public void setVideoInfo(String videoInfo) {
                this.videoInfo = videoInfo;
            }

            public String getImageInfo() {
                return imageInfo;
            }

            public void setImageInfo(String imageInfo) {
                this.imageInfo = imageInfo;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
