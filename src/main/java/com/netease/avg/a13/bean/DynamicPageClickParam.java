/*
 * An event payload describing a page view or click. It pairs current-page fields such as name,
 * type, detail type and url with from-page fields giving the same details for the source page.
 * Lists of games, modules, pages and theme ids travel as single strings, and client details use
 * the ClientInfoBean type nested in PageShowParam. Every setter stores its value unchecked.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class DynamicPageClickParam {

    @SerializedName("pageParam")
    private String pageParam;
    /**
     * topicThemeIds is one string, not a list, so any joining of several ids happens before it is
     * set.
     */
    @SerializedName("topicThemeIds")
    private String topicThemeIds;
    @SerializedName("fromPageName")
    private String fromPageName;
    @SerializedName("fromPageType")
    private String fromPageType;
    @SerializedName("pageName")
    private String pageName;
    /**
     * sessionId is passed through as given, and this class neither creates nor checks it.
     */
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
    /**
     * gameList is a single string like the other list-named fields, and this class defines no
     * format or separator for it.
     */
    @SerializedName("gameList")
    private String gameList;
    /**
     * procedureId is a boxed Integer, unlike the primitive ints, so it can stay null. With Gson's
     * default settings a null field is left out of the output, while duration and novelId are
     * always written, 0 included.
     */
    @SerializedName("procedureId")
    private Integer procedureId;
    @SerializedName("procedureName")
    private String procedureName;
    @SerializedName("moduleList")
    private String moduleList;
    /**
     * duration is an int whose unit this class does not fix. It defaults to 0 when unset.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("pageList")
    private String pageList;
    /**
     * Because this field uses PageShowParam.ClientInfoBean, any change to that type also changes
     * the shape of this payload's clientInfo.
     */
    @SerializedName("clientInfo")
    private PageShowParam.ClientInfoBean clientInfo;
    /**
     * These from-page fields describe where the user came from and mirror the current-page fields.
     * Any of them left null is omitted under Gson's default settings.
     */
    @SerializedName("fromPageDetailLocationName")
    private String fromPageDetailLocationName;
    @SerializedName("fromActivityName")
    private String fromActivityName;
    @SerializedName("fromAdName")
    private String fromAdName;
    /**
     * novelId is a primitive int, so it is sent as 0 when the page has no novel.
     */
    @SerializedName("novelId")
    private int novelId;
    @SerializedName("pageUrl")
    private String pageUrl;
    /**
     * fromPageUrl pairs with pageUrl, and both are plain strings that get no check.
     */
    @SerializedName("fromPageUrl")
    private String fromPageUrl;

    public String getPageParam() {
        return pageParam;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public String getTopicThemeIds() {
        return topicThemeIds;
    }

    public void setTopicThemeIds(String topicThemeIds) {
        this.topicThemeIds = topicThemeIds;
    }

    public String getFromPageName() {
        return fromPageName;
    }

    public void setFromPageName(String fromPageName) {
        this.fromPageName = fromPageName;
    }

    public String getFromPageType() {
        return fromPageType;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getFromPageLocation() {
        return fromPageLocation;
    }

    public void setFromPageLocation(String fromPageLocation) {
        this.fromPageLocation = fromPageLocation;
    }

    public String getPageDetailType() {
        return pageDetailType;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public String getFromPageDetailType() {
        return fromPageDetailType;
    }

    public void setFromPageDetailType(String fromPageDetailType) {
        this.fromPageDetailType = fromPageDetailType;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getGameList() {
        return gameList;
    }

    public void setGameList(String gameList) {
        this.gameList = gameList;
    }

    public Integer getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(Integer procedureId) {
        this.procedureId = procedureId;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getModuleList() {
        return moduleList;
    }

    public void setModuleList(String moduleList) {
        this.moduleList = moduleList;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPageList() {
        return pageList;
    }

    public void setPageList(String pageList) {
        this.pageList = pageList;
    }

    public PageShowParam.ClientInfoBean getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(PageShowParam.ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getFromPageDetailLocationName() {
        return fromPageDetailLocationName;
    }

    public void setFromPageDetailLocationName(String fromPageDetailLocationName) {
        this.fromPageDetailLocationName = fromPageDetailLocationName;
    }

    public String getFromActivityName() {
        return fromActivityName;
    }

    public void setFromActivityName(String fromActivityName) {
        this.fromActivityName = fromActivityName;
    }

    public String getFromAdName() {
        return fromAdName;
    }

    public void setFromAdName(String fromAdName) {
        this.fromAdName = fromAdName;
    }

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getFromPageUrl() {
        return fromPageUrl;
    }

    public void setFromPageUrl(String fromPageUrl) {
        this.fromPageUrl = fromPageUrl;
    }
}
