/*
 * Holds a topic item as a raw JSON string and rebuilds a TopicItemBean from it through Gson
 * whenever getData is called.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.TopicItemBean;

public class HotTopicBean {
    private String json;

    //以下是工具方法
    public TopicItemBean getData() {
        Gson gson = new Gson();
        TopicItemBean data = null;
        try {
            // Gson returns null for an empty or null string, and any parse failure is swallowed,
            // so callers get null instead of an exception.
            data = gson.fromJson(json, TopicItemBean.class);
        } catch (Exception e) {

        }
        return data;
    }

    public HotTopicBean() {
        json = "";
    }

    public HotTopicBean(String json) {
        this.json = json;
    }


    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

}
