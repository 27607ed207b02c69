/*
 * Parses a response whose "data" object carries a "list" array of entries plus three coin totals.
 * Each entry, a ListBean, holds its parsed keys and also a "select" flag that callers can change
 * directly because the field is public. The totals and the entry fields are primitives, so absent
 * keys read as 0 or false. Nothing here relates the totals to the entries or to each other.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameDonateListBean extends BaseBean {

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
         * An empty JSON array gives an empty list, and a missing key leaves null.
         */
        @SerializedName("list")
        private List<DataBean.ListBean> list;
        @SerializedName("monthDonatedCoin")
        private int monthDonatedCoin;
        @SerializedName("coin")
        private int coin;
        @SerializedName("donatedCoin")
        private int donatedCoin;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public int getMonthDonatedCoin() {
            return monthDonatedCoin;
        }

        public void setMonthDonatedCoin(int monthDonatedCoin) {
            this.monthDonatedCoin = monthDonatedCoin;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getDonatedCoin() {
            return donatedCoin;
        }

        public void setDonatedCoin(int donatedCoin) {
            this.donatedCoin = donatedCoin;
        }

        public static class ListBean {

            @SerializedName("price")
            private int price;
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("picUrl")
            private String picUrl;
            @SerializedName("custom")
            private int custom;
            /**
             * Public and also reached through getSelect and setSelect. Since it is Gson-mapped, it
             * is written out as "select" on serialization and read back when present; otherwise it
             * defaults to false.
             */
            @SerializedName("select")
            public boolean select;

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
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

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public int getCustom() {
                return custom;
            }

            public void setCustom(int custom) {
                this.custom = custom;
            }

            /**
             * Named getSelect rather than isSelect; Gson binds the field itself and ignores
             * accessors, so the name has no effect on parsing.
             */
            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
