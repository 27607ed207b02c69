/*
 * Parses a list of game coin entries, each with an integer price and id.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameCoinInfoListBean extends BaseBean {

    /**
     * Null when data is missing and empty when the array is empty.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * price and id read 0 in an element whose keys are absent.
         */
        @SerializedName("price")
        private int price;
        @SerializedName("id")
        private int id;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
