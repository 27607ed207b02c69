/*
 * Answer describing the user's real-name record: BaseBean's fields plus a data object with the
 * certificate number, the full name, a certificate type label, a hint and two flags. inWhitelist
 * is a primitive and reads 0 when missing, whereas canModify is an Integer, so a missing value
 * stays null and must be checked before it is unboxed.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class RealNameAuthInfo extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("certNum")
        private String certNum;
        /**
         * Primitive, so a missing key and an explicit 0 look the same to readers.
         */
        @SerializedName("inWhitelist")
        private int inWhitelist;
        /**
         * Boxed, so absent in the JSON differs from 0; comparing it to an int unboxes it and
         * throws NullPointerException when it is null.
         */
        @SerializedName("canModify")
        private Integer canModify;
        @SerializedName("fullName")
        private String fullName;
        @SerializedName("certTypeCn")
        private String certTypeCn;
        @SerializedName("hint")
        private String hint;

        public String getCertNum() {
            return certNum;
        }

        public void setCertNum(String certNum) {
            this.certNum = certNum;
        }

        public int getInWhitelist() {
            return inWhitelist;
        }

        public void setInWhitelist(int inWhitelist) {
            this.inWhitelist = inWhitelist;
        }

        public Integer getCanModify() {
            return canModify;
        }

        public void setCanModify(Integer canModify) {
            this.canModify = canModify;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getCertTypeCn() {
            return certTypeCn;
        }

        public void setCertTypeCn(String certTypeCn) {
            this.certTypeCn = certTypeCn;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }
    }
}
