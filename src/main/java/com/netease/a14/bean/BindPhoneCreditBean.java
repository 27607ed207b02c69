/*
 * Reply shape with the inherited "state" and a "data" object holding one integer, bindCredit. Gson
 * fills both from the JSON keys named in the annotations.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class BindPhoneCreditBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("bindCredit")
        private int bindCredit;

        public int getBindCredit() {
            return bindCredit;
        }

        public void setBindCredit(int bindCredit) {
            this.bindCredit = bindCredit;
        }
    }
}
