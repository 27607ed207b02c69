/*
 * Carries one coupon bean by reference, so receivers see later changes made to that object.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.GuardCouponListBean;

public class DiscountPickCouponEvent {
    public GuardCouponListBean.CouponBean mCoupon;

    public DiscountPickCouponEvent(GuardCouponListBean.CouponBean coupon) {
        mCoupon = coupon;
    }
}
