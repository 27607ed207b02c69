/*
 * Parses a response whose data object holds two integers, result and retry, for a game coin
 * exchange order.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class GameCoinExchangeOrderStatusBean extends BaseBean {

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
         * Both read 0 when their keys are missing, so a missing retry looks the same as a sent 0,
         * and getData() is null when data is absent.
         */
        @SerializedName("result")
        private int result;
        @SerializedName("retry")
        private int retry;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public int getRetry() {
            return retry;
        }

        public void setRetry(int retry) {
            this.retry = retry;
        }
    }
}
