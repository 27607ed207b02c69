/*
 * Maps a JSON array under "data" onto a list of coupon records, each with ids, display strings and
 * images, integer amounts, a status and a condition code, and two long timestamps. Gson builds the
 * list and each DataBean from the annotated keys. The two public unannotated fields, greyFlag and
 * subTitle, have no accessors and are accessed directly as fields. A missing "data" key yields a
 * null list rather than an empty one.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserCouponListBean extends BaseBean {


    /**
     * Gson fills this with a list in JSON array order; null, not empty, when the key is absent, so
     * iterating it needs a null check.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("id")
        private int id;
        /**
         * goodsId is a String while id is an int, so a numeric goodsId in the JSON arrives as
         * text, e.g. 1001 becomes "1001".
         */
        @SerializedName("goodsId")
        private String goodsId;
        @SerializedName("couponName")
        private String couponName;
        @SerializedName("status")
        private int status;
        @SerializedName("tip")
        private String tip;
        @SerializedName("giftImage")
        private String giftImage;
        @SerializedName("giftImageUsed")
        private String giftImageUsed;
        /**
         * giftAmount and thresholdAmount are whole numbers; a fractional JSON value such as 9.9
         * makes Gson throw, and the whole list fails to parse.
         */
        @SerializedName("giftAmount")
        private int giftAmount;
        @SerializedName("thresholdAmount")
        private int thresholdAmount;
        /**
         * expireTime and createTime are longs, so values above 2147483647 parse; the unit is not
         * fixed by this bean.
         */
        @SerializedName("expireTime")
        private long expireTime;
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("rule")
        private String rule;
        /**
         * Raw int code with no check; 0 when absent, the same as an explicit 0.
         */
        @SerializedName("condition")
        private int condition;
        public int greyFlag;
        /**
         * Like greyFlag, public and without accessors, so it is read and set directly; null until
         * assigned or matched by Gson.
         */
        public String subTitle;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }

        public String getGiftImageUsed() {
            return giftImageUsed;
        }

        public void setGiftImageUsed(String giftImageUsed) {
            this.giftImageUsed = giftImageUsed;
        }

        public int getGiftAmount() {
            return giftAmount;
        }

        public void setGiftAmount(int giftAmount) {
            this.giftAmount = giftAmount;
        }

        public int getThresholdAmount() {
            return thresholdAmount;
        }

        public void setThresholdAmount(int thresholdAmount) {
            this.thresholdAmount = thresholdAmount;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getCondition() {
            return condition;
        }

        public void setCondition(int condition) {
            this.condition = condition;
        }
    }
}
