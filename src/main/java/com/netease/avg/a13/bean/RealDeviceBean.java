/*
 * Pairs two groups of device identifiers, adInfo and clientInfo, for Gson to convert to and from
 * JSON. Each group is a nested holder with a getter and setter for every field. All leaf fields
 * are Strings, so with Gson's default settings any left null are omitted when writing, and a key
 * missing on parsing makes its getter return null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class RealDeviceBean {

    @SerializedName("adInfo")
    private AdInfoBean adInfo;
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;

    public AdInfoBean getAdInfo() {
        return adInfo;
    }

    public ClientInfoBean getClientInfo() {
        return clientInfo;
    }

    public void setAdInfo(AdInfoBean adInfo) {
        this.adInfo = adInfo;
    }

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    /**
     * Every identifier here is kept as a String, including version. This ClientInfoBean is a
     * different type from the same-named classes in PageShowParam and RecommendUserShowParam and
     * shares only deviceId and tid with them.
     */
    public static class ClientInfoBean {
        @SerializedName("aesAid")
        private String aesAid;
        @SerializedName("channelId")
        private String channelId;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("imei")
        private String imei;
        /**
         * oaid and msaOaid are separate keys, so each must be set on its own; setting one does not
         * fill the other.
         */
        @SerializedName("msaOaid")
        private String msaOaid;
        @SerializedName("oaid")
        private String oaid;
        @SerializedName("tid")
        private String tid;
        @SerializedName("version")
        private String version;

        public String getAesAid() {
            return aesAid;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getImei() {
            return imei;
        }

        public String getMsaOaid() {
            return msaOaid;
        }

        public String getOaid() {
            return oaid;
        }

        public String getTid() {
            return tid;
        }

        public String getVersion() {
            return version;
        }

        public void setAesAid(String aesAid) {
            this.aesAid = aesAid;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setMsaOaid(String msaOaid) {
            this.msaOaid = msaOaid;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Holds the two hume values as Strings; when adInfo itself is never set, the whole "adInfo"
     * key is left out.
     */
    public static class AdInfoBean {
        @SerializedName("humeChannelId")
        private String humeChannelId;
        @SerializedName("humeVersion")
        private String humeVersion;

        public String getHumeChannelId() {
            return humeChannelId;
        }

        public String getHumeVersion() {
            return humeVersion;
        }

        public void setHumeChannelId(String humeChannelId) {
            this.humeChannelId = humeChannelId;
        }

        public void setHumeVersion(String humeVersion) {
            this.humeVersion = humeVersion;
        }
    }
}
