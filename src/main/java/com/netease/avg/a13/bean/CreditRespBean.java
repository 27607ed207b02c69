/*
 * Maps a credit response made of a "state" object with an int code and a "data" object with an int
 * credit. Unlike most response types here, it extends no base type and declares its own state
 * wrapper.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CreditRespBean {

    @SerializedName("state")
    private StateBean state;
    @SerializedName("data")
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * credit defaults to 0 when absent, so a missing value looks the same as a real 0.
         */
        @SerializedName("credit")
        private int credit;

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }
    }

    public static class StateBean {

        @SerializedName("code")
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
