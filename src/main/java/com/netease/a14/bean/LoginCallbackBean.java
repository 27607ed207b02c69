/*
 * The login reply type that LoginCallback.onSuccess receives. It holds the inherited "state" and a
 * "data" object with a signup token, a numeric id, an sdkUid string and a session id, all filled
 * by Gson from the annotated keys.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class LoginCallbackBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("signupToken")
        private String signupToken;
        /**
         * id is an int while sdkUid is a String, so the two identifiers differ in type, and a
         * missing "id" reads as 0.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("sdkUid")
        private String sdkUid;
        @SerializedName("sessionId")
        private String sessionId;

        public String getSignupToken() {
            return signupToken;
        }

        public void setSignupToken(String signupToken) {
            this.signupToken = signupToken;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSdkUid() {
            return sdkUid;
        }

        public void setSdkUid(String sdkUid) {
            this.sdkUid = sdkUid;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
