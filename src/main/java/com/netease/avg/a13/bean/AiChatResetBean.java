/*
 * Gson response extending BaseBean. Its data object carries resetTime and tmst as longs and id and
 * msg as strings.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiChatResetBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * resetTime and tmst are longs, so JSON numbers beyond int range still fit. Each is 0 when
         * absent.
         */
        @SerializedName("resetTime")
        private long resetTime;
        /**
         * id is a string here, unlike the int ids of most other beans in this package.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("msg")
        private String msg;
        @SerializedName("tmst")
        private long tmst;

        public long getResetTime() {
            return resetTime;
        }

        public void setResetTime(long resetTime) {
            this.resetTime = resetTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public long getTmst() {
            return tmst;
        }

        public void setTmst(long tmst) {
            this.tmst = tmst;
        }
    }
}
