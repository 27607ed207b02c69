/*
 * Maps a response whose data object pairs an int status with a long teamId.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class RedeemGiftTeamIdBean extends BaseBean {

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
         * status and teamId both read as 0 when their keys are absent, so a status of 0 cannot be
         * told from a missing one.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("teamId")
        private long teamId;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getTeamId() {
            return teamId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }
    }
}
