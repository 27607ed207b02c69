/*
 * Reads a response whose "data" object holds a single int named ok, which Gson fills. When "data"
 * is absent, getData() returns null rather than an object, so check it before calling getOk().
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CheckCollectionNameBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("ok")
        private int ok;

        public int getOk() {
            return ok;
        }

        public void setOk(int ok) {
            this.ok = ok;
        }
    }
}
