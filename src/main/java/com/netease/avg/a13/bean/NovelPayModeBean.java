/*
 * Adds a "data" object with two ints, unmodifiable and payMode, to BaseBean's fields, and both
 * read as 0 when their keys are absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelPayModeBean extends BaseBean {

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
         * unmodifiable is a raw int, not a boolean, so a value such as 2 is stored as is, and
         * nothing here limits it to 0 and 1.
         */
        @SerializedName("unmodifiable")
        private int unmodifiable;
        @SerializedName("payMode")
        private int payMode;

        public int getUnmodifiable() {
            return unmodifiable;
        }

        public void setUnmodifiable(int unmodifiable) {
            this.unmodifiable = unmodifiable;
        }

        public int getPayMode() {
            return payMode;
        }

        public void setPayMode(int payMode) {
            this.payMode = payMode;
        }
    }
}
