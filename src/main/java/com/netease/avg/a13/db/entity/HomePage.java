/*
 * Wraps a stored JSON string and parses it into a GameRecommentBean on each getData call, using a
 * fresh Gson instance.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.GameRecommentBean;

public class HomePage {
    private String json;

    public HomePage(String json) {
        this.json = json;
    }

    public GameRecommentBean getData() {
        Gson gson = new Gson();
        GameRecommentBean result = null;
        try {
            result = gson.fromJson(json, GameRecommentBean.class);
        } catch (Exception e) {
        }
        // Null when the JSON failed to parse, as the exception is dropped.
        return result;
    }

    public HomePage() {
        this.json = "";
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
