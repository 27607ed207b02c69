/*
 * Session login reply with the inherited "state" and a "data" object holding a user name, a
 * numeric id and an int novelAuth value, mapped by Gson from the annotated keys.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class SessionLoginBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("userName")
        private String userName;
        @SerializedName("id")
        private int id;
        /**
         * Kept as a raw int, so a missing key gives 0.
         */
        @SerializedName("novelAuth")
        private int novelAuth;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNovelAuth() {
            return novelAuth;
        }

        public void setNovelAuth(int novelAuth) {
            this.novelAuth = novelAuth;
        }
    }
}
