/*
 * Pairs the Activity that starts a coupon charge with the chosen coupon entry; both are public
 * fields stored as passed, including null.
 */
package com.netease.avg.sdk.event;

import android.app.Activity;
import com.netease.avg.sdk.bean.ChargeCouponDataBean;

public class AvgChargeCouponEvent {

    public Activity mActivity;
    public ChargeCouponDataBean.CouponBean mCouponBean;

    public AvgChargeCouponEvent(Activity activity, ChargeCouponDataBean.CouponBean couponBean) {
        this.mActivity = activity;
        this.mCouponBean = couponBean;
    }
}
