/*
 * Common Gson base for the response models here; it maps the state key to a StateBean. Subclasses
 * add their own data field, and a parsed reply exposes both through getState() and getData().
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class BaseBean {

    /**
     * Null when the reply lacks a state object, so check before calling getState().getCode().
     */
    @SerializedName("state")
    private StateBean state;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    /**
     * Status block holding an int code and two strings. Gson fills it from the state object.
     */
    public static class StateBean {

        /**
         * A primitive int; a reply with no code key reads back as 0.
         */
        @SerializedName("code")
        private int code;
        @SerializedName("message")
        private String message;
        @SerializedName("detail")
        private String detail;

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

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
