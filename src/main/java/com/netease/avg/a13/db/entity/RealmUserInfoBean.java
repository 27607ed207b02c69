package com.netease.avg.a13.db.entity;

/**
 * The user info of the last login, as JSON.
 */
public class RealmUserInfoBean {

    private String json;

    public RealmUserInfoBean() {
    }

    public RealmUserInfoBean(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
