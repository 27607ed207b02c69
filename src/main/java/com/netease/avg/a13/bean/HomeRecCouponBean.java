/*
 * Binds a JSON object whose "data" holds a title, a list of coupon entries and a nested icon
 * configuration. Parsing goes from HomeRecCouponBean to DataBean, which points to CouponBean
 * entries through couponList and to IconCfg; IconCfg in turn points to Coupon and PopupText. These
 * four classes are declared as siblings inside the outer class rather than inside DataBean. Gson
 * resolves each one from the declared field type, so where a class is nested has no effect on
 * parsing. Any object or list whose key is missing stays null, so every step of that chain needs a
 * null check.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeRecCouponBean extends BaseBean {

    /**
     * Null when "data" is missing or JSON null.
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
         * Null when the key is absent, while an empty JSON array gives an empty list, so callers
         * see two distinct cases.
         */
        @SerializedName("couponList")
        private List<CouponBean> couponList;
        /**
         * A single IconCfg is held for the whole list, not one per coupon entry.
         */
        @SerializedName("iconCfg")
        private IconCfg iconCfg;
        @SerializedName("title")
        private String title;

        public List<CouponBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponBean> couponList) {
            this.couponList = couponList;
        }

        public IconCfg getIconCfg() {
            return iconCfg;
        }

        public void setIconCfg(IconCfg iconCfg) {
            this.iconCfg = iconCfg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Groups the popup's image strings with two nested objects, coupon and popupText. The image
     * fields are plain strings. Those two nested fields need JSON objects under their keys, or the
     * parse fails.
     */
    public static class IconCfg {
        @SerializedName("coupon")
        private Coupon coupon;
        @SerializedName("popupBackground")
        private String popupBackground;
        @SerializedName("popupIcon")
        private String popupIcon;
        @SerializedName("popupPagBg")
        private String popupPagBg;
        @SerializedName("popupPagFg")
        private String popupPagFg;
        @SerializedName("popupText")
        private PopupText popupText;

        public Coupon getCoupon() {
            return coupon;
        }

        public void setCoupon(Coupon coupon) {
            this.coupon = coupon;
        }

        public String getPopupBackground() {
            return popupBackground;
        }

        public void setPopupBackground(String popupBackground) {
            this.popupBackground = popupBackground;
        }

        public String getPopupIcon() {
            return popupIcon;
        }

        public void setPopupIcon(String popupIcon) {
            this.popupIcon = popupIcon;
        }

        public String getPopupPagBg() {
            return popupPagBg;
        }

        public void setPopupPagBg(String popupPagBg) {
            this.popupPagBg = popupPagBg;
        }

        public String getPopupPagFg() {
            return popupPagFg;
        }

        public void setPopupPagFg(String popupPagFg) {
            this.popupPagFg = popupPagFg;
        }

        public PopupText getPopupText() {
            return popupText;
        }

        public void setPopupText(PopupText popupText) {
            this.popupText = popupText;
        }
    }

    /**
     * A text value and its colour, kept side by side as unparsed strings.
     */
    public static class PopupText {
        @SerializedName("text")
        private String text;
        @SerializedName("textColor")
        private String textColor;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }

    /**
     * Reached only through IconCfg.coupon, it holds seven strings and no numbers. CouponBean, by
     * contrast, is the element of couponList and carries per-entry data.
     */
    public static class Coupon {
        @SerializedName("background")
        private String background;
        @SerializedName("button")
        private String button;
        @SerializedName("cdTimeTextColor")
        private String cdTimeTextColor;
        @SerializedName("giftTextColor")
        private String giftTextColor;
        @SerializedName("label")
        private String label;
        @SerializedName("labelTextColor")
        private String labelTextColor;
        @SerializedName("titleTextColor")
        private String titleTextColor;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getCdTimeTextColor() {
            return cdTimeTextColor;
        }

        public void setCdTimeTextColor(String cdTimeTextColor) {
            this.cdTimeTextColor = cdTimeTextColor;
        }

        public String getGiftTextColor() {
            return giftTextColor;
        }

        public void setGiftTextColor(String giftTextColor) {
            this.giftTextColor = giftTextColor;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabelTextColor() {
            return labelTextColor;
        }

        public void setLabelTextColor(String labelTextColor) {
            this.labelTextColor = labelTextColor;
        }

        public String getTitleTextColor() {
            return titleTextColor;
        }

        public void setTitleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
        }
    }

    /**
     * One entry of couponList. Its numeric fields are primitives, so a missing key reads as 0 and
     * cannot be told apart from a real 0.
     */
    public static class CouponBean {
        /**
         * condition and status arrive as bare ints whose meanings are not defined here, so compare
         * them only against values the caller knows.
         */
        @SerializedName("condition")
        private int condition;
        /**
         * couponId and id map two separate JSON keys, and nothing here ties them together; one is
         * not a copy of the other.
         */
        @SerializedName("couponId")
        private int couponId;
        @SerializedName("couponName")
        private String couponName;
        /**
         * A long, so values past 2,147,483,647 fit here. An int field given such a value would
         * make Gson fail the parse.
         */
        @SerializedName("expireTime")
        private long expireTime;
        /**
         * giftAmount and thresholdAmount are read as given, with no check that either is positive
         * or that one is below the other.
         */
        @SerializedName("giftAmount")
        private int giftAmount;
        @SerializedName("giftImage")
        private String giftImage;
        /**
         * giftImage and giftImageUsed are two separate image strings; which one applies is not
         * decided in this class.
         */
        @SerializedName("giftImageUsed")
        private String giftImageUsed;
        /**
         * A String, unlike the int ids, so a JSON number such as 123 also binds here as the text
         * "123".
         */
        @SerializedName("goodsId")
        private String goodsId;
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

        public int getCondition() {
            return condition;
        }

        public void setCondition(int condition) {
            this.condition = condition;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public int getGiftAmount() {
            return giftAmount;
        }

        public void setGiftAmount(int giftAmount) {
            this.giftAmount = giftAmount;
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

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getThresholdAmount() {
            return thresholdAmount;
        }

        public void setThresholdAmount(int thresholdAmount) {
            this.thresholdAmount = thresholdAmount;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
