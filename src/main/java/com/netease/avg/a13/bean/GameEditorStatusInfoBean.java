/*
 * Parses a response whose "data" object holds two ints, "matchModifiable" and "status", kept as
 * raw numbers with no interpretation here.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameEditorStatusInfoBean extends BaseBean {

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
         * A primitive like status below, so an absent key reads as 0 and cannot be told apart from
         * an explicit 0.
         */
        @SerializedName("matchModifiable")
        private int matchModifiable;
        @SerializedName("status")
        private int status;

        public int getMatchModifiable() {
            return matchModifiable;
        }

        public void setMatchModifiable(int matchModifiable) {
            this.matchModifiable = matchModifiable;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
