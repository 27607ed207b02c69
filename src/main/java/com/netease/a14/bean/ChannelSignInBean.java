/*
 * Reply of a channel sign-in, mapped by Gson. On success "data" holds the user id and two tokens,
 * and "error" holds a code and a message. Unlike the BaseBean replies, it has its own top-level
 * error object instead of "state", and either field is null when its key is missing from the JSON.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class ChannelSignInBean {

    @SerializedName("data")
    private DataBean data;
    @SerializedName("error")
    private ErrorBean error;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public static class DataBean {

        /**
         * An int, so a missing "userId" key reads as 0.
         */
        @SerializedName("userId")
        private int userId;
        @SerializedName("token")
        private String token;
        @SerializedName("sessionToken")
        private String sessionToken;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }
    }

    /**
     * Has the same two fields as BaseBean.StateBean's code and message, but it is a separate type,
     * so one can't be passed where the other is expected.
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
