/*
 * Holds one page-view record for Gson to write as JSON under each @SerializedName key, much like
 * PageShowParam but with page-location fields and a users list of IdBean ids. Callers set
 * everything through setters. Only pageLocation, pageParam, the nested ClientInfoBean's tid and
 * ModuleBean's viewTime can be read back. All nested classes are this file's own types, separate
 * from PageShowParam's same-named ones, so values built for one cannot be passed to the other.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendUserShowParam {

    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    /**
     * duration is a primitive int and is always sent, as 0 when never set.
     */
    @SerializedName("duration")
    private int duration;
    /**
     * fromPageDetailType and fromPageLocation, together with pageLocation, have no counterpart
     * fields in PageShowParam, which records fromPageDetailLocationName instead.
     */
    @SerializedName("fromPageDetailType")
    private String fromPageDetailType;
    @SerializedName("fromPageLocation")
    private String fromPageLocation;
    @SerializedName("fromPageName")
    private String fromPageName;
    @SerializedName("fromPageType")
    private String fromPageType;
    @SerializedName("fromPageUrl")
    private String fromPageUrl;
    /**
     * gameList and users both use this file's IdBean, whose id is an int, not the long of
     * PageShowParam.IdBean.
     */
    @SerializedName("gameList")
    private List<IdBean> gameList;
    @SerializedName("moduleList")
    private List<ModuleBean> moduleList;
    @SerializedName("pageDetailType")
    private String pageDetailType;
    @SerializedName("pageList")
    private List<PageBean> pageList;
    @SerializedName("pageLocation")
    private String pageLocation;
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
    /**
     * sessionId is private here, so it can be set only through setSessionId, unlike the public
     * field of the same name in PageShowParam.
     */
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("users")
    private List<IdBean> users;

    /**
     * Returns null until setPageLocation is called or parsed JSON carried the key.
     */
    public String getPageLocation() {
        return pageLocation;
    }

    public String getPageParam() {
        return pageParam;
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

    public void setFromPageLocation(String fromPageLocation) {
        this.fromPageLocation = fromPageLocation;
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

    /**
     * Keeps the caller's list object rather than a copy; the same holds for the other list
     * setters, so later changes to those lists are serialized too.
     */
    public void setGameList(List<IdBean> gameList) {
        this.gameList = gameList;
    }

    public void setModuleList(List<ModuleBean> moduleList) {
        this.moduleList = moduleList;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public void setPageList(List<PageBean> pageList) {
        this.pageList = pageList;
    }

    public void setPageLocation(String pageLocation) {
        this.pageLocation = pageLocation;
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

    public void setUsers(List<IdBean> users) {
        this.users = users;
    }

    /**
     * Uses the same eight keys as PageShowParam.ClientInfoBean; deviceHeight and deviceWidth are
     * ints and so are always written, as 0 when unset.
     */
    public static class ClientInfoBean {
        @SerializedName("tid")
        private String tid;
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
     * Has only name, type and url; unlike PageShowParam.PageBean it has no detailType.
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
     * Holds a String id, so it differs from IdBean's int id and cannot be placed in gameList or
     * users.
     */
    public static class GameIdBean {
        @SerializedName("id")
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * viewTime is a long and is always serialized, as 0 when unset; it is the only field here with
     * a getter.
     */
    public static class ModuleBean {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("viewTime")
        private long viewTime;

        public long getViewTime() {
            return viewTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setViewTime(long viewTime) {
            this.viewTime = viewTime;
        }
    }

    /**
     * Holds only an int id, so ids outside the int range cannot be stored here.
     */
    public static class IdBean {
        @SerializedName("id")
        private int id;

        public void setId(int id) {
            this.id = id;
        }
    }
}
