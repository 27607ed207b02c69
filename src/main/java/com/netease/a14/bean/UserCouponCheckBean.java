/*
 * Coupon check reply with the inherited "state" and a "data" object holding one string,
 * newUserCouponPopup, which is null when the key is missing.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class UserCouponCheckBean extends BaseBean {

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
         * A String, not a flag, so its content is handed on without being parsed.
         */
        @SerializedName("newUserCouponPopup")
        private String newUserCouponPopup;

        public String getNewUserCouponPopup() {
            return newUserCouponPopup;
        }

        public void setNewUserCouponPopup(String newUserCouponPopup) {
            this.newUserCouponPopup = newUserCouponPopup;
        }
    }
}
