/*
 * Write-only model: the outer class and three of its nested classes expose setters but no getters,
 * so their values leave only through Gson, under the keys named by each @SerializedName. A caller
 * fills page and referring-page strings, a ClientInfoBean of device fields, and up to three lists
 * of small item beans.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsShowParam {

    /**
     * Left null unless setClientInfo is called; default Gson serialization then omits the
     * "clientInfo" key.
     */
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("pageUrl")
    private String pageUrl;
    @SerializedName("fromPageType")
    private String fromPageType;
    @SerializedName("fromPageUrl")
    private String fromPageUrl;
    @SerializedName("pageDetailType")
    private String pageDetailType;
    @SerializedName("fromPageName")
    private String fromPageName;
    @SerializedName("pageName")
    private String pageName;
    /**
     * The three lists are independent and each may be null or empty; an empty list serializes as
     * [] while a null one is dropped.
     */
    @SerializedName("activities")
    private List<ActivityBean> activities;
    @SerializedName("topicCollections")
    private List<TopicCollection> topicCollections;
    @SerializedName("ads")
    private List<AdsBean> ads;

    /**
     * Stores the caller's list reference as given, so changes the caller makes to that list before
     * serialization appear in the output.
     */
    public void setActivities(List<ActivityBean> activities) {
        this.activities = activities;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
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

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * pageType and pageDetailType are free-form strings; nothing in the class checks them against
     * a fixed set of values.
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setTopicCollections(List<TopicCollection> topicCollections) {
        this.topicCollections = topicCollections;
    }

    public static class ClientInfoBean {

        @SerializedName("osName")
        private String osName;
        @SerializedName("osVersion")
        private String osVersion;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("appChannel")
        private String appChannel;
        /**
         * Primitive ints, so an unset width or height is still written as 0 rather than omitted.
         */
        @SerializedName("deviceWidth")
        private int deviceWidth;
        @SerializedName("deviceHeight")
        private int deviceHeight;

        /**
         * The only field in this class with a getter, so it is the one value readable through the
         * class's own methods after the object is built.
         */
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
     * Sends two string keys; "photoName" also appears in AdsBean and "pageDetailLocationName" in
     * TopicCollection.
     */
    public static class ActivityBean {

        @SerializedName("photoName")
        private String photoName;
        @SerializedName("pageDetailLocationName")
        private String pageDetailLocationName;

        public void setPageDetailLocationName(String pageDetailLocationName) {
            this.pageDetailLocationName = pageDetailLocationName;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }
    }

    public static class TopicCollection {

        /**
         * A primitive long, so an entry whose id was never set serializes with id 0.
         */
        @SerializedName("id")
        private long id;
        @SerializedName("name")
        private String name;
        @SerializedName("pageDetailLocationName")
        private String pageDetailLocationName;

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPageDetailLocationName(String pageDetailLocationName) {
            this.pageDetailLocationName = pageDetailLocationName;
        }
    }

    /**
     * Differs from ActivityBean only in its second key, "boardName" in place of
     * "pageDetailLocationName".
     */
    public static class AdsBean {

        @SerializedName("photoName")
        private String photoName;
        @SerializedName("boardName")
        private String boardName;

        public void setBoardName(String boardName) {
            this.boardName = boardName;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }
    }
}
