/*
 * Parses a response whose data object holds one integer under value.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class GameCoinDataBean extends BaseBean {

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
         * A missing value reads 0; a missing data object leaves getData() null.
         */
        @SerializedName("value")
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
