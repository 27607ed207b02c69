package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BriefBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("latestVersionId")
        private b5ph.U1762 latestVersionId;
        @SerializedName("mode")
        private int mode;

        public b5ph.U1762 getLatestVersionId() {
            return latestVersionId;
        }

        public void setLatestVersionId(b5ph.U1762 latestVersionId) {
            this.latestVersionId = latestVersionId;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }
}
