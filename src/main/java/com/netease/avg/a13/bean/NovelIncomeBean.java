/*
 * Parses an income summary response: the wrapper holds one DataBean, whose aggregate totals and
 * yesterday figures sit beside novelList, a list of NovelIncomeListBean rows carrying the same
 * four metrics per novel together with its id, name and cover. Gson fills the tree through the
 * @SerializedName keys, and the setters only replace a field. Because the class extends BaseBean,
 * any fields BaseBean declares are parsed from the same JSON object as data.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NovelIncomeBean extends BaseBean {

    /**
     * Stays null when the response has no data key, so it must be checked before any total is
     * read.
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
         * One entry per novel; null, not an empty list, when the key is absent from the JSON.
         */
        @SerializedName("novelList")
        private List<NovelIncomeListBean> novelList;
        /**
         * Boxed Float rather than float, so a missing key leaves null, and unboxing it, as in
         * totalIncome + 1, throws NullPointerException.
         */
        @SerializedName("totalIncome")
        private Float totalIncome;
        /**
         * The Integer counts follow the same rule: null when absent, so compare against null
         * before unboxing.
         */
        @SerializedName("totalReader")
        private Integer totalReader;
        @SerializedName("totalSize")
        private Integer totalSize;
        @SerializedName("yesterdayIncome")
        private Float yesterdayIncome;
        @SerializedName("yesterdayReader")
        private Integer yesterdayReader;

        public List<NovelIncomeListBean> getNovelList() {
            return novelList;
        }

        public Float getTotalIncome() {
            return totalIncome;
        }

        public Integer getTotalReader() {
            return totalReader;
        }

        public Integer getTotalSize() {
            return totalSize;
        }

        public Float getYesterdayIncome() {
            return yesterdayIncome;
        }

        public Integer getYesterdayReader() {
            return yesterdayReader;
        }

        public void setNovelList(List<NovelIncomeListBean> novelList) {
            this.novelList = novelList;
        }

        public void setTotalIncome(Float totalIncome) {
            this.totalIncome = totalIncome;
        }

        public void setTotalReader(Integer totalReader) {
            this.totalReader = totalReader;
        }

        public void setTotalSize(Integer totalSize) {
            this.totalSize = totalSize;
        }

        public void setYesterdayIncome(Float yesterdayIncome) {
            this.yesterdayIncome = yesterdayIncome;
        }

        public void setYesterdayReader(Integer yesterdayReader) {
            this.yesterdayReader = yesterdayReader;
        }

        /**
         * Per-novel row of novelList; its metric keys reuse the names in DataBean, yet they are
         * separate fields of this row.
         */
        public static class NovelIncomeListBean {

            @SerializedName("cover")
            private String cover;
            /**
             * Unlike the boxed metrics, id is a primitive int, so a row without an id key reads as
             * 0 rather than null.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("totalIncome")
            private Float totalIncome;
            @SerializedName("totalReader")
            private Integer totalReader;
            @SerializedName("yesterdayIncome")
            private Float yesterdayIncome;
            @SerializedName("yesterdayReader")
            private Integer yesterdayReader;

            public String getCover() {
                return cover;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Float getTotalIncome() {
                return totalIncome;
            }

            public Integer getTotalReader() {
                return totalReader;
            }

            public Float getYesterdayIncome() {
                return yesterdayIncome;
            }

            public Integer getYesterdayReader() {
                return yesterdayReader;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTotalIncome(Float totalIncome) {
                this.totalIncome = totalIncome;
            }

            public void setTotalReader(Integer totalReader) {
                this.totalReader = totalReader;
            }

            public void setYesterdayIncome(Float yesterdayIncome) {
                this.yesterdayIncome = yesterdayIncome;
            }

            public void setYesterdayReader(Integer yesterdayReader) {
                this.yesterdayReader = yesterdayReader;
            }
        }
    }
}
