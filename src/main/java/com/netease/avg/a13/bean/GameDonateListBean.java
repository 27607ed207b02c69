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
        @SerializedName("list")
        private List<b5ph.U1664> list;
        @SerializedName("monthDonatedCoin")
        private b5ph.U1096 monthDonatedCoin;
        @SerializedName("coin")
        private int coin;

        public List<b5ph.U1664> getList() {
            return list;
        }

        public void setList(List<b5ph.U1664> list) {
            this.list = list;
        }

        public b5ph.U1096 getMonthDonatedCoin() {
            return monthDonatedCoin;
        }

        public void setMonthDonatedCoin(b5ph.U1096 monthDonatedCoin) {
            this.monthDonatedCoin = monthDonatedCoin;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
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

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
