/*
 * Gson model of one welfare item's detail. "data" maps to DataBean, which reuses
 * WelfareListBean.Bar for its "bar" array and adds SubBar and LotteryReward lists defined here.
 * Each field is bound by @SerializedName, and missing keys leave 0 or null. Nothing derives or
 * checks values, so callers must read any link between curStageAmount, totalStageAmount and the
 * bar entries themselves.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WelfareTypeBean extends BaseBean {
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Null when the response lacks "data"; check it before use.
     */
    @SerializedName("data")
    private DataBean data;

    /**
     * Separate from WelfareListBean.DataBean despite the same simple name, so code using both
     * needs the qualified names.
     */
    public static class DataBean {
        @SerializedName("adBonus")
        private int adBonus;

        /**
         * Returns the stored list itself. The element type lives in WelfareListBean, so a change
         * to Bar there changes this response too.
         */
        public List<WelfareListBean.Bar> getBar() {
            return bar;
        }

        public void setBar(List<WelfareListBean.Bar> bar) {
            this.bar = bar;
        }

        @SerializedName("bar")
        private List<WelfareListBean.Bar> bar;

        /**
         * Returns the live list, or null when "lotteryRewards" was absent from the JSON.
         */
        public List<LotteryReward> getLotteryRewards() {
            return lotteryRewards;
        }

        public void setLotteryRewards(List<LotteryReward> lotteryRewards) {
            this.lotteryRewards = lotteryRewards;
        }

        @SerializedName("lotteryRewards")
        private List<LotteryReward> lotteryRewards;

        /**
         * leftTime and curTmst are long so values above 2147483647 fit; they are stored separately
         * and never combined here.
         */
        @SerializedName("leftTime")
        private long leftTime;

        @SerializedName("curStageId")
        private int curStageId;

        /**
         * curStageAmount and totalStageAmount are separate ints with no check that one stays
         * within the other; for example, 7 and 5 would both be stored as sent.
         */
        @SerializedName("curStageAmount")
        private int curStageAmount;
        @SerializedName("totalStageAmount")
        private int totalStageAmount;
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
        @SerializedName("totalYqCoin")
        private int totalYqCoin;
        @SerializedName("type")
        private int type;
        @SerializedName("yqCoin")
        private int yqCoin;
        @SerializedName("yqCoinTip")
        private String yqCoinTip;
        /**
         * Each SubBar has its own id, status and yqCoin; the list is null when the key is missing.
         */
        @SerializedName("subBar")
        private List<SubBar> subBar;
        @SerializedName("curTmst")
        private long curTmst;

        public long getCurTmst() {
            return curTmst;
        }

        public void setCurTmst(long curTmst) {
            this.curTmst = curTmst;
        }


        /**
         * Returns the live list, so sorting or removing entries through it changes this bean.
         */
        public List<SubBar> getSubBar() {
            return subBar;
        }

        public void setSubBar(List<SubBar> subBar) {
            this.subBar = subBar;
        }

        public int getTotalStageAmount() {
            return totalStageAmount;
        }

        public void setTotalStageAmount(int totalStageAmount) {
            this.totalStageAmount = totalStageAmount;
        }

        public int getAdBonus() {
            return adBonus;
        }

        public void setAdBonus(int adBonus) {
            this.adBonus = adBonus;
        }


        public void setLeftTime(long leftTime) {
            this.leftTime = leftTime;
        }

        public long getLeftTime() {
            return leftTime;
        }

        public int getCurStageId() {
            return curStageId;
        }

        public void setCurStageId(int curStageId) {
            this.curStageId = curStageId;
        }

        public int getCurStageAmount() {
            return curStageAmount;
        }

        public void setCurStageAmount(int curStageAmount) {
            this.curStageAmount = curStageAmount;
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

        public int getTotalYqCoin() {
            return totalYqCoin;
        }

        public void setTotalYqCoin(int totalYqCoin) {
            this.totalYqCoin = totalYqCoin;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getYqCoin() {
            return yqCoin;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }

        public String getYqCoinTip() {
            return yqCoinTip;
        }

        public void setYqCoinTip(String yqCoinTip) {
            this.yqCoinTip = yqCoinTip;
        }
    }

    /**
     * Element of "subBar"; a smaller shape than WelfareListBean.Bar, holding only id, status and
     * yqCoin.
     */
    public static class SubBar {
        @SerializedName("id")
        private int id;
        @SerializedName("status")
        private int status;
        @SerializedName("yqCoin")
        private int yqCoin;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }

        public int getYqCoin() {
            return yqCoin;
        }
    }

    /**
     * Element of "lotteryRewards". Its fields are declared after the accessors, but Gson binds by
     * annotation, so declaration order does not matter.
     */
    public static class LotteryReward {
        @SerializedName("id")
        private int id;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPicture() {
            return picture;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }

        public int getYqCoin() {
            return yqCoin;
        }

        /**
         * picture is null when the reward entry omits it.
         */
        @SerializedName("picture")
        private String picture;

        @SerializedName("yqCoin")
        private int yqCoin;

    }
}
