/*
 * Wraps a ChargeCouponDataBean.CouponBean under "chargeInfo" together with an int under "valid".
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;
import com.netease.avg.sdk.bean.ChargeCouponDataBean;

public class FlutterRechargeRecommendedGearsBean {

    /**
     * Null when the key is absent, so callers must check before use.
     */
    @SerializedName("chargeInfo")
    private ChargeCouponDataBean.CouponBean chargeInfo;

    /**
     * An int, not a boolean, so the JSON must send a number; it reads 0 when absent.
     */
    @SerializedName("valid")
    private int valid;

    public ChargeCouponDataBean.CouponBean getChargeInfo() {
        return chargeInfo;
    }

    public int getValid() {
        return valid;
    }

    public void setChargeInfo(ChargeCouponDataBean.CouponBean chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }
}
