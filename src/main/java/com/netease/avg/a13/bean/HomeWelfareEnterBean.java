/*
 * Parses the "data" object into DataBean with a single integer "pop"; getData is null when the
 * reply has no "data" key, so check it before reading pop.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class HomeWelfareEnterBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("pop")
        private int pop;

        public int getPop() {
            return pop;
        }

        public void setPop(int pop) {
            this.pop = pop;
        }
    }
}
