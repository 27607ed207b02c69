/*
 * Gson-mapped response for one SPU record. The outer bean holds a nullable DataBean with the SPU's
 * own fields and two lists: WaterMark entries and SkuBean variants, where each SkuBean carries its
 * own list of GoodNode entries. @SerializedName binds every field except dialogSelected to a JSON
 * key, so renaming a Java field leaves parsing alone, but editing an annotation string breaks it.
 * Keys missing from the JSON leave fields at Java defaults of 0, null or false. No method
 * validates or derives anything: each getter returns the stored value and each setter overwrites
 * it.
 */
package com.netease.avg.a13.bean;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the data key is mapped at this level; Gson also fills any fields the superclass declares.
 */
public final class AvatarMallSpuBean extends BaseBean {

    /**
     * Stays null when the response has no data key or sends JSON null, so callers need a null
     * check before reading any SPU field.
     */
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

    /**
     * Payload of the SPU. Each list field is null when its key is absent and an empty list when
     * the JSON array is empty, so readers have to handle both cases.
     */
    public static final class DataBean {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        @Nullable
        private String name;

        @SerializedName("tagName")
        @Nullable
        private String tagName;

        @SerializedName("tagType")
        private int tagType;

        @SerializedName("tagId")
        private int tagId;

        @SerializedName("goodsType")
        private int goodsType;

        /**
         * Held as one String exactly as parsed; nothing in this class splits it or checks it.
         */
        @SerializedName("picUrls")
        @Nullable
        private String picUrls;

        /**
         * Declared long, unlike the int fields around it, so a value above 2147483647 still
         * parses; Gson would fail the whole parse on such a value in an int field.
         */
        @SerializedName("leftTime")
        private long leftTime;

        /**
         * Parsed independently of each SkuBean's own thirdPartyAuthorId, and nothing here keeps
         * the two values in step.
         */
        @SerializedName("thirdPartyAuthorId")
        private int thirdPartyAuthorId;

        @SerializedName("thirdPartyAuthorName")
        @Nullable
        private String thirdPartyAuthorName;

        @SerializedName("watermarkList")
        @Nullable
        private List<WaterMark> watermarkList;

        @SerializedName("skuList")
        @Nullable
        private List<SkuBean> skuList;

        /**
         * Read straight from the JSON and never computed from skuList. If it parsed as 30 and a
         * SKU's price is later set to 60 with setPrice, getMinSkuPrice still returns 30.
         */
        @SerializedName("minSkuPrice")
        private int minSkuPrice;

        @SerializedName("specialDesc")
        @Nullable
        private String specialDesc;

        public final int getId() {
            return id;
        }

        @Nullable
        public final String getName() {
            return name;
        }

        @Nullable
        public final String getTagName() {
            return tagName;
        }

        public final int getTagType() {
            return tagType;
        }

        public final int getTagId() {
            return tagId;
        }

        public final int getGoodsType() {
            return goodsType;
        }

        @Nullable
        public final String getPicUrls() {
            return picUrls;
        }

        public final long getLeftTime() {
            return leftTime;
        }

        public final int getThirdPartyAuthorId() {
            return thirdPartyAuthorId;
        }

