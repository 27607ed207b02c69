/*
 * Holds current-page fields, fromPage fields for the preceding page, lists of games, topics, pages
 * and modules, a duration and a client-info block in one object shaped for Gson, whose
 * @SerializedName keys give each JSON name. Callers fill it through setters, and apart from
 * getPageParam and ClientInfoBean.getTid nothing can be read back, so the values matter only in
 * the serialized output. The nested static classes give the shapes of the list entries and of the
 * client block.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicShowParam {
    /**
     * gameList and topics share IdBean, so every entry in either list carries a numeric long id
     * plus an optional location name.
     */
    @SerializedName("gameList")
    private List<IdBean> gameList;
    @SerializedName("procedureName")
    private String procedureName;
    @SerializedName("procedureId")
    private String procedureId;
    @SerializedName("sessionId")
    private String sessionId;
    /**
     * The page* strings describe the current page; pageParam is the only one with a getter, so it
     * is the only one a caller can read back from this object.
     */
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("pageDetailType")
    private String pageDetailType;
    @SerializedName("pageName")
    private String pageName;
    @SerializedName("pageUrl")
    private String pageUrl;
    @SerializedName("pageParam")
    private String pageParam;
    /**
     * Each PageBean entry holds a name, type and url as plain strings.
     */
    @SerializedName("pageList")
    private List<PageBean> pageList;
    /**
     * The fromPage* fields mirror pageType, pageDetailType, pageName and pageUrl for the preceding
     * page, and add fromPageLocation, which has no current-page counterpart.
     */
    @SerializedName("fromPageType")
    private String fromPageType;
    @SerializedName("fromPageDetailType")
    private String fromPageDetailType;
    @SerializedName("fromPageName")
    private String fromPageName;
    @SerializedName("fromPageUrl")
    private String fromPageUrl;
    @SerializedName("fromPageLocation")
    private String fromPageLocation;
    /**
     * ModuleBean ids are strings, unlike the long ids in IdBean, so module and game or topic ids
     * cannot be mixed between these lists.
     */
    @SerializedName("moduleList")
    private List<ModuleBean> moduleList;
    /**
     * As a primitive int, duration stays 0 until setDuration is called, so a serialized 0 cannot
     * be told apart from a value that was never set.
     */
    @SerializedName("duration")
    private int duration;
    /**
     * Stays null until setClientInfo is called.
     */
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    @SerializedName("topics")
    private List<IdBean> topics;

    /**
     * Returns the stored string as is, or null if setPageParam was never called.
     */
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

    public void setTopics(List<IdBean> topics) {
        this.topics = topics;
    }

    /**
     * Entry type for gameList and topics; id is a primitive long, so an unset id is written as 0,
     * while pageDetailLocationName stays null until set.
     */
    public static class IdBean {
        @SerializedName("id")
        private long id;

        @SerializedName("pageDetailLocationName")
        private String pageDetailLocationName;


        public void setId(long id) {
            this.id = id;
        }

        public void setPageDetailLocationName(String pageDetailLocationName) {

            this.pageDetailLocationName = pageDetailLocationName;
        }
    }

    /**
     * Same id key as IdBean but typed as a string, with no location name.
     */
    public static class GameIdBean {
        @SerializedName("id")
        private String id;


        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Module entry with string name and id, both null until set.
     */
    public static class ModuleBean {
        @SerializedName("name")
        private String name;
        @SerializedName("id")
        private String id;


        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Page entry; all three fields are strings and start out null.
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
     * Device and app details; deviceWidth and deviceHeight are ints and stay 0 until set, and tid
     * is the only field with a getter as well as a setter.
     */
    public static class ClientInfoBean {
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceWidth")
        private int deviceWidth;
        @SerializedName("deviceHeight")
        private int deviceHeight;
        @SerializedName("osName")
        private String osName;
        @SerializedName("osVersion")
        private String osVersion;
        @SerializedName("tid")
        private String tid;
        @SerializedName("appChannel")
        private String appChannel;

        /**
         * Lets a caller check whether tid has been filled before the block is sent; it is null
         * until setTid is called.
         */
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
}
