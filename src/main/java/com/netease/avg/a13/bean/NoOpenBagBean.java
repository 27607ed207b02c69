/*
 * Parses a response whose "data" is an array of items, each with an id, a game id, a cover, a name
 * and an amount, read into one DataBean per element in array order.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NoOpenBagBean extends BaseBean {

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
         * id and gameId are separate ints. Several entries can share a gameId, and nothing here
         * groups or deduplicates them.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("cover")
        private String cover;
        @SerializedName("name")
        private String name;
        /**
         * amount is an int that reads as 0 when the key is absent. No bound is enforced, so a
         * negative value is stored as sent.
         */
        @SerializedName("amount")
        private int amount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
