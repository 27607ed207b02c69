/*
 * Gson model for a reply whose data object holds a single string orderNo, with the state block
 * inherited from BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AvatarCreateCartOrderInfoBean extends BaseBean {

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
         * Null when the reply omits the key.
         */
        @SerializedName("orderNo")
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
