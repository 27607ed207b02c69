/*
 * Builds a page-view record that Gson turns into JSON, with each field written under the key in
 * its @SerializedName annotation. A caller fills it through setters: strings and a duration for
 * the current and previous page, a ClientInfoBean for the device and app, and lists of
 * CommunityListBean, IdBean, ModuleBean and PageBean entries. Only pageParam and the client tid
 * have getters, so from Java the object is mostly write-only and is read through serialization.
 * With Gson's default settings, unset reference fields are dropped from the output, while unset
 * int fields are still written as 0.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageShowParam {
    /**
     * Serialized as a nested JSON object; it stays null, and so is left out by default, until
     * setClientInfo is called.
     */
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    @SerializedName("communityList")
    private List<CommunityListBean> communityList;
    /**
     * A primitive, so a record that never calls setDuration still sends 0 rather than omitting the
     * key.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("fromPageName")
    private String fromPageName;
    @SerializedName("fromPageType")
    private String fromPageType;
    @SerializedName("fromPageUrl")
    private String fromPageUrl;
    /**
     * Entries are IdBean, whose id is an int, not the string-id GameIdBean declared below.
     */
    @SerializedName("gameList")
    private List<IdBean> gameList;
    @SerializedName("moduleList")
    private List<ModuleBean> moduleList;
    @SerializedName("pageList")
    private List<PageBean> pageList;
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
     * Returns whatever string setPageParam last stored, or null if it was never set.
     */
    public String getPageParam() {
        return pageParam;
    }

    /**
     * Device and app details serialized as the clientInfo object; each field is filled by its own
     * setter, and only tid can be read back.
     */
    public static class ClientInfoBean {
        @SerializedName("appChannel")
        private String appChannel;
        @SerializedName("appVersion")
        private String appVersion;
        /**
         * Height and width are ints, so unset ones go out as 0, not absent.
         */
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
     * One entry of the communityList array; topicId is an int while topicThemeIds is a single
     * string passed through unchanged.
     */
    public static class CommunityListBean {
        @SerializedName("detailType")
        private String detailType;
        @SerializedName("name")
        private String name;
        @SerializedName("topicId")
        private int topicId;
        @SerializedName("topicThemeIds")
        private String topicThemeIds;
        @SerializedName("type")
        private String type;
        @SerializedName("url")
        private String url;

        public void setDetailType(String detailType) {
            this.detailType = detailType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public void setTopicThemeIds(String topicThemeIds) {
            this.topicThemeIds = topicThemeIds;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * Holds an id as a String under the key id; the gameList field uses IdBean instead.
     */
    public static class GameIdBean {
        @SerializedName("id")
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }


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
     * Element type of gameList: an int id with an int engineType, both sent as 0 when not set.
     */
    public static class IdBean {
        @SerializedName("engineType")
        private int engineType;
        @SerializedName("id")
        private int id;

        public void setEngineType(int engineType) {
            this.engineType = engineType;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * One entry of pageList with name, type and url strings; under Gson defaults, unset ones are
     * left out.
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
     * Stores the reference itself, so later changes to the same ClientInfoBean still show up when
     * this object is serialized.
     */
    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    /**
     * The list is kept as given, not copied; edits the caller makes to it before serialization are
     * included, and a null list leaves the key out by default.
     */
    public void setCommunityList(List<CommunityListBean> communityList) {
        this.communityList = communityList;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    /**
     * procedureId and procedureName are independent strings; nothing here checks that both are set
     * together.
     */
    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }
}
