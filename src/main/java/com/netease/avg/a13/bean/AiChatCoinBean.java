/*
 * Gson model of a response whose "data" object reports two separate coin balances, an intimacy
 * figure with its text label, a daily gift amount, a reset timestamp and an icon string. Only
 * plain getter and setter pairs, so nothing here keeps the values consistent with one another.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiChatCoinBean extends BaseBean {

    /**
     * Null when the key is absent or JSON null, so getData() must be checked before use.
     */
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
         * The int and long fields default to 0 when their keys are missing, which cannot be told
         * apart from a real zero balance.
         */
        @SerializedName("gameAiCoin")
        private int gameAiCoin;
        @SerializedName("platformAiCoin")
        private int platformAiCoin;
        @SerializedName("intimacy")
        private int intimacy;
        @SerializedName("levelDesc")
        private String levelDesc;
        @SerializedName("dailyGiftCoin")
        private int dailyGiftCoin;
        /**
         * Held as a long, so it fits values too large for an int, such as millisecond timestamps;
         * the unit is whatever the response supplies.
         */
        @SerializedName("resetTime")
        private long resetTime;
        @SerializedName("coinIcon")
        private String coinIcon;

        public String getCoinIcon() {
            return coinIcon;
        }

        public int getDailyGiftCoin() {
            return dailyGiftCoin;
        }

        public int getGameAiCoin() {
            return gameAiCoin;
        }

        public int getIntimacy() {
            return intimacy;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public int getPlatformAiCoin() {
            return platformAiCoin;
        }

        public long getResetTime() {
            return resetTime;
        }

        public void setCoinIcon(String coinIcon) {
            this.coinIcon = coinIcon;
        }

        public void setDailyGiftCoin(int dailyGiftCoin) {
            this.dailyGiftCoin = dailyGiftCoin;
        }

        public void setGameAiCoin(int gameAiCoin) {
            this.gameAiCoin = gameAiCoin;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public void setLevelDesc(String levelDesc) {
            this.levelDesc = levelDesc;
        }

        public void setPlatformAiCoin(int platformAiCoin) {
            this.platformAiCoin = platformAiCoin;
        }

        public void setResetTime(long resetTime) {
            this.resetTime = resetTime;
        }
    }
}
