/*
 * Reply of a session sign-in, mapped by Gson. It uses the same top-level "error" and "data" split
 * as ChannelSignInBean rather than BaseBean's "state". Its data adds a forbidReason string and an
 * accountId next to the user id and token, so one reply can carry both an identity and a reason
 * text.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class SessionSignInBean {

    @SerializedName("error")
    private ErrorBean error;
    @SerializedName("data")
    private DataBean data;

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("forbidReason")
        private String forbidReason;
        /**
         * userId and accountId are both ints and both read 0 when absent, so a 0 can't tell a
         * missing id from a real zero.
         */
        @SerializedName("userId")
        private int userId;
        @SerializedName("accountId")
        private int accountId;
        @SerializedName("token")
        private String token;

        public String getForbidReason() {
            return forbidReason;
        }

        public void setForbidReason(String forbidReason) {
            this.forbidReason = forbidReason;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * A separate type from ChannelSignInBean.ErrorBean even though the fields match, so code
     * written for one doesn't accept the other.
     */
    public static class ErrorBean {

        @SerializedName("code")
        private int code;
        @SerializedName("message")
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
