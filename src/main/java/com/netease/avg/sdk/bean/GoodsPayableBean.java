/*
 * Parses a reply whose data object holds one integer under payable.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class GoodsPayableBean extends BaseBean {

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
         * payable reads 0 when the key is missing, so absence looks the same as a sent 0.
         */
        @SerializedName("payable")
        private int payable;

        public int getPayable() {
            return payable;
        }

        public void setPayable(int payable) {
            this.payable = payable;
        }
    }
}
