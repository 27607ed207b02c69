/*
 * Holds an HTTP reply: the body text, a code, a message, the URL and a state block with its own
 * code and message. It does not extend BaseBean and declares its own StateBean, which lacks the
 * detail field of BaseBean's.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class HttpResponseBean {

    /**
     * originalData is kept as one plain string.
     */
    @SerializedName("originalData")
    private String originalData;
    /**
     * This top-level code is separate from state.code; the two can differ, and each reads 0 when
     * missing.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("url")
    private String url;
    @SerializedName("state")
    private StateBean state;

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    /**
     * Declared here instead of reusing BaseBean.StateBean, so the two state types are not
     * interchangeable in code.
     */
    public static class StateBean {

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
