/*
 * Wraps a reply whose data object holds an expiry value, an invitation code string and a numeric
 * test id, filled by Gson from the matching JSON keys.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameEditorTestLinkBean extends BaseBean {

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
         * If its key is missing this reads as 0, as does testId, while invitationCode reads as
         * null; nothing here compares the expiry against the current time.
         */
        @SerializedName("expireTime")
        private long expireTime;
        @SerializedName("invitationCode")
        private String invitationCode;
        @SerializedName("testId")
        private int testId;

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public int getTestId() {
            return testId;
        }

        public void setTestId(int testId) {
            this.testId = testId;
        }
    }
}
