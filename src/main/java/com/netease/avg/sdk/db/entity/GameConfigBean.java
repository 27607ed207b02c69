/*
 * Per-game record of download progress (num/totalNum and sceneNum/sceneTotalNum), JSON text
 * fields, two version numbers, status and flags. Equality and hashing use only gameId, so sets and
 * maps treat two beans with the same gameId as one entry even if their progress differs. getBaiFen
 * and getBaiFen1 turn num/totalNum into a clamped whole percentage. Fields are public, so they can
 * be changed directly as well as through the setters.
 */
package com.netease.avg.sdk.db.entity;

public class GameConfigBean {
    public long gameId;
    public String json;
    public String gameName;
    public String gameCover;
    public int hasNew;
    public int hasPlay;
    public long time;
    public long size;
    /**
     * The initial 1 only holds after the no-argument constructor; the full constructor overwrites
     * it with its argument.
     */
    public int status = 1;
    public int num;
    public int totalNum;
    // 场景下载数据存放
    public String scene;
    public int sceneNum;
    public int sceneTotalNum;
    // 资源下载数据存放
    public String resource;
    // 客户端缓存该游戏信息的版本号
    public int gameVersion;
    // 服务端返回的版本号，对比下载资源用
    public int gameVersion1;
    // 当前游戏设置数据
    public String config;
    public int queueId;
    public boolean hadError;
    public int nettype;


    /**
     * Only gameId is compared; every other field is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        return getGameId() == ((GameConfigBean) obj).getGameId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit gameId into 32 bits by XORing its high half into its low half, matching
        // equals because both use only gameId. For example, gameId 5 gives 5, and gameId 2^32
        // gives 1.
        return (int) (gameId ^ (gameId >>> 32));
    }

    /**
     * Parameters are not in field declaration order (size comes before totalNum and num, and
     * status before queueId), so callers must follow this signature exactly.
     */
    public GameConfigBean(long gameId, String json, long size, int totalNum,
            int num, int status, int queueId, int hasPlay, int hasNew,
            String gameName, String gameCover, long time, String resource,
            int gameVersion, int gameVersion1, String config, String scene,
            int sceneNum, int sceneTotalNum, int nettype, boolean hadError) {
        this.gameId = gameId;
        this.json = json;
        this.size = size;
        this.totalNum = totalNum;
        this.num = num;
        this.status = status;
        this.queueId = queueId;
        this.hasPlay = hasPlay;
        this.hasNew = hasNew;
        this.gameName = gameName;
        this.gameCover = gameCover;
        this.time = time;
        this.resource = resource;
        this.gameVersion = gameVersion;
        this.gameVersion1 = gameVersion1;
        this.config = config;
        this.scene = scene;
        this.sceneNum = sceneNum;
        this.sceneTotalNum = sceneTotalNum;
        this.nettype = nettype;
        this.hadError = hadError;
    }

    public GameConfigBean() {
    }

    public String getConfig() {
        return this.config;
    }

    public String getGameCover() {
        return this.gameCover;
    }

    public long getGameId() {
        return this.gameId;
    }

    public String getGameName() {
        return this.gameName;
    }

    public int getGameVersion() {
        return this.gameVersion;
    }

    public int getGameVersion1() {
        return this.gameVersion1;
    }

    public boolean getHadError() {
        return this.hadError;
    }

    public int getHasNew() {
        return this.hasNew;
    }

    public int getHasPlay() {
        return this.hasPlay;
    }

    public String getJson() {
        return this.json;
    }

    public int getNettype() {
        return this.nettype;
    }

    public int getNum() {
        return this.num;
    }

    public int getQueueId() {
        return this.queueId;
    }

    public String getResource() {
        return this.resource;
    }

    public String getScene() {
        return this.scene;
    }

    public int getSceneNum() {
        return this.sceneNum;
    }

    public int getSceneTotalNum() {
        return this.sceneTotalNum;
    }

    public long getSize() {
        return this.size;
    }

    public int getStatus() {
        return this.status;
    }

    public long getTime() {
        return this.time;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setGameCover(String gameCover) {
        this.gameCover = gameCover;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameVersion(int gameVersion) {
        this.gameVersion = gameVersion;
    }

    public void setGameVersion1(int gameVersion1) {
        this.gameVersion1 = gameVersion1;
    }

    public void setHadError(boolean hadError) {
        this.hadError = hadError;
    }

    public void setHasNew(int hasNew) {
        this.hasNew = hasNew;
    }

    public void setHasPlay(int hasPlay) {
        this.hasPlay = hasPlay;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setNettype(int nettype) {
        this.nettype = nettype;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setQueueId(int queueId) {
        this.queueId = queueId;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSceneNum(int sceneNum) {
        this.sceneNum = sceneNum;
    }

    public void setSceneTotalNum(int sceneTotalNum) {
        this.sceneTotalNum = sceneTotalNum;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Returns num/totalNum as a percent clamped to 1..99, and returns 1 when totalNum is 0 to
     * avoid dividing by zero. Traced: num 50 and totalNum 200 give 25; num 1 and totalNum 200 give
     * 0.5, truncated to 0, returned as 1; num 199 and totalNum 200 give 99.5, truncated to 99,
     * returned as 99.
     */
    public int getBaiFen() {
        if (totalNum == 0)
            return 1;
        // The float cast is needed because integer division would give 0 for any num below
        // totalNum.
        if ((int) (((float) num / totalNum) * 100) <= 1)
            return 1;
        if ((int) (((float) num / totalNum) * 100) >= 99)
            return 99;
        return (int) (((float) num / totalNum) * 100);
    }

    /**
     * Same calculation as getBaiFen, except that a truncated value of 99 or more returns 100. For
     * example, num 199 and totalNum 200 give 99, which returns 100, while num 98 and totalNum 100
     * return 98.
     */
    public int getBaiFen1() {
        if (totalNum == 0)
            return 1;
        if ((int) (((float) num / totalNum) * 100) <= 1)
            return 1;
        if ((int) (((float) num / totalNum) * 100) >= 99)
            return 100;
        return (int) (((float) num / totalNum) * 100);
    }
}
