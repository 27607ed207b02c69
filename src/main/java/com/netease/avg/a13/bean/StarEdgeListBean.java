/*
 * Parses a list of card entries. "data" maps to a DataBean that holds the list together with a
 * totalSize count read from the same JSON. Each StarEdgeListData pairs a card id and name with a
 * game id, a user id, an image URL, and an action URL with its display name. Fields are filled
 * only by Gson or the setters, and missing keys stay null or 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StarEdgeListBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("list")
        private List<StarEdgeListData> list;
        /**
         * totalSize is its own JSON value, not computed from list, so it need not equal
         * list.size() and is not updated when the list is changed.
         */
        @SerializedName("totalSize")
        private int totalSize;

        public List<StarEdgeListData> getList() {
            return list;
        }

        public void setList(List<StarEdgeListData> list) {
            this.list = list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * Declared inside DataBean, so other code refers to it as
         * StarEdgeListBean.DataBean.StarEdgeListData.
         */
        public static class StarEdgeListData {

            /**
             * actUrl and actUrlName are separate keys, so one can be present without the other;
             * code showing the link should check both.
             */
            @SerializedName("actUrl")
            private String actUrl;
            @SerializedName("actUrlName")
            private String actUrlName;
            @SerializedName("cardId")
            private int cardId;
            @SerializedName("cardName")
            private String cardName;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("imageUrl")
            private String imageUrl;
            /**
             * A plain int, so an absent "userId" reads as 0.
             */
            @SerializedName("userId")
            private int userId;

            public String getActUrl() {
                return actUrl;
            }

            public void setActUrl(String actUrl) {
                this.actUrl = actUrl;
            }

            public String getActUrlName() {
                return actUrlName;
            }

            public void setActUrlName(String actUrlName) {
                this.actUrlName = actUrlName;
            }

            public int getCardId() {
                return cardId;
            }

            public void setCardId(int cardId) {
                this.cardId = cardId;
            }

            public String getCardName() {
                return cardName;
            }

            public void setCardName(String cardName) {
                this.cardName = cardName;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
