/*
 * Wraps a stored JSON string and parses it on demand into an ExcellentGameBean, building a new
 * Gson for each call.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.ExcellentGameBean;

public class ExcellenBean {
    private String json;

    public ExcellenBean(String json) {
        this.json = json;
    }

    public ExcellentGameBean getData() {
        Gson gson = new Gson();
        ExcellentGameBean result = null;
        try {
            result = gson.fromJson(json, ExcellentGameBean.class);
        } catch (Exception e) {
        }
        // Null when parsing threw, since the exception is swallowed above.
        return result;
    }

    public ExcellenBean() {
        this.json = "";
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
