/*
 * Parses a response whose "data" object is mapped to GameCommentBean.DataBean, reusing that nested
 * type for one object rather than a list.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameCommentOne extends BaseBean {

    @SerializedName("data")
    private GameCommentBean.DataBean data;

    public GameCommentBean.DataBean getData() {
        return data;
    }

    public void setData(GameCommentBean.DataBean data) {
        this.data = data;
    }
}
