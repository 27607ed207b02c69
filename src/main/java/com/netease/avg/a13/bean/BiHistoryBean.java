/*
 * Gson model for a reply whose data key is an array of records, with the state block inherited
 * from BaseBean. Each DataBean mixes a numeric creation time, two ints and several strings,
 * including a second date kept as text. No value here is computed from another.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BiHistoryBean extends BaseBean {

    /**
     * Null when data is absent. Otherwise it holds one DataBean per array element, in array order.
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
         * A long, while expireDate is a String, so comparing the two needs a parse or format step
         * outside this class.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("id")
        private int id;
        @SerializedName("tips")
        private String tips;
        @SerializedName("chargeMethodName")
        private String chargeMethodName;
        /**
         * coinDecimal and coin are separate ints. This class does no combining or scaling, so any
         * display value built from both is computed by the caller.
         */
        @SerializedName("coinDecimal")
        private int coinDecimal;
        @SerializedName("coin")
        private int coin;
        /**
         * Held as text, not a number, so no date arithmetic is possible without parsing.
         */
        @SerializedName("expireDate")
        private String expireDate;
        /**
         * A String filled independently of expireDate. Either may be null.
         */
        @SerializedName("expireDesc")
        private String expireDesc;
        @SerializedName("gameName")
        private String gameName;
        /**
         * Stored next to chargeMethodName; both are display strings read straight from the reply.
         */
        @SerializedName("payTypeName")
        private String payTypeName;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getChargeMethodName() {
            return chargeMethodName;
        }

        public void setChargeMethodName(String chargeMethodName) {
            this.chargeMethodName = chargeMethodName;
        }

        public int getCoinDecimal() {
            return coinDecimal;
        }

        public void setCoinDecimal(int coinDecimal) {
            this.coinDecimal = coinDecimal;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getExpireDesc() {
            return expireDesc;
        }

        public void setExpireDesc(String expireDesc) {
            this.expireDesc = expireDesc;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }
    }
}
