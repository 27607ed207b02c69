package com.netease.avg.a13.event;

import avg.s20.Nullable2;

import com.netease.avg.a13.bean.AvatarMallSpuBean;

/**
 * The sku reference is final and may be null, so receivers must check it before use.
 */
public final class BuyAvatarSuccessEvent {
    @Nullable2
    private final AvatarMallSpuBean.DataBean.SkuBean skuBean;

    public BuyAvatarSuccessEvent(@Nullable2 AvatarMallSpuBean.DataBean.SkuBean skuBean) {
        this.skuBean = skuBean;
    }

    @Nullable2
    public final AvatarMallSpuBean.DataBean.SkuBean getSkuBean() {
        return this.skuBean;
    }
}
