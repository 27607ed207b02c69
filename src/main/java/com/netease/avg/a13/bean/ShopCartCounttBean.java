package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ShopCartCounttBean extends BaseBean {
    @SerializedName("state")
    private StateBean state;
    @SerializedName("data")
    private b5ph.U132 data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public b5ph.U132 getData() {
        return data;
    }

    public void setData(b5ph.U132 data) {
        this.data = data;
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
