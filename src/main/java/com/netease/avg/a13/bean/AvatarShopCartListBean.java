/*
 * Gson-mapped paged cart list. The nullable data object holds a totalSize count and a list of
 * ListBean rows, and each row gives one SKU's id, name, preview, price and status along with its
 * SPU's id and name. Values pass through unchanged, and no method filters rows or sums prices.
 */
package com.netease.avg.a13.bean;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AvatarShopCartListBean extends BaseBean {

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
         * Parsed separately from list and never checked against list.size(). A response with
         * totalSize 25 and a 10-entry list keeps both numbers, so totalSize cannot be taken as the
         * row count.
         */
        @SerializedName("totalSize")
        private int totalSize;

        /**
         * Null when the key is absent and empty when the JSON array is empty; the getter returns
         * the stored list, not a copy.
         */
        @SerializedName("list")
        @Nullable
        private List<ListBean> list;

        public final int getTotalSize() {
            return totalSize;
        }

        @Nullable
        public final List<ListBean> getList() {
            return list;
        }

        public final void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public final void setList(@Nullable List<ListBean> list) {
            this.list = list;
        }

        /**
         * One cart row holding the SKU fields and its parent's spuId and spuName together in one
         * flat object.
         */
        public static final class ListBean {

            @SerializedName("skuId")
            private int skuId;

            @SerializedName("skuName")
            @Nullable
            private String skuName;

            @SerializedName("previewUrl")
            @Nullable
            private String previewUrl;

            /**
             * An int per row as sent. No cart total is computed in this class, so any sum is left
             * to callers.
             */
            @SerializedName("price")
            private int price;

            /**
             * A raw int taken as sent. This class gives its values no meaning and does not drop
             * rows based on it.
             */
            @SerializedName("status")
            private int status;

            @SerializedName("spuId")
            private int spuId;

            @SerializedName("spuName")
            @Nullable
            private String spuName;

            @SerializedName("goodsType")
            private int goodsType;

            public final int getSkuId() {
                return skuId;
            }

            @Nullable
            public final String getSkuName() {
                return skuName;
            }

            @Nullable
            public final String getPreviewUrl() {
                return previewUrl;
            }

            public final int getPrice() {
                return price;
            }

            public final int getStatus() {
                return status;
            }

            public final int getSpuId() {
                return spuId;
            }

            @Nullable
            public final String getSpuName() {
                return spuName;
            }

            public final int getGoodsType() {
                return goodsType;
            }

            public final void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public final void setSkuName(@Nullable String skuName) {
                this.skuName = skuName;
            }

            public final void setPreviewUrl(@Nullable String previewUrl) {
                this.previewUrl = previewUrl;
            }

            public final void setPrice(int price) {
                this.price = price;
            }

            public final void setStatus(int status) {
                this.status = status;
            }

            public final void setSpuId(int spuId) {
                this.spuId = spuId;
            }

            public final void setSpuName(@Nullable String spuName) {
                this.spuName = spuName;
            }

            public final void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }
        }
    }
}
