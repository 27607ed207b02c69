/*
 * Gson model whose "data" object holds a signup token. It does not extend BaseBean, so it carries
 * no state code or message.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class LoginCallbackBean {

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
         * Null when "data" or "signupToken" is absent.
         */
        @SerializedName("signupToken")
        private String signupToken;

        public String getSignupToken() {
            return signupToken;
        }

        public void setSignupToken(String signupToken) {
            this.signupToken = signupToken;
        }
    }
}
