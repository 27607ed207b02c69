package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UserRoleSugarBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;
    @SerializedName("state")
    private StateBean state;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public static class DataBean {
        @SerializedName("sugar")
        private int sugar;

        public int getSugar() {
            return sugar;
        }

        public void setSugar(int sugar) {
            this.sugar = sugar;
        }
    }

    public static class StateBean {
        @SerializedName("code")
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
