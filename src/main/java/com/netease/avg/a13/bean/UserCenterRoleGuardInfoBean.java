/*
 * Maps a nested JSON response onto plain objects for Gson. The top-level data object holds a Role,
 * an int day count, an int type code and a Config whose appWear block carries six strings. Each
 * field is bound to the JSON key named in its @SerializedName, and the getters and setters only
 * read and write fields, so nothing here checks, converts or derives a value. A key missing from
 * the response leaves an object field null and a number 0, so readers must null-check data, role,
 * config and appWear one level at a time before using a leaf value.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes fields reflectively, not through the setters, so any logic added to a setter would
 * not run during parsing.
 */
public class UserCenterRoleGuardInfoBean extends BaseBean {

    /**
     * Null when the response has no "data" key or sets it to null; every path into the nested
     * beans starts from this field.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has no constructor of its own, so Gson uses the implicit no-argument one and then fills the
     * fields directly; fields absent from the JSON keep their Java defaults.
     */
    public static class DataBean {

        @SerializedName("role")
        private Role role;
        /**
         * A primitive int, so it reads 0 both when the key is absent and when its value is JSON
         * null, and callers cannot tell a zero count from a missing one; a fractional value such
         * as 3.5 makes Gson fail the whole parse.
         */
        @SerializedName("continuousDays")
        private int continuousDays;
        /**
         * Raw int code with no meaning attached in this bean; any mapping from its values to
         * behavior lives in the code that reads it, and 0 doubles as the absent value.
         */
        @SerializedName("type")
        private int type;
        /**
         * Only appWear is modeled inside "config", so Gson drops any other keys under it without
         * error.
         */
        @SerializedName("config")
        private Config config;

        public Role getRole() {
            return role;
        }

        public void setRole(Role role) {
            this.role = role;
        }

        public int getContinuousDays() {
            return continuousDays;
        }

        public void setContinuousDays(int continuousDays) {
            this.continuousDays = continuousDays;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Config getConfig() {
            return config;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        /**
         * Role mixes String and int fields: strings stay null when their key is absent and ints
         * stay 0, so a rank of 0 in weekRank or monthRank looks the same as a missing rank.
         */
        public static class Role {

            @SerializedName("id")
            private int id;
            @SerializedName("roleName")
            private String roleName;
            @SerializedName("cover")
            private String cover;
            @SerializedName("painting")
            private String painting;
            @SerializedName("description")
            private String description;
            @SerializedName("decoration")
            private String decoration;
            @SerializedName("decorationMoving")
            private String decorationMoving;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("gameName")
            private String gameName;
            /**
             * themeId and gameThemeId are read from separate keys, and the bean keeps both without
             * relating one to the other.
             */
            @SerializedName("themeId")
            private int themeId;
            /**
             * A JSON number outside int range or with a fraction under this or any other int key
             * makes Gson throw, failing the whole response rather than this field alone.
             */
            @SerializedName("weekRank")
            private int weekRank;
            @SerializedName("monthRank")
            private int monthRank;
            @SerializedName("sugar")
            private int sugar;
            @SerializedName("monthSugar")
            private int monthSugar;
            @SerializedName("cardLevel")
            private int cardLevel;
            @SerializedName("lightUpChampion")
            private int lightUpChampion;
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("brief")
            private String brief;
            /**
             * An int, not a boolean: a JSON true or false here makes Gson fail the parse, while
             * any number is stored as given.
             */
            @SerializedName("isDelete")
            private int isDelete;
            @SerializedName("audio")
            private String audio;
            @SerializedName("gameThemeId")
            private int gameThemeId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getPainting() {
                return painting;
            }

            public void setPainting(String painting) {
                this.painting = painting;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDecoration() {
                return decoration;
            }

            public void setDecoration(String decoration) {
                this.decoration = decoration;
            }

            public String getDecorationMoving() {
                return decorationMoving;
            }

            public void setDecorationMoving(String decorationMoving) {
                this.decorationMoving = decorationMoving;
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

            public int getThemeId() {
                return themeId;
            }

            public void setThemeId(int themeId) {
                this.themeId = themeId;
            }

            public int getWeekRank() {
                return weekRank;
            }

            public void setWeekRank(int weekRank) {
                this.weekRank = weekRank;
            }

            public int getMonthRank() {
                return monthRank;
            }

            public void setMonthRank(int monthRank) {
                this.monthRank = monthRank;
            }

            public int getSugar() {
                return sugar;
            }

            public void setSugar(int sugar) {
                this.sugar = sugar;
            }

            public int getMonthSugar() {
                return monthSugar;
            }

            public void setMonthSugar(int monthSugar) {
                this.monthSugar = monthSugar;
            }

            public int getCardLevel() {
                return cardLevel;
            }

            public void setCardLevel(int cardLevel) {
                this.cardLevel = cardLevel;
            }

            public int getLightUpChampion() {
                return lightUpChampion;
            }

            public void setLightUpChampion(int lightUpChampion) {
                this.lightUpChampion = lightUpChampion;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public int getGameThemeId() {
                return gameThemeId;
            }

            public void setGameThemeId(int gameThemeId) {
                this.gameThemeId = gameThemeId;
            }
        }

        /**
         * Wraps a single appWear object; with no "appWear" key, getAppWear returns null even when
         * config itself is present.
         */
        public static class Config {

            @SerializedName("appWear")
            private AppWear appWear;

            public AppWear getAppWear() {
                return appWear;
            }

            public void setAppWear(AppWear appWear) {
                this.appWear = appWear;
            }
        }

        /**
         * Declared beside Role and Config inside DataBean, and reached in this file only through
         * Config.getAppWear.
         */
        public static class AppWear {

            /**
             * All six AppWear values are Strings, so Gson also accepts a JSON number or boolean
             * here and stores its text, e.g. 1 becomes "1"; turning color into a usable color
             * value happens outside this bean.
             */
            @SerializedName("color")
            private String color;
            @SerializedName("top")
            private String top;
            @SerializedName("center")
            private String center;
            @SerializedName("bottom")
            private String bottom;
            @SerializedName("decorationShort")
            private String decorationShort;
            @SerializedName("decorationLong")
            private String decorationLong;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getTop() {
                return top;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public String getCenter() {
                return center;
            }

            public void setCenter(String center) {
                this.center = center;
            }

            public String getBottom() {
                return bottom;
            }

            public void setBottom(String bottom) {
                this.bottom = bottom;
            }

            public String getDecorationShort() {
                return decorationShort;
            }

            public void setDecorationShort(String decorationShort) {
                this.decorationShort = decorationShort;
            }

            public String getDecorationLong() {
                return decorationLong;
            }

            public void setDecorationLong(String decorationLong) {
                this.decorationLong = decorationLong;
            }
        }
    }
}
