package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UserRoleSugarBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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
}
