package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class PayMethodBean {

    public static class DataBean {
        @SerializedName("id")
        private b5ph.U437 id;
        @SerializedName("name")
        private b5ph.U438 name;
        @SerializedName("method")
        private b5ph.U439 method;

        public void setId(b5ph.U437 id) {
            this.id = id;
        }

        public void setName(b5ph.U438 name) {
            this.name = name;
        }

        public void setMethod(b5ph.U439 method) {
            this.method = method;
        }
    }
}
