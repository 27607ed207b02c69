/*
 * Gson model for a reply whose data object holds an int status and a string orderId, with the
 * state block inherited from BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AvatarBuyOrderInfoBean extends BaseBean {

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
         * A primitive int; an absent key reads back as 0, so 0 cannot be told apart from missing.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("orderId")
        private String orderId;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
