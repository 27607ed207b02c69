/*
 * Gson-mapped response whose nullable data object carries a list of SKU ids under the skuIdList
 * key.
 */
package com.netease.avg.a13.bean;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AvatarRemoveShopCartBean extends BaseBean {

    @SerializedName("data")
    @Nullable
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
         * Holds boxed Integer ids as parsed. It is null when the key is absent, and getSkuIdList
         * returns this same list, not a copy.
         */
        @SerializedName("skuIdList")
        @Nullable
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
