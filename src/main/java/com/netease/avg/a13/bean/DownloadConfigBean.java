/*
 * Describes a download job as Gson reads it from JSON. The job has ids, a root path, a type and a
 * callback interval, plus a list of files and an optional HTTP header block. Each file has a path,
 * a hash, a size and a target URL. @SerializedName maps the snake_case and lowercase keys onto the
 * fields. Unlike the response beans that extend BaseBean, it maps a bare config object with no
 * inherited fields.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadConfigBean {
    /**
     * Kept as a String, so a caller that needs a number must parse it and handle a missing or
     * non-numeric value.
     */
    @SerializedName("callback_interval")
    private String callbackInterval;

    @SerializedName("downfile")
    private List<DownFileBean> downfile;

    @SerializedName("downloadid")
    private String downloadid;

    @SerializedName("http_header")
    private DownFileHeader httpHeader;

    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @SerializedName("logopen")
    private boolean logopen;

    @SerializedName("methodId")
    private String methodId;

    /**
     * A boxed Integer, so a missing key leaves null rather than 0. Unboxing it without a null
     * check throws NullPointerException.
     */
    @SerializedName("pcdn")
    private Integer pcdn;

    @SerializedName("projectid")
    private String projectid;

    @SerializedName("rootpath")
    private String rootpath;

    @SerializedName("type")
    private String type;

    public String getCallbackInterval() {
        return callbackInterval;
    }

    public List<DownFileBean> getDownfile() {
        return downfile;
    }

    public String getDownloadid() {
        return downloadid;
    }

    public DownFileHeader getHttpHeader() {
        return httpHeader;
    }

    public String getMethodId() {
        return methodId;
    }

    public Integer getPcdn() {
        return pcdn;
    }

    public String getProjectid() {
        return projectid;
    }

    public String getRootpath() {
        return rootpath;
    }

    public String getType() {
        return type;
    }

    public boolean isLogopen() {
        return logopen;
    }

    public void setCallbackInterval(String callbackInterval) {
        this.callbackInterval = callbackInterval;
    }

    public void setDownfile(List<DownFileBean> downfile) {
        this.downfile = downfile;
    }

    public void setDownloadid(String downloadid) {
        this.downloadid = downloadid;
    }

    public void setHttpHeader(DownFileHeader httpHeader) {
        this.httpHeader = httpHeader;
    }

    public void setLogopen(boolean logopen) {
        this.logopen = logopen;
    }

    public void setMethodId(String methodId) {
        this.methodId = methodId;
    }

    public void setPcdn(Integer pcdn) {
        this.pcdn = pcdn;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public void setRootpath(String rootpath) {
        this.rootpath = rootpath;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class DownFileBean {
        @SerializedName("filepath")
        private String filepath;

        @SerializedName("hash")
        private String hash;

        /**
         * size is a String, like callbackInterval, so any numeric use needs parsing first.
         */
        @SerializedName("size")
        private String size;

        @SerializedName("targeturl")
        private String targeturl;

        public String getFilepath() {
            return filepath;
        }

        public String getHash() {
            return hash;
        }

        public String getSize() {
            return size;
        }

        public String getTargeturl() {
            return targeturl;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setTargeturl(String targeturl) {
            this.targeturl = targeturl;
        }
    }

    public static class DownFileHeader{
        /**
         * The JSON key is the HTTP header name Referer with a capital R. The field keeps that
         * spelling, which is why the setter can assign it without this.
         */
        @SerializedName("Referer")
        private String Referer;

        public String getReferer() {
            return Referer;
        }

        public void setReferer(String referer) {
            Referer = referer;
        }
    }
}
