/*
 * Gson model for a response whose "data" object is one flat DataBean of fourteen fields, under a
 * BaseBean subclass. Prices are ints, the discount rate is a double, and a ready-made text form
 * arrives separately in discountStr. The bean does no arithmetic, so each value is whatever the
 * server sent. Missing numeric keys read as 0 and missing text keys as null.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class DiscountDataBean extends BaseBean {

    /**
     * Null when the response carries no "data" key, so the result of getData() must be checked
     * before use.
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
         * id and gameDiscountId are two separate int keys, and nothing in this class ties one to
         * the other.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("gameDiscountId")
        private int gameDiscountId;
        @SerializedName("type")
        private int type;
        @SerializedName("name")
        private String name;
        /**
         * price and discountPrice are parallel ints. No getter recomputes one from the other or
         * from discount, so a mismatch in the JSON is passed through as is.
         */
        @SerializedName("price")
        private int price;
        @SerializedName("discountPrice")
        private int discountPrice;
        /**
         * A double, so a JSON number with a fraction survives. discountStr is kept apart and is
         * not produced from this value.
         */
        @SerializedName("discount")
        private double discount;
        @SerializedName("discountStr")
        private String discountStr;
        @SerializedName("description")
        private String description;
        @SerializedName("image")
        private String image;
        @SerializedName("payType")
        private int payType;
        /**
         * An int rather than a boolean, so any integer the server sends is kept, not just 0 and 1.
         */
        @SerializedName("isNewOnline")
        private int isNewOnline;
        /**
         * A long, so values past Integer.MAX_VALUE fit, unlike the int fields.
         */
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("discountName")
        private String discountName;

        public String getDiscountStr() {
            return discountStr;
        }

        public void setDiscountStr(String discountStr) {
            this.discountStr = discountStr;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGameDiscountId() {
            return gameDiscountId;
        }

        public void setGameDiscountId(int gameDiscountId) {
            this.gameDiscountId = gameDiscountId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(int discountPrice) {
            this.discountPrice = discountPrice;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getIsNewOnline() {
            return isNewOnline;
        }

        public void setIsNewOnline(int isNewOnline) {
            this.isNewOnline = isNewOnline;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }
    }
}
