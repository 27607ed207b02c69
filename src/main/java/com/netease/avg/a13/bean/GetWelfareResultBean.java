/*
 * Gson maps the reply's "data" object into the nested DataBean, which gathers coin amounts, a
 * reward id, a status, several tip strings, a long countdown and a list of WelfareListBean.Bar
 * items into one record. Getters and setters only read or store fields, so the object keeps no
 * rule between them; any agreement between, say, yqCoin and nextYqCoin comes from the payload
 * alone. Missing integer keys read as 0 and missing strings or lists as null, so callers must
 * check before use.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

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

        @SerializedName("yqCoin")
        private int yqCoin;
        /**
         * The JSON key is spelled "lotteryRewareId" and must stay so, since Gson matches the
         * SerializedName text exactly; changing the spelling here alone would leave the field at
         * 0.
         */
        @SerializedName("lotteryRewareId")
        private int lotteryRewareId;
        @SerializedName("expireDesc")
        private String expireDesc;
        @SerializedName("adBonus")
        private int adBonus;
        /**
         * The element type is borrowed from WelfareListBean, so a change to that nested class
         * changes how this list parses too.
         */
        @SerializedName("bar")
        private List<WelfareListBean.Bar> bar;
        @SerializedName("curStageAmount")
        private int curStageAmount;
        /**
         * Declared long, unlike the int counters beside it, so a value past 2147483647 still
         * parses; an int field would make Gson parsing fail on such a number.
         */
        @SerializedName("leftTime")
        private long leftTime;
        @SerializedName("mustGetCYCoin")
        private int mustGetCYCoin;
        @SerializedName("name")
        private String name;
        @SerializedName("nextYqCoin")
        private int nextYqCoin;
        @SerializedName("status")
        private int status;
        @SerializedName("tip")
        private String tip;
        @SerializedName("yqCoinTip")
        private String yqCoinTip;

        public int getYqCoin() {
            return yqCoin;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }

        public int getLotteryRewareId() {
            return lotteryRewareId;
        }

        public void setLotteryRewareId(int lotteryRewareId) {
            this.lotteryRewareId = lotteryRewareId;
        }

        public String getExpireDesc() {
            return expireDesc;
        }

        public void setExpireDesc(String expireDesc) {
            this.expireDesc = expireDesc;
        }

        public int getAdBonus() {
            return adBonus;
        }

        public void setAdBonus(int adBonus) {
            this.adBonus = adBonus;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to it show up in
         * this bean.
         */
        public List<WelfareListBean.Bar> getBar() {
            return bar;
        }

        public void setBar(List<WelfareListBean.Bar> bar) {
            this.bar = bar;
        }

        public int getCurStageAmount() {
            return curStageAmount;
        }

        public void setCurStageAmount(int curStageAmount) {
            this.curStageAmount = curStageAmount;
        }

        public long getLeftTime() {
            return leftTime;
        }

        public void setLeftTime(long leftTime) {
            this.leftTime = leftTime;
        }

        public int getMustGetCYCoin() {
            return mustGetCYCoin;
        }

        public void setMustGetCYCoin(int mustGetCYCoin) {
            this.mustGetCYCoin = mustGetCYCoin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNextYqCoin() {
            return nextYqCoin;
        }

        public void setNextYqCoin(int nextYqCoin) {
            this.nextYqCoin = nextYqCoin;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getYqCoinTip() {
            return yqCoinTip;
        }

        public void setYqCoinTip(String yqCoinTip) {
            this.yqCoinTip = yqCoinTip;
        }
    }
}
