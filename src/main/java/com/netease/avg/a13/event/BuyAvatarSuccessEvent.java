/*
 * Wraps one nullable SkuBean in a final field that the constructor sets once and only the getter
 * reads; null is allowed.
 */
package com.netease.avg.a13.event;

import org.jetbrains.annotations.Nullable;

import com.netease.avg.a13.bean.AvatarMallSpuBean;

public final class BuyAvatarSuccessEvent {
    @Nullable
    private final AvatarMallSpuBean.DataBean.SkuBean skuBean;

    public BuyAvatarSuccessEvent(@Nullable AvatarMallSpuBean.DataBean.SkuBean skuBean) {
        this.skuBean = skuBean;
    }

    @Nullable
    public final AvatarMallSpuBean.DataBean.SkuBean getSkuBean() {
        return this.skuBean;
    }
}
