/*
 * Wraps a data object holding a list of card entries and a single lockerSize int. Gson fills these
 * from JSON, and the accessors only return or replace the fields. Each CardsBean carries an id, an
 * orderId, two image-related strings and a property int. The list keeps the order of the JSON
 * array, since nothing here sorts by orderId.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CardConfigBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("cards")
        private List<DataBean.CardsBean> cards;
        /**
         * Read as given; nothing here compares it with the size of cards, so the list may hold
         * fewer or more entries than this number.
         */
        @SerializedName("lockerSize")
        private int lockerSize;

        public List<DataBean.CardsBean> getCards() {
            return cards;
        }

        public void setCards(List<DataBean.CardsBean> cards) {
            this.cards = cards;
        }

        public int getLockerSize() {
            return lockerSize;
        }

        public void setLockerSize(int lockerSize) {
            this.lockerSize = lockerSize;
        }

        /**
         * Its id and orderId have the same shape as the cardId and orderId pair of
         * BuildConfigBean, but no code here converts one into the other.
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
            @SerializedName("orderId")
            private int orderId;
            @SerializedName("iconUrl")
            private String iconUrl;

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

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }
        }
    }
}
