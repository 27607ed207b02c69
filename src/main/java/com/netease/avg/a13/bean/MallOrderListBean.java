/*
 * Maps a paged order-list response into a four-level tree for Gson: data holds list and totalSize,
 * each order holds its skuList, and each SKU holds a goodsList. A reader walks getData(),
 * getList(), getSkuList() and getGoodsList() in that order, and any of them may return null when
 * its key is missing. Primitive fields read 0 when their key is absent, except showAllStatus,
 * which starts at -1. userPayOrderId is boxed, so its absence stays visible as null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallOrderListBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nothing here ties totalSize to getList().size(); the two values are read from the JSON
     * independently.
     */
    public static class DataBean {
        @SerializedName("list")
        private List<ListBean> list;
        @SerializedName("totalSize")
        private int totalSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * One order. orderId is a String and userPayOrderId a boxed Integer, so an order without
         * the userPayOrderId key keeps null there, whereas a missing price gives 0.
         */
        public static class ListBean {
            @SerializedName("orderId")
            private String orderId;
            /**
             * Order-level price as an int; it is stored separately from each SkuBean's own price
             * and is not summed from them here.
             */
            @SerializedName("price")
            private int price;
            @SerializedName("skuList")
            private List<SkuBean> skuList;
            @SerializedName("userPayOrderId")
            private Integer userPayOrderId;

            public String getOrderId() {
                return orderId;
            }

            public int getPrice() {
                return price;
            }

            public List<SkuBean> getSkuList() {
                return skuList;
            }

            public Integer getUserPayOrderId() {
                return userPayOrderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setSkuList(List<SkuBean> skuList) {
                this.skuList = skuList;
            }

            public void setUserPayOrderId(Integer userPayOrderId) {
                this.userPayOrderId = userPayOrderId;
            }

            /**
             * One SKU within an order. Its goodsName, goodsType, previewUrl and watermarkRatioList
             * repeat the field set of each GoodsBean in goodsList, so a SKU carries its own values
             * and per-goods values side by side.
             */
            public static class SkuBean {
                @SerializedName("goodsId")
                private int goodsId;
                @SerializedName("goodsList")
                private List<GoodsBean> goodsList;
                @SerializedName("goodsName")
                private String goodsName;
                @SerializedName("goodsType")
                private int goodsType;
                @SerializedName("previewUrl")
                private String previewUrl;
                @SerializedName("price")
                private int price;
                /**
                 * skuId and spuId are ints, so a missing key reads as 0.
                 */
                @SerializedName("skuId")
                private int skuId;
                @SerializedName("skuName")
                private String skuName;
                @SerializedName("spuId")
                private int spuId;
                @SerializedName("spuName")
                private String spuName;
                /**
                 * A list of Integer, so elements may be null; the list itself is null when the key
                 * is absent.
                 */
                @SerializedName("watermarkRatioList")
                private List<Integer> watermarkRatioList;

                public int getGoodsId() {
                    return goodsId;
                }

                public List<GoodsBean> getGoodsList() {
                    return goodsList;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public int getGoodsType() {
                    return goodsType;
                }

                public String getPreviewUrl() {
                    return previewUrl;
                }

                public int getPrice() {
                    return price;
                }

                /**
                 * Returns the field declared further down the class, whose initial value is -1.
                 */
                public int getShowAllStatus() {
                    return showAllStatus;
                }

                public int getSkuId() {
                    return skuId;
                }

                public String getSkuName() {
                    return skuName;
                }

                public int getSpuId() {
                    return spuId;
                }

                public String getSpuName() {
                    return spuName;
                }

                public List<Integer> getWatermarkRatioList() {
                    return watermarkRatioList;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public void setGoodsList(List<GoodsBean> goodsList) {
                    this.goodsList = goodsList;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public void setGoodsType(int goodsType) {
                    this.goodsType = goodsType;
                }

                public void setPreviewUrl(String previewUrl) {
                    this.previewUrl = previewUrl;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setShowAllStatus(int showAllStatus) {
                    this.showAllStatus = showAllStatus;
                }

                public void setSkuId(int skuId) {
                    this.skuId = skuId;
                }

                public void setSkuName(String skuName) {
                    this.skuName = skuName;
                }

                public void setSpuId(int spuId) {
                    this.spuId = spuId;
                }

                public void setSpuName(String spuName) {
                    this.spuName = spuName;
                }

                public void setWatermarkRatioList(List<Integer> watermarkRatioList) {
                    this.watermarkRatioList = watermarkRatioList;
                }

                /**
                 * Initialized to -1 rather than the int default 0. Gson builds SkuBean through its
                 * implicit no-argument constructor, so this initializer runs first and the value
                 * survives when the JSON has no showAllStatus key. Example: JSON without the key
                 * gives getShowAllStatus() -1, while JSON with 0 gives 0. A check for -1 can
                 * therefore tell an absent key from a sent 0.
                 */
                @SerializedName("showAllStatus")
                private int showAllStatus = -1;

                /**
                 * Nested inside SkuBean, so its full name is
                 * MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean; id is an int that reads 0
                 * when missing.
                 */
                public static class GoodsBean {
                    @SerializedName("goodsName")
                    private String goodsName;
                    @SerializedName("goodsType")
                    private int goodsType;
                    @SerializedName("id")
                    private int id;
                    @SerializedName("previewUrl")
                    private String previewUrl;
                    @SerializedName("watermarkRatioList")
                    private List<Integer> watermarkRatioList;

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public int getGoodsType() {
                        return goodsType;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getPreviewUrl() {
                        return previewUrl;
                    }

                    public List<Integer> getWatermarkRatioList() {
                        return watermarkRatioList;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

                    public void setGoodsType(int goodsType) {
                        this.goodsType = goodsType;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setPreviewUrl(String previewUrl) {
                        this.previewUrl = previewUrl;
                    }

                    public void setWatermarkRatioList(List<Integer> watermarkRatioList) {
                        this.watermarkRatioList = watermarkRatioList;
                    }
                }
            }
        }
    }
}
