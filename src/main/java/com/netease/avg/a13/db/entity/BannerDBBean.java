/*
 * Wraps a stored JSON string and parses it on demand into a BannerBean, using a new Gson instance
 * for each call.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.BannerBean;

public class BannerDBBean {
    private String json;

    public BannerDBBean(String json) {
        this.json = json;
    }

    public BannerBean getData() {
        Gson gson = new Gson();
        BannerBean result = null;
        try {
            result = gson.fromJson(json, BannerBean.class);
        } catch (Exception e) {
        }
        // Parse errors are swallowed, so malformed JSON makes getData return null.
        return result;
    }

    public BannerDBBean() {
        this.json = "";
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
