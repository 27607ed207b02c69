/*
 * Gson response extending BaseBean. Its data holds list, a list of WaterMark entries, each with
 * previewUrl and name strings, the ints spuId, goodsId and id, an isPurchased int and a selected
 * flag. Absent keys leave ints at 0, strings null and selected false.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AiWaterMaskBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when list is absent from the JSON, so getList can return null.
         */
        @SerializedName("list")
        private List<DataBean.WaterMark> list;

        public List<DataBean.WaterMark> getList() {
            return list;
        }

        public void setList(List<DataBean.WaterMark> list) {
            this.list = list;
        }

        public static class WaterMark {

            @SerializedName("previewUrl")
            private String previewUrl;
            @SerializedName("name")
            private String name;
            /**
             * spuId, goodsId and id are three separate int keys, and none is derived from another
             * in this class.
             */
            @SerializedName("spuId")
            private int spuId;
            /**
             * isPurchased is an int rather than a boolean, so it holds whatever number the JSON
             * sends.
             */
            @SerializedName("isPurchased")
            private int isPurchased;
            /**
             * selected maps to the JSON key selected and has the boolean getter isSelected, unlike
             * the getSelect style of the other beans here.
             */
            @SerializedName("selected")
            private boolean selected;
            @SerializedName("goodsId")
            private int goodsId;
            @SerializedName("id")
            private int id;

            public String getPreviewUrl() {
                return previewUrl;
            }

            public void setPreviewUrl(String previewUrl) {
                this.previewUrl = previewUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSpuId() {
                return spuId;
            }

            public void setSpuId(int spuId) {
                this.spuId = spuId;
            }

            public int getIsPurchased() {
                return isPurchased;
            }

            public void setIsPurchased(int isPurchased) {
                this.isPurchased = isPurchased;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
