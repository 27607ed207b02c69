/*
 * Wraps a Gson-mapped JSON object whose "data" member carries three ints. Gson matches fields by
 * their @SerializedName keys, so renaming a Java field is harmless, but changing an annotation
 * string changes the JSON key that is read and written.
 */
package com.netease.avg.a13.common.flutter;

import com.google.gson.annotations.SerializedName;

/**
 * The state of the game shown on the "my home" page: which game, its download status and percent.
 */
public class MyHomeBean {
    /**
     * Null when the JSON has no "data" member, so check it before reading the game id, status or
     * percent.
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
         * Each int stays 0 when its key is missing from the JSON.
         */
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("status")
        private int status;
        @SerializedName("percent")
        private int percent;

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }
    }
}
