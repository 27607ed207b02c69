package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ChargeMethodBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("id")
        private b5ph.U437 id;
        @SerializedName("name")
        private b5ph.U438 name;
        @SerializedName("method")
        private b5ph.U439 method;

        public b5ph.U437 getId() {
            return id;
        }

        public void setId(b5ph.U437 id) {
            this.id = id;
        }

        public b5ph.U438 getName() {
            return name;
        }

        public void setName(b5ph.U438 name) {
            this.name = name;
        }

        public b5ph.U439 getMethod() {
            return method;
        }

        public void setMethod(b5ph.U439 method) {
            this.method = method;
        }
    }
}
