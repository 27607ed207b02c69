/*
 * Holds a JSON string plus an int type, and parses the string into a TopicListBean on each getData
 * call, returning null if Gson throws.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.TopicListBean;

public class DynamicHomeBean {
    private String json;
    private int type;

    /**
     * Leaves type at its default of 0.
     */
    public DynamicHomeBean(String json) {
        this.json = json;
    }

    public TopicListBean getData() {
        Gson gson = new Gson();
        TopicListBean result = null;
        try {
            result = gson.fromJson(json, TopicListBean.class);
        } catch (Exception e) {
        }
        return result;
    }

    public DynamicHomeBean(String json, int type) {
        this.json = json;
        this.type = type;
    }

    /**
     * json becomes empty and type stays 0.
     */
    public DynamicHomeBean() {
        this.json = "";
    }

    /**
     * Same effect as the (json, type) constructor with the arguments swapped.
     */
    public DynamicHomeBean(int type, String json) {
        this.type = type;
        this.json = json;
    }

    public String getJson() {
        return this.json;
    }

    public int getType() {
        return this.type;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setType(int type) {
        this.type = type;
    }
}
