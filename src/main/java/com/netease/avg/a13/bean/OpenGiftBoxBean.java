/*
 * Models a response whose data key holds a single object, not a list, with four int counters and
 * ids, alongside the fields of BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class OpenGiftBoxBean extends BaseBean {

    /**
     * Null when the response has no data key, so callers must check it before reading its fields.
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
         * Each int below defaults to 0 when its key is absent, so a sent 0 cannot be told apart
         * from a missing value.
         */
        @SerializedName("luckyBagCount")
        private int luckyBagCount;
        @SerializedName("credit")
        private int credit;
        @SerializedName("gameCardBoxId")
        private int gameCardBoxId;
        @SerializedName("gameId")
        private int gameId;

        public int getLuckyBagCount() {
            return luckyBagCount;
        }

        public void setLuckyBagCount(int luckyBagCount) {
            this.luckyBagCount = luckyBagCount;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public int getGameCardBoxId() {
            return gameCardBoxId;
        }

        public void setGameCardBoxId(int gameCardBoxId) {
            this.gameCardBoxId = gameCardBoxId;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }
    }
}
