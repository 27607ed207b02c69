/*
 * Holds a response with a "state" part typed as BaseBean.StateBean and a "data" object that wraps
 * a single string. It declares state itself instead of extending BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GamePlayConfigBean {

    @SerializedName("state")
    private BaseBean.StateBean state;
    @SerializedName("data")
    private DataBean data;

    public BaseBean.StateBean getState() {
        return state;
    }

    public void setState(BaseBean.StateBean state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("data")
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
