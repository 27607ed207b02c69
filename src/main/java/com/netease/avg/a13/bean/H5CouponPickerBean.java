/*
 * Maps a coupon-picker request made of a nested "req" object, which holds a pay type and a
 * threshold, plus a selectId, on top of BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5CouponPickerBean extends BaseBean {

    @SerializedName("req")
    private Req req;
    @SerializedName("selectId")
    private int selectId;

    public Req getReq() {
        return req;
    }

    public int getSelectId() {
        return selectId;
    }

    public void setReq(Req req) {
        this.req = req;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    /**
     * Nested under "req". The threshold is stored as sent, and this class does not compare it with
     * any coupon's thresholdAmount.
     */
    public static class Req {

        @SerializedName("payType")
        private int payType;
        @SerializedName("threshold")
        private int threshold;

        public int getPayType() {
            return payType;
        }

        public int getThreshold() {
            return threshold;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }
    }
}
