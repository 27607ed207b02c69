package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PageGameEditorId {
    @SerializedName("game_id")
    private int game_id;
    @SerializedName("pageParam")
    private String pageParam;
    @SerializedName("fromPageName")
    private String fromPageName;
    @SerializedName("fromPageType")
    private String fromPageType;
    @SerializedName("pageName")
    private String pageName;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("fromPageLocation")
    private String fromPageLocation;
    @SerializedName("pageDetailType")
    private String pageDetailType;
    @SerializedName("fromPageDetailType")
    private String fromPageDetailType;
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("gameList")
    private b5ph.U398 gameList;
    @SerializedName("procedureId")
    private b5ph.U399 procedureId;
    @SerializedName("procedureName")
    private b5ph.U400 procedureName;
    @SerializedName("moduleList")
    private b5ph.U401 moduleList;
    @SerializedName("duration")
    private int duration;
    @SerializedName("pageList")
    private b5ph.U402 pageList;
    @SerializedName("clientInfo")
    private PageShowParam.ClientInfoBean clientInfo;
    @SerializedName("pageUrl")
    private String pageUrl;
    @SerializedName("fromPageUrl")
    private String fromPageUrl;

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public void setFromPageName(String fromPageName) {
        this.fromPageName = fromPageName;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setFromPageLocation(String fromPageLocation) {
        this.fromPageLocation = fromPageLocation;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public void setFromPageDetailType(String fromPageDetailType) {
        this.fromPageDetailType = fromPageDetailType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setGameList(b5ph.U398 gameList) {
        this.gameList = gameList;
    }

    public void setProcedureId(b5ph.U399 procedureId) {
        this.procedureId = procedureId;
    }

    public void setProcedureName(b5ph.U400 procedureName) {
        this.procedureName = procedureName;
    }

    public void setModuleList(b5ph.U401 moduleList) {
        this.moduleList = moduleList;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPageList(b5ph.U402 pageList) {
        this.pageList = pageList;
    }

    public void setClientInfo(PageShowParam.ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setFromPageUrl(String fromPageUrl) {
        this.fromPageUrl = fromPageUrl;
    }
}
