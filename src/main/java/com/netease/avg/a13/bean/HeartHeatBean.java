/*
 * Maps the "data" object of a reply into DataBean, which pairs an integer "teenStatus" with a
 * "teenLockTip" string. The two are independent fields, so nothing here ties the tip's presence to
 * any particular status value.
 */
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
        private int teenStatus;
        @SerializedName("teenLockTip")
        private String teenLockTip;

        public int getTeenStatus() {
            return teenStatus;
        }

        public void setTeenStatus(int teenStatus) {
            this.teenStatus = teenStatus;
        }

        public String getTeenLockTip() {
            return teenLockTip;
        }

        public void setTeenLockTip(String teenLockTip) {
            this.teenLockTip = teenLockTip;
        }
    }
}
