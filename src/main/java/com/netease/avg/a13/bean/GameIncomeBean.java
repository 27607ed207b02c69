/*
 * Parses a response whose "data" object carries a "gameIncomeList" array of per-entry records plus
 * overall totals. The totals and the per-entry income and user counts use boxed Float and Integer,
 * so a missing or null key stays null and can be told apart from a reported 0. The remaining
 * per-entry keys use primitives that default to 0. Nothing here sums the list into the totals, and
 * each value is returned as parsed. A caller unboxing a Float or Integer getter must check for
 * null first, or auto-unboxing throws NullPointerException.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameIncomeBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("gameIncomeList")
        private List<DataBean.GameIncomeListBean> gameIncomeList;
        /**
         * Float keeps about seven significant decimal digits, so a total such as 12345678.9 reads
         * back as 1.2345679E7.
         */
        @SerializedName("totalIncome")
        private Float totalIncome;
        @SerializedName("ydayTotalIncome")
        private Float ydayTotalIncome;
        @SerializedName("yDayTotalNewPlayUserCount")
        private Integer yDayTotalNewPlayUserCount;
        @SerializedName("yDayTotalPlayUserCount")
        private Integer yDayTotalPlayUserCount;

        public List<DataBean.GameIncomeListBean> getGameIncomeList() {
            return gameIncomeList;
        }

        public void setGameIncomeList(List<DataBean.GameIncomeListBean> gameIncomeList) {
            this.gameIncomeList = gameIncomeList;
        }

        public Float getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(Float totalIncome) {
            this.totalIncome = totalIncome;
        }

        public Float getYdayTotalIncome() {
            return ydayTotalIncome;
        }

        public void setYdayTotalIncome(Float ydayTotalIncome) {
            this.ydayTotalIncome = ydayTotalIncome;
        }

        public Integer getyDayTotalNewPlayUserCount() {
            return yDayTotalNewPlayUserCount;
        }

        public void setYDayTotalNewPlayUserCount(Integer yDayTotalNewPlayUserCount) {
            this.yDayTotalNewPlayUserCount = yDayTotalNewPlayUserCount;
        }

        public Integer getyDayTotalPlayUserCount() {
            return yDayTotalPlayUserCount;
        }

        public void setYDayTotalPlayUserCount(Integer yDayTotalPlayUserCount) {
            this.yDayTotalPlayUserCount = yDayTotalPlayUserCount;
        }

        /**
         * One entry. Its id, lastOnlineTime and isFinish are primitives that read 0 when absent,
         * while ydayIncome and the two user counts are boxed and stay null.
         */
        public static class GameIncomeListBean {

            /**
             * A long, so values past the int range parse whole.
             */
            @SerializedName("lastOnlineTime")
            private long lastOnlineTime;
            @SerializedName("isFinish")
            private int isFinish;
            @SerializedName("discountName")
            private String discountName;
            @SerializedName("cover")
            private String cover;
            @SerializedName("coverGif")
            private String coverGif;
            /**
             * Separate from the DataBean totals. For example, two entries with ydayIncome 1.5 and
             * 2.0 do not make ydayTotalIncome 3.5 unless the server sent 3.5.
             */
            @SerializedName("ydayIncome")
            private Float ydayIncome;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("id")
            private int id;
            /**
             * Must be null-checked before use as an int: int n = getyDayNewPlayUserCount() throws
             * NullPointerException when the key was absent.
             */
            @SerializedName("yDayNewPlayUserCount")
            private Integer yDayNewPlayUserCount;
            @SerializedName("yDayPlayUserCount")
            private Integer yDayPlayUserCount;

            public long getLastOnlineTime() {
                return lastOnlineTime;
            }

            public void setLastOnlineTime(long lastOnlineTime) {
                this.lastOnlineTime = lastOnlineTime;
            }

            public int getIsFinish() {
                return isFinish;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public String getDiscountName() {
                return discountName;
            }

            public void setDiscountName(String discountName) {
                this.discountName = discountName;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCoverGif() {
                return coverGif;
            }

            public void setCoverGif(String coverGif) {
                this.coverGif = coverGif;
            }

            public Float getYdayIncome() {
                return ydayIncome;
            }

            public void setYdayIncome(Float ydayIncome) {
                this.ydayIncome = ydayIncome;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Integer getyDayNewPlayUserCount() {
                return yDayNewPlayUserCount;
            }

            public void setYDayNewPlayUserCount(Integer yDayNewPlayUserCount) {
                this.yDayNewPlayUserCount = yDayNewPlayUserCount;
            }

            public Integer getyDayPlayUserCount() {
                return yDayPlayUserCount;
            }

            public void setYDayPlayUserCount(Integer yDayPlayUserCount) {
                this.yDayPlayUserCount = yDayPlayUserCount;
            }
        }
    }
}
