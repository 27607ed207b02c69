/*
 * Parses a response whose data payload holds one list of Integer sku ids; both levels are
 * @Nullable, so a caller checks getData() and then getSkuIdList() before iterating.
 */
package com.netease.avg.a13.bean;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 加入购物车
 */
public final class AvatarAddShopCartBean extends BaseBean {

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

        /**
         * Boxed elements: a JSON null in the array becomes a null element that throws on unboxing.
         */
        @Nullable
        @SerializedName("skuIdList")
        private List<Integer> skuIdList;

        @Nullable
        public final List<Integer> getSkuIdList() {
            return skuIdList;
        }

        public final void setSkuIdList(@Nullable List<Integer> skuIdList) {
            this.skuIdList = skuIdList;
        }
    }
}
