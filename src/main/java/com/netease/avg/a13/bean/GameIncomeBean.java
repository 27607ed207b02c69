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
        private List<b5ph.U1273> gameIncomeList;
        @SerializedName("totalIncome")
        private b5ph.U636 totalIncome;
        @SerializedName("ydayTotalIncome")
        private b5ph.U637 ydayTotalIncome;

        public List<b5ph.U1273> getGameIncomeList() {
            return gameIncomeList;
        }

        public void setGameIncomeList(List<b5ph.U1273> gameIncomeList) {
            this.gameIncomeList = gameIncomeList;
        }

        public b5ph.U636 getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(b5ph.U636 totalIncome) {
            this.totalIncome = totalIncome;
        }

        public b5ph.U637 getYdayTotalIncome() {
            return ydayTotalIncome;
        }

        public void setYdayTotalIncome(b5ph.U637 ydayTotalIncome) {
            this.ydayTotalIncome = ydayTotalIncome;
        }

        public Integer getyDayTotalNewPlayUserCount() {
            return null;
        }

        public Integer getyDayTotalPlayUserCount() {
            return null;
        }

        public static class GameIncomeListBean {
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
            @SerializedName("ydayIncome")
            private b5ph.U1279 ydayIncome;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("id")
            private int id;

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

            public b5ph.U1279 getYdayIncome() {
                return ydayIncome;
            }

            public void setYdayIncome(b5ph.U1279 ydayIncome) {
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
                return null;
            }

            public Integer getyDayPlayUserCount() {
                return null;
            }
        }
    }
}