        @Nullable
        public final String getThirdPartyAuthorName() {
            return thirdPartyAuthorName;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this bean.
         */
        @Nullable
        public final List<WaterMark> getWatermarkList() {
            return watermarkList;
        }

        @Nullable
        public final List<SkuBean> getSkuList() {
            return skuList;
        }

        public final int getMinSkuPrice() {
            return minSkuPrice;
        }

        @Nullable
        public final String getSpecialDesc() {
            return specialDesc;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(@Nullable String name) {
            this.name = name;
        }

        public final void setTagName(@Nullable String tagName) {
            this.tagName = tagName;
        }

        public final void setTagType(int tagType) {
            this.tagType = tagType;
        }

        public final void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public final void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public final void setPicUrls(@Nullable String picUrls) {
            this.picUrls = picUrls;
        }

        public final void setLeftTime(long leftTime) {
            this.leftTime = leftTime;
        }

        public final void setThirdPartyAuthorId(int thirdPartyAuthorId) {
            this.thirdPartyAuthorId = thirdPartyAuthorId;
        }

        public final void setThirdPartyAuthorName(@Nullable String thirdPartyAuthorName) {
            this.thirdPartyAuthorName = thirdPartyAuthorName;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here.
         */
        public final void setWatermarkList(@Nullable List<WaterMark> watermarkList) {
            this.watermarkList = watermarkList;
        }

        public final void setSkuList(@Nullable List<SkuBean> skuList) {
            this.skuList = skuList;
        }

        public final void setMinSkuPrice(int minSkuPrice) {
            this.minSkuPrice = minSkuPrice;
        }

        public final void setSpecialDesc(@Nullable String specialDesc) {
            this.specialDesc = specialDesc;
        }

        /**
         * One watermark option of the SPU. Its spuId is parsed from its own key and is never
         * checked against the enclosing DataBean's id.
         */
        public static final class WaterMark {

            @SerializedName("id")
            private int id;

            @SerializedName("spuId")
            private int spuId;

            @SerializedName("name")
            @Nullable
            private String name;

            @SerializedName("previewUrl")
            @Nullable
            private String previewUrl;

            @SerializedName("ratioPreviewUrl")
            @Nullable
            private String ratioPreviewUrl;

            /**
             * Kept as the raw int from the JSON; the accessor isDefault() returns that number
             * rather than a boolean, so callers compare it themselves.
             */
            @SerializedName("isDefault")
            private int isDefault;

            @SerializedName("isPurchased")
            private int isPurchased;

            /**
             * A plain boolean from the selected key that setSelected can rewrite. Nothing here
             * keeps a single entry of the list selected; that rule, if wanted, belongs to callers.
             */
            @SerializedName("selected")
            private boolean selected;

            public final int getId() {
                return id;
            }

            public final int getSpuId() {
                return spuId;
            }

            @Nullable
            public final String getName() {
                return name;
            }

            @Nullable
            public final String getPreviewUrl() {
                return previewUrl;
            }

            @Nullable
            public final String getRatioPreviewUrl() {
                return ratioPreviewUrl;
            }

            /**
             * Gson reads and writes the fields directly and ignores accessors, so the
             * isDefault/setDefault pair can be renamed without changing the JSON.
             */
            public final int isDefault() {
                return isDefault;
            }

            public final int isPurchased() {
                return isPurchased;
            }

            public final boolean getSelected() {
                return selected;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final void setSpuId(int spuId) {
                this.spuId = spuId;
            }

            public final void setName(@Nullable String name) {
                this.name = name;
            }

            public final void setPreviewUrl(@Nullable String previewUrl) {
                this.previewUrl = previewUrl;
            }

            public final void setRatioPreviewUrl(@Nullable String ratioPreviewUrl) {
                this.ratioPreviewUrl = ratioPreviewUrl;
            }

            public final void setDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public final void setPurchased(int isPurchased) {
                this.isPurchased = isPurchased;
            }

            public final void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        /**
         * One variant of the SPU, with its own price, tag, author and goodsList. Its goodsType and
         * goodsId are parsed separately from the parent DataBean's fields.
         */
        public static final class SkuBean {

            @SerializedName("id")
            private int id;

            @SerializedName("name")
            @Nullable
            private String name;

            @SerializedName("tagName")
            @Nullable
            private String tagName;

            @SerializedName("tagType")
            private int tagType;

            @SerializedName("tagId")
            private int tagId;

            @SerializedName("goodsType")
            private int goodsType;

            @SerializedName("goodsId")
            private int goodsId;

            @SerializedName("previewUrl")
            @Nullable
            private String previewUrl;

            @SerializedName("thumbnail")
            @Nullable
            private String thumbnail;

            @SerializedName("isPurchased")
            private int isPurchased;

            @SerializedName("selected")
            private boolean selected;

            /**
             * An int taken as sent. This class applies no unit or scaling, and changing it does
             * not update the parent's minSkuPrice.
             */
            @SerializedName("price")
            private int price;

            @SerializedName("thirdPartyAuthorId")
            private int thirdPartyAuthorId;

            @SerializedName("thirdPartyAuthorName")
            @Nullable
            private String thirdPartyAuthorName;

            /**
             * Null when the key is absent; getGoodsList hands back this same list, not a copy.
             */
            @SerializedName("goodsList")
            @Nullable
            private List<GoodNode> goodsList;

            private boolean dialogSelected;

            public final int getId() {
                return id;
            }

            @Nullable
            public final String getName() {
                return name;
            }

            @Nullable
            public final String getTagName() {
                return tagName;
            }

            public final int getTagType() {
                return tagType;
            }

            public final int getTagId() {
                return tagId;
            }

            public final int getGoodsType() {
                return goodsType;
            }

            public final int getGoodsId() {
                return goodsId;
            }

            @Nullable
            public final String getPreviewUrl() {
                return previewUrl;
            }

            @Nullable
            public final String getThumbnail() {
                return thumbnail;
            }

            public final int isPurchased() {
                return isPurchased;
            }

            public final boolean getSelected() {
                return selected;
            }

            public final int getPrice() {
                return price;
            }

            public final int getThirdPartyAuthorId() {
                return thirdPartyAuthorId;
            }

            @Nullable
            public final String getThirdPartyAuthorName() {
                return thirdPartyAuthorName;
            }

            @Nullable
            public final List<GoodNode> getGoodsList() {
                return goodsList;
            }

            public final boolean getDialogSelected() {
                return dialogSelected;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final void setName(@Nullable String name) {
                this.name = name;
            }

            public final void setTagName(@Nullable String tagName) {
                this.tagName = tagName;
            }

            public final void setTagType(int tagType) {
                this.tagType = tagType;
            }

            public final void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public final void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public final void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public final void setPreviewUrl(@Nullable String previewUrl) {
                this.previewUrl = previewUrl;
            }

            public final void setThumbnail(@Nullable String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public final void setPurchased(int isPurchased) {
                this.isPurchased = isPurchased;
            }

            public final void setSelected(boolean selected) {
                this.selected = selected;
            }

            public final void setPrice(int price) {
                this.price = price;
            }

            public final void setThirdPartyAuthorId(int thirdPartyAuthorId) {
                this.thirdPartyAuthorId = thirdPartyAuthorId;
            }

            public final void setThirdPartyAuthorName(@Nullable String thirdPartyAuthorName) {
                this.thirdPartyAuthorName = thirdPartyAuthorName;
            }

            public final void setGoodsList(@Nullable List<GoodNode> goodsList) {
                this.goodsList = goodsList;
            }

            public final void setDialogSelected(boolean dialogSelected) {
                this.dialogSelected = dialogSelected;
            }
        }

        /**
         * An entry in a SkuBean's goodsList. Its id and goodsType are stored as parsed and are not
         * checked against the owning SkuBean's goodsId or goodsType.
         */
        public static final class GoodNode {

            @SerializedName("id")
            private int id;

            @SerializedName("goodsType")
            private int goodsType;

            @SerializedName("goodsName")
            @Nullable
            private String goodsName;

            public final int getId() {
                return id;
            }

            public final int getGoodsType() {
                return goodsType;
            }

            @Nullable
            public final String getGoodsName() {
                return goodsName;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public final void setGoodsName(@Nullable String goodsName) {
                this.goodsName = goodsName;
            }
        }
    }
}
