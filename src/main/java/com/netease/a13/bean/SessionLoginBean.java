package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SessionLoginBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("novelAuth")
        private b5ph.U1230 novelAuth;
        @SerializedName("matrixAid")
        private b5ph.U1231 matrixAid;
        @SerializedName("hostId")
        private int hostId;
        @SerializedName("id")
        private b5ph.U1233 id;

        public b5ph.U1230 getNovelAuth() {
            return novelAuth;
        }

        public void setNovelAuth(b5ph.U1230 novelAuth) {
            this.novelAuth = novelAuth;
        }

        public b5ph.U1231 getMatrixAid() {
            return matrixAid;
        }

        public void setMatrixAid(b5ph.U1231 matrixAid) {
            this.matrixAid = matrixAid;
        }

        public int getHostId() {
            return hostId;
        }

        public void setHostId(int hostId) {
            this.hostId = hostId;
        }

        public b5ph.U1233 getId() {
            return id;
        }

        public void setId(b5ph.U1233 id) {
            this.id = id;
        }
    }
}
