/*
 * Gson model of a reply in two parts: a free-form "data" map and a "state" object holding an int
 * code and a message.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class FlutterCallbackBean {

    /**
     * The Map is raw, so Gson fills it with its default types for untyped JSON, and numbers arrive
     * as Double, not int.
     */
    @SerializedName("data")
    private Map data;
    @SerializedName("state")
    private StateBean state;

    public Map getData() {
        return data;
    }

    public void setData(Map data) {
        this.data = data;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public static class StateBean {

        /**
         * Stays 0 when the JSON has no "code" key, and the message stays null without "message".
         */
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
