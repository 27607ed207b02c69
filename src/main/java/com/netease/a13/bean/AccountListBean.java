/*
 * Gson model of an account list answer: the "list" array becomes UserData items, each read and set
 * through plain accessors.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AccountListBean {

    /**
     * Stays null when the answer has no "list" key, so callers check for null before iterating.
     */
    @SerializedName("list")
    private List<UserData> list;

    public List<UserData> getList() {
        return list;
    }

    public void setList(List<UserData> list) {
        this.list = list;
    }

    public static class UserData {

        /**
         * The int fields sdkUid and userId read as 0 when their key is absent.
         */
        @SerializedName("sdkUid")
        private int sdkUid;
        @SerializedName("userId")
        private int userId;
        @SerializedName("name")
        private String name;

        public int getSdkUid() {
            return sdkUid;
        }

        public void setSdkUid(int sdkUid) {
            this.sdkUid = sdkUid;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
