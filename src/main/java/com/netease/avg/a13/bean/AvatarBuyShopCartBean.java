/*
 * Same shape as AvatarAddShopCartBean: a @Nullable data payload with a @Nullable List<Integer> of
 * sku ids, null at either level when its key is absent.
 */
package com.netease.avg.a13.bean;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 购买购物车商品
 */
public final class AvatarBuyShopCartBean extends BaseBean {

    @Nullable
    @SerializedName("data")
    private DataBean data;

    @Nullable
    public final DataBean getData() {
        return data;
    }

    public final void setData(@Nullable DataBean data) {
        this.data = data;
    }

    public static final class DataBean {

        @Nullable
        @SerializedName("skuIdList")
        private List<Integer> skuIdList;

        @Nullable
        public final List<Integer> getSkuIdList() {
            return skuIdList;
        }

        /**
         * Stores the given reference as is, so a later change to that list shows through
         * getSkuIdList().
         */
        public final void setSkuIdList(@Nullable List<Integer> skuIdList) {
            this.skuIdList = skuIdList;
        }
    }
}
