/*
 * Wraps a single GuardCouponListBean.CouponBean under the "coupon" key, so it shares every field
 * of that class, including the unannotated subTitle and greyFlag.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5CouponPickerCallbackBean extends BaseBean {

    @SerializedName("coupon")
    private GuardCouponListBean.CouponBean coupon;

    public GuardCouponListBean.CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(GuardCouponListBean.CouponBean coupon) {
        this.coupon = coupon;
    }

}
