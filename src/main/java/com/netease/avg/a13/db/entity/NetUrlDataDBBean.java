package com.netease.avg.a13.db.entity;

/**
 * The last answer (JSON) of a request url, shown before the request returns.
 */
public class NetUrlDataDBBean {

    private String url;
    private String json;

    public NetUrlDataDBBean() {
    }

    public NetUrlDataDBBean(String url, String json) {
        this.url = url;
        this.json = json;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
