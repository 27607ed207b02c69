/*
 * Parses a response whose "data" object holds only an int payOrderId; a missing "data" leaves
 * getData() null, and a missing payOrderId reads as 0, which callers cannot tell apart from a real
 * 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class MaterialPayResponBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("payOrderId")
        private int payOrderId;

        public int getPayOrderId() {
            return payOrderId;
        }

        public void setPayOrderId(int payOrderId) {
            this.payOrderId = payOrderId;
        }
    }
}
