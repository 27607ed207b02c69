/*
 * A record of share-event details: the current and source page names, types and URLs, the session
 * and procedure ids, the sharing channel, a block of client and device info, and lists of game
 * ids, modules and pages. Callers fill it through setters. Only gameCommentId, pageParam,
 * shareSession and ClientInfoBean's tid have getters, so the other fields are read only by
 * reflection-based serialization such as Gson's, under the @SerializedName keys. Setters store the
 * list and bean references they are given, so a list changed after setGameList or setPageList
 * shows up in this object. Unlike the response beans, it does not extend BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareLogParam {

    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    /**
     * duration, share and shareLogin are primitive ints, so when Gson serializes them they are
     * written as 0 even if never set.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("fromPageDetailType")
    private String fromPageDetailType;
    @SerializedName("fromPageName")
    private String fromPageName;
    @SerializedName("fromPageType")
    private String fromPageType;
    @SerializedName("fromPageUrl")
    private String fromPageUrl;
    /**
     * This is a boxed Integer, unlike the other numbers. Left unset it stays null, and Gson by
     * default skips null fields when writing, so the "gameCommentId" key is left out entirely
     * rather than sent as 0.
     */
    @SerializedName("gameCommentId")
    private Integer gameCommentId;
    /**
     * gameId is a String here, while the entries in gameList carry int ids.
     */
    @SerializedName("gameId")
    private String gameId;
    @SerializedName("pageName")
    private String pageName;
    @SerializedName("pageParam")
    private String pageParam;
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("pageUrl")
    private String pageUrl;
    @SerializedName("procedureId")
    private String procedureId;
    @SerializedName("procedureName")
    private String procedureName;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("share")
    private int share;
    @SerializedName("sharingChannel")
    private String sharingChannel;
    @SerializedName("topicId")
    private String topicId;
    /**
     * Uses IdBean, whose id is an int, so entries serialize as {"id":12}; GameIdBean would write
     * {"id":"12"} instead.
     */
    @SerializedName("gameList")
    private List<IdBean> gameList;
    @SerializedName("moduleList")
    private List<ModuleBean> moduleList;
    /**
     * Each PageBean repeats the name, type and URL trio that the top-level fields use for a single
     * page.
     */
    @SerializedName("pageList")
    private List<PageBean> pageList;
    @SerializedName("shareLogin")
    private int shareLogin;
    @SerializedName("shareSession")
    private String shareSession;

    public Integer getGameCommentId() {
        return gameCommentId;
    }

    public String getPageParam() {
        return pageParam;
    }

    public String getShareSession() {
        return shareSession;
    }

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFromPageDetailType(String fromPageDetailType) {
        this.fromPageDetailType = fromPageDetailType;
    }

    public void setFromPageName(String fromPageName) {
        this.fromPageName = fromPageName;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public void setFromPageUrl(String fromPageUrl) {
        this.fromPageUrl = fromPageUrl;
    }

    public void setGameCommentId(Integer gameCommentId) {
        this.gameCommentId = gameCommentId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameList(List<IdBean> gameList) {
        this.gameList = gameList;
    }

    public void setModuleList(List<ModuleBean> moduleList) {
        this.moduleList = moduleList;
    }

    public void setPageList(List<PageBean> pageList) {
        this.pageList = pageList;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setShareLogin(int shareLogin) {
        this.shareLogin = shareLogin;
    }

    public void setShareSession(String shareSession) {
        this.shareSession = shareSession;
    }

    public void setSharingChannel(String sharingChannel) {
        this.sharingChannel = sharingChannel;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Client and device details. Width and height are ints, and every other value is a String.
     * Only tid has a getter.
     */
    public static class ClientInfoBean {
        @SerializedName("appChannel")
        private String appChannel;
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("deviceHeight")
        private int deviceHeight;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceWidth")
        private int deviceWidth;
        @SerializedName("osName")
        private String osName;
        @SerializedName("osVersion")
        private String osVersion;
        @SerializedName("tid")
        private String tid;

        public String getTid() {
            return tid;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setDeviceHeight(int deviceHeight) {
            this.deviceHeight = deviceHeight;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceWidth(int deviceWidth) {
            this.deviceWidth = deviceWidth;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }
    }

    /**
     * One entry of pageList. Its name, type and url keys are the unprefixed forms of pageName,
     * pageType and pageUrl at the top level.
     */
    public static class PageBean {

        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        @SerializedName("url")
        private String url;

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Uses the same "id" key as IdBean but with a String type, so Gson writes the id as a JSON
     * string.
     */
    public static class GameIdBean {
        @SerializedName("id")
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Both id and name are Strings, so a numeric module id is written in quotes.
     */
    public static class ModuleBean {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds a single int id; a missing value serializes as 0, not as null.
     */
    public static class IdBean {
        @SerializedName("id")
        private int id;

        public void setId(int id) {
            this.id = id;
        }
    }
}
