/*
 * Gson model for a reply whose "data" object holds an int under "realName" and a string under
 * "mobile".
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UserMobileBean extends BaseBean {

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
         * Stored as an int; a missing key reads as 0, while a missing "mobile" leaves that field
         * null.
         */
        @SerializedName("realName")
        private int realName;
        @SerializedName("mobile")
        private String mobile;

        public int getRealName() {
            return realName;
        }

        public void setRealName(int realName) {
            this.realName = realName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
