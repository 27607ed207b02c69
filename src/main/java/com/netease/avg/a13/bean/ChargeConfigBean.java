/*
 * Reads a response whose "data" array Gson turns into a List of DataBean entries. Each entry is
 * one goods item with identifiers, an icon, a badge, coin amounts, a price, a version and several
 * int flags. The accessors only return or replace fields, and no price, coin total or default
 * choice is computed here, so callers see the JSON numbers unchanged.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ChargeConfigBean extends BaseBean {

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
         * Kept as a String, so ids with leading zeros or letters survive unchanged, unlike the int
         * fields below.
         */
        @SerializedName("goodsId")
        private String goodsId;
        /**
         * An int flag per entry; nothing here ensures that only one entry in the list has it set,
         * so several entries or none may.
         */
        @SerializedName("isDefault")
        private int isDefault;
        /**
         * payCoin, price and givingFreeCoin are independent ints. For example, an entry with
         * payCoin 60 and givingFreeCoin 6 keeps exactly those values, and no field here holds
         * their sum of 66.
         */
        @SerializedName("payCoin")
        private int payCoin;
        @SerializedName("icon")
        private String icon;
        @SerializedName("givingFreeCoinTip")
        private String givingFreeCoinTip;
        @SerializedName("badge")
        private String badge;
        @SerializedName("price")
        private int price;
        /**
         * A plain int read for each entry, not shared across the list, so entries may carry
         * different values.
         */
        @SerializedName("version")
        private int version;
        @SerializedName("goodsName")
        private String goodsName;
        @SerializedName("algorithmPackageId")
        private int algorithmPackageId;
        @SerializedName("givingFreeCoin")
        private int givingFreeCoin;
        /**
         * An int, not a boolean, so it reads as 0 when the key is absent.
         */
        @SerializedName("canBuyMultiple")
        private int canBuyMultiple;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getPayCoin() {
            return payCoin;
        }

        public void setPayCoin(int payCoin) {
            this.payCoin = payCoin;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGivingFreeCoinTip() {
            return givingFreeCoinTip;
        }

        public void setGivingFreeCoinTip(String givingFreeCoinTip) {
            this.givingFreeCoinTip = givingFreeCoinTip;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getAlgorithmPackageId() {
            return algorithmPackageId;
        }

        public void setAlgorithmPackageId(int algorithmPackageId) {
            this.algorithmPackageId = algorithmPackageId;
        }

        public int getGivingFreeCoin() {
            return givingFreeCoin;
        }

        public void setGivingFreeCoin(int givingFreeCoin) {
            this.givingFreeCoin = givingFreeCoin;
        }

        public int getCanBuyMultiple() {
            return canBuyMultiple;
        }

        public void setCanBuyMultiple(int canBuyMultiple) {
            this.canBuyMultiple = canBuyMultiple;
        }
    }
}
