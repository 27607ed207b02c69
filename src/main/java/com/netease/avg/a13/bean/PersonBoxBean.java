/*
 * Models a response whose data key lists entries, each with an id, a name and a cover, a gameId
 * and a nested game name, a play time, three int counters and two card lists: a full cards list
 * and a slimmer ownedCards list. The slimmer list gives only a card id, an amount and a new flag,
 * so any join with the full list is left to callers. Gson builds the whole tree; no field is
 * derived or checked here.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PersonBoxBean extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Nested types below are written as DataBean.CardsBean and so on, which names this DataBean,
     * not ones in other beans.
     */
    public static class DataBean {

        /**
         * Holds OwnedCardsBean items, which carry only gameCardId, amount and isNew; null when the
         * key is absent.
         */
        @SerializedName("ownedCards")
        private List<DataBean.OwnedCardsBean> ownedCards;
        /**
         * Holds the richer CardsBean items; this list and ownedCards are parsed independently, so
         * their lengths and order need not match.
         */
        @SerializedName("cards")
        private List<DataBean.CardsBean> cards;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("name")
        private String name;
        /**
         * A nested object carrying only gameName, separate from the flat gameId above; null if the
         * game key is missing.
         */
        @SerializedName("game")
        private DataBean.GameBean game;
        /**
         * An int, read as 0 when absent.
         */
        @SerializedName("playTime")
        private int playTime;
        @SerializedName("id")
        private int id;
        @SerializedName("cover")
        private String cover;
        /**
         * cardCount, total and owned are three independent ints; nothing here checks that owned
         * stays at or below total, or ties either to the list sizes.
         */
        @SerializedName("cardCount")
        private int cardCount;
        @SerializedName("total")
        private int total;
        @SerializedName("owned")
        private int owned;

        public List<DataBean.OwnedCardsBean> getOwnedCards() {
            return ownedCards;
        }

        public void setOwnedCards(List<DataBean.OwnedCardsBean> ownedCards) {
            this.ownedCards = ownedCards;
        }

        public List<DataBean.CardsBean> getCards() {
            return cards;
        }

        public void setCards(List<DataBean.CardsBean> cards) {
            this.cards = cards;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public DataBean.GameBean getGame() {
            return game;
        }

        public void setGame(DataBean.GameBean game) {
            this.game = game;
        }

        public int getPlayTime() {
            return playTime;
        }

        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getCardCount() {
            return cardCount;
        }

        public void setCardCount(int cardCount) {
            this.cardCount = cardCount;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getOwned() {
            return owned;
        }

        public void setOwned(int owned) {
            this.owned = owned;
        }

        /**
         * Full description of one card: an id, cover and card URLs, a file type, an int property,
         * a name, a description, a user name, an amount and a new flag.
         */
        public static class CardsBean {

            @SerializedName("id")
            private int id;
            @SerializedName("cover")
            private String cover;
            @SerializedName("fileType")
            private String fileType;
            /**
             * Raw int code, as in OpenFuDaiBean.DataBean; no values are defined here.
             */
            @SerializedName("property")
            private int property;
            @SerializedName("cardUrl")
            private String cardUrl;
            @SerializedName("userName")
            private String userName;
            @SerializedName("name")
            private String name;
            /**
             * Links the card back to a box by id; it is a plain copy, not a reference to an entry
             * above.
             */
            @SerializedName("gameCardBoxId")
            private int gameCardBoxId;
            @SerializedName("description")
            private String description;
            /**
             * amount and isNew also appear in OwnedCardsBean, so the same names exist at two
             * levels and are filled separately.
             */
            @SerializedName("amount")
            private int amount;
            /**
             * An int flag rather than a boolean, so Gson accepts a numeric JSON value here; a JSON
             * true or false would fail to parse.
             */
            @SerializedName("isNew")
            private int isNew;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public int getProperty() {
                return property;
            }

            public void setProperty(int property) {
                this.property = property;
            }

            public String getCardUrl() {
                return cardUrl;
            }

            public void setCardUrl(String cardUrl) {
                this.cardUrl = cardUrl;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getGameCardBoxId() {
                return gameCardBoxId;
            }

            public void setGameCardBoxId(int gameCardBoxId) {
                this.gameCardBoxId = gameCardBoxId;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }
        }

        /**
         * Wraps the nested game object, of which only gameName is mapped; Gson ignores its other
         * keys.
         */
        public static class GameBean {

            @SerializedName("gameName")
            private String gameName;

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }
        }

        /**
         * Compact card record with gameCardId, amount and isNew only, each 0 when missing.
         */
        public static class OwnedCardsBean {

            @SerializedName("gameCardId")
            private int gameCardId;
            @SerializedName("amount")
            private int amount;
            /**
             * Same int-flag convention as CardsBean.isNew.
             */
            @SerializedName("isNew")
            private int isNew;

            public int getGameCardId() {
                return gameCardId;
            }

            public void setGameCardId(int gameCardId) {
                this.gameCardId = gameCardId;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }
        }
    }
}
