/*
 * Maps a reply's "data" object into DataBean holding two integers, "open" and "limit", each 0 when
 * missing; since "open" is an int, it takes a numeric flag, not a JSON boolean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class HomeWelfareDayActiveBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("open")
        private int open;
        @SerializedName("limit")
        private int limit;

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }
}
