/*
 * Carries the id and name of the coupon to confirm, stored exactly as given.
 */
package com.netease.avg.sdk.event;

public class AvgCouponConfirmEvent {

    public int mCouponId;
    public String mCouponName;

    public AvgCouponConfirmEvent(int couponId, String couponName) {
        this.mCouponId = couponId;
        this.mCouponName = couponName;
    }
}
