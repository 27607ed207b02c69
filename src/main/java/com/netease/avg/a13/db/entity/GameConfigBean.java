/*
 * Holds one game's local record as public fields with matching accessors. These cover download
 * progress counts, status and queue id, name and cover, version numbers, scene progress, play
 * statistics and a raw JSON config string. getBaiFen and getBaiFen1 turn num and totalNum into a
 * whole percentage, and getFeatureVersion reads one value out of the JSON. Equality and hashing
 * depend on gameId alone.
 */
package com.netease.avg.a13.db.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.GameConfigJsonBean;

import java.util.Objects;

public class GameConfigBean {
    /**
     * The only field used by equals and hashCode; changing it after the bean is placed in a
     * hash-based collection would leave it filed under the wrong hash.
     */
    public long gameId;
    /**
     * Raw JSON read by getFeatureVersion, which parses it afresh on each call.
     */
    public String json;
    public long size;
    public int totalNum;
    public int num;
    /**
     * Starts at 1 for beans made with the no-argument constructor; the full constructor overwrites
     * it.
     */
    public int status = 1;
    public int queueId;
    public int hasPlay;
    public int hasNew;
    public String gameName;
    public String gameCover;
    public long time;
    public String resource;
    public int gameVersion;
    public int gameVersion1;
    public String config;
    public String scene;
    public int sceneNum;
    public int sceneTotalNum;

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public int getSceneNum() {
        return sceneNum;
    }

    public void setSceneNum(int sceneNum) {
        this.sceneNum = sceneNum;
    }

    public int getSceneTotalNum() {
        return sceneTotalNum;
    }

    public void setSceneTotalNum(int sceneTotalNum) {
        this.sceneTotalNum = sceneTotalNum;
    }

    public int nettype;
    /**
     * Both start false unless set; each has a getter, and saveUrlIds also has an is-style getter.
     */
    public boolean hadError, saveUrlIds;
    public int wordCount;
    public long lastOnlineTime;
    public int playedTime;
    public int isFinish;
    public String offlineBulletin;


    /**
     * Percentage of num over totalNum, truncated toward zero and clamped to 1..99. Examples: 1 of
     * 3 gives 33.3, cast to 33; 0 of 10 gives 0, raised to 1; 995 of 1000 gives 99.5, cast to 99
     * and returned as 99.
     */
    public int getBaiFen() {
        // Without this guard, 0 of 0 would divide to NaN and any num over 0 to infinity before the
        // int cast.
        if (totalNum == 0) {
            return 1;
        }
        // The float cast keeps the division fractional; integer division would give 0 for any num
        // below totalNum.
        if ((int) (((float) num / totalNum) * 100) <= 1) {
            return 1;
        }
        if ((int) (((float) num / totalNum) * 100) >= 99) {
            return 99;
        }
        return (int) (((float) num / totalNum) * 100);
    }


    /**
     * Same as getBaiFen except that anything at or above 99 reports 100: 99 of 100 gives 99 and
     * returns 100, while 98 of 100 returns 98.
     */
    public int getBaiFen1() {
        if (totalNum == 0) {
            return 1;
        }
        if ((int) (((float) num / totalNum) * 100) <= 1) {
            return 1;
        }
        if ((int) (((float) num / totalNum) * 100) >= 99) {
            return 100;
        }
        return (int) (((float) num / totalNum) * 100);
    }


    /**
     * Parses json with Gson on every call and returns the feature version from it; an empty
     * string, a null parse result or any exception all give 0.
     */
    public int getFeatureVersion() {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            Gson gson = new Gson();
            GameConfigJsonBean result = gson.fromJson(json, GameConfigJsonBean.class);
            if (result != null) {
                return result.getFeatureVersion();
            }
        } catch (Exception e) {
            return 0;
        }

        return 0;
    }

    /**
     * Two beans are equal when their gameIds match, whatever their progress or other fields, so
     * collections treat an updated record as the same game.
     */
    @Override
    public boolean equals(Object games) {
        if (!(games instanceof GameConfigBean)) {
            return false;
        }
        return this.getGameId() == ((GameConfigBean) games).getGameId();

    }

    /**
     * Hashes gameId only, matching equals so hash-based collections stay consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(gameId);
    }

    /**
     * Leaves every field at its Java default except status, which starts at 1.
     */
    public GameConfigBean() {
    }

    /**
     * Sets all 27 fields in declaration order; status is taken from the argument, so the field
     * default of 1 does not apply here.
     */
    public GameConfigBean(long gameId, String json, long size, int totalNum, int num,
                          int status, int queueId, int hasPlay, int hasNew, String gameName, String gameCover,
                          long time, String resource, int gameVersion, int gameVersion1, String config, String scene,
                          int sceneNum, int sceneTotalNum, int nettype, boolean hadError, boolean saveUrlIds,
                          int wordCount, long lastOnlineTime, int playedTime, int isFinish, String offlineBulletin) {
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
        this.saveUrlIds = saveUrlIds;
        this.wordCount = wordCount;
        this.lastOnlineTime = lastOnlineTime;
        this.playedTime = playedTime;
        this.isFinish = isFinish;
        this.offlineBulletin = offlineBulletin;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public int getWordCount() {
        return wordCount;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameCover() {
        return gameCover;
    }

    public int getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(int playedTime) {
        this.playedTime = playedTime;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setLastOnlineTime(long lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameCover(String gameCover) {
        this.gameCover = gameCover;
    }

    public int getNettype() {
        return nettype;
    }

    public void setNettype(int nettype) {
        this.nettype = nettype;
    }

    public boolean getHadError() {
        return this.hadError;
    }

    public void setHadError(boolean hadError) {
        this.hadError = hadError;
    }

    /**
     * Returns the same field as isSaveUrlIds.
     */
    public boolean getSaveUrlIds() {
        return this.saveUrlIds;
    }

    public boolean isSaveUrlIds() {
        return this.saveUrlIds;
    }

    public void setSaveUrlIds(boolean saveUrlIds) {
        this.saveUrlIds = saveUrlIds;
    }

    public String getOfflineBulletin() {
        return offlineBulletin;
    }

    public void setOfflineBulletin(String offlineBulletin) {
        this.offlineBulletin = offlineBulletin;
    }

    public long getGameId() {
        return this.gameId;
    }

    public String getJson() {
        return this.json;
    }

    public long getSize() {
        return this.size;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    public int getNum() {
        return this.num;
    }

    public int getStatus() {
        return this.status;
    }

    public int getQueueId() {
        return this.queueId;
    }

    public int getHasPlay() {
        return this.hasPlay;
    }

    public int getHasNew() {
        return this.hasNew;
    }

    public long getTime() {
        return this.time;
    }

    public String getResource() {
        return this.resource;
    }

    public int getGameVersion() {
        return this.gameVersion;
    }

    public int getGameVersion1() {
        return this.gameVersion1;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setQueueId(int queueId) {
        this.queueId = queueId;
    }

    public void setHasPlay(int hasPlay) {
        this.hasPlay = hasPlay;
    }

    public void setHasNew(int hasNew) {
        this.hasNew = hasNew;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setGameVersion(int gameVersion) {
        this.gameVersion = gameVersion;
    }

    public void setGameVersion1(int gameVersion1) {
        this.gameVersion1 = gameVersion1;
    }
}
