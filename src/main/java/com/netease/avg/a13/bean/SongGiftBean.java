/*
 * Gson target whose "data" object carries a single "orderId", held as long so ids beyond the int
 * range fit. getData returns null without the object, and orderId reads 0 without the key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SongGiftBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("orderId")
        private long orderId;

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }
    }
}
