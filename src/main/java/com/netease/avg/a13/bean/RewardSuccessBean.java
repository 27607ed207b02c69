/*
 * Parses a response whose "data" object reports star values along with title and gift names; the
 * class extends BaseBean with that one field, and Gson fills DataBean from the keys named in each
 * @SerializedName. getData() is null when "data" is absent. Inside it, missing int fields default
 * to 0 and missing Strings to null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class RewardSuccessBean extends BaseBean {


    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * addStarValue, currentStarValue and nextTitleNeedStar are separate ints taken as sent; this
     * class derives none of them from the others.
     */
    public static class DataBean {
        @SerializedName("addStarValue")
        private int addStarValue;
        @SerializedName("currentStarValue")
        private int currentStarValue;
        @SerializedName("currentTitleName")
        private String currentTitleName;
        /**
         * giftIcon and giftName are plain Strings, null when the response leaves them out.
         */
        @SerializedName("giftIcon")
        private String giftIcon;
        @SerializedName("giftName")
        private String giftName;
        /**
         * nextTitleName and nextTitleNeedStar come as two separate keys; a missing
         * nextTitleNeedStar reads as 0, while a missing nextTitleName reads as null.
         */
        @SerializedName("nextTitleName")
        private String nextTitleName;
        @SerializedName("nextTitleNeedStar")
        private int nextTitleNeedStar;

        public int getAddStarValue() {
            return addStarValue;
        }

        public int getCurrentStarValue() {
            return currentStarValue;
        }

        public String getCurrentTitleName() {
            return currentTitleName;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getNextTitleName() {
            return nextTitleName;
        }

        public int getNextTitleNeedStar() {
            return nextTitleNeedStar;
        }

        public void setAddStarValue(int addStarValue) {
            this.addStarValue = addStarValue;
        }

        public void setCurrentStarValue(int currentStarValue) {
            this.currentStarValue = currentStarValue;
        }

        public void setCurrentTitleName(String currentTitleName) {
            this.currentTitleName = currentTitleName;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setNextTitleName(String nextTitleName) {
            this.nextTitleName = nextTitleName;
        }

        public void setNextTitleNeedStar(int nextTitleNeedStar) {
            this.nextTitleNeedStar = nextTitleNeedStar;
        }
    }
}
