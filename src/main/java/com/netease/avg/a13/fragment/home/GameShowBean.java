/*
 * Holds one game-exposure record (user, show time, page, module index and name, game id and its
 * position) as plain fields with getters and setters and no logic of its own.
 */
package com.netease.avg.a13.fragment.home;

public class GameShowBean {
    private int userId;
    private int showTime;
    private String page;
    private int moduleIndex;
    private String moduleName;
    private int gameId;
    private int gamePosition;

    /**
     * Until setters run, the int fields read 0 and page and moduleName read null.
     */
    public GameShowBean() {

    }

    public int getUserId() {
        return userId;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getPage() {
        return page;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getGameId() {
        return gameId;
    }

    public int getGamePosition() {
        return gamePosition;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGamePosition(int gamePosition) {
        this.gamePosition = gamePosition;
    }
}
