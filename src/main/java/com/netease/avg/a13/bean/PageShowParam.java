/*
 * Holds one page-view record that Gson writes as JSON, each field under the key named in its
 * @SerializedName. Callers fill it through setters or, for the public fields, by direct
 * assignment. They attach a ClientInfoBean and lists of CommunityListBean, PageBean, ModuleBean
 * and IdBean entries, then serialize the whole tree in one pass. Only novelId, novelList and
 * pageParam can be read back through getters.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageShowParam {

    /**
     * This ClientInfoBean is this class's own nested type, separate from the class of the same
     * name in RecommendUserShowParam, so an instance of one cannot be assigned to a field of the
     * other.
     */
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    @SerializedName("communityList")
    private List<CommunityListBean> communityList;
    /**
     * duration is a primitive int, so it is always written, as 0 when never set.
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
     * These four fields are public as well as having setters, so they can be filled either way;
     * Gson reads public and private fields alike, so both routes end up under the same JSON key.
     */
    @SerializedName("fromActivityName")
    public String fromActivityName;
    @SerializedName("fromAdName")
    public String fromAdName;
    @SerializedName("fromPageDetailLocationName")
    public String fromPageDetailLocationName;
    @SerializedName("sessionId")
    public String sessionId;
    /**
     * gameList and novelList share the IdBean element type, whose id is a long, unlike the int id
     * of RecommendUserShowParam.IdBean.
     */
    @SerializedName("gameList")
    private List<IdBean> gameList;
    @SerializedName("moduleList")
    private List<ModuleBean> moduleList;
    //小说id
    @SerializedName("novelId")
    private Integer novelId;
    @SerializedName("novelList")
    private List<IdBean> novelList;
    @SerializedName("pageDetailType")
    public String pageDetailType;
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
     * Returns null, not 0, until setNovelId is called, because the field is a boxed Integer; with
     * Gson's default settings a null field is left out of the output, so the "novelId" key appears
     * only after it is set.
     */
    public Integer getNovelId() {
        return novelId;
    }

    /**
     * Returns the stored list object itself, so changes made through it show up the next time this
     * object is serialized.
     */
    public List<IdBean> getNovelList() {
        return novelList;
    }

    /**
     * pageParam is carried as one plain string, and this class never parses or checks what is
     * inside it.
     */
    public String getPageParam() {
        return pageParam;
    }

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    /**
     * List setters keep the caller's list object rather than a copy, so altering that list
     * afterwards changes what gets serialized.
     */
    public void setCommunityList(List<CommunityListBean> communityList) {
        this.communityList = communityList;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFromActivityName(String fromActivityName) {
        this.fromActivityName = fromActivityName;
    }

    public void setFromAdName(String fromAdName) {
        this.fromAdName = fromAdName;
    }

    public void setFromPageDetailLocationName(String fromPageDetailLocationName) {
        this.fromPageDetailLocationName = fromPageDetailLocationName;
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

    /**
     * Takes a primitive int and autoboxes it, so once this is called the field cannot be put back
     * to null through this setter.
     */
    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public void setNovelList(List<IdBean> novelList) {
        this.novelList = novelList;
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

    /**
     * deviceHeight and deviceWidth are ints and are always written, as 0 by default, while each
     * String field is omitted while it is null; tid is the only field here with a getter.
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
     * topicId is an int, but topicThemeIds is a single String rather than a list, so this class
     * does no joining or splitting of ids.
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
     * Has the same four keys as CommunityListBean without the topic fields; the two are separate
     * types and cannot be mixed in each other's lists.
     */
    public static class PageBean {
        @SerializedName("detailType")
        private String detailType;
        @SerializedName("name")
        private String name;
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

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Holds its id as a String, unlike IdBean's long, so it cannot be placed in gameList or
     * novelList.
     */
    public static class GameIdBean {
        @SerializedName("id")
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Here id is a String and there is no viewTime, in contrast to
     * RecommendUserShowParam.ModuleBean.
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
     * Element type of gameList and novelList; id is a long, so values beyond the int range fit,
     * and pageDetailLocationName is left out of the JSON while it is null.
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
}
