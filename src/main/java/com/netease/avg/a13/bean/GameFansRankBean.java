/*
 * Models a ranked list of fans returned in a data object: a total count plus one entry per user
 * with avatar, name, fan level, score, title, VIP code and an optional guard bubble. The bubble
 * nests further. RoleGuardBubble holds a Config, whose AppWear gives decoration strings, and a
 * BubbleRole describing a role and its game. Gson builds the whole tree by reflection from the
 * keys in each @SerializedName, so the read-only classes are still filled without setters. Only
 * the bubble chain has setters, which lets code attach or replace a bubble on an entry after
 * parsing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameFansRankBean extends BaseBean {

    /**
     * There is no setData, so this field is set only by Gson; it is null when the reply has no
     * data key.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * totalSize and list come from separate keys and nothing here keeps them equal; a reply
         * may report 120 while the list holds 20.
         */
        @SerializedName("totalSize")
        private int totalSize;
        /**
         * Null if the key is absent. Entries keep server order, which is the only ranking this
         * class carries, since there is no rank field.
         */
        @SerializedName("list")
        private List<ListBean> list;

        public int getTotalSize() {
            return totalSize;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One ranked user. The class exposes getters only, so its values come from parsing, except
         * roleGuardBubble, which also has a setter.
         */
        public static class ListBean {

            @SerializedName("id")
            private int id;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            @SerializedName("userName")
            private String userName;
            /**
             * fanLevel and fanScore are separate keys; the level is not computed from the score
             * here.
             */
            @SerializedName("fanLevel")
            private int fanLevel;
            @SerializedName("fanScore")
            private int fanScore;
            @SerializedName("fanTitle")
            private String fanTitle;
            /**
             * vip is an int code rather than a boolean, so code compares it numerically.
             */
            @SerializedName("vip")
            private int vip;
            @SerializedName("title")
            private String title;
            /**
             * Null for entries whose JSON lacks the key, so a read down the chain roleGuardBubble,
             * config, appWear needs a null check at each level.
             */
            @SerializedName("roleGuardBubble")
            private RoleGuardBubble roleGuardBubble;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAvatarAttachmentUrl() {
                return avatarAttachmentUrl;
            }

            public String getUserName() {
                return userName;
            }

            public int getFanLevel() {
                return fanLevel;
            }

            public int getFanScore() {
                return fanScore;
            }

            public String getFanTitle() {
                return fanTitle;
            }

            public int getVip() {
                return vip;
            }

            public String getTitle() {
                return title;
            }

            public RoleGuardBubble getRoleGuardBubble() {
                return roleGuardBubble;
            }

            public void setRoleGuardBubble(RoleGuardBubble roleGuardBubble) {
                this.roleGuardBubble = roleGuardBubble;
            }

        }
    }

    /**
     * Groups the visual config and the role for one bubble. Like the other nested classes here it
     * is static, so it is created without an outer GameFansRankBean instance.
     */
    public static class RoleGuardBubble {

        @SerializedName("config")
        private Config config;
        @SerializedName("role")
        private BubbleRole role;
        /**
         * Stored as sent and reads 0 when missing.
         */
        @SerializedName("guardType")
        private int guardType;

        public Config getConfig() {
            return config;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        public BubbleRole getRole() {
            return role;
        }

        public void setRole(BubbleRole role) {
            this.role = role;
        }

        public int getGuardType() {
            return guardType;
        }

        public void setGuardType(int guardType) {
            this.guardType = guardType;
        }
    }

    /**
     * Role details carried inside a bubble; the numeric ids and codes default to 0, and every
     * string defaults to null when its key is absent.
     */
    public static class BubbleRole {

        @SerializedName("id")
        private int id;
        @SerializedName("roleName")
        private String roleName;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("gameThemeId")
        private int gameThemeId;
        @SerializedName("cover")
        private String cover;
        @SerializedName("brief")
        private String brief;
        @SerializedName("description")
        private String description;
        @SerializedName("audio")
        private String audio;
        @SerializedName("cardLevel")
        private int cardLevel;
        /**
         * lightUpChampion and isDelete are kept as ints rather than booleans, so code compares
         * them numerically.
         */
        @SerializedName("lightUpChampion")
        private int lightUpChampion;
        /**
         * decoration, painting and decorationMoving are three separate string keys, and none falls
         * back to another when null.
         */
        @SerializedName("decoration")
        private String decoration;
        @SerializedName("painting")
        private String painting;
        @SerializedName("decorationMoving")
        private String decorationMoving;
        @SerializedName("isDelete")
        private int isDelete;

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

        public int getGameThemeId() {
            return gameThemeId;
        }

        public void setGameThemeId(int gameThemeId) {
            this.gameThemeId = gameThemeId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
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

        public String getDecoration() {
            return decoration;
        }

        public void setDecoration(String decoration) {
            this.decoration = decoration;
        }

        public String getPainting() {
            return painting;
        }

        public void setPainting(String painting) {
            this.painting = painting;
        }

        public String getDecorationMoving() {
            return decorationMoving;
        }

        public void setDecorationMoving(String decorationMoving) {
            this.decorationMoving = decorationMoving;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }
    }

    /**
     * Single-field holder that mirrors the config object, so AppWear is reached as
     * getConfig().getAppWear().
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
     * Six string values for the bubble's appearance, each copied as sent; color is a string, not a
     * parsed color, so callers convert it themselves.
     */
    public static class AppWear {

        @SerializedName("color")
        private String color;
        @SerializedName("center")
        private String center;
        @SerializedName("decorationShort")
        private String decorationShort;
        @SerializedName("decorationLong")
        private String decorationLong;
        @SerializedName("bottom")
        private String bottom;
        @SerializedName("top")
        private String top;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getCenter() {
            return center;
        }

        public void setCenter(String center) {
            this.center = center;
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

        public String getBottom() {
            return bottom;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }
    }
}
