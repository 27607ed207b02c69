/*
 * Holds a fan-title next-level response as Gson reads it. The response is one data object with a
 * current value, a needed amount, the next title's name and a game type, each returned exactly as
 * read.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FansTitleNextLevelBean extends BaseBean{
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The ints default to 0 and nextTitle to null when their keys are absent. Nothing here
     * compares need with currentValue or derives one from the other.
     */
    public static class DataBean {

        @SerializedName("currentValue")
        private int currentValue;
        @SerializedName("gameType")
        private int gameType;
        @SerializedName("need")
        private int need;
        @SerializedName("nextTitle")
        private String nextTitle;

        public int getCurrentValue() {
            return currentValue;
        }

        public void setCurrentValue(int currentValue) {
            this.currentValue = currentValue;
        }

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public int getNeed() {
            return need;
        }

        public void setNeed(int need) {
            this.need = need;
        }

        public String getNextTitle() {
            return nextTitle;
        }

        public void setNextTitle(String nextTitle) {
            this.nextTitle = nextTitle;
        }
    }
}
