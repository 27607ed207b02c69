/*
 * Wraps a stored JSON string and parses it into a NewHomeDataBean on each getData call, with a
 * fresh Gson instance.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.NewHomeDataBean;

public class HomePageNew {
    private String json;

    public HomePageNew(String json) {
        this.json = json;
    }

    public NewHomeDataBean getData() {
        Gson gson = new Gson();
        NewHomeDataBean result = null;
        try {
            result = gson.fromJson(json, NewHomeDataBean.class);
        } catch (Exception e) {
        }
        // Null when parsing threw, since the catch above discards the exception.
        return result;
    }

    public HomePageNew() {
        this.json = "";
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
