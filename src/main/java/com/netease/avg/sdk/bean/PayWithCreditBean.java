/*
 * Answer of a pay-with-credit request: the fields of BaseBean plus a data object whose only value
 * is the int result; getData is null when the answer carries no data object.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class PayWithCreditBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("result")
        private int result;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
