/*
 * Maps a JSON "data" object holding a name string, a mobile string and two lists, one of
 * AdCoinBean entries and one of CashBean entries. Data refers to AdCoinBean and CashBean, which
 * are declared beside it in the outer class rather than inside Data, and Gson builds each list
 * element from that element's keys. Missing lists come back null, not empty, so code iterating
 * adCoinList or cashList must check for null first.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WelfareExchangeListBean extends BaseBean {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * fullName and mobile are plain Strings with no format check; a JSON number under "mobile"
         * is kept as its digit text.
         */
        @SerializedName("fullName")
        private String fullName;
        @SerializedName("mobile")
        private String mobile;
        /**
         * Either list may be null when its key is absent, independently of the other.
         */
        @SerializedName("adCoinList")
        private List<AdCoinBean> adCoinList;
        @SerializedName("cashList")
        private List<CashBean> cashList;

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public List<AdCoinBean> getAdCoinList() {
            return adCoinList;
        }

        public void setAdCoinList(List<AdCoinBean> adCoinList) {
            this.adCoinList = adCoinList;
        }

        public List<CashBean> getCashList() {
            return cashList;
        }

        public void setCashList(List<CashBean> cashList) {
            this.cashList = cashList;
        }

    }

    /**
     * Keeps two parallel sets of values, coin with badge and tip and coinV2 with badgeV2 and
     * tipV2, plus cash; the bean does not choose between them, and each absent key leaves its own
     * default.
     */
    public static class AdCoinBean {

        @SerializedName("id")
        private int id;
        /**
         * coin is an int but coinV2 a float, so a fractional value is accepted only under coinV2;
         * 2.5 here would make Gson throw.
         */
        @SerializedName("coin")
        private int coin;
        @SerializedName("badge")
        private String badge;
        @SerializedName("tip")
        private String tip;
        @SerializedName("badgeV2")
        private String badgeV2;
        @SerializedName("tipV2")
        private String tipV2;
        @SerializedName("coinV2")
        private float coinV2;
        @SerializedName("cash")
        private float cash;

        public float getCash() {
            return cash;
        }

        public void setCash(float cash) {
            this.cash = cash;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getBadgeV2() {
            return badgeV2;
        }

        public void setBadgeV2(String badgeV2) {
            this.badgeV2 = badgeV2;
        }

        public String getTipV2() {
            return tipV2;
        }

        public void setTipV2(String tipV2) {
            this.tipV2 = tipV2;
        }

        public float getCoinV2() {
            return coinV2;
        }

        public void setCoinV2(float coinV2) {
            this.coinV2 = coinV2;
        }
    }

    /**
     * Pairs a float cash amount with an int id and an int adLock code; adLock reads 0 when absent,
     * the same as an explicit 0.
     */
    public static class CashBean {

        @SerializedName("cash")
        private float cash;
        @SerializedName("id")
        private int id;
        @SerializedName("adLock")
        private int adLock;

        public float getCash() {
            return cash;
        }

        public void setCash(float cash) {
            this.cash = cash;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAdLock() {
            return adLock;
        }

        public void setAdLock(int adLock) {
            this.adLock = adLock;
        }
    }
}
