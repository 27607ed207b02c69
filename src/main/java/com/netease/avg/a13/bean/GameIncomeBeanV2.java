/*
 * Carries income and player-count summaries: totals and yesterday's figures across all games, plus
 * a per-game list with the same figures and reserve counts. Gson fills the data object and each
 * GameIncomeListBean from the keys named in their @SerializedName. Counts and incomes use the
 * wrapper types Integer and Float, so a key missing from the reply leaves null instead of 0, and
 * callers can show an absent value differently from a zero.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameIncomeBeanV2 extends BaseBean {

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
         * Because these are wrappers, unboxing a null one, for instance assigning getTotal() to an
         * int, throws NullPointerException; check for null first.
         */
        @SerializedName("total")
        private Integer total;
        /**
         * Float keeps about seven significant digits, so a value such as 123456.78 is stored as
         * 123456.78125, and sums over many entries drift further.
         */
        @SerializedName("totalIncome")
        private Float totalIncome;
        @SerializedName("totalPlayUserCount")
        private Integer totalPlayUserCount;
        @SerializedName("yesterdayIncome")
        private Float yesterdayIncome;
        /**
         * yesterdayPlayUserCount and totalPlayUserCount are separate keys; yesterday's value is
         * neither added to nor subtracted from the total here.
         */
        @SerializedName("yesterdayPlayUserCount")
        private Integer yesterdayPlayUserCount;
        /**
         * total and gameList are separate keys, and nothing here ties total to gameList.size();
         * gameList is null when its key is absent.
         */
        @SerializedName("gameList")
        private List<GameIncomeListBean> gameList;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Float getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(Float totalIncome) {
            this.totalIncome = totalIncome;
        }

        public Integer getTotalPlayUserCount() {
            return totalPlayUserCount;
        }

        public void setTotalPlayUserCount(Integer totalPlayUserCount) {
            this.totalPlayUserCount = totalPlayUserCount;
        }

        public Float getYesterdayIncome() {
            return yesterdayIncome;
        }

        public void setYesterdayIncome(Float yesterdayIncome) {
            this.yesterdayIncome = yesterdayIncome;
        }

        public Integer getYesterdayPlayUserCount() {
            return yesterdayPlayUserCount;
        }

        public void setYesterdayPlayUserCount(Integer yesterdayPlayUserCount) {
            this.yesterdayPlayUserCount = yesterdayPlayUserCount;
        }

        public List<GameIncomeListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<GameIncomeListBean> gameList) {
            this.gameList = gameList;
        }

        /**
         * Per-game figures mirroring the summary fields, with reserve counts added; nothing here
         * checks that the per-game values add up to the summary totals.
         */
        public static class GameIncomeListBean {

            /**
             * id is the only primitive in this class, so it reads 0 when missing while every other
             * numeric field reads null.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("cover")
            private String cover;
            /**
             * An Integer code stored as sent; null means the key was absent.
             */
            @SerializedName("status")
            private Integer status;
            @SerializedName("totalIncome")
            private Float totalIncome;
            @SerializedName("totalPlayUserCount")
            private Integer totalPlayUserCount;
            /**
             * Reserve counts exist only per game; the summary DataBean has no matching totals.
             */
            @SerializedName("totalReserveCount")
            private Integer totalReserveCount;
            @SerializedName("yesterdayIncome")
            private Float yesterdayIncome;
            @SerializedName("yesterdayPlayUserCount")
            private Integer yesterdayPlayUserCount;
            @SerializedName("yesterdayReserveCount")
            private Integer yesterdayReserveCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public Float getTotalIncome() {
                return totalIncome;
            }

            public void setTotalIncome(Float totalIncome) {
                this.totalIncome = totalIncome;
            }

            public Integer getTotalPlayUserCount() {
                return totalPlayUserCount;
            }

            public void setTotalPlayUserCount(Integer totalPlayUserCount) {
                this.totalPlayUserCount = totalPlayUserCount;
            }

            public Integer getTotalReserveCount() {
                return totalReserveCount;
            }

            public void setTotalReserveCount(Integer totalReserveCount) {
                this.totalReserveCount = totalReserveCount;
            }

            public Float getYesterdayIncome() {
                return yesterdayIncome;
            }

            public void setYesterdayIncome(Float yesterdayIncome) {
                this.yesterdayIncome = yesterdayIncome;
            }

            public Integer getYesterdayPlayUserCount() {
                return yesterdayPlayUserCount;
            }

            public void setYesterdayPlayUserCount(Integer yesterdayPlayUserCount) {
                this.yesterdayPlayUserCount = yesterdayPlayUserCount;
            }

            public Integer getYesterdayReserveCount() {
                return yesterdayReserveCount;
            }

            public void setYesterdayReserveCount(Integer yesterdayReserveCount) {
                this.yesterdayReserveCount = yesterdayReserveCount;
            }
        }
    }
}
