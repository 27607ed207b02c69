/*
 * Maps the JSON "data" object of an exchange result onto float cash amounts, int coin counts and
 * an int success code. Gson fills the fields by their keys, and no accessor validates or derives
 * anything, so no relation between the coin counts is enforced here.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class WelfareExchangeCashResultBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("addCash")
        private float addCash;
        /**
         * An int code, not a boolean: a JSON true or false here makes Gson throw, and a missing
         * key reads as 0.
         */
        @SerializedName("success")
        private int success;
        /**
         * lackYqCoin, myCurYqCoin and nextVideoYqCoin are independent ints, each 0 when absent,
         * with no check that they agree with one another.
         */
        @SerializedName("lackYqCoin")
        private int lackYqCoin;
        @SerializedName("myCurYqCoin")
        private int myCurYqCoin;
        @SerializedName("nextVideoYqCoin")
        private int nextVideoYqCoin;
        /**
         * addCash and totalCash are floats, so decimal amounts such as 0.3 are held as the nearest
         * float value rather than exactly.
         */
        @SerializedName("totalCash")
        private float totalCash;

        public float getAddCash() {
            return addCash;
        }

        public void setAddCash(float addCash) {
            this.addCash = addCash;
        }

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public int getLackYqCoin() {
            return lackYqCoin;
        }

        public void setLackYqCoin(int lackYqCoin) {
            this.lackYqCoin = lackYqCoin;
        }

        public int getMyCurYqCoin() {
            return myCurYqCoin;
        }

        public void setMyCurYqCoin(int myCurYqCoin) {
            this.myCurYqCoin = myCurYqCoin;
        }

        public int getNextVideoYqCoin() {
            return nextVideoYqCoin;
        }

        public void setNextVideoYqCoin(int nextVideoYqCoin) {
            this.nextVideoYqCoin = nextVideoYqCoin;
        }

        public float getTotalCash() {
            return totalCash;
        }

        public void setTotalCash(float totalCash) {
            this.totalCash = totalCash;
        }
    }
}
