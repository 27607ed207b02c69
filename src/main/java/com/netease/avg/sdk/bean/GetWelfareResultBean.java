/*
 * Parses a welfare reply whose data object gives coin amounts, a history total and an expiry
 * description.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class GetWelfareResultBean extends BaseBean {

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
         * coin and historyObtainCoin are strings, not numbers, so code doing arithmetic must parse
         * them; Gson also accepts a JSON number here and stores its text.
         */
        @SerializedName("coin")
        private String coin;
        @SerializedName("historyObtainCoin")
        private String historyObtainCoin;
        @SerializedName("expireDesc")
        private String expireDesc;
        /**
         * yqCoin is the only int amount, reading 0 when missing, while the string fields read
         * null.
         */
        @SerializedName("yqCoin")
        private int yqCoin;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getHistoryObtainCoin() {
            return historyObtainCoin;
        }

        public void setHistoryObtainCoin(String historyObtainCoin) {
            this.historyObtainCoin = historyObtainCoin;
        }

        public String getExpireDesc() {
            return expireDesc;
        }

        public void setExpireDesc(String expireDesc) {
            this.expireDesc = expireDesc;
        }

        public int getYqCoin() {
            return yqCoin;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }
    }
}
