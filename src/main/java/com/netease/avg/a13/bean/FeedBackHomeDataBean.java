/*
 * Wraps a single game entry in a BaseBean response, reusing NewHomeDataBean's nested GameListBean
 * type as the shape of its data key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FeedBackHomeDataBean extends BaseBean{

    @SerializedName("data")
    private NewHomeDataBean.DataBean.GroupBean.GameListBean data;

    public NewHomeDataBean.DataBean.GroupBean.GameListBean getData() {
        return data;
    }

    public void setData(NewHomeDataBean.DataBean.GroupBean.GameListBean data) {
        this.data = data;
    }
}
