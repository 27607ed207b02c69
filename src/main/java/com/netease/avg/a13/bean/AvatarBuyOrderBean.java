/*
 * Gson model whose outer class has no fields; the nested DataBean carries the values of an order
 * call. It can be built empty and filled through setters, or in one step through the six-argument
 * constructor. Wrapper and primitive types differ in how they serialize: with Gson's default
 * settings, null fields are left out of the JSON while primitives are always written.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AvatarBuyOrderBean {


    public static class DataBean {

        /**
         * An Integer rather than an int, so it can be null. By default Gson then omits the
         * couponId key instead of sending 0. For example, passing null in the constructor yields
         * JSON with no couponId at all.
         */
        @SerializedName("couponId")
        private Integer couponId;
        @SerializedName("payChannel")
        private String payChannel;
        @SerializedName("orderNo")
        private String orderNo;
        /**
         * A primitive int, so it is always written; left unset, it goes out as 0.
         */
        @SerializedName("payMethod")
        private int payMethod;
        @SerializedName("returnUrl")
        private String returnUrl;
        @SerializedName("extra")
        private String extra;

        /**
         * A no-argument form, for building an instance field by field through the setters.
         */
        public DataBean() {
        }

        /**
         * Stores the six arguments in the order shown, with no checks. Nulls are kept and only
         * drop keys when the object is serialized.
         */
        public DataBean(Integer couponId, String payChannel, String orderNo, int payMethod, String returnUrl, String extra) {
            this.couponId = couponId;
            this.payChannel = payChannel;
            this.orderNo = orderNo;
            this.payMethod = payMethod;
            this.returnUrl = returnUrl;
            this.extra = extra;
        }

        public Integer getCouponId() {
            return couponId;
        }

        public void setCouponId(Integer couponId) {
            this.couponId = couponId;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(int payMethod) {
            this.payMethod = payMethod;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }
}
