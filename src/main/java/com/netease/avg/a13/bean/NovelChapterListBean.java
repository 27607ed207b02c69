/*
 * Reads a list of chapter summaries from a JSON response: data wraps a list of DataBean entries,
 * one per chapter, and totalSize sits beside data at the top level. Each entry carries an id, an
 * order, a price and int flags such as read, paid and opt, plus the secAdMode string. Because
 * totalSize is read from the outer object, it keeps its value even when data is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NovelChapterListBean extends BaseBean {

    @SerializedName("data")
    private Data data;
    /**
     * Read from the top level of the response, not from inside data; it stays 0 when the key is
     * missing.
     */
    @SerializedName("totalSize")
    private int totalSize;

    public Data getData() {
        return data;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * An inner class like NovelBean.Data, so building it directly needs an enclosing
     * NovelChapterListBean; the static DataBean below needs none.
     */
    public class Data {
        @SerializedName("list")
        private List<DataBean> list;

        /**
         * Null when the list key is absent, while an empty JSON array gives an empty list; callers
         * need to handle both.
         */
        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }
    }

    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("deletable")
        private int deletable;
        @SerializedName("title")
        private String title;
        @SerializedName("orderId")
        private int orderId;
        @SerializedName("opt")
        private int opt;
        /**
         * read and paid are int flags, not booleans, so a JSON true or false in these keys fails
         * to parse as an int.
         */
        @SerializedName("read")
        private int read;
        @SerializedName("paid")
        private int paid;
        @SerializedName("price")
        private int price;
        @SerializedName("adMode")
        private int adMode;
        /**
         * The only String field in an entry besides title; its content passes through without
         * parsing.
         */
        @SerializedName("secAdMode")
        private String secAdMode;

        public int getAdMode() {
            return adMode;
        }

        public int getDeletable() {
            return deletable;
        }

        public int getId() {
            return id;
        }

        public int getOpt() {
            return opt;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getPaid() {
            return paid;
        }

        public int getPrice() {
            return price;
        }

        public int getRead() {
            return read;
        }

        public String getSecAdMode() {
            return secAdMode;
        }

        public String getTitle() {
            return title;
        }

        public void setAdMode(int adMode) {
            this.adMode = adMode;
        }

        public void setDeletable(int deletable) {
            this.deletable = deletable;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOpt(int opt) {
            this.opt = opt;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPaid(int paid) {
            this.paid = paid;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public void setSecAdMode(String secAdMode) {
            this.secAdMode = secAdMode;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
