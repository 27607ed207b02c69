/*
 * Carries a coupon's threshold and id; the constructor takes the threshold first, then the id.
 */
package com.netease.avg.sdk.event;

public class AvgSelectCouponEvent {

    public int mCouponThreshold;
    public int mCouponId;

    public AvgSelectCouponEvent(int couponThreshold, int couponId) {
        this.mCouponThreshold = couponThreshold;
        this.mCouponId = couponId;
    }
}
