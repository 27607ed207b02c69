/*
 * Models a welfare listing response for Gson. The outer bean holds one Data under the "data" key.
 * Data holds account-level amounts and a "missions" array; each mission is a DataBean, and each
 * mission may carry a "bar" array of Bar entries. Each field is bound to its JSON key by
 * @SerializedName, so Java field names can change but the annotation strings must match the JSON.
 * Keys missing from the response leave numbers at 0 and references at null. Nothing here checks or
 * derives values, and callers walk the tree top-down through getData, getMissions and getBar.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WelfareListBean extends BaseBean {

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Null when the response has no "data" key or it is JSON null, so callers must check it before
     * calling getMissions or the amount getters.
     */
    @SerializedName("data")
    private Data data;

    /**
     * Top-level payload; not to be confused with DataBean, which is the type of each mission
     * inside it.
     */
    public static class Data {
        /**
         * cash, changeCyCoin and tempAdCoin are float, which keeps about seven significant digits.
         * A value of 16777217 arrives as 16777216, so large amounts are not exact here.
         */
        @SerializedName("cash")
        private float cash;
        @SerializedName("changeCyCoin")
        private float changeCyCoin;
        @SerializedName("missions")
        private List<DataBean> missions;
        @SerializedName("tempAdCoin")
        private float tempAdCoin;
        /**
         * Unlike the three float amounts above, yqCoin is an int, so its value is held exactly.
         */
        @SerializedName("yqCoin")
        private int yqCoin;

        public float getCash() {
            return cash;
        }

        public float getChangeCyCoin() {
            return changeCyCoin;
        }

        /**
         * Returns the stored list itself, not a copy, so edits by the caller change this bean;
         * null when "missions" is missing.
         */
        public List<DataBean> getMissions() {
            return missions;
        }

        public float getTempAdCoin() {
            return tempAdCoin;
        }

        public int getYqCoin() {
            return yqCoin;
        }

        public void setCash(float cash) {
            this.cash = cash;
        }

        public void setChangeCyCoin(float changeCyCoin) {
            this.changeCyCoin = changeCyCoin;
        }

        public void setMissions(List<DataBean> missions) {
            this.missions = missions;
        }

        public void setTempAdCoin(float tempAdCoin) {
            this.tempAdCoin = tempAdCoin;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }
    }


    /**
     * One mission entry from "missions". WelfareTypeBean has its own DataBean with many of the
     * same keys, so the two are kept in step only by hand when the JSON shape changes.
     */
    public static class DataBean {
        @SerializedName("adBonus")
        private int adBonus;
        /**
         * Shares the Bar type with WelfareTypeBean.DataBean, so a change to Bar affects both
         * responses.
         */
        @SerializedName("bar")
        private List<Bar> bar;
        @SerializedName("canLottery")
        private int canLottery;

        @SerializedName("curStageAmount")
        private int curStageAmount;

        /**
         * leftTimes (int) and leftTime below (long) are separate JSON keys that differ by one
         * letter; swapping their getters still compiles.
         */
        public int getLeftTimes() {
            return leftTimes;
        }

        public void setLeftTimes(int leftTimes) {
            this.leftTimes = leftTimes;
        }

        @SerializedName("leftTimes")
        private int leftTimes;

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

        @SerializedName("mustGetCYCoin")
        private int mustGetCYCoin;

        /**
         * Held as long so values above the int limit of 2147483647 still parse.
         */
        @SerializedName("leftTime")
        private long leftTime;

        public void setLeftTime(long leftTime) {
            this.leftTime = leftTime;
        }

        public long getLeftTime() {
            return leftTime;
        }

        @SerializedName("singleAdBonus")
        private int singleAdBonus;

        public int getSingleAdBonus() {
            return singleAdBonus;
        }

        public void setSingleAdBonus(int singleAdBonus) {
            this.singleAdBonus = singleAdBonus;
        }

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

        public int getAdBonus() {
            return adBonus;
        }

        /**
         * Returns the live list, or null when "bar" was absent from the mission.
         */
        public List<Bar> getBar() {
            return bar;
        }

        public int getCanLottery() {
            return canLottery;
        }

        public String getName() {
            return name;
        }

        public int getNextYqCoin() {
            return nextYqCoin;
        }

        public int getStatus() {
            return status;
        }

        public String getTip() {
            return tip;
        }

        public int getTotalYqCoin() {
            return totalYqCoin;
        }

        public int getType() {
            return type;
        }

        public int getYqCoin() {
            return yqCoin;
        }

        public String getYqCoinTip() {
            return yqCoinTip;
        }

        public void setAdBonus(int adBonus) {
            this.adBonus = adBonus;
        }

        public void setBar(List<Bar> bar) {
            this.bar = bar;
        }

        public void setCanLottery(int canLottery) {
            this.canLottery = canLottery;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNextYqCoin(int nextYqCoin) {
            this.nextYqCoin = nextYqCoin;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setTotalYqCoin(int totalYqCoin) {
            this.totalYqCoin = totalYqCoin;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }

        public void setYqCoinTip(String yqCoinTip) {
            this.yqCoinTip = yqCoinTip;
        }
    }


    /**
     * One entry of a mission's "bar" array; WelfareTypeBean.DataBean uses it directly for its own
     * "bar" list.
     */
    public static class Bar {
        @SerializedName("adPre")
        private int adPre;
        @SerializedName("id")
        private int id;
        @SerializedName("maxAdCoins")
        private int maxAdCoins;
        /**
         * minAdCoins and maxAdCoins are stored as sent; nothing here checks that the minimum is at
         * most the maximum.
         */
        @SerializedName("minAdCoins")
        private int minAdCoins;
        @SerializedName("requireViewAdNum")
        private int requireViewAdNum;
        /**
         * stage is kept as text, unlike the int stageAmount beside it, so the two cannot be
         * compared without conversion.
         */
        @SerializedName("stage")
        private String stage;
        @SerializedName("stageAmount")
        private int stageAmount;
        @SerializedName("status")
        private int status;
        @SerializedName("tip")
        private String tip;
        @SerializedName("yqCoin")
        private int yqCoin;

        public int getAdPre() {
            return adPre;
        }

        public int getId() {
            return id;
        }

        public int getMaxAdCoins() {
            return maxAdCoins;
        }

        public int getMinAdCoins() {
            return minAdCoins;
        }

        public int getRequireViewAdNum() {
            return requireViewAdNum;
        }

        public String getStage() {
            return stage;
        }

        public int getStageAmount() {
            return stageAmount;
        }

        public int getStatus() {
            return status;
        }

        public String getTip() {
            return tip;
        }

        public int getYqCoin() {
            return yqCoin;
        }

        public void setAdPre(int adPre) {
            this.adPre = adPre;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaxAdCoins(int maxAdCoins) {
            this.maxAdCoins = maxAdCoins;
        }

        public void setMinAdCoins(int minAdCoins) {
            this.minAdCoins = minAdCoins;
        }

        public void setRequireViewAdNum(int requireViewAdNum) {
            this.requireViewAdNum = requireViewAdNum;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public void setStageAmount(int stageAmount) {
            this.stageAmount = stageAmount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }
    }
}
