/*
 * As with the field-less outer class, only the nested DataBean holds values: content text, a
 * button title and URL, a user name and an inviter id, each bound by its SerializedName key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NewCommonActivityBean {


    public static class DataBean {

        @SerializedName("content")
        private String content;
        @SerializedName("btnTitle")
        private String btnTitle;
        @SerializedName("btnUrl")
        private String btnUrl;
        @SerializedName("userName")
        private String userName;
        /**
         * inviterId is a primitive int, so an absent inviter reads as 0 and cannot be told apart
         * from id 0, while the string fields read as null instead.
         */
        @SerializedName("inviterId")
        private int inviterId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtnTitle() {
            return btnTitle;
        }

        public void setBtnTitle(String btnTitle) {
            this.btnTitle = btnTitle;
        }

        public String getBtnUrl() {
            return btnUrl;
        }

        public void setBtnUrl(String btnUrl) {
            this.btnUrl = btnUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getInviterId() {
            return inviterId;
        }

        public void setInviterId(int inviterId) {
            this.inviterId = inviterId;
        }
    }
}
