/*
 * Gson model for a three-level response. The BaseBean subclass holds a Data; Data holds top-level
 * numbers and a "missions" list of DataBean; each DataBean may hold a "bar" list of Bar entries.
 * Unlike the other beans here, the payload class is Data and DataBean is a list element, so
 * getData().getMissions().get(i).getBar() walks down all three levels. Any level or list can be
 * null when its key is absent. The getters return the stored list itself, so changes made through
 * it alter the bean.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EngineWelfareListBean extends BaseBean{

    /**
     * Null when the response has no "data" key, so check it before reading missions.
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * yqCoin is a key at every level: Data, DataBean and Bar each have their own, and the
         * three are separate values with no link in this class.
         */
        @SerializedName("yqCoin")
        private int yqCoin;
        /**
         * A float, as are changeCyCoin and tempAdCoin, so the JSON number is rounded to float
         * precision. For example, 123456.789 reads back as 123456.79.
         */
        @SerializedName("cash")
        private float cash;
        @SerializedName("changeCyCoin")
        private float changeCyCoin;
        @SerializedName("tempAdCoin")
        private float tempAdCoin;
        /**
         * Null when "missions" is absent and empty when it is an empty array, so code that
         * iterates it must handle both.
         */
        @SerializedName("missions")
        private List<DataBean> missions;

        public int getYqCoin() {
            return yqCoin;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }

        public float getCash() {
            return cash;
        }

        public void setCash(float cash) {
            this.cash = cash;
        }

        public float getChangeCyCoin() {
            return changeCyCoin;
        }

        public void setChangeCyCoin(float changeCyCoin) {
            this.changeCyCoin = changeCyCoin;
        }

        public float getTempAdCoin() {
            return tempAdCoin;
        }

        public void setTempAdCoin(float tempAdCoin) {
            this.tempAdCoin = tempAdCoin;
        }

        public List<DataBean> getMissions() {
            return missions;
        }

        public void setMissions(List<DataBean> missions) {
            this.missions = missions;
        }

    }

    /**
     * One element of missions. Any int key absent from an entry reads as 0, and any String or list
     * reads as null, so entries with fewer keys still parse.
     */
    public static class DataBean {

        @SerializedName("type")
        private int type;
        @SerializedName("name")
        private String name;
        @SerializedName("status")
        private int status;
        @SerializedName("tip")
        private String tip;
        @SerializedName("yqCoinTip")
        private String yqCoinTip;

        /**
         * leftTime (a long) and leftTimes (an int) are distinct keys one letter apart. Swapping
         * their getters still compiles and reads the wrong value.
         */
        @SerializedName("leftTime")
        private long leftTime;

        @SerializedName("currentViewAdNum")
        private int currentViewAdNum;

        @SerializedName("yqCoin")
        private int yqCoin;

        @SerializedName("leftTimes")
        private int leftTimes;

        /**
         * canLottery and mustGetCYCoin are ints, not booleans, so any integer value is kept as
         * sent.
         */
        @SerializedName("canLottery")
        private int canLottery;

        @SerializedName("curStageAmount")
        private int curStageAmount;

        @SerializedName("mustGetCYCoin")
        private int mustGetCYCoin;

        /**
         * adBonus and singleAdBonus are two separate keys, and the bean does not derive one from
         * the other.
         */
        @SerializedName("adBonus")
        private int adBonus;

        @SerializedName("singleAdBonus")
        private int singleAdBonus;

        /**
         * Null when the entry has no "bar" key; otherwise Gson fills it with one Bar per array
         * element, in array order.
         */
        @SerializedName("bar")
        private List<Bar> bar;

        /**
         * A key of its own, not computed here from yqCoin.
         */
        @SerializedName("nextYqCoin")
        private int nextYqCoin;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public int getCurrentViewAdNum() {
            return currentViewAdNum;
        }

        public void setCurrentViewAdNum(int currentViewAdNum) {
            this.currentViewAdNum = currentViewAdNum;
        }

        public int getYqCoin() {
            return yqCoin;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }

        public int getLeftTimes() {
            return leftTimes;
        }

        public void setLeftTimes(int leftTimes) {
            this.leftTimes = leftTimes;
        }

        public int getCanLottery() {
            return canLottery;
        }

        public void setCanLottery(int canLottery) {
            this.canLottery = canLottery;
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

        public List<Bar> getBar() {
            return bar;
        }

        public void setBar(List<Bar> bar) {
            this.bar = bar;
        }

        public int getNextYqCoin() {
            return nextYqCoin;
        }

        public void setNextYqCoin(int nextYqCoin) {
            this.nextYqCoin = nextYqCoin;
        }

        public long getLeftTime() {
            return leftTime;
        }

        public void setLeftTime(long leftTime) {
            this.leftTime = leftTime;
        }

        public int getAdBonus() {
            return adBonus;
        }

        public void setAdBonus(int adBonus) {
            this.adBonus = adBonus;
        }

        public int getSingleAdBonus() {
            return singleAdBonus;
        }

        public void setSingleAdBonus(int singleAdBonus) {
            this.singleAdBonus = singleAdBonus;
        }
    }

    /**
     * One element of a mission's bar list. Its fields are kept as sent, and nothing in this class
     * sorts the list or checks its values.
     */
    public static class Bar {

        @SerializedName("adPre")
        private int adPre;
        @SerializedName("id")
        private int id;
        /**
         * maxAdCoins and minAdCoins arrive as separate ints, and nothing in this class checks that
         * min is at most max.
         */
        @SerializedName("maxAdCoins")
        private int maxAdCoins;
        @SerializedName("minAdCoins")
        private int minAdCoins;
        @SerializedName("requireViewAdNum")
        private int requireViewAdNum;
        /**
         * stage is a String while stageAmount is an int; they come from separate keys and neither
         * is parsed from the other.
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

        public void setAdPre(int adPre) {
            this.adPre = adPre;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMaxAdCoins() {
            return maxAdCoins;
        }

        public void setMaxAdCoins(int maxAdCoins) {
            this.maxAdCoins = maxAdCoins;
        }

        public int getMinAdCoins() {
            return minAdCoins;
        }

        public void setMinAdCoins(int minAdCoins) {
            this.minAdCoins = minAdCoins;
        }

        public int getRequireViewAdNum() {
            return requireViewAdNum;
        }

        public void setRequireViewAdNum(int requireViewAdNum) {
            this.requireViewAdNum = requireViewAdNum;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public int getStageAmount() {
            return stageAmount;
        }

        public void setStageAmount(int stageAmount) {
            this.stageAmount = stageAmount;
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

        public int getYqCoin() {
            return yqCoin;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }

    }
}
