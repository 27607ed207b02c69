package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class HeartHeatBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("teenStatus")
        private b5ph.U1646 teenStatus;
        @SerializedName("teenLockTip")
        private b5ph.U1647 teenLockTip;

        public b5ph.U1646 getTeenStatus() {
            return teenStatus;
        }

        public void setTeenStatus(b5ph.U1646 teenStatus) {
            this.teenStatus = teenStatus;
        }

        public b5ph.U1647 getTeenLockTip() {
            return teenLockTip;
        }

        public void setTeenLockTip(b5ph.U1647 teenLockTip) {
            this.teenLockTip = teenLockTip;
        }
    }
}
