/*
 * Carries one coupon bean, the same type DiscountPickCouponEvent uses, stored by reference.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.GuardCouponListBean;

public class H5PickCouponEvent {
    public GuardCouponListBean.CouponBean mCoupon;

    public H5PickCouponEvent(GuardCouponListBean.CouponBean coupon) {
        mCoupon = coupon;
    }
}
