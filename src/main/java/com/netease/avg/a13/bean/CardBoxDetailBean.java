/*
 * Models a response whose data object holds game fields, a box name, a badge, an avatar attachment
 * and two card lists, which Gson builds into DataBean and its four nested classes from the
 * matching JSON objects and arrays. Every accessor only returns or replaces a field, so nothing
 * here fetches, counts or checks data. Any JSON key that is absent leaves its field at 0 or null.
 * The two lists are independent: cards holds card entries with an id, while ownedCards holds
 * amounts keyed by gameCardId, and no code here ties one to the other.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CardBoxDetailBean extends BaseBean {

    /**
     * Null when the JSON has no "data" key or it is null, so callers must check it before reading
     * any nested field.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being static, it needs no enclosing CardBoxDetailBean instance, which lets Gson construct it
     * and the four classes nested inside it on their own.
     */
    public static class DataBean {

        @SerializedName("gameId")
        private int gameId;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("name")
        private String name;
        @SerializedName("buyTips")
        private String buyTips;
        /**
         * cardDropLeft, cardCount and amount are three separate ints read from three keys. None is
         * computed from the cards or ownedCards lists, so they are not tied to the list sizes.
         */
        @SerializedName("cardDropLeft")
        private int cardDropLeft;
        /**
         * A single object rather than a list; null when the JSON omits "badge".
         */
        @SerializedName("badge")
        private DataBean.BadgeBean badge;
        /**
         * id and gameId come from separate keys, and each nested class carries its own id field,
         * so each id only identifies something within its own object.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("cover")
        private String cover;
        /**
         * Null when "avatarAttachment" is absent, like badge above.
         */
        @SerializedName("avatarAttachment")
        private DataBean.AvatarAttachmentBean avatarAttachment;
        @SerializedName("badgeTips")
        private String badgeTips;
        /**
         * The getter returns this same list object and the setter stores the caller's list as is,
         * so changes made through either reference show up in both.
         */
        @SerializedName("cards")
        private List<DataBean.CardsBean> cards;
        @SerializedName("cardCount")
        private int cardCount;
        /**
         * This amount is separate from OwnedCardsBean.amount. Both use the JSON key "amount", but
         * Gson reads each one at its own nesting level.
         */
        @SerializedName("amount")
        private int amount;
        /**
         * Each entry carries its own gameCardId and amount. An empty JSON array gives an empty
         * list, while a missing key leaves the field null.
         */
        @SerializedName("ownedCards")
        private List<DataBean.OwnedCardsBean> ownedCards;

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBuyTips() {
            return buyTips;
        }

        public void setBuyTips(String buyTips) {
            this.buyTips = buyTips;
        }

        public int getCardDropLeft() {
            return cardDropLeft;
        }

        public void setCardDropLeft(int cardDropLeft) {
            this.cardDropLeft = cardDropLeft;
        }

        public DataBean.BadgeBean getBadge() {
            return badge;
        }

        public void setBadge(DataBean.BadgeBean badge) {
            this.badge = badge;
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

        public DataBean.AvatarAttachmentBean getAvatarAttachment() {
            return avatarAttachment;
        }

        public void setAvatarAttachment(DataBean.AvatarAttachmentBean avatarAttachment) {
            this.avatarAttachment = avatarAttachment;
        }

        public String getBadgeTips() {
            return badgeTips;
        }

        public void setBadgeTips(String badgeTips) {
            this.badgeTips = badgeTips;
        }

        public List<DataBean.CardsBean> getCards() {
            return cards;
        }

        public void setCards(List<DataBean.CardsBean> cards) {
            this.cards = cards;
        }

        public int getCardCount() {
            return cardCount;
        }

        public void setCardCount(int cardCount) {
            this.cardCount = cardCount;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public List<DataBean.OwnedCardsBean> getOwnedCards() {
            return ownedCards;
        }

        public void setOwnedCards(List<DataBean.OwnedCardsBean> ownedCards) {
            this.ownedCards = ownedCards;
        }

        /**
         * Holds one avatar attachment. isOwned and isEquipped are ints rather than booleans, so
         * the JSON supplies numbers for them, and an absent key reads as 0.
         */
        public static class AvatarAttachmentBean {

            @SerializedName("name")
            private String name;
            @SerializedName("isOwned")
            private int isOwned;
            @SerializedName("url")
            private String url;
            @SerializedName("source")
            private String source;
            @SerializedName("id")
            private int id;
            @SerializedName("isEquipped")
            private int isEquipped;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIsOwned() {
                return isOwned;
            }

            public void setIsOwned(int isOwned) {
                this.isOwned = isOwned;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsEquipped() {
                return isEquipped;
            }

            public void setIsEquipped(int isEquipped) {
                this.isEquipped = isEquipped;
            }
        }

        /**
         * Badge details inside the box data. ownCardNum and taskCardNum are two counts stored as
         * given; nothing here compares them or derives progress from them.
         */
        public static class BadgeBean {

            @SerializedName("iconUrl")
            private String iconUrl;
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("isOwned")
            private int isOwned;
            @SerializedName("ownCardNum")
            private int ownCardNum;
            @SerializedName("taskCardNum")
            private int taskCardNum;

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIsOwned() {
                return isOwned;
            }

            public void setIsOwned(int isOwned) {
                this.isOwned = isOwned;
            }

            public int getOwnCardNum() {
                return ownCardNum;
            }

            public void setOwnCardNum(int ownCardNum) {
                this.ownCardNum = ownCardNum;
            }

            public int getTaskCardNum() {
                return taskCardNum;
            }

            public void setTaskCardNum(int taskCardNum) {
                this.taskCardNum = taskCardNum;
            }
        }

        /**
         * One card entry. Its id is the only identifier on the entry, and property (an int) and
         * fileType (a String) are both stored without interpretation.
         */
        public static class CardsBean {

            @SerializedName("cover")
            private String cover;
            @SerializedName("fileType")
            private String fileType;
            @SerializedName("property")
            private int property;
            @SerializedName("name")
            private String name;
            @SerializedName("id")
            private int id;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * Three ints per entry, each 0 when its key is absent. For example, an entry whose JSON
         * has only gameCardId reports amount 0 and isNew 0.
         */
        public static class OwnedCardsBean {

            @SerializedName("amount")
            private int amount;
            @SerializedName("gameCardId")
            private int gameCardId;
            @SerializedName("isNew")
            private int isNew;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getGameCardId() {
                return gameCardId;
            }

            public void setGameCardId(int gameCardId) {
                this.gameCardId = gameCardId;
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
