/*
 * Gson target whose "data" object describes one item: its name, plain and rich description
 * strings, background, ids, style, two int flags and two counts. Every field is bound by
 * SerializedName and read as given, and no derived values are computed.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ThemeTopicDetailBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("background")
        private String background;
        /**
         * description and richDescription are separate keys filled independently. Either may be
         * null while the other is set, and nothing here falls back from one to the other.
         */
        @SerializedName("description")
        private String description;
        @SerializedName("name")
        private String name;
        @SerializedName("id")
        private int id;
        @SerializedName("gameId")
        private int gameId;
        /**
         * style and isThemeGameAuthor are ints read as given. No code here defines their values,
         * and both read 0 when absent.
         */
        @SerializedName("style")
        private int style;
        @SerializedName("isThemeGameAuthor")
        private int isThemeGameAuthor;
        @SerializedName("richDescription")
        private String richDescription;
        /**
         * topicCount and clickCount are long, so counts above 2147483647 fit where an int field
         * would make Gson fail. Absent keys give 0.
         */
        @SerializedName("topicCount")
        private long topicCount;
        @SerializedName("clickCount")
        private long clickCount;
        /**
         * The setter lets callers update isFocus locally after parsing; nothing here sends the
         * change anywhere.
         */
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
}
