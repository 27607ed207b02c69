package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class DynamicPageClickParam {
    @SerializedName("pageParam")
    private String pageParam;
    @SerializedName("topicThemeIds")
    private String topicThemeIds;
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
    private b5ph.U393 gameList;
    @SerializedName("procedureId")
    private b5ph.U394 procedureId;
    @SerializedName("procedureName")
    private b5ph.U395 procedureName;
    @SerializedName("moduleList")
    private b5ph.U396 moduleList;
    @SerializedName("duration")
    private int duration;
    @SerializedName("pageList")
    private b5ph.U397 pageList;
    @SerializedName("clientInfo")
    private PageShowParam.ClientInfoBean clientInfo;
    @SerializedName("fromPageDetailLocationName")
    private String fromPageDetailLocationName;
    @SerializedName("fromActivityName")
    private String fromActivityName;
    @SerializedName("fromAdName")
    private String fromAdName;
    @SerializedName("novelId")
    private int novelId;
    @SerializedName("pageUrl")
    private String pageUrl;
    @SerializedName("fromPageUrl")
    private String fromPageUrl;

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public void setTopicThemeIds(String topicThemeIds) {
        this.topicThemeIds = topicThemeIds;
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

    public void setGameList(b5ph.U393 gameList) {
        this.gameList = gameList;
    }

    public void setProcedureId(b5ph.U394 procedureId) {
        this.procedureId = procedureId;
    }

    public void setProcedureName(b5ph.U395 procedureName) {
        this.procedureName = procedureName;
    }

    public void setModuleList(b5ph.U396 moduleList) {
        this.moduleList = moduleList;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPageList(b5ph.U397 pageList) {
        this.pageList = pageList;
    }

    public void setClientInfo(PageShowParam.ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setFromPageDetailLocationName(String fromPageDetailLocationName) {
        this.fromPageDetailLocationName = fromPageDetailLocationName;
    }

    public void setFromActivityName(String fromActivityName) {
        this.fromActivityName = fromActivityName;
    }

    public void setFromAdName(String fromAdName) {
        this.fromAdName = fromAdName;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setFromPageUrl(String fromPageUrl) {
        this.fromPageUrl = fromPageUrl;
    }
}
