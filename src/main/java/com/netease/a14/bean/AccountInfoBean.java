/*
 * Gson model of an account-info response. The response's "data" object maps into DataBean, which
 * holds the phone number, whether it may be changed, the registration method and the bound QQ,
 * WeChat and Weibo names, next to whatever BaseBean declares.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class AccountInfoBean extends BaseBean{


    /**
     * Stays null when the JSON has no "data" key, so callers must check it before reading its
     * fields.
     */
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
         * When the key is absent this stays 0, the same as an explicit 0, while the String fields
         * stay null.
         */
        @SerializedName("canModifyMobile")
        private int canModifyMobile;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("neteaseSsn")
        private String neteaseSsn;
        @SerializedName("qqNickname")
        private String qqNickname;
        /**
         * The Java name differs from the JSON key "registMethod". Renaming the field does not
         * affect the JSON, but the annotation value must keep matching the key.
         */
        @SerializedName("registMethod")
        private String registerMethod;
        @SerializedName("wechatName")
        private String wechatName;
        @SerializedName("weiboScreenName")
        private String weiboScreenName;

        public int getCanModifyMobile() {
            return canModifyMobile;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNeteaseSsn() {
            return neteaseSsn;
        }

        public String getQqNickname() {
            return qqNickname;
        }

        public String getRegisterMethod() {
            return registerMethod;
        }

        public String getWechatName() {
            return wechatName;
        }

        public String getWeiboScreenName() {
            return weiboScreenName;
        }

        public void setCanModifyMobile(int canModifyMobile) {
            this.canModifyMobile = canModifyMobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNeteaseSsn(String neteaseSsn) {
            this.neteaseSsn = neteaseSsn;
        }

        public void setQqNickname(String qqNickname) {
            this.qqNickname = qqNickname;
        }

        public void setRegisterMethod(String registerMethod) {
            this.registerMethod = registerMethod;
        }

        public void setWechatName(String wechatName) {
            this.wechatName = wechatName;
        }

        public void setWeiboScreenName(String weiboScreenName) {
            this.weiboScreenName = weiboScreenName;
        }
    }
}
