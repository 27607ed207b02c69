/*
 * Holds a Gson-parsed response whose "data" object carries a "boxes" array. Each box has its own
 * scalar keys, an optional "badge" object, an "avatarAttachment" object and a "cards" array. Gson
 * fills the nesting top-down: GameBoxBean.data becomes a DataBean, each element of "boxes" becomes
 * a BoxesBean, and each element of a box's "cards" becomes a CardsBean. Every class is a plain
 * mutable holder with no logic, so each getter returns exactly what was parsed or last set. A key
 * missing from the JSON leaves its field at the Java default, so nested getters can return null
 * and each level needs a check before descending.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * For {"data":{"boxes":[{"id":3}]}}, getData().getBoxes().get(0).getId() returns 3. A missing or
 * null "data" key leaves getData() returning null.
 */
public class GameBoxBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only "boxes" is mapped at this level, and Gson skips any other key inside "data".
     */
    public static class DataBean {

        /**
         * An empty JSON array gives an empty list, while an absent or null "boxes" key leaves this
         * null, so callers must handle both cases before iterating.
         */
        @SerializedName("boxes")
        private List<DataBean.BoxesBean> boxes;

        public List<DataBean.BoxesBean> getBoxes() {
            return boxes;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through getBoxes().
         */
        public void setBoxes(List<DataBean.BoxesBean> boxes) {
            this.boxes = boxes;
        }

        /**
         * One box: its own id, name, cover and cardCount, plus three nested parts. cardCount is a
         * separately parsed number, and nothing here ties it to cards.size(). For example, a box
         * sent with "cardCount":5 and a two-element "cards" array keeps both values unchanged.
         */
        public static class BoxesBean {

            /**
             * Primitive, so a missing or null "id" reads as 0 rather than null.
             */
            @SerializedName("id")
            private int id;
            /**
             * Null whenever the box JSON has no "badge" object.
             */
            @SerializedName("badge")
            private DataBean.BoxesBean.BadgeBean badge;
            @SerializedName("name")
            private String name;
            @SerializedName("cardCount")
            private int cardCount;
            @SerializedName("cover")
            private String cover;
            @SerializedName("avatarAttachment")
            private DataBean.BoxesBean.AvatarAttachmentBean avatarAttachment;
            /**
             * May be null when absent or empty when sent as []; in either case cardCount keeps
             * whatever the JSON sent.
             */
            @SerializedName("cards")
            private List<DataBean.BoxesBean.CardsBean> cards;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public DataBean.BoxesBean.BadgeBean getBadge() {
                return badge;
            }

            public void setBadge(DataBean.BoxesBean.BadgeBean badge) {
                this.badge = badge;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCardCount() {
                return cardCount;
            }

            public void setCardCount(int cardCount) {
                this.cardCount = cardCount;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public DataBean.BoxesBean.AvatarAttachmentBean getAvatarAttachment() {
                return avatarAttachment;
            }

            public void setAvatarAttachment(DataBean.BoxesBean.AvatarAttachmentBean avatarAttachment) {
                this.avatarAttachment = avatarAttachment;
            }

            public List<DataBean.BoxesBean.CardsBean> getCards() {
                return cards;
            }

            public void setCards(List<DataBean.BoxesBean.CardsBean> cards) {
                this.cards = cards;
            }

            /**
             * Maps an object with "url" and "name" keys; each stays null if its key is absent.
             */
            public static class AvatarAttachmentBean {

                @SerializedName("url")
                private String url;
                @SerializedName("name")
                private String name;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Carries the badge's "name" and "iconUrl" strings, each null when its key is missing.
             */
            public static class BadgeBean {

                @SerializedName("name")
                private String name;
                @SerializedName("iconUrl")
                private String iconUrl;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }
            }

            /**
             * Flat record of one card. Numeric keys map to int or long primitives and read as 0
             * when missing, and string keys read as null. No card field refers back to a parent
             * object, so a card can be handled on its own once parsed.
             */
            public static class CardsBean {

                @SerializedName("id")
                private int id;
                @SerializedName("cover")
                private String cover;
                @SerializedName("fileType")
                private String fileType;
                @SerializedName("property")
                private int property;
                @SerializedName("cardUrl")
                private String cardUrl;
                @SerializedName("userName")
                private String userName;
                /**
                 * Parsed independently of the enclosing box, and nothing here checks that it
                 * equals that box's id.
                 */
                @SerializedName("gameCardBoxId")
                private int gameCardBoxId;
                @SerializedName("name")
                private String name;
                @SerializedName("description")
                private String description;
                /**
                 * Kept as the raw int from the JSON, not a boolean, so a JSON true or false under
                 * "isAvatar" would not parse into it.
                 */
                @SerializedName("isAvatar")
                private int isAvatar;
                @SerializedName("avatar")
                private String avatar;
                @SerializedName("gameId")
                private int gameId;
                @SerializedName("amount")
                private int amount;
                /**
                 * A long, so values beyond the int range parse whole; it reads as 0 when the key
                 * is absent.
                 */
                @SerializedName("offlineTime")
                private long offlineTime;
                @SerializedName("acquireUrl")
                private String acquireUrl;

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

                public int getGameCardBoxId() {
                    return gameCardBoxId;
                }

                public void setGameCardBoxId(int gameCardBoxId) {
                    this.gameCardBoxId = gameCardBoxId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getIsAvatar() {
                    return isAvatar;
                }

                public void setIsAvatar(int isAvatar) {
                    this.isAvatar = isAvatar;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getGameId() {
                    return gameId;
                }

                public void setGameId(int gameId) {
                    this.gameId = gameId;
                }

                public int getAmount() {
                    return amount;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public long getOfflineTime() {
                    return offlineTime;
                }

                public void setOfflineTime(long offlineTime) {
                    this.offlineTime = offlineTime;
                }

                public String getAcquireUrl() {
                    return acquireUrl;
                }

                public void setAcquireUrl(String acquireUrl) {
                    this.acquireUrl = acquireUrl;
                }
            }
        }

        /**
         * Maps "luckyBagCount", "code", "price", "cover" and "buyTips". The three numbers are ints
         * that read as 0 when absent, and the two strings read as null.
         */
        public static class SugarConfigBean {

            @SerializedName("luckyBagCount")
            private int luckyBagCount;
            @SerializedName("code")
            private int code;
            /**
             * An int, so a fractional JSON number such as 1.5 under "price" fails to parse instead
             * of being rounded.
             */
            @SerializedName("price")
            private int price;
            @SerializedName("cover")
            private String cover;
            @SerializedName("buyTips")
            private String buyTips;

            public int getLuckyBagCount() {
                return luckyBagCount;
            }

            public void setLuckyBagCount(int luckyBagCount) {
                this.luckyBagCount = luckyBagCount;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getBuyTips() {
                return buyTips;
            }

            public void setBuyTips(String buyTips) {
                this.buyTips = buyTips;
            }
        }
    }
}
