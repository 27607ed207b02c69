/*
 * Gson-mapped coupon-list response that extends BaseBean with a data object splitting coupons into
 * usable and unusable lists. Each CouponBean carries server fields such as amounts, times, goods
 * id and status. It also has two public fields, greyFlag and subTitle, that lack SerializedName,
 * so Gson maps them by their field names.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyGoodsCouponListBean extends BaseBean {

    /**
     * Null when the response has no "data" key, so callers must check it before reading the lists.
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
         * Either list stays null, not empty, when its key is absent.
         */
        @SerializedName("unusable")
        private List<CouponBean> unusable;
        @SerializedName("usable")
        private List<CouponBean> usable;

        public List<CouponBean> getUnusable() {
            return unusable;
        }

        public List<CouponBean> getUsable() {
            return usable;
        }

        public void setUnusable(List<CouponBean> unusable) {
            this.unusable = unusable;
        }

        public void setUsable(List<CouponBean> usable) {
            this.usable = usable;
        }
    }

    /**
     * One coupon; its numeric fields default to 0 when their keys are absent.
     */
    public static class CouponBean {
        @SerializedName("condition")
        private int condition;
        @SerializedName("couponName")
        private String couponName;
        /**
         * Both times are longs; this class does not fix their unit.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("expireTime")
        private long expireTime;
        /**
         * The gift and threshold amounts are ints, and nothing here relates them, so any
         * comparison between them happens in callers.
         */
        @SerializedName("giftAmount")
        private int giftAmount;
        @SerializedName("giftImage")
        private String giftImage;
        @SerializedName("giftImageUsed")
        private String giftImageUsed;
        @SerializedName("goodsId")
        private String goodsId;
        /**
         * The coupon id is an int while goodsId is a string, so the two cannot be compared
         * directly.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("rule")
        private String rule;
        @SerializedName("status")
        private int status;
        @SerializedName("thresholdAmount")
        private int thresholdAmount;
        @SerializedName("tip")
        private String tip;

        /**
         * Starts at 0 through its initializer. Gson still reads it from a "greyFlag" key if one is
         * present and writes it out on serialisation.
         */
        public int greyFlag = 0;//置灰标志位
        /**
         * Public and unannotated like greyFlag, and null until something sets it.
         */
        public String subTitle;


        public int getCondition() {
            return condition;
        }

        public String getCouponName() {
            return couponName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public int getGiftAmount() {
            return giftAmount;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public String getGiftImageUsed() {
            return giftImageUsed;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public int getId() {
            return id;
        }

        public String getRule() {
            return rule;
        }

        public int getStatus() {
            return status;
        }

        public int getThresholdAmount() {
            return thresholdAmount;
        }

        public String getTip() {
            return tip;
        }

        public void setCondition(int condition) {
            this.condition = condition;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setGiftAmount(int giftAmount) {
            this.giftAmount = giftAmount;
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }

        public void setGiftImageUsed(String giftImageUsed) {
            this.giftImageUsed = giftImageUsed;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        /**
         * Setters store values as given; status and condition codes are not checked against any
         * set of allowed values.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThresholdAmount(int thresholdAmount) {
            this.thresholdAmount = thresholdAmount;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }

}
