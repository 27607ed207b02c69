/*
 * Parses a reply whose "data" object holds a single integer "status" into the nested DataBean; if
 * "data" is missing, getData returns null, so check it before calling getStatus.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class HasNewTaskBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("status")
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
