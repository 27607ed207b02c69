/*
 * Parses a response whose data object carries one string token.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class DiscountTokenBean extends BaseBean {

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
         * token is null if missing and getData() is null if data is absent, so both need checking
         * before use.
         */
        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
