/*
 * Stores a rank list as a JSON string together with an integer type, and parses the string into a
 * RankListBean when getData is called.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.RankListBean;

public class RankBean {

    //这里把整个实体类序列化为String保存起来
    private String json;

    private int type;

    //以下是工具方法
    public RankListBean getData() {
        Gson gson = new Gson();
        RankListBean data = null;
        try {
            // Null comes back when json is empty, null or malformed; parse errors are swallowed
            // and never thrown.
            data = gson.fromJson(json, RankListBean.class);
        } catch (Exception e) {

        }
        return data;
    }

    public RankBean() {
        json = "";
    }

    public RankBean(String json) {
        this.json = json;
    }


    public RankBean(String json, int type) {
        this.json = json;
        this.type = type;
    }

    /**
     * Sets the same two fields as the constructor above, with the arguments in the other order;
     * constructors that omit type leave it at 0.
     */
    public RankBean(int type, String json) {
        this.type = type;
        this.json = json;
    }


    public String getJson() {
        return json;
    }

    public int getType() {
        return type;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setType(int type) {
        this.type = type;
    }


}
