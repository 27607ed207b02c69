/*
 * Gson model whose outer class has no fields; the nested DataBean holds a list of line items under
 * goodsIdList. Each ListBean pairs two nullable ids with a count.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AvatarCreateCartOrderBean {


    public static class DataBean {

        /**
         * Null until set. Gson serializes the elements in list order.
         */
        @SerializedName("goodsIdList")
        private List<DataBean.ListBean> goodsIdList;

        public DataBean() {
        }

        /**
         * Stores the given list reference itself, so later changes to that list show up when the
         * object is serialized.
         */
        public DataBean(List<DataBean.ListBean> goodsIdList) {
            this.goodsIdList = goodsIdList;
        }

        public List<DataBean.ListBean> getGoodsIdList() {
            return goodsIdList;
        }

        public void setGoodsIdList(List<DataBean.ListBean> goodsIdList) {
            this.goodsIdList = goodsIdList;
        }

        /**
         * One line item. spuId and skuId are Integer and may be null; num is a primitive int.
         */
        public static class ListBean {

            /**
             * Nullable; under default Gson settings a null value drops the key. For example, new
             * ListBean(12, 1, null) serializes to {"spuId":12,"num":1}.
             */
            @SerializedName("spuId")
            private Integer spuId;
            /**
             * Always written; left unset, it goes out as 0.
             */
            @SerializedName("num")
            private int num;
            @SerializedName("skuId")
            private Integer skuId;

            public ListBean() {
            }

            /**
             * Argument order is spuId, num, skuId. The two Integer ids sit on either side of the
             * int, so swapping them still compiles.
             */
            public ListBean(Integer spuId, int num, Integer skuId) {
                this.spuId = spuId;
                this.num = num;
                this.skuId = skuId;
            }

            public Integer getSpuId() {
                return spuId;
            }

            public void setSpuId(Integer spuId) {
                this.spuId = spuId;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public Integer getSkuId() {
                return skuId;
            }

            public void setSkuId(Integer skuId) {
                this.skuId = skuId;
            }
        }
    }
}
