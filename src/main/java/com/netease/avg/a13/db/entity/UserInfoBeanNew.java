/*
 * Caches a user center info record as a JSON string and rebuilds a UserCenterInfoBean from it
 * through Gson when getData is called.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.UserCenterInfoBean;

public class UserInfoBeanNew {


    //这里把整个实体类序列化为String保存起来
    private String json;

    //以下是工具方法
    public UserCenterInfoBean getData() {
        Gson gson = new Gson();
        UserCenterInfoBean data = null;
        try {
            // Empty, null or malformed json yields null; the exception is dropped, so a null
            // result can mean any of these.
            data = gson.fromJson(json, UserCenterInfoBean.class);
        } catch (Exception e) {

        }
        return data;
    }

    public UserInfoBeanNew() {
        json = "";
    }

    public UserInfoBeanNew(String json) {
        this.json = json;
    }


    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
