/*
 * Describes an editing context: top-level ids for the game, version, role and scene, an operation
 * stage, a reserve flag, a tag, a personality string, and a nested game record with its metadata.
 * Gson fills each field from the JSON key named in its annotation, and the class does no checks
 * and links no fields. The top-level gameId and game.id are separate values that nothing here
 * keeps equal, so code that changes one must set the other itself. Absent int keys read as 0, and
 * absent string or object keys read as null.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterGameEditInfoBean {

    @SerializedName("gameId")
    private int gameId;

    /**
     * An int, not a boolean, so the JSON must send a number such as 0 or 1; a JSON true or false
     * would fail to parse into this field.
     */
    @SerializedName("isReserve")
    private int isReserve;

    @SerializedName("opStage")
    private int opStage;

    @SerializedName("versionId")
    private int versionId;

    @SerializedName("roleId")
    private int roleId;        //编辑角色id

    /**
     * Null when "game" is missing, so callers of getGame() must check before reading id, gameName
     * or the other nested values.
     */
    @SerializedName("game")
    private Game game;

    @SerializedName("tag")
    private String tag;

    @SerializedName("personality")
    private String personality;

    /**
     * Like the other ids here, this is 0 both when the key is absent and when the JSON sends 0, so
     * the two cases can't be told apart.
     */
    @SerializedName("sceneId")
    private int sceneId;

    public Game getGame() {
        return game;
    }

    public int getGameId() {
        return gameId;
    }

    public int getIsReserve() {
        return isReserve;
    }

    public int getOpStage() {
        return opStage;
    }

    public String getPersonality() {
        return personality;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getSceneId() {
        return sceneId;
    }

    public String getTag() {
        return tag;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setIsReserve(int isReserve) {
        this.isReserve = isReserve;
    }

    public void setOpStage(int opStage) {
        this.opStage = opStage;
    }

    public void setPersonality(String personality) {
        this.personality = personality;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    /**
     * Static nested type holding the game's metadata. It shares the names id and gameName with
     * FlutterEditorGameDetailBean.Game but is a separate class, so one can't be passed where the
     * other is expected.
     */
    public static class Game {
        @SerializedName("id")
        private int id;

        @SerializedName("adaptMode")
        private int adaptMode;

        @SerializedName("areaType")
        private int areaType;

        @SerializedName("authorId")
        private int authorId;

        @SerializedName("cover")
        private String cover;

        /**
         * Declared long, unlike the int fields, so values past the int range, such as 3000000000,
         * are kept whole; this class does not fix the unit.
         */
        @SerializedName("createTime")
        private long createTime;

        @SerializedName("mode")
        private int mode;

        @SerializedName("orientationMode")
        private int orientationMode;

        @SerializedName("creativeType")
        private int creativeType;

        @SerializedName("gameName")
        private String gameName;

        @SerializedName("subtitle")
        private String subtitle;

        /**
         * Another int flag, read as a number and 0 when absent.
         */
        @SerializedName("isTakenOver")
        private int isTakenOver;

        /**
         * Also long, for the same reason as createTime.
         */
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;

        @SerializedName("status")
        private int status;

        /**
         * Text kept alongside the numeric status; nothing here derives one from the other, so both
         * must be set when building an instance by hand.
         */
        @SerializedName("statusName")
        private String statusName;

        @SerializedName("studioId")
        private int studioId;


        public int getAdaptMode() {
            return adaptMode;
        }

        public int getAreaType() {
            return areaType;
        }

        public int getAuthorId() {
            return authorId;
        }

        public String getCover() {
            return cover;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getMode() {
            return mode;
        }

        public int getOrientationMode() {
            return orientationMode;
        }

        public int getCreativeType() {
            return creativeType;
        }

        public String getGameName() {
            return gameName;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getIsTakenOver() {
            return isTakenOver;
        }

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getStudioId() {
            return studioId;
        }

        public int getId() {
            return id;
        }

        public void setAdaptMode(int adaptMode) {
            this.adaptMode = adaptMode;
        }

        public void setAreaType(int areaType) {
            this.areaType = areaType;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setOrientationMode(int orientationMode) {
            this.orientationMode = orientationMode;
        }

        public void setCreativeType(int creativeType) {
            this.creativeType = creativeType;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setIsTakenOver(int isTakenOver) {
            this.isTakenOver = isTakenOver;
        }

        public void setLastOnlineTime(long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public void setId(int id) {
            this.id = id;
        }

    }
}
