/*
 * Maps a response whose data key is an array of records; Gson builds one DataBean per element, in
 * array order, filling each field from its annotated key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class QuanHistoryBean extends BaseBean {

    /**
     * Null, not empty, when the response lacks data; an empty JSON array gives an empty list.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each field keeps its Java default when its key is missing, so an absent credit reads as 0
     * and an absent gameName as null.
     */
    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("typeName")
        private String typeName;
        /**
         * createTime and expireTime are long, so values past the int limit of 2147483647 parse;
         * this class fixes no unit for them.
         */
        @SerializedName("createTime")
        private long createTime;
        /**
         * credit is int, so a fractional value such as 1.5 fails parsing rather than rounding.
         */
        @SerializedName("credit")
        private int credit;
        @SerializedName("payTypeName")
        private String payTypeName;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("expireTime")
        private long expireTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }
    }
}
