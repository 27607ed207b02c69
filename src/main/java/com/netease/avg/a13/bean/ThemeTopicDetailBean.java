package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ThemeTopicDetailBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;
    @SerializedName("state")
    private StateBean state;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public static class DataBean {
        @SerializedName("background")
        private String background;
        @SerializedName("description")
        private String description;
        @SerializedName("name")
        private String name;
        @SerializedName("id")
        private int id;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("style")
        private int style;
        @SerializedName("isThemeGameAuthor")
        private int isThemeGameAuthor;
        @SerializedName("richDescription")
        private String richDescription;
        @SerializedName("topicCount")
        private long topicCount;
        @SerializedName("clickCount")
        private long clickCount;
        @SerializedName("isFocus")
        private int isFocus;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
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

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public int getIsThemeGameAuthor() {
            return isThemeGameAuthor;
        }

        public void setIsThemeGameAuthor(int isThemeGameAuthor) {
            this.isThemeGameAuthor = isThemeGameAuthor;
        }

        public String getRichDescription() {
            return richDescription;
        }

        public void setRichDescription(String richDescription) {
            this.richDescription = richDescription;
        }

        public long getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(long topicCount) {
            this.topicCount = topicCount;
        }

        public long getClickCount() {
            return clickCount;
        }

        public void setClickCount(long clickCount) {
            this.clickCount = clickCount;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }
    }

    public static class StateBean {
        @SerializedName("code")
        private int code;
        @SerializedName("message")
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
