/*
 * Gson model for an account-info response: the fields inherited from BaseBean plus a nested data
 * object holding the phone number and third-party binding details. Gson matches JSON keys through
 * the @SerializedName values, so a Java field can be renamed without changing parsing, while
 * editing an annotation changes which key is read.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AccountInfoBean extends BaseBean{

    /**
     * Null when the response has no "data" key, so callers should check getData() before reading
     * nested values.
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
         * Primitive int, so a missing key leaves it 0, which cannot be told apart from an explicit
         * 0.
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
         * The JSON key is "registMethod" while the Java name is registerMethod; only the
         * annotation links them.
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

        public void setCanModifyMobile(int canModifyMobile) {
            this.canModifyMobile = canModifyMobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNeteaseSsn() {
            return neteaseSsn;
        }

        public void setNeteaseSsn(String neteaseSsn) {
            this.neteaseSsn = neteaseSsn;
        }

        public String getQqNickname() {
            return qqNickname;
        }

        public void setQqNickname(String qqNickname) {
            this.qqNickname = qqNickname;
        }

        public String getRegisterMethod() {
            return registerMethod;
        }

        public void setRegisterMethod(String registerMethod) {
            this.registerMethod = registerMethod;
        }

        public String getWechatName() {
            return wechatName;
        }

        public void setWechatName(String wechatName) {
            this.wechatName = wechatName;
        }

        public String getWeiboScreenName() {
            return weiboScreenName;
        }

        public void setWeiboScreenName(String weiboScreenName) {
            this.weiboScreenName = weiboScreenName;
        }
    }
}
