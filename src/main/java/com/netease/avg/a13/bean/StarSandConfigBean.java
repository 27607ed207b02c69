/*
 * Gson target whose "data" object carries two prices, normalCardPrice and flashCardPrice, as ints.
 * Each reads 0 when its key is absent, so a price of 0 cannot be told apart from a missing one.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class StarSandConfigBean extends BaseBean {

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
         * Prices are whole ints, so a fractional JSON value such as 1.5 makes Gson fail rather
         * than round.
         */
        @SerializedName("normalCardPrice")
        private int normalCardPrice;
        @SerializedName("flashCardPrice")
        private int flashCardPrice;

        public int getNormalCardPrice() {
            return normalCardPrice;
        }

        public void setNormalCardPrice(int normalCardPrice) {
            this.normalCardPrice = normalCardPrice;
        }

        public int getFlashCardPrice() {
            return flashCardPrice;
        }

        public void setFlashCardPrice(int flashCardPrice) {
            this.flashCardPrice = flashCardPrice;
        }
    }
}
